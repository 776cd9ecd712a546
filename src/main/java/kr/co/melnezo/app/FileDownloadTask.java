/*
 * Downloads a file off the UI thread for the video call activity, then tries to open it.
 * onPreExecute shows the web view's progress indicator. doInBackground maps the requested type to
 * a MIME type and a target path under external storage, then calls CommonUtils.downloadFile.
 * onPostExecute hides the indicator and then does one of three things: it starts a viewer intent,
 * or it reports a message through onResult when the type was unrecognised, or it reports a message
 * when the download failed. mimeType and fileName are written in the background step and read
 * afterwards, so each instance serves a single execution.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class FileDownloadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Public so other code can reach the activity whose web view and onResult this task uses.
     */
    public final EBZRNVideoCallActivity videoActivity;

    /**
     * Stays null when the type matches no known branch, and onPostExecute then reports a message
     * instead of opening a viewer.
     */
    private String mimeType;
    /**
     * Holds the full path: the download directory plus a per-type name.
     */
    private String fileName;

    private FileDownloadTask(EBZRNVideoCallActivity activity) {
        super();
        this.videoActivity = activity;
    }

    /**
     * The marker parameter is not used; this overload only forwards to the private constructor.
     */
    public FileDownloadTask(EBZRNVideoCallActivity activity, AccessMarker marker) {
        this(activity);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            EBZRNVideoCallActivity.getWebView(videoActivity).showIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        // Callers must pass the type first and the URL second; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException before the try block.
        String fileType = params[0];
        String fileUrl = params[1];
        boolean downloadResult = false;

        try {
            // The directory is the external storage root plus a fixed subpath, and it is created
            // when missing.
            String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    Notifier.decodeXorString("");

            File directory = new File(downloadDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // A null type skips every branch, so fileName stays null when it is passed to
            // downloadFile.
            if (fileType != null) {
                if (StringPair2.xorDecode("").equals(fileType)) {
                    mimeType = Notifier.decodeXorString("");
                    fileName = downloadDir + StringPair2.xorDecode("");
                } else if (Notifier.decodeXorString("").equals(fileType)) {
                    mimeType = StringPair2.xorDecode("");
                    fileName = downloadDir + Notifier.decodeXorString("");
                } else if (StringPair2.xorDecode("").equals(fileType)) {
                    mimeType = Notifier.decodeXorString("");
                    fileName = downloadDir + StringPair2.xorDecode("");
                } else {
                    fileName = downloadDir + Notifier.decodeXorString("");
                }
            }

            downloadResult = CommonUtils.downloadFile(
                    null,
                    fileUrl,
                    fileName
            );

            if (downloadResult) {
                LogUtil2.logDebug(
                        StringPair2.xorDecode(""),
                        Notifier.decodeXorString("")
                );
            } else {
                LogUtil2.logDebug(
                        StringPair2.xorDecode(""),
                        Notifier.decodeXorString("")
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.logDebug(
                    StringPair2.xorDecode(""),
                    Notifier.decodeXorString("")
            );
        }

        return downloadResult;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            EBZRNVideoCallActivity.getWebView(videoActivity).hideIndicator();
            // Unboxing result assumes doInBackground ran normally and returned a non-null Boolean.
            if (result) {
                if (fileName == null || mimeType == null) {
                    videoActivity.onResult(Notifier.decodeXorString(""));
                } else {
                    Context context = EBZRNVideoCallActivity.getWebView(videoActivity).getContext();
                    Intent intent = new Intent(StringPair2.xorDecode(""));
                    intent.addCategory(Notifier.decodeXorString(""));

                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus a fixed suffix, and it must match
                        // a FileProvider declared in the app manifest.
                        String authority = new StringBuilder()
                                .append(context.getApplicationContext().getPackageName())
                                .append(StringPair2.xorDecode(""))
                                .toString();
                        Uri fileUri = FileProvider.getUriForFile(context, authority, new File(fileName));
                        intent.setDataAndType(fileUri, mimeType);
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(fileName)), mimeType);
                    }

                    // If no app can handle the intent, startActivity throws, and the outer catch
                    // only prints the exception.
                    context.startActivity(intent);
                }
            } else {
                videoActivity.onResult(StringPair2.xorDecode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
