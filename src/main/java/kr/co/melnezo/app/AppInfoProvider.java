package kr.co.melnezo.app;

import android.content.Context;
import android.os.Build;

/** The app's description sent in a request header: package, version and Android release. */
public class AppInfoProvider {
    private static AppInfoProvider instance;

    public static synchronized AppInfoProvider getInstance() {
        if (instance == null) {
            instance = new AppInfoProvider();
        }
        return instance;
    }

    public String getAppInfo(Context context) {
        return context.getPackageName() + ";" + DeviceCheckManager.getAppVersion(context) + ";Android " + Build.VERSION.RELEASE;
    }
}
