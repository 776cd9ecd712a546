/*
 * Downloads a file in the background into a folder under external storage and then hands it to
 * another app to open, while the layout's web view shows a busy indicator. onPreExecute shows the
 * indicator. doInBackground picks the MIME type and destination from the first parameter and
 * downloads from the second. onPostExecute hides the indicator and then either reports an error
 * through the layout or starts a viewing intent. The destPath and mimeType fields carry the
 * background step's choice over to onPostExecute.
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

import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class FileOpenTask extends AsyncTask<String, Void, Boolean> {

    private String destPath;
    private String mimeType;
    public final EBZSMTalkLayout layout;

    private FileOpenTask(EBZSMTalkLayout layout) {
        super();
        this.layout = layout;
    }

    public FileOpenTask(EBZSMTalkLayout layout, TalkLayoutAccess access) {
        this(layout);
    }

    @Override
    public void onPreExecute(){
        super.onPreExecute();
        // A failure to show the indicator is only logged, so the download still runs.
        try {
            EBZSMTalkLayout.getRemoteWebView(this.layout).showIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        // These reads sit outside the try block, so params with fewer than two entries throw out
        // of doInBackground.
        String fileType = params[0];
        String filePath = params[1];
        Boolean isOk = false;
        try {
            String StorageFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + Md5Util.xorString("");
            // Missing parent folders are created before the download writes into them.
            File saveFolder = new File(StorageFolder); if(!saveFolder.exists()) saveFolder.mkdirs();
            if(fileType != null ){
                if (XorTextUtil.xorTransform("").equals(fileType)){
                    mimeType = Md5Util.xorString("");
                    destPath = StorageFolder + XorTextUtil.xorTransform("");
                } else if (Md5Util.xorString("").equals(fileType)) {
                    mimeType = XorTextUtil.xorTransform("");
                    destPath = StorageFolder + Md5Util.xorString("");
                } else if (XorTextUtil.xorTransform("").equals(fileType)) {
                    mimeType = Md5Util.xorString("");
                    destPath = StorageFolder + XorTextUtil.xorTransform("");
                } else {
                    // An unmatched type sets only destPath and leaves mimeType null, so
                    // onPostExecute reports an error instead of opening the file.
                    destPath = StorageFolder + Md5Util.xorString("");
                }
            }

            isOk = AppUtils.downloadToFile(null, filePath, destPath);
            if (isOk) {
                Logger2.log(XorTextUtil.xorTransform(""), Md5Util.xorString(""));
            } else {
                Logger2.log(XorTextUtil.xorTransform(""), Md5Util.xorString(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            EBZSMTalkLayout.getRemoteWebView(layout).hideIndicator();
            if(!result){
                layout.onReceivedErrorWebAction(XorTextUtil.xorTransform(""));
                return;

            }
            // A successful download can still lack these values, when fileType was null or matched
            // no branch.
            if(destPath == null || mimeType == null) {
                layout.onReceivedErrorWebAction(Md5Util.xorString(""));
                return;
            }
            Context context = EBZSMTalkLayout.getRemoteWebView(layout).getContext();
            Intent intent = new Intent(XorTextUtil.xorTransform(""));
            intent.addCategory(Md5Util.xorString(""));
            // From API 24 a file URI handed to another app is rejected. So a FileProvider content
            // URI with a read grant is used, its authority being the package name plus a suffix.
            // Older versions pass the file URI directly.
            if(Build.VERSION.SDK_INT >= 24){
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + XorTextUtil.xorTransform(""), new File(destPath));
                intent.setDataAndType(uri, mimeType);
            } else {
                intent.setDataAndType(Uri.fromFile(new File(destPath)), mimeType);
            }
            // If no app handles the intent, startActivity throws, and the catch below only logs
            // it.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
