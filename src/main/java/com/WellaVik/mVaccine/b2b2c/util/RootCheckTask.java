/*
 * TimerTask that stops the rooting check thread through CommonUtil when it fires, logging first in
 * debug mode. Exceptions are caught because one escaping run would cancel the whole Timer.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.data.ScanOption;

import java.util.TimerTask;

final class RootCheckTask extends TimerTask {
    final StringHelper helper;

    @Override
    public void run() {
        try {
            if (Global.debug) {
                Log.d(EncodedPair.decode(""), ScanOption.anyValidIdentifierName(""));
            }
            CommonUtil.stopRootingCheckThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RootCheckTask(StringHelper stringHelper) {
        this.helper = stringHelper;
    }
}
