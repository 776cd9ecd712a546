package kr.co.evbeno.dgbb.comm.pluginsLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.co.evbeno.dgbb.R;

/**
 * The Cordova test screen: a web view that loads the page it is given, with its JavaScript bridge and the secure
 * keypad over it. The extra's key and the bridge's name are hidden ("").
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaTestActivityTest {

    @Test
    public void loadsItsPageWithTheBridgeAndKeypad() {
        String page = "file:///android_asset/www/index.html";
        ActivityController<CordovaTestActivity> controller = Robolectric.buildActivity(CordovaTestActivity.class,
                new Intent().putExtra("", page)).setup();
        CordovaTestActivity screen = controller.get();

        assertEquals(page, shadowOf(screen.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(screen.webView).getJavascriptInterface(""));
        assertNotNull(screen.findViewById(R.id.ebzMnTransKeyPad));
        // the page never loads on this host: closing the screen cancels Cordova's load timeout
        controller.destroy();
    }
}
