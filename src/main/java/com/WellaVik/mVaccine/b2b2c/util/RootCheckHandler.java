/*
 * Forwards every message's what code, with the stored context, to Global.dispatchMessage on the
 * looper given at construction.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RootCheckHandler extends Handler {
    final Context context;

    RootCheckHandler(Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        Global.dispatchMessage(context, msg.what);
    }
}
