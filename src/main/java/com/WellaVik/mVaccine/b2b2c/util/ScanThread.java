package com.WellaVik.mVaccine.b2b2c.util;

/** The controller's scan, off the main thread: the licence, then the root check and, when it passes, the scan. */
final class ScanThread extends Thread {
    final VaccineScanController controller;

    ScanThread(VaccineScanController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.checkLicense();
        if (controller.checkScanReady(false)) {
            controller.startScanner();
        }
    }
}
