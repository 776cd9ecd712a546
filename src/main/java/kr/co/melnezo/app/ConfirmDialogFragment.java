/*
 * Builds an OK/Cancel alert for a nested dialog fragment. OK passes this dialog and its parent
 * fragment to PermissionRequestListener, and Cancel passes them to FinishFragmentListener.
 */
package kr.co.melnezo.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;

public class ConfirmDialogFragment extends DialogFragment {
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getParentFragment returns null when this dialog is not nested, and that null then
        // reaches both listeners.
        Fragment fragment = getParentFragment();

        return new AlertDialog.Builder(getActivity())
                .setMessage(NotiBankData.decodeXorString(""))
                .setPositiveButton(android.R.string.ok, new PermissionRequestListener(this, fragment))
                .setNegativeButton(android.R.string.cancel, new FinishFragmentListener(this, fragment))
                .create();
    }
}
