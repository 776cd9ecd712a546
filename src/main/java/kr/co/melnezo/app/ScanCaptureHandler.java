/*
 * UI-thread handler that drives a barcode scan loop with a separate BarcodeDecodeThread. The
 * constructor starts that thread and the camera preview, then requests the first frame. State
 * moves from SUCCESS to PREVIEW when a frame is requested, back to SUCCESS on a decoded result,
 * and to DONE in quitSynchronously. Messages are dispatched by their R.id value, and
 * restart_preview begins another frame request. quitSynchronously must be called to stop the
 * thread and the preview.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;

import java.util.Vector;

import kr.co.evbeno.dgbb.R;

public final class ScanCaptureHandler extends Handler {
    private static final String TAG = "";
    private final CaptureActivity activity;
    private final BarcodeDecodeThread decodeThread;
    private DecodeState state;

    public ScanCaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        this.decodeThread = new BarcodeDecodeThread(activity, decodeFormats, characterSet, new ViewfinderResultPointCallback(activity.iIiIIiiiii()));
        this.decodeThread.start();
        // State starts at SUCCESS so that the guard in restartPreviewAndDecode passes on the call
        // below.
        this.state = DecodeState.SUCCESS;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        int i = message.what;
        if (i == R.id.auto_focus) {
            // Autofocus is re-armed only while in PREVIEW, so the focus loop stops after a success
            // or a quit.
            if (this.state == DecodeState.PREVIEW) {
                CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (i == R.id.decode_failed) {
            // A failed decode immediately requests another frame for the decode thread, keeping
            // the scan running until success or quit.
            this.state = DecodeState.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(this.decodeThread.getHandler(), R.id.decode);
        } else if (i == R.id.decode_succeeded) {
            Logger2.log(TAG, ResultHandlerFactory.decodeString(""));
            this.state = DecodeState.SUCCESS;
            Bundle bundle = message.getData();
            // A message without a data bundle passes a null bitmap to the activity.
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(KeyStringDecoder.xorDecode(""));
            this.activity.IiiiIiIIII((Result) message.obj, barcode);
        } else if (i == R.id.launch_product_query) {
            Logger2.log(TAG, KeyStringDecoder.xorDecode(""));
            String url = (String) message.obj;
            Intent intent = new Intent(ResultHandlerFactory.decodeString(""), Uri.parse(url));
            // 524288 is Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET (0x80000).
            intent.addFlags(524288);
            this.activity.startActivity(intent);
        } else if (i == R.id.restart_preview) {
            Logger2.log(TAG, KeyStringDecoder.xorDecode(""));
            restartPreviewAndDecode();
        } else if (i == R.id.return_scan_result) {
            Logger2.log(TAG, ResultHandlerFactory.decodeString(""));
            // -1 is Activity.RESULT_OK, and the intent from the message becomes the scan result.
            this.activity.setResult(-1, (Intent) message.obj);
            this.activity.finish();
        }
    }

    public void quitSynchronously() {
        // DONE is set first, so an auto_focus message arriving now no longer re-arms focus.
        this.state = DecodeState.DONE;
        CameraManager.getInstance().stopPreview();
        Message.obtain(this.decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits for the decode thread to end after the quit message; an interruption just ends
            // the wait early.
            this.decodeThread.join();
        } catch (InterruptedException e) {
        }
        // Drops result messages the decode thread may have posted before quitting, so none are
        // handled after shutdown.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Acts only from SUCCESS, so a restart while a frame is already pending does not request a
        // second one.
        if (this.state == DecodeState.SUCCESS) {
            this.state = DecodeState.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(this.decodeThread.getHandler(), R.id.decode);
            CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            this.activity.IiiiIiIIII();
        }
    }
}
