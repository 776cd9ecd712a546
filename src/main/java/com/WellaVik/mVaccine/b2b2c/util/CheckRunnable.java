/*
 * Runs CommonUtil.checkRooting off the caller's thread with the stored arguments, then hands the
 * result string and the same params array to the listener on that worker thread.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

final class CheckRunnable implements Runnable {
    final Context context;
    final boolean flag;
    final String[] params;
    final int code;
    final CommonUtil.CListener listener;

    CheckRunnable(Context context, boolean flag, String[] params, int code, CommonUtil.CListener listener) {
        this.context = context;
        this.flag = flag;
        this.params = params;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        String result = CommonUtil.checkRooting(context, flag, params, code);
        listener.onFinished(result, params);
    }
}
