/*
 * Registration screen for the selected certificate. onCreate binds the name, ID and password
 * inputs, the message and header views, and three PIN fields. Each PIN field gets a watcher that
 * moves focus along the chain, and the submit button is wired to ProtocolStartListener. The
 * package-private fields, such as certBytes, keyBytes, pinValue, icrProtocol and resultText, hold
 * state for the helper classes that receive this activity.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.crypto.KSDer;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWICRProtocol;

public final class PinRegistrationActivity extends Activity {
	static final String emptyConstantB = "";
	static final String emptyConstantE = "";
	EditText pinFirstField;
	EditText passwordInput;
	byte[] keyBytes;
	EditText pinSecondField;
	TextView titleText;
	EditText nameInput;
	AlertDialog dialog;
	EditText idInput;
	byte[] certBytes;
	String pinValue;
	RSKSWCertificate certificate;
	TextView messageText;
	Button submitButton;
	EditText pinThirdField;
	RSKSWICRProtocol icrProtocol;
	String resultText;
	static final String emptyConstantK = "";
	/**
	 * Created when the instance is constructed, so it already exists before any listener wired in
	 * onCreate can post to it.
	 */
	Handler handler = new RegistrationResultHandler(this);

	/**
	 * The built dialog is kept in the field because DismissDialogListener2 dismisses it through
	 * this activity.
	 */
	final void showAlert(String title, String message) {
		DialogHelper dialogHelper = new DialogHelper(this, title, message);
		AlertDialog.Builder dialogBuilder = dialogHelper.getAlertDialog();
		dialogBuilder.setPositiveButton(KSDer.decode(""), new DismissDialogListener2(this));
		this.dialog = dialogBuilder.create();
		this.dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(kr.co.evbeno.dgbb.R.layout.pin_registration_activity);
		this.certificate = CertSelection.getSelectedCert();
		this.submitButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.register_button);
		this.messageText = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.msg_text);
		this.titleText = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.header_text);
		this.nameInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.user_name_input);
		this.idInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.user_id_input);
		this.passwordInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.cert_password_input);
		this.pinFirstField = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.pin_edit_1);
		// The first PIN field gets focus with the cursor at position 0, so typing starts there
		// when the screen opens.
		this.pinFirstField.requestFocus();
		this.pinFirstField.setSelection(0);
		this.pinFirstField.addTextChangedListener(new CodeFocusWatcher(this));
		this.pinSecondField = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.pin_edit_2);
		// At exactly four characters this watcher moves focus to the third PIN field.
		this.pinSecondField.addTextChangedListener(new PinLengthWatcher(this));
		this.pinThirdField = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.pin_edit_3);
		this.pinThirdField.addTextChangedListener(new PinFocusWatcher(this));
		this.submitButton.setOnClickListener(new ProtocolStartListener(this));
	}
}
