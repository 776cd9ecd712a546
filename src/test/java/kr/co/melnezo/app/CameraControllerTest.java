package kr.co.melnezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The still-picture screen on camera2. Nothing in the app shows it, so the test hosts it in an activity; the camera
 * is Robolectric's camera2 service with one back camera, and the test hands the preview its surface as the device does.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    @Test
    public void opensCameraIntoPreviewAndTurnsPictureWithDevice() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager) host.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraController screen = new CameraController();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        TextureView preview = (TextureView) screen.getView();
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 480);
        for (int i = 0; i < 100 && CameraController.getPreviewRequest(screen) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CaptureRequest request = CameraController.getPreviewRequest(screen);
        assertNotNull(CameraController.getCaptureSession(screen));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, (int) request.get(CaptureRequest.CONTROL_AF_MODE));
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH, (int) request.get(CaptureRequest.CONTROL_AE_MODE));

        // the JPEG orientation follows the device: upright, landscape (either way), upside down
        OrientationController orientation = new OrientationController(screen, host, 3);
        int[][] turns = {{10, 0}, {270, 90}, {90, 270}, {180, 180}, {350, 0}};
        for (int[] turn : turns) {
            orientation.onOrientationChanged(turn[0]);
            assertEquals(turn[1], CameraController.getRotation(screen));
        }
    }
}
