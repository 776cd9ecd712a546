/*
 * Singleton entry point an app uses to configure push behavior. Most setters persist settings into
 * shared preferences through Prefs or PMSUtil, and the getters read them back. getInstance builds
 * the instance on first use, and the constructor seeds defaults. Every call then refreshes the
 * stored application context, records a project id when one is given, and requests the Firebase
 * token asynchronously, flagging a change when it differs from the stored token. clear drops the
 * instance, so the next getInstance builds a new one. Instance methods rely on mContext and so
 * need getInstance first.
 */
package com.zalrira.pushagent.daegubank;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrira.pushagent.daegubank.common.util.CLog;
import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.common.util.StringUtil;
import com.zalrira.pushagent.daegubank.push.PushReceiver;

import java.io.Serializable;

public class PMS implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Assigned only in getInstance and set to null only in clear.
     */
    private static PMS instancePms;
    /**
     * Bound to the context given at construction, which getInstance always supplies as the
     * application context.
     */
    private final Prefs mPrefs;
    private Context mContext;
    /**
     * Held only in memory and never persisted, so it is lost when clear drops the instance.
     */
    private OnReceivePushListener onReceivePushListener;

    /**
     * Private, so instances come only from getInstance. Because initOption runs here, defaults are
     * checked again each time a new instance is built, for example after clear.
     */
    private PMS(Context context) {
        mPrefs = new Prefs(context);
        initOption(context);
    }

    /**
     * 解除註冊介面
     * @return 是否成功
     */
    public static boolean clear() {
        boolean isClear = false;
        try {
            // With no instance this dereference throws, and clear returns false. Otherwise the
            // status is written first, and then the instance is dropped so that the next
            // getInstance rebuilds it.
            PMSUtil.setDeviceCertStatus(instancePms.mContext, IPMSConsts.DEVICECERT_PENDING);
            instancePms = null;
            isClear = true;
        } catch (Exception e) {
            // instancePms has not been created yet
        }
        return isClear;
    }

    /**
     * 註冊介面
     * 等同 PMS.getInstance(context, "");
     * @param context
     * @return PMS
     */
    public static PMS getInstance(Context context) {
        // The empty projectId makes the two-argument form skip the project-id write.
        return getInstance(context, "");
    }

    /**
     * 註冊介面
     * 建立 PMS 物件
     * @param context
     * @param projectId gcm projectId
     * @return PMS
     */
    public static PMS getInstance(final Context context, final String projectId) {
        // Constructs only on the first call or the first call after clear. Later calls reuse the
        // instance whatever context they pass.
        if (instancePms == null) instancePms = new PMS(context.getApplicationContext());

        Prefs prefs = new Prefs(context);
        String appVer = prefs.getString(IPMSConsts.PREF_APP_VERSION);
        String osVer = prefs.getString(IPMSConsts.PREF_OS_VERSION);
        String model = prefs.getString(IPMSConsts.PREF_MODEL);
        // The flag is set only when all three stored values are empty. For example, a stored app
        // version with empty OS version and model leaves the flag as it was.
        if (StringUtil.isEmpty(appVer) && StringUtil.isEmpty(osVer) && StringUtil.isEmpty(model))
            prefs.putBoolean(IPMSConsts.DEVICE_CHANGE_FLAG, true);

        // Replaced on every call, so instance methods use the application context from the latest
        // getInstance call.
        instancePms.setmContext(context.getApplicationContext());
        // TextUtils.isEmpty treats null and "" alike, so either one skips storing the project id.
        if (!TextUtils.isEmpty(projectId)) {
            PMSUtil.setGCMProjectId(context, projectId);
            CLog.d("getInstance:projectId=" + PMSUtil.getGCMProjectId(context));
        }

        // The stored token is captured before the asynchronous request. onSuccess compares the new
        // token with this snapshot, raises the change flag only when they differ, and then always
        // stores the new token. getInstance returns before the callback runs, so the new token may
        // not be stored yet when the caller continues.
        final String token = PMSUtil.getFCMToken(context);
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!token.equals(s)) {
                            PMSUtil.setFcmTokenChangeFlag(context, true);
                        }
                        PMSUtil.setFCMToken(context, s);
                    }
                });

        return instancePms;
    }

    /**
     * 若尚未初始化則指定給予預設值
     * @param context
     */
    private void initOption(Context context) {
        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_RING_FLAG)))
            mPrefs.putString(IPMSConsts.PREF_RING_FLAG, "Y");

        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_VIBE_FLAG)))
            mPrefs.putString(IPMSConsts.PREF_VIBE_FLAG, "Y");

        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_ALERT_FLAG)))
            mPrefs.putString(IPMSConsts.PREF_ALERT_FLAG, "Y");

        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_SHOW_BADGE)))
            mPrefs.putString(IPMSConsts.PREF_SHOW_BADGE, "Y");

        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_MAX_USER_MSG_ID)))
            mPrefs.putString(IPMSConsts.PREF_MAX_USER_MSG_ID, "-1");

        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_SCREEN_WAKEUP_FLAG)))
            mPrefs.putString(IPMSConsts.PREF_SCREEN_WAKEUP_FLAG, "Y");

        if (StringUtil.isEmpty(PMSUtil.getServerUrl(context)))
            PMSUtil.setServerUrl(context, IPMSConsts.API_SERVER_URL);

        if (StringUtil.isEmpty(mPrefs.getString(IPMSConsts.PREF_PUSH_POPUP_ACTIVITY)))
            mPrefs.putString(IPMSConsts.PREF_PUSH_POPUP_ACTIVITY, IPMSConsts.DEFAULT_PUSH_POPUP_ACTIVITY);

        // Also repairs invalid values: a stored showing time of 0 or a negative number becomes
        // 10000 the next time an instance is built.
        if (mPrefs.getInt(IPMSConsts.PREF_PUSH_POPUP_SHOWING_TIME) < 1)
            mPrefs.putInt(IPMSConsts.PREF_PUSH_POPUP_SHOWING_TIME, 10000);
    }

    private void setmContext(Context context) {
        mContext = context;
    }

    /**
     * 設定是否使用自定義通知列
     * @param IsCustNoti boolean
     */
    public void IsCustNoti(Boolean IsCustNoti) {
        PMSUtil.setIsCustNoti(mContext, IsCustNoti);
    }

    /**
     * 清除 Launcher 通知計數
     * 只針對舊 Android OS 版本 (Android 8.0 以前)
     * @param context
     * @param launcherClassName 應用程式主畫面所屬 Activity 名稱
     */
    public void clearBadgeCount(Context context, String launcherClassName) {
        // Does nothing on Android 8.0 and later, not even resetting the stored count. On earlier
        // versions it broadcasts a zero count for the given launcher activity and sets the stored
        // count to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            intent.putExtra("badge_count", 0);
            context.sendBroadcast(intent);
            mPrefs.putInt(IPMSConsts.PREF_LAUNCHER_BADGE_COUNT, 0);
        }
    }

    /**
     * 取得時間段禁制推播的設定(客戶資料)
     * @return boolean
     */
    public Boolean getAllowedTime() {
        return PMSUtil.getAllowedTime(mContext);
    }

    /**
     * 得到客戶 ID
     */
    public String getCustId() {
        return PMSUtil.getCustId(mContext);
    }

    /**
     * 取得是否重複取得推播訊息設定
     * @return String
     */
    public String getDupFlag() {
        // initOption does not seed this key, so the result can be empty until something writes it.
        return mPrefs.getString(IPMSConsts.PREF_DUP_FLAG);
    }

    /**
     * 得到起始時間段禁制推播(客戶資料)
     */
    public String getFirstTime() {
        return PMSUtil.getFirstTime(mContext);
    }

    /**
     * 取得是否接收 PMS 推播訊息設定
     * @return String
     */
    public String getMsgFlag() {
        return mPrefs.getString(IPMSConsts.PREF_MSG_FLAG);
    }

    /**
     * 取得是否顯示推播訊息通知外觀設定
     * @return String
     */
    public String getNotiFlag() {
        return mPrefs.getString(IPMSConsts.PREF_NOTI_FLAG);
    }

    /**
     * 取得通知列是否啟用堆疊功能
     * @return String
     */
    public String getNotiStackEnable() {
        // Returns "Y" or "N" as written by setNotiStackEnable, or whatever Prefs yields for an
        // unset key, because initOption does not seed this key.
        return mPrefs.getString(IPMSConsts.PREF_NOTI_STYLE_STACK);
    }

    public OnReceivePushListener getOnReceivePushListener() {
        return onReceivePushListener;
    }

    /**
     * 得到結束時間段禁制推播(客戶資料)
     */
    public String getSecondTime() {
        return PMSUtil.getSecondTime(mContext);
    }

    /**
     * method for BackPressed
     * 送出 pushreceiver.badge.type=4 給 PushReceiver
     * @param mContext
     */
    public void sendGoBackNoti(Context mContext) {
        // The parameter shadows the mContext field, so the broadcast uses the caller's context.
        // The explicit intent targets PushReceiver directly, with badge type 4.
        Intent intent = new Intent(mContext, PushReceiver.class);
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 4);
        mContext.sendBroadcast(intent);
    }

    /**
     * 設定時間段禁制推播(客戶資料)
     * @param Allowed boolean
     */
    public void setAllowedTime(Boolean Allowed) {
        PMSUtil.setAllowedTime(mContext, Allowed);
    }

    /**
     * 設定客戶 ID
     */
    public void setCustId(String custId) {
        CLog.i("setCustId");
        CLog.d("setCustId:custId=" + custId); // debug
        PMSUtil.setCustId(mContext, custId);
    }

    /**
     * 設定自訂通知列內容資源 ID
     * @param notiContentResId
     */
    public void setCustNotiContentResId(int notiContentResId) {
        PMSUtil.setNotiContentResId(mContext, notiContentResId);
    }

    /**
     * 設定自訂通知列版面資源 ID
     * @param notiResId
     */
    public void setCustNotiResId(int notiResId) {
        PMSUtil.setNotiResId(mContext, notiResId);
    }

    /**
     * 設定自訂通知列標題資源 ID
     * @param notiTitleResId
     */
    public void setCustNotiTitleResId(int notiTitleResId) {
        PMSUtil.setNotiTitleResId(mContext, notiTitleResId);
    }

    /**
     * 設定是否進入 Debug 模式(Log Cat)
     * @param isDebug
     */
    public void setDebugMode(boolean isDebug) {
        CLog.setDebugMode(mContext, isDebug);
    }

    /**
     * 設定於 Log Cat 之 debug 訊息中 TAG 的名稱
     * @param tagName
     */
    public void setDebugTAG(String tagName) {
        CLog.setTagName(tagName);
    }

    /**
     * 設定起始時間段禁制推播(客戶資料)
     * @param startTime
     */
    public void setFirstTime(String startTime) {
        PMSUtil.setFirstTime(mContext, startTime);
    }

    /**
     * 設定 Inbox 畫面
     * @param state
     */
    public void setInboxActivity(String state) {
        // Stores the string verbatim; nothing here checks its content.
        mPrefs.putString(IPMSConsts.PREF_INBOX_ACTIVITY, state);
    }

    /**
     * 推播訊息是否以視窗提醒客戶
     * @param IsPopupActivity boolean
     */
    public void setIsPopupActivity(Boolean IsPopupActivity) {
        PMSUtil.setPopupActivity(mContext, IsPopupActivity);
    }

    /**
     * 設定推播訊息通知大圖示
     * @param iconId
     */
    public void setLargeNotiIcon(int iconId) {
        mPrefs.putInt(IPMSConsts.PREF_LARGE_NOTI_ICON, iconId);
    }

    /**
     * 設定推播訊息通知顯示之圖示
     * @param iconId
     */
    public void setNotiIcon(int iconId) {
        mPrefs.putInt(IPMSConsts.PREF_NOTI_ICON, iconId);
    }

    /**
     * 推播訊息通知列 or popup視窗提醒?
     * @param notiOrPopup boolean
     */
    public void setNotiOrPopup(Boolean notiOrPopup) {
        PMSUtil.setNotiOrPopup(mContext, notiOrPopup);
    }

    /**
     * 設定通知列推播訊息呼叫鈴聲資源 rawId
     * @param soundId
     */
    public void setNotiSound(int soundId) {
        mPrefs.putInt(IPMSConsts.PREF_NOTI_SOUND, soundId);
    }

    /**
     * 設定通知列是否啟用堆疊功能
     * @param isEnable
     */
    public void setNotiStackEnable(boolean isEnable) {
        // Stored as a "Y" or "N" string, the same convention initOption uses for the ring,
        // vibration, alert, badge and wake-up flags.
        mPrefs.putString(IPMSConsts.PREF_NOTI_STYLE_STACK, isEnable ? "Y" : "N");
    }

    /**
     * 設定通知列按壓後開啟之 Activity
     * @param pushActivityAction
     * @param mActivityClass
     * @param pushActivityFlag
     */
    public void setNotificationClickActivity(String pushActivityAction, Class<?> mActivityClass, int pushActivityFlag) {
        // The three writes are separate. A null mActivityClass makes getName throw after the
        // action has already been stored.
        mPrefs.putString(IPMSConsts.PREF_PUSH_ACTIVITY_ACTION, pushActivityAction);
        mPrefs.putString(IPMSConsts.PREF_PUSH_ACTIVITY_CLASS, mActivityClass.getName());
        mPrefs.putInt(IPMSConsts.PREF_PUSH_ACTIVITY_FLAG, pushActivityFlag);
    }

    /**
     * 設定通知列按壓後通知之 Broadcast Receiver
     * @param pushnotiReceiverAction
     * @param mBroadcastReceiverClass
     */
    public void setNotificationClickReceiver(String pushnotiReceiverAction, Class<?> mBroadcastReceiverClass) {
        mPrefs.putString(IPMSConsts.PREF_NOTI_RECEIVER_ACTION, pushnotiReceiverAction);
        mPrefs.putString(IPMSConsts.PREF_NOTI_RECEIVER_CLASS, mBroadcastReceiverClass.getCanonicalName());
    }

    /**
     * 設定推播訊息事件接收類別
     * @param receiverAction Broadcast Receiver 欲註冊之 action
     * @param receiverClass Broadcast Receiver 所屬類別物件
     */
    public void setNotificationEventReceiver(String receiverAction, Class<?> receiverClass) {
        // A null receiverClass throws in getCanonicalName after the action has already been
        // written.
        mPrefs.putString(IPMSConsts.PREF_PUSH_RECEIVER_ACTION, receiverAction);
        mPrefs.putString(IPMSConsts.PREF_PUSH_RECEIVER_CLASS, receiverClass.getCanonicalName());
    }

    public void setOnReceivePushListener(OnReceivePushListener onPushListener) {
        onReceivePushListener = onPushListener;
    }

    /**
     * 設定是否提醒
     * @param isPopup
     */
    public void setPopupNoti(boolean isPopup) {
        // Writes the alert flag that initOption seeds to "Y".
        mPrefs.putString(IPMSConsts.PREF_ALERT_FLAG, isPopup ? "Y" : "N");
    }


    /**
     * set default "com.zalrira.pushagent.melnezo.push.PushPopupActivity"
     * @param classpath
     */
    public void setPushPopupActivity(String classpath) {
        // Overrides the default seeded by initOption. A rebuild does not restore the default,
        // because initOption writes only when the key is empty.
        mPrefs.putString(IPMSConsts.PREF_PUSH_POPUP_ACTIVITY, classpath);
    }

    /**
     * set default 10000 ( 10sec)
     * @param showingtime
     */
    public void setPushPopupShowingTime(int showingtime) {
        // Milliseconds, per the ten-second default. A value below 1 is stored as given but
        // replaced with 10000 the next time initOption runs.
        mPrefs.putInt(IPMSConsts.PREF_PUSH_POPUP_SHOWING_TIME, showingtime);
    }

    /**
     * 設定是否啟用來電鈴聲
     * @param isRing
     */
    public void setRingMode(boolean isRing) {
        mPrefs.putString(IPMSConsts.PREF_RING_FLAG, isRing ? "Y" : "N");
    }

    /**
     * 設定收到推播時是否喚醒螢幕
     * @param isWakeup
     */
    public void setScreenWakeup(boolean isWakeup) {
        mPrefs.putString(IPMSConsts.PREF_SCREEN_WAKEUP_FLAG, isWakeup ? "Y" : "N");
    }

    /**
     * 設定結束時間段禁制推播(客戶資料)
     */
    public void setSecondTime(String endTime) {
        PMSUtil.setSecondTime(mContext, endTime);
    }

    /**
     * 設定是否顯示 Launcher 通知計數
     * @param isShowBadge
     */
    public void setShowBadge(boolean isShowBadge) {
        mPrefs.putString(IPMSConsts.PREF_SHOW_BADGE, isShowBadge ? "Y" : "N");
    }

    /**
     * 設定是否啟用震動
     * @param isVibe
     */
    public void setVibeMode(boolean isVibe) {
        mPrefs.putString(IPMSConsts.PREF_VIBE_FLAG, isVibe ? "Y" : "N");
    }
}
