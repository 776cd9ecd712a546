/*
 * Drives a barcode scanning screen for a host Activity. The constructor wires the camera state
 * listener, the inactivity timer and the beep manager. setScanMode starts decoding with
 * ScanResultCallback. deliverResult pauses scanning, beeps, and posts a BarcodeResultPoster 150 ms
 * later. finishWithResult either returns the result to the caller and finishes the activity, or
 * hands the parsed body to resultListener and resumes scanning. The static accessors let helper
 * callbacks and timer tasks read and change private state. The host must forward onResume, onPause
 * and onDestroyScan from its own lifecycle.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.WindowManager;

import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.InactivityTimer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;

import java.util.Map;
import java.util.Timer;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.qrcode.BarCodeView;
import kr.co.evbeno.dgbb.onepass.Util;

public class ScanActivity {
    /**
     * Delay in milliseconds that deliverResult waits before the result poster runs.
     */
    private static final long RESULT_DELAY_MS = 150;

    private Activity activity;
    private BarCodeView barCodeView;
    private Handler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * -1 means no orientation has been chosen yet. Otherwise it holds an ActivityInfo orientation
     * constant (0, 1, 8 or 9), which saveState keeps across recreation.
     */
    private int orientationLock = -1;
    public Timer rescanTimer;
    public int scanMode;
    /**
     * Set by onDestroyScan so that showCameraErrorDialog shows nothing once teardown has started.
     */
    private boolean finishing = false;

    private BarcodeCallback barcodeCallback = new ScanResultCallback(this);
    private StringCallback resultListener;
    public ResultCallback2 failListener;

    private boolean cameraReady = false;
    private final CameraPreview.StateListener stateListener = new CameraStateListener(this);
    /**
     * Read by RescanTask through isResultPending to decide between notifying failListener and only
     * logging.
     */
    private boolean resultPending = false;

    private static final String scanTaskKey = AppLog.xorDecode("");
    private static final String orientationKey = Notifier.decodeXorString("");

    // Accessors used by the scan callbacks and timer tasks
    public static Activity getActivity(ScanActivity scanActivity) {
        return scanActivity.activity;
    }

    public static void finishScan(ScanActivity scanActivity) {
        scanActivity.finishScan();
    }

    public static void deliverResult(ScanActivity scanActivity, BarcodeResult raw, boolean finish) {
        scanActivity.deliverResult(raw, finish);
    }

    public static void log(ScanActivity scanActivity, String log) {
        scanActivity.log(log);
    }

    public static boolean isResultPending(ScanActivity scanActivity) {
        return scanActivity.resultPending;
    }

    /**
     * Returns the value it was given, so a caller can use the assignment inside an expression.
     */
    public static boolean setCameraReady(ScanActivity scanActivity, boolean cameraReady) {
        scanActivity.cameraReady = cameraReady;
        return cameraReady;
    }

    public ScanActivity(Activity activity, BarCodeView barCodeView) {
        this.activity = activity;
        this.barCodeView = barCodeView;
        barCodeView.getBarcodeView().addStateListener(this.stateListener);
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, normally the UI thread.
        this.handler = new Handler();
        this.inactivityTimer = new InactivityTimer(activity, new RegistrationStatusChecker(this));
        this.beepManager = new BeepManager(activity);
        this.cameraReady = false;
    }

    public void setResultListener(StringCallback resultListener){
        this.resultListener = resultListener;
    }

    public void setFailListener(ResultCallback2 resultCallback){
        this.failListener = resultCallback;
    }

    public void postResult(BarcodeResult rawResult, boolean finish) {
        // Safe to call from any thread, because the work is moved onto the UI thread.
        activity.runOnUiThread(new BarcodeResultRunnable(this, rawResult, finish));
    }

    private void startRescanTimer(){
        // Cancels any earlier timer first, so only one RescanTask schedule is ever live.
        if(rescanTimer != null){
            rescanTimer.cancel();
            rescanTimer = null;
        }

        rescanTimer = new Timer();
        RescanTask rescanTask = new RescanTask(this);
        // The first run comes after 1 s, then every 2.5 s until the timer is cancelled.
        rescanTimer.schedule(rescanTask, 1000, 2500);
    }

    private void log(String log){
        Util.logcat(getClass().getSimpleName(), log);
    }

    private void deliverResult(BarcodeResult raw, boolean finish) {
        // Scanning is paused first, so the view reports no further codes during the 150 ms wait.
        barCodeView.pauseScanning();
        beepManager.playBeepSoundAndVibrate();

        handler.postDelayed(new BarcodeResultPoster(this, raw, finish), RESULT_DELAY_MS);
    }

    public void onCreateScan(Intent intent, Bundle savedInstanceState) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (savedInstanceState != null) {
            // Restores the previous instance's lock. If none was saved, the value is -1 and the
            // intent extra below decides instead.
            orientationLock = savedInstanceState.getInt(AppLog.xorDecode(""), -1);
        }

        if (orientationLock == -1) {
            // When the extra is absent, the default is to lock the orientation.
            boolean locked = intent.getBooleanExtra(Notifier.decodeXorString(""), true);
            if (locked) {
                lockOrientation();
            }
        }

        // The view is configured only by an intent whose action matches.
        if (intent != null && AppLog.xorDecode("").equals(intent.getAction())) {
            barCodeView.applyScanIntent(intent);
        }
    }

    public void lockOrientation() {
        // The lock is computed only once; later calls reapply the stored value.
        if (orientationLock == -1) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            int orientation = activity.getResources().getConfiguration().orientation;
            int lock = 0;
            // A configuration orientation of 2 is landscape and 1 is portrait. Landscape at
            // ROTATION_270 gives 8, and portrait at ROTATION_180 gives 9. Any other orientation
            // leaves the value at 0.
            if (orientation == 2) {
                lock = rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_90 ? 8 : 0;
            } else if (orientation == 1) {
                lock = rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_270 ? 9 : 1;
            }
            orientationLock = lock;
        }
        activity.setRequestedOrientation(orientationLock);
    }

    public void setScanMode(int scanMode){
        this.scanMode = scanMode;
        // Stores the mode, then starts decoding with the shared barcodeCallback.
        barCodeView.decodeSingle(barcodeCallback);
    }

    public void onResume() {
        barCodeView.resumeScanning();
        beepManager.updatePrefs();
        inactivityTimer.start();
    }

    public void onPause() {
        barCodeView.pauseScanning();
        inactivityTimer.cancel();
        beepManager.close();
    }

    public void onDestroyScan() {
        // The flag is set before cancelling anything, so a camera error raised during teardown
        // already sees it.
        finishing = true;
        inactivityTimer.cancel();
        if(rescanTimer != null){
            rescanTimer.cancel();
            rescanTimer = null;
        }
    }

    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putInt(Notifier.decodeXorString(""), orientationLock);
    }

    public static Intent buildResultIntent(BarcodeResult result) {
        Intent intent = new Intent(AppLog.xorDecode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Notifier.decodeXorString(""), result.toString());
        intent.putExtra(AppLog.xorDecode(""), result.getBarcodeFormat().toString());

        byte[] rawBytes = result.getRawBytes();
        // A null or empty raw-byte array adds no extra, so readers must cope with the value being
        // missing.
        int size = (rawBytes == null) ? 0 : rawBytes.length;
        if (size > 0) {
            intent.putExtra(Notifier.decodeXorString(""), rawBytes);
        }
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata != null) {
            Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) {
                intent.putExtra(AppLog.xorDecode(""), orientation.intValue());
            }
            String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (ecLevel != null) {
                intent.putExtra(Notifier.decodeXorString(""), ecLevel);
            }
            // Each segment is stored under the key with its index appended. Three segments, for
            // example, get the suffixes 0, 1 and 2.
            Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
            if (byteSegments != null) {
                int i = 0;
                for (byte[] byteSegment : byteSegments) {
                    intent.putExtra(new StringBuilder().insert(0, AppLog.xorDecode("")).append(i).toString(), byteSegment);
                    i++;
                }
            }
        }
        return intent;
    }

    public static ResponseData parseResultIntent(Intent intent) {
        String contents = intent.getStringExtra(Notifier.decodeXorString(""));
        String formatName = intent.getStringExtra(AppLog.xorDecode(""));
        byte[] rawBytes = intent.getByteArrayExtra(Notifier.decodeXorString(""));
        // Integer.MIN_VALUE marks an absent orientation and is mapped to null. A stored
        // orientation equal to MIN_VALUE would also read back as null.
        int intentOrientation = intent.getIntExtra(AppLog.xorDecode(""), Integer.MIN_VALUE);
        Integer orientation = (intentOrientation == Integer.MIN_VALUE) ? null : Integer.valueOf(intentOrientation);
        String errorCorrectionLevel = intent.getStringExtra(Notifier.decodeXorString(""));
        return new ResponseData(contents, formatName, rawBytes, orientation, errorCorrectionLevel);
    }


    private void finishScan(){
        activity.finish();
    }

    public void finishWithResult(BarcodeResult rawResult, boolean finish) {
        Intent intent;
        // A null result still produces an empty Intent, so both paths below have an Intent to use.
        if (rawResult != null) {
            intent = buildResultIntent(rawResult);
        } else {
            intent = new Intent();
        }

        // With no listener, the activity always finishes. RESULT_OK is set only when finish is
        // true; otherwise the activity's existing result stands.
        if(resultListener == null){
            if(finish){
                activity.setResult(Activity.RESULT_OK, intent);
            }
            finishScan();
            return;
        }

        ResponseData res = parseResultIntent(intent);
        // With a listener, the activity stays open: the body goes to the listener and scanning
        // resumes for the next code.
        if(res != null){
            resultListener.deliver(res.getBody());
        }
        barCodeView.resumeScanning();
    }

    public void showCameraErrorDialog() {
        // No dialog is shown once the activity or this scanner is shutting down.
        if (activity.isFinishing() || finishing) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getString(R.string.zxing_app_name));
        alert.setMessage(activity.getString(R.string.zxing_msg_camera_framework_bug));
        alert.setPositiveButton(R.string.zxing_button_ok, new DialogOkClickListener(this));
        alert.setOnCancelListener(new CancelListener(this));
        alert.show();
    }
}
