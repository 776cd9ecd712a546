// Stand-in for the ZXing Barcode Scanner app's classes (com.google.zxing.client.android), which no library on a registry holds.
// The capture screen, with only the members that the app's capture pieces call: its handler, its viewfinder and
// count-down text, redrawing the viewfinder, and handing a decoded result back to the caller (RESULT_OK, Intents.Scan extras).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.Result;

public class CaptureActivity extends Activity {
    public Handler handler;
    private ViewfinderView viewfinderView;
    private TextView countDownView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        viewfinderView = new ViewfinderView(this, null);
        countDownView = new TextView(this);
        layout.addView(viewfinderView);
        layout.addView(countDownView);
        setContentView(layout);
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView iIiIIiiiii() {
        return viewfinderView;
    }

    public static TextView iIiIIiiiii(CaptureActivity activity) {
        return activity.countDownView;
    }

    public void IiiiIiIIII() {
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
    }

    public void IiiiIiIIII(Result rawResult, Bitmap barcode) {
        Intent intent = new Intent(getIntent() == null ? null : getIntent().getAction());
        intent.putExtra(Intents.Scan.RESULT, rawResult.getText());
        intent.putExtra(Intents.Scan.RESULT_FORMAT, rawResult.getBarcodeFormat().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
