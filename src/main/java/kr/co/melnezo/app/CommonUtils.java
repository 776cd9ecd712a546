/*
 * Static helpers shared across the app: turning image URIs into files, downscaling and rotating
 * photos into JPEG bytes, date formatting and parsing, file hashing and hex conversion, raw file
 * read and write, opening another app or its store page, pixel sizes and an HTTP download to disk.
 * The image path runs compressImage, then calculateSampleSize for the decode scale, then
 * exifToDegrees and rotateBitmap for orientation. readFileBytes, writeFileBytes and downloadFile
 * close their streams through the closeStream overloads, so a failed close is logged rather than
 * thrown. The class holds only constant fields, so its methods share no changing state.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.evbeno.dgbb.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * @description 공통 유틸 클래스 .
 */
public class CommonUtils {

    private static final String PREFIX = StringDecoder.decodeString("");
    /**
     * Log tag for the warnings written by the closeStream overloads.
     */
    private static final String TAG = CommonUtils.class.getSimpleName();


    /**
     * 이미지의 파일을 리턴 합니다.
     *
     * @param context The current context.
     * @param uri     The content URI of the image.
     * @return If the file has been found, return the file ;
     * otherwise , return null .
     */

    public static File getFileFromUri(Context context, Uri uri) {
        String path = "";
        String[] projection = {StringDecoder.decodeString("")};
        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Only the URI's last path segment is used, appended directly to the selection text; no
        // selection arguments are passed to the query.
        String selection = StringDecoder.decodeString("") + uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(externalUri, projection, selection, null, null);
        // With zero rows moveToFirst just returns false, so the count check below still runs and
        // the empty branch closes the cursor before returning null.
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeString(""));
            path = cursor.getString(columnIndex);
            cursor.close();
            // The File is built from the stored path only; whether it exists on disk is not
            // checked here.
            return new File(path);
        }
    }

    /**
     * Decodes the image at path in two passes, applies its EXIF rotation and returns it re-encoded
     * as JPEG at quality 95. On any exception the error is logged and whatever was written to the
     * buffer is returned, which is an empty array if compression never ran.
     */
    public static byte[] compressImage(String path) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills options.outWidth and outHeight; the bitmap it returns is
            // null and is replaced by the second decode.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            // Example: a 4000x3000 photo gets 6, so the second decode samples roughly every sixth
            // pixel in each direction.
            int resize = calculateSampleSize(options.outWidth, options.outHeight);
            options.inSampleSize = resize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);

            ExifInterface exif = new ExifInterface(path);
            // Defaults to 1 when the tag is missing; exifToDegrees maps that to 0, so no rotation
            // is done.
            int orientation = exif.getAttributeInt(StringDecoder.decodeString(""), 1);
            bitmap = rotateBitmap(bitmap, exifToDegrees(orientation));

            // If the second decode returned null, this call throws and the catch below logs it,
            // leaving bos empty.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, bos);
        } catch (Exception e) {
            LogUtil2.logError(StringDecoder.decodeString(""), e.toString());
        }
        return bos.toByteArray();
    }

    /**
     * Returns a copy of bitmap rotated by degree about its centre, or the original bitmap when
     * degree is 0, bitmap is null, or memory runs out while creating the copy.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Bitmap tbmp = bitmap;
        if (degree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // createBitmap can hand back the same instance, so only a distinct result replaces
                // tbmp.
                if (bitmap != converted) {
                    tbmp = converted;
                }
            } catch (OutOfMemoryError ex) {
                LogUtil2.logError(StringDecoder.decodeString(""), ex.toString());
            }
        }
        return tbmp;
    }

    /**
     * Formats the current time with the caller's SimpleDateFormat pattern in the default locale;
     * an invalid pattern throws IllegalArgumentException to the caller.
     */
    public static String formatNow(String herId) {
        Date nowDate = new Date();
        SimpleDateFormat herFormat = new SimpleDateFormat(herId);
        return herFormat.format(nowDate);
    }

    /**
     * Calendar.getInstance() uses the device's default time zone, as does isSaturday.
     */
    public static boolean isSunday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    public static boolean isSaturday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    public static String getTodayString() {
        return new SimpleDateFormat(StringDecoder.decodeString("")).format(new Date());
    }

    /**
     * Streams the file through a MessageDigest in 8 KB chunks and returns the digest as hex text.
     * Returns null if the algorithm is unavailable or the file cannot be opened; a read error is
     * rethrown as RuntimeException after the stream is closed.
     */
    public static String computeHash(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decodeString(""));
        } catch (NoSuchAlgorithmException ex) {
            LogUtil2.logWarnWithError(StringDecoder.decodeString(""), StringDecoder.decodeString(""), ex);
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            LogUtil2.logWarnWithError(StringDecoder.decodeString(""), StringDecoder.decodeString(""), ex);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] hashBytes = digest.digest();
            // Signum 1 keeps the value non-negative, so a first byte of 0x80 or more gives no
            // minus sign; leading zero bytes still vanish from toString(16), e.g. bytes 00 0F give
            // "f".
            BigInteger bigInt = new BigInteger(1, hashBytes);
            String output = bigInt.toString(16);
            // Any space characters produced by the format are turned into '0'.
            output = String.format(StringDecoder.decodeString(""), output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            throw new RuntimeException(StringDecoder.decodeString(""), e);
        } finally {
            try {
                is.close();
            } catch (IOException ex) {
                LogUtil2.logWarnWithError(StringDecoder.decodeString(""), StringDecoder.decodeString(""), ex);
            }
        }
    }

    /**
     * 지정한 PackageName 의 앱 설치 여부 확인
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Only NameNotFoundException counts as not installed; the returned package info itself is
        // ignored.
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 지정한 패키지 오픈 또는 설치
     */
    public static void openApp(Context context, String packageName) {
        try {
            PackageManager manager = context.getPackageManager();
            // getApplicationInfo serves as the existence check; its NameNotFoundException sends
            // the user to the store page instead.
            manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Intent i = manager.getLaunchIntentForPackage(packageName);
            context.startActivity(i);
        } catch (PackageManager.NameNotFoundException ex) {
            openStore(context, packageName);
        }
    }

    /**
     * 지정한 패키지를 스토어에서 설치페이지로 이동
     */
    public static void openStore(Context context, String packageName) {
        try {
            // Tries the market_url resource first and, if no activity handles it, retries with
            // play_store_url; both are the resource string with packageName appended directly. An
            // ActivityNotFoundException from the second attempt reaches the caller.
            context.startActivity(new Intent(StringDecoder.decodeString(""), Uri.parse(context.getString(R.string.market_url) + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(StringDecoder.decodeString(""), Uri.parse(context.getString(R.string.play_store_url) + packageName)));
        }
    }

    /**
     * Changes and returns the same Date that was passed in, so every holder of that instance sees
     * the shift. An int shift is limited to about 24.8 days either way (2^31 ms).
     */
    public static Date addMillis(Date date, int millisAdd) {
        date.setTime(date.getTime() + millisAdd);
        return date;
    }

    /**
     * Returns null when dateStr does not match dateFormat; the ParseException is only logged at
     * debug level.
     */
    public static Date parseDate(String dateFormat, String dateStr) {
        Date today = null;
        try {
            SimpleDateFormat dfm = new SimpleDateFormat(dateFormat);
            today = dfm.parse(dateStr);
        } catch (ParseException e) {
            LogUtil2.logDebug(CommonUtils.class.getSimpleName(), StringDecoder.decodeString("") + e.toString());
        }

        return today;
    }

    /**
     * Uses the platform default charset, as fromHex does, so a round trip holds only when both run
     * with the same default.
     */
    public static String toHex(String msg) {
        return bytesToHex(msg.getBytes());
    }

    public static String fromHex(String msg) {
        return new String(hexToBytes(msg));
    }

    /**
     * Takes two characters per byte, so an odd trailing character is ignored, e.g. "abc" gives the
     * single byte 0xAB. byteValue wraps values above 0x7F, so "ff" becomes -1, and non-hex
     * characters throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int arrLen = hex.length() / 2;
        byte[] buf = new byte[arrLen];

        for (int idx = 0; idx < arrLen; ++idx) {
            buf[idx] = Integer.valueOf(hex.substring(idx * 2, (idx + 1) * 2), 16).byteValue();
        }

        return buf;
    }

    /**
     * 바이트 배열에서 hex문자열 얻기
     */
    public static String bytesToHex(byte[] bytes) {
        // A null array gives an empty string rather than an exception.
        if (bytes == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }

        return sb.toString();
    }

    /**
     * Hex 문자열로 변환
     */
    private static void appendHexByte(StringBuffer sb, byte b) {
        // Each nibble from 0 to 15 indexes a character of HEX, so HEX must hold at least 16
        // characters.
        String HEX = StringDecoder.decodeString("");

        // The mask is needed because shifting a negative byte extends its sign: for b = -1, b >> 4
        // is still -1, and & 0x0F gives 15.
        sb.append(HEX.charAt((b >> 4) & 0x0F));
        sb.append(HEX.charAt(b & 0x0F));
    }

    /**
     * Reads the file by repeatedly asking the stream how many bytes are available and copying that
     * many into a growing buffer. IOExceptions propagate to the caller after the stream is closed
     * in finally.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        BufferedInputStream bis = null;

        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int appendix = bis.available();
            byte[] buf;

            while (appendix > 0) {
                buf = new byte[appendix];
                bis.read(buf);
                baos.write(buf);
                appendix = bis.available();
            }

            return baos.toByteArray();
        } catch (IOException e) {
            throw e;
        } finally {
            if (bis != null) {
                closeStream(bis);
            }
        }
    }

    /**
     * FileOutputStream truncates an existing file, so data replaces its contents. The flush pushes
     * buffered bytes through before closeStream closes the stream.
     */
    public static void writeFileBytes(File file, byte[] data) throws IOException {
        BufferedOutputStream fos = null;

        try {
            fos = new BufferedOutputStream(new FileOutputStream(file));
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            throw e;
        } finally {
            if (fos != null)
                closeStream(fos);
        }
    }

    /**
     * Looks up a dimension resource by name at run time; getIdentifier returns 0 when nothing
     * matches, and the method then returns 0.
     */
    public static int getNamedDimensionPixelSize(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Scales dp by the display density and truncates toward zero, e.g. 10 dp at density 2.75 gives
     * 27.5, returned as 27. Returns 0 if the conversion throws.
     */
    public static int dpToPx(Context context, int dp) {
        float px = 0;

        try {
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            LogUtil2.logError(StringDecoder.decodeString(""), e.toString());
        }

        return (int) px;
    }

    /**
     * Sends a GET with 30-second connect and read timeouts and streams the body into filePath in 8
     * KB chunks. Any exception is printed and turns into false; both streams are closed in finally
     * either way.
     */
    public static boolean downloadFile(Context context, String url, String filePath) throws IOException {
        InputStream stream = null;
        FileOutputStream outputStream = null;

        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams httpParameters = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            HttpGet get = new HttpGet(url);

            get.addHeader(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            get.addHeader(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

            // Running the request through FirebasePerfHttpClient lets that library record its
            // network timing.
            HttpResponse response = FirebasePerfHttpClient.execute(client, get);
            HttpEntity entity = response.getEntity();

            // getContentLength returns -1 when the length is unknown, so such a body is skipped as
            // well and no file is created.
            if (entity.getContentLength() > 0) {
                byte[] buf = new byte[8192];
                stream = entity.getContent();

                File file = new File(filePath);
                outputStream = new FileOutputStream(file);

                int numRead;
                while ((numRead = stream.read(buf)) != -1) {
                    outputStream.write(buf, 0, numRead);
                }
            }

            // An empty response also counts as success.
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        } finally {
            if (stream != null) {
                closeStream(stream);
            }

            if (outputStream != null)
                closeStream(outputStream);
        }
    }


    /**
     * Joins tag and msg into one message and hands it to Logger2.
     */
    public static void logDebug(String tag, String msg) {
        Logger2.log(StringDecoder.decodeString(""), StringDecoder.decodeString("") + tag + StringDecoder.decodeString("") + msg);
    }

    /**
     * A null stream is ignored, and a failed close is logged as a warning instead of thrown, so
     * callers can use this in finally blocks without hiding an earlier exception.
     */
    public static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LogUtil2.logWarn(TAG, StringDecoder.decodeString("") + e.toString());
            }
        }
    }

    /**
     * Same handling as the InputStream overload, for output streams.
     */
    public static void closeStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LogUtil2.logWarn(TAG, StringDecoder.decodeString("") + e.toString());
            }
        }
    }

    /**
     * Only the three pure-rotation EXIF values map to degrees; any other value, including the
     * flipped and transposed orientations, gives 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        } else {
            return 0;
        }
    }

    /**
     * Picks a decode sample size by size band, and one dimension reaching a band is enough.
     * Examples: 4000x3000 gives 6 (width at least 3550), 3000x2000 gives 4, 800x600 gives 2,
     * 320x240 gives 1.
     */
    public static int calculateSampleSize(int width, int height) {
        if (width >= 3550 || height >= 3550) {
            return 6;
        } else if ((width >= 2592 && width < 3550) || (height >= 2592 && height < 3550)) {
            return 4;
        } else if ((width >= 640 && width < 1280) || (height >= 640 && height < 1280)) {
            return 2;
        } else {
            return 1;
        }
    }
}
