/*
 * Gathers static helpers used across the app: path token splitting, random digit strings, asset
 * and file I/O, file hashing, HTTP downloads into private storage, an absolute path or the
 * MediaStore Downloads collection, package launching, date helpers, screen-size checks, bitmap
 * decoding, rotation, JPEG compression with Base64 output, and config lookups. Most string
 * constants come from decodeString calls on ResultHandlerFactory or DGBBioSignOnePassManager, so
 * keys, headers, patterns and separators are not visible in this code. Each download pairs a
 * public wrapper that turns exceptions into false or null with a private worker. The worker builds
 * its own DefaultHttpClient with 30-second timeouts, sends the GET through FirebasePerfHttpClient
 * and streams the body in 8 KB chunks. No instance state is kept; readCachedString reads static
 * JSON fields on DeviceCheckManager.
 */
package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

import org.apache.cordova.CordovaInterface;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Splits path on one decoded separator, takes the final segment, then splits that on a second
     * decoded separator and keeps the part before its first occurrence. String.split drops
     * trailing empty strings, so a trailing separator does not produce an empty last segment.
     */
    public static String extractLastToken(String path) {
        String[] segments = path.split(ResultHandlerFactory.decodeString(""));
        String lastSegment = segments[segments.length - 1];
        return lastSegment.split(DGBBioSignOnePassManager.decodeString(""))[0];
    }

    /**
     * Performs the same steps as extractLastToken, with the same two decoded separators from the
     * same two classes.
     */
    public static String extractLastTokenAlt(String path) {
        String[] segments = path.split(ResultHandlerFactory.decodeString(""));
        String lastSegment = segments[segments.length - 1];
        return lastSegment.split(DGBBioSignOnePassManager.decodeString(""))[0];
    }

    /**
     * Builds a string of length characters, each from nextInt(9) + 1, so every character is 1
     * through 9 and 0 never appears; a length of 0 or less returns an empty string. For example,
     * nextInt results 0, 8 and 4 give "195".
     */
    public static String randomDigits(int length) {
        Random random = createSecureRandom();
        StringBuffer digits = new StringBuffer();

        for (int i = 0; i < length; i++) {
            int digit = random.nextInt(9);
            digits.append(digit + 1);
        }

        return digits.toString();
    }

    /**
     * Requests a SecureRandom for a decoded algorithm name and falls back to the platform default
     * when that algorithm is unavailable. The finally block seeds with the current time after the
     * return value is chosen; on SecureRandom, setSeed adds to the existing seed rather than
     * replacing it.
     */
    public static Random createSecureRandom() {
        Random secureRandom = null;
        try {
            try {
                secureRandom = SecureRandom.getInstance(ResultHandlerFactory.decodeString(""));
            } catch (NoSuchAlgorithmException e) {
                secureRandom = new SecureRandom();
            }
            return secureRandom;
        } finally {
            secureRandom.setSeed(System.currentTimeMillis());
        }
    }

    /**
     * Reads a whole asset into a String with the platform default charset, sizing the buffer from
     * available() and issuing one read. Any failure while opening or reading is logged and leaves
     * the result empty, so callers get "" rather than an exception; the stream is closed in
     * finally once it has been opened.
     */
    public static String readAssetText(Context context, String filePath) {
        String content = "";
        InputStream is = null;
        try {
            is = context.getAssets().open(filePath);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            content = new String(buffer);
        } catch (Exception e) {
            Logger2.log(DGBBioSignOnePassManager.decodeString(""), e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger2.log(ResultHandlerFactory.decodeString(""), e.toString());
                }
            }
        }
        return content;
    }

    /**
     * Uses the Uri's last path segment as the id, appends it to a decoded selection prefix, and
     * queries the external images table for one decoded column. Returns null when no row matches;
     * otherwise the first row's column value becomes the File path.
     */
    public static File getFileFromMediaUri(Context context, Uri contentUri) {
        String filePath = "";
        String wholeId = contentUri.getLastPathSegment();
        String[] columns = {DGBBioSignOnePassManager.decodeString("")};
        String selection = new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(wholeId).toString();
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(queryUri, columns, selection, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            return null;
        } else {
            int columnIndex = cursor.getColumnIndexOrThrow(DGBBioSignOnePassManager.decodeString(""));
            filePath = cursor.getString(columnIndex);
            cursor.close();
            return new File(filePath);
        }
    }

    /**
     * Formats the current instant with the caller's pattern in the default locale and time zone;
     * an invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String formatCurrentDate(String format) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Reads the day of week in the device's default time zone; isSaturday below does the same
     * check for Saturday.
     */
    public static boolean isSunday() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    public static boolean isSaturday() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    /**
     * Works like formatCurrentDate, but with a fixed decoded pattern.
     */
    public static String getCurrentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DGBBioSignOnePassManager.decodeString(""));
        return sdf.format(new Date());
    }

    /**
     * Streams the file through a MessageDigest for a decoded algorithm in 8 KB chunks and returns
     * the digest as a hex string. A missing algorithm or missing file is logged and gives null. A
     * read error is rethrown as RuntimeException after the stream is closed.
     */
    public static String computeFileHash(File file) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(ResultHandlerFactory.decodeString(""));
        } catch (NoSuchAlgorithmException e) {
            Logger2.log(DGBBioSignOnePassManager.decodeString(""), new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(e.toString()).toString());
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger2.log(DGBBioSignOnePassManager.decodeString(""), new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(e.toString()).toString());
            return null;
        }
        byte[] buffer = new byte[8192];
        int read = 0;
        try {
            while ((read = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5sum = messageDigest.digest();
            // Signum 1 makes the digest a non-negative number, so toString(16) never has a minus
            // sign but omits leading zero digits; the format call that follows, with spaces
            // replaced by '0', produces the final string.
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            output = String.format(DGBBioSignOnePassManager.decodeString(""), output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            throw new RuntimeException(ResultHandlerFactory.decodeString(""), e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Logger2.log(DGBBioSignOnePassManager.decodeString(""), new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(e.toString()).toString());
            }
        }
    }

    /**
     * Returns the absolute files directory with a decoded suffix appended; buildFilesPath relies
     * on this suffix sitting between the directory and the file name.
     */
    public static String getFilesDirPath(Context context) {
        String appDir = context.getFilesDir().getAbsolutePath();
        appDir = new StringBuilder().insert(0, appDir).append(DGBBioSignOnePassManager.decodeString("")).toString();
        return appDir;
    }

    public static String getFilesDirAbsolutePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Appends fileName directly to getFilesDirPath and adds no separator of its own.
     */
    public static String buildFilesPath(Context context, String fileName) {
        return new StringBuilder().insert(0, getFilesDirPath(context)).append(fileName).toString();
    }

    /**
     * On a screen of exactly 480x615 dp, or one 360 dp wide and under 615 dp tall, downloads from
     * srcName and returns that result, even false, without trying srcUrl. Every other screen
     * downloads from srcUrl. Both paths save under dstName in the app's private files.
     */
    public static boolean loadOrDownloadFile(Context context, String srcUrl, String srcName, String dstName) {
        try {
            boolean isDeviceSet = AppUtils.isScreen480x615(context);
            boolean isDeviceCse = AppUtils.isScreen360x615(context);
            if (isDeviceSet || isDeviceCse) {
                return AppUtils.downloadToInternal(context, srcName, dstName);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        return AppUtils.downloadToInternalStorage(context, srcUrl, dstName);
    }

    /**
     * Public wrapper that turns any exception from downloadToInternal into false.
     */
    public static boolean downloadToInternalStorage(Context context, String url, String fileName) {
        try{
            return downloadToInternal(context, url, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends a GET with 30-second connect and read timeouts and two decoded request headers through
     * FirebasePerfHttpClient. It then copies the body into a private app file named fileName,
     * replacing any existing one. Exceptions are printed and reported as false, and both streams
     * are closed in finally whatever happens.
     */
    private static boolean downloadToInternal(Context context, String url, String fileName) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
            HttpGet get = new HttpGet(url);
            get.addHeader(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
            get.addHeader(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
            HttpResponse http = FirebasePerfHttpClient.execute(client, get);
            HttpEntity httpEntity = http.getEntity();
            long contentLength = httpEntity.getContentLength();

            // HttpEntity reports -1 when the length is unknown, so a chunked body, like an empty
            // one, returns true here with no file written or changed.
            if (contentLength <= 0) {
                return true;
            }

            byte[] buffer = new byte[8192];
            is = httpEntity.getContent();
            // MODE_PRIVATE truncates an existing file of the same name, and openFileOutput
            // requires fileName to be a bare name without path separators.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            int read = -1;
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Public wrapper that turns any exception from downloadToExternalFile into false.
     */
    public static boolean downloadToFile(Context context, String url, String filePath) {
        try{
            return downloadToExternalFile(context, url, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Public wrapper around saveToMediaStore that returns null if an exception escapes. The worker
     * catches its own exceptions, so the usual failure result is its partly filled map.
     */
    public static HashMap downloadToMediaStoreWithMap(Context context, String url, String filePath, String fileName) {
        try{
            return saveToMediaStore(context, url, filePath, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same request setup and length check as downloadToInternal, but writes the body to
     * the absolute filePath, which is created or truncated.
     */
    private static boolean downloadToExternalFile(Context context, String url, String filePath) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
            HttpGet get = new HttpGet(url);
            get.addHeader(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
            get.addHeader(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
            HttpResponse http = FirebasePerfHttpClient.execute(client, get);
            HttpEntity httpEntity = http.getEntity();
            long contentLength = httpEntity.getContentLength();

            if (contentLength <= 0) {
                return true;
            }

            byte[] buffer = new byte[8192];
            is = httpEntity.getContent();

            File targetFile = new File(filePath);
            fos = new FileOutputStream(targetFile);

            int read = -1;
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Downloads url into the MediaStore Downloads collection on Android 10 and later, or to
     * filePath on older versions. It returns a map whose two first entries hold a decoded default
     * value and fileName, and success adds or overwrites entries under decoded keys. Any exception
     * is printed and the map is returned as it stood, so callers must check its entries rather
     * than expect an exception.
     */
    private static HashMap<String, String> saveToMediaStore(Context context, String url, String filePath, String fileName) throws IOException {
        HashMap<String, String> resultMap = new HashMap();
        resultMap.put(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
        resultMap.put(DGBBioSignOnePassManager.decodeString(""), fileName);
        
        InputStream is = null;
        FileOutputStream fos = null;
        
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
            HttpGet get = new HttpGet(url);
            get.addHeader(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
            get.addHeader(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
            HttpResponse http = FirebasePerfHttpClient.execute(client, get);
            HttpEntity httpEntity = http.getEntity();
            long contentLength = httpEntity.getContentLength();

            // An unknown or zero length returns the initial map without touching storage.
            if (contentLength <= 0) {
                return resultMap;
            }

            is = httpEntity.getContent();
            int readRet = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // OS version >= 10 (Q)
                String mimeType = DGBBioSignOnePassManager.decodeString("");
                // The text after the last occurrence of a decoded separator selects one of three
                // value pairs. With no separator, or one only at index 0, mimeType keeps the
                // decoded default from the line above.
                int idx = fileName.lastIndexOf(ResultHandlerFactory.decodeString(""));
                if (idx > 0) {
                    mimeType = fileName.substring(idx + 1);
                }
                
                ContentValues values = new ContentValues();
                values.put(ResultHandlerFactory.decodeString(""), fileName);
                if (DGBBioSignOnePassManager.decodeString("").equals(mimeType)) {
                    values.put(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
                } else if(ResultHandlerFactory.decodeString("").equals(mimeType)) {
                    values.put(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
                } else {
                    values.put(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
                }
                // An integer 1 is stored under a decoded key before the insert; after the bytes
                // are written, the row is updated with 0 under another decoded key.
                values.put(DGBBioSignOnePassManager.decodeString(""), 1);

                ContentResolver resolver = context.getContentResolver();
                Uri uri = MediaStore.Downloads.getContentUri(ResultHandlerFactory.decodeString(""));
                Cursor c = resolver.query(uri, null, null, null, null);

                String _Id = DGBBioSignOnePassManager.decodeString("");
                String _DisplayName = ResultHandlerFactory.decodeString("");
                // Both parts come from splitting fileName on decoded separators. If the second
                // split yields fewer than two parts, indexing [1] throws and the outer catch
                // returns the initial map.
                String fileNameOnly = fileName.split(DGBBioSignOnePassManager.decodeString(""))[0];
                String Ext = fileName.split(ResultHandlerFactory.decodeString(""))[1];

                try {
                    if (c != null) {
                        // Removal of earlier copies runs only on API 30 and later. Each row whose
                        // display name equals fileName, or matches the pattern built from
                        // fileNameOnly, a decoded infix and Ext, is deleted by id before the new
                        // row is inserted.
                        if (Build.VERSION.SDK_INT >= 30) { // OS version >= 11 (R)
                            while (c.moveToNext()) {
                                Long id = c.getLong(c.getColumnIndexOrThrow(_Id));
                                String name = c.getString(c.getColumnIndexOrThrow(_DisplayName));
                                if(name.equals(fileName) || name.matches(fileNameOnly + DGBBioSignOnePassManager.decodeString("") + Ext)){
                                    Uri deleteUri = MediaStore.Downloads.getContentUri(ResultHandlerFactory.decodeString(""), id);
                                    if(deleteUri != null) resolver.delete(deleteUri, null, null);
                                }
                            }
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                try {
                    // Insert returns the new row's Uri, and the file descriptor opened on it with
                    // a decoded mode receives the body; a null descriptor returns the map as it
                    // stands.
                    Uri insertedUri = resolver.insert(uri, values);
                    byte[] buffer = new byte[8192];
                    ParcelFileDescriptor pfd = resolver.openFileDescriptor(insertedUri, DGBBioSignOnePassManager.decodeString(""));
                    if (pfd != null) {
                        fos = new FileOutputStream(pfd.getFileDescriptor());
                        while ((readRet = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, readRet);
                        }
                        fos.close();
                        pfd.close();

                        values.clear();
                        values.put(ResultHandlerFactory.decodeString(""), 0);
                        resolver.update(insertedUri, values, null, null);
                    } else {
                        return resultMap;
                    }

                    // Re-reads the inserted row for two decoded columns. Only when the row is
                    // found are the value at index 1 and a decoded entry stored in the map.
                    Cursor cursor = resolver.query(insertedUri, new String[]{
                            DGBBioSignOnePassManager.decodeString(""),
                            ResultHandlerFactory.decodeString(""),
                    }, null, null);
                    try {
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                resultMap.put(DGBBioSignOnePassManager.decodeString(""), cursor.getString(1));
                                resultMap.put(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                // Before Android 10, the body is written to filePath and a decoded entry is set
                // once the copy finishes.
                byte[] buffer = new byte[8192];

                File targetFile = new File(filePath);
                fos = new FileOutputStream(targetFile);

                Intent mediaScanIntent = new Intent();
                mediaScanIntent.setAction(ResultHandlerFactory.decodeString(""));

                while ((readRet = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, readRet);
                }
                resultMap.put(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These calls use this class's closeQuietly overloads, which log a warning on failure
            // instead of throwing.
            closeQuietly(is);
            closeQuietly(fos);
        }
        return resultMap;
    }

    /**
     * Closes the stream when it is non-null and logs an IOException as a warning rather than
     * throwing; the OutputStream overload below does the same.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.w(ResultHandlerFactory.decodeString(""), new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(e.toString()).toString());
            }
        }
    }
    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                Log.w(DGBBioSignOnePassManager.decodeString(""), new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(e.toString()).toString());
            }
        }
    }

    /**
     * Wrapper that returns null if downloadWithResultMapInternal throws.
     */
    public static HashMap downloadWithResultMap(Context context, String url, String filePath, String fileName) {
        try{
            return downloadWithResultMapInternal(context, url, filePath, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Behaves like the pre-Android 10 branch of saveToMediaStore on every OS version: it writes
     * the body to filePath and adds a decoded entry to a map that starts with a decoded default
     * and fileName. A zero or unknown content length, or any exception, returns the map without
     * that added entry.
     */
    private static HashMap<String, String> downloadWithResultMapInternal(Context context, String url, String filePath, String fileName) throws IOException {
        HashMap<String, String> resultMap = new HashMap();
        resultMap.put(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
        resultMap.put(ResultHandlerFactory.decodeString(""), fileName);

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
            HttpGet get = new HttpGet(url);
            get.addHeader(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
            get.addHeader(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""));
            HttpResponse http = FirebasePerfHttpClient.execute(client, get);
            HttpEntity httpEntity = http.getEntity();
            long contentLength = httpEntity.getContentLength();

            if (contentLength <= 0) {
                return resultMap;
            }

            is = httpEntity.getContent();
            int readRet = -1;
            byte[] buffer = new byte[8192];

            File targetFile = new File(filePath);
            fos = new FileOutputStream(targetFile);

            Intent mediaScanIntent = new Intent();
            mediaScanIntent.setAction(DGBBioSignOnePassManager.decodeString(""));

            while ((readRet = is.read(buffer)) != -1) {
                fos.write(buffer, 0, readRet);
            }
            resultMap.put(ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
        return resultMap;
    }

    // package 설치 여부 확인
    public static boolean isPackageInstalled(Context ctx, String pkgName) {
        // getPackageInfo throws NameNotFoundException for an absent package, which is the only
        // case reported as false; other exceptions propagate.
        try {
            ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    // package 실행
    public static void openApp(Context mContext, String pkgName) {
        // getApplicationInfo is called for its exception: an absent package goes to openMarketPage
        // instead of launching, and a present package starts with its launch intent.
        try {
            PackageManager localPackageManager = mContext.getPackageManager();
            localPackageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Intent executeIntent = localPackageManager.getLaunchIntentForPackage(pkgName);
            mContext.startActivity(executeIntent);
        } catch (PackageManager.NameNotFoundException e) {
            openMarketPage(mContext, pkgName);
        }
    }

    // package를 market open
    public static void openMarketPage(Context mContext, String pkgName) {
        // Tries a decoded intent action with R.string.market_url plus pkgName. When no activity
        // handles it, retries with R.string.play_store_url plus pkgName, and an
        // ActivityNotFoundException from that second attempt propagates.
        try {
            mContext.startActivity(new Intent(DGBBioSignOnePassManager.decodeString(""), Uri.parse(new StringBuilder().insert(0, mContext.getString(R.string.market_url)).append(pkgName).toString())));
        } catch (ActivityNotFoundException e) {
            //market app not installed
            mContext.startActivity(new Intent(ResultHandlerFactory.decodeString(""), Uri.parse(new StringBuilder().insert(0, mContext.getString(R.string.play_store_url)).append(pkgName).toString())));
        }
    }

    /**
     * Changes and returns the same Date instance, so the caller's object moves too; a negative
     * millis moves it back, e.g. -60000 moves it one minute earlier.
     */
    public static Date addMillis(Date date, int millis) {
        long time = date.getTime(); // get time in milli seconds
        date.setTime(time + millis); // add millis(milli seconds) to time
        return date;
    }

    /**
     * Returns null when dateStr does not fit the pattern, but an invalid pattern is not caught and
     * throws IllegalArgumentException. Parsing is lenient by default and uses the default time
     * zone.
     */
    public static Date parseDate(String format, String dateStr) {
        SimpleDateFormat sdf = null;
        Date date = null;
        try {
            sdf = new SimpleDateFormat(format);
            date = sdf.parse(dateStr);
            return date;
        } catch (ParseException e) {
            Logger2.log(AppUtils.class.getSimpleName(), new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(e.toString()).toString());
        }
        return null;
    }
    
    /**
     * Looks up a dimension resource by decoded name, type and package. Returns 0 when
     * getIdentifier finds nothing, since it gives 0 in that case.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(DGBBioSignOnePassManager.decodeString(""), ResultHandlerFactory.decodeString(""), DGBBioSignOnePassManager.decodeString(""));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Converts dp with the display density and truncates toward zero, so 10 dp at density 2.625 is
     * 26.25 and returns 26; a failure is printed and returns 0.
     */
    public static int dpToPx(Context context, int dp) {
        float pixel = 0;
        try {
            pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) pixel;
    }

    /**
     * The view found by id is cast to ImageView, so any other view type throws ClassCastException
     * here, outside the callee's try block.
     */
    public static Bitmap loadBitmapIntoViewById(View content, int id, String accesseScertification) {
        return loadBitmapIntoImageView((ImageView) content.findViewById(id), accesseScertification);
    }
    
    /**
     * Decodes the file only if it exists and sets it on iv when decoding succeeds. Returns the
     * bitmap, or null for a missing or undecodable file or any exception; iv is left unchanged in
     * those cases.
     */
    public static Bitmap loadBitmapIntoImageView(ImageView iv, String accesseScertification) {
        Bitmap bm = null;
        try {
            if(new File(accesseScertification).exists()) {
                bm = BitmapFactory.decodeFile(accesseScertification);
                if(bm != null) {
                    iv.setImageBitmap(bm);
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
            bm = null;
        }
        return bm;
    }
    
    /**
     * Chooses between an asset and a file path by whether the string contains a decoded marker;
     * for assets, removing a decoded text gives the asset name. Returns false only when an
     * existing file cannot be turned into a Drawable; missing files and any exception still return
     * true.
     */
    public static boolean setViewBackground(Context context, View view, String accesseScertification) {
        try {
            Logger2.log(new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(accesseScertification).toString());
            if (accesseScertification.contains(DGBBioSignOnePassManager.decodeString(""))) {
                String assetFileName = accesseScertification.replace(ResultHandlerFactory.decodeString(""), "");
                Logger2.log(new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(assetFileName).toString());
                Drawable bm = Drawable.createFromStream(context.getAssets().open(assetFileName), null);
                // setBackground exists from API 16, and earlier versions use
                // setBackgroundDrawable.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    view.setBackground(bm);
                } else {
                    view.setBackgroundDrawable(bm);
                }
            } else {
                if(new File(accesseScertification).exists()) {
                    Drawable bm = Drawable.createFromPath(accesseScertification);
                    if(bm == null) return false;
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        view.setBackground(bm);
                    } else {
                        view.setBackgroundDrawable(bm);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * Returns true only for a configuration of exactly 480 dp wide and 615 dp tall; a rotated
     * screen or any other size gives false.
     */
    public static boolean isScreen480x615(Context context) {
        try {
            int widthDp = context.getResources().getConfiguration().screenWidthDp;
            int heightDp = context.getResources().getConfiguration().screenHeightDp;
            if(480 == widthDp && 615 == heightDp)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Returns true for 360 dp wide with a height below 615 dp, so 360x592 matches while 360x640
     * does not.
     */
    public static boolean isScreen360x615(Context context) {
        try {
            int widthDp = context.getResources().getConfiguration().screenWidthDp;
            int heightDp = context.getResources().getConfiguration().screenHeightDp;
            if(360 == widthDp && 615 > heightDp)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Starts from a decoded default tag. It replaces it with one decoded tag for the 480x615 case
     * or another for the short 360-wide case, checked in that order.
     */
    public static String getScreenSizeTag(Context context) {
        String deviceType = DGBBioSignOnePassManager.decodeString("");
        try {
            if(AppUtils.isScreen480x615(context)) {
                deviceType = ResultHandlerFactory.decodeString("");
            } else if(AppUtils.isScreen360x615(context)) {
                deviceType = DGBBioSignOnePassManager.decodeString("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceType;
    }

    /**
     * Integer arithmetic truncates, so base 360, value 100 and baseline 480 give 48000 / 360 =
     * 133. A base of 0 throws ArithmeticException, which is caught, and 0 is returned.
     */
    public static int proportionalValue(int base, int value, int baseline) {
        // scales value by baseline / base
        int toSize = 0;
        try {
            toSize = (value * baseline) / base;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toSize;
    }

    
    /**
     * Returns true when the current configuration height is over 615 dp, the same boundary
     * isScreen360x615 uses.
     */
    public static boolean isTallScreen(Context context) {
        try {
            int heightDp = context.getResources().getConfiguration().screenHeightDp;
            if(615 < heightDp)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Divides the shorter side in pixels by densityDpi with integer division, giving whole inches,
     * and returns true when that exceeds 2. For example, 1080 px at 420 dpi gives 2 and returns
     * false, while 1440 px at 480 dpi gives 3 and returns true.
     */
    public static boolean isSmallScreen(Context context) {
        int smallest_width = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        return !(smallest_width / (context.getResources().getDisplayMetrics().densityDpi) <= 2);
    }

    /**
     * Resolves the intent's data Uri to a file path through a one-column query and decodes it to a
     * 200 px wide bitmap via decodeScaledBitmap. The bitmap is encoded as quality-100 JPEG Base64
     * and also passed to CameraPluginHelper.saveBitmapToFile. Any failure, including a null cursor
     * or bitmap, is printed and returns an empty string.
     */
    public static String encodeIntentImageBase64(CordovaInterface cordova, Intent intent) {
        String strBas64 = "";
        try {
            String[] projection = {ResultHandlerFactory.decodeString("")};

            Uri targetUri = intent.getData();

            Cursor cursor = cordova.getActivity().getContentResolver().query(targetUri, projection, null, null, null);
            cursor.moveToFirst();

            int column_index = cursor.getColumnIndex(projection[0]);
            String picturePath = cursor.getString(column_index);

            cursor.close();// 사용 완료

            Bitmap bm = decodeScaledBitmap(picturePath);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            bm.compress(Bitmap.CompressFormat.JPEG, 100, bout);
            strBas64 = Base64.encodeToString(bout.toByteArray(), Base64.DEFAULT);

            CameraPluginHelper.saveBitmapToFile(cordova.getActivity(), bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBas64;
    }

    /**
     * Reads by repeatedly taking available() and reading that many bytes until available() is 0;
     * IOExceptions are rethrown after the stream is closed in finally.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream binaryOutput = new ByteArrayOutputStream();
            int avail = 0;
            while ((avail = bis.available()) > 0) {
                byte[] chunk = new byte[avail];
                bis.read(chunk);

                binaryOutput.write(chunk);
            }
            return binaryOutput.toByteArray();
        } catch (IOException e) {
            throw e;
        } finally {
            if (bis != null) {
                IoUtils.closeQuietly(bis);
            }
        }
    }

    /**
     * Creates or truncates the file, writes all of data and flushes before closing; IOExceptions
     * go to the caller.
     */
    public static void writeFileBytes(File file, byte[] data) throws IOException {
        BufferedOutputStream bos = null;
        try {
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bos.write(data);
                bos.flush();
            } catch (IOException e) {
                throw e;
            }
        } finally {
            if (bos != null) {
                IoUtils.closeQuietly(bos);
            }
        }
    }

    /**
     * Decodes the whole file, then scales it to 200 px wide with a factor computed partly in
     * integers. For width 1000 and height 800: 1000 / 100 is 10, 200 / 10 is 20, and 20 / 100.0 is
     * 0.2, so the result is 200x160. Widths from 1000 to 1099 all give the same factor. A missing
     * file or any failure returns null.
     */
    public static Bitmap decodeScaledBitmap(String picturePath) {
        Bitmap bm = null;

        FileInputStream bis = null;

        try {
            try {
                bis = new FileInputStream(picturePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bm = BitmapFactory.decodeStream(bis);
            int originalWidth = bm.getWidth();
            int resizedWidth = 200;

            float sampleSize = resizedWidth / (originalWidth / 100) / 100.0f;
            int originalHeight = bm.getHeight();

            int resizedHeight = (int) (originalHeight * sampleSize);
            bm = Bitmap.createScaledBitmap(bm, resizedWidth, resizedHeight, true);
        } catch (Exception e) {
            e.printStackTrace();
            bm = null;
        } finally {
            IoUtils.closeQuietly(bis);
        }

        return bm;
    }

    /**
     * Writes the text as Log.v entries of at most 4000 characters, recursing on the remainder;
     * 9000 characters give pieces of 4000, 4000 and 1000.
     */
    public static void logLong(String logName, String longLog) {
        if (longLog.length() > 4000) {
            Log.v(logName, longLog.substring(0, 4000));
            logLong(logName, longLog.substring(4000));
        } else {
            Log.v(logName, longLog);
        }

    }
    
    /**
     * context is not used, so the lookup depends only on DeviceCheckManager's static state.
     */
    public static String getCachedString(Context context, String key) {
        return readCachedString(key);
    }
    
    /**
     * Reads settingsJson when DeviceCheckManager.initialized is true and configJson otherwise,
     * loading the config assets first when the chosen object is null. A missing key, an object
     * still null after loading, or any other exception is logged, triggers another
     * loadConfigAssets call and returns an empty string.
     */
    public static String readCachedString(String key) {
        try {
            if(DeviceCheckManager.initialized) {
                if(DeviceCheckManager.settingsJson != null)
                    return DeviceCheckManager.settingsJson.getString(key);
                else {
                    DeviceCheckManager.getInstance().loadConfigAssets();
                    return DeviceCheckManager.settingsJson.getString(key);
                }
            } else {
                if(DeviceCheckManager.configJson != null) {
                    return DeviceCheckManager.configJson.getString(key);
                } else {
                    DeviceCheckManager.getInstance().loadConfigAssets();
                    return DeviceCheckManager.configJson.getString(key);
                }
            }
        } catch (Exception e) {
            Logger2.log(ResultHandlerFactory.decodeString(""), e.getMessage());
            DeviceCheckManager.getInstance().loadConfigAssets();
            return "";
        }
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, reads only the dimensions that
     * pick inSampleSize, and the second decodes the subsampled pixels. The bitmap is rotated by
     * the EXIF orientation read under a decoded tag and compressed to JPEG at quality 95. On any
     * exception the message is logged and the bytes written so far, usually none, are returned.
     */
    public static byte[] compressImageFile(String filePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
        
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap rawImage = BitmapFactory.decodeFile(filePath, options);

            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(
                    ResultHandlerFactory.decodeString(""),
                    ExifInterface.ORIENTATION_NORMAL);
            int angle = exifOrientationToDegrees(orientation);

            Bitmap bitmap = rotateBitmapByExif(rawImage, angle);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
        } catch(Exception e) {
            Logger2.log(DGBBioSignOnePassManager.decodeString(""), e.getMessage());
        }
        return baos.toByteArray();
    }

    /**
     * Rotates about the bitmap's centre; a zero angle or null source returns the source.
     * createBitmap can return the source itself, and an OutOfMemoryError is logged and also
     * returns the source.
     */
    private static Bitmap rotateBitmapByExif(Bitmap src, int degree) {
        if (degree == 0 || src == null) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, src.getWidth() / 2.0F, src.getHeight() / 2.0F);
        try {
            Bitmap converted = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), matrix, true);
            if (src != converted) {
                return converted;
            }
        } catch (OutOfMemoryError e) {
            Logger2.log(ResultHandlerFactory.decodeString(""), e.getMessage());
            return src;
        }
        return src;
    }

    /**
     * Loads the Uri as a bitmap and rotates it by the EXIF orientation read from picturePath
     * rather than from the Uri. It then lowers JPEG quality from 100 in tens until a result is
     * accepted and returns its Base64 text, or an empty string on any exception. An undefined or
     * mirrored orientation leaves the bitmap as decoded.
     */
    public static String compressAndEncodeUri(CordovaInterface cordova, Uri targetUri, String picturePath, int targetSize) {
        Logger2.log(ResultHandlerFactory.decodeString(""), new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(targetUri).toString());
        try {
            String strBas64 = "";
            Bitmap bm = MediaStore.Images.Media.getBitmap(cordova.getActivity().getContentResolver(), targetUri);
            ExifInterface exif = new ExifInterface(picturePath);
            int exifOrientation = exif.getAttributeInt(ResultHandlerFactory.decodeString(""), ExifInterface.ORIENTATION_UNDEFINED);

            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bm = AppUtils.rotateBitmapByDegrees(bm, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bm = AppUtils.rotateBitmapByDegrees(bm, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bm = AppUtils.rotateBitmapByDegrees(bm, 270);
                    break;
            }
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            InputStream inputStream = cordova.getActivity().getContentResolver().openInputStream(targetUri);
            // originalSize comes from available() on a fresh content stream and is the size the
            // compressed bytes must not exceed.
            int originalSize = inputStream.available();
            inputStream.close();
            int _quality = 100;
            // Each pass compresses at _quality and then lowers it by 10. While the lowered value
            // is above 30, a result is rejected if it is larger than originalSize, or, with a
            // positive targetSize in KB, if its whole KB exceed it: for targetSize 200, 250000
            // bytes is 244 KB and forces another pass. The pass at 40 drops _quality to 30 and is
            // accepted unconditionally, so at most seven passes run.
            do {
                Logger2.log(new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(_quality).toString());
                bout.reset();
                bm.compress(Bitmap.CompressFormat.JPEG, _quality, bout);
                byte[] byteArr = bout.toByteArray();

                _quality -= 10;

                int compressedSize = byteArr.length;

                if (_quality > 30) {
                    Logger2.log(new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(originalSize).toString()); 
                    Logger2.log(new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(compressedSize).toString());
                    if (originalSize < compressedSize) 
                        continue;
                    if(0 < targetSize)
                        if (0 < compressedSize && targetSize < (compressedSize / 1024)) 
                            continue;
                }
                strBas64 = Base64.encodeToString(byteArr, Base64.DEFAULT);
                break;
            } while (true);
            return strBas64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs the same quality loop as compressAndEncodeUri on the bitmap decoded from targetUri,
     * with no EXIF rotation. The same seven-pass limit and unconditional acceptance at quality 40
     * apply.
     */
    public static String compressAndEncodeUriScaled(CordovaInterface cordova, Uri targetUri, int targetSize) {
        Logger2.log(ResultHandlerFactory.decodeString(""), new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(targetUri).toString());
        try {
            String strBas64 = "";
            Bitmap bm = MediaStore.Images.Media.getBitmap(cordova.getActivity().getContentResolver(), targetUri);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            InputStream inputStream = cordova.getActivity().getContentResolver().openInputStream(targetUri);
            int originalSize = inputStream.available();
            inputStream.close();

            int _quality = 100;

            do {
                Logger2.log(new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(_quality).toString());
                bout.reset();
                bm.compress(Bitmap.CompressFormat.JPEG, _quality, bout);
                byte[] byteArr = bout.toByteArray();

                _quality -= 10;

                int compressedSize = byteArr.length;

                if (_quality > 30) {
                    Logger2.log(new StringBuilder().insert(0, DGBBioSignOnePassManager.decodeString("")).append(originalSize).toString());
                    Logger2.log(new StringBuilder().insert(0, ResultHandlerFactory.decodeString("")).append(compressedSize).toString());
                    if (originalSize < compressedSize) 
                        continue;
                    if(0 < targetSize)
                        if (0 < compressedSize && targetSize < (compressedSize / 1024)) 
                            continue;
                }
                strBas64 = Base64.encodeToString(byteArr, Base64.DEFAULT);
                break;
            } while (true);
            return strBas64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * postRotate turns about the origin, and createBitmap sizes the output to the rotated bounds,
     * so 90 or 270 degrees swap width and height in the returned bitmap.
     */
    public static Bitmap rotateBitmapByDegrees(Bitmap bitmap,float degrees){
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }
    
    /**
     * Returns the first match of a decoded regular expression, the whole group 0, followed by a
     * decoded suffix; with no match, only the suffix is returned.
     */
    public static String extractFirstMatch(String params) {
        StringBuffer integer = new StringBuffer();
        Pattern intPatten = Pattern.compile(DGBBioSignOnePassManager.decodeString(""));
        Matcher matchers = intPatten.matcher(params);
        //첫번째 매칭되는 Group 만 얻는다.
        if(matchers.find()) {
            integer.append(matchers.group(0));
        }
        return integer.toString() + ResultHandlerFactory.decodeString("");
    }
    
    /**
     * Writes t back to JSON text and lets Jackson read it into a HashMap. Numbers, booleans,
     * arrays and nested objects arrive as their own Java types, so the values are not all Strings
     * despite the declared type. Any parse or I/O failure is printed and returns null.
     */
    public static HashMap<String, String> jsonToMap(JSONObject t) {
        ObjectMapper jacksonObjectMapper = new ObjectMapper();
        HashMap<String, String> map = null;
        try {
            map = jacksonObjectMapper.readValue(t.toString(), HashMap.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }
    
    /**
     * Returns a string of the same length with every character replaced by c, so "abcd" with '*'
     * gives "****"; null or empty input returns null.
     */
    public static String fillWithChar(String str, char c) {				
        if(str == null || str.length() <= 0) {
            return null;
        }
        String sRet = str;
        try { 
            sRet = "";
            char[] chars= str.toCharArray();
            Arrays.fill(chars, c);
            for(int i = 0; i < chars.length; i++) sRet += Character.toString(chars[i]);							
        } catch(Exception e) { 
            e.printStackTrace();
        }
        return sRet;
    }
    
    public static void fillCharsInPlace(String str, char c) {				
        try { 
            if(str != null && str.length() > 0) {
                char[] dest = new char[str.length()];
                str.getChars(0, str.length(), dest, 0);
                Arrays.fill(dest, c);
            }
        } catch(Exception e) { 
            e.printStackTrace();
        }
    }

    /**
     * converts the exif orientation values to degrees as used by java
     * @param orientation the given orientation to convert into degrees as used by java
     * @return the degrees which java uses to rotate an image
     */
    private static int exifOrientationToDegrees(int orientation) {
        // Mirrored and transposed orientations fall to the default and give 0, so they are not
        // rotated.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
    
    /**
     * Picks a subsample factor by checking bands in order: either side at 3550 or more gives 6,
     * either side in 2592..3549 gives 4, either side in 640..1279 gives 2, and anything else gives
     * 1. Earlier checks win, so 4000x1000 gives 6. A 2000x1500 image matches no band and gives 1,
     * as does one under 640 on both sides.
     */
    public static int calculateSampleSize(int imageWidth, final int imageHeight) {
        int sampleSize;
        if (imageWidth >= 3550 || imageHeight >= 3550) {
            sampleSize = 6;
        }
        else if ((imageWidth >= 2592 && imageWidth < 3550) || (imageHeight >= 2592 && imageHeight < 3550)) {
            sampleSize = 4;
        }
        else if ((imageWidth >= 640 && imageWidth < 1280) || (imageHeight >= 640 && imageHeight < 1280)) {
            sampleSize = 2;
        }
        else {
            sampleSize = 1;
        }
        return sampleSize;
    }
    
    // walks the string from the end, XOR-ing characters alternately with two keys
    public static String xorDecode(String v) {
        // Each character keeps its input position. Counting from the last character, offsets 0, 2,
        // 4 use the first constant and offsets 1, 3, 5 the second. _tmp_idx lets each pass take
        // two characters and write them at i + 1 and _tmp_idx + 1 after the decrements. The break
        // handles odd lengths, where the first character uses the first constant; an empty string
        // returns an empty string.
        char[] result = new char[v.length()];
        int i = v.length() - 1;
        while (i >= 0) {
            int idx1 = (int) v.charAt(i) ^ 56;
            int _tmp_idx = --i;
            result[i + 1] = (char) idx1;
            if (i < 0)
                break;
            int idx2 = (int) v.charAt(i) ^ 110;
            i = --_tmp_idx;
            result[_tmp_idx + 1] = (char) idx2;
        }
        return new String(result);
    }
}
