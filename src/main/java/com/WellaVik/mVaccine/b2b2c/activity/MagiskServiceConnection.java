package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;

/** Hands the scan screen the isolated service that looks for Magisk while it is bound. */
final class MagiskServiceConnection implements ServiceConnection {
    final ScanActivity activity;

    MagiskServiceConnection(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.magiskService = IMvcIsolService.Stub.asInterface(service);
        activity.magiskBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.magiskService = null;
        activity.magiskBound = false;
    }
}
