/*
 * Runs a short-lived Android service that shows a foreground notification while it hands each
 * start intent over to NTPAgentService. Callers use start(), which launches this service only when
 * NTPAgentService is not running and the static foreground state is idle. onCreate,
 * startForeground and stopForeground then move that state through ready, started and back to idle.
 * onStartCommand forwards the intent, then either stays alive for an unexpired wake-up and arms a
 * repeating alarm, or removes the notification and stops itself.
 */
package com.zalrira.pushagent.agent;

import app.push.AlarmScheduler;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.IPHTrace;
import com.zalrira.pushagent.helper.fcm.IPHPushNotification;

public class NTPAgentLauncher extends Service
{
    public static final String TAG = NTPAgentLauncher.class.getSimpleName();

    /**
     * The foreground state is a static field, so it is shared across instances and outlives any
     * single service object. IDLE lets start() launch, READY follows onCreate, START follows
     * startForeground, and stopForeground returns it to IDLE.
     */
    private static final int STATUS_FG_IDLE = 0;
    private static final int STATUS_FG_READY = 1;
    private static final int STATUS_FG_START = 2;
    private static int statusFG = STATUS_FG_IDLE;

    private Context context;

    /**
     * Scans the running services for one whose package and class name equal this launcher's.
     */
    public static boolean isRunning(Context context)
    {
        final String packageName = context.getPackageName();
        final String className = NTPAgentLauncher.class.getName();
        boolean bRet = false;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo rsi : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (
                    packageName.equals(rsi.service.getPackageName())
                            && className.equals(rsi.service.getClassName())
                    ) {
                bRet = true;
                break;
            }
        }

        return bRet;
    }

    public static void start(Context context, Intent intent, String action)
    {
        try {
            // When the agent service is already running, the intent is dropped here rather than
            // forwarded.
            if (NTPAgentService.isRunning(context)) {
                IPHLog.w(TAG, "start(context, intent, " + action + ") skipped with BG - " + statusFG);
            }
            else {
                // Only an idle launcher starts a new one; while the state is READY or START,
                // repeated calls are logged and ignored.
                if (statusFG == STATUS_FG_IDLE) {
                    IPHTrace.write(context, "START FOREGROUND" + "\t" + action);
                    IPHLog.i(TAG, "start(context, intent, " + action + ")");

                    // Any scheduled alarm is cleared before a fresh launch; a wake-up run re-arms
                    // it in onStartCommand.
                    AlarmScheduler.getInstance(context).reset();

                    // From API 26 this must be startForegroundService, which obliges the service
                    // to call startForeground shortly afterwards; onStartCommand does that first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    }
                    else {
                        context.startService(intent);
                    }
                }
                else {
                    IPHLog.w(TAG, "start(context, intent, " + action + ") skipped with FG - " + statusFG);
                }
            }
        }
        catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    private void startForeground()
    {
        final String NOTICE_TEXT = "알림 메세지를 수신 중입니다.";

        IPHLog.i(TAG, "startForeground()");
        try {
            // The state is set before the API check, so below API 26 it still reads START although
            // no notification is shown.
            statusFG = STATUS_FG_START;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String notificationChannelId = IPHPushNotification.getChannelId(context);

                ApplicationInfo appInfo = context.getApplicationInfo();

                IPHLog.v(TAG, "channelId = " + notificationChannelId);
                IPHLog.v(TAG, "ApplicationInfo.icon = " + appInfo.icon);

                Notification notice = new NotificationCompat.Builder(
                        this,
                        notificationChannelId)
                        .setOnlyAlertOnce(true)
                        .setSmallIcon(appInfo.icon)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(NOTICE_TEXT)
                                .setSummaryText("알림"))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .build();
                notice.flags |= Notification.FLAG_FOREGROUND_SERVICE;
                // The same id is used on every call, so repeated starts update one notification
                // instead of adding more.
                startForeground(1004, notice);
            }
        }
        catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    public static void stop(Context context)
    {
        IPHLog.i(TAG, "stop(...)");
        try {
            IPHTrace.write(context, "STOP FOREGROUND");
            AlarmScheduler.getInstance(context).reset();

            // An explicit component stops only this launcher; its onDestroy then removes the
            // notification and resets the state to IDLE.
            Intent intentStopService = new Intent();
            intentStopService.setComponent(
                    new ComponentName(context.getPackageName(), NTPAgentLauncher.class.getName()));

            context.stopService(intentStopService);
        }
        catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    private void stopForeground()
    {
        IPHLog.i(TAG, "stopForeground()");
        IPHTrace.write(context, "REMOVE FOREGROUND NITIFICATION");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            // The reset also runs below API 26, so start() can launch the service again after any
            // stop.
            statusFG = STATUS_FG_IDLE;
        }
        catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        IPHLog.i(TAG, "onBind()");
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.context = getApplicationContext();
        // Marks the launcher as created, so start() calls that arrive before it stops are ignored.
        statusFG = STATUS_FG_READY;
    }

    @Override
    public void onDestroy()
    {
        // Every destroy path passes through stopForeground, which returns the shared state to
        // IDLE.
        stopForeground();
        super.onDestroy();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Runs before any other work, to meet the foreground requirement of
        // startForegroundService.
        startForeground();
        if (intent != null) {
            // UNKNOWN is used when the intent has no extras or an empty action extra.
            String action = NTPAgent.INTENT.ACTION_AGENT_UNKNOWN;
            boolean wakeUpExpire = false;
            Bundle ext = intent.getExtras();
            if (ext != null) {
                /* identify the Action Type */
                String act = ext.getString("action");
                if (!IPHString.isEmpty(act)) {
                    action = act;
                }
                wakeUpExpire = ext.getBoolean(NTPAgent.INTENT.EXTRA_BOOL_wakeUpExpire, false);
            }
            // The same intent object, with its extras, is retargeted to NTPAgentService before it
            // is handed over.
            intent.setComponent(
                    new ComponentName(context.getPackageName(), NTPAgentService.class.getName()));
            NTPAgentService.start(getApplicationContext(), intent, action);

            // An unexpired wake-up keeps the launcher in the foreground and arms a repeating alarm
            // every 10000 ms. Every other action, and a null intent, falls through to the
            // tear-down below.
            if (NTPAgent.INTENT.ACTION_AGENT_WAKEUP.equals(action) && !wakeUpExpire) {
                IPHLog.i(TAG, "onStartCommand(intent, " + flags + ", " + startId + ")", 3);
                AlarmScheduler.getInstance(context).scheduleRepeat(10000L);
                return START_NOT_STICKY;
            }
            else {
                IPHLog.i(TAG, "onStartCommand(intent, " + flags + ", " + startId + ") with " + action, 3);
            }
        }

        // The notification and state are cleared before stopSelf, so the next start() finds the
        // launcher IDLE.
        stopForeground();
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
    }
}
