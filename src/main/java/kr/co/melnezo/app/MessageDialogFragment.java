/*
 * Shows a single message in an alert dialog whose OK button gets a FinishActivityClickListener
 * built with the hosting activity. newInstance stores the message in the fragment arguments so it
 * survives fragment re-creation, and onCreateDialog reads it back under the same key.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

public class MessageDialogFragment extends DialogFragment {

    private static final String MESSAGE_KEY = ResultDataContext.decode("");

    public static MessageDialogFragment newInstance(String message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString(ViewHelper.decode(""), message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // Relies on the arguments set by newInstance; a fragment made with the bare constructor
        // has none.
        dialogBuilder.setMessage(getArguments().getString(ViewHelper.decode("")));
        dialogBuilder.setPositiveButton(android.R.string.ok, new FinishActivityClickListener(this, activity));
        return dialogBuilder.create();
    }

}
