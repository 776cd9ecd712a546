/*
 * Logs the call status it was built with, then has the video call activity's web view load a page.
 * The status appears only in the log, so every instance loads the same page whatever its status.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

import org.apache.cordova.contacts.ContactInfoDTO;

public class VideoCallTask implements Runnable {

    public final EBZRNVideoCallActivity activity;

    public final int status;

    public VideoCallTask(EBZRNVideoCallActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        LogUtil.logDebug(ContactInfoDTO.iIiIIiiiii(""),
                new StringBuilder().insert(0, NotiBankData.decode(""))
                .append(String.valueOf(this.status)).toString());
        EBZRNVideoCallActivity.getWebView(this.activity).loadPage(ContactInfoDTO.iIiIIiiiii(""));
    }
}
