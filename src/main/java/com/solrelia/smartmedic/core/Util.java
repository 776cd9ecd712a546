/*
 * Collects static helpers for an app that keeps Properties files under its files folder, fetches
 * licence values and files over HTTP(S) and initialises an offline antimalware SDK.
 * fetchLicenseUpdate downloads licence values, falls back to Constants defaults for any that are
 * missing and writes them with saveLicenseFile. loadLicense and loadCloudLicense read a stored
 * value or a default, hex-decode it and xor it with xorKey, and initAntimalware passes the first
 * of these to the SDK. downloadFile stores a remote file and records a header date and the HTTP
 * status in static fields, which callers read back through the getters after the call. checkHost
 * resolves a host on a DNSResolver thread with an optional time limit.
 */
package com.solrelia.smartmedic.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bitdefender.antimalware.BDOfflineAVException;
import com.bitdefender.antimalware.BDOfflineAVSDK;
import com.dalleria.mvaccine.crypto.ModularBigInteger;
import com.dalleria.mvaccine.crypto.StringResolver;
import com.solrelia.smartmedic.CheckIntegrity;
import com.solrelia.smartmedic.CompressionUtil;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.VLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

@SuppressWarnings(value={"unused", "deprecation"})
public final class Util {
    // Its bytes form the XOR key that loadLicense and loadCloudLicense apply to hex-decoded
    // licence values; only the static initializer assigns it.
    private static String xorKey;
    // Holds the header date from the latest downloadFile, reformatted with a fixed pattern; it is
    // set before the body is read, so it changes even when that download later returns null.
    private static String lastModified;
    // Holds the HTTP status of the last downloadFile that got through its copy loop, as decimal
    // text, e.g. "200"; downloads that fail earlier leave it unchanged.
    private static String lastResponseCode;

    static {
        xorKey = "";
    }

    // Returns true only when the map holds a value under key s that matches a fixed resolved
    // string, ignoring case; a missing key or any other value gives false. The parameter s is
    // reused to hold the looked-up value.
    public static boolean isEnabled(Map map, String s) {
        s = (String)map.get(s);
        if (s == null) return false;
        if (!StringResolver.resolve((Object) "").equalsIgnoreCase(s)) return false;
        return true;
    }

