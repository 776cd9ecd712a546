/*
 * Decides whether installed apps are trusted by comparing digests of their signing certificates
 * with entries in a trusted-list text. It also verifies signatures over downloaded bytes with a
 * public key embedded in the class. fetchApplicationList picks a production or staging URL pair
 * and hands both URLs to an asynchronous TrustedAppListLoader, which reports through the callback.
 * readFile and writeFile keep bytes in app-private storage. resolveTrustedIntent and
 * isTrustedPackage both require a matching list entry and, below API level 18, an APK whose
 * end-record entry count matches what ZipFile reports.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import kr.co.evbeno.dgbb.R;

public class PackageSignatureChecker
{
    private static final String stringConstA = PayloadInfo.decodeText("");
    public static final String publicStringKey = StringDecoder.decodeString("");
    private static final String stringConstB = PayloadInfo.decodeText("");
    private static final String stringConstC = StringDecoder.decodeString("");
    private static final String stringConstD = PayloadInfo.decodeText("");
    private static final String stringConstE = StringDecoder.decodeString("");
    private static final String stringConstF = PayloadInfo.decodeText("");
    private static final String stringConstG = StringDecoder.decodeString("");
    private static final String stringConstH = PayloadInfo.decodeText("");
    private static final int readTimeoutMs = 5000;
    private static final int connectTimeoutMs = 5000;

    /**
     * sigBytes is Base64 text, not raw signature bytes. isStagingServer selects which of the two
     * embedded public keys is used.
     */
    public static boolean verifySignature(byte[] dataBytes, byte[] sigBytes, boolean isStagingServer) {
        return verifyRsaSignature(dataBytes, sigBytes, isStagingServer);
    }

    /**
     * Returns an empty array instead of throwing when the file is missing or unreadable.
     * IOException can come only from closing the streams.
     */
    public static byte[] readFile(Context context, String filename) throws IOException {
        return readBytesFromFile(context, filename);
    }

    /**
     * Errors from opening or writing are logged and swallowed, so callers see success either way.
     * Only a failing close propagates.
     */
    public static void writeFile(Context context, String filename, byte[] bytes) throws IOException {
        writeBytesToFile(context, filename, bytes);
    }

    /**
     * When useStagingServer is false, both URLs come from decoded constants. Otherwise each is the
     * test server base string plus decoded suffixes. A malformed URL is rethrown unchecked, and no
     * loader is started in that case.
     */
    public static void fetchApplicationList(Context context, boolean useStagingServer, final Callback2<byte[]> callback) {
        URL url1 = null;
        URL url2 = null;
        try {
            if (!useStagingServer) {
                url1 = new URL(StringDecoder.decodeString(""));
                url2 = new URL(PayloadInfo.decodeText(""));
            } else {
                url1 = new URL(context.getString(R.string.server_application_list_test) +
                        StringDecoder.decodeString("") + PayloadInfo.decodeText(""));
                url2 = new URL(context.getString(R.string.server_application_list_test) +
                        StringDecoder.decodeString("") + PayloadInfo.decodeText(""));
            }
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        new TrustedAppListLoader(context, useStagingServer, callback)
                .execute(url1, url2);
    }

    /**
     * Checks every activity that can handle the intent, limited to pkgFilter when it is non-null.
     * It keeps the last package that both matches the trusted list and passes the APK check; for
     * example, if A and B both qualify in query order, B wins. Returns null if none qualifies.
     * Otherwise it returns a clone bound with setPackage, so the caller's intent is left
     * unchanged.
     */
    public static Intent resolveTrustedIntent(Context context, byte[] trustedList, Intent intent, String pkgFilter) {
        String matchedPackage = null;
        for (ResolveInfo ri : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (pkgFilter != null && !ri.activityInfo.packageName.equals(pkgFilter)) {
                continue;
            }

            PackageInfo pi;
            try {
                pi = context.getPackageManager().getPackageInfo(ri.activityInfo.packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                // A package listed by the query but no longer found is rethrown unchecked, which
                // aborts the whole scan.
                throw new RuntimeException(e);
            }

            if (matchesSignatureHash(trustedList, ri.activityInfo.packageName, pi.signatures) && !isApkModified(context, ri.activityInfo.packageName)) {
                matchedPackage = ri.activityInfo.packageName;
            }
        }

        if (matchedPackage == null) {
            return null;
        }

        intent = (Intent)intent.clone();
        intent.setPackage(matchedPackage);
        return intent;
    }

    /**
     * Unlike resolveTrustedIntent, an unknown package is logged and reported as untrusted instead
     * of being thrown.
     */
    public static boolean isTrustedPackage(Context context, byte[] trustedList, String packageName) {
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(PayloadInfo.decodeText(""), e.toString());
            return false;
        }

        return matchesSignatureHash(trustedList, packageName, pi.signatures) && !isApkModified(context, packageName);
    }

    /**
     * The system service name comes from a decoded constant. A missing manager and a missing or
     * unconnected active network both count as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        String serviceName = PayloadInfo.decodeText("");
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(serviceName);
        if (connMgr == null) {
            return false;
        }

        NetworkInfo network = connMgr.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The Base64 public key is decoded into an X.509 key spec. The key-factory and signature
     * algorithm names come from decoded constants.
     */
    private static boolean verifyRsaSignature(byte[] dataBytes, byte[] sigBytes, boolean isStagingServer) {
        String publicKey;
        if (!isStagingServer)
        {
            publicKey = StringDecoder.decodeString("");
        } else {
            publicKey = PayloadInfo.decodeText("");
        }

        try {
            // Malformed Base64 yields false here, before any key is built.
            sigBytes = Base64Codec.decode(new String(sigBytes));
        } catch (IllegalArgumentException eIa) {
            return false;
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decodeString(""));
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKey));
            PublicKey verifyKey = keyFactory.generatePublic(keySpec);
            java.security.Signature sig = java.security.Signature.getInstance(PayloadInfo.decodeText(""));
            sig.initVerify(verifyKey);
            sig.update(dataBytes);
            return sig.verify(sigBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (SignatureException e) {
            throw new RuntimeException(e);
        }
    }

    private static void writeBytesToFile(Context context, String filename, byte[] bytes) throws IOException {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name and keeps it private to this
            // app.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(bytes);
        } catch (Exception e) {
            Log.e(StringDecoder.decodeString(""), e.toString());
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    private static byte[] readBytesFromFile(Context context, String filename) throws IOException {
        // Starts empty, so every failure path returns a zero-length array rather than null.
        byte[] bytes = new byte[0];
        FileInputStream fis = null;
        ByteArrayOutputStream bytesOut = null;
        try {
            fis = context.openFileInput(filename);
            bytesOut = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, writing only the c bytes actually
            // read each time.
            byte[] buffer = new byte[4096];
            int c = 0;
            while ((c = fis.read(buffer)) != -1) {
                bytesOut.write(buffer, 0, c);
            }
            bytes = bytesOut.toByteArray();
        } catch (Exception e) {
            // a missing or unreadable file yields an empty array
        } finally {
            if (fis != null) {
                fis.close();
            }
            if (bytesOut != null) {
                bytesOut.close();
            }
        }

        return bytes;
    }

    /**
     * Digests each signing certificate and Base64-encodes the result. It then scans the list line
     * by line for a record whose first field equals a decoded tag, whose second field is the
     * package name and whose third field is one of those digests. Blank lines and lines with a
     * decoded prefix are skipped. Lines with fewer than three fields never match.
     */
    private static boolean matchesSignatureHash(byte[] trustedList, String packageName, Signature[] signatures) {
        List<String> allowed = new ArrayList<String>();

        try {
            MessageDigest sha = MessageDigest.getInstance(PayloadInfo.decodeText(""));

            for (Signature sig : signatures) {
                allowed.add(Base64Codec.encodeToString(sha.digest(sig.toByteArray())));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        Scanner scanner = null;
        try {
            scanner = new Scanner(new String(trustedList));
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();
                if (line.length() == 0 || line.startsWith(StringDecoder.decodeString(""))) {
                    continue;
                }

                // The -1 limit keeps trailing empty fields, so a line made of a tag, a package and
                // an empty last field still yields three fields.
                String[] csv = line.split(PayloadInfo.decodeText(""), -1);
                if (csv.length >= 3 && StringDecoder.decodeString("").equals(csv[0])
                        && csv[1].equals(packageName) && allowed.contains(csv[2])) {
                    // The first matching line ends the scan.
                    return true;
                }
            }
        } catch (Exception e) {
            // a malformed list is treated as no match
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }

        return false;
    }

    /**
     * From API level 18 on, this always reports the APK as unmodified. Below that level, it
     * compares the entry count in the end-of-central-directory record with ZipFile's count; for
     * example, 120 recorded against 119 listed returns true.
     */
    private static boolean isApkModified(Context context, String packageName) {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            return false;
        }

        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        RandomAccessFile raf = null;
        ZipFile zipFile = null;
        boolean apkModified = false;
        try {
            // The RandomAccessFile reads the raw record, while ZipFile supplies the parsed entry
            // count. The file mode string is decoded.
            raf = new RandomAccessFile(pi.applicationInfo.publicSourceDir, StringDecoder.decodeString(""));
            zipFile = new ZipFile(pi.applicationInfo.publicSourceDir);
            int reportedCdTotal = readZipCentralDirSize(raf);
            int cdTotal = zipFile.size();
            if (reportedCdTotal != cdTotal) {
                apkModified = true;
            }
        } catch (IOException e) {
            // an unreadable archive is not reported as modified
        } finally {
            if (raf != null) {
                IoUtils.closeQuietly(raf);
            }
            if (zipFile != null) {
                IoUtils.closeQuietly(zipFile);
            }
        }

        return apkModified;
    }

    // Reads the entry count from the ZIP end-of-central-directory record.
    private static int readZipCentralDirSize(RandomAccessFile raf) throws IOException {

        // The fixed part of the end record is 22 bytes: a 4-byte signature, 16 bytes of counts and
        // offsets, and a 2-byte comment length. The record therefore starts no later than 22 bytes
        // before the end of the file.
        long maxEocdLength = 16 + 6;

        long maxPossibleEocdOffset = raf.length() - maxEocdLength;
        // A file shorter than 22 bytes cannot hold the record.
        if (maxPossibleEocdOffset < 0) {
            throw new ZipException(StringDecoder.decodeString("") + raf.length());
        }

        raf.seek(0);

        {
            // ZIP fields are little-endian but readInt is big-endian, hence reverseBytes. The file
            // must start with a local file header. A file that starts directly with an end record,
            // meaning it has no entries, is rejected.
            long localFileHeaderSigBytes = Integer.reverseBytes(raf.readInt());
            if (localFileHeaderSigBytes == 0x06054b50L) {
                throw new ZipException(PayloadInfo.decodeText(""));
            } else if (localFileHeaderSigBytes != 0x04034b50L) {
                throw new ZipException(StringDecoder.decodeString(""));
            }
        }

        // The trailing comment can be up to 65535 bytes, so the search reaches back 0x10000 bytes,
        // clamped at zero. For example, a 100000-byte file is searched from offset 99978 down to
        // 34442.
        long firstInterestingOffset = maxPossibleEocdOffset - 0x10000L;
        if (firstInterestingOffset < 0) {
            firstInterestingOffset = 0;
        }

        // The scan moves backwards one byte at a time, so the signature nearest the end is used.
        for (long chPos = maxPossibleEocdOffset; chPos >= firstInterestingOffset; --chPos) {
            raf.seek(chPos);
            long signatureBytes = Integer.reverseBytes(raf.readInt());
            if (signatureBytes == 0x06054b50) {
                // Reads the 18 bytes after the signature. Only the first 8 are decoded as 16-bit
                // little-endian values: disk number, central-directory disk, entries on this disk
                // and total entries.
                byte[] buffer = new byte[16 + 2];
                raf.readFully(buffer);
                int diskNumber = buffer[0] & 0xff | ((buffer[1] & 0xff) << 8);
                int diskWithContentDir = buffer[2] & 0xff | ((buffer[3] & 0xff) << 8);
                int numEntries = buffer[4] & 0xff | ((buffer[5] & 0xff) << 8);
                int totalNumEntries = buffer[6] & 0xff | ((buffer[7] & 0xff) << 8);
                // Spanned archives are rejected: both disk numbers must be 0 and the two counts
                // must be equal.
                if (numEntries != totalNumEntries || diskNumber != 0 ||
                    diskWithContentDir != 0) {
                    throw new ZipException(StringDecoder.decodeString(""));
                }
                return numEntries;

            }
        }

        // Reached when no end-record signature lies in the searched window.
        throw new ZipException(PayloadInfo.decodeText(""));
    }
}
