/*
 * Shows the certificate picked through CertSelection, with an info text, an input field and an
 * action button whose clicks go to a PasswordCheckListener. showInfoDialog builds a one-button
 * dialog and keeps it in the dialog field.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSW_EncDecCrypto;
import com.dalleria.ksw.RSKSWCertificate;

public final class CertViewActivity extends Activity {
	AlertDialog dialog;
	RSKSWCertificate cert;
	Button actionButton;
	TextView infoText;
	EditText inputField;

	/**
	 * The dialog is stored in the field so that DismissListener2, which only holds this activity,
	 * can dismiss it later.
	 */
	final void showInfoDialog(String title, String msg) {
		AlertDialog.Builder builder = new DialogHelper(this, title, msg).getAlertDialog();
		builder.setPositiveButton(KSBigInt.decode(""), new DismissListener2(this));
		this.dialog = builder.create();
		this.dialog.show();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(1);
		setContentView(kr.co.evbeno.dgbb.R.layout.cert_view_activity);
		this.cert = CertSelection.getSelectedCert();
		this.infoText = (TextView) findViewById(2130903117);
		this.infoText.setText(KSW_EncDecCrypto.decode(""));
		this.inputField = (EditText) findViewById(2130903115);
		this.actionButton = (Button) findViewById(2130903114);
		this.actionButton.setOnClickListener(new PasswordCheckListener(this));
	}
}
