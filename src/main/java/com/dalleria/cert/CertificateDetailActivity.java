/*
 * Shows the details of one certificate taken from CertSelection and binds each of the screen's
 * buttons to a listener object that receives this activity. onCreate fills the policy, subject,
 * issuer and expiry views and picks a status icon from isExpired. buildCertInfo, callDialogResult,
 * showDialog, returnToHome and putValue are helpers that code holding this activity can call back
 * into. The selectedCert field is the state they share: it is read once in onCreate, and the
 * helpers that use it assume it is not null. Leaving the screen starts CertListActivity and
 * finishes this one.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvetra.ks.KSBase64;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSHmacSha;
import com.dalleria.crypto.KSNet;
import com.dalleria.mvaccine.crypto.Sha1Digest;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;

import kr.co.evbeno.dgbb.R;

public final class CertificateDetailActivity extends Activity {
    /**
     * Certificate shown by this screen, copied from CertSelection in onCreate; buildCertInfo and
     * callDialogResult dereference it without a null check.
     */
    RSKSWCertificate selectedCert;
    Button buttonIssuer;
    Button buttonPublicKey;
    Button buttonValidity;
    Button buttonSerial;
    Button buttonBack;
    Button buttonFingerprint;
    Button buttonVersion;
    Button buttonSubject;
    Button buttonChangeCert;
    Button buttonCertCheck;
    Button buttonDelete;
    Button buttonCertPath;
    Button buttonRandom;
    Button buttonShare;
    TextView titleView;
    /**
     * Last dialog created by showDialog; each call overwrites the reference to the earlier one.
     */
    AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certificate_detail_activity);
        // This is read from a static shared selection, so whoever opens this activity must set
        // that selection first.
        this.selectedCert = CertSelection.getSelectedCert();
        this.buttonIssuer = (Button) findViewById(R.id.button_issuer);
        this.buttonCertPath = (Button) findViewById(R.id.button_cert_path);
        this.buttonSubject = (Button) findViewById(R.id.button_subject);
        this.buttonRandom = (Button) findViewById(R.id.button_cert_random);
        this.buttonVersion = (Button) findViewById(R.id.button_version);
        this.buttonShare = (Button) findViewById(R.id.button_share);
        this.buttonSerial = (Button) findViewById(R.id.button_serial);
        this.buttonDelete = (Button) findViewById(R.id.button_delete);
        this.buttonValidity = (Button) findViewById(R.id.button_validity);
        this.buttonFingerprint = (Button) findViewById(R.id.button_fingerprint);
        this.buttonBack = (Button) findViewById(R.id.button_back);
        this.buttonCertCheck = (Button) findViewById(R.id.button_certcheck);
        this.buttonPublicKey = (Button) findViewById(R.id.button_public_key);
        this.buttonChangeCert = (Button) findViewById(R.id.button_change_cert);
        TextView policyView = (TextView) findViewById(R.id.cert_policy);
        TextView subjectTextView = (TextView) findViewById(R.id.cert_subject);
        TextView issuerTextView = (TextView) findViewById(R.id.cert_issuer);
        TextView validityView = (TextView) findViewById(R.id.cert_validity);
        ImageView imageView = (ImageView) findViewById(R.id.cert_list_exp);
        // Returning here also skips all the listener setup below, so with no selected certificate
        // the layout shows unfilled views and no button responds.
        if (this.selectedCert == null) {
            return;
        }
        RSKSWLog.d(KSNet.decode(""), KSHmacSha.decode("") + this.selectedCert.getSubjectCn());
        // The text views and image view are null-checked, so a layout without them still loads;
        // the buttons are not checked, so every button id used above must exist in the layout.
        if (policyView != null) {
            policyView.setText(this.selectedCert.getPolicy());
        }
        if (subjectTextView != null) {
            subjectTextView.setText(this.selectedCert.getSubjectDn());
        }
        if (issuerTextView != null) {
            issuerTextView.setText(this.selectedCert.getIssuerDn());
        }
        if (validityView != null) {
            validityView.setText(this.selectedCert.getNotAfterDate());
        }
        if (imageView != null) {
            // isExpired is treated as a signed result: 0 picks presence_away, a negative value
            // presence_busy and a positive value presence_online, so the three branches cover
            // every int.
            int isExpired = this.selectedCert.isExpired();
            if (isExpired == 0) {
                imageView.setBackgroundResource(android.R.drawable.presence_away);
            } else if (isExpired < 0) {
                imageView.setBackgroundResource(android.R.drawable.presence_busy);
            } else if (isExpired > 0) {
                imageView.setBackgroundResource(android.R.drawable.presence_online);
            }
        }
        // Each listener gets a reference to this activity so it can reach the helpers below; only
        // two are kept in locals, and each of those is still bound to a single button.
        OpenUploadListener openUploadListener = new OpenUploadListener(this);
        this.buttonChangeCert.setOnClickListener(openUploadListener);
        this.buttonPublicKey.setOnClickListener(new StartCertInfoClickListener(this));
        CopyClickListener copyClickListener = new CopyClickListener(this);
        this.buttonIssuer.setOnClickListener(copyClickListener);
        this.buttonCertPath.setOnClickListener(new ShowRandomListener(this));
        this.buttonSubject.setOnClickListener(new StartExtraClickListener(this));
        this.buttonRandom.setOnClickListener(new LaunchActivityListener(this));
        this.buttonVersion.setOnClickListener(new OpenPageClickListener(this));
        this.buttonShare.setOnClickListener(new LaunchClickListener(this));
        this.buttonSerial.setOnClickListener(new ShowIssuerListener(this));
        this.buttonDelete.setOnClickListener(new OpenOptionsListener(this));
        this.buttonValidity.setOnClickListener(new EmptyViewClickListener(this));
        this.buttonFingerprint.setOnClickListener(new OpenPinActivityListener(this));
        this.buttonBack.setOnClickListener(new ShowOptionsListener(this));
        this.buttonCertCheck.setOnClickListener(new CertCheckClickListener(this));
    }

    // Builds a text listing the fields of the selected certificate.
    final String buildCertInfo() {
        // The same separator closes every line built below, so each field ends up in its own
        // segment of the result.
        String separator = KSHmacSha.decode("");
        String versionLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getVersion()).append(separator).toString();
        String signatureLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getSignatureAlgorithm()).append(separator).toString();
        String subjectCnLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getSubjectCn()).append(separator).toString();
        String subjectDnLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getSubjectDn()).append(separator).toString();
        String issuerOrgLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getIssuerOrg()).append(separator).toString();
        String issuerDnLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getIssuerDn()).append(separator).toString();
        String issuerCnLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getIssuerCn()).append(separator).toString();
        String organizationLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getIssuerOrg()).append(separator).toString();
        String notBeforeLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getNotBefore()).append(separator).toString();
        String notAfterLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getNotAfter()).append(separator).toString();
        String notAfterDateLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getNotAfterDate()).append(separator).toString();
        String expiredPrefix = KSHmacSha.decode("");
        // Only -1 selects the first text; every other value, including 0 and 1, gets the second.
        String expiredLine = this.selectedCert.isExpired() == -1
                ? new StringBuilder().append(expiredPrefix).append(KSNet.decode("")).append(separator).toString()
                : new StringBuilder().append(expiredPrefix).append(KSHmacSha.decode("")).append(separator).toString();
        int isExpired = this.selectedCert.isExpired();
        // If isExpired returns something other than 1, 0 or -1, only this prefix remains, with
        // neither a status text nor a separator after it.
        String validityLine = KSNet.decode("");
        if (isExpired == 1) {
            validityLine = new StringBuilder().append(validityLine)
                    .append(KSHmacSha.decode("")).append(separator).toString();
        } else if (isExpired == 0) {
            validityLine = new StringBuilder().append(validityLine)
                    .append(KSNet.decode("")).append(separator).toString();
        } else if (isExpired == -1) {
            validityLine = new StringBuilder().append(validityLine)
                    .append(KSHmacSha.decode("")).append(separator).toString();
        }
        String policyOidLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getPolicyOid()).append(separator).toString();
        String policyLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getPolicy()).append(separator).toString();
        this.selectedCert.getPublicKey();
        String publicKeyLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getPublicKeyHex()).append(separator).toString();
        // The vid bytes go through the same upper-case hex encoder that is used for the
        // fingerprint below.
        byte[] vid = this.selectedCert.getVid();
        String vidLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(KSHex.encodeUpper(vid)).append(separator).toString();
        String certPathLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getCertPath()).append(separator).toString();
        String keyPathLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getKeyPath()).append(separator).toString();
        String dirPathLine = new StringBuilder().append(KSNet.decode(""))
                .append(this.selectedCert.getDirPath()).append(separator).toString();
        String certHashLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getCertHashHex()).append(separator).toString();
        // The fingerprint is computed on each call from the bytes returned by getCertData, not
        // read from a stored field, so it reflects the certificate data at the time the text is
        // built.
        Sha1Digest kSSha1 = new Sha1Digest();
        byte[] digest = kSSha1.digest(this.selectedCert.getCertData());
        String fingerprintLine = new StringBuilder().append(KSNet.decode(""))
                .append(KSHex.encodeUpper(digest)).append(separator).toString();
        String serialLine = new StringBuilder().append(KSHmacSha.decode(""))
                .append(this.selectedCert.getSerialNumber()).append(separator).toString();
        // Joins the pieces into one string; the order of the appends here is the order in which
        // the lines appear in the text.
        return new StringBuilder().append(versionLine).append(signatureLine).append(subjectCnLine)
                .append(subjectDnLine).append(issuerOrgLine).append(issuerDnLine).append(issuerCnLine)
                .append(organizationLine).append(notBeforeLine).append(notAfterLine).append(notAfterDateLine)
                .append(expiredLine).append(validityLine).append(policyOidLine).append(policyLine)
                .append(publicKeyLine).append(vidLine).append(certPathLine).append(keyPathLine)
                .append(dirPathLine).append(android.R.attr.path).append(certHashLine)
                .append(fingerprintLine).append(serialLine).toString();
    }

    /**
     * Null input does nothing. Otherwise the text's bytes, in the platform default charset, are
     * passed with the selected certificate to RSKSWCertManager.getRandom. An RSKSWException from
     * the manager propagates to the caller without any dialog being shown.
     */
    public void callDialogResult(String dialogData) throws RSKSWException {
        if (dialogData != null) {
            RSKSWCertManager certManager = RSKSWCertManager.getInstance(getApplicationContext());
            byte[] random = certManager.getRandom(this.selectedCert, dialogData.getBytes());
            // A null result gets a message dialog with its own dismiss listener, and the method
            // returns before any encoding happens.
            if (random == null) {
                new AlertDialog.Builder(this).setTitle(R.bool.abc_action_bar_embed_tabs).setMessage(KSNet.decode("")).setPositiveButton(KSHmacSha.decode(""), new DialogDismissListener(this)).show();
                return;
            }
            // The same bytes are shown three ways, joined by decoded labels: hex, then the byte
            // count, then base64; for a 32-byte result the middle part is the number 32.
            String randomHex = KSHex.encodeUpper(random);
            String randomBase64 = new String(KSBase64.encode(random));
            StringBuilder sb = new StringBuilder();
            sb.append(KSNet.decode(""));
            sb.append(randomHex);
            sb.append(KSHmacSha.decode(""));
            sb.append(random.length);
            sb.append(KSNet.decode(""));
            sb.append(randomBase64);
            new AlertDialog.Builder(this).setTitle(R.bool.abc_action_bar_embed_tabs).setMessage(sb.toString()).setPositiveButton(KSHmacSha.decode(""), new DismissListener(this)).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and by default finishes this activity; returnToHome then
        // starts the list screen and calls finish, so pressing back always leads to
        // CertListActivity.
        super.onBackPressed();
        returnToHome();
    }

    final void showDialog(String message, String title) {
        // DialogHelper supplies a builder already set up with the message and title; only the
        // positive button is added here.
        DialogHelper dialogHelper = new DialogHelper(this, message, title);
        AlertDialog.Builder builder = dialogHelper.getAlertDialog();
        builder.setPositiveButton(KSNet.decode(""), new CancelDialogListener2(this));
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    final void returnToHome() {
        // Starts CertListActivity with one string extra, then finishes this screen so it does not
        // stay in the back stack.
        Intent intent = new Intent(this, CertListActivity.class);
        intent.putExtra(KSNet.decode(""), KSHmacSha.decode(""));
        startActivity(intent);
        finish();
    }

    /** Copies a value to the clipboard under the given label. */
    final void putValue(String label, String value) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever the clipboard held before; the label describes the clip
        // and is not part of the text that gets pasted.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, value));
    }
}
