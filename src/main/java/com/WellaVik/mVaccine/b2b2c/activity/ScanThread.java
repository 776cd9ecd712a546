package com.WellaVik.mVaccine.b2b2c.activity;

/** The scan screen's work, off the main thread: the licence, the engine's updates, then the root check and the scan. */
final class ScanThread extends Thread {
    final ScanActivity activity;

    ScanThread(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkLicense();
        activity.runUpdates();
        activity.startScan();
    }
}
