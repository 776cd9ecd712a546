/*
 * Dialog click handler that, on the positive button, starts an activity whose data URI ends with
 * this app's package name, then finishes the owning screen; the negative button only finishes it.
 */
package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivity;

/**
 * 확인 시 화면을 실행하고 액티비티를 종료하며, 취소 시 액티비티를 종료한다.
 */
public class LaunchAndFinishClickListener implements DialogInterface.OnClickListener {
    public final EBZSMCallNoneNcnActivity activity;

    public LaunchAndFinishClickListener(EBZSMCallNoneNcnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                Intent intent = new Intent(AuthenticatorInfoContext.decodeXor(""));
                // The URI is the TextViewWorker prefix followed directly by the package name, with
                // no separator added here.
                intent.setData(Uri.parse(TextViewWorker.xorDecode("") + activity.getPackageName()));
                // NEW_TASK makes the target start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // The fallback intent has the same kind of action but no data URI, so it is tried
                // only when the first start found no matching activity.
                Intent intent = new Intent(AuthenticatorInfoContext.decodeXor(""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This second start is not wrapped, so if it also finds no activity the exception
                // leaves onClick and finish() below is not reached.
                activity.startActivity(intent);
            }
            activity.finish();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Any other button value, such as neutral, does nothing.
            activity.finish();
        }
    }
}
