package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

public class RegistrationStatusChecker implements Runnable {
    public final ScanController holder;

    public RegistrationStatusChecker(ScanController scanController) {
        this.holder = scanController;
    }

    public void run() {
        AppLog.d(CheckRegisteredStatusResponseContext.decodeXor(""), FaceprintLoader.decodeText(""));
        ScanController.finishActivity(this.holder);
    }
}
