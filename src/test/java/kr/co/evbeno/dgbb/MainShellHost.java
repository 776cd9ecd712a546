package kr.co.evbeno.dgbb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kr.co.melnezo.app.DeviceCheckManager;

/**
 * Opens the main shell the way the intro leaves it: the intro has set the app context and its first request has
 * collected the device information (on Volley's thread, its answer handed back on the main looper), then the main
 * activity starts.
 */
public final class MainShellHost {

    private MainShellHost() {
    }

    public static EBZSMMainActivity start(Intent intent) throws InterruptedException {
        DeviceCheckManager.appContext = RuntimeEnvironment.getApplication();
        Thread request = new Thread(() -> {
            try {
                DeviceCheckManager.getInstance().getDeviceInfo(RuntimeEnvironment.getApplication());
            } catch (RuntimeException hiddenService) {
                // the request's header build catches it the same way
            }
        });
        request.start();
        while (request.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            request.join(20);
        }
        EBZSMMainActivity main = Robolectric.buildActivity(EBZSMMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
