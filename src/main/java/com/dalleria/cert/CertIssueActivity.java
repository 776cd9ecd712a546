/*
 * Issues a user certificate through a CMP exchange and stores it on the device. onCreate binds
 * name, id and PIN inputs and wires the confirm button, while keeping a second button hidden. Two
 * issue paths exist: issueCertificate drives RSKSWCmp through init, main and final steps and then
 * saves; issueWithKeypair generates an RSA key pair locally, proves possession with a signature,
 * and wraps the private key in PKCS#8 before saving. Both report progress only by posting integer
 * messages to handler, using -1 for failures, and leave errorCode and errorMessage in fields for
 * the handler side to read.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSCmp;
import com.dalleria.crypto.KSCrypto;
import com.dalleria.crypto.KSHmacSha;
import com.dalleria.crypto.KSPkcs8;
import com.dalleria.crypto.KSSign;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWChannelEncrypt;
import com.dalleria.ksw.RSKSWCmp;
import com.dalleria.ksw.RSKSWDefine;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public final class CertIssueActivity extends Activity {
    Button confirmButton;
    /**
     * Set by either issue path when a step fails, so it outlives the method that set it.
     */
    String errorCode = null;
    String errorMessage = null;
    EditText idInput;
    EditText nameInput;
    ProgressBar progressBar;
    /**
     * Replaced whole by the map returned from issueWithExKeypair; errorCode and errorMessage are
     * looked up in it.
     */
    Hashtable resultMap = new Hashtable();
    EditText pinInput;
    Button hideButton;
    RSKSWCertificate certificate;
    /**
     * Holds the last dialog built by showErrorDialog.
     */
    AlertDialog dialog = null;
    String resultText = null;
    String detailText = null;
    int step = 0;
    int status = 0;
    Vector certVector = null;
    CertHelper certHelper = null;
    RSKSWChannelEncrypt channelEncrypt = null;
    String channelData = null;
    String inputText = "";
    KSCmp ksCmp = new KSCmp();
    /**
     * Every result of the issue paths reaches the UI only through messages posted here.
     */
    Handler handler = new ProgressHandler(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or Android throws when the window
        // is already set up.
        requestWindowFeature(1);
        setContentView(kr.co.evbeno.dgbb.R.layout.cert_issue_activity);
        nameInput = (EditText) findViewById(2130903169);
        idInput = (EditText) findViewById(2130903182);
        pinInput = (EditText) findViewById(2130903060);
        confirmButton = (Button) findViewById(2130903188);
        hideButton = (Button) findViewById(2130903210);
        // Starts hidden, so only the confirm button is active on first display.
        hideButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new IssueButtonListener(this));

        progressBar = (ProgressBar) findViewById(2130903161);

    }

    final void showErrorDialog(String str, String str2) {
        Handler handler2 = handler;
        // Posts message 44 before the dialog is built, so the handler sees it ahead of the alert
        // appearing.
        handler2.sendMessage(handler2.obtainMessage(44));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String str3 = "";
        builder.setMessage(new StringBuilder().insert(0, KSHmacSha.decode(str3)).append(str).append(KSBigInt.decode(str3)).append(str2).toString()).setCancelable(false).setPositiveButton(KSHmacSha.decode(str3), new HideDialogListener(this));

        dialog = builder.create();
        dialog.setTitle(KSBigInt.decode(str3));
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.show();
    }

    private void issueCertificate(RSKSWCertManager certMgr) throws RSKSWException {
        RSKSWCmp cmp = null;
        // Loading mode 9, saving mode 8 and the null bio-PIN mode are set on the manager before
        // the RSKSWCmp is created and configured the same way.
        certMgr.setCertLoadingMode(9);
        certMgr.setCertSavingMode(8);
        certMgr.setCertPwdModeBioPin(null);
        cmp = new RSKSWCmp(this, "", 4512, 200);
        cmp.setCertPwdModeBioPin(null);

        // Inputs are trimmed first, so a field holding only spaces counts as empty in the default
        // checks below.
        String name = nameInput.getText().toString().trim();
        String id = idInput.getText().toString().trim();
        String pin = pinInput.getText().toString().trim();
        
        RSKSWLog.e("", new StringBuilder().insert(0, KSHmacSha.decode(""))
                .append(name)
                .append(KSBigInt.decode(""))
                .append(id)
                .toString());
        
        // Empty fields fall back to decoded default values; the null test cannot fire because
        // toString never returns null.
        name = (name == null || name.length() == 0) ? KSBigInt.decode("") : name;
        id = (id == null || id.length() == 0) ? KSHmacSha.decode("") : id;
        pin = (pin == null || pin.length() == 0) ? KSBigInt.decode("") : pin;
       
        int result;
        // The steps must run in order issueInit, issueMain, issueFinal; each negative result posts
        // -1 and stops the chain.
        result = cmp.issueInit(name, id, null, null, true);
        Log.e("", new StringBuilder().insert(0, KSHmacSha.decode(""))
                .append(result)
                .toString());
        if (result < 0) {
            handler.sendMessage(handler.obtainMessage(-1));
        } else {
            result = cmp.issueMain();
            Log.e("", new StringBuilder().insert(0, KSBigInt.decode(""))
                    .append(result)
                    .toString());
            if (result < 0) {
                // Only error -8799 from issueMain copies the server's message into errorMessage;
                // other negative codes leave it unchanged.
                if (result == -8799) {
                    errorMessage = cmp.cmpErrMsg();
                }
                handler.sendMessage(handler.obtainMessage(-1));
            } else {
                // The PIN is encoded with RSKSWUtils.encode mode 2 and the text's bytes, not the
                // raw PIN bytes, are handed to issueFinal as the password.
                byte[] pinPwd = RSKSWUtils.encode(pin.getBytes(), 2).getBytes();
                result = cmp.issueFinal(pinPwd, cmp.getmCert(), RSKSWDefine.RSKSWConstCertMode_BIO_PIN, new StringBuilder().insert(0, KSHmacSha.decode(""))
                        .append(name)
                        .toString());
                Log.e("", new StringBuilder().insert(0, KSBigInt.decode(""))
                        .append(result)
                        .toString());
                if (result < 0) {
                    handler.sendMessage(handler.obtainMessage(-1));
                } else {
                    // Stores the E2 value from the CMP session, then reads it back only to log it.
                    ServerConfig2.setE2(cmp.getE2(), this);
                    String e2 = ServerConfig2.getE2(this);
                    Log.e("", new StringBuilder().insert(0, KSHmacSha.decode(""))
                            .append(e2)
                            .toString());
                    try {
                        Log.e("", new StringBuilder().insert(0, KSBigInt.decode(""))
                                .append(cmp.cmpSave())
                                .toString());
                        // After saving, lists the manager's certificates and logs each subject CN;
                        // a failure here is caught together with save failures.
                        ArrayList certList = certMgr.getArrCert();
                        RSKSWLog.e("", new StringBuilder().insert(0, KSHmacSha.decode(""))
                                .append(certList.size())
                                .toString());
                        Iterator it = certList.iterator();
                        while (it.hasNext()) {
                            RSKSWCertificate nextCert = (RSKSWCertificate) it.next();
                            RSKSWLog.e("", new StringBuilder().insert(0, KSBigInt.decode(""))
                                    .append(nextCert.getSubjectCn())
                                    .toString());
                        }
                    } catch (RSKSWException rswEx) {
                        // Prefixes the library's numeric error code with a decoded label for
                        // display.
                        errorCode = new StringBuilder().insert(0, KSHmacSha.decode("")).append(rswEx.errorCode).toString();
                        RSKSWLog.printStackTrace(rswEx);
                        handler.sendMessage(handler.obtainMessage(-1));
                        return;
                    }
                    // Message 55 is posted only when every step, the save included, succeeded.
                    handler.sendMessage(handler.obtainMessage(55));
                }
            }
        }
    }

    private void issueWithKeypair() throws RSKSWException {
        String officeName = "";
        KSCmp cmp = new KSCmp();
        // Generation fills the static KSCrypto.pubkeySeq and prikeySeq, which are read right
        // after; another generation in between would change what is read.
        KSCrypto.generateKeyPairRSA(2048);

        byte[] pubKeyData = KSCrypto.pubkeySeq;
        byte[] prikey = KSCrypto.prikeySeq;
        // The proof-of-possession source is built from the public key and signed with the matching
        // private key, so the server can check the key pair belongs together.
        byte[] cmpPOPOSrc = cmp.cmpPOPOSignSrc(pubKeyData);
        RSKSWLog.printHex(KSHmacSha.decode(""), cmpPOPOSrc);
        byte[] cmpPOPOSig = KSSign.briefSign(prikey, cmpPOPOSrc, 20);
        RSKSWLog.printHex(KSBigInt.decode(""), cmpPOPOSig);

        // Unlike issueCertificate, these inputs are not trimmed, so only a truly empty field takes
        // the default.
        String cn = nameInput.getText().toString();
        String phoneNum = idInput.getText().toString();
        if (cn.length() == 0) {
            cn = KSHmacSha.decode("");
        }
        if (phoneNum.length() == 0) {
            phoneNum = KSBigInt.decode("");
        }
        resultMap = cmp.issueWithExKeypair(cn,
                phoneNum,
                officeName,
                4512,
                200,
                pubKeyData,
                cmpPOPOSig,
                256,
                1,
                getApplicationContext());

        this.errorCode = (String) this.resultMap.get(KSHmacSha.decode(""));
        this.errorMessage = (String) this.resultMap.get(KSBigInt.decode(""));

        // Any errorCode other than the expected decoded success code, including a missing one,
        // posts -1 and stops.
        if (errorCode == null || !errorCode.equals(KSHmacSha.decode(""))) {
            handler.sendMessage(handler.obtainMessage(-1));
            return;
        }
        byte[] userCert = null;
        try {
            // A fetch failure is only printed and leaves userCert null, and the flow still carries
            // on.
            userCert = cmp.getUserCertFromServer();
        } catch (RSKSWException e) {
            e.printStackTrace();
        }
        RSKSWLog.printHex(KSBigInt.decode(""), userCert);

        RSKSWLog.printHex(KSHmacSha.decode(""), cmp.random4Exkey());

        // Wraps the private key as an EncryptedPrivateKeyInfo with password bytes, a value from
        // random4Exkey, the numeric parameter 25858 and a decoded string; random4Exkey is called
        // separately for the log above and for this call.
        byte[] privateKey = new KSPkcs8(2048).EncryptedPrivateKeyInfo2(
                prikey,
                KSBigInt.decode("").getBytes(),
                cmp.random4Exkey(),
                25858,
                KSHmacSha.decode("")
        );
        RSKSWLog.printHex(KSBigInt.decode(""), privateKey);

        // An empty wrapped key ends the method with no message posted.
        if (privateKey.length == 0)
            return;

        RSKSWCertManager certMgr = RSKSWCertManager.getInstance(getApplicationContext());

        try {
            // An IOException from saving is only printed, with no message posted.
            certMgr.saveCert(userCert, privateKey);
            handler.sendMessage(handler.obtainMessage(-1));
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

}
