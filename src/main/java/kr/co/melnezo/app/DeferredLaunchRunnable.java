package kr.co.melnezo.app;

import android.app.Activity;

public class DeferredLaunchRunnable implements Runnable {
    public final Activity activity;
    public final PermissionHost permissionHost;

    public DeferredLaunchRunnable(PermissionHost permissionHost, Activity activity) {
        this.permissionHost = permissionHost;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        PermissionHost.setUiController(this.permissionHost, new UiController(this.activity));
    }
}
