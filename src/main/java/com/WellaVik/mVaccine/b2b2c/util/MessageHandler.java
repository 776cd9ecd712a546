package com.WellaVik.mVaccine.b2b2c.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The controller's scan steps on the main thread. The controller has no screen of its own: an alert that the scan
 * screen shows (root found, scan stopped, remote control, engine failure) opens that screen with the matching code.
 */
final class MessageHandler extends Handler {
    final VaccineScanController controller;

    MessageHandler(VaccineScanController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                controller.startScanThread();
                break;
            case 20:
                NotificationFactory.cancel(controller.context, VaccineScanController.scanNotificationId);
                break;
            case 92:
                controller.startScanActivity(1240, "");
                break;
            case 93:
                controller.startScanActivity(1200, controller.rootingAppName);
                break;
            case 94:
            case 98:
                controller.startScanActivity(1200, "");
                break;
            case 95:
                controller.startScanActivity(1220, "");
                break;
            case 96:
                controller.startScanActivity(1210, "");
                break;
            case 97:
                controller.cancelToast();
                controller.startBackgroundScan();
                break;
            case 200:
                controller.startScanActivity(1250, "");
                break;
            default:
                Global.dispatchMessage(controller.context, msg.what);
                break;
        }
    }
}
