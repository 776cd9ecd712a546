/*
 * Renews the selected certificate through a CMP key update that uses a freshly generated RSA key
 * pair. onCreate loads the selected certificate, hides the PIN, code, title and result views, and
 * wires the request and close buttons; the request button starts ExchangeTask on its own thread.
 * runExchange walks a fixed sequence of CMP steps. Every step stores its table in resultTable and
 * stops at the first non-empty one, which means that step failed. On a success status it fetches
 * the new certificate, wraps the new private key and saves both, then posts -1 to the handler.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalleria.crypto.KSCmp;
import com.dalleria.crypto.KSCrypto;
import com.dalleria.crypto.KSHmacSha;
import com.dalleria.crypto.KSPkcs8;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.crypto.KSSign;
import com.dalleria.crypto.KSW_EncDecCrypto;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class CertIssueActivity2 extends Activity {
	EditText hiddenPinInput;
	TextView hiddenTitle;
	Button secondButton;
	EditText hiddenCodeInput;
	RSKSWCertificate certificate;
	ProgressBar progressBar;
	EditText passwordInput;
	TextView statusText;
	Button confirmButton;
	/**
	 * Replaced by the table from each CMP step. An empty table means the step succeeded.
	 */
	Hashtable resultTable = new Hashtable();
	/**
	 * Both fields are filled only from the table returned by updateWithExkeypair_final, and either
	 * can be null if that table lacks the key.
	 */
	String exchangeStatus = "";
	String exchangeResult = "";
	int stepCount = 0;
	Vector entries = null;

	Handler handler = new StatusHandler(this);

	/**
	 * The message is a prefix, the status code, a separator and the result text. The dialog is not
	 * cancelable, so only its positive button (FinishDialogListener) closes it. Message 44 is
	 * queued right after show.
	 */
	final void showDialog(String statusCode, String resultMsg) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		String status = new StringBuilder().insert(0, KSW_EncDecCrypto.decode("")).append(statusCode).append(KSHmacSha.decode("")).append(resultMsg).toString();
		dialogBuilder.setMessage(status).setCancelable(false).setPositiveButton(KSW_EncDecCrypto.decode(""), new FinishDialogListener(this));
		AlertDialog dialog = dialogBuilder.create();
		dialog.setTitle(KSHmacSha.decode(""));
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();
		this.handler.sendMessage(this.handler.obtainMessage(44));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
		requestWindowFeature(1);
		setContentView(kr.co.evbeno.dgbb.R.layout.cert_issue_activity2);
		// runExchange dereferences this certificate for both its certificate and key data, so a
		// certificate must already be selected when this screen opens.
		this.certificate = CertSelection.getSelectedCert();
		this.hiddenPinInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.pin_edit_hidden_1);
		this.hiddenPinInput.setVisibility(View.INVISIBLE);
		this.hiddenCodeInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.authn_code_input);
		this.hiddenCodeInput.setVisibility(View.INVISIBLE);
		this.passwordInput = (EditText)findViewById(kr.co.evbeno.dgbb.R.id.cert_password_input_0);
		this.confirmButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.request_button2);
		this.confirmButton.setText(KSW_EncDecCrypto.decode(""));
		this.confirmButton.setOnClickListener(new RequestClickListener(this));
		this.secondButton = (Button)findViewById(kr.co.evbeno.dgbb.R.id.close_button);
		this.secondButton.setOnClickListener(new RetryClickListener(this));
		this.progressBar = (ProgressBar)findViewById(kr.co.evbeno.dgbb.R.id.progress_bar);
		this.hiddenTitle = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.msg_title);
		this.hiddenTitle.setVisibility(View.INVISIBLE);
		this.statusText = (TextView)findViewById(kr.co.evbeno.dgbb.R.id.result_text);
		this.statusText.setVisibility(View.INVISIBLE);
	}

	// CMP key update with a new RSA key pair; returns the first non-empty error table
	Hashtable runExchange() throws RSKSWException {
		// The generated key pair is left in static fields on KSCrypto, so it is read right away,
		// before any other generation can replace those values.
		KSCrypto.generateKeyPairRSA(2048);
		byte[] publicKey = KSCrypto.pubkeySeq;
		byte[] privateKey = KSCrypto.prikeySeq;

		KSCmp cmpHandler = new KSCmp();

		// Starts the update with the current certificate and the new public key; the numeric
		// arguments are passed through as given.
		this.resultTable = cmpHandler.updateWithExkeypair_init(this.certificate.getCertData(), publicKey, "", 4099, 310, 256);
		if (this.resultTable.size() != 0) {
			return this.resultTable;
		}

		RSKSWLog.e("", KSHmacSha.decode(""));
		// Message 21 is sent and its reply 22 is received before the proof of possession is built.
		this.resultTable = cmpHandler.sendPKIMessage(21);
		if (this.resultTable.size() != 0) {
			return this.resultTable;
		}

		RSKSWLog.e("", KSW_EncDecCrypto.decode(""));
		this.resultTable = cmpHandler.recvPKIMessage(22);
		if (this.resultTable.size() != 0) {
			return this.resultTable;
		}

		RSKSWLog.e("", KSHmacSha.decode(""));

		// The proof of possession is built from the new public key and signed with the new private
		// key, so the new key pair proves its own ownership.
		byte[] popSignSrc = cmpHandler.cmpPOPOSignSrc(publicKey);
		RSKSWLog.printHex(KSW_EncDecCrypto.decode(""), popSignSrc);

		byte[] popSignature = KSSign.briefSign(privateKey, popSignSrc, 20);
		RSKSWLog.printHex(KSHmacSha.decode(""), popSignature);

		cmpHandler.cmpSetPOPOSign(popSignature);

		// messages are protected with the current certificate's private key
		byte[] protectionSrc = cmpHandler.cmpPKIProtectionSrc(7);
		// The password typed by the user unlocks the current key; getBytes uses the platform
		// default charset.
		byte[] decryptedKey = new KSPkcs8Util().getDecryptedPrivateKey(this.certificate.getKeyData(), this.passwordInput.getText().toString().getBytes());

		// The same decrypted key signs both protected messages, 7 here and 19 below.
		byte[] protectionSign = KSSign.briefSign(decryptedKey, protectionSrc, 20);
		cmpHandler.cmpSetPKIProtectionSign(protectionSign, 7);

		this.resultTable = cmpHandler.sendPKIMessage(7);
		if (this.resultTable.size() != 0) {
			return this.resultTable;
		}

		this.resultTable = cmpHandler.recvPKIMessage(8);
		if (this.resultTable.size() != 0) {
			return this.resultTable;
		}

		// Message 19 is only sent; no reply is received before the final step.
		protectionSrc = cmpHandler.cmpPKIProtectionSrc(19);
		protectionSign = KSSign.briefSign(decryptedKey, protectionSrc, 20);
		cmpHandler.cmpSetPKIProtectionSign(protectionSign, 19);

		this.resultTable = cmpHandler.sendPKIMessage(19);
		if (this.resultTable.size() != 0) {
			return this.resultTable;
		}

		this.resultTable = cmpHandler.updateWithExkeypair_final();

		this.exchangeStatus = (String)this.resultTable.get(KSW_EncDecCrypto.decode(""));
		this.exchangeResult = (String)this.resultTable.get(KSHmacSha.decode(""));

		// Only a status that starts with the expected prefix leads to saving. A null status takes
		// the else branch, which still posts -1.
		if (this.exchangeStatus != null && this.exchangeStatus.startsWith(KSW_EncDecCrypto.decode(""))) {
			byte[] newCertBytes = null;
			try {
				// If the fetch throws, the exception is printed and newCertBytes stays null; that
				// null is what gets logged and passed to saveCert.
				newCertBytes = cmpHandler.getUserCertFromServer();
			} catch (RSKSWException e) {
				e.printStackTrace();
			}

			RSKSWLog.printHex(KSHmacSha.decode(""), newCertBytes);

			KSPkcs8 pkcs8Handler = new KSPkcs8();
			RSKSWLog.printHex(KSW_EncDecCrypto.decode(""), cmpHandler.random4Exkey());

			byte[] encryptedKeyInfo = pkcs8Handler.EncryptedPrivateKeyInfo(privateKey, KSHmacSha.decode("").getBytes(), cmpHandler.random4Exkey());
			RSKSWLog.printHex(KSW_EncDecCrypto.decode(""), encryptedKeyInfo);

			// An empty wrapped key returns before anything is saved, and no -1 message is posted.
			if (encryptedKeyInfo.length == 0) {
				RSKSWLog.e("", KSHmacSha.decode(""));
				return this.resultTable;
			}

			RSKSWCertManager certManager = RSKSWCertManager.getInstance(getApplicationContext());
			try {
				// The order is save, reset the CMP context, then post -1. If saveCert throws
				// IOException, the last two steps are skipped, but the table is still returned.
				certManager.saveCert(newCertBytes, encryptedKeyInfo);
				cmpHandler.cmpInitCtx();
				this.handler.sendMessage(this.handler.obtainMessage(-1));
			} catch (IOException ioException) {
				ioException.printStackTrace();
			}
		} else {
			// The handler gets the same -1 here as on a successful save, so only the returned
			// table tells the two cases apart.
			this.handler.sendMessage(this.handler.obtainMessage(-1));
		}
		return this.resultTable;
	}
}
