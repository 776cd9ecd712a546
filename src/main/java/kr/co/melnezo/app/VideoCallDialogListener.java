/*
 * Dialog listener for permission prompts in the video-call screen. Its behaviour depends on the
 * request code it was built with.
 */
package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class VideoCallDialogListener implements DialogInterface.OnClickListener {
    public final EBZRNVideoCallActivity activity;
    public final int requestCode;

    public VideoCallDialogListener(EBZRNVideoCallActivity activity, int i) {
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is BUTTON_POSITIVE: open a settings screen addressed by a URI prefix plus this app's
        // package name.
        if (which == -1) {
            try {
                Intent intent = new Intent(ActionTextDecoder.decode(""));
                intent.setData(Uri.parse(DialogTextDecoder.decode("") + this.activity.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException portActivityNotFoundException) {
                portActivityNotFoundException.printStackTrace();
                Intent intent2 = new Intent(ActionTextDecoder.decode(""));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent2);
            }
            // Request code 10000 closes the call screen after either button; other codes keep it
            // open.
            if (this.requestCode == 10000) {
                this.activity.finish();
            }
        } else if (which == -2) {
            if (this.requestCode == 10000) {
                this.activity.finish();
            } else if (this.requestCode == 10002) {
                Toast.makeText(this.activity, DialogTextDecoder.decode(""), 0).show();
            }
        }
    }
}
