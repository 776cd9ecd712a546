/*
 * Server-side binder stub that keeps the service passed to its constructor; its run method answers
 * false to every caller.
 */
package ai.sec.appiron;

import com.barun.appiron.android.service.AppIronService;
import com.barun.appiron.android.service.IAppIronService;

public class AppIronServiceBinder extends IAppIronService.Stub {
    public final AppIronService service;

    public AppIronServiceBinder(AppIronService service) {
        super();
        this.service = service;
    }

    @Override
    public boolean run() {
        return false;
    }
}
