/*
 * Screen for working with a selected certificate: onCreate inflates the layout, fills a status
 * label, finds the PIN and password fields, and takes the certificate from CertSelection. The
 * confirm button gets a NoOpClickListener2 tied to this activity. showMessageDialog builds an
 * alert through DialogHelper whose positive button dismisses it, and keeps it in the dialog field
 * for onDestroy.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.crypto.KSHmacSha;
import com.dalleria.crypto.KSPem;
import com.dalleria.crypto.KSSha2;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;

public final class CertSelectActivity extends Activity
{

	byte signedBytes[];
	byte certBytes[];
	Button confirmButton;
	TextView statusText;
	EditText pinField;
	EditText passwordField;
	int selectedIndex;
	RSKSWCertificate cert;
	String message;
	String title;
	AlertDialog dialog;

	public CertSelectActivity()
	{
		selectedIndex = 0;
		cert = null;
		title = "";
		message = "";
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismissing a dialog that is still on screen avoids leaking its window once the activity
		// is gone.
		if (dialog != null)
		{
			dialog.dismiss();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// A window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(1);
		setContentView(kr.co.evbeno.dgbb.R.layout.cert_select_activity);
		statusText = (TextView)findViewById(0x7f030071);
		statusText.setText(KSHmacSha.decodeString(""));
		pinField = (EditText)findViewById(0x7f030070);
		passwordField = (EditText)findViewById(0x7f03006f);
		// A decoding failure is ignored and leaves signedBytes null.
		try
		{
			signedBytes = KSPem.decode(message);
		}
		catch (RSKSWException exception) { }
		cert = CertSelection.getSelectedCert();
		confirmButton = (Button)findViewById(0x7f03006e);
		confirmButton.setOnClickListener(new NoOpClickListener2(this));
	}

	private void showMessageDialog(String s, String s1)
	{
		DialogHelper dialoghelper = new DialogHelper(this, s, s1);
		android.app.AlertDialog.Builder builder = dialoghelper.getAlertDialog();
		builder.setPositiveButton(KSSha2.decodeString(""), new DismissDialogListener(this));
		dialog = builder.create();
		dialog.show();
	}
}
