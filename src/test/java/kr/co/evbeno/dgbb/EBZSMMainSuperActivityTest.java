package kr.co.evbeno.dgbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The JavaScript bridge AndroidInterface that the shell hands its web view (its calls come on the page's thread and
 * are answered on the screen's), and the shell's own rooting check. The location permission's name and the page's answer URL are hidden ("") here.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMMainSuperActivityTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    private static EBZSMMainSuperActivity.AndroidInterface bridge(EBZSMMainActivity main) {
        return (EBZSMMainSuperActivity.AndroidInterface) shadowOf(main.mWebView).getJavascriptInterface("");
    }

    @Test
    public void theLocationCheckAnswersThePageOnceThePermissionIsGranted() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        // the permission's name is hidden (""): the host has granted it, so the bridge answers the page at once
        shadowOf(main.getApplication()).grantPermissions("");
        main.mWebView.loadUrl("about:blank");
        bridge(main).chkLocAuth();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("about:blank", shadowOf(main.mWebView).getLastLoadedUrl());

        // the answer to the screen's own request does the same
        main.mWebView.loadUrl("about:blank");
        main.onRequestPermissionsResult(EBZSMMainSuperActivity.PERMISSION_CHECK_LOC_AUTH, new String[]{""},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotEquals("about:blank", shadowOf(main.mWebView).getLastLoadedUrl());

        // denied: the page is not answered
        main.mWebView.loadUrl("about:blank");
        main.onRequestPermissionsResult(EBZSMMainSuperActivity.PERMISSION_CHECK_LOC_AUTH, new String[]{""},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("about:blank", shadowOf(main.mWebView).getLastLoadedUrl());
    }

    @Test
    public void theBankAppCallOpensTheInstalledBankApp() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        shadowOf(main).clearNextStartedActivities();
        bridge(main).goBBankApp();
        shadowOf(Looper.getMainLooper()).idle();

        // the bank app's package (a setting) is this app in this build: its launcher screen opens
        Intent launched = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.bbank_package_name), launched.getComponent().getPackageName());
        assertEquals(EBZSMIntro.class.getName(), launched.getComponent().getClassName());
    }

    @Test
    public void theRootingCheckPassesAnUnrootedDeviceAndStopsARootedOne() throws Exception {
        EBZSMMainSuperActivity.rooted = false;
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        // the check runs on its own thread and looper: an unrooted device is marked checked, with no alert
        for (int wait = 0; wait < 500 && !EBZSMMainSuperActivity.rooted; wait++) {
            Thread.sleep(20);
        }
        assertTrue(EBZSMMainSuperActivity.rooted);

        Dialog before = ShadowDialog.getLatestDialog();
        main.showRootingMessage(1);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotSame(before, alert);
        assertTrue(alert.isShowing());
    }

    @Test
    public void theShellsWebViewGivesItsPagesNoFileUrlAccess() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        // Cordova serves the app's own pages from https://localhost (config.xml sets no file mode), not file URLs
        WebSettings settings = main.mWebView.getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void theKeypadShowingOrHidingIsToldToThePage() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        android.view.View content = main.mainContainer;
        int full = content.getHeight();
        // the shell's layout listener keeps the first height it sees; a shorter content means the keypad is up
        main.mRemoteWebViewHeightSize = 0;
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        main.mWebView.loadUrl("about:blank");
        content.layout(0, 0, content.getWidth(), full / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(main.mIsKeyboardUp);
        // the page's script URL is hidden ("") here: the page was called all the same
        assertNotEquals("about:blank", shadowOf(main.mWebView).getLastLoadedUrl());

        main.mWebView.loadUrl("about:blank");
        content.layout(0, 0, content.getWidth(), full);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(main.mIsKeyboardUp);
        assertNotEquals("about:blank", shadowOf(main.mWebView).getLastLoadedUrl());
    }
}
