/*
 * Holds app-wide state in one shared object: the application context, a NetworkManager built from
 * a context and callback, two permission lists and a retry counter. The shared instance is created
 * when the class loads, so each static getter returns that object; appContext and configStore are
 * set only when a constructor taking a context runs, or when getInstanceWithConfig finds
 * configStore still null. checkVersion compares two version strings part by part and keeps its
 * result in a static field.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class AppManager {
    public static final int PERMISSION_REQUEST_CODE = 200;

    private static final String TAG = "";

    /**
     * Static, so one NetworkManager is shared by every AppManager; each three-argument constructor
     * call replaces it.
     */
    private static NetworkManager configStore;
    public static Context appContext;
    private static AppManager instance = new AppManager();

    private String[] permissions;
    private String[] extraPermissions;
    private int retryCount = 0;
    private String lastMessage = "";

    /**
     * Static, so the last checkVersion result is shared by all instances and returned again if
     * parsing fails.
     */
    private static ConnectionState connectionStatus = ConnectionState.NONE;

    public AppManager() {
    }

    public AppManager(Context context) {
        appContext = context;
    }

    public AppManager(Context context, VolleyCallback callback) {
        appContext = context;
        configStore = new NetworkManager(context, callback);
    }

    /**
     * Builds the NetworkManager only on the first call that finds none; later calls keep the
     * existing one and ignore their arguments.
     */
    public static AppManager getInstanceWithConfig(Context context, VolleyCallback callback) {
        if (configStore == null) {
            configStore = new NetworkManager(context, callback);
        }
        if (instance == null) {
            instance = new AppManager(context, callback);
        }
        return instance;
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static AppManager getInstanceWithContext(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    /**
     * Splits both strings and parses the first three parts as ints, then compares major, then
     * minor, then patch. With current parts 2,0,0 and latest 1,5,0 the major check gives
     * FORCE_UPDATE; with 1,3,0 against 1,2,9 the minor check gives OPTIONAL_UPDATE; equal parts
     * give NONE.
     */
    public ConnectionState checkVersion(String currentVersion, String latestVersion) {
        try {
            LogUtil2.logDebug(TAG,
                    StringDecodeException.xorDecode("") + currentVersion + ViewHelper.unscramble("") + latestVersion + StringDecodeException.xorDecode(""));
            String[] currentParts = currentVersion.split(ViewHelper.unscramble(""));
            String[] latestParts = latestVersion.split(StringDecodeException.xorDecode(""));

            int major = Integer.valueOf(currentParts[0]);
            int majorLatest = Integer.valueOf(latestParts[0]);
            int minor = Integer.valueOf(currentParts[1]);
            int minorLatest = Integer.valueOf(latestParts[1]);
            int patch = Integer.valueOf(currentParts[2]);
            int patchLatest = Integer.valueOf(latestParts[2]);

            if (major > majorLatest) {
                connectionStatus = ConnectionState.FORCE_UPDATE;
            } else {
                if (minor > minorLatest) {
                    connectionStatus = ConnectionState.OPTIONAL_UPDATE;
                } else if (patch > patchLatest) {
                    connectionStatus = ConnectionState.OPTIONAL_UPDATE;
                } else {
                    connectionStatus = ConnectionState.NONE;
                }
            }
        } catch (NumberFormatException e) {
            LogUtil2.logWarn(TAG,
                    ViewHelper.unscramble("") + currentVersion + StringDecodeException.xorDecode("") + latestVersion + ViewHelper.unscramble(""));
            connectionStatus = ConnectionState.NONE;
        }

        return connectionStatus;
    }

    /**
     * Returns true only when every permission is already granted, and an empty array also returns
     * true. At the first missing one it requests the whole array in a single call and returns
     * false; Android then reports the outcome to the activity's permission callback under
     * requestCode.
     */
    public static boolean requestAppPermissions(Activity activity, String[] permissions, int requestCode) {
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setExtraPermissions(String[] extraPermissions) {
        this.extraPermissions = extraPermissions;
    }

    public String[] getExtraPermissions() {
        return extraPermissions;
    }

    /**
     * Passing true resets the counter to zero; passing false adds one.
     */
    public void updateRetryCount(boolean reset) {
        if (reset) {
            retryCount = 0;
        } else {
            retryCount++;
        }
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
