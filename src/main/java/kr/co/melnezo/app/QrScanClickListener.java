/*
 * Handles the two buttons on the QR scan screen. Cancel ends the screen with result 0
 * (RESULT_CANCELED). Direct input ends it with -1 (RESULT_OK) and one string extra. Any other view
 * id is ignored.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.view.View;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.qrcode.QRCodeScanActivity;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

public class QrScanClickListener implements View.OnClickListener {
    public final QRCodeScanActivity activity;

    public QrScanClickListener(QRCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrCodeActivity_btnCancel:
                activity.setResult(0);
                activity.finish();
                return;
            case R.id.qrCodeActivity_btnDirectInput:
                Intent intentSimpleResult = new Intent();
                // Returns a fixed value under the extra key rather than scanned data.
                intentSimpleResult.putExtra(IssuedCertContext.decodeXor(""), ViewHelper.unscramble(""));
                activity.setResult(-1, intentSimpleResult);
                activity.finish();
                return;
            default:
                return;
        }
    }
}
