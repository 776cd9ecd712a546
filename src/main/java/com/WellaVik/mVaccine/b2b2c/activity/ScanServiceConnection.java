package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;

/** Hands the background scan the isolated root-check service while it is bound. */
final class ScanServiceConnection implements ServiceConnection {
    final BackgroundScanActivity activity;

    ScanServiceConnection(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.isolService = IMvcIsolService.Stub.asInterface(service);
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.isolService = null;
        activity.serviceBound = false;
    }
}
