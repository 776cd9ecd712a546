/*
 * Runs AppUtil.loadAppList with the given context, path and list on its own thread; callers must
 * use start() for it to leave the calling thread.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

import java.util.ArrayList;

public final class AppListThread extends Thread {
    ArrayList list;
    Context context;
    String path;

    public AppListThread(Context context, String path, ArrayList list) {
        this.context = context;
        this.path = path;
        this.list = list;
    }

    @Override
    public void run() {
        AppUtil.loadAppList(context, path, list);
    }
}
