/*
 * Static helpers for an Android OCR client: file, asset and raw-resource copying, an append-only
 * log on external storage, display unit scaling, task inspection, number and color formatting,
 * image decode/crop/mask/rotate/JPEG encoding, encrypted saving, and background multipart uploads.
 * The upload, image-fetch and progress helpers run on AsyncTask and report only through a
 * caller-supplied Handler. Upload results come back as a message with what=0 when the work starts
 * and what=1 with the response text, or null on IOException, when it ends.
 * setCameraDisplayOrientation writes the computed preview rotation to a static field that
 * getDegrees returns later, so getDegrees reflects only the most recent call. Many I/O helpers
 * swallow exceptions and signal failure by a boolean, a null or no output, while readFile and
 * writeFile throw IOException instead.
 */
package com.norvivan.finocr.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;

import com.norvivan.finocr.io.MultipartUtility;
import com.norvivan.finocr.io.MultipartUtilitySSL;
import com.norvivan.finocr.io.ReqFile;
import com.norvivan.finocr.io.ReqHeader;
import com.norvivan.finocr.io.ReqParam;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

/**
 * Every member is static, and the only mutable state shared between calls is camera_degrees.
 */
public class Idrecog_util {
    private static final String TAG = Idrecog_util.class.getSimpleName();
    /**
     * Written by setCameraDisplayOrientation and read by getDegrees; it holds 0 until the first
     * call.
     */
    private static int camera_degrees;
    /**
     * Appends data, then a pipe and a line break, to a log file under the external storage root,
     * creating the log folder first if it is missing. The writer is opened and closed on every
     * call, so each entry is flushed at once, and IOExceptions are only printed.
     */
    public static void writeLogFile(String data)
    {
        File logFile;
        String logFileLoc;
        logFile = new File(Environment.getExternalStorageDirectory().getPath()+ "/log");
        logFileLoc = Environment.getExternalStorageDirectory().getPath()+"/log/cocolab.log";
        if(!logFile.exists()){ //존재여부 확인
            logFile.mkdir(); //폴더를 생성합니다.
        }
        try {
            // BufferedWriter 와 FileWriter를 조합하여 사용
            BufferedWriter fw = new BufferedWriter(new FileWriter(logFileLoc, true));
            // 파일안에 문자열 쓰기
            fw.write(data+"|");fw.newLine();
            // 객체 닫기
            fw.close();
        }catch (IOException e) {e.printStackTrace();}
    }


    /**
     * Copies the asset called name to path in 2048-byte chunks and returns true. On any exception
     * both streams are closed quietly and false is returned, which can leave a partial file at
     * path.
     */
    public static boolean assetFileCopy(Context context, String name, String path)
    {
        InputStream is = null; OutputStream os = null;
        try
        {
            AssetManager am = context.getResources().getAssets();
            is = am.open(name); os = new FileOutputStream(path);
            byte[] buffer = new byte[2048]; int readcount = - 1;
            if (is != null)
            {
                while ((readcount = is.read(buffer)) != - 1) os.write(buffer, 0, readcount);
            }
            is.close(); os.close(); return true;
        }
        catch (Exception e) {closeQuietly(is); closeQuietly(os); return false;}
    }

    /**
     * Used in catch and finally blocks so that cleanup cannot throw a second exception over the
     * first one.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null) return;
        try { c.close(); } catch (IOException ignored) { }
    }

    /**
     * Same copy loop as assetFileCopy, but the source is the raw resource with the given id, so an
     * unknown id throws inside the try and the method returns false.
     */
    public static boolean rawFileCopy(Context context, int id, String path)
    {
        InputStream is = null; OutputStream os = null;
        try
        {
            Resources res = context.getResources(); is = res.openRawResource(id);
            os = new FileOutputStream(path);
            byte[] buffer = new byte[2048]; int readcount = - 1;
            if (is != null)
            {
                while ((readcount = is.read(buffer)) != - 1) os.write(buffer, 0, readcount);
            }
            is.close(); os.close(); return true;
        }
        catch (Exception e) {closeQuietly(is); closeQuietly(os); return false;}
    }

