/*
 * Forwards TextureView surface availability and size changes, with the new width and height, to
 * static handlers on the CameraController it was built with. Updates are ignored.
 */
package kr.co.melnezo.app;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {
    public final CameraController owner;

    public SurfaceTextureHandler(CameraController controller) {
        owner = controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CameraController.handleSurfaceAvailable(owner, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        CameraController.handleSurfaceSizeChanged(owner, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the TextureView to release the SurfaceTexture itself once it is
        // destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
