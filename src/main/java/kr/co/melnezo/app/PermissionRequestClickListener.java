/*
 * Dialog click handler that asks for runtime permissions when the positive button (-1) is pressed
 * and finishes the intro activity for any other button. Results of the request come back to the
 * given activity's onRequestPermissionsResult under the stored requestCode. Any exception is
 * printed and replaced by an alert shown through the application context.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final EBZSMIntro eBZSMIntro;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestClickListener(EBZSMIntro eBZSMIntro, Activity activity, String[] permissions, int requestCode) {
        this.eBZSMIntro = eBZSMIntro;
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            if (-1 == i) {
                ActivityCompat.requestPermissions(this.activity, this.permissions, this.requestCode);
            } else {
                this.eBZSMIntro.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertHelper.showWithDefaultListener(this.eBZSMIntro.getApplicationContext(), "");
        }
    }
}
