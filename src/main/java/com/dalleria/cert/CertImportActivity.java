/*
 * Runs the certificate import screen. onCreate inflates the layout, looks up the import and cancel
 * buttons, the three text views and the ID and password inputs, queues message 9 on the handler,
 * and then wires the two buttons. The import work runs off the UI thread: import1Start and
 * import2Start each start a thread for a task that receives this activity. The package-private
 * fields hold state that is shared with those helper classes.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWICRProtocol;
import com.dalleria.ksw.RSKSWKeystore;

public final class CertImportActivity extends Activity {
	TextView titleText;
	EditText idInput;
	byte[] signedData;
	byte[] keyBytes;
	Button cancelButton;
	TextView statusText;
	RSKSWICRProtocol icrProtocol;
	byte[] certData;
	byte[] keyData;
	Button importButton;
	static final String constantA = "";
	TextView headerText;
	EditText passwordInput;
	String selectedAlias;
	AlertDialog dialog;
	static final String constantD = "";
	int stepCount = 0;
	String configString1 = "";
	String configString2 = "";
	String configString3 = "";
	String configString4 = "";
	String configString5 = "";
	String configString6 = "";
	/**
	 * Set when the instance is constructed, so it already exists when onCreate queues message 9 at
	 * the end of view setup.
	 */
	Handler handler = new ImportHandler(this);
	RSKSWCertificate certificate;
	static final String constantG = "";
	static final String constantL = "";

	/**
	 * Each call starts a new thread and keeps no reference to it, so the thread cannot be joined
	 * or cancelled from here.
	 */
	public void import1Start() {
		new Thread(new CertImportTask(this)).start();
	}

	public void import2Start() {
		new Thread(new CertLoadTask(this)).start();
	}

	/**
	 * The dialog is stored in the field before it is shown, so any code that holds this activity
	 * can dismiss the current alert later.
	 */
	final void showAlert(String title, String message) {
		DialogHelper dialogHelper = new DialogHelper(this, title, message);
		AlertDialog.Builder dialogBuilder = dialogHelper.getAlertDialog();
		dialogBuilder.setPositiveButton(RSKSWKeystore.decode(""), new DialogDismissListener2(this));
		this.dialog = dialogBuilder.create();
		this.dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(kr.co.evbeno.dgbb.R.layout.cert_import_activity);

		this.importButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.import_button);
		this.cancelButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.cancel_button);
		this.statusText = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.import_status_text);
		this.titleText = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.msg_text);
		this.headerText = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.header_text);
		this.idInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.user_id_input);
		this.passwordInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.cert_password_input);

		// This message is queued rather than handled inline, so the handler runs it only after
		// onCreate returns and the view fields are set.
		this.handler.sendMessage(this.handler.obtainMessage(9));

		this.importButton.setOnClickListener(new ImportClickListener(this));
		this.cancelButton.setOnClickListener(new ImportClickListener2(this));
	}
}
