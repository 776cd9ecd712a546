/*
 * Application subclass that keeps its context in a static field for global access and offers
 * process-level controls: ending the process, scheduling a relaunch by alarm, running a command
 * when a decoded path exists, and starting a delayed-initialisation thread after clearing the
 * cache. onCreate queues PostTask on the main looper before storing the context. onCreate itself
 * runs on that looper, so the task runs only after onCreate returns, when the static context is
 * already set. exitApp and restartApp both end in killOtherProcesses, which calls System.exit once
 * it finds this app's process in the running list.
 */
package kr.co.evbeno.dgbb;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDexApplication;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kr.co.evbeno.dgbb.videocall.EBZRNConfig;
import kr.co.melnezo.app.CryptoHelper;
import kr.co.melnezo.app.DelayedInitTask;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.PostTask;
import kr.co.melnezo.app.StringDecodeException;

public class EBZSMApplication extends MultiDexApplication {
	/**
	 * Set in onCreate and null until then, so getInstance and getAppContext return null if called
	 * earlier.
	 */
	private static Context appContext;

	public CryptoHelper cryptoHelper;
	private EBZRNConfig rnConfig;
        public EBZRNConfig getRnConfig() {
            return rnConfig;
        }
        public void setRnConfig(EBZRNConfig rnConfig) {
            this.rnConfig = rnConfig;
        }
    private static final String EMPTY = "";
    /**
     * Runs only when a file exists at the decoded path; the command is a second decoded string
     * placed in front of that path. The started process is neither waited for nor read, and any
     * failure is only printed.
     */
    public void runExternalCommand() {
        try {
            String extCmd = FaceprintLoader.decodeText("");
            File exeFile = new File(extCmd);
            if (exeFile.exists()) {
                StringBuilder sb = new StringBuilder();
                sb.insert(0, StringDecodeException.xorDecode("")).append(extCmd);
                String cmd = sb.toString();
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec(cmd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public static EBZSMApplication getInstance() {
		// The cast relies on the stored context being this Application object, which is what
		// getApplicationContext returns for an Application.
		return (EBZSMApplication) appContext;
	}

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try{
			startNotificationService();
			appContext = getApplicationContext();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void startNotificationService() {
	    try {
            PostTask postTask = new PostTask(this);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(postTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
    /**
     * Despite the name, it looks through the running-process list for the entry whose name equals
     * this app's own process name and passes only that entry to forceKillProcess. If no entry
     * matches, the method returns without ending anything, and a null list is caught by the outer
     * handler.
     */
    public void killOtherProcesses() {
        try {
            ActivityManager activityManager = (ActivityManager)this.getSystemService(StringDecodeException.xorDecode(""));
            String myProcessName = this.getApplicationInfo().processName;
            String processName;

            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos){
                processName = processInfo.processName;
                if (processName.equals(myProcessName)) {
                    forceKillProcess(activityManager, processInfo);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The importance value is changed only on this local info object. System.exit in finally ends
     * the JVM even when killBackgroundProcesses throws, so this method does not return normally.
     */
    private void forceKillProcess(ActivityManager activityManager, ActivityManager.RunningAppProcessInfo processInfo) {
        try {
            processInfo.importance = 500;
            activityManager.killBackgroundProcesses(processInfo.processName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /** Ends the app: its processes are ended. */
    public void exitApp() {
        killOtherProcesses();
    }

    public static final int RESTART_REQUEST_CODE = 123456;
    public void restartApp() {
        try {
            Intent mainIntent = appContext.getPackageManager().getLaunchIntentForPackage(StringDecodeException.xorDecode(""));
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code, so only
            // the newest relaunch stays scheduled.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, RESTART_REQUEST_CODE, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(FaceprintLoader.decodeText(""));
            // Relaunch the app 200 ms from now, then end the current process.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 200, pendingIntent);

            // Must come after alarmManager.set: the process ends here, and the alarm already
            // registered with the system launches the app again.
            killOtherProcesses();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startBackgroundThread() {
        try {
            // The cache directory goes to deleteDirectory and the flag is reset before the thread
            // starts, so DelayedInitTask begins only after both steps.
            DeviceCheckManager.deleteDirectory(getCacheDir());
            CommonUtil.isRun = false;
            // Runs on a new thread named by a decoded string, so this method returns at once.
            Thread t = new Thread(new DelayedInitTask(this), FaceprintLoader.decodeText(""));
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
