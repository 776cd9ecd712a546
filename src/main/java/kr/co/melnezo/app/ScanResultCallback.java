/*
 * Barcode callback that, on the first delivered result, logs its string form, returns it to the
 * caller as an intent extra with RESULT_OK (-1), and finishes the scanning activity. Candidate
 * points shown during scanning are ignored.
 */
package kr.co.melnezo.app;

import android.content.Intent;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class ScanResultCallback implements BarcodeCallback {
    public final ScanActivity scanner;

    public ScanResultCallback(ScanActivity scanner) {
        this.scanner = scanner;
    }

    @Override // com.journeyapps.barcodescanner.BarcodeCallback
    public void barcodeResult(BarcodeResult result) {
        String resultString = result.toString();
        ScanActivity.log(this.scanner, CertManager.xorString("") + resultString);
        Intent intent = new Intent();
        // The result string is the only extra in the returned intent, so the caller reads it under
        // this key.
        intent.putExtra(AuthenticatorInfoContext.decodeXor(""), resultString);
        ScanActivity.getActivity(this.scanner).setResult(-1, intent);
        ScanActivity.getActivity(this.scanner).finish();
    }

    @Override // com.journeyapps.barcodescanner.BarcodeCallback
    public void possibleResultPoints(List<ResultPoint> list) {
    }
}
