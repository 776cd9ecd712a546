/*
 * Scan screen that hosts a BarCodeView and hands scanning to a ScanActivity controller built in
 * onCreate. onResume, onPause, onDestroy and onSaveInstanceState each forward to that controller.
 * onCreate also sets the scan mode from an int extra and labels both buttons from cached strings,
 * and both buttons share one click listener. The direct-input button stays hidden unless the
 * intent meets three conditions; then it is shown and a countdown starts. Key presses go to the
 * BarCodeView first.
 */
package kr.co.evbeno.dgbb.comm.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.QRCodeCountdownTimer;
import kr.co.melnezo.app.QrScanClickListener;
import kr.co.melnezo.app.ScanActivity;

public class QRCodeScanActivity extends Activity {

    private static final String TAG = QRCodeScanActivity.class.getSimpleName();

    public static final String EXTRA_MODE_VALUE = CertManager.xorString("");
    public static final String EXTRA_TIMEOUT_KEY = LogUtil2.xorDecode("");

    private Context activityContext;
    private BarCodeView barCodeView;

    public ScanActivity scanController;

    public Button cancelButton;

    public Button directInputButton;

    private CountDownTimer countDownTimer;
    /**
     * Holds the int extra given to setScanMode; the countdown length is read separately.
     */
    private int timeoutValue;

    /**
     * The steps run in order: setContentView must come before the findViewById calls, and the
     * controller is built only after the BarCodeView is found. onCreateScan then runs before
     * setScanMode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        logMessage(CertManager.xorString(""));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan);
        activityContext = this;
        barCodeView = (BarCodeView) findViewById(R.id.qrcode_scanner);
        scanController = new ScanActivity(this, barCodeView);

        // create scan
        scanController.onCreateScan(this.getIntent(), savedInstanceState);

        // A missing extra yields 0, which is still passed to setScanMode.
        timeoutValue = this.getIntent().getIntExtra(LogUtil2.xorDecode(""), 0);
        scanController.setScanMode(timeoutValue);

        cancelButton = (Button) findViewById(R.id.qrCodeActivity_btnCancel);
        cancelButton.setText(AppUtils.readCachedString(CertManager.xorString("")));
        cancelButton.setOnClickListener(clickListener);

        directInputButton = (Button) findViewById(R.id.qrCodeActivity_btnDirectInput);
        directInputButton.setText(AppUtils.readCachedString(LogUtil2.xorDecode("")));
        directInputButton.setOnClickListener(clickListener);

        directInputButton.setVisibility(View.GONE);

        // All three checks must pass. equals is called on the decoded constant, so a missing
        // string extra gives false instead of throwing.
        if(this.getIntent().hasExtra(CertManager.xorString("")) &&
                this.getIntent().hasExtra(LogUtil2.xorDecode("")) &&
                CertManager.xorString("").equals(this.getIntent().getStringExtra(LogUtil2.xorDecode("")))) {
            Util.logcat(TAG, CertManager.xorString(""));

            directInputButton.setVisibility(View.VISIBLE);

            // 타이머 설정
            int timeout = this.getIntent().getIntExtra(LogUtil2.xorDecode(""), 60);
            // The extra is in seconds and the timer takes milliseconds. The default 60 gives
            // 60000, and 30 gives 30000.
            startCountDown(timeout * 1000);
        }
    }

    /**
     * 타이머
     *
     * @param timeout
     */
    public void startCountDown(int timeout) {
        // The timer runs for the given milliseconds and ticks every 1000 ms. Each call puts a new
        // timer in the field, so the field holds only the latest one.
        countDownTimer = new QRCodeCountdownTimer(this, timeout, 1000L);
        countDownTimer.start();
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so this listener
     * already exists when the buttons are wired.
     */
    private View.OnClickListener clickListener = new QrScanClickListener(this);

    private boolean hasRequiredFeature() {
        return getPackageManager().hasSystemFeature(CertManager.xorString(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        scanController.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanController.onPause();
    }

    @Override
    public void onDestroy() {
        // The controller is torn down before super.onDestroy.
        scanController.onDestroyScan();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The controller writes its state into the same bundle after the framework has saved its
        // own.
        super.onSaveInstanceState(outState);
        scanController.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BarCodeView consumes volume, focus and camera keys. Only keys it does not consume reach
        // the activity's default handling.
        return barCodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private void logMessage(String msg) {
        Util.logcat(this.getClass().getSimpleName(), msg);
    }

    private void logError(String msg, Exception ex) {
        Logger2.log(this.getClass().getSimpleName(), msg, ex);
    }
}
