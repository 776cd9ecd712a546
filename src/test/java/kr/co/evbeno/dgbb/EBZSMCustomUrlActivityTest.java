package kr.co.evbeno.dgbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.melnezo.app.DeviceCheckManager;

/**
 * The custom-URL launch: a link opens the app at the intro and keeps the link, which the main shell opens when it
 * comes to the front. The link kinds are told apart by hidden host prefixes (""), so any host is the first kind here.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMCustomUrlActivityTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    @Test
    public void aLinkStartsTheIntroAndTheShellOpensItsPage() throws Exception {
        Uri link = Uri.parse("bank://open/page?=file:///android_asset/www/index.html");
        EBZSMCustomUrlActivity screen = Robolectric.buildActivity(EBZSMCustomUrlActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EBZSMIntro.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(link, DeviceCheckManager.getInstance().getFileUri());

        EBZSMMainActivity main = MainShellHost.start(new Intent());
        assertEquals(link.getQueryParameter(""), shadowOf(main.mWebView).getLastLoadedUrl());
        assertNull(DeviceCheckManager.getInstance().getFileUri());
    }

    @Test
    public void aLoginLinkRestartsTheIntroOverTheTask() {
        // the login link's host is hidden (""): a link with an empty host is one
        Uri link = Uri.parse("bank:///login?token=t1");
        EBZSMCustomUrlActivity screen = Robolectric.buildActivity(EBZSMCustomUrlActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EBZSMIntro.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(link, DeviceCheckManager.fileUri);
        assertTrue(screen.isFinishing());
    }
}
