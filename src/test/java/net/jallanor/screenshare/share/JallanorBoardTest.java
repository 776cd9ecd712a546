package net.jallanor.screenshare.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import screenshareserver.ScreenShareServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JallanorBoardTest {

    private static class Events implements KNOScreenShareSDKEvent {
        final List<String> calls = new CopyOnWriteArrayList<>();

        public void screenshareDidConnectSuccess(int result) { calls.add("connected"); }
        public void screenshareDidConnectFail(int result) { calls.add("failed"); }
        public void screenshareDidDisconnect(int result) { calls.add("ended"); }
        public void screenshareDidDisconnectByPartner(int result) { calls.add("ended by partner"); }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sdkConnectsSharesTheAgentsFrameAndReportsTheAgentsEnd() throws Exception {
        int[] desktop = new int[40 * 30];
        Arrays.fill(desktop, 0xFF55AAFF); // a colour of the 64 that the board asks for
        desktop[0] = 0xFFFF0000;
        try (ScreenShareServer server = new ScreenShareServer(40, 30, desktop)) {
            Events events = new Events();
            KNOScreenShareSDK sdk = new KNOScreenShareSDK();
            sdk.setKNOScreenShareSDKEvent(events);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            sdk.start(host, "127.0.0.1", String.valueOf(server.port()), "agent", 0);

            Intent share = shadowOf(host).getNextStartedActivity();
            JallanorBoardActivity screen = Robolectric.buildActivity(JallanorBoardActivity.class, share).setup().get();
            JallanorBoard board = screen.board;
            await(() -> events.calls.contains("connected") && board.getDrawable() != null);

            assertEquals(List.of("connected"), events.calls);
            android.graphics.Bitmap shown = ((BitmapDrawable) board.getDrawable()).getBitmap();
            assertEquals(0xFFFF0000, shown.getPixel(0, 0));
            assertEquals(0xFF55AAFF, shown.getPixel(39, 29));

            // a touch on the screen goes to the agent's desktop as a pointer event at the desktop position under it
            float mag = board.getMag();
            screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20 * mag, board.getTop() + 10 * mag, 0));
            await(() -> server.pointer()[0] >= 0);
            assertArrayEquals(new int[] {20, 10}, server.pointer());

            server.end();
            await(() -> events.calls.size() > 1);
            assertEquals(List.of("connected", "ended by partner"), events.calls);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void unreachableServerIsReportedOnceEvenAfterTheConnectTimeout() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Events events = new Events();
        KNOScreenShareSDK sdk = new KNOScreenShareSDK();
        sdk.setKNOScreenShareSDKEvent(events);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.start(host, "127.0.0.1", String.valueOf(port), "agent", 0);
        JallanorBoardActivity screen = Robolectric.buildActivity(JallanorBoardActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> !events.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        assertEquals(List.of("failed"), events.calls);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenShareBroadcastOpensTheBoardOnTheAgentsServer() {
        Intent broadcast = new Intent("android.intent.action.JALLANOR.START_SCREEN_SHARE");
        broadcast.putExtra("AP2P_IP", "127.0.0.1");
        broadcast.putExtra("AP2P_PORT", "7001");
        broadcast.putExtra("SERVER_NUM", "12");
        new ViewerReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JallanorBoardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("127.0.0.1", opened.getStringExtra("AP2P_IP"));
        assertEquals("7001", opened.getStringExtra("AP2P_PORT"));
        assertEquals("12", opened.getStringExtra("SERVER_NUM"));
    }
}
