package com.dalleria.cert;

import com.dalleria.ksw.RSKSWException;
import com.selvetra.ks.KSPkcs1PublicKey;

import java.util.Hashtable;

/**
 * First step of the certificate import: asks the relay for an authentication code, which the
 * import screen then shows.
 */
final class CertImportTask implements Runnable {

    final CertImportActivity activity;

    CertImportTask(CertImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Hashtable result = this.activity.icrProtocol.import1();
        this.activity.configString3 = (String) result.get(KSPkcs1PublicKey.decodeString(""));
        this.activity.configString2 = (String) result.get(RSKSWException.decodeString(""));
        this.activity.configString1 = String.valueOf(result.get(KSPkcs1PublicKey.anyValidIdentifierName("")));
        int what = "".equals(this.activity.configString3) ? 1 : 5;
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(what));
    }
}
