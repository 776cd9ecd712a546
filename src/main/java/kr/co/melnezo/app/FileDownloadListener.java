/*
 * Hands a WebView download to the system DownloadManager. The file is saved under the public
 * Downloads directory, and a notification is shown when it completes. A toast confirms the
 * enqueue. If any step throws, the code checks a storage permission. When that permission is not
 * granted, it shows a toast and requests it with code 112. The download is not retried here, so
 * the user has to start it again once permission is granted.
 */
package kr.co.melnezo.app;

import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class FileDownloadListener implements DownloadListener {
    public final EBZSMMainSuperActivity activity;

    public FileDownloadListener(EBZSMMainSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimetype);
            request.addRequestHeader(StringTableA.xorString(""), userAgent);
            request.setDescription(StringTableB.decodeString(""));
            // The name is built from contentDisposition by removing one literal piece and then
            // replacing a regex pattern. The same value is used as the notification title and the
            // destination file name. A null contentDisposition throws here, which sends control
            // into the permission branch below.
            String fileName = contentDisposition.replace(StringTableA.xorString(""), "").replaceAll(StringTableB.decodeString(""), "");
            request.setTitle(fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // The service is looked up by name and cast. The enqueue below returns a download id,
            // which is not kept.
            DownloadManager dm = (DownloadManager) activity.getSystemService(StringTableA.xorString(""));
            dm.enqueue(request);
            Toast.makeText(activity.getApplicationContext(), StringTableB.decodeString(""), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any exception lands here, not only a storage failure. If the permission is already
            // granted, nothing is shown and the download is lost silently.
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(activity,
                    StringTableA.xorString(""));

            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Both branches request the same permission with request code 112 and differ only
                // in their toast text. The activity's permission callback receives the result
                // under that code.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        StringTableB.decodeString(""))) {
                    Toast.makeText(activity.getBaseContext(), StringTableA.xorString(""), Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(activity, new String[]{StringTableB.decodeString("")}, 112);
                } else {
                    Toast.makeText(activity.getBaseContext(), StringTableA.xorString(""), Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(activity, new String[]{StringTableB.decodeString("")}, 112);
                }
            }
        }
    }
}
