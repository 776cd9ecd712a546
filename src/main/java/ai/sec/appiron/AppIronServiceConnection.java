/*
 * Receives the platform's binding callbacks and mirrors them into the given AppIron object. On
 * connect it wraps the raw binder as the service interface, stores it and then marks the object
 * connected. On disconnect it only clears the connected flag and leaves the stored service as it
 * was.
 */
package ai.sec.appiron;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.barun.appiron.android.AppIron;
import com.barun.appiron.android.service.IAppIronService;

public class AppIronServiceConnection implements ServiceConnection {
    public final AppIron iron;

    public AppIronServiceConnection(AppIron iron) {
        this.iron = iron;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        AppIron.setService(iron, IAppIronService.Stub.asInterface(binder));
        AppIron.setConnected(iron, true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppIron.setConnected(iron, false);
    }
}
