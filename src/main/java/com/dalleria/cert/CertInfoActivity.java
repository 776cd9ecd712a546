/*
 * Shows the certificate held in CertSelection, wires the confirm and cancel buttons to click
 * listeners and can show a one-button alert dialog. onCreate reads the shared selection only once,
 * so a later change in CertSelection is not seen until the activity is created again. showDialog
 * stores the created dialog in a field so the close listener, built with this activity, can reach
 * it.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.crypto.KSHmacSha;
import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWCertificate;

import kr.co.evbeno.dgbb.R;

public final 
class CertInfoActivity extends Activity{

	TextView titleView;
	TextView subjectView;
	TextView issuerView;
	TextView expiryView;

	Button cancelButton;
	Button confirmButton;
	
	RSKSWCertificate selectedCert;
	
	AlertDialog dialog;
	
	int state=0;
	Handler handler;

    public void onCreate(Bundle bundle)
    {

        super.onCreate(bundle);
        // Window features must be requested before setContentView, otherwise Android throws at
        // this call.
        requestWindowFeature(1);
        setContentView(R.layout.cert_info_activity);
        // Holds null if nothing has been stored in CertSelection yet.
        selectedCert = CertSelection.getSelectedCert();
        titleView = (TextView)findViewById(2130903126);
        titleView.setText(KSHmacSha.anyValidIdentifierName(""));
        // Cast to EditText while the fields are typed TextView, so the layout must have EditText
        // views at these ids or a ClassCastException is thrown here.
        subjectView = (EditText)findViewById(2130903120);
        issuerView = (EditText)findViewById(2130903121);
        expiryView = (EditText)findViewById(2130903122);
        confirmButton = (Button)findViewById(2130903119);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton = (Button)findViewById(2130903118);
        cancelButton.setOnClickListener(new ConfirmClickListener(this));
    }

    final void showDialog(String s, String s1)
    {
        // DialogHelper supplies a builder already filled with the two strings; only the positive
        // button is added here.
        AlertDialog.Builder builder = (new DialogHelper(this, s, s1)).getAlertDialog();
        builder.setPositiveButton(KSPkcs1PublicKey.anyValidIdentifierName(""), new CloseDialogListener2(this));
        dialog = builder.create();
        dialog.show();
    }
}
