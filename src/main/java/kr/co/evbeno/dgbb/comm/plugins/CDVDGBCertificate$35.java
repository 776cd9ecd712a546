/*
 * When run, shows a localized message from the outer plugin's string resources in an alert on the
 * Cordova activity. It holds only the outer plugin reference.
 */
package kr.co.evbeno.dgbb.comm.plugins;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.AlertHelper;

public class CDVDGBCertificate$35 implements Runnable {
    public final CDVDGBCertificate this$0;

    public CDVDGBCertificate$35(CDVDGBCertificate outer) {
        this$0 = outer;
    }

    @Override
    public void run() {
        String message = this$0.mContext.getString(R.string.lang_1244);
        AlertHelper.showMessage(this$0.cordova.getActivity(), message);
    }
}
