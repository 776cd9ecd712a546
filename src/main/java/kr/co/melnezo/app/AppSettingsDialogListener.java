/*
 * Handles the buttons of a dialog shown over the video call activity. The positive button starts
 * an intent built from decoded strings plus this app's package name. Both handled buttons then
 * close the activity with a cancelled result.
 */
package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final EBZRNNoneVideoCallActivity activity;

    public AppSettingsDialogListener(EBZRNNoneVideoCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other index, such
        // as the neutral button, leaves the activity open.
        if (i == -1) {
            try {
                Intent intent = new Intent(IntentStringTable.decodeString(""));
                StringBuilder sb = new StringBuilder();
                sb.insert(0, FaceprintLoader.decodeText(""));
                sb.append(this.activity.getPackageName());
                intent.setData(Uri.parse(sb.toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent intent2 = new Intent(IntentStringTable.decodeString(""));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent2);
            }
            // 0 is Activity.RESULT_CANCELED, so the caller sees a cancel whichever branch ran.
            this.activity.setResult(0);
            this.activity.finish();
        } else if (i == -2) {
            this.activity.setResult(0);
            this.activity.finish();
        }
    }
}
