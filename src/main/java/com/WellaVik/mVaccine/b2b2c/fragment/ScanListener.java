/*
 * Receives scan-engine callbacks and mirrors them into the shared ScanController. onScanStart
 * resets the counters, and for the one session id it checks it also recreates the item list and
 * map. onScanResult counts each package, publishes a percentage, posts an icon update every tenth
 * package, and stores non-clean results in resultStore once per package. onScanEnd, unless
 * cancelled, waits a second, posts a fragment switch for the checked session, and then calls
 * scanner.finish.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import android.content.pm.PackageManager;

import com.WellaVik.mVaccine.b2b2c.activity.UiScanActivity;
import com.WellaVik.mVaccine.b2b2c.data.CheckRemoteOption;
import com.WellaVik.mVaccine.b2b2c.util.AppUtil;
import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;
import com.solrelia.smartmedic.OnScanListener;
import com.solrelia.smartmedic.VLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 스캔 진행 리스너
 */
final class ScanListener implements OnScanListener {
    final ScanController controller;
    /**
     * Holds the id from onScanStart; onScanEnd compares this stored value rather than its own
     * argument.
     */
    String scanId;

    ScanListener(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void onScanStart(String sessionId, int totalCount) {
        VLog.log(controller.resultFragment.logTag,
                new StringBuilder()
                        .insert(0, CheckRemoteOption.decode(""))
                        .append(sessionId)
                        .append(ObfuscatedStringDecoder.decode(""))
                        .append(totalCount)
                        .append(CheckRemoteOption.decode(""))
                        .toString());
        controller.scanning = true;
        scanId = sessionId;
        controller.totalCount = totalCount;
        controller.processedCount = 0;
        controller.matchedCount = 0;
        controller.threatCount = 0;
        controller.lastPackage = null;
        // Only the checked session gets fresh collections; other sessions keep the previous ones.
        if (sessionId.equals("")) {
            controller.itemList = new ArrayList();
            controller.itemMap = new HashMap();
        }
    }

    @Override
    public void onScanEnd(String sessionId) {
        controller.scanning = false;
        // A cancelled scan returns at once, skipping the delay, the fragment switch and
        // scanner.finish.
        if (controller.isCancelled()) {
            return;
        }
        try {
            // Blocks this callback's thread for one second; an interrupt just ends the wait early.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            // 예외 무시
        }
        if (scanId.equals("")) {
            // Switch mode 9002 is used when the result store holds entries; otherwise 9003 carries
            // the processed count.
            if (controller.resultStore.getVList().size() > 0) {
                ((UiScanActivity) controller.resultFragment.getActivity()).runOnUiThread(controller.createSwitchTask(9002, 0, null));
            } else {
                // For example, 250 scanned packages with nothing stored give extras {250, 0, 0}.
                int[] extras = new int[]{controller.processedCount, 0, 0};
                ((UiScanActivity) controller.resultFragment.getActivity()).runOnUiThread(controller.createSwitchTask(9003, 0, extras));
            }
        }
        // Reached even when the session id does not match, so the scanner is finished for every
        // uncancelled scan.
        controller.scanner.finish();
    }

    @Override
    public void onScanProgress(String sessionId, float progress) {
    }

    @Override
    public void onScanComplete(boolean success) {
    }

    @Override
    public void onScanResult(String packageName, String resultCode) {
        controller.lastPackage = packageName;
        controller.processedCount++;
        // Integer percentage, for example 37 of 120 gives 3700 / 120 = 30. totalCount must be
        // nonzero or the division throws ArithmeticException.
        int progress = controller.processedCount * 100 / controller.totalCount;
        controller.publishProgress(new Integer[]{Integer.valueOf(progress)});
        // Only every tenth package, at 10, 20, 30 and so on, triggers the icon refresh on the UI
        // thread.
        if (controller.processedCount % 10 == 0) {
            ((UiScanActivity) controller.resultFragment.getActivity()).runOnUiThread(controller.createDialogTask(803, packageName));
        }
        PackageManager pm = controller.context.getPackageManager();
        // 알려진 패키지는 건너뜀
        boolean isKnown = AppUtil.isExcluded(pm, packageName);
        if (!isKnown) {
            // Nulls are dropped after counting, so progress still advances for them.
            if (packageName == null || resultCode == null) {
                return;
            }
            VLog.log(controller.resultFragment.logTag,
                    new StringBuilder()
                            .insert(0, ObfuscatedStringDecoder.decode(""))
                            .append(packageName)
                            .append(CheckRemoteOption.decode(""))
                            .append(resultCode)
                            .append(ObfuscatedStringDecoder.decode(""))
                            .toString());
            // An empty result code records nothing; any other code raises matchedCount, and codes
            // containing the checked marker also raise threatCount.
            if (resultCode.length() > 0) {
                controller.matchedCount++;
                if (resultCode.contains(CheckRemoteOption.decode(""))) {
                    controller.threatCount++;
                    // The marker text is stripped from the code before it is stored.
                    resultCode = resultCode.replace(ObfuscatedStringDecoder.decode(""), "");
                }
                // checkVList guards against a second entry when the same package is reported
                // twice.
                if (!controller.resultStore.checkVList(packageName)) {
                    controller.resultStore.insertVList("", packageName, resultCode, CheckRemoteOption.decode(""));
                }
            }
        }
    }
}
