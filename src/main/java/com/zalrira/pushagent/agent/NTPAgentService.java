/*
 * Hosts the background push agent. onStartCommand reads the control extras, may reset the stored
 * server and device identifiers, and passes the command to AgentService. Results come back through
 * ResponseDispatcher to responseListener, which sends each result intent on to the stored package
 * and then chains the next request: MID, then DID, then message, then read, then message again.
 * The error and sleep responses stop the service instead. The static start, stop, enabled and
 * isRunning helpers let other components control the service, and a PrefStore pause flag blocks
 * start.
 */
package com.zalrira.pushagent.agent;

import app.push.AgentIdentity;
import app.push.AgentService;
import app.push.AlarmScheduler;
import app.push.PrefStore;
import app.push.ResponseDispatcher;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.zalrira.pushagent.bridge.MessageData;
import com.zalrira.pushagent.daegubank.api.request.DeviceCert;
import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.push.PushReceiver;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.IPHTrace;
import com.zalrira.pushagent.helper.monitor.IPHNetworkStateMonitor;

import event.AgentResponse;
import event.DidResultEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NTPAgentService extends Service {

    public static final String TAG = NTPAgentService.class.getSimpleName();

    private AgentIdentity factory;
    private ResponseDispatcher response;
    private AgentService request;
    private AlarmScheduler alarm;

    private Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every field used by the later callbacks is set here; an exception part way through is
        // logged and the remaining assignments are skipped.
        context = getApplicationContext();
        IPHTrace.write(context, "CREATE BACKGROUND");
        try {
            alarm = AlarmScheduler.getInstance(context);
            factory = AgentIdentity.getInstance(context);
            response = ResponseDispatcher.getInstance();
            response.setListener(responseListener);
            request = new AgentService(this);
            IPHNetworkStateMonitor.getInstance(context).registerReceiver();
        } catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IPHLog.w(TAG, "onDestroy()", 3);
        IPHTrace.write(context, "DESTROY BACKGROUND");
        IPHNetworkStateMonitor.getInstance(context).unregisterReceiver();
        response.setListener(null);
        request.shutdown();
        restart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        IPHLog.w(TAG, "onLowMemory()", 3);
        IPHTrace.write(context, "LOWMEMORY BACKGROUND");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        IPHLog.w(TAG, "onTaskRemoved()", 3);
        IPHTrace.write(context, "TASKREMOVED BACKGROUND");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        IPHLog.w(TAG, "onTrimMemory()", 3);
        IPHTrace.write(context, "TRIMMEMORY BACKGROUND");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IPHLog.i(TAG, "onStartCommand()", 3);

        if (intent != null) {
            // Stores the current time as a 14-digit yyyyMMddHHmmss string in the default time
            // zone, matching the lstSvcReqTime value written by start.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String lstSvcSucTime = formatter.format(new Date());    //yyyyMMddHHmmss
            PrefStore.getInstance(context).putString("lstSvcSucTime", lstSvcSucTime);

            Bundle extras = intent.getExtras();
            // These defaults apply when the Intent has no extras: an empty action and empty remote
            // data then reach handleCommand, and the DeviceCert condition below cannot match.
            String action = "";
            String remoteData = "";
            byte[] ack = null;
            boolean serverInit = false;
            boolean serverChange = false;
            boolean wakeup = false;

            if (extras != null) {
                action = extras.getString("action");
                if (IPHString.isEmpty(action)) {
                    action = "com.zalrira.pushagent.daegubank.ACTION_AGENT_UNKNOWN";
                }
                // serverInit clears the stored DID and the PUSHCODE_01 value.
                serverInit = extras.getBoolean("serverInit", false);
                if (serverInit) {
                    factory.setDID("");
                    PrefStore.getInstance(context).putString("PUSHCODE_01", null);
                }
                serverChange = extras.getBoolean("serverChange", false);
                String mid = extras.getString("serverIp");

                if (IPHString.isEmpty(mid)) {
                    mid = "";
                }
                // A server change counts only when serverIp is non-empty and differs from the
                // current default MID. An unchanged address sets serverChange back to false, so
                // nothing is reset and nothing is cancelled. A real change clears the stored MID,
                // installs the new address as the default, and clears the push code and DID, as
                // serverInit does.
                if (serverChange) {
                    if (IPHString.isEmpty(mid) || mid.equals(factory.getDefaultMid())) {
                        serverChange = false;
                    } else {
                        factory.setStoredMid("");
                        factory.setDefaultMid(mid);
                        PrefStore.getInstance(context).putString("PUSHCODE_01", null);
                        factory.setDID("");
                    }
                }
                wakeup = extras.getBoolean("wakeUp", false);
                remoteData = extras.getString("remoteData");
                if (IPHString.isEmpty(remoteData)) {
                    remoteData = "";
                }
                ack = extras.getByteArray("msgAck");
                String dvcID = new Prefs(context).getString("dvc_id");
                IPHLog.d(TAG, "-- " + "action" + " : " + action, 1);
                IPHLog.d(TAG, "-- " + "serverInit" + " : " + serverInit);
                IPHLog.d(TAG, "-- " + "serverChange" + " : " + serverChange);
                IPHLog.d(TAG, "-- " + "serverIp" + " : " + mid);
                IPHLog.d(TAG, "-- " + "wakeUp" + " : " + wakeup);
                IPHLog.d(TAG, "-- " + "dvcID" + " : " + dvcID, 2);
            }
            if (serverChange || wakeup) {
                request.cancelPending();
            }
            // The DID fallback runs before handleCommand on each start that carries an Intent.
            _onRSP_TYPE_DID_FALLBACK();
            request.handleCommand(remoteData, ack, action);

            String appVersion = "";
            // If the package lookup fails, appVersion stays empty and is passed to the change
            // check below as it is.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = pInfo.versionName;    // 버전명
            } catch (Exception e) {
            }
            String osVersion = Build.VERSION.RELEASE;
            String modelName = Build.MODEL;

            Prefs prefs = new Prefs(context);
            String prefAppVersion = prefs.getString("pref_app_version");
            String prefOsVersion = prefs.getString("pref_os_version");
            String prefModelName = prefs.getString("pref_model");
            // The stored app version, OS release and model are passed beside the current values
            // for PMSUtil to compare.
            PMSUtil.deviceChangeFlagCheck(context, prefAppVersion, prefOsVersion, prefModelName, appVersion, osVersion, modelName);

            // Devicecert 호출 조건
            // FCM 토큰 변경 발생, Push앱 기기 정보(App Version, OS Version, Model...) 변경 발생, Devicecert 실패
            if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_START") && (PMSUtil.getFcmTokenChangeFlag(context) || PMSUtil.getDeviceChangeFlag(context) || PMSUtil.getDevicecertFailFlag(context))) {
                // This branch runs only for the start action, and only when any of the three
                // PMSUtil flags is set; the request is sent with a null argument.
                IPHLog.e(TAG, String.format("DeviceCert call -- Reason) FCMTokenChangeFlag : %s, DeviceChangeFlag : %s, DeviceCertFailFlag : %s", PMSUtil.getFcmTokenChangeFlag(context), PMSUtil.getDeviceChangeFlag(context), PMSUtil.getDevicecertFailFlag(context)));
                DeviceCert devicecert = new DeviceCert(context);
                devicecert.request(null);
            }
        }

        // On Android 8.0 and later, every start command, with or without an Intent, writes 99 to
        // the job status, so NTPAgentScheduler skips its message fetch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NTPAgentScheduler.resetJobStatus(context);
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return Service.START_NOT_STICKY;
    }

    /**
     * Only calls the two trace hooks; it starts nothing itself.
     */
    private void restart() {
        traceProcessStatus(context);
        tracePowerStatus(context);
    }

    /**
     * Dispatches by response type; a type with no case here is logged and otherwise ignored. The
     * code is passed through, and each handler uses it to choose the follow-up.
     */
    private final ResponseDispatcher.OnResponseListener responseListener = new ResponseDispatcher.OnResponseListener() {
        @Override
        public void onResponse(AgentResponse arg) {
            int type = arg.getType();
            int code = arg.getCode();
            IPHLog.i(TAG, "onResponse() type:" + type + ", code:" + code);
            IPHLog.i(TAG, "onResponse() package:" + factory.getStoredPackageName());
            Intent intent = arg.getIntent();
            switch (type) {
                case 1000:
                    _onRSP_TYPE_ERROR(code, intent);
                    break;
                case 1800:
                    _onRSP_TYPE_MID(code, intent);
                    break;
                case 1100:
                    _onRSP_TYPE_DID(code, intent);
                    break;
                case 1600:
                    _onRSP_TYPE_INIT(code, intent);
                    break;
                case 1200:
                    _onRSP_TYPE_MSG(code, intent);
                    break;
                case 1400:
                    _onRSP_TYPE_MSG_READ(code, intent);
                    break;
                case 1700:
                    _onRSP_TYPE_SLEEP(code, intent);
                    break;
            }
        }
    };

    /**
     * Sends the error intent to the stored package, stops this service and, on Android 8.0 and
     * later, the launcher. It then stores the code as at least four upper-case hex digits: 255
     * becomes "00FF" and 4096 becomes "1000", while -1 gives "FFFFFFFF".
     */
    private void _onRSP_TYPE_ERROR(int code, Intent intent) {
        /** send response */
        if (intent != null) {
            String packageName = factory.getStoredPackageName();
            String path = packageName + ".permission.DAEGUBANK";
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent, path);
			IPHLog.v(TAG, "=====> " + packageName + "/" + path);
        }
        stopSelf();
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NTPAgentLauncher.stop(context);
        }

        try {
            String tskErrCode = String.format("%04X", code);
            PrefStore.getInstance(context).putString("lstTskErrCode", tskErrCode);
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }

    /**
     * After the result is forwarded, the MID and DID are both cleared, so both are empty when
     * requestWakeup2 runs.
     */
    private void _onRSP_TYPE_INIT(int code, Intent intent) {
        /** send response */
        if (intent != null) {
            String packageName = factory.getStoredPackageName();
            String path = packageName + ".permission.DAEGUBANK";
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent, path);
            IPHLog.v(TAG, "=====> " + packageName + "/" + path);
        }
        factory.setMid("");
        factory.setDID("");
        request.requestWakeup2();
    }

    // 결과 데이터 수신후 동작
    private void _onRSP_TYPE_MID(int code, Intent intent) {
        request.requestDid();
    }

    /**
     * Targets PushReceiver by class, so the result reaches that receiver in the stored package.
     * Only code 200 goes on to fetch messages; any other code ends the chain here.
     */
    private void _onRSP_TYPE_DID(int code, Intent intent) {
        /** send response */
        if (intent != null) {
            String packageName = factory.getStoredPackageName();
            String path = packageName + ".permission.DAEGUBANK";
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setClass(context, PushReceiver.class);
            context.sendBroadcast(intent, path);
            IPHLog.v(TAG, "=====> " + packageName + "/" + path);
        }
        if (code == 200) {
            request.requestMessage();
        }
    }

    /**
     * When a DID is stored but the "_ack_svc_dvcid" flag is not set, a DidResultEvent built from
     * that DID alone is sent through the dispatcher. Without a stored DID, nothing happens.
     */
    private void _onRSP_TYPE_DID_FALLBACK() {
        if (!factory.hasDID()) {
            return;
        }
        PrefStore config = PrefStore.getInstance(context);
        if (!config.getBoolean("_ack_svc_dvcid", false)) {
            IPHLog.w(TAG, "_onRSP_TYPE_DID_FALLBACK()");
            MessageData msg = new MessageData();
            msg.did = factory.getDID();
            DidResultEvent arg = new DidResultEvent(msg);
            response.send(arg);
        }
    }

    /**
     * Stops the launcher before the broadcast, while the error and sleep paths stop it afterwards.
     * Code 100 asks to mark the message read and passes the same Intent object, already given a
     * package, flags and class above, or null. Any other code asks for the next message.
     */
    private void _onRSP_TYPE_MSG(int code, Intent intent) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NTPAgentLauncher.stop(context);
        }
        /** send response */
        if (intent != null) {
            String packageName = factory.getStoredPackageName();
            String path = packageName + ".permission.DAEGUBANK";
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setClass(getApplicationContext(), PushReceiver.class);
            context.sendBroadcast(intent, path);
            IPHLog.v(TAG, "=====> " + packageName + "/" + path);
        }

        if (100 == code) {
            request.requestRead(intent);
        } else {
            request.requestMessage();
        }
    }

    /**
     * The fetch chain continues from here; only the error and sleep handlers call stopSelf.
     */
    private void _onRSP_TYPE_MSG_READ(int code, Intent intent) {
        /** send response */
        if (intent != null) {
            String packageName = factory.getStoredPackageName();
            String path = packageName + ".permission.DAEGUBANK";
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent, path);
            IPHLog.v(TAG, "=====> " + packageName + "/" + path);
        }
        request.requestMessage();
    }

    /**
     * Works like the error path but records no code.
     */
    private void _onRSP_TYPE_SLEEP(int code, Intent intent) {
        /** send response */
        if (intent != null) {
            String packageName = factory.getStoredPackageName();
            String path = packageName + ".permission.DAEGUBANK";
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent, path);
            IPHLog.v(TAG, "=====> " + packageName + "/" + path);
        }
        stopSelf();
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NTPAgentLauncher.stop(context);
        }
    }

    public static void tracePowerStatus(Context context) {
    }

    public static void traceProcessStatus(Context context) {
    }

    /**
     * The alarm scheduler is stopped on every call, even when the pause flag keeps the service
     * from starting. The request time uses the same format as lstSvcSucTime, so the two can be
     * compared. Exceptions, such as the platform refusing a background start, are logged and
     * swallowed.
     */
    public static void start(Context context, Intent intent, String reason) {
        try {
            AlarmScheduler scheduler = AlarmScheduler.getInstance(context.getApplicationContext());
            if (scheduler != null) {
                scheduler.stop();
            }

            if (enabled(context)) {
                IPHLog.i(TAG, "start(...) with " + reason);
                IPHTrace.write(context, "START BACKGROUND\t" + reason);
                traceProcessStatus(context);
                tracePowerStatus(context);

                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String lstSvcReqTime = formatter.format(new Date());    //yyyyMMddHHmmss
                PrefStore.getInstance(context).putString("lstSvcReqTime", lstSvcReqTime);

                context.startService(intent);
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    /**
     * Unlike start, this ignores the pause flag: it cancels the alarm scheduler and stops the
     * service for any caller.
     */
    public static void stop(Context context, Intent intent, String reason) {
        try {
            if (AlarmScheduler.getInstance(context) != null) {
                AlarmScheduler.getInstance(context).cancel();
            }

            IPHLog.i(TAG, "stop(...) with " + reason);
            IPHTrace.write(context, "STOP BACKGROUND\t" + reason);
            context.stopService(intent);
        } catch (Exception e) {
            IPHLog.printStackTrace(context, e);
        }
    }

    /**
     * True unless the "SERVICE_IS_PAUSE" preference is set; a missing value counts as not paused.
     */
    private static boolean enabled(Context context) {
        PrefStore config = PrefStore.getInstance(context);
        return !config.getBoolean("SERVICE_IS_PAUSE", false);
    }

    /**
     * Scans the running services for this package and this class name. Newer Android versions
     * return only the caller's own services, which is enough for this check. NTPAgentScheduler
     * uses it to skip its job while the service runs.
     */
    public static boolean isRunning(Context context) {
        String packageName = context.getPackageName();
        String className = NTPAgentService.class.getName();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : list) {
            String pkg = service.service.getPackageName();
            String cls = service.service.getClassName();
            if (packageName.equals(pkg) && className.equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
