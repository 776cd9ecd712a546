package kr.co.evbeno.dgbb.comm.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A plugin's callback as the web view would hold it: it records each result that the plugin sends. */
final class PluginResults extends CallbackContext {
    final List<PluginResult> results = new CopyOnWriteArrayList<>();

    PluginResults() {
        super("test-callback", null);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        results.add(pluginResult);
    }

    /** Idles the main looper until a result has come (plugins answer from Cordova's thread pool too). */
    PluginResult await() throws InterruptedException {
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.isEmpty() ? null : results.get(0);
    }
}
