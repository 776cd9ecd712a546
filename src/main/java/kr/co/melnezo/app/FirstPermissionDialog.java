/*
 * Permission dialog using the app dialog style and the first-permission layout. It stores a
 * caller-supplied click listener, which the static getListener accessor exposes to other classes.
 * Its cancel button is wired to a DialogButtonClickListener built with this dialog.
 */
package kr.co.melnezo.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import kr.co.evbeno.dgbb.R;

public class FirstPermissionDialog extends Dialog {

	private Context context;
	private DialogInterface.OnClickListener listener;

	public static DialogInterface.OnClickListener getListener(FirstPermissionDialog dialog) {
		return dialog.listener;
	}

	public FirstPermissionDialog(Context context, OnClickListener listener) {
		super(context, R.style.AppDialog);
		setContentView(R.layout.dialog_permission_first);

		this.context = context;
		this.listener = listener;
        // setContentView must already have run so that findViewById can find the cancel button.
        setupCancelButton();
	}

	private void setupCancelButton() {
		findViewById(R.id.btn_FirstPermissionDialog_Cancel).setOnClickListener(new DialogButtonClickListener(this));
	}

}
