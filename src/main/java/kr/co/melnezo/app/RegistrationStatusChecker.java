/*
 * Writes a debug log entry, then ends the scan on the held ScanActivity through
 * ScanActivity.finishScan, in that order each time run is called.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

public class RegistrationStatusChecker implements Runnable {
    public final ScanActivity holder;

    public RegistrationStatusChecker(ScanActivity scanController) {
        this.holder = scanController;
    }

    public void run() {
        AppLog.logDebug(CheckRegisteredStatusResponseContext.decodeXor(""), FaceprintLoader.decodeText(""));
        ScanActivity.finishScan(this.holder);
    }
}
