package kr.co.evbeno.dgbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The background scan's result reaching the intro, which started the scan screen for it: a clean device (1000) goes
 * on to the main shell, a rooted one (1200) is told so and the intro closes, a malware finding (1100) closes it. The
 * version check that leads to the scan has a hidden address, so the scan is started as its answer would start it
 * (simpleScan); the scan screen itself stops at its hidden resource names, so Android's hand-back of its result is
 * what the test gives the intro.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroScanResultTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    static EBZSMIntro introGets(int resultCode) {
        Application app = RuntimeEnvironment.getApplication();
        // an installed app is signed: the intro logs its signature's digest
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};
        EBZSMIntro intro = Robolectric.buildActivity(EBZSMIntro.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(intro).clearNextStartedActivities();
        intro.simpleScan();
        Intent scan = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(BackgroundScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(intro).clearNextStartedActivities();
        ShadowDialog.reset();

        shadowOf(intro).receiveResult(scan, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    @Test
    public void cleanScanOpensTheMainShell() throws Exception {
        EBZSMIntro intro = introGets(1000);

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(EBZSMMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        EBZSMMainActivity main = MainShellHost.start(next);
        assertNotNull(main.getCordovaWebView());
        assertFalse(main.isFinishing());
    }

    @Test
    public void rootedDeviceIsToldAndTheIntroCloses() {
        EBZSMIntro intro = introGets(1200);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void malwareFoundClosesTheIntroWithoutTheMainShell() {
        EBZSMIntro intro = introGets(1100);

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
