package com.solrelia.smartmedic;

import java.util.ArrayList;

/** What the app that starts a scan hands in to get its findings (each a map of the finding's columns). */
public interface ScanResultListener {
    void onScanComplete(ArrayList results);
}
