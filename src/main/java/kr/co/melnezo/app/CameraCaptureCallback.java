/*
 * Drives a still-capture sequence from camera2 capture results: partial and complete results both
 * go to one handler, which reads CameraController's numeric state and moves it forward. State 1
 * waits for autofocus to lock, then either captures at once or starts an exposure precapture.
 * States 2 and 3 follow that precapture until exposure leaves its precapture phase. State 4 is
 * then set and the still picture is taken.
 */
package kr.co.melnezo.app;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final CameraController camera;

    public CameraCaptureCallback(CameraController camera) {
        this.camera = camera;
    }
    /**
     * A missing AF state captures at once and leaves the state unchanged. Once focus locks,
     * whether focused or not, a reported AE state other than converged starts precapture, and a
     * converged or missing AE state captures.
     */
    private void processCaptureResult(CaptureResult result) {
        Integer afState;
        Integer aeState;
        switch (CameraController.getState(camera)) {
            case 1: // waiting for focus lock
                afState = result.get(CaptureResult.CONTROL_AF_STATE);
                if (afState == null) CameraController.captureStillPicture(camera);
                else if (CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                    aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState != null && CameraMetadata.CONTROL_AE_STATE_CONVERGED != aeState) {
                        CameraController.runPrecaptureSequence(camera);
                    } else {
                        // State 4 is set before capturing because the switch has no case for it,
                        // so later results cannot start a second capture.
                        CameraController.setState(camera, 4);
                        CameraController.captureStillPicture(camera);
                    }
                }
                break;
            case 2: // waiting for precapture to start
                aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // A missing AE state, or one already in precapture or flash-required, counts as
                // precapture having begun.
                if (aeState == null || aeState == CameraMetadata.CONTROL_AE_STATE_PRECAPTURE || aeState == CameraMetadata.CONTROL_AE_STATE_FLASH_REQUIRED) {
                    CameraController.setState(camera, 3);
                }
                break;
            case 3: // waiting for precapture to finish
                aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // Any AE state other than precapture, null included, ends the wait.
                if (aeState == null || aeState != CameraMetadata.CONTROL_AE_STATE_PRECAPTURE) {
                    CameraController.setState(camera, 4);
                    CameraController.captureStillPicture(camera);
                }
                break;
        }
    }

    /**
     * Partial results can advance the state before the full result arrives.
     */
    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        processCaptureResult(partialResult);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        processCaptureResult(result);
    }
}
