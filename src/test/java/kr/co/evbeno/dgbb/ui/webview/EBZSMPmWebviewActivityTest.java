package kr.co.evbeno.dgbb.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.R;

/** The push-message web-view screen: it loads its URL, takes the page's title once loaded, and its back button ends it. */
@RunWith(RobolectricTestRunner.class)
public class EBZSMPmWebviewActivityTest {

    @Test
    public void loadsThePageShowsItsTitleAndGoesBack() {
        String page = "file:///android_asset/www/index.html";
        EBZSMPmWebviewActivity screen = Robolectric.buildActivity(EBZSMPmWebviewActivity.class,
                new Intent().putExtra("", page)).setup().get();
        WebView web = screen.findViewById(R.id.pm_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(String.valueOf(web.getTitle()),
                ((TextView) screen.findViewById(R.id.pm_toolbar_title)).getText().toString());

        screen.findViewById(R.id.pm_btn_pre).performClick();
        assertTrue(screen.isFinishing());
    }
}
