/*
 * Dialog button listener that asks for one runtime permission on behalf of the stored fragment.
 */
package kr.co.melnezo.app;

import android.app.Fragment;
import android.content.DialogInterface;

import androidx.legacy.app.FragmentCompat;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final ConfirmDialogFragment dialogFragment;

    public PermissionRequestListener(ConfirmDialogFragment fragment, Fragment fragment2) {
        this.dialogFragment = fragment;
        this.fragment = fragment2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any button triggers the request. The answer reaches the fragment's
        // onRequestPermissionsResult with request code 1.
        FragmentCompat.requestPermissions(this.fragment, new String[]{PermissionTextDecoder.decode("")}, 1);
    }
}
