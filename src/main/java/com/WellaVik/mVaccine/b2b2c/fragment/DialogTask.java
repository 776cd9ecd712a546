/*
 * Runs one UI action on the scan controller chosen by the code: show an alert, create, show or
 * dismiss a progress dialog, set an app icon, or start or clear an animation. Alerts get their
 * message from a string resource resolved by name, plus click listeners whose codes
 * DialogClickListener handles. Each dialog is stored on the controller so those listeners can
 * later dismiss it. packageName is either the app whose icon to show (803) or the message text
 * itself (939498). Every show is skipped while the activity is finishing, and unlisted codes do
 * nothing.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.WellaVik.mVaccine.b2b2c.activity.UiScanActivity;

/**
 * 다이얼로그 표시 Runnable
 */
final class DialogTask implements Runnable {
    final ScanController controller;
    final int code;
    /**
     * Used only by the 803 and 939498 cases; other codes ignore it.
     */
    final String packageName;

    DialogTask(ScanController controller, int code, String packageName) {
        this.controller = controller;
        this.code = code;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        switch (code) {
            case 95: {
                // The string id is found by name through resolveStringId from two decoded
                // arguments, then turned into text with getString.
                String message = controller.context.getString(UiScanActivity.resolveStringId(controller.context, StringDecoder.decode(""), StringDecoder.decode("")));
                DialogInterface.OnClickListener clickListener = controller.createClickListener(95);
                // createDialog takes a title, message and up to two listeners; here only the first
                // listener is given.
                controller.dialog = controller.createDialog(controller.resultFragment.getActivity(), StringDecoder.decode(""), message, clickListener, null);
                // Showing a dialog on a finishing activity would target a window that is going
                // away, so the check comes first.
                if (!controller.resultFragment.getActivity().isFinishing() && controller.dialog != null) {
                    controller.dialog.show();
                }
                break;
            }
            case 800: {
                controller.progressDialog = new ProgressDialog((UiScanActivity) controller.resultFragment.getActivity());
                // Style 0 is ProgressDialog's spinner style, unlike the horizontal bar used by
                // 802.
                controller.progressDialog.setProgressStyle(0);
                controller.progressDialog.setMessage(controller.context.getString(UiScanActivity.resolveStringId(controller.context, StringDecoder.decode(""), StringDecoder.decode(""))));
                if (!((UiScanActivity) controller.resultFragment.getActivity()).isFinishing() && controller.progressDialog != null) {
                    controller.progressDialog.show();
                }
                break;
            }
            case 801: {
                // Dismisses whatever progress dialog the controller last stored, which is usually
                // the one 800 showed.
                if (controller.progressDialog != null && !((UiScanActivity) controller.resultFragment.getActivity()).isFinishing()) {
                    controller.progressDialog.dismiss();
                }
                break;
            }
            case 802: {
                // 802 builds and configures a horizontal progress dialog and replaces the stored
                // reference, but does not show it.
                controller.progressDialog = new ProgressDialog((UiScanActivity) controller.resultFragment.getActivity());
                controller.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                controller.progressDialog.setMessage(controller.context.getString(UiScanActivity.resolveStringId(controller.context, StringDecoder.decode(""), StringDecoder.decode(""))));
                break;
            }
            case 803: {
                String targetPkg = packageName;
                try {
                    PackageManager pm = controller.context.getPackageManager();
                    // getPackageInfo throws NameNotFoundException when the package is gone, for
                    // example after an uninstall mid-scan; the catch then leaves the previous icon
                    // in place.
                    ApplicationInfo appInfo = pm.getPackageInfo(targetPkg, 0).applicationInfo;
                    Drawable icon = appInfo.loadIcon(controller.context.getPackageManager());
                    // ScanListener posts this every tenth scanned package, so the icon tracks scan
                    // progress in steps of ten.
                    controller.iconView.setImageDrawable(icon);
                } catch (Exception e) {
                    // 예외 무시
                }
                break;
            }
            case 804: {
                String message = controller.context.getString(UiScanActivity.resolveStringId(controller.context, StringDecoder.decode(""), StringDecoder.decode("")));
                DialogInterface.OnClickListener clickListener = controller.createClickListener(8041);
                DialogInterface.OnClickListener clickListener2 = controller.createClickListener(8042);
                // The first listener (8041) stops and abandons the scan; the second (8042) starts
                // a retry.
                controller.confirmDialog = controller.createDialog(controller.resultFragment.getActivity(), StringDecoder.decode(""), message, clickListener, clickListener2);
                if (!controller.resultFragment.getActivity().isFinishing() && controller.confirmDialog != null) {
                    // confirmShown becomes true only when the dialog is really shown, and 8042
                    // clears it again.
                    controller.confirmShown = true;
                    controller.confirmDialog.show();
                }
                break;
            }
            case 939498: {
                DialogInterface.OnClickListener clickListener = controller.createClickListener(939498);
                // Unlike the other alerts, the message is the caller's packageName string rather
                // than a resource.
                controller.dialog = controller.createDialog(controller.resultFragment.getActivity(), StringDecoder.decode(""), packageName, clickListener, null);
                if (!controller.resultFragment.getActivity().isFinishing() && controller.dialog != null) {
                    controller.dialog.show();
                }
                break;
            }
            case 961: {
                String message = controller.context.getString(UiScanActivity.resolveStringId(controller.context, StringDecoder.decode(""), StringDecoder.decode("")));
                DialogInterface.OnClickListener clickListener = controller.createClickListener(961);
                // 961 sets the result and closes the activity, while 962 sets the same result but
                // keeps it open.
                DialogInterface.OnClickListener clickListener2 = controller.createClickListener(962);
                controller.dialog = controller.createDialog(controller.resultFragment.getActivity(), StringDecoder.decode(""), message, clickListener, clickListener2);
                if (!controller.resultFragment.getActivity().isFinishing() && controller.dialog != null) {
                    controller.dialog.show();
                }
                break;
            }
            case 963: {
                String message = controller.context.getString(UiScanActivity.resolveStringId(controller.context, StringDecoder.decode(""), StringDecoder.decode("")));
                DialogInterface.OnClickListener clickListener = controller.createClickListener(963);
                controller.dialog = controller.createDialog(controller.resultFragment.getActivity(), StringDecoder.decode(""), message, clickListener, null);
                if (!controller.resultFragment.getActivity().isFinishing() && controller.dialog != null) {
                    controller.dialog.show();
                }
                break;
            }
            case 9001: {
                // 9001 stops any running animation on the target view, and 9002 attaches a fresh
                // one built by the fragment.
                if (controller.animationTarget != null) {
                    controller.animationTarget.clearAnimation();
                }
                break;
            }
            case 9002: {
                if (controller.animationTarget != null) {
                    controller.animationTarget.setAnimation(controller.resultFragment.createAnimation());
                }
                break;
            }
        }
    }
}
