/*
 * Restarts the camera preview whenever the preview surface changes. It stops a running preview,
 * clears the previewing flag, sets the state to 3, stores the new width and height, and restarts
 * the preview through CameraActivity's static helpers. Surface creation and destruction take no
 * action here.
 */
package kr.co.melnezo.app;

import android.view.SurfaceHolder;

public class SurfaceCallback implements SurfaceHolder.Callback {
    public final CameraActivity camera;

    public SurfaceCallback(CameraActivity cameraActivity) {
        this.camera = cameraActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        if (CameraActivity.isPreviewing(camera) && CameraActivity.getCamera(camera) != null) {
            CameraActivity.getCamera(camera).stopPreview();
        }

        CameraActivity.setPreviewing(camera, false);

        CameraActivity.setState(camera, 3);

        CameraActivity.setSurfaceSize(camera, width, height);

        CameraActivity.restartPreview(camera);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
