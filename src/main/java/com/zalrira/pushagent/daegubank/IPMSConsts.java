/*
 * String constants shared by the push SDK: the preferences file name, preference keys and a few
 * default values. PMS reads and writes these keys through Prefs and PMSUtil. Its initOption seeds
 * defaults for the ring, vibration, alert, badge and wake-up flags, the maximum message id, the
 * server URL, the popup activity and the popup showing time. Many flags are stored as the strings
 * "Y" or "N" rather than as booleans, so readers compare strings.
 */
package com.zalrira.pushagent.daegubank;

public class IPMSConsts {
  public static final String PREF_FILE_NAME    = "pref_pms";
  public static final String NO_TOKEN          = "noToken";

  // Notification Style Setting
  public static final String PRO_BIG_TEXT_MODE            = "big_text_mode";

  public static final String PREF_DONOTDISTURB_CHANNEL_NAME          = "pref_donotdisturb_channel_name";
  public static final String PREF_DONOTDISTURB_CHANNEL_DESCRIPTION   = "pref_donotdisturb_channel_description";
  public static final String PREF_NOTIFICATION_CHANNEL_NAME          = "pref_notification_channel_name";
  public static final String PREF_NOTIFICATION_CHANNEL_DESCRIPTION   = "pref_notification_channel_description";

  public static final String DB_NOTI_CHANNEL_ID     = "noti_channel_id";
  /**
   * Written by PMS.initOption only when no server URL is stored yet. Changing this value therefore
   * affects only installs where that preference is still empty; existing stored URLs are kept.
   */
  public static final String API_SERVER_URL = "http://203.0.113.10:8083/msg-api/"; //默认 API 主机域名
  public static final String API_DEVICE_CERT    = "deviceCert.m";
  public static final String KEY_FCM_TOKEN             = "registration_id";
  public static final String KEY_GCM_PROJECT_ID        = "gcm_project_id";
  public static final String ACTION_RECEIVE            = "com.google.android.fcm.intent.RECEIVE";

  public static final String PREF_DVC_ID               = "dvc_id";
  public static final String PREF_DID_URL              = "did_url";
  /**
   * Read by PMS.getMsgFlag. initOption does not seed it, so it can be empty until something writes
   * it.
   */
  public static final String PREF_MSG_FLAG             = "msg_flag";
  public static final String PREF_DUP_FLAG             = "dup_flag";
  /**
   * The ring, vibration and alert flags are each seeded to "Y" by initOption and rewritten as "Y"
   * or "N" by setRingMode, setVibeMode and setPopupNoti.
   */
  public static final String PREF_RING_FLAG            = "ring_flag";
  public static final String PREF_VIBE_FLAG            = "vibe_flag";
  public static final String PREF_ALERT_FLAG           = "alert_flag";
  public static final String PREF_NOTI_FLAG            = "noti_flag";
  public static final String PREF_PRIVATE_LOG_FLAG     = "private_log_flag";
  public static final String PREF_PRIVATE_FLAG         = "private_flag";
  /**
   * Stored as an int and reset to 0 by PMS.clearBadgeCount, but only on Android versions before
   * 8.0.
   */
  public static final String PREF_LAUNCHER_BADGE_COUNT = "pref_badge_count";
  public static final String PREF_SHOW_BADGE           = "show_badge"; //(Y or N) (noti badge)
  /**
   * The icon and sound keys hold Android resource ids as ints, written by setNotiIcon,
   * setLargeNotiIcon and setNotiSound.
   */
  public static final String PREF_NOTI_ICON            = "noti_icon";
  public static final String PREF_LARGE_NOTI_ICON      = "noti_large_icon";
  public static final String PREF_NOTI_SOUND           = "noti_sound";
  public static final String PREF_NOTI_RES_ID          = "noti_res_id";
  public static final String PREF_NOTI_TITLE_RES_ID    = "noti_title_res_id";
  public static final String PREF_NOTI_CONTENT_RES_ID  = "noti_content_res_id";
  public static final String PREF_APP_KEY              = "pref_app_key";
  public static final String PREF_APP_VERSION          = "pref_app_version";
  public static final String PREF_OS_VERSION           = "pref_os_version";
  public static final String PREF_MODEL                = "pref_model";
  public static final String PREF_ENC_KEY              = "pref_enc_key";
  public static final String PREF_SSL_SIGN_KEY         = "ssl_sign_key";
  public static final String PREF_SSL_SIGN_PASS        = "ssl_sign_pass";
  public static final String PREF_ONEDAY_LOG           = "pref_oneday_log";
  /**
   * Seeded to the string "-1" by initOption, so it is stored as text even though it holds a
   * number.
   */
  public static final String PREF_MAX_USER_MSG_ID      = "max_user_msg_id";

