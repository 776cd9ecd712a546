package com.WellaVik.mVaccine.b2b2c.activity;

import com.WellaVik.mVaccine.b2b2c.util.AppUtil;
import com.solrelia.smartmedic.OnScanListener;

/** The background scan's listener: it keeps each finding and, at the end, has the screen show the result. */
final class ScanCallback implements OnScanListener {
    final BackgroundScanActivity activity;

    ScanCallback(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStart(String option, int count) {
        activity.scanInProgress = true;
    }

    @Override
    public void onScanProgress(String target, float progress) {
    }

    @Override
    public void onScanResult(String packageName, String result) {
        if (packageName == null || result == null || result.length() == 0) return;
        if (AppUtil.isExcluded(activity.getPackageManager(), packageName)) return;
        if (!BackgroundScanActivity.dbManager.checkVList(packageName)) {
            BackgroundScanActivity.dbManager.insertVList("", packageName, result, "");
        }
    }

    @Override
    public void onScanComplete(boolean complete) {
        activity.scanInProgress = false;
        activity.handler.sendEmptyMessage(97);
    }
}
