package kr.co.evbeno.dgbb.untact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The non-face-to-face ID-card check: the camera permission, the app's ID-card camera behind the OCR engine's
 * licence, and the answers of the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMCallNoneNcnActivityTest {

    /** The check and the camera that it opened; the camera screen has been created. */
    private static ActivityController<RecogCameraActivity> openCamera(Class<? extends EBZSMCallNoneNcnActivity> type,
            EBZSMCallNoneNcnActivity[] check) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        check[0] = Robolectric.buildActivity(type).setup().get();
        Intent camera = shadowOf(check[0]).getNextStartedActivity();
        assertEquals(RecogCameraActivity.class.getName(), camera.getComponent().getClassName());
        return Robolectric.buildActivity(RecogCameraActivity.class, camera).setup();
    }

    @Test
    public void checkEndsCancelledWhenEngineRefusesLicence() {
        // the camera for Android 8 answers through its own listener, to the same end
        for (Class<? extends EBZSMCallNoneNcnActivity> type
                : java.util.Arrays.asList(EBZSMCallNoneNcnActivity.class, EBZSMCallNoneNcnActivityFor8.class)) {
            EBZSMCallNoneNcnActivity[] check = new EBZSMCallNoneNcnActivity[1];
            ActivityController<RecogCameraActivity> camera = openCamera(type, check);
            // the engine's data is in place, but this build holds no licence for it: the camera closes before any
            // frame is read
            assertTrue(new java.io.File(camera.get().getFilesDir(), "han2.rec").length() > 0);
            assertTrue(camera.get().isFinishing());
            assertEquals(null, camera.get().mainThread);
            camera.pause().stop().destroy();
            assertTrue(check[0].isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(check[0]).getResultCode());
            assertEquals(0, check[0].mRequestJob);
        }
    }

    @Test
    public void resultScreenReshootOpensCameraAgainAndOtherAnswersEndCheck() {
        EBZSMCallNoneNcnActivity[] check = new EBZSMCallNoneNcnActivity[1];
        openCamera(EBZSMCallNoneNcnActivity.class, check);
        check[0].onActivityResult(4, Activity.RESULT_FIRST_USER, null);
        assertEquals(RecogCameraActivity.class.getName(),
                shadowOf(check[0]).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!check[0].isFinishing());
        // another screen's answer is not the result screen's
        check[0].onActivityResult(133, Activity.RESULT_OK, null);
        assertTrue(!check[0].isFinishing());
        check[0].onActivityResult(4, Activity.RESULT_OK, null);
        assertTrue(check[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check[0]).getResultCode());
    }

    @Test
    public void deniedCameraOffersSettingsAndCloses() {
        // the Android 8 screen answers the dialog through its own listener, to the same end
        for (Class<? extends EBZSMCallNoneNcnActivity> type
                : java.util.Arrays.asList(EBZSMCallNoneNcnActivity.class, EBZSMCallNoneNcnActivityFor8.class)) {
            EBZSMCallNoneNcnActivity check = Robolectric.buildActivity(type).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(check).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
            // the system's permission screen opens, not the camera
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(check).getNextStartedActivity().getAction());

            check.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btn_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the settings screen's action and address are hidden strings in this build
            assertNotNull(shadowOf(check).getNextStartedActivity());
            assertTrue(check.isFinishing());
        }
    }
}
