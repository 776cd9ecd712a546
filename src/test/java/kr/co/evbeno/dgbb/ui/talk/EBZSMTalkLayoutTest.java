package kr.co.evbeno.dgbb.ui.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.DeviceCheckManager;

/**
 * The talk layout over the main shell: attached, it shows its chat; the shell's back press then ends the talk instead
 * of leaving the page, and the layout comes off its container. Minimized, the talk stays on back press, and its
 * floating button opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMTalkLayoutTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    @Test
    public void backPressEndsAnOpenTalk() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        ViewGroup container = new FrameLayout(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(container);
        EBZSMTalkLayout talk = EBZSMTalkLayout.getInstance(main);
        talk.attachToParent(container, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DeviceCheckManager.getInstance().isFlagA());
        assertEquals(View.VISIBLE, talk.findViewById(R.id.fl_talk_content).getVisibility());
        assertEquals(View.GONE, talk.findViewById(R.id.rel_FloatChatting).getVisibility());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(DeviceCheckManager.getInstance().isFlagA());
        assertEquals(0, container.getChildCount());
        assertNotSame(talk, EBZSMTalkLayout.getInstance(main));
    }

    @Test
    public void aMinimizedTalkStaysOnBackPressAndItsFloatingButtonOpensItAgain() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        ViewGroup container = new FrameLayout(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(container);
        EBZSMTalkLayout talk = EBZSMTalkLayout.getInstance(main);
        talk.attachToParent(container, "about:blank");
        DeviceCheckManager.getInstance().setFlagC(true);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DeviceCheckManager.getInstance().isFlagA());
        assertEquals(1, container.getChildCount());

        talk.findViewById(R.id.rel_FloatChatting).performClick();
        assertFalse(DeviceCheckManager.getInstance().isFlagC());
        assertEquals(View.VISIBLE, talk.findViewById(R.id.fl_talk_content).getVisibility());
        talk.closeChatSession();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceCheckManager.getInstance().isFlagA());
    }
}
