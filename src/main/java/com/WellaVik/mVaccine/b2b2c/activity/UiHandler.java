package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;

import java.util.ArrayList;

/**
 * Runs the scan screen's steps on the main thread: its progress dialog, its toasts, the alerts of the root check and
 * the engine (each ends the screen with its result code, or lets the waiting scan go on), and the scan's result.
 */
final class UiHandler extends Handler {
    final ScanActivity activity;

    UiHandler(ScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                Global.ToastMessage(activity.getApplicationContext(), 5);
                activity.setResult(1000);
                activity.finish();
                break;
            case 10:
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setMessage(ObfuscatedStringDecoder.decode(""));
                if (!activity.isFinishing()) activity.progressDialog.show();
                break;
            case 11:
                if (activity.progressDialog != null && !activity.isFinishing()) activity.progressDialog.dismiss();
                break;
            case 92:
                showAlert(1240, 0);
                break;
            case 93:
            case 94:
            case 98:
                showAlert(1200, 0);
                break;
            case 95:
                showAlert(1220, 1);
                break;
            case 96:
                showAlert(1210, 2);
                break;
            case 200:
                showAlert(1250, 0);
                break;
            case 97:
                ArrayList found = ScanActivity.dbManager.renewalVList(activity.getPackageManager(), ScanActivity.dbManager.getVList());
                if (ScanActivity.scanResultListener != null) ScanActivity.scanResultListener.onScanComplete(found);
                if (found.size() > 0) {
                    activity.startResultLog(true);
                } else {
                    activity.setResult(1000);
                    activity.finish();
                }
                break;
            default:
                Global.ToastMessage(activity.getApplicationContext(), message.what);
                break;
        }
    }

    /**
     * An alert with the screen's texts. With goOn 0 its button ends the screen with the code; with 1 it lets the
     * waiting scan go on; with 2 the user chooses between going on and stopping (the code ends the screen).
     */
    void showAlert(final int code, int goOn) {
        DialogInterface.OnClickListener stop = (dialog, which) -> {
            activity.scanState = 2;
            activity.setResult(code);
            activity.finish();
        };
        DialogInterface.OnClickListener proceed = (dialog, which) -> {
            if (goOn == 1) activity.setResult(code);
            activity.scanState = 1;
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(ObfuscatedStringDecoder.decode(""))
                .setMessage(ObfuscatedStringDecoder.decode(""))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, goOn == 0 ? stop : proceed);
        if (goOn == 2) builder.setNegativeButton(android.R.string.cancel, stop);
        activity.resultDialog = builder.create();
        if (!activity.isFinishing()) activity.resultDialog.show();
    }
}
