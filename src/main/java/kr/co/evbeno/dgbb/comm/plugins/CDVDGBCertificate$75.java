/*
 * Starts biometric certificate scraping. It creates a manager on the Cordova activity and passes
 * it the stored fingerprint certificate plus a callback. That callback gets this runnable, which
 * gives it both the certificate and the outer plugin.
 */
package kr.co.evbeno.dgbb.comm.plugins;

import com.dalleria.ksw.RSKSWCertificate;

import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public class CDVDGBCertificate$75 implements Runnable {

    public final CDVDGBCertificate this$0;
    public final RSKSWCertificate val$fingerPrintCert;

    public CDVDGBCertificate$75(CDVDGBCertificate pThis, RSKSWCertificate fingerPrintCert) {
        this$0 = pThis;
        val$fingerPrintCert = fingerPrintCert;
    }

    @Override
    public void run() {
        DGBBioSignOnePassManager biomanager =
                new DGBBioSignOnePassManager(this$0.cordova.getActivity());
        biomanager.callScrapingWithBioCert(val$fingerPrintCert, new CDVDGBCertificate$75$1(this));
    }

}
