package kr.co.evbeno.dgbb.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import kr.co.evbeno.dgbb.R;

/**
 * The remote web-view screen: it shows its title and loads its page, the page's web action through the JavaScript
 * interface ends it with a result, and the close button ends it. Extra keys, the interface's name and the action
 * names are hidden (""): one extra is title, URL and post data at once (so the page is posted, which Robolectric's
 * web view doesn't record), and the action {"":""} is the "done" one.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMRemoteWebviewActivityTest {

    private static final String PAGE = "file:///android_asset/www/index.html";

    @Test
    public void showsItsPageAndThePageEndsIt() {
        EBZSMRemoteWebviewActivity screen = Robolectric.buildActivity(EBZSMRemoteWebviewActivity.class,
                new Intent().putExtra("", PAGE)).setup().get();
        EBZSMRemoteWebView web = screen.findViewById(R.id.wv_remote);
        assertEquals(PAGE, ((TextView) screen.findViewById(R.id.tv_remote_web_title)).getText().toString());

        ((RemoteWebInterface) shadowOf(web).getJavascriptInterface("")).iWebAction("{\"\":\"\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** Records what the screen asks of the device's remote web debugging, which Robolectric otherwise ignores. */
    @Implements(WebView.class)
    public static class DebuggingShadow extends ShadowWebView {
        public static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = DebuggingShadow.class)
    public void aReleaseBuildsWebViewTakesNoRemoteDebuggerAndNoMixedContent() {
        DebuggingShadow.debugging = null;
        EBZSMRemoteWebviewActivity screen = Robolectric.buildActivity(EBZSMRemoteWebviewActivity.class,
                new Intent().putExtra("", PAGE)).setup().get();
        assertEquals(0, screen.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        assertEquals(Boolean.FALSE, DebuggingShadow.debugging);
        // a secure page's plain HTTP scripts and resources are not loaded next to the JavaScript interface
        EBZSMRemoteWebView web = screen.findViewById(R.id.wv_remote);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void theCloseButtonEndsIt() {
        EBZSMRemoteWebviewActivity screen = Robolectric.buildActivity(EBZSMRemoteWebviewActivity.class,
                new Intent().putExtra("", PAGE)).setup().get();
        screen.findViewById(R.id.iv_remote_web_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
