/*
 * Shows the fields of the certificate last stored in CertSelection on a detail screen. onCreate
 * fetches that certificate, re-parses its certificate bytes into a new RSKSWCertificate, and
 * copies version, serial number, signature algorithm, issuer, subject and validity dates into text
 * views. If parsing fails it posts message 1 to its handler and leaves the views unfilled;
 * showErrorDialog builds a non-cancelable alert whose message joins two caller strings between
 * decoded labels.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;

public final class CertDetailActivity extends Activity {
    /**
     * Parsed from selectedCert's getKmCertData bytes; it is the source of every displayed field.
     */
    RSKSWCertificate parsedCert;
    /**
     * Receives message 1 when parsing fails in onCreate.
     */
    Handler handler = new DetailResultHandler(this);
    int flags;
    RSKSWCertificate selectedCert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(kr.co.evbeno.dgbb.R.layout.cert_detail_activity);

        // Depends on a list screen having called CertSelection.setSelectedCert before this
        // activity started.
        selectedCert = CertSelection.getSelectedCert();
        
        try {
            // The second argument is passed as null; a parse error is caught below rather than
            // crashing onCreate.
            parsedCert = new RSKSWCertificate(selectedCert.getKmCertData(), null);
        } catch (RSKSWException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(1));
            // Returning here skips every setText call, since parsedCert is unset on this path.
            return;
        }
        ((TextView) findViewById(2130903209)).setText(parsedCert.getVersion());
        ((TextView) findViewById(2130903207)).setText(parsedCert.getSerialNumber());
        ((TextView) findViewById(2130903203)).setText(parsedCert.getSignatureAlgorithm());
        ((TextView) findViewById(2130903206)).setText(parsedCert.getIssuerDn());
        ((TextView) findViewById(2130903208)).setText(parsedCert.getSubjectDn());
        ((TextView) findViewById(2130903204)).setText(parsedCert.getNotBefore());
        ((TextView) findViewById(2130903202)).setText(parsedCert.getNotAfter());
    }

    final void showErrorDialog(String str, String str2) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String str3 = "";
        // The message is built as decoded prefix, then str, then a decoded separator, then str2;
        // setCancelable(false) means only the positive button, whose listener is
        // NoOpClickListener, closes it.
        builder.setMessage(new StringBuilder().insert(0, DialogHelper.decode(str3)).append(str).append(KSBigInt.decode(str3)).append(str2).toString()).setCancelable(false).setPositiveButton(DialogHelper.decode(str3), new NoOpClickListener(this));
        AlertDialog create = builder.create();
        create.setTitle(KSBigInt.decode(str3));
        create.setIcon(android.R.drawable.ic_dialog_alert);
        create.show();
    }

}
