/*
 * Shows the hex hash of the first root certificate from KSCertificateLoader on screen, with a
 * finish button wired to FinishClickListener2.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalleria.crypto.KSCertificateLoader;
import com.dalleria.ksw.RSKSWCertificate;

import java.util.List;

import kr.co.evbeno.dgbb.R;

public final class CertHashActivity extends Activity {
    TextView certHashText;
    Button finishButton;

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, or Android throws.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.cert_hash_activity);
        this.certHashText = (TextView)this.findViewById(2130903205);
        this.finishButton = (Button)this.findViewById(R.id.cert_hash_finish_button);
        this.finishButton.setOnClickListener(new FinishClickListener2(this));
        // get(0) needs at least one root certificate, since an empty list throws
        // IndexOutOfBoundsException, and the cast needs RSKSWCertificate elements.
        List certificates = KSCertificateLoader.getRootCertificateList(this);
        String certHash = ((RSKSWCertificate)certificates.get(0)).getCertHashHex();
        this.certHashText.setText(certHash);
    }
}
