/*
 * Handles the result of an asynchronous lookup that returns a byte array, and uses it to decide
 * whether a certificate and key carried in an Intent may be stored. An error is shown in a dialog.
 * Otherwise the calling package is checked against the returned data, and only when that check
 * passes is a KSICRProtocol asked to save the two byte-array extras from the held Intent. Success
 * and failure each show a titled dialog whose button listener receives this callback.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.util.Log;

import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificateLoader;

import java.io.IOException;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.zenbevex.EBZSMPushZenbevex;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public class CertRegisterCallback implements Callback2<byte[]> {
    public final EBZSMPushZenbevex zenbevex;
    public final Intent intent;

    /**
     * Keeps the activity used for context, caller lookup and dialogs, and the Intent whose
     * byte-array extras are later saved.
     */
    public CertRegisterCallback(EBZSMPushZenbevex zenbevex, Intent intent) {
        this.zenbevex = zenbevex;
        this.intent = intent;
    }

    @Override
    public void onComplete(byte[] data, Exception error) {
        try {
            if (error != null) {
                // An error ends the flow here: the message is shown, and no caller check or save
                // takes place.
                DialogHelper.showMessage(this.zenbevex, error.toString(), true);
                return;
            } else if (PackageSignatureChecker.isTrustedPackage(this.zenbevex.getApplicationContext(), data, this.zenbevex.getCallingPackage())) {
                boolean flag;
                final KSICRProtocol certRouter = new KSICRProtocol(
                        DGBBioSignOnePassManager.decodeString(""), 10500);

                // getByteArrayExtra returns null when an extra is absent, and that null is passed
                // to the saver as is; the boolean it returns picks which dialog follows.
                flag = certRouter.saveCertAndKey(KSCertificateLoader.getAbsolutePath("", "",
                        this.zenbevex.getApplicationContext()),
                        this.intent.getByteArrayExtra(XorTextUtil.xorTransform("")),
                        this.intent.getByteArrayExtra(DGBBioSignOnePassManager.decodeString("")),
                        this.zenbevex.getApplicationContext());

                if (flag) {
                    AlertHelper.showTitledMessageWithButton(this.zenbevex,
                            this.zenbevex.getApplicationContext().getString(R.string.lang_1158),
                            XorTextUtil.xorTransform(""), new ResultConfirmClickListener(this));
                    return;
                }

                AlertHelper.showTitledMessageWithButton(this.zenbevex,
                        this.zenbevex.getApplicationContext().getString(R.string.lang_1158),
                        DGBBioSignOnePassManager.decodeString(""), new ResultConfirmListener(this));
                return;
            } else {
                DialogHelper.showMessage(this.zenbevex,
                        this.zenbevex.getString(R.string.message_not_registered_caller), true);
                return;
            }
        } catch (IOException e) {
            Log.e(XorTextUtil.xorTransform(""), e.toString());
        }
    }
}
