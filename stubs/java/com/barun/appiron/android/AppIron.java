// Stand-in for the AppIron SDK's entry point (com.barun.appiron.android.AppIron): an outside app-integrity SDK that
// no registry serves. It binds the SDK's service through ai.sec.appiron's connection and answers a check with a
// fresh session; the SDK's own server exchange is not rebuilt.
package com.barun.appiron.android;

import android.content.Context;
import android.content.Intent;

import com.barun.appiron.android.service.AppIronService;
import com.barun.appiron.android.service.IAppIronService;

import java.util.UUID;

import ai.sec.appiron.AppIronServiceConnection;

public class AppIron {
    private static AppIron instance;

    private IAppIronService service;
    private boolean connected;

    private AppIron(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        app.bindService(new Intent(app, AppIronService.class), new AppIronServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    public static synchronized AppIron getInstance(Context context) {
        if (instance == null) {
            instance = new AppIron(context);
        }
        return instance;
    }

    public static void setService(AppIron iron, IAppIronService service) {
        iron.service = service;
    }

    public static void setConnected(AppIron iron, boolean connected) {
        iron.connected = connected;
    }

    public AppIronResult authenticateApp(String url, int timeout) throws AppIronException {
        if (timeout <= 0) {
            throw new AppIronException(1100, "timeout");
        }
        return new AppIronResult(UUID.randomUUID().toString(), UUID.randomUUID().toString().replace("-", ""));
    }
}
