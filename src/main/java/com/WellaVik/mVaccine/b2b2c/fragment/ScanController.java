package com.WellaVik.mVaccine.b2b2c.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.TextDecoder;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;

import java.util.ArrayList;
import java.util.HashMap;

/** The fragment's scan: its engine, its counts and findings, and the dialogs and steps that it shows. */
final class ScanController {
    final Context context;
    final UiScanResultFragment resultFragment;
    final DBManager resultStore;
    SmartMedicScannerImpl scanner;
    ProgressDialog progressDialog;
    AlertDialog dialog;
    AlertDialog confirmDialog;
    ImageView iconView;
    View animationTarget;
    int dialogResult, totalCount, processedCount, matchedCount, threatCount;
    boolean confirmShown, running, scanning;
    String lastPackage;
    ArrayList itemList;
    HashMap itemMap;

    ScanController(UiScanResultFragment resultFragment) {
        this.resultFragment = resultFragment;
        this.context = resultFragment.getActivity().getApplicationContext();
        this.resultStore = DBManager.getInstance(context, TextDecoder.decode((Object) ""), null, 2);
    }

    /** Scans the installed apps and waits for the scan's end, which the scanner hands to the listener to show the result. */
    void scan() {
        running = true;
        resultStore.deleteVList();
        ScanListener listener = new ScanListener(this);
        scanner = new SmartMedicScannerImpl(context);
        scanner.setListener(listener);
        scanner.start();
        while (scanner.isRunning()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                scanner.cancel();
                return;
            }
        }
        running = false;
    }

    boolean isCancelled() {
        return resultFragment.scanTask != null && resultFragment.scanTask.isCancelled();
    }

    void publishProgress(Integer[] values) {
        if (progressDialog != null) progressDialog.setProgress(values[0]);
    }

    DialogInterface.OnClickListener createClickListener(int code) {
        return new DialogClickListener(this, code);
    }

    AlertDialog createDialog(Activity activity, String title, String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, positive);
        if (negative != null) builder.setNegativeButton(android.R.string.cancel, negative);
        return builder.create();
    }

    Runnable createSwitchTask(int mode, int index, int[] extras) {
        return new FragmentSwitchTask(this, mode, index, extras);
    }

    Runnable createDialogTask(int code, String packageName) {
        return new DialogTask(this, code, packageName);
    }
}