    /**
     * Fakes progress on a background thread: 99 messages with arg1 from 1 to 99 about 10 ms apart,
     * so roughly one second in total, then one final message on the UI thread with arg1 100 and
     * obj set to the empty result string.
     */
    public static void progAsyncProc(final Handler asyncHandler)
    {
        class asyncExe extends AsyncTask <String, String, String>
        {
            @Override
            protected String doInBackground (String...params)
            {
                // t runs from 0 to 98, so arg1 goes from 1 to 99 and the value 100 is kept for the
                // completion message.
                for (int t = 0; t < 99; t++)
                {
                    try {
                        Thread.sleep(10);
                        asyncHandler.sendMessage(setMessage(t + 1));
                    }
                    catch (InterruptedException e) { e.printStackTrace(); }
                }
                return "";
            }

            @Override
            protected void onPostExecute (String result)
            {asyncHandler.sendMessage(setMessage(100, result));}
            protected Message setMessage (int msg)
            {Message progress = new Message(); progress.arg1 = msg; return progress;}
            protected Message setMessage (int msg, String text)
            {Message success = new Message(); success.obj = text; success.arg1 = msg; return success;}
        }
        // execute() uses AsyncTask's default serial executor, so this task waits behind any other
        // task started with execute().
        asyncExe asyncData = new asyncExe(); asyncData.execute();
    }

