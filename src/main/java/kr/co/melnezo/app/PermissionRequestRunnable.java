/*
 * Checks one runtime permission on the activity held by the given interface. If it is missing, it
 * shows a long toast and requests it; if it is granted, it loads a page in that activity's web
 * view. Both branches of the rationale check do the same thing and use request code 10101, the
 * code the activity receives back in its permission result callback.
 */
package kr.co.melnezo.app;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class PermissionRequestRunnable implements Runnable
{
    public final EBZSMMainSuperActivity.AndroidInterface activityInterface;

    public PermissionRequestRunnable(EBZSMMainSuperActivity.AndroidInterface androidInterface)
    {
        this.activityInterface = androidInterface;
    }

    @Override
    public void run()
    {
        // The permission that is checked and the one that is requested come from two different
        // decoders, as separate calls.
        if(
                ContextCompat.checkSelfPermission(
                        activityInterface.activity, TextViewWorker.xorDecode("")) != PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(
                        activityInterface.activity, EncryptedPayload.decodeString("")))
            {
                Toast.makeText(activityInterface.activity.getBaseContext(), TextViewWorker.xorDecode(""),
                        Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(
                        activityInterface.activity,
                        new String[] { EncryptedPayload.decodeString("") },
                        10101);
            }
            else
            {
                Toast.makeText(activityInterface.activity.getBaseContext(), TextViewWorker.xorDecode(""),
                        Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(
                        activityInterface.activity,
                        new String[] { EncryptedPayload.decodeString("") },
                        10101);
            }
        }
        else
        {
            // Reached only when the permission is already granted; no request or toast happens on
            // this path.
            activityInterface.activity.mWebView.loadUrl(TextViewWorker.xorDecode(""));
        }
    }
}
