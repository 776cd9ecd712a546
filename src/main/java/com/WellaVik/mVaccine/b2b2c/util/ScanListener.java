/*
 * Turns scanner callbacks into state on a VaccineScanController. Start resets its counters, each
 * non-empty result is stored in the shared database and the extraData map, and completion and end
 * post message codes 2 and 97 to the controller's handler. lastValue carries the start option to
 * onScanEnd.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import com.WellaVik.mVaccine.b2b2c.data.ScanOption;
import com.solrelia.smartmedic.OnScanListener;
import com.solrelia.smartmedic.VLog;

import java.util.ArrayList;
import java.util.HashMap;

final class ScanListener implements OnScanListener {
    final VaccineScanController controller;
    /**
     * Set to the option from onScanStart; onScanEnd compares it to decide whether to post message
     * 97.
     */
    String lastValue;

    ScanListener(VaccineScanController controller) {
        this.controller = controller;
        lastValue = "";
    }

    @Override
    public void onScanStart(String option, int mode) {
        controller.scanInProgress = true;
        lastValue = option;
        controller.scanMode = mode;
        controller.retryCount = 0;
        controller.scanState = 0;
        controller.scanTarget = null;

        // Only a start with this option replaces the package list and map; other starts keep the
        // previous collections.
        if (option.equals("")) {
            controller.scannedPackages = new ArrayList();
            controller.extraData = new HashMap();
        }
    }

    @Override
    public void onScanProgress(String progress, float value) {
        // Empty implementation
    }

    @Override
    public void onScanComplete(boolean complete) {
        controller.handler.sendEmptyMessage(2);
    }

    @Override
    public void onScanResult(String packageName, String result) {
        controller.scanTarget = packageName;
        // Counted before the exclusion and null checks, so retryCount tallies every reported
        // package, including skipped ones.
        controller.retryCount++;

        // 화이트리스트 검사
        if (AppUtil.isExcluded(controller.context.getPackageManager(), packageName))
            return;

        if (packageName == null || result == null)
            return;

        VLog.log(VaccineScanController.logTag,
                new StringBuilder()
                        .insert(0, ScanOption.anyValidIdentifierName(""))
                        .append(packageName)
                        .append(SeparatorDecoder.decode(""))
                        .append(result)
                        .append(ScanOption.anyValidIdentifierName(""))
                        .toString()
        );

        // Empty results are not detections: scanState counts only non-empty ones, so three hits
        // among ten results gives 3.
        if (result.length() > 0) {
            controller.scanState++;

            if (result.contains(SeparatorDecoder.decode(""))) {
                result = result.replace(ScanOption.anyValidIdentifierName(""), "");
            }

            // Checking first keeps a package already in the list from being inserted again across
            // scans.
            if (!VaccineScanController.dbManager.checkVList(packageName)) {
                VaccineScanController.dbManager.insertVList(
                        "",
                        packageName,
                        result,
                        SeparatorDecoder.decode("")
                );
            }

            // extraData can still be null when the scan started with a different option, so it is
            // created lazily here.
            if (controller.extraData == null) {
                controller.extraData = new HashMap();
            }
            controller.extraData.put(packageName, packageName);
        }
    }

    @Override
    public void onScanEnd(String result) {
        controller.scanInProgress = false;

        if (lastValue.equals("")) {
            controller.handler.sendEmptyMessage(97);
        }

        // The scanner is stopped on every end, whatever the option was.
        controller.scanner.stop();
    }
}
