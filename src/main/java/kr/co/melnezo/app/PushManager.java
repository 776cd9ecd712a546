/*
 * Configures and starts the push-messaging client as a process-wide singleton. startPushService
 * saves the application context and builds PMS from a key kept in Prefs. It then clears the badge
 * and shown notifications, registers the receiver and click activity, and loads the user's
 * notification settings from PreferenceStore, applying them through applyNotiSettings. Both
 * applyNotiSettings and copyAssetToFiles read the saved context, so they need startPushService to
 * run first. Afterwards it posts a BioSignOnePassTask to the main thread and copies an asset into
 * the files directory if it is not there yet.
 */
package kr.co.melnezo.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.daegubank.PMS;
import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.common.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.evbeno.dgbb.push.EBZSMPushReceiveActivity;
import kr.co.evbeno.dgbb.push.EBZSMPushReceiverTobe;
import kr.co.evbeno.dgbb.push.PushAgreement;

public class PushManager {
    /**
     * Key constants computed once, when the class is loaded.
     */
    public static final String prefKey = ReportData.xorDecode("");
    public static final String authKey = AuthenticatorInfoContext.decodeXor("");

    /**
     * Created eagerly at class load, so getInstance builds a new one only if this field is null.
     */
    private static PushManager instance = new PushManager();
    /**
     * Application context, set only by startPushService; it is null until then, and getContext,
     * applyNotiSettings and copyAssetToFiles all read it.
     */
    private Context context;
    public boolean allowedTimeEnabled;
    private String TAG = PushManager.class.getSimpleName();
    /**
     * Becomes true only after PMS is configured and settings are applied; its current value is
     * logged at the start of each startPushService call.
     */
    private boolean started;
    public boolean ringEnabled;
    public boolean vibeEnabled;

    /**
     * Static accessor for the saved context; it returns null before startPushService has run.
     */
    public static Context getContext(PushManager manager) {
        return manager.context;
    }

