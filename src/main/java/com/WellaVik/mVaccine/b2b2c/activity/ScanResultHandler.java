package com.WellaVik.mVaccine.b2b2c.activity;

import com.WellaVik.mVaccine.b2b2c.util.AppUtil;
import com.solrelia.smartmedic.OnScanListener;

/** The scan screen's listener: it moves the progress wheel, keeps each finding and, at the end, has the screen show the result. */
final class ScanResultHandler implements OnScanListener {
    final ScanActivity activity;

    ScanResultHandler(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStart(String option, int count) {
        activity.scannerStarted = true;
        activity.maxProgress = count;
        activity.currentProgress = 0;
    }

    @Override
    public void onScanProgress(String target, float progress) {
        activity.currentProgress++;
        activity.scanPath = target;
        activity.runOnUiThread(activity::progressMaxTerm);
    }

    @Override
    public void onScanResult(String packageName, String result) {
        if (packageName == null || result == null || result.length() == 0) return;
        if (AppUtil.isExcluded(activity.getPackageManager(), packageName)) return;
        if (!ScanActivity.dbManager.checkVList(packageName)) {
            ScanActivity.dbManager.insertVList("", packageName, result, "");
        }
    }

    @Override
    public void onScanComplete(boolean complete) {
        activity.scannerStarted = false;
        if (!activity.stopped) activity.uiHandler.sendEmptyMessage(97);
    }
}
