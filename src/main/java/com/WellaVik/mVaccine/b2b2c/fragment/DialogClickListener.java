/*
 * Handles button clicks on the scan dialogs, where the code fixed at construction picks the action
 * and matches the codes DialogTask passes to createClickListener. Most branches dismiss the
 * controller's current dialog, set an activity result and sometimes finish the activity. 8041
 * instead stops the scanner and cancels the scan task, and 8042 starts a retry thread and clears
 * the confirm and running flags. dialogResult is left at 1 or 2 on the 95, 961 and 962 paths.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import android.content.DialogInterface;

import com.WellaVik.mVaccine.b2b2c.util.TextDecoder;
import com.solrelia.smartmedic.VLog;

/**
 * 다이얼로그 버튼 클릭 리스너
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
    final ScanController controller;
    final int code;

    DialogClickListener(ScanController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int code) {
        if (this.code == 95) {
            if (controller.dialog != null) {
                controller.dialog.dismiss();
            }
            // getActivity returns null once the fragment is detached, so every result and finish
            // call is guarded.
            if (controller.resultFragment.getActivity() != null) {
                controller.resultFragment.getActivity().setResult(1220);
            }
            controller.dialogResult = 1;
        } else if (this.code == 961) {
            if (controller.dialog != null) {
                controller.dialog.dismiss();
            }
            if (controller.resultFragment.getActivity() != null) {
                // Both 961 and 962 set result 1210, but only 961 finishes the activity and records
                // dialogResult 2; 962 leaves the screen open with 1.
                controller.resultFragment.getActivity().setResult(1210);
                controller.resultFragment.getActivity().finish();
            }
            controller.dialogResult = 2;
        } else if (this.code == 962) {
            if (controller.dialog != null) {
                controller.dialog.dismiss();
            }
            if (controller.resultFragment.getActivity() != null) {
                controller.resultFragment.getActivity().setResult(1210);
            }
            controller.dialogResult = 1;
        } else if (this.code == 8041) {
            if (controller.confirmDialog != null) {
                controller.confirmDialog.dismiss();
            }
            if (controller.scanner != null) {
                // The scanner is logged and stopped before the task is cancelled, so no further
                // engine callbacks should feed the dying task.
                VLog.log(controller.resultFragment.logTag, TextDecoder.decode((Object)""));
                controller.scanner.stop();
            }
            // Passing true asks that the task be interrupted if it is already running.
            controller.resultFragment.scanTask.cancel(true);
            if (controller.resultFragment.getActivity() != null) {
                controller.resultFragment.getActivity().setResult(1230);
                controller.resultFragment.getActivity().finish();
            }
        } else if (this.code == 8042) {
            if (controller.confirmDialog != null) {
                controller.confirmDialog.dismiss();
            }
            new ScanRetryThread(controller).start();
            // Resets confirmShown, which the 804 case in DialogTask sets when it shows this
            // confirm dialog.
            controller.confirmShown = false;
            controller.running = false;
        } else if (this.code == 939498) {
            if (controller.dialog != null) {
                controller.dialog.dismiss();
            }
            if (controller.resultFragment.getActivity() != null) {
                controller.resultFragment.getActivity().setResult(1200);
                controller.resultFragment.getActivity().finish();
            }
        } else if (this.code == 963) {
            if (controller.dialog != null) {
                controller.dialog.dismiss();
            }
            if (controller.resultFragment.getActivity() != null) {
                controller.resultFragment.getActivity().setResult(1240);
                controller.resultFragment.getActivity().finish();
            }
        }
    }
}
