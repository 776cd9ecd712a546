package com.solrelia.smartmedic;

/** What a scan reports: its start with the number of targets, each step, each result and its end. */
public interface OnScanListener {
    void onScanStart(String option, int count);

    void onScanProgress(String target, float progress);

    void onScanResult(String packageName, String result);

    void onScanComplete(boolean complete);

    default void onScanEnd(String result) {}
}
