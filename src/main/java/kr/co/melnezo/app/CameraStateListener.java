package kr.co.melnezo.app;

import com.journeyapps.barcodescanner.CameraPreview;

public class CameraStateListener implements CameraPreview.StateListener {
    public final ScanActivity owner;

    public CameraStateListener(ScanActivity owner) {
        this.owner = owner;
    }

    @Override
    public void previewSized() {
    }

    @Override
    public void previewStarted() {
        ScanActivity.setCameraReady(owner, true);
    }

    @Override
    public void previewStopped() {
        ScanActivity.setCameraReady(owner, false);
    }

    @Override
    public void cameraError(Exception error) {
        owner.showCameraErrorDialog();
    }
}
