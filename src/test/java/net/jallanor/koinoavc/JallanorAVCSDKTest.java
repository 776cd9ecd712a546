package net.jallanor.koinoavc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Connecting the video chat registers with the call server; the VoIP engine holds no licence, so it reports failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JallanorAVCSDKTest {

    @Test
    public void connectWithoutLicenceReportsConnectFail() throws Exception {
        List<String> events = new ArrayList<>();
        JallanorAVCEvent listener = (JallanorAVCEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {JallanorAVCEvent.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                });
        JallanorAVCSDK sdk = new JallanorAVCSDK(RuntimeEnvironment.getApplication());
        sdk.setJallanorAVCEvent(listener);
        sdk.setClientId("client1", "key", "secret");
        sdk.setVideoServerAddress(new ArrayList<>(List.of("127.0.0.1")), new ArrayList<>(List.of(5060)));
        sdk.connectAVC("127.0.0.1", 1);
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("onConnectFail 403", events.get(0));
    }

    /** The SDK's headset receiver: a plugged headset takes the call off the speaker, unplugging puts it back. */
    @Test
    public void headsetPlugSwitchesTheSpeaker() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        new JallanorAVCSDK(app);
        audio.setSpeakerphoneOn(true);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(audio.isSpeakerphoneOn());
    }
}
