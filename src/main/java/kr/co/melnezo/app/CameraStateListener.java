package kr.co.melnezo.app;

import com.journeyapps.barcodescanner.CameraPreview;

/** The scanner's camera states: a camera error shows the scanner's camera error dialog. */
public class CameraStateListener implements CameraPreview.StateListener {
    public final ScanActivity scanner;

    public CameraStateListener(ScanActivity scanner) {
        this.scanner = scanner;
    }

    @Override
    public void previewSized() {
    }

    @Override
    public void previewStarted() {
    }

    @Override
    public void previewStopped() {
    }

    @Override
    public void cameraError(Exception error) {
        scanner.showCameraErrorDialog();
    }

    @Override
    public void cameraClosed() {
    }
}
