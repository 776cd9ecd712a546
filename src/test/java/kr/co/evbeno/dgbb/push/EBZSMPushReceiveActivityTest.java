package kr.co.evbeno.dgbb.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.evbeno.dgbb.EBZSMIntro;

/** The screen that a tapped push notification opens hands the push's action and extras to the app's start, and closes. */
@RunWith(RobolectricTestRunner.class)
public class EBZSMPushReceiveActivityTest {

    @Test
    public void aTappedPushGoesToTheStartWithItsActionAndExtras() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), EBZSMPushReceiveActivity.class)
                .setAction("push.click").putExtra("msgId", "m-7");
        EBZSMPushReceiveActivity screen = Robolectric.buildActivity(EBZSMPushReceiveActivity.class, push).setup().get();

        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(EBZSMIntro.class.getName(), start.getComponent().getClassName());
        assertEquals("push.click", start.getAction());
        assertEquals("m-7", start.getStringExtra("msgId"));
        assertTrue(screen.isFinishing());
    }
}
