package kr.co.melnezo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.InputStream;

/**
 * The picture-taking screen on android.hardware.Camera. Nothing in the app shows it, so the test hosts it in an
 * activity; the camera is Robolectric's, with a back camera whose sensor is turned 90 degrees.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private CameraActivity screen;
    private ViewGroup root;

    @Before
    public void openWithPreview() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new CameraActivity();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        root = (ViewGroup) screen.getView();
        // the device reports the preview surface
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) root.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        }
    }

    @Test
    public void shootSavesPictureAndPreviewGoesOn() throws Exception {
        Camera camera = CameraActivity.getCamera(screen);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, screen.rotation);

        root.getChildAt(2).performClick();
        for (int i = 0; i < 100 && screen.images.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.images.size());
        // portrait shot: the picture is turned 90 degrees
        assertTrue(screen.images.get(0).IIIIiiIIii);
        assertEquals(screen.imageUri, screen.images.get(0).IIIiiiiIIi);
        assertEquals(View.GONE, root.getChildAt(3).getVisibility());
        assertTrue(shadowOf(camera).isPreviewing());

        // the picture can be read back through its content uri
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        new CameraPictureCallback(screen).onPictureTaken(jpeg, camera);
        for (int i = 0; i < 100 && screen.images.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        try (InputStream in = screen.getContext().getContentResolver().openInputStream(screen.images.get(1).IIIiiiiIIi)) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void turningDeviceTurnsPictureAndShutter() {
        OrientationListener listener = new OrientationListener(screen, screen.getContext(), 3);
        listener.onOrientationChanged(270);
        assertEquals(1, CameraActivity.getOrientation(screen));
        assertEquals(0, screen.rotation);
        assertEquals(0, CameraActivity.getCamera(screen).getParameters().getInt("rotation"));
        assertEquals(90f, root.getChildAt(2).getRotation(), 0f);
        listener.onOrientationChanged(180);
        assertEquals(270, screen.rotation);
        assertEquals(180f, root.getChildAt(2).getRotation(), 0f);
    }
}
