package kr.co.evbeno.dgbb.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void theCloseButtonEndsIt() {
        EBZSMRemoteWebviewActivity screen = Robolectric.buildActivity(EBZSMRemoteWebviewActivity.class,
                new Intent().putExtra("", PAGE)).setup().get();
        screen.findViewById(R.id.iv_remote_web_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
