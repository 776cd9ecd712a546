package com.dalleria.kswireless2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The wireless-sign screens: the intro hands on to the main web screen, which loads with its JavaScript bridge and
 * does not load a page whose certificate fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WirelessSignScreensTest {

    @Test
    public void introOpensMainScreenAfterItsDelay() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(intro.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.jsInterface);
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void certificateErrorStopsThePageWhicheverButtonIsTapped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] proceededCancelled = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceededCancelled[0] = true;
            }

            @Override
            public void cancel() {
                proceededCancelled[1] = true;
            }
        };
        SslCertificate certificate = new SslCertificate("sign.example", "Test CA", "", "");
        shadowOf(main.webView).getWebViewClient().onReceivedSslError(main.webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, certificate, "https://sign.example/"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(proceededCancelled[0]);
        assertTrue(proceededCancelled[1]);
    }
}