    /**
     * applyDimension multiplies dp by the display density and the cast truncates, e.g. 10 dp at
     * density 2.75 gives 27.5, returned as 27.
     */
    public static int dp2px(Context cActivity, float dp)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, cActivity.getResources().getDisplayMetrics());
    }

    /**
     * Scales resizeValue by the square root of the physical screen diagonal in inches divided by
     * scaleFactor. For example, a 3 by 5 inch screen has a diagonal of sqrt(34), about 5.831;
     * 5.831 / 5.287476 is about 1.103, whose square root is about 1.050, so 100 becomes 105.
     */
    public static int scrSizeTune(Context mainActivity, int resizeValue)
    {
        DisplayMetrics dm;
        float scaleFactor = 5.287476F;
        // widthPixels / xdpi is a float division, giving the width in inches, which is then
        // squared for the Pythagorean sum.
        dm = mainActivity.getResources().getDisplayMetrics(); double x_logic = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y_logic = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double tunValue = (double)resizeValue * Math.sqrt((float)(Math.sqrt(x_logic+ y_logic)/(double)scaleFactor));
        return (int)tunValue;
    }

    /**
     * Logs the package of the top activity in the most recent running task. Any exception, such as
     * from get(0) on an empty task list, is ignored, so nothing is logged.
     */
    public static void catchTopActivity(Context context)
    {
        try
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
            LogUtil.d("CallPrompt", "catchtop:"+rti.topActivity.getPackageName());
        }
        catch (Exception e){}
    }

    /**
     * Returns true when ClassName exactly matches the top activity class name of any of up to
     * seven running tasks. The comparison is case-sensitive and must use the same form of name
     * that getClassName returns.
     */
    public static boolean checkRunning(Context context, String ClassName)
    {

        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(context.getApplicationContext().ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo rForegd : manager.getRunningTasks(7))
        {
            String serviceClassName = rForegd.topActivity.getClassName(); // ex. com.example.android.news.HelloActivity
            if ( serviceClassName.equals(ClassName))
            {
                LogUtil.d("CallPrompt", ClassName+ " is running"); return true;
            }
        }
        LogUtil.d("D2RCSD", ClassName+" is not running");return false;
    }


    /**
     * Copies is to os in 1024-byte chunks until end of stream. Neither stream is flushed or closed
     * here, and any exception just ends the loop, so the caller cannot tell a partial copy from a
     * full one.
     */
    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size = 1024;
        try
        {
            byte[] bytes = new byte[buffer_size];
            while(true){ //Read byte from input stream
                int count = is.read(bytes,0,buffer_size);
                if (count == -1)break;
                os.write(bytes,0,count);//Write byte from output stream
            }
        }catch(Exception ex){}
    }

    /**
     * Reads the whole file into one array sized from its length. The cast to int is checked by
     * comparing it with the long value: a file of 2^31 bytes or more becomes a negative int and
     * throws instead of allocating a wrong size. The finally block closes the file on both paths.
     */
    public static byte[] readFile(File file) throws IOException, FileNotFoundException
    {   //Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try
        {
            long longlength = f.length();
            int length = (int) longlength;
            if (length != longlength) throw new IOException("File size >= 2 GB");
            byte[] data = new byte[length]; f.readFully(data);
            return data;
        }
        finally {f.close();}
    }
    /**
     * Overwrites file with data. Any write failure is rethrown as an IOException that keeps only
     * the message, and the stream is closed in finally either way.
     */
    public static void writeFile(File file, byte[] data) throws IOException
    {
        FileOutputStream out = new FileOutputStream(file);
        try
        {
            out.write(data);
        }
        catch (Exception e) { throw new IOException(e.getMessage()); }
        finally {out.close();}
    }

    /**
     * Deletes the path recursively by starting an rm -r process when the path exists. The process
     * is not waited on, so the files may still be there when this returns, and a failure to start
     * it is ignored.
     */
    public static void deleteFiles(String filePath)
    {
        File fp = new File(filePath);
        if (fp.exists())
        {
            Runtime rt = Runtime.getRuntime();
            try
            {
                // 경로를 하나의 인자로 넘겨 공백이 있어도 나뉘지 않게 합니다.
                rt.exec(new String[] { "rm", "-r", filePath });
            }
            //Deletion failed
            catch (IOException e) { }
        }
    }

    /**
     * Groups digits by thousands, e.g. "1234567" gives "1,234,567". Empty input gives "". Null
     * throws NullPointerException and non-numeric text throws NumberFormatException. The separator
     * character comes from the default locale's format symbols.
     */
    public static String makeStringComma(String str)
    {
        if(str.length() == 0)return "";
        long value = Long.parseLong(str);
        DecimalFormat format = new DecimalFormat("###,###");
        return format.format(value);
    }

    /**
     * Same grouping as makeStringComma, but it parses an int, so an empty string or a value
     * outside int range throws NumberFormatException.
     */
    public static String replaceComma(String str)
    {
        int value = Integer.parseInt(str);
        DecimalFormat format = new DecimalFormat("#,###");
        return format.format(value);
    }

    /**
     * The mask drops the alpha byte and %06X prints six uppercase hex digits, e.g. 0x80FF8000
     * gives "#FF8000".
     */
    public static String colorToHexColor(int color)
    {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and the bytes are turned
     * into text with the platform default charset.
     */
    public static String decodeBase64 (String text)
    {
        byte[] encBuf = Base64.decode(text, Base64.NO_WRAP);
        return(new String(encBuf, 0, encBuf.length));
    }

    /**
     * Fetches and decodes an image off the UI thread. It then sends httpHandler a Message whose
     * obj is the Bitmap, or null if the connection, the stream or the decode failed, because every
     * exception is swallowed.
     */
    public static void urlImageGet(final Handler httpHandler, String urlValue)
    {

        class httpConnect extends AsyncTask<String, String, Bitmap>
        {
            protected Bitmap doInBackground (String... params) // no UI
            {
                String strURL = params[0];
                Bitmap bmImg = null;
                try
                {
                    URL url = new URL(strURL);
                    HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    URLConnection conn2 = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    BufferedInputStream bis = new BufferedInputStream(conn2.getInputStream());
                    bmImg = BitmapFactory.decodeStream(bis); bis.close();
                }
                catch (Exception e) { }
                return bmImg;
            }

            protected void onProgressUpdate (Integer... progress)	{ } // no UI

            @Override
            protected void onPostExecute (Bitmap result)
            {   // call UI context
                // onPostExecute runs on the UI thread, so the handler receives the bitmap there;
                // what and arg1 stay 0.
                Message imgMsg = new Message();  // message
                imgMsg.obj = result; httpHandler.sendMessage(imgMsg);
            }
        }
        // call
        httpConnect getImg = new httpConnect();
        getImg.execute(urlValue);
    }

    /**
     * Euclidean distance, e.g. (0,0) and (3,4) give 5.0. The squares are summed in int, so the
     * result holds only while dx*dx + dy*dy fits in an int.
     */
    public static double distance(Point p1, Point p2){
        return Math.sqrt((p1.x-p2.x)*(p1.x-p2.x) + (p1.y-p2.y)*(p1.y-p2.y));
    }

    /**
     * Queries the content URI and returns the MediaStore DATA column of the first row. The cursor
     * is closed in finally; if the query itself returns null, a NullPointerException propagates.
     */
    public static String getRealPathFromURI(Context context, Uri uri)
    {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try
        {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
        finally { cursor.close(); }
    }

    /**
     * Returns the text after the last slash, e.g. "/a/b/c.jpg" gives "c.jpg", and null gives "". A
     * trailing slash, as in "/a/b/", gives "b" because split drops trailing empty pieces, and "/"
     * alone throws ArrayIndexOutOfBoundsException because every piece is dropped.
     */
    public static String getFileName(String fileStr)
    {
        if(fileStr == null)return "";
        String [] fieldValue = fileStr.split("\\/");
        return fieldValue[fieldValue.length-1];
    }

    /**
     * Six lowercase hex digits with no leading #, e.g. (255, 128, 0) gives "ff8000". A channel
     * above 255 prints more than two digits, e.g. 256 gives "100".
     */
    public static String intTohexaDecimal(int R, int G, int B)
    {
        return String.format("%02x%02x%02x", R, G, B);
    }


    /**
     * Sends one multipart request built from reqHeader, reqParam and reqFile on AsyncTask's thread
     * pool, so several uploads can run at once. The handler first gets what=0 from the background
     * thread, then what=1 on the UI thread with the result.
     */
    public static void MultipartMultiUpload(final String packName, final Handler httpHandler, String upURL, String upCharset, final ArrayList<ReqHeader> reqHeader, final ArrayList<ReqParam> reqParam, final ArrayList<ReqFile> reqFile)
    {
        class httpConnect extends AsyncTask<String[], String, String>
        {
            protected String doInBackground (String[]... params) // no UI
            {
                Message message = new Message(); message.what = 0;
                httpHandler.sendMessage(message);
                try
                {
                    MultipartUtility multipart;

                    // For these two package names the constructor also gets the values of the
                    // web_tccco_abnm, web_device_info and Cookie headers in that order. A header
                    // that is not present stays "", and if a name repeats, the last one wins.
                    if("com.knb.nfs".equals(packName) || "com.knb.tbb".equals(packName))
                    {
                        String key="";
                        String key2="";
                        String key3="";
                        if (reqHeader != null && reqHeader.size() > 0)
                        {
                            for(int i = 0; i < reqHeader.size(); i++)
                            {
                                if(reqHeader.get(i).Name.equals("web_tccco_abnm")) key = reqHeader.get(i).Value;
                                else if(reqHeader.get(i).Name.equals("web_device_info")) key2 = reqHeader.get(i).Value;
                                else if(reqHeader.get(i).Name.equals("Cookie")) key3 = reqHeader.get(i).Value;
                            }
                        }

                        multipart = new MultipartUtility(upURL, upCharset, key, key2, key3);
                    }
                    else
                    {
                        multipart = new MultipartUtility(upURL, upCharset);
                    }

                    // These fixed fields are added before the caller's headers, so any caller
                    // header with the same name is added after them.
                    multipart.addHeaderField("User-Agent", "Android");
                    multipart.addHeaderField("Test-Header", "Header-Value");

                    LogUtil.d(TAG, "[OCR SERVER] ================================");
                    LogUtil.d(TAG, "[OCR SERVER] url  = " + upURL);

                    // Every caller header is added again here, including the three already passed
                    // to the constructor; only the names are logged.
                    if(reqHeader != null && reqHeader.size() > 0)
                    {
                        for(int i = 0; i < reqHeader.size(); i++)
                        {
                            multipart.addHeaderField(reqHeader.get(i).Name, reqHeader.get(i).Value);
                            LogUtil.d(TAG, "[OCR SERVER] HEADER = " + reqHeader.get(i).Name);
                        }
                    }
                    if(reqParam != null && reqParam.size() > 0)
                    {
                        for(int i = 0; i < reqParam.size(); i++)
                        {
                            // Form fields are logged with their values.
                            multipart.addFormField(reqParam.get(i).Name, reqParam.get(i).Value);
                            LogUtil.d(TAG, "[OCR SERVER] HEADER = " + reqParam.get(i).Name + " : " + reqParam.get(i).Value);
                        }
                    }
                    if(reqFile != null && reqFile.size() > 0)
                    {
                        for(int i = 0; i < reqFile.size(); i++)
                        {
                            multipart.addFilePart(reqFile.get(i).Name, reqFile.get(i).FileName, reqFile.get(i).Value);
                            LogUtil.d(TAG, "[OCR SERVER] HEADER = " + reqFile.get(i).Name + " : " + reqFile.get(i).Value);
                        }
                    }
                    LogUtil.d(TAG, "[OCR SERVER] ================================");

                    // The List result is flattened by toString into "[a, b]" form, and that string
                    // is what the handler gets as obj.
                    List<String> response = multipart.finish();
                    LogUtil.d("result", "result:" + response.toString());

                    return response.toString();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    // An IOException from any step, including finish(), becomes a null result,
                    // which onPostExecute passes on as obj.
                    return null;
                }
            }

            @Override
            protected void onPostExecute (String result)
            {
                // Runs on the UI thread after doInBackground, so a handler reading obj must allow
                // for null.
                Message message = new Message(); message.what = 1; message.obj = result;
                httpHandler.sendMessage(message);
            }
        }
        // call
        httpConnect pollConnect = new httpConnect();
        // THREAD_POOL_EXECUTOR 를 통해 실행합니다.
        pollConnect.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0][]);
    }

    /**
     * Same flow, header extraction and handler messages as MultipartMultiUpload, but the request
     * is built with MultipartUtilitySSL, it sends a different User-Agent value, and file parts are
     * logged by byte length.
     */
    public static void MultipartSSLMultiUpload(final String packName, final Handler httpHandler, String upURL, String upCharset, final ArrayList<ReqHeader> reqHeader, final ArrayList<ReqParam> reqParam, final ArrayList<ReqFile> reqFile)
    {
        class httpConnect extends AsyncTask<String[], String, String>
        {
            protected String doInBackground (String[]... params) // no UI
            {
                Message message = new Message(); message.what = 0;
                httpHandler.sendMessage(message);
                try
                {
                    LogUtil.d(TAG, "[OCR SERVER] ================================");
                    MultipartUtilitySSL multipart;

                    if("com.knb.nfs".equals(packName) || "com.knb.tbb".equals(packName))
                    {
                        String key="";
                        String key2="";
                        String key3="";
                        if (reqHeader != null && reqHeader.size() > 0)
                        {
                            for(int i = 0; i < reqHeader.size(); i++)
                            {
                                if(reqHeader.get(i).Name.equals("web_tccco_abnm")) key = reqHeader.get(i).Value;
                                else if(reqHeader.get(i).Name.equals("web_device_info")) key2 = reqHeader.get(i).Value;
                                else if(reqHeader.get(i).Name.equals("Cookie")) key3 = reqHeader.get(i).Value;
                            }
                        }

                        multipart = new MultipartUtilitySSL(upURL, upCharset, key, key2, key3);
                    }
                    else
                    {
                        multipart = new MultipartUtilitySSL(upURL, upCharset);
                    }

                    multipart.addHeaderField("User-Agent", "CodeJava");
                    multipart.addHeaderField("Test-Header", "Header-Value");
                    LogUtil.d(TAG, "[OCR SERVER] HEADER = User-Agent"+ " : " + "CodeJava");
                    LogUtil.d(TAG, "[OCR SERVER] HEADER = Test-Header"+ " : " + "Header-Value");
                    LogUtil.d(TAG, "[OCR SERVER] url  = " + upURL);

                    if(reqHeader != null && reqHeader.size() > 0)
                    {
                        for(int i = 0; i < reqHeader.size(); i++)
                        {
                            multipart.addHeaderField(reqHeader.get(i).Name, reqHeader.get(i).Value);
                            LogUtil.d(TAG, "[OCR SERVER] HEADER = " + reqHeader.get(i).Name);
                        }
                    }
                    if(reqParam != null && reqParam.size() > 0)
                    {
                        for(int i = 0; i < reqParam.size(); i++)
                        {
                            multipart.addFormField(reqParam.get(i).Name, reqParam.get(i).Value);
                            LogUtil.d(TAG, "[OCR SERVER] PARAM = " + reqParam.get(i).Name + " : " + reqParam.get(i).Value);
                        }
                    }
                    if(reqFile != null && reqFile.size() > 0)
                    {
                        for(int i = 0; i < reqFile.size(); i++)
                        {
                            multipart.addFilePart(reqFile.get(i).Name, reqFile.get(i).FileName, reqFile.get(i).Value);
                            // Only the length of Value is logged, not its content.
                            LogUtil.d(TAG, "[OCR SERVER] FILE = " + reqFile.get(i).Name + " : " + reqFile.get(i).Value.length + "Size");
                        }
                    }
                    LogUtil.d(TAG, "[OCR SERVER] ================================");

                    List<String> response = multipart.finish();
                    LogUtil.d("result", "result:" + response.toString());

                    return response.toString();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute (String result)
            {
                Message message = new Message(); message.what = 1; message.obj = result;
                httpHandler.sendMessage(message);
            }
        }
        // call
        httpConnect pollConnect = new httpConnect();
        // THREAD_POOL_EXECUTOR 를 통해 실행합니다.
        pollConnect.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0][]);
    }

    /**
     * Finds the clockwise preview rotation from the sensor mounting angle and the current display
     * rotation, applies it to camera, and stores it for getDegrees.
     */
    public static void setCameraDisplayOrientation (Activity activity, int cameraId, Camera camera)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // A rotation value not listed here leaves degrees at 0.
        switch (rotation)
        {
            case Surface.ROTATION_0 : degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // Back camera: sensor angle minus display angle, with +360 to keep it non-negative, e.g.
        // sensor 90 and display 270 give (90 - 270 + 360) % 360 = 180.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // Front camera: add the two angles, then take the complement to undo the mirroring.
            // For example, sensor 270 and display 0 give 270, then (360 - 270) % 360 = 90.
            result = (info.orientation + degrees) % 360; result = (360 - result) % 360;
        }
        else result = (info.orientation - degrees + 360) % 360;
        camera_degrees = result;
        camera.setDisplayOrientation(result);
    }
    // 이미지 회전
    public static synchronized Bitmap GetRotatedBitmap (Bitmap getOriginal, int getDegrees)
    {
        // A rotation of 0 or a null bitmap returns the input unchanged. Otherwise the bitmap is
        // rotated about its center with filtering. If a new bitmap results, the original is
        // recycled, so callers must not use the bitmap they passed in. On OutOfMemoryError the
        // original is returned unrotated and still usable.
        if (getDegrees != 0 && getOriginal != null)
        {
            Matrix m = new Matrix(); m.setRotate(getDegrees, (float)getOriginal.getWidth()/2, (float)getOriginal.getHeight()/2);
            try
            {
                Bitmap rotated = Bitmap.createBitmap(getOriginal, 0, 0, getOriginal.getWidth(), getOriginal.getHeight(), m, true);
                // createBitmap can return the source itself, e.g. when the matrix works out to
                // identity; recycling it then would destroy the result.
                if (getOriginal != rotated)
                {
                    getOriginal.recycle();
                    getOriginal = rotated;
                }
            }
            catch (OutOfMemoryError ex)
            {
            }
        }
        return getOriginal;
    }

    /**
     * The value from the most recent setCameraDisplayOrientation call, or 0 if it has not been
     * called.
     */
    public static int getDegrees()
    {
        return camera_degrees;
    }

    /**
     * Wraps width*height ARGB pixels, read with a row stride of width, in a bitmap and writes it
     * as a quality-100 JPEG. JPEG has no alpha, so transparency is lost, and inputImage must hold
     * at least width*height values. A path that cannot be opened is silently ignored.
     */
    public static void saveBitmap (File outFile, int[] inputImage, int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(inputImage, 0, width, 0, 0, width, height);

        try
        {
            FileOutputStream out = new FileOutputStream(outFile);
            try { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); }
            finally { closeQuietly(out); }
            bitmap.recycle();
        }
        catch (FileNotFoundException e)
        {
        }
    }

    /**
     * Same encoding as saveBitmap, but the JPEG bytes are returned in memory instead of being
     * written to a file.
     */
    public static byte[] convertByte (int[] inputImage, int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(inputImage, 0, width, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * Decodes the image and crops array {left, top, right, bottom}, where right and bottom are
     * exclusive, then re-encodes it as a quality-100 JPEG. For example, {10, 20, 110, 70} gives a
     * 100x50 image. The rectangle must lie inside the image and have positive size, or the pixel
     * calls throw.
     */
    public static byte[] cutByteImage(byte[] inputImage, int[] array)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap source = BitmapFactory.decodeByteArray(inputImage, 0, inputImage.length, opt);
        int width = array[2] - array[0];
        int height = array[3] - array[1];
        int[] resultArray = new int[width * height];
        source.getPixels(resultArray, 0, width, array[0], array[1], width, height);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cropped.setPixels(resultArray, 0, width, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        cropped.recycle();
        return out.toByteArray();
    }

    /**
     * Decodes the image, draws it onto a new ARGB bitmap, and fills the rectangle {left, top,
     * right, bottom} with solid black before re-encoding it as a quality-100 JPEG. Any part of the
     * rectangle outside the image is clipped by the canvas instead of failing.
     */
    public static byte[] maskByteImage(byte[] inputImage, int[] array)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(inputImage, 0, inputImage.length, opt);
        Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alteredBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        canvas.drawRect(new Rect(array[0], array[1], array[2], array[3]), paint);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        alteredBitmap.recycle();
        return out.toByteArray();
    }

    /**
     * Overwrites file with buf. Unlike writeFile, it reports failure only by printing the stack
     * trace, and it closes the stream in finally only if the stream was opened.
     */
    public static void writeByteToFile(File file, byte[] buf)
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(file);
            fos.write(buf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (fos != null) fos.close();
            }
            catch (Exception e2)
            {
            }
        }
    }

    /**
     * Joins the values with commas and no spaces, e.g. {1, 2, 3} gives "1,2,3". An empty array
     * returns defaultValue instead of "", and a null target throws NullPointerException.
     */
    public static String convertIntArrayToString (int[] target, String defaultValue)
    {
        String value = "";
        String retStr = "";

        if (target.length == 0)
            return defaultValue;

        for (int i = 0; i < target.length; i++)
        {
            value = String.valueOf(target[i]);

            retStr += value;

            // Leaves out the separator after the last element.
            if((target.length - 1) != i)
                retStr += ",";
        }

        return retStr;
    }

    /**
     * Returns a new array with the same bytes, so later writes to either array do not affect the
     * other.
     */
    public static byte[] copyByteArray(byte[] target)
    {
        int size = target.length;
        byte[] returnArray = new byte[size];
        System.arraycopy(target, 0, returnArray, 0, size);
        return returnArray;
    }

    /**
     * Same as copyByteArray, for int arrays.
     */
    public static int[] copyIntArray(int[] target)
    {
        int size = target.length;
        int[] returnArray = new int[size];
        System.arraycopy(target, 0, returnArray, 0, size);
        return returnArray;
    }

    /**
     * Copies each row into a new array of the same length, so ragged rows keep their shapes. A row
     * of length zero is never entered by the inner loop, so its slot in the result stays null.
     */
    public static int[][] copyIntTwoArray(int[][] target)
    {
        int[][] returnArray = new int[target.length][];

        for (int i = 0; i < target.length; i++)
        {
            for (int j = 0; j < target[i].length; j++)
            {
                returnArray[i] = new int[target[i].length];
                System.arraycopy(target[i], 0, returnArray[i], 0,  returnArray[i].length);
            }
        }

        return returnArray;
    }

    /**
     * Writes inputImage to outFile through the cipher from CryptoUtil.getCipher in encrypt mode.
     * Closing the CipherOutputStream writes the final cipher block, so the output is complete only
     * after the inner close. The outer finally closes both streams again and ignores any error. If
     * key or cipher setup fails, the error is printed and outFile is left created but empty.
     */
    public static void saveEncryptedBitmap(String outFile, byte[] inputImage, String key)
    {
        FileOutputStream fOut = null;
        CipherOutputStream oOut = null;

        try
        {
            fOut = new FileOutputStream(outFile);
            oOut = new CipherOutputStream(fOut, CryptoUtil.getCipher(key, Cipher.ENCRYPT_MODE));
            try
            {
                try
                {
                    oOut.write(inputImage);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    oOut.close();
                }
            }
            catch (IOException ignored) { }
        }
        catch (InvalidKeyException | NoSuchAlgorithmException
                | NoSuchPaddingException | InvalidAlgorithmParameterException | IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (oOut != null)
            {
                try
                { oOut.close(); }
                catch (IOException ignored) { }
            }
            if (fOut != null)
            {
                try
                { fOut.close(); }
                catch (IOException ignored) { }
            }
        }
    }

    /**
     * Writes the bytes to filename exactly as given, with no image encoding; every exception is
     * swallowed.
     */
    public static void saveBitmap(String filename, byte[] byteArray)
    {
        try
        {
            FileOutputStream out = new FileOutputStream(filename);
            out.write(byteArray); out.flush(); out.close();
        }
        catch (Exception e) { };
    }

    /**
     * Multiplies in float and then truncates, e.g. h(640, 720) = 640 * 720 / 1280 = 360, and
     * h(100, 720) = 56.25, returned as 56.
     */
    public static int h (int height, int convHeight) { //해상도 변환
        return (int)((height * (float) convHeight)/1280);
    }

    /**
     * Same scaling as h with 800 as the divisor, e.g. w(400, 1080) = 400 * 1080 / 800 = 540.
     */
    public static int w (int width, int convWidth) { //해상도 변환
        return (int)((width * (float) convWidth)/800);
    }
}
