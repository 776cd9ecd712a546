package kr.co.melnezo.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;

/**
 * The session of a logged-in user over the main shell: in its last minute the renew dialog counts down, and its renew
 * button's broadcast starts the session over; left alone, the session ends in a logout and the shell goes back to
 * its start. (The SSO refresh and logout requests go to a hidden address and fail on Volley's thread.)
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    private static SessionManager loggedIn() throws Exception {
        MainShellHost.start(new Intent());
        SessionManager session = SessionManager.getInstance();
        session.clearSessionState();
        session.autoLogin = true;
        session.startSessionTimer();
        return session;
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theRenewButtonInTheLastMinuteStartsTheSessionOver() throws Exception {
        SessionManager session = loggedIn();
        wait(SessionManager.sessionTimeoutSeconds - 30);
        assertTrue(session.isDialogShowing());
        assertTrue(session.sessionExpired);

        session.dialog.findViewById(R.id.btnRenew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isDialogShowing());
        assertFalse(session.sessionExpired);

        // past the first session's end: still logged in
        wait(60);
        assertTrue(session.autoLogin);
        session.clearSessionState();
    }

    @Test
    public void aSessionLeftAloneEndsInALogout() throws Exception {
        SessionManager session = loggedIn();
        wait(SessionManager.sessionTimeoutSeconds - 30);
        Dialog renew = session.dialog;
        wait(31);

        assertFalse(session.autoLogin);
        assertFalse(renew.isShowing());
        Dialog afterLogout = ShadowDialog.getLatestDialog();
        assertNotSame(renew, afterLogout);
        assertTrue(afterLogout.isShowing());
    }
}
