/*
 * Passes the outcome of a silent OnePass call to the user as a toast, through the owning
 * AuthResponseListener's service. Success shows the result text as a long toast. An error shows a
 * fixed decoded message, since onError carries no detail. The service is read from the owner at
 * each call.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;
import kr.co.evbeno.dgbb.onepass.DGBOnePassManagerForNotibank;

public class SilentResultForwarder implements DGBOnePassManagerForNotibank.OnNotibankSilentResult {
    public final AuthResponseListener owner;

    public SilentResultForwarder(AuthResponseListener authResponseListener) {
        this.owner = authResponseListener;
    }

    @Override
    public void onSuccess(String result) {
        SimpleInfoNotificationService.showServiceLongToast(this.owner.service, result);
    }

    @Override
    public void onError() {
        SimpleInfoNotificationService.showServiceToast(this.owner.service, PayloadInfo.decodeText(""));
    }
}
