package kr.co.evbeno.dgbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.apache.cordova.PluginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.evbeno.dgbb.ui.guide.EBZSMGuideActivity;
import kr.co.melnezo.app.DeviceCheckManager;
import com.WellaVik.mVaccine.b2b2c.receiver.ScanReceiver;
import kr.co.melnezo.app.SessionManager;

/**
 * The main web shell as the intro opens it: the Cordova web view in its container with the plugins of config.xml, the
 * JavaScript bridge, the first-login intro screen, the guide, session refresh by broadcast, a push message, back-press
 * and exit. The page's load messages are told apart by hidden ids (""), so the intro screen's hiding on page load is
 * not reached here.
 * Hidden strings are "" in this build: the bridge's name, the refresh broadcast's action and the web pages' URLs are
 * all "", so the tests use "" where the app uses those names.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMMainActivityTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    @Test
    public void opensTheWebViewWithItsPluginsBridgeAndIntroScreen() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());

        WebView web = main.mWebView;
        assertEquals(main.findViewById(R.id.cordovaWebContainer), web.getParent());
        PluginManager plugins = main.getCordovaWebView().getPluginManager();
        for (String name : new String[]{"CDVDGBCertificate", "CDVDGBHttpRequest", "CDVDGBSecurityKeypad", "CDVDGBNavigation"}) {
            assertNotNull(name, plugins.getPlugin(name));
        }
        assertTrue(shadowOf(web).getJavascriptInterface("") instanceof EBZSMMainSuperActivity.AndroidInterface);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // the page is the intro's start URL (hidden: "")
        assertEquals(EBZSMIntro.initUrl, shadowOf(web).getLastLoadedUrl());
        // no action from the intro: the first-login intro screen shows until the page has loaded
        assertEquals(View.VISIBLE, main.linear_intro_screen_for_firstlogin.getVisibility());

        // opened again by the shell's own action (hidden: ""), the intro screen stays hidden
        EBZSMMainActivity again = MainShellHost.start(new Intent(""));
        assertEquals(View.GONE, again.linear_intro_screen_for_firstlogin.getVisibility());
    }

    @Test
    public void theGuideOpensOnTheFirstStartUntilItsStartButtonIsPressed() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EBZSMGuideActivity.class.getName(), next.getComponent().getClassName());

        EBZSMGuideActivity guide = Robolectric.buildActivity(EBZSMGuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());

        EBZSMMainActivity again = MainShellHost.start(new Intent());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theRefreshBroadcastRestartsTheSessionTimerOfALoggedInUser() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        SessionManager session = SessionManager.getInstance();
        assertEquals(main, session.getCurrentActivity());
        session.autoLogin = true;
        session.sessionExpired = true;

        main.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(session.sessionExpired);
        session.clearSessionState();
        assertFalse(session.autoLogin);
    }

    @Test
    public void aPushMessageIntentAndBackPressReachThePage() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        // the action, the extra's key and the script around the message are hidden (""): the message is the URL
        main.onNewIntent(new Intent("").putExtra("", "javascript:onPush('m1')"));
        assertEquals("javascript:onPush('m1')", shadowOf(main.mWebView).getLastLoadedUrl());

        // no talk open: back press goes to the page (its hidden script)
        main.onBackPressed();
        assertEquals("", shadowOf(main.mWebView).getLastLoadedUrl());
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitAsksForASecondPressThenLeaves() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        // the anti-malware scan's receiver, which the intro registers and the exit takes off
        DeviceCheckManager.getInstance().scanReceiver = new ScanReceiver();
        main.getApplication().registerReceiver(DeviceCheckManager.getInstance().scanReceiver, new IntentFilter("scan"));
        main.programExit();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        main.programExit();
        assertTrue(main.isFinishing());
    }
}
