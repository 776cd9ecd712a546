package com.WellaVik.mVaccine.b2b2c.activity;

/** The background scan, off the main thread: the licence, then the root check and, when it passes, the scan. */
final class ScanStarter extends Thread {
    final BackgroundScanActivity activity;

    ScanStarter(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkLicense();
        if (activity.prepareScan(false)) {
            activity.runScanner();
        }
    }
}
