/*
 * Drives the countdown for automatic capture in the recognition camera activity. On each tick it
 * may update a progress text on the UI thread. The first time the camera is ready, it asks for one
 * preview frame through a one-shot callback, and the captureStarted flag keeps that request from
 * repeating. When the timer finishes, it raises the retry count and shows a retry dialog for the
 * first three rounds, then closes the activity.
 */
package kr.co.melnezo.app;

import android.hardware.Camera;

import com.norvivan.finocr.common.LogUtil;
import com.norvivan.finocr.common.ThreadHelper;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraActivity;

public class RecogCameraTimer extends ThreadHelper {
    public final RecogCameraActivity activity;
    public Camera.PreviewCallback previewCallback = new JpegPreviewCallback(this);
    private boolean captureStarted = false;

    public RecogCameraTimer(RecogCameraActivity activity) {
        super(activity, activity.waitTime, activity.retrytime + activity.waitTime);
        this.activity = activity;
    }

    @Override
    public void stop()
    {
        // The surface is hidden on the UI thread only in auto-capture mode, and this is queued
        // before the parent stops the timer.
        if(activity.autoCapture)
            activity.runOnUiThread(new SurfaceHider(this));

        super.stop();
    }

    public boolean isCaptureStarted() {
        return captureStarted;
    }

    public void setCaptureStarted(boolean captureStarted) {
        this.captureStarted = captureStarted;
    }

    @Override
    public void setOnTimer(long millisUntilFinished) {
        Logger2.log(PayloadInfo.decodeText(""), ResultDataContext.decodeXor("") + millisUntilFinished);

        try
        {
            if(this.activity.showTimer && this.activity.autoCapture)
                this.activity.runOnUiThread(new ProgressTextUpdater(this, millisUntilFinished));

            // Returns early until both the surface and its camera exist, and after the first
            // capture request. This means only one one-shot callback is registered unless the flag
            // is reset.
            if(this.activity.mSurface == null || this.activity.mSurface.mCamera == null || isCaptureStarted())
                return;

            // The flag is set even when autoCapture is false, so later ticks return early and no
            // capture is ever requested in that mode.
            setCaptureStarted(true);
            if(this.activity.autoCapture) {
                LogUtil.d(RecogCameraActivity.TAG, PayloadInfo.decodeText(""));
                this.activity.mSurface.mCamera.setOneShotPreviewCallback(previewCallback);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnFinish() {
        this.activity.isHome = true;
        super.setOnFinish();

        String title = "";
        // Example: a retryCount of 0, 1 or 2 picks the matching step message; at 3 or more the
        // title stays empty and the activity finishes instead of asking again.
        if (this.activity.retryCount == 0) {
            title = activity.getString(R.string.dialog_step0_recognition);
        } else if (this.activity.retryCount == 1) {
            title = activity.getString(R.string.dialog_step1_recognition);
        } else if (this.activity.retryCount == 2) {
            title = activity.getString(R.string.dialog_step2_recognition);
        }

        // Incremented before the dialog is shown, so the next finish uses the next step's message.
        this.activity.retryCount++;

        if (title.length() > 0) {
            WebViewHelper.createDialogWithExtra(activity,
                    this.activity.getString(R.string.dialog_default_title),
                    title,
                    this.activity.getString(R.string.auto_shoot_continue),
                    this.activity.getString(R.string.manual_shoot),
                    false,
                    new RetryDialogClickListener(this));
        } else {
            activity.finish();
        }
    }
}
