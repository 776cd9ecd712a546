/*
 * Initializes SmartMedic and scans, reporting false straight away if the first scan finds
 * infection. Otherwise it checks AppUtil.isTrusted: when trusted it repairs the path and rescans,
 * succeeding only if the rescan is clean. When not trusted the outcome is AppUtil.tryRecover. Any
 * exception is logged and reported as false.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;
import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.VLog;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;

final class SmartMedicCheckRunnable implements Runnable {
    final CommonUtil.CkEmListener callback;
    final Context context;
    final String path;

    SmartMedicCheckRunnable(Context context, CommonUtil.CkEmListener callback, String path) {
        this.context = context;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        boolean success = true;

        try {
            SmartMedic.init(context);

            // A fresh scanner is created for the rescan after the repair rather than reusing this
            // one.
            SmartMedicScannerImpl scanner = new SmartMedicScannerImpl(context);
            boolean initialResult = scanner.isInfected();

            // 결과 로깅
            VLog.log(CommonUtil.TAG, ObfuscatedStringDecoder.decode("") + initialResult);

            if (initialResult) {
                callback.OnFinished(false);
            } else {
                boolean secureResult = AppUtil.isTrusted(context);
                VLog.log(CommonUtil.TAG, StringDecoder.decode("") + secureResult);

                if (secureResult) {
                    AppUtil.repairPath(context, path);
                    boolean splitResult = new SmartMedicScannerImpl(context).isInfected();
                    VLog.log(CommonUtil.TAG, ObfuscatedStringDecoder.decode("") + splitResult);

                    success = !splitResult;
                } else {
                    success = AppUtil.tryRecover(context);
                }
                callback.OnFinished(success);
            }
        } catch (Exception e) {
            // If the callback itself throws inside the try, this path calls it a second time with
            // false.
            e.printStackTrace();
            VLog.log(CommonUtil.TAG, "");
            callback.OnFinished(false);
        }
    }
}
