// Stand-in for the AppIron SDK's bound service (com.barun.appiron.android.service.AppIronService): an outside
// app-integrity SDK that no registry serves. It hands out the binder of ai.sec.appiron.
package com.barun.appiron.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ai.sec.appiron.AppIronServiceBinder;

public class AppIronService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new AppIronServiceBinder(this);
    }
}
