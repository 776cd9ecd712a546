/*
 * Click handler that uses Camera.setOneShotPreviewCallback to request just the next preview frame,
 * delivered to a PreviewFrameCropper built around this listener. Each click yields at most one
 * frame.
 */
package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraActivity;

public class OneShotCameraClickListener implements View.OnClickListener {
    public final RecogCameraActivity activity;

    public OneShotCameraClickListener(RecogCameraActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.mSurface.mCamera.setOneShotPreviewCallback(new PreviewFrameCropper(this));
    }
}