  public static final String PREF_API_SERVER_CHECK     = "pref_api_server_check";
  public static final String PREF_DEVICECERT_STATUS    = "pref_devicecert_status";
  public static final String PREF_API_LOG_FLAG         = "api_log_flag";
  public static final String PREF_APP_ID               = "pref_app_id";
  public static final String PREF_APP_USER_ID          = "pref_app_user_id";
  public static final String PREF_APP_KEY_CHECK        = "pref_app_key_check";

  // Notification Preferences
  public static final String PREF_PUSH_RECEIVER_CLASS   = "push_receiver_class";
  /**
   * Together with PREF_PUSH_RECEIVER_CLASS, written by PMS.setNotificationEventReceiver, which
   * stores the class by its canonical name.
   */
  public static final String PREF_PUSH_RECEIVER_ACTION  = "push_receiver_action";
  public static final String PREF_NOTI_RECEIVER_CLASS   = "noti_receiver_class";
  public static final String PREF_NOTI_RECEIVER_ACTION  = "noti_receiver_action";
  /**
   * Written by PMS.setNotificationClickActivity along with the action and flag keys. The class is
   * stored via getName, which differs from the canonical names used for the receiver keys when the
   * class is nested.
   */
  public static final String PREF_PUSH_ACTIVITY_CLASS   = "push_activity_class";
  public static final String PREF_PUSH_ACTIVITY_ACTION  = "push_activity_action";
  public static final String PREF_PUSH_ACTIVITY_FLAG    = "push_activity_flag";
  public static final String PREF_CLICK_LIST            = "click_list";
  public static final String PREF_READ_LIST             = "read_list";

  public static final String PREF_CUST_ID              = "cust_id";
  public static final String PREF_LOGINED_CUST_ID      = "logined_cust_id";
  public static final String PREF_ALLOWED_FLAG         = "allowed_flag";
  public static final String PREF_FIRST_TIME           = "pref_first_time";
  public static final String PREF_SECOND_TIME          = "pref_second_time";
  public static final String PREF_YESTERDAY            = "pref_yesterday";
  /**
   * Seeded to "Y" by initOption and switched by PMS.setScreenWakeup.
   */
  public static final String PREF_SCREEN_WAKEUP_FLAG   = "screen_wakeup_flag";

  public static final String PREF_LAST_API_TIME             = "pref_last_api_time";

  /**
   * Written into PREF_PUSH_POPUP_ACTIVITY by initOption when that key is empty. A value set
   * through setPushPopupActivity takes precedence because initOption never overwrites it.
   */
  public static final String DEFAULT_PUSH_POPUP_ACTIVITY    = "package com.zalrira.pushagent.melnezo.push.PushPopupActivity;";
  public static final String PREF_PUSH_POPUP_ACTIVITY       = "pref_push_popup_activity";
  /**
   * Milliseconds. initOption replaces any stored value below 1 with 10000.
   */
  public static final String PREF_PUSH_POPUP_SHOWING_TIME   = "pref_push_popup_showing_time";
  public static final String PREF_PRIVATE_PROTOCOL          = "private_protocol";
  public static final String PREF_NOTI_STYLE_STACK          = "noti_style_stack"; // (Y or N) (noti style)
  public static final String PREF_SERVER_URL                = "pref_server_url";

  /**
   * Holds whatever string PMS.setInboxActivity receives, unchecked.
   */
  public static final String PREF_INBOX_ACTIVITY            = "pref_inbox_activity";

  public static final String PREF_NOTIORPOPUP_SETTING       = "notiorpopup_setting";

  public static final String PREF_ISPOPUP_ACTIVITY          = "ispopup_activity";

  public static final String PREF_DEVICECERT_LAST_DATE      = "devicecert_last_date";
  public static final String PREF_IS_CUST_NOTI              = "is_cust_noti";

  /**
   * Used as a status value rather than a key: PMS.clear passes it to PMSUtil.setDeviceCertStatus
   * before dropping the instance.
   */
  public static final String DEVICECERT_PENDING             = "devicecert_pending";
  public static final String DEVICECERT_FAIL_FLAG           = "devicecert_fail_flag";
  /**
   * Set to true by PMS.getInstance when the stored app version, OS version and model are all
   * empty.
   */
  public static final String DEVICE_CHANGE_FLAG             = "device_change_flag";
  public static final String FCM_TOKEN_CHANGE_FLAG          = "fcm_token_change_flag";

}
