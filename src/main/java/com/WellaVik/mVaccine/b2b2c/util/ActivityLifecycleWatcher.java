/*
 * Registers nothing itself but reacts to lifecycle callbacks: on creation it may add a window
 * flag, and on resume it runs checks on each activity outside one package. Checks come from
 * ManagerController, either on new background threads or inline, depending on the
 * CheckRemoteOption read at each callback. The shared CommonUtil.rmUpdateRunning flag keeps an
 * update task from starting while one is already marked as running. Inline detections go to the
 * listener.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;
import com.WellaVik.mVaccine.b2b2c.data.CheckRemoteOption;
import com.solrelia.smartmedic.ManagerController;

import java.util.Set;

final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    final CheckRemoteOption option;
    final Application application;
    final ManagerController.CkRmActivityListener listener;

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Checks run only on API level 18 or later; on older devices resuming an activity does
        // nothing.
        if (Build.VERSION.SDK_INT >= 18) {
            String myPackage = activity.getClass().getPackage().getName();
            // Activities whose class package equals the decoded string are skipped entirely, so
            // none of the checks run for them.
            if (!myPackage.equals(ObfuscatedStringDecoder.decode(""))) {
                // 업데이트 체크
                if (option.isUseCkRmUpdate() && !CommonUtil.rmUpdateRunning) {
                    UpdateCheckTask updateTask = new UpdateCheckTask(this, activity);
                    Thread thread = new Thread(updateTask);
                    thread.start();
                }

                // 비동기 체크
                if (option.isAsyncCheck()) {
                    AsyncCheckRunnable asyncTask = new AsyncCheckRunnable(this, activity);
                    Thread thread = new Thread(asyncTask);
                    thread.start();
                } else {
                    // 동기 체크
                    Set secureSet = ManagerController.CheckRmControl(activity);
                    if (option.isInternalCheck()) {
                        secureSet.addAll(ManagerController.checkRmInternal(activity));
                    }
                    // The listener fires only for a non-empty set and receives its toString form,
                    // e.g. "[a, b]", not the set itself.
                    if (secureSet.size() > 0) {
                        listener.onDetected(secureSet.toString(), activity);
                    }
                }
            }
        }
    }

    ActivityLifecycleWatcher(CheckRemoteOption option, Application application, ManagerController.CkRmActivityListener listener) {
        this.option = option;
        this.application = application;
        this.listener = listener;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The flag is set in onActivityCreated, before the window is shown, so it applies to each
        // activity from its first frame when the option is on.
        if (option.isUseBlackWindow()) {
            Window window = activity.getWindow();
            window.addFlags(8192);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
