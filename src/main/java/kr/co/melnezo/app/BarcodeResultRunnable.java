/*
 * Carries a scan result as a Runnable, so that running it later passes the owning ScanActivity,
 * the BarcodeResult and the fromUser flag to ScanActivity.deliverResult unchanged.
 */
package kr.co.melnezo.app;

import com.journeyapps.barcodescanner.BarcodeResult;

public class BarcodeResultRunnable implements Runnable {
    public final ScanActivity owner;
    public final BarcodeResult result;
    public final boolean fromUser;

    public BarcodeResultRunnable(ScanActivity scanActivity, BarcodeResult barcodeResult, boolean fromUser) {
        this.owner = scanActivity;
        this.result = barcodeResult;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        ScanActivity.deliverResult(this.owner, this.result, this.fromUser);
    }
}
