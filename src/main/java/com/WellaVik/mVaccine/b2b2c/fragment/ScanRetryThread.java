package com.WellaVik.mVaccine.b2b2c.fragment;

/** Runs the fragment's scan again after the user chose to go on. */
final class ScanRetryThread extends Thread {
    final ScanController controller;

    ScanRetryThread(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.scan();
    }
}
