/*
 * Runs on a worker thread started by ProtocolStartListener: it checks the certificate password,
 * then exports the certificate and key material through the activity's ICR protocol object with a
 * 12-character number built from three fields. Outcomes go back by writing resultText and pinValue
 * on the activity and then sending a handler message whose what code (1, 2 or 3) tells the handler
 * which case happened. The fields are always written before sendMessage, so the handler reads the
 * values for this run.
 */
package com.dalleria.cert;

import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSNet;
import com.dalleria.ksw.RSKSWCertManager;

import java.util.Hashtable;

final class CertVerifyTask
    implements Runnable
{

    final ProtocolStartListener owner;

    public final void run()
    {
        Hashtable hashtable = new Hashtable();
        // The password is the nameInput text as bytes in the default charset; a false result skips
        // straight to the else branch and message 2.
        boolean flag = RSKSWCertManager.getInstance(owner.activity.getApplicationContext()).checkPassword(owner.activity.certificate, owner.activity.nameInput.getText().toString().getBytes());
        if(flag)
        {
            // Joins the three fields and trims the ends, e.g. "1234" + "5678" + "9012" gives
            // "123456789012", length 12; insert at 0 on an empty builder acts like append.
            String s1 = new StringBuilder().insert(0, owner.activity.pinFirstField.getText().toString()).append(owner.activity.pinSecondField.getText().toString()).append(owner.activity.pinThirdField.getText().toString()).toString().trim();
            // The non-short-circuit | evaluates all three tests; any empty field reports message 2
            // before the length check runs.
            if(owner.activity.pinFirstField.getText().toString().equals("") | owner.activity.pinSecondField.getText().toString().equals("") | owner.activity.pinThirdField.getText().toString().equals(""))
            {
                owner.activity.resultText = "";
                owner.activity.pinValue = "\uC778\uC99D\uBC88\uD638 \uC785\uB825\uCC3D\uC5D0 \uC785\uB825\uAC12\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.";
                owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(2));
                return;
            }
            // Length is counted after trim, so spaces inside the number still count toward the 12.
            if(s1.length() != 12)
            {
                owner.activity.resultText = "";
                owner.activity.pinValue = "\uC778\uC99D\uBC88\uD638\uAC00 12\uC790\uB9AC\uAC00 \uC544\uB2D9\uB2C8\uB2E4. ";
                owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(2));
                return;
            }
            // Blocks this worker thread until the export finishes; it uses the protocol object
            // that ProtocolStartListener assigned just before starting the thread.
            hashtable = owner.activity.icrProtocol.export1(owner.activity.certificate.getCertData(), owner.activity.certificate.getKeyData(), owner.activity.certificate.getKmCertData(), owner.activity.certificate.getKmKeyData(), s1);
            owner.activity.resultText = (String)hashtable.get(KSNet.anyValidIdentifierName(""));
            owner.activity.pinValue = (String)hashtable.get(KSHex.anyValidIdentifierName(""));
            if(owner.activity.resultText.equals("") || owner.activity.resultText.equals(""))
                owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(1));
            else
            if(owner.activity.resultText.equals(""))
                owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(3));
            else
                owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(2));
        } else
        {
            owner.activity.resultText = "";
            owner.activity.pinValue = "\uC778\uC99D\uC11C \uBE44\uBC00\uBC88\uD638\uAC00 \uD2C0\uB838\uC2B5\uB2C8\uB2E4.";
            owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(2));
        }
    }

    CertVerifyTask(ProtocolStartListener owner)
    {
        this.owner = owner;
    }
}
