/*
 * Dialog click listener that finishes the activity SessionManager reports as current, whichever
 * button is pressed; the CodeReceiver given to the constructor is stored in a public field.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

import com.WellaVik.mVaccine.CodeReceiver;

public class VaccineDialogClickListener implements DialogInterface.OnClickListener {
    public final CodeReceiver receiver;

    public VaccineDialogClickListener(CodeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = SessionManager.getInstance().getCurrentActivity();
        // If SessionManager reports no current activity, this line throws NullPointerException.
        activity.finish();
    }
}
