/*
 * Ends the scan by calling ScanActivity.finishScan on its owner whenever the dialog reports a
 * click, whatever button index arrives.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final ScanActivity owner;

    public DialogOkClickListener(ScanActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScanActivity.finishScan(owner);
    }
}
