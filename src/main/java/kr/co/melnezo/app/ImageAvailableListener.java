/*
 * When the ImageReader has a new frame, takes it and posts an ImageSaver for that image and the
 * controller's output file to the controller's handler. The saving then runs on that handler's
 * thread rather than inside this callback.
 */
package kr.co.melnezo.app;

import android.media.ImageReader;

public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final CameraController owner;

    public ImageAvailableListener(CameraController owner) {
        this.owner = owner;
    }

    public void onImageAvailable(ImageReader imageReader) {
        CameraController.getHandler(this.owner).post(new ImageSaver(imageReader.acquireNextImage(), CameraController.getOutputFile(this.owner)));
    }
}
