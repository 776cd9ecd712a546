/*
 * Android activity that shows library version details, wires six buttons to listener objects, then
 * shows a non-cancelable progress dialog and starts a background thread running an init task. On
 * API 23 or later, each resume checks one permission and requests it if missing. Library logging
 * is switched on only when that check passes. A permission result launches an explicit activity
 * for result on denial, or shows a short toast on grant. The remaining methods save a certificate
 * set, run a PIN/biometric test, and encrypt or decrypt files under external storage, logging
 * library failures instead of rethrowing them.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSHex;
import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCmp;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWFileManager;
import com.dalleria.ksw.RSKSWLibrary;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.R;

public final class MainActivity2 extends Activity {
	public static final String LOG_TAG = "";
	private final int PERMISSION_REQ_CODE = 0;
	Handler handler = new ToastResultHandler(this); // run on UI Thread
	/**
	 * Stays null until showProgressDialog runs from onCreate.
	 */
	ProgressDialog progressDialog;
	Button pinBioButton;
	Button certSaveButton;
	Button qaButton;
	Button pinTestButton;
	Button fileTestButton;
	Button progressButton;
	TextView versionText;
	/**
	 * Three hex strings are decoded to bytes and passed to the shared certificate manager. Loading
	 * mode 5 and saving mode 4 are set first so the save sees them. Any exception is only printed,
	 * so the caller cannot tell whether the save succeeded.
	 */
	private void saveCert(){
		String firstHex = KSPkcs1PublicKey.anyValidIdentifierName("");
		String secondHex = KSBigInt.anyValidIdentifierName("");
		String thirdHex = KSPkcs1PublicKey.anyValidIdentifierName("");
		RSKSWCertManager certManager = RSKSWCertManager.getInstance(getApplicationContext());
		certManager.setCertLoadingMode(5);
		certManager.setCertSavingMode(4);
		try {
			certManager.savePinBioCert(KSHex.decode(firstHex.getBytes()), KSHex.decode(secondHex.getBytes()), KSHex.decode(thirdHex.getBytes()));
		} catch (Exception e) {
			RSKSWLog.printStackTrace(e);
		}
	}

	/**
	 * A missing permission always lands in the "least" list. The optional list gets an entry only
	 * when addIfNotGranted returns false. The method returns false right after firing the request,
	 * and the outcome arrives later in onRequestPermissionsResult.
	 */
	private boolean checkPermissions() {
		List<String> listPermissionsNeededOptional = new ArrayList<String>();
		List<String> listPermissionsNeededLeast = new ArrayList<String>();

		if (!addIfNotGranted(listPermissionsNeededLeast, KSBigInt.anyValidIdentifierName("")))
			listPermissionsNeededOptional.add(KSPkcs1PublicKey.anyValidIdentifierName(""));

		if (!addIfNotGranted(listPermissionsNeededLeast, KSBigInt.anyValidIdentifierName("")))
			listPermissionsNeededOptional.add(KSPkcs1PublicKey.anyValidIdentifierName(""));

		if (listPermissionsNeededLeast.size() > 0) {
			// All missing permissions go in one request with code 0, so the result is routed to
			// the PERMISSION_REQ_CODE case.
			requestPermissions(listPermissionsNeededLeast.toArray(new String[listPermissionsNeededLeast.size()]),PERMISSION_REQ_CODE);
			return false;
		}

		return true;
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, String[] permissions, int[] grantResults) {
		
		switch(requestCode) {
		case PERMISSION_REQ_CODE:
			// Only the first result is checked, and an empty array means the request was
			// interrupted. With two permissions requested, granting the first but denying the
			// second still takes the toast branch.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(KSBigInt.anyValidIdentifierName(""));
				intent.addCategory(KSPkcs1PublicKey.anyValidIdentifierName(""));
				// An explicit package and class name make the intent target a single component.
				intent.setClassName(KSBigInt.anyValidIdentifierName(""), KSPkcs1PublicKey.anyValidIdentifierName(""));
				intent.putExtra(KSBigInt.anyValidIdentifierName(""), KSPkcs1PublicKey.anyValidIdentifierName(""));
				startActivityForResult(intent, 195543262);
			} else {
				Toast.makeText(this, KSBigInt.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	/**
	 * Returns true when the permission is granted, or when it is missing but a rationale should be
	 * shown. Returns false only when it is missing and no rationale applies, for example on a
	 * first request or after a permanent denial. The permission is added to listAllow whenever it
	 * is missing.
	 */
	private boolean addIfNotGranted(List<String> listAllow, String permission)
	{
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			listAllow.add(permission);
			if (!shouldShowRequestPermissionRationale(permission))
				return false;
		}
		return true;
	}

	/**
	 * Evaluated once, when the activity instance is constructed. Callers append suffixes directly
	 * to it without adding a separator.
	 */
	String storageDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath();

	/**
	 * Both paths are storageDir plus a suffix. A negative return code is logged with a prefix, and
	 * an RSKSWException is logged with its errorCode. The work runs on the calling thread.
	 */
	public void testFileEnc() {
		try {
			RSKSWFileManager fileManager = RSKSWFileManager.getInstance(this);
			int result = fileManager.encrypt(new StringBuilder().insert(0,
					storageDir).append(KSPkcs1PublicKey.anyValidIdentifierName("")).toString(),
					new StringBuilder().insert(0, storageDir)
							.append(KSBigInt.anyValidIdentifierName("")).toString());
			if (result < 0) {
				Log.e(LOG_TAG,
						new StringBuilder().insert(0, KSPkcs1PublicKey.anyValidIdentifierName(""))
								.append(result).toString());
			}
		} catch (RSKSWException e) {
			Log.e(LOG_TAG,
					new StringBuilder().insert(0, KSBigInt.anyValidIdentifierName(""))
							.append(e.errorCode).toString());
			e.printStackTrace();
		}
	}

	/**
	 * Same path building and error handling as testFileEnc, but calls decrypt.
	 */
	public void testFileDec() {
		try {
			RSKSWFileManager fileManager = RSKSWFileManager.getInstance(this);
			int result = fileManager.decrypt(new StringBuilder().insert(0,
					storageDir).append(KSPkcs1PublicKey.anyValidIdentifierName("")).toString(),
					new StringBuilder().insert(0, storageDir)
							.append(KSBigInt.anyValidIdentifierName("")).toString());
			if (result < 0) {
				Log.e(LOG_TAG,
						new StringBuilder().insert(0, KSPkcs1PublicKey.anyValidIdentifierName(""))
								.append(result).toString());
			}
		} catch (RSKSWException e) {
			Log.e(LOG_TAG,
					new StringBuilder().insert(0, KSBigInt.anyValidIdentifierName(""))
							.append(e.errorCode).toString());
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The SDK check short-circuits, so checkSelfPermission is only called on API 23 or later.
		// Returning early skips RSKSWLog.setFLAG, so logging stays off until a later resume finds
		// the permission granted.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(KSPkcs1PublicKey.anyValidIdentifierName("")) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(
					new String[] { KSBigInt.anyValidIdentifierName("") },
					PERMISSION_REQ_CODE);
			return;
		}
		RSKSWLog.setFLAG(true);
	}

	private void runPinBioTest(){
		RSKSWCmp cmp = new RSKSWCmp(getApplicationContext(), "", 0, 0);
		// The bio/PIN password mode is set with a null argument before the test call.
		cmp.setCertPwdModeBioPin(null);
		cmp.testPinbio(KSPkcs1PublicKey.anyValidIdentifierName(""));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity2);
		
		// Builds the library version, a separator string and the native library version. A further
		// suffix is added when the license is temporary.
		String version =
				new StringBuilder().insert(0, RSKSWUtils.getVersion())
						.append(KSBigInt.anyValidIdentifierName("")).append(new RSKSWUtils().getSOVersion()).toString();
		if( RSKSWLibrary.getInstance(this).isTempLicense() ) {
			version = new StringBuilder().insert(0, version).append(KSPkcs1PublicKey.anyValidIdentifierName("")).toString();
		}
		versionText = findViewById(R.id.versionText);
		versionText.setText(version);
		certSaveButton = findViewById(R.id.certSaveButton);
		qaButton = findViewById(R.id.qaButton);
		pinBioButton = findViewById(R.id.pinBioButton);
		pinTestButton = findViewById(R.id.pinTestButton);
		fileTestButton = findViewById(R.id.fileTestButton);
		progressButton = findViewById(R.id.progressButton);
		// Each listener receives this activity, so it can call back into it.
		certSaveButton.setOnClickListener(new OpenDetailListener(this));
		qaButton.setOnClickListener(new OpenQAClickListener(this));
		pinBioButton.setOnClickListener(new StartConfirmListener(this));
		pinTestButton.setOnClickListener(new PinTestClickListener(this));
		fileTestButton.setOnClickListener(new FileEncryptListener(this));
		progressButton.setOnClickListener(new ProgressListener(this));
		// The dialog is shown before the init thread starts, so it is already visible when
		// InitTask begins. Because it is non-cancelable, the back key does not dismiss it.
		showProgressDialog();
		new Thread(new InitTask(this)).start();
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(android.R.drawable.ic_dialog_alert);
		progressDialog.setTitle(KSBigInt.anyValidIdentifierName(""));
		progressDialog.setMessage(KSPkcs1PublicKey.anyValidIdentifierName(""));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

}
