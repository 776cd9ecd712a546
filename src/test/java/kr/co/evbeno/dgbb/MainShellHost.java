package kr.co.evbeno.dgbb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import kr.co.melnezo.app.DeviceCheckManager;

/**
 * Opens the main shell the way the intro leaves it: the intro has set the app context and its first request has
 * collected the device information (on Volley's thread, its answer handed back on the main looper), then the main
 * activity starts. The page never loads on this host, so a test closes the shells it opened: a shell left open shows
 * Cordova's load-timeout error 20 s later, in whichever test then runs.
 */
public final class MainShellHost {
    private static final List<ActivityController<EBZSMMainActivity>> opened = new ArrayList<>();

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
        ActivityController<EBZSMMainActivity> controller = Robolectric.buildActivity(EBZSMMainActivity.class, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys the shells opened since the last call, which cancels their page-load timeout. */
    public static void closeAll() {
        for (ActivityController<EBZSMMainActivity> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }
}
