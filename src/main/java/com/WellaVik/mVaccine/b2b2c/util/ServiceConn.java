package com.WellaVik.mVaccine.b2b2c.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;

/** Hands the controller the isolated root-check service while it is bound. */
final class ServiceConn implements ServiceConnection {
    final VaccineScanController controller;

    ServiceConn(VaccineScanController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        controller.scanService = IMvcIsolService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        controller.scanService = null;
    }
}