    /**
     * Private, so callers go through getInstance; a new instance starts with push not started and
     * ring and vibration off.
     */
    private PushManager() {
        try {
            this.started = false;
            this.ringEnabled = false;
            this.vibeEnabled = false;
            return;
        } catch (Exception e) {
            Logger2.log(TAG, e.toString());
            return;
        }
    }

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }

        return instance;
    }

    public void onStateChanged(ComplecateCallback callback) {}

    public void onMessage(ComplecateCallback callback) {}

    public void onAttached(Context context) {}

    /**
     * Logs the agreement and persists it through PreferenceStore; any exception is logged and
     * swallowed, so callers get no failure signal.
     */
    public void registerAgreement(Context context, PushAgreement agreement) {
        try {
            Logger2.log(this.getClass().getSimpleName(),
                    ReportData.xorDecode(""), agreement);

            PreferenceStore.getInstance().savePushAgreement(context, agreement);
            return;
        } catch (Exception e) {
            Logger2.log(TAG, e.toString());
            return;
        }
    }

    /**
     * Writes two fixed values into Prefs, then gives PMS the application key read back from Prefs
     * and the customer id taken from NTPAgent's device MSIN.
     */
    public void initApplicationKey(Context context) {
        Prefs prefs = new Prefs(context);
        prefs.putString(ReportData.xorDecode(""), AuthenticatorInfoContext.decodeXor(""));
        prefs.putString(ReportData.xorDecode(""), AuthenticatorInfoContext.decodeXor(""));
        PMSUtil.setApplicationKey(context, prefs.getString(ReportData.xorDecode("")));
        PMSUtil.setCustId(context, NTPAgent.DEVICE.getMSIN(context));
    }

    /**
     * Writes a default only when the stored value is empty, so an existing key is never
     * overwritten and repeat calls change nothing.
     */
    public void ensureDefaultKey(Context context) {
        Prefs prefs = new Prefs(context);
        String appKey = prefs.getString(AuthenticatorInfoContext.decodeXor(""));

        if (StringUtil.isEmpty(appKey)) {
            appKey = ReportData.xorDecode("");
            prefs.putString(AuthenticatorInfoContext.decodeXor(""), appKey);
        }
    }

    /**
     * Performs the same steps as ensureDefaultKey.
     */
    public void ensureDefaultKeyCopy(Context context) {
        Prefs prefs = new Prefs(context);
        String appKey = prefs.getString(AuthenticatorInfoContext.decodeXor(""));
        if (StringUtil.isEmpty(appKey)) {
            appKey = ReportData.xorDecode("");
            prefs.putString(AuthenticatorInfoContext.decodeXor(""), appKey);
        }
    }

    public void startPushService(Context context) {
        Logger2.log(this.getClass().getSimpleName(), new StringBuilder()
                .append(AuthenticatorInfoContext.decodeXor("")).append(this.started).toString());
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold an activity.
        this.context = context.getApplicationContext();

        try {
            Prefs prefs = new Prefs(context);
            String appKey = prefs.getString(ReportData.xorDecode(""));

            // PMS is first obtained here with the stored key; applyNotiSettings later uses the
            // one-argument getInstance on the same saved context.
            PMS pms = PMS.getInstance(this.context, appKey);

            pms.sendGoBackNoti(this.context);
            pms.clearBadgeCount(this.context, "");

            NotificationManager notificationManager = (NotificationManager)
                    this.context.getSystemService(AuthenticatorInfoContext.decodeXor(""));
            // cancelAll removes every notification this app is currently showing before the client
            // is reconfigured.
            notificationManager.cancelAll();

            // Push events go to EBZSMPushReceiverTobe, and a tap opens EBZSMPushReceiveActivity
            // with FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity from a
            // non-activity context.
            pms.setNotificationEventReceiver(ReportData.xorDecode(""), EBZSMPushReceiverTobe.class);
            pms.setNotificationClickActivity(AuthenticatorInfoContext.decodeXor(""),
                    EBZSMPushReceiveActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
            pms.setDebugTAG(ReportData.xorDecode(""));
            pms.setDebugMode(false);
            pms.setDebugMode(false);
            pms.setLargeNotiIcon(R.mipmap.app_icon_dgbb);
            pms.IsCustNoti(false);
            pms.setScreenWakeup(true);

            // initialize runs before the load calls that read the stored flags and times.
            PreferenceStore prefStore = PreferenceStore.getInstance();
            prefStore.initialize(context);
            boolean ringMode = prefStore.loadBoolean1(context);
            boolean vibeMode = prefStore.loadBoolean2(context);
            boolean alwaysPush = prefStore.loadBoolean3(context);

            // The on time comes from loadStringWithDefault2 and the off time from
            // loadStringWithDefault1; they become PMS's first and second times.
            String onTime = prefStore.loadStringWithDefault2(context);
            String offTime = prefStore.loadStringWithDefault1(context);

            boolean stack = prefStore.isNotiStackEnabled(context);

            applyNotiSettings(ringMode, vibeMode, alwaysPush, onTime, offTime, stack);

            // Set only after every step above succeeded; an exception earlier leaves it false.
            this.started = true;
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            // When called on the main thread, the posted task runs after this method returns, and
            // so after copyAssetToFiles.
            handler.post(new BioSignOnePassTask(this));
            copyAssetToFiles();
            return;
        } catch (Exception e) {
            Logger2.log(TAG, e.toString());
            return;
        }
    }

    public void applyPushState(Context context, boolean enabled) {
        try {
            Logger2.log(TAG, new StringBuilder()
                    .append(ReportData.xorDecode("")).append(enabled).toString());

            String key = enabled ? AuthenticatorInfoContext.decodeXor("") : ReportData.xorDecode("");
            return;
        } catch (Exception e) {
            Logger2.log(TAG, e.toString());
            return;
        }
    }

    /**
     * Ring, vibration, the allowed-time flag and stacking are always applied, but the two times
     * are sent only when alwaysPush is true. For example, alwaysPush false with "0900" and "1800"
     * sends no times to PMS.
     */
    public void applyNotiSettings(boolean ring, boolean vibe, boolean alwaysPush,
                                  String onTime, String offTime, boolean stack) {
        // Relies on the context saved by startPushService.
        PMS pms = PMS.getInstance(this.context);

        pms.setRingMode(ring);
        pms.setVibeMode(vibe);
        pms.setAllowedTime(alwaysPush);

        if (alwaysPush) {
            pms.setFirstTime(onTime);
            pms.setSecondTime(offTime);
        }

        pms.setNotiStackEnable(stack);
    }

    public String getCustId2(Context context) {
        return PMS.getInstance(context).getCustId();
    }

    /**
     * A null or empty customer id gives false without reading preferences; otherwise the result is
     * the flag from loadBoolean5. For example, "" gives false, while "A1" gives whatever was
     * saved.
     */
    public boolean isReady(Context context, String custId) {
        return custId != null && custId.length() > 0
                ? PreferenceStore.getInstance().loadBoolean5(context) : false;
    }

    /**
     * Clears the PMS state only; this singleton and its saved context stay as they are.
     */
    public static void clearPms() {
        PMS.clear();
    }

    /**
     * Copies one asset into the app's files directory, at filesDir plus two appended parts, and
     * does nothing if that file already exists.
     */
    private void copyAssetToFiles() {
        String filesDir = this.context.getFilesDir().getAbsolutePath();
        String targetPath = new StringBuilder(filesDir)
                .append(AuthenticatorInfoContext.decodeXor("")).append(ReportData.xorDecode(""))
                .toString();
        File targetFile = new File(targetPath);

        if (!targetFile.exists()) {
            AssetManager.AssetInputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                inputStream = (AssetManager.AssetInputStream) this.context.getResources().getAssets()
                        .open(AuthenticatorInfoContext.decodeXor(""));

                // Each read writes exactly the count it returned, so the last chunk is not padded
                // out to the buffer size.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                File outFile = new File(targetPath);
                outputStream = new FileOutputStream(outFile);

                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                Logger2.log(TAG, new StringBuilder()
                        .append(AuthenticatorInfoContext.decodeXor(""))
                        .append(e.toString()).toString());
            } finally {
                // Closes whichever streams were opened, whether or not the copy succeeded; close
                // errors are logged only.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    Logger2.log(TAG, new StringBuilder()
                            .append(ReportData.xorDecode(""))
                            .append(e.toString()).toString());
                }
            }
        }
    }
}
