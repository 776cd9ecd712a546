/*
 * Wraps a scanned barcode result as a Runnable so it can be posted for later; when run, it hands
 * the result and the continuous flag to the owning ScanActivity's finishWithResult.
 */
package kr.co.melnezo.app;

import com.journeyapps.barcodescanner.BarcodeResult;

public class BarcodeResultPoster implements Runnable {
    public final BarcodeResult result;
    public final ScanActivity owner;
    public final boolean continuous;

    public BarcodeResultPoster(ScanActivity owner, BarcodeResult result, boolean continuous) {
        this.owner = owner;
        this.result = result;
        this.continuous = continuous;
    }

    @Override
    public void run() {
        this.owner.finishWithResult(result, continuous);

    }
}
