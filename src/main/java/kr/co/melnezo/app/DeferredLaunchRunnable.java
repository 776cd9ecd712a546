/*
 * Runnable that, each time it runs, builds a new LoadingOverlay for the stored activity and passes
 * it to the stored CertificateManager2 through the static setUiController.
 */
package kr.co.melnezo.app;

import android.app.Activity;

public class DeferredLaunchRunnable implements Runnable {
    public final Activity activity;
    public final CertificateManager2 permissionHost;

    public DeferredLaunchRunnable(CertificateManager2 permissionHost, Activity activity) {
        this.permissionHost = permissionHost;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        CertificateManager2.setUiController(this.permissionHost, new LoadingOverlay(this.activity));
    }
}