    // Builds a new SimpleDateFormat on each call, in the default locale and time zone, and applies
    // the pattern to the current time.
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // Expects a 4-, 2- and 2-character leading part, a 24-hour hour at characters 8–9, minutes at
    // 10–11 and any tail from 12 on, with resolved separators in between. Shorter input throws
    // StringIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
    public static String reformatTimestamp(String timestamp) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(timestamp.substring(0, 4)).append(ModularBigInteger.resolve("")).append(timestamp.substring(4, 6)).append(StringResolver.resolve((Object) "")).append(timestamp.substring(6, 8)).append(ModularBigInteger.resolve(""));
        int hour = Integer.parseInt(timestamp.substring(8, 10));
        // 24-hour value becomes a marker plus a 12-hour value
        if (hour > 11) {
            buffer.append(StringResolver.resolve((Object) ""));
        } else {
            buffer.append(ModularBigInteger.resolve(""));
        }
        // Example: hour "14" takes the hour > 11 marker and becomes 2; "00" takes the other marker
        // and becomes 12; "12" takes the first marker, drops to 0 and is shown as 12.
        if (hour > 11) {
            hour -= 12;
        }
        if (hour == 0) {
            hour = 12;
        }
        // The minutes are copied as text, and everything from index 12 to the end follows the last
        // separator unchanged.
        buffer.append(hour).append(StringResolver.resolve((Object) "")).append(timestamp.substring(10, 12)).append(ModularBigInteger.resolve("")).append(timestamp.substring(12));
        return buffer.toString();
    }

    // Reads filesDir + name + a resolved suffix as a Properties file. Appending "" adds no
    // separator, so name must start with one: "/cfg" gives ".../files/cfg" plus the suffix. A
    // missing file is logged and yields an empty Properties. Load failures are printed and the
    // object is still returned, and the stream is closed in finally.
    public static Map loadProperties(Context context, String name) {
        Properties properties = null;
        FileInputStream fileInputStream = null;
        try {
            String dir = context.getFilesDir().getAbsolutePath() + "";
            new File(dir).mkdirs();
            String path = dir + name + StringResolver.resolve((Object) "");
            File file = new File(path);
            properties = new Properties();
            if (!file.exists()) {
                VLog.log(ModularBigInteger.resolve(""), path + StringResolver.resolve((Object) ""));
            } else {
                fileInputStream = new FileInputStream(path);
                properties.load(fileInputStream);
            }
        }
        catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
        catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (Exception exception) {}
            }
        }
        return properties;
    }

    // Downloads baseUrl + path into filesDir + fileName. It returns that File only when the byte
    // count equals the reported content length and the status is not 404; every other outcome
    // returns null. fileName is joined by plain concatenation, so it needs its own leading
    // separator.
    public static File downloadFile(Context context, String baseUrl, String path, String fileName) {
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            String dir = context.getFilesDir().getAbsolutePath() + "";
            new File(dir).mkdirs();
            String target = dir + fileName;
            HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(baseUrl + path).openConnection();
            httpURLConnection.setRequestMethod(ModularBigInteger.resolve(""));
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(3000);
            // Example: a readTimeoutSec of 30 gives a 30000 ms read timeout; zero or a negative
            // value falls back to 60000 ms. The connect timeout is fixed at 3000 ms.
            if (Constants.readTimeoutSec > 0) {
                Long readTimeout = Constants.readTimeoutSec * 1000L;
                httpURLConnection.setReadTimeout(readTimeout.intValue());
            } else {
                httpURLConnection.setReadTimeout(60000);
            }
            // For HTTPS URLs that contain a resolved marker, a fresh SSLContext is built for one
            // protocol name, or for a second name if the first is unavailable. init with three
            // nulls uses the platform's default key managers, trust managers and random source.
            if (httpURLConnection instanceof HttpsURLConnection && baseUrl.contains(StringResolver.resolve((Object) ""))) {
                SSLContext sslContext;
                try {
                    sslContext = SSLContext.getInstance(ModularBigInteger.resolve(""));
                }
                catch (Exception exception) {
                    sslContext = SSLContext.getInstance(StringResolver.resolve((Object) ""));
                }
                sslContext.init(null, null, null);
                ((HttpsURLConnection)httpURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            // A status of 400 or above is only logged, with the error body line by line when there
            // is one. The method keeps going, and the later checks decide the result.
            if (httpURLConnection.getResponseCode() >= 400) {
                Log.d(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + httpURLConnection.getResponseCode());
                if (httpURLConnection.getErrorStream() != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getErrorStream(), ModularBigInteger.resolve(""));
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        Log.d(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + line);
                    }
                } else {
                    Log.d(StringResolver.resolve((Object) ""), ModularBigInteger.resolve(""));
                }
            }
            // The header value goes through the deprecated Date(String) parser. A missing or
            // unparseable value throws IllegalArgumentException, which the outer catch turns into
            // null before any file is opened.
            String headerField = httpURLConnection.getHeaderField(StringResolver.resolve((Object) ""));
            Date date = new Date(headerField);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ModularBigInteger.resolve(""));
            Util.setLastModified(simpleDateFormat.format(date));
            File file = new File(target);
            fileOutputStream = new FileOutputStream(file);
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            // Copies in chunks of up to 1024 bytes and flushes each one; a read returning 0 or -1
            // ends the loop.
            byte[] buffer = new byte[1024];
            int total = 0;
            long startTime = System.currentTimeMillis();
            try {
                int read;
                while ((read = bufferedInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, read);
                    fileOutputStream.flush();
                    total += read;
                    // Progress goes to SmartMedicUpdaterImpl.onProgress only when preloading is on
                    // and baseUrl contains one of two resolved markers. The total passed is
                    // cumulative: for a 2048-byte body read in full chunks, it reports 1024 and
                    // then 2048.
                    if (!Constants.preloadEnabled) continue;
                    if (!baseUrl.contains(StringResolver.resolve((Object) "")) && !baseUrl.contains(ModularBigInteger.resolve(""))) continue;
                    SmartMedicUpdaterImpl.onProgress("", total, httpURLConnection.getContentLength());
                }
            }
            catch (ProtocolException protocolException) {
                VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve(""));
                try {
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return null;
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                    return null;
                }
            }
            catch (SocketTimeoutException socketTimeoutException) {
                VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + (System.currentTimeMillis() - startTime));
                try {
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return null;
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                    return null;
                }
            }
            if (Constants.debug) {
                Log.d(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + httpURLConnection.getResponseCode());
            }
            Integer responseCode = httpURLConnection.getResponseCode();
            Util.setLastResponseCode(Integer.toString(responseCode));
            fileOutputStream.close();
            bufferedInputStream.close();
            // getContentLength returns -1 when the server sends no length, and total is never
            // negative, so such a download also returns null.
            if (total != httpURLConnection.getContentLength()) return null;
            if (httpURLConnection.getResponseCode() == 404) return null;
            return file;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
            return null;
        }
        catch (Error error) {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                return null;
            }
            throw error;
        }
    }

    /*
     * Resolves the host on a worker thread and waits testDNS_join_time ms,
     * or without limit when that is below 1.
     */
    public static boolean checkHost(String host) {
        // The worker is a plain thread. When a timed join returns first, the lookup keeps running
        // in the background, but its late result is ignored because the address is read only once,
        // right after the join.
        try {
            DNSResolver dnsResolver = new DNSResolver(host);
            Thread thread = new Thread(dnsResolver);
            thread.start();
            if (Constants.testDNS_join_time < 1) {
                thread.join();
            } else {
                thread.join(Constants.testDNS_join_time);
            }
            if (dnsResolver.getAddress() != null) return true;
        }
        catch (Exception | OutOfMemoryError error) {}
        return false;
    }

    public static void setLastResponseCode(String responseCode) {
        lastResponseCode = responseCode;
    }

    public static String getCurrentDateStamp() {
        String pattern = StringResolver.resolve((Object) "");
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // Searches keys in order for the first entry equal to key and returns the value at the same
    // index; no match gives "". Example: keys {"a","b"}, values {"1","2"} and key "b" return "2".
    // values must reach the matched index, and a null element met in keys throws.
    public static String lookupByKey(String[] values, String[] keys, String key) {
        int index = 0;
        while (true) {
            if (index >= keys.length) {
                index = -1;
                break;
            }
            if (keys[index].equals(key)) break;
            ++index;
        }
        if (index >= 0) return values[index];
        return "";
    }

    public static byte[] getMasterKey() {
        return SmartMedicJni.getMasterKey();
    }

    // Null or empty input gives "". Otherwise the first 8 characters are split 4-2-2 with resolved
    // separators in between, so "abcdefgh" yields "abcd", a separator, "ef", a separator and "gh".
    // Characters after index 8 are dropped, and input shorter than 8 throws.
    public static String reformatKey(String key) {
        if (key == null) return "";
        if ("".equals(key)) return "";
        return new StringBuffer().append(key.substring(0, 4)).append(StringResolver.resolve((Object) "")).append(key.substring(4, 6)).append(ModularBigInteger.resolve("")).append(key.substring(6, 8)).toString();
    }

    public static String getLastResponseCode() {
        return lastResponseCode;
    }

    // replaceAll treats both resolved strings as regular expressions, so any metacharacters in
    // them act as patterns, not literals.
    public static String stripMarkers(String text) {
        return text.replaceAll(ModularBigInteger.resolve(""), "").replaceAll(StringResolver.resolve((Object) ""), "");
    }

    // Stores the flag as "true" or "false" text under one fixed resolved key, overwriting any
    // earlier value.
    public static void putFlag(Map map, boolean flag) {
        String key = ModularBigInteger.resolve("");
        String value = String.valueOf(flag);
        map.put(key, value);
    }

    public static String getLastModified() {
        return lastModified;
    }

    public static boolean isEnabled(Map map) {
        return Util.isEnabled(map, StringResolver.resolve((Object) ""));
    }

    public static String getSiteId() {
        return Constants.site_id;
    }

    public static void setLastModified(String modified) {
        lastModified = modified;
    }

    /** The licence file's folder under the app's files folder. */
    public static String getLicenseName() {
        return File.separator + "license";
    }

    public static String getLicenseKey() {
        return Constants.license_key;
    }

    // Writes license and cloudLicense under two resolved keys into a Properties file at dir plus a
    // resolved suffix, creating dir first. dir is concatenated directly, so any separator must
    // come from dir or the suffix.
    public static void saveLicenseFile(String dir, String license, String cloudLicense) {
        new File(dir).mkdirs();
        String path = dir + ModularBigInteger.resolve("");
        VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + path);
        Properties properties = new Properties();
        FileOutputStream lastStream = null;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(StringResolver.resolve((Object) ""), license);
            hashMap.put(ModularBigInteger.resolve(""), cloudLicense);
            Object[] keys = hashMap.keySet().toArray();
            int index = 0;
            // Each pass sets one property and rewrites the whole file, so the final write holds
            // both entries whatever order the HashMap keys come in.
            while (index < hashMap.size()) {
                properties.setProperty(keys[index].toString(), hashMap.get(keys[index].toString()));
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                try {
                    properties.store((OutputStream)fileOutputStream, "");
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                finally {
                    CompressionUtil.closeQuietly(fileOutputStream);
                }
                ++index;
                lastStream = fileOutputStream;
            }
        }
        catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            if (lastStream != null) {
                try {
                    lastStream.close();
                }
                catch (Exception exception) {}
            }
        }
        // Logs whether the file exists after the writes, since write failures are only printed.
        VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + new File(path).exists());
    }

    // Loads the Properties file at path, which is used as given rather than joined to filesDir,
    // and returns the value for key, or null when the key is absent. Any failure to open or parse
    // is printed and rethrown as a RuntimeException that carries no cause.
    public static String readProperty(Context context, String path, String key) {
        FileInputStream fileInputStream = null;
        Properties properties;
        try {
            String dir = context.getFilesDir().getAbsolutePath() + "";
            new File(dir).mkdirs();
            new File(path);
            properties = new Properties();
            fileInputStream = new FileInputStream(path);
            properties.load(fileInputStream);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            throw new RuntimeException();
        }
        catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
            throw new RuntimeException();
        }
        catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            throw new RuntimeException();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            throw new RuntimeException();
        }
        finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (Exception exception) {}
            }
        }
        return properties.getProperty(key);
    }

    // Probes candidate folders in order, checking for a resolved file name in each: one built from
    // the package name, then filesDir with a resolved piece removed plus a suffix, then the native
    // library folder, then a fixed resolved folder. The first candidate whose probe file exists is
    // returned. If none matches, the last candidate is returned anyway.
    public static String resolveLibraryDir(Context context) {
        String dir = StringResolver.resolve((Object) "") + context.getPackageName() + ModularBigInteger.resolve("");
        File file = new File(dir + StringResolver.resolve((Object) ""));
        VLog.log(ModularBigInteger.resolve(""), dir + StringResolver.resolve((Object) "") + file.exists());
        if (!file.exists()) {
            dir = context.getFilesDir().getAbsolutePath().replace(ModularBigInteger.resolve(""), "") + StringResolver.resolve((Object) "");
            file = new File(dir + ModularBigInteger.resolve(""));
            VLog.log(StringResolver.resolve((Object) ""), dir + ModularBigInteger.resolve("") + file.exists());
        }
        if (!file.exists()) {
            dir = Util.getNativeLibraryDir(context);
            file = new File(dir + StringResolver.resolve((Object) ""));
            VLog.log(ModularBigInteger.resolve(""), dir + StringResolver.resolve((Object) "") + file.exists());
        }
        if (!file.exists()) {
            dir = ModularBigInteger.resolve("");
            File fallbackFile = new File(dir + StringResolver.resolve((Object) ""));
            VLog.log(ModularBigInteger.resolve(""), dir + StringResolver.resolve((Object) "") + fallbackFile.exists());
        }
        VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + dir);
        return dir;
    }

    // Merges every entry of map into an existing Properties file at filesDir + name + a suffix.
    // Keys are turned into strings, and values must be Strings or the cast throws
    // ClassCastException.
    public static void saveProperties(Context context, String name, Map map) {
        String dir = context.getFilesDir().getAbsolutePath() + "";
        new File(dir).mkdirs();
        String path = dir + name + StringResolver.resolve((Object) "");
        new File(path);
        Properties properties = new Properties();
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            // The file is read first, so if it does not exist yet, FileNotFoundException is caught
            // and nothing is written or deleted.
            fileInputStream = new FileInputStream(path);
            properties.load(fileInputStream);
            Object[] keys = map.keySet().toArray();
            int index = 0;
            // The whole file is rewritten once per map entry. After the last pass it holds the old
            // entries plus all new ones, with new values replacing old ones under the same key.
            while (index < map.size()) {
                properties.setProperty(keys[index].toString(), (String)map.get(keys[index].toString()));
                fileOutputStream = new FileOutputStream(path);
                try {
                    properties.store((OutputStream)fileOutputStream, "");
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                finally {
                    CompressionUtil.closeQuietly(fileOutputStream);
                }
                ++index;
            }
            // After a successful update, the file named by the site id plus a resolved suffix,
            // joined directly to filesDir, is removed if present.
            File file = new File(dir + Util.getSiteId() + ModularBigInteger.resolve(""));
            if (file.exists()) {
                file.delete();
            }
        }
        catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            catch (Exception exception) {}
        }
    }

    // Loads a classpath resource through Util.class.getResourceAsStream, so a name without a
    // leading "/" resolves relative to this class's package. Load failures are printed and
    // rethrown as a RuntimeException that carries no cause.
    public static String readResourceProperty(Context context, String resourceName, String key) {
        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = Util.class.getResourceAsStream(resourceName);
            properties.load(inputStream);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            throw new RuntimeException();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            throw new RuntimeException();
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (Exception exception) {}
            }
        }
        return properties.getProperty(key);
    }

    // Closes the stream when it is non-null and only prints an IOException, so callers can use it
    // in finally blocks.
    public static void closeQuietly(FileInputStream fileInputStream) {
        if (fileInputStream == null) return;
        try {
            fileInputStream.close();
            return;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return;
        }
    }

    // Same contract as the input overload: null is ignored and close failures are printed.
    public static void closeQuietly(FileOutputStream fileOutputStream) {
        if (fileOutputStream == null) return;
        try {
            fileOutputStream.close();
            return;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return;
        }
    }

    // Creates an SDK object and then initialises the SDK through its static init. The call passes
    // the context, path, value and the licence that loadLicense reads from path plus a resolved
    // suffix, and the object is returned afterwards. UnsatisfiedLinkError and the SDK's exception
    // reach the caller unchanged.
    public static BDOfflineAVSDK initAntimalware(Context context, String path, String value) throws UnsatisfiedLinkError, BDOfflineAVException {
        BDOfflineAVSDK bdOfflineAVSDK = new BDOfflineAVSDK();
        BDOfflineAVSDK.init(context, path, value, Util.loadLicense(path + StringResolver.resolve((Object) "")));
        return bdOfflineAVSDK;
    }

    /*
     * License values are hex strings XOR-ed with xorKey; the stored one wins
     * over the built-in default.
     */
    public static String loadLicense(String path) {
        // Decoding turns hex text into bytes with BigInteger, and toByteArray may add a leading
        // sign byte, so "ff" gives two bytes, which are xored like the rest. new String uses the
        // default charset, and trim then drops leading and trailing characters at or below a
        // space. Invalid hex throws NumberFormatException, which is not caught here.
        String licensePath = path + ModularBigInteger.resolve("");
        File file = new File(licensePath);
        VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + file.exists());
        // With no stored file, the built-in Constants.dual_license is decoded instead.
        if (!file.exists()) {
            return new String(Util.xor(new BigInteger(Constants.dual_license, 16).toByteArray(), xorKey.getBytes())).trim();
        }
        try {
            Properties properties = new Properties();
            properties.load(new FileInputStream(licensePath));
            String property = properties.getProperty(StringResolver.resolve((Object) ""));
            VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + property);
            // A file that lacks the key also falls back to the built-in default, while read
            // failures return "" rather than the default.
            String license = property == null ? Constants.dual_license : property;
            return new String(Util.xor(new BigInteger(license, 16).toByteArray(), xorKey.getBytes())).trim();
        }
        catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            return "";
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return "";
        }
    }

    // Copies through a 40960-byte buffer until read returns -1, then flushes and closes both
    // streams. An IOException leaves them open for the caller to close.
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[40960];
        do {
            int read;
            if ((read = inputStream.read(buffer)) == -1) {
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return;
            }
            outputStream.write(buffer, 0, read);
        } while (true);
    }

    // Decodes the same way as loadLicense, but with Constants.dual_cloud_license as the default
    // and with the file suffix and key resolved at its own call sites. Read failures return "",
    // and invalid hex throws NumberFormatException.
    public static String loadCloudLicense(String path) {
        String licensePath = path + ModularBigInteger.resolve("");
        File file = new File(licensePath);
        VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + file.exists());
        if (!file.exists()) {
            return new String(Util.xor(new BigInteger(Constants.dual_cloud_license, 16).toByteArray(), xorKey.getBytes())).trim();
        }
        try {
            Properties properties = new Properties();
            properties.load(new FileInputStream(licensePath));
            String property = properties.getProperty(StringResolver.resolve((Object) ""));
            VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + property);
            String license = property == null ? Constants.dual_cloud_license : property;
            return new String(Util.xor(new BigInteger(license, 16).toByteArray(), xorKey.getBytes())).trim();
        }
        catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            return "";
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return "";
        }
    }

    // When the server URL contains a resolved marker, a resolved host is checked through checkHost
    // first, and the update is skipped if that fails. The response body is parsed as Properties,
    // each missing value falls back to its Constants default, and both values are written into dir
    // by saveLicenseFile.
    public static void fetchLicenseUpdate(String dir) {
        if (Constants.comServerUrl.contains(ModularBigInteger.resolve("")) && !Util.checkHost(StringResolver.resolve((Object) ""))) {
            return;
        }
        String serverUrl = Constants.comServerUrl;
        String url = serverUrl + ModularBigInteger.resolve("");
        Properties properties = new Properties();
        BufferedInputStream bufferedInputStream = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(url).openConnection();
            httpURLConnection.setRequestMethod(StringResolver.resolve((Object) ""));
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(3000);
            // HTTPS URLs with the resolved marker get a fresh, default-initialised SSLContext, as
            // in downloadFile.
            if (httpURLConnection instanceof HttpsURLConnection && url.contains(ModularBigInteger.resolve(""))) {
                SSLContext sslContext;
                try {
                    sslContext = SSLContext.getInstance(StringResolver.resolve((Object) ""));
                }
                catch (Exception exception) {
                    sslContext = SSLContext.getInstance(ModularBigInteger.resolve(""));
                }
                sslContext.init(null, null, null);
                ((HttpsURLConnection)httpURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            // getInputStream throws for error statuses, so a failed request lands in the catch and
            // no licence file is written.
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            properties.load(bufferedInputStream);
            String license = properties.getProperty(StringResolver.resolve((Object) ""));
            VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + license);
            String cloudLicense = properties.getProperty(ModularBigInteger.resolve(""));
            VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + cloudLicense);
            if (license == null) {
                license = Constants.dual_license;
            }
            if (cloudLicense == null) {
                cloudLicense = Constants.dual_cloud_license;
            }
            VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + license);
            VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + cloudLicense);
            Util.saveLicenseFile(dir, license, cloudLicense);
            bufferedInputStream.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                }
                catch (IOException iOException) {
                    if (Constants.debug) {
                        iOException.printStackTrace();
                    }
                }
            }
        }
    }

    // Deletes only the plain files directly inside path, then the folder itself. File.delete fails
    // on a non-empty folder, so any subfolder leaves it in place. If path names a file, listFiles
    // returns null, the resulting exception is ignored and the file itself is deleted.
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        try {
            File[] files = dir.listFiles();
            int count = files.length;
            int index = 0;
            while (index < count) {
                File file = files[index];
                if (!file.isDirectory()) {
                    file.delete();
                }
                ++index;
            }
        }
        catch (Exception exception) {
        }
        dir.delete();
    }

    // Ensures filesDir exists, removes six fixed resolved names from it, then removes each plain
    // file whose name contains a resolved marker; the second pass skips folders.
    public static void cleanStaleFiles(Context context) {
        File dir = new File(context.getFilesDir().getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String[] names = new String[]{ModularBigInteger.resolve(""), StringResolver.resolve((Object) ""), ModularBigInteger.resolve(""), StringResolver.resolve((Object) ""), ModularBigInteger.resolve(""), StringResolver.resolve((Object) "")};
        int index = 0;
        while (index < 6) {
            String name = names[index];
            File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + name);
            if (file.exists()) {
                VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + name);
                file.delete();
            }
            ++index;
        }
        for (File file : dir.listFiles()) {
            if (!file.isDirectory() && file.getName().contains(ModularBigInteger.resolve(""))) {
                VLog.log(StringResolver.resolve((Object) ""), ModularBigInteger.resolve("") + file.getName());
                file.delete();
            }
        }
    }

    // Reads with the platform default charset and joins the lines without separators, so a file
    // holding "a\nb\n" returns "ab".
    public static String readFile(File file) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(file);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
        StringBuilder stringBuilder = new StringBuilder();
        do {
            String line;
            if ((line = bufferedReader.readLine()) == null) {
                bufferedReader.close();
                return stringBuilder.toString();
            }
            stringBuilder.append(line);
        } while (true);
    }

    // Returns the first match in order: a fixed value when SmartMedic.isReady reports true, then
    // values for two CPU_ABI substrings, else a default. Build.CPU_ABI holds the primary ABI the
    // app runs under.
    public static String getArchitecture(Context context) {
        if (SmartMedic.isReady(context)) return StringResolver.resolve((Object) "");
        if (Build.CPU_ABI.contains(ModularBigInteger.resolve(""))) return StringResolver.resolve((Object) "");
        if (Build.CPU_ABI.contains(ModularBigInteger.resolve(""))) return StringResolver.resolve((Object) "");
        return ModularBigInteger.resolve("");
    }

    // With checks disabled, returns true without calling CheckIntegrity. Otherwise a failed or
    // throwing first check triggers one retry. The file at filesDir plus a resolved suffix is made
    // owner-writable if needed, and a value is set on SmartMedic, which is refreshed before the
    // second check.
    public static boolean verifyIntegrity(Context context, boolean enabled) {
        if (!enabled) {
            return true;
        }
        boolean result;
        try {
            result = CheckIntegrity.check(context, enabled);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            result = false;
        }
        VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + result);
        if (result) {
            return result;
        }
        // The retry's result is returned as it is, and any exception during the retry leaves it
        // false.
        boolean retryResult = false;
        try {
            VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) ""));
            String dir = context.getFilesDir().getAbsolutePath() + "";
            File file = new File(dir + ModularBigInteger.resolve(""));
            if (file.exists() && !file.canWrite()) {
                file.setWritable(true, true);
            }
            SmartMedic.setValue(context, StringResolver.resolve((Object) ""));
            SmartMedic.refresh(context);
            retryResult = CheckIntegrity.check(context, enabled);
        }
        catch (Exception exception) {
        }
        VLog.log(ModularBigInteger.resolve(""), StringResolver.resolve((Object) "") + retryResult);
        return retryResult;
    }

    // Opens destination in append mode, so it keeps its bytes and gains source's content at the
    // end. copyStream closes both streams, and the finally block calls close again as a fallback.
    public static void appendFile(File source, File destination) {
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(destination, true);
        }
        catch (IOException iOException) {
        }
        try {
            Util.copyStream(fileInputStream, fileOutputStream);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        finally {
            CompressionUtil.closeQuietly(fileInputStream);
            CompressionUtil.closeQuietly(fileOutputStream);
        }
    }

    // ApplicationInfo.nativeLibraryDir exists from API level 9, so older versions return null.
    public static String getNativeLibraryDir(Context context) {
        if (Build.VERSION.SDK_INT < 9) return null;
        return context.getApplicationContext().getApplicationInfo().nativeLibraryDir + "";
    }

    /*
     * After wrapping, the key index restarts at 1, so the first key byte is
     * only used for the first data byte.
     */
    public static byte[] xor(byte[] data, byte[] key) {
        int dataLength = data.length;
        int keyLength = key.length;
        byte[] result = new byte[dataLength];
        int index = 0;
        int keyIndex = 0;
        // Example: a 3-byte key k0 k1 k2 over 5 data bytes uses k0, k1, k2, k1, k2. The output
        // always has the same length as data.
        while (index < dataLength) {
            result[index] = (byte)(data[index] ^ key[keyIndex]);
            if (keyIndex >= keyLength - 1) {
                keyIndex = 0;
            }
            ++index;
            ++keyIndex;
        }
        return result;
    }

    public static void setSecureWindow(Activity activity) {
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window's content out of
        // screenshots and non-secure displays.
        activity.getWindow().addFlags(8192);
    }

    // A Runnable that resolves one host on a worker thread. Both accessors are synchronized
    // because checkHost reads the address from its own thread while run may still be writing it.
    public static final class DNSResolver
    implements Runnable {
        private InetAddress address = null;
        private String host;

        public synchronized void setAddress(InetAddress inetAddress) {
            this.address = inetAddress;
        }

        @Override
        public void run() {
            try {
                // On UnknownHostException the address stays null, which checkHost treats as
                // failure.
                this.setAddress(InetAddress.getByName(this.host));
                return;
            }
            catch (UnknownHostException unknownHostException) {
                unknownHostException.printStackTrace();
                return;
            }
        }

        public DNSResolver(String host) {
            this.host = host;
        }

        public synchronized InetAddress getAddress() {
            return this.address;
        }
    }

}
