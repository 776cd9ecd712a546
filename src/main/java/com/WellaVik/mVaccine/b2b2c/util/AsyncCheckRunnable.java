package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Activity;

import com.solrelia.smartmedic.ManagerController;

import java.util.Set;

/** The remote-control check of a resumed activity, off the main thread; a detection goes to the listener. */
final class AsyncCheckRunnable implements Runnable {
    final ActivityLifecycleWatcher owner;
    final Activity activity;

    AsyncCheckRunnable(ActivityLifecycleWatcher owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        Set<String> result = ManagerController.CheckRmControl(activity);
        if (owner.option.isInternalCheck()) {
            result.addAll(ManagerController.checkRmInternal(activity));
        }
        if (result.size() > 0) {
            owner.listener.onDetected(result.toString(), activity);
        }
    }
}
