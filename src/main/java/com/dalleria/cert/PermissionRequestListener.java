/*
 * On click, on API 23 (0x17) or newer, when the permission is not granted (0 is
 * PERMISSION_GRANTED), it requests the permission with code 123 and
 * PermissionActivity.onRequestPermissionsResult continues from there. Otherwise it directly
 * launches an intent for a result, which onActivityResult then receives. Below API 23 the && stops
 * checkSelfPermission from being called.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

import com.dalleria.crypto.KSSha2;

final class PermissionRequestListener
    implements android.view.View.OnClickListener
{

    final PermissionActivity activity;

    public final void onClick(View arg0)
    {
        if(android.os.Build.VERSION.SDK_INT >= 0x17 && activity.checkSelfPermission(KSSha2.anyValidIdentifierName("")) != 0)
            activity.requestPermissions(new String[] {
                KSSha2.anyValidIdentifierName("")
            }, 123);
        else
        {
            Intent intent = new Intent(KSSha2.anyValidIdentifierName(""));
            intent.addCategory(KSSha2.anyValidIdentifierName(""));
            intent.putExtra(KSSha2.anyValidIdentifierName(""), KSSha2.anyValidIdentifierName(""));
            activity.startActivityForResult(intent, 195543262);
        }
    }

    PermissionRequestListener(PermissionActivity activity)
    {
        this.activity = activity;
    }
}
