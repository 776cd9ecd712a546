/*
 * Looks up this app's own entry among the running processes and, when it is found, drops the
 * session's activity reference, zeroes its last-activity time and asks the ActivityManager to kill
 * background processes under the app's process name. Any exception is printed and the work stops.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.Iterator;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class BackgroundProcessKiller implements Runnable {
    public final EBZSMMainActivity activity;

    public BackgroundProcessKiller(EBZSMMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(AuthenticatorInfoContext.decodeXor(""));
            String packageName = activity.getApplicationInfo().processName;
            Iterator<ActivityManager.RunningAppProcessInfo> it = am.getRunningAppProcesses().iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = it.next();
                // Only the first entry whose name matches is handled, then run returns; with no
                // match nothing changes.
                if (info.processName.equals(packageName)) {
                    info.importance = 500;
                    SessionManager.getInstance().setActivity((Activity) null);
                    SessionManager.lastActivityTime = 0;
                    am.killBackgroundProcesses(packageName);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
