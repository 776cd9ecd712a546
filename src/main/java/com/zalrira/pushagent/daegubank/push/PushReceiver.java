/*
 * Receives push broadcasts and turns them into status-bar notifications, launcher badge updates
 * and relay broadcasts to the host app. onReceive loads mPrefs first, which every later step
 * reads. A device-ID action stores the ID and may start a device certificate request, then stops.
 * Any other action goes to onPushMessage, which sets isDisturb from the quiet-hours window and,
 * for image pushes, downloads the picture on a worker thread before calling onMessage. onMessage
 * relays the payload and calls showNotification, which builds a channel-aware builder and hands it
 * to BigStyleNotification to post the message, update the badge and rebuild the group summary.
 */
package com.zalrira.pushagent.daegubank.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.daegubank.PMS;
import com.zalrira.pushagent.daegubank.api.request.DeviceCert;
import com.zalrira.pushagent.daegubank.bean.PushMsg;
import com.zalrira.pushagent.daegubank.common.util.CLog;
import com.zalrira.pushagent.daegubank.common.util.DataKeyUtil;
import com.zalrira.pushagent.daegubank.common.util.DateUtil;
import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.daegubank.common.util.PhoneState;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.common.util.StringUtil;
import com.zalrira.pushagent.helper.IPHLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Instance fields hold state for the message being handled, such as isDisturb, mPrefs and the
 * downloaded image. Static fields stay for as long as the class is loaded, across receiver
 * instances.
 */
public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = PushReceiver.class.getSimpleName();

	/**
	 * Preference flags are compared with this value; several flags (screen wakeup, vibration,
	 * ringing, noti_flag) also count an empty value as on.
	 */
	private static final String USE = "Y";

	/**
	 * isOtherApp declares a local with the same name and value, and that local is what it reads.
	 */
	private static final int START_TASK_TO_FRONT = 2;
	/**
	 * Delay in milliseconds after which finishRunnable releases the wake lock taken in onMessage
	 * when the screen was off.
	 */
	private static final int DEFAULT_SHOWING_TIME = 30000; //30s

	/**
	 * Holds the wrapper most recently posted by either show method; initNotification reads its
	 * stack flag.
	 */
	private static BigStyleNotification bigStyleNotification;
	/**
	 * Written by the image download thread in onPushMessage and read by showNotification to choose
	 * image style over text style.
	 */
	public boolean mPushImageAvailable = false;
	private Prefs mPrefs;
	/**
	 * Set again at the start of every onPushMessage; true when the current time falls inside the
	 * configured quiet window, and then read by onMessage, the show methods, the channel choice
	 * and the summary update.
	 */
	public boolean isDisturb = false;
	public static final String BADGE_ACTION = "pushreceiver.badge.action";
	public static final String BADGE_TYPE = "pushreceiver.badge.type";
	public static final String BADGE_EXTRA = "pushreceiver.badge.extra";
	public static final String BADGE_TYPE_COUNT_INTIME = "pushreceiver.badge.update.countInTime";
	public static final String BADGE_TYPE_TIME = "pushreceiver.badge.type.time";
	public static final int BADGE_TYPE_CANCELED = 1;
	/**
	 * Also used as the request-code offset that makePendingIntent adds to a time-based ID.
	 */
	public static final int BADGE_TYPE_CLICKED = 2;
	public static final int BADGE_TYPE_UPDATE = 3;
	public static final int BADGE_TYPE_CLEAR = 4;

	/**
	 * clearLauncherBadge resets the badge to this value; the show methods pass it plus one, giving
	 * 1, to setNumber.
	 */
	public static final int BADGE_BEGINNING_NUMBER = 0;
	private PowerManager pm;

	/**
	 * Returned by getNotificationId; no method in this class assigns it, so it stays 2.
	 */
	private static int sNotificationId = 2;

	/**
	 * Fixed ID for the non-grouped branch of updateShowNotification, so each post there replaces
	 * the one before it.
	 */
	private static final int NOTIFICATION_ID = 2438256; //알림 고유 ID
	/**
	 * Group key set on every message builder and on the summary, so the system bundles them under
	 * one summary.
	 */
	private static final String NOTIFICATION_GROUP = "com.tms.sdk.notification_type";
	/**
	 * ID of the group summary; updateNotificationSummary skips this ID when listing lines and
	 * cancels it when one or no notification is active.
	 */
	private static final int NOTIFICATION_SUMMARY_ID = 30000;
	private static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;

	/**
	 * Channel used while isDisturb is true; createDoNotDisturbNotiChannel creates it with low
	 * importance and no sound or vibration.
	 */
	public static final String NOTIFICATION_CHANNEL_DO_NOT_DISTURB = "notificationChannelDoNotDisturb";

	/**
	 * Stacking mode as last recorded by initNotification.
	 */
	private static boolean mStackEnable = false;
	public PowerManager.WakeLock wl;
	/**
	 * Checks isHeld before releasing, so a run after the lock was already released does nothing.
	 */
	private final Runnable finishRunnable = new Runnable() {
		@Override
		public void run() {
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
		}
	};
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the receiver, and
	 * runs finishRunnable there.
	 */
	private final Handler mFinishHandler = new Handler();
	/**
	 * Looked up once by the first show call and then reused for every later post made by this
	 * instance.
	 */
	private NotificationManager mNotificationManager = null;
	/**
	 * Last image downloaded by onPushMessage; passed to BigStyleNotification, where a non-null
	 * value selects the big-picture style.
	 */
	public Bitmap mPushImage;

	public static int getNotificationId() {
		return sNotificationId;
	}

	/**
	 * Before any notification has been shown, only records isStack. Once one exists, the argument
	 * is not consulted: mStackEnable is aligned with the last notification's own flag, and all of
	 * the app's notifications are cancelled when the two differed.
	 */
	public static void initNotification(boolean isStack) {
		if(bigStyleNotification == null) {
			mStackEnable = isStack;
			return;
		}
		if(mStackEnable != bigStyleNotification.isStackEnable()){
			mStackEnable = bigStyleNotification.isStackEnable();
			bigStyleNotification.cleanNotification();
		}
	}

	/**
	 * True only when the PMS stack setting is exactly "Y"; null or any other value means each new
	 * message replaces the ones before it.
	 */
	public static boolean isStackNotification(Context context) {
		return USE.equals(PMS.getInstance(context).getNotiStackEnable());
	}

	/**
	 * Wraps a prepared builder for one message. invoke() must run before showNotification(), since
	 * invoke builds the notification field that showNotification posts. As an inner class it reads
	 * the enclosing receiver's isDisturb and badge methods.
	 */
	private class BigStyleNotification {
		private final Context context;
		private final PushMsg pushMsg;
		private final NotificationCompat.Builder builder;
		private final Bitmap pushImg;
		private Notification notification;
		private NotificationManager notificationManager;
		private boolean stackEnable;
		private boolean summaryGroup;

		/**
		 * The receiver argument is not stored; all three short constructors delegate to the full
		 * one with no image and stacking off, except the one that takes isStack and summaryGroup.
		 */
		public BigStyleNotification(PushReceiver receiver, Context context, PushMsg pushMsg, NotificationManager notificationManager, NotificationCompat.Builder builder) {
			this(context, pushMsg, notificationManager, builder, null, false, false);
		}

		public BigStyleNotification(PushReceiver receiver, Context context, PushMsg pushMsg, NotificationManager notificationManager, NotificationCompat.Builder builder, Bitmap pushImg) {
			this(context, pushMsg, notificationManager, builder, pushImg, false, false);
		}

		public BigStyleNotification(PushReceiver receiver, Context context, PushMsg pushMsg, NotificationManager notificationManager, NotificationCompat.Builder builder, boolean isStack, boolean summaryGroup) {
			this(context, pushMsg, notificationManager, builder, null, isStack, summaryGroup);
		}

		public BigStyleNotification(Context context, PushMsg pushMsg, NotificationManager notificationManager, NotificationCompat.Builder builder, Bitmap pushImg, boolean isStack, boolean summaryGroup) {
			this.context = context;
			this.pushMsg = pushMsg;
			this.builder = builder;
			this.pushImg = pushImg;
			this.notificationManager = notificationManager;
			this.stackEnable = isStack;
			this.summaryGroup = summaryGroup;
		}

		/**
		 * Null until invoke() has run.
		 */
		public Notification getNotification() {
			return notification;
		}

		/**
		 * Picks the style from the available data: an image gives a big-picture layout with the
		 * title and message as summary, Jelly Bean or later gives expandable big text, older
		 * systems get the plain builder. Content text is set in every branch before build, so the
		 * collapsed view shows the message too. Returns this for chaining.
		 */
		public BigStyleNotification invoke() {
			if (pushImg != null) {
				builder.setContentText(pushMsg.notiMsg);
				notification = new NotificationCompat.BigPictureStyle(builder)
						.bigPicture(pushImg)
						.setBigContentTitle(pushMsg.notiTitle)
						.setSummaryText(pushMsg.notiMsg)
						.build();
			} else if (PhoneState.orMoreJellyBean()) {
				builder.setContentText(pushMsg.notiMsg);
				notification = new NotificationCompat.BigTextStyle(builder).bigText(pushMsg.notiMsg).build();
			} else {
				builder.setContentText(pushMsg.notiMsg);
				notification = builder.build();
			}
			return this;
		}

		public boolean isStackEnable() {
			return stackEnable;
		}

		/**
		 * The order matters: with stacking off, all notifications are cancelled and the badge
		 * reset first, so only the new message remains. Then the message is posted under a fresh
		 * ID, the badge is incremented, and on Marshmallow or later the group summary is
		 * refreshed.
		 */
		public void showNotification() {
			int newNotificationId = getNewNotificationId();
			CLog.i("showNotification(stackEnable) : " + stackEnable + ", newNotificationId: " + newNotificationId);

			if (!stackEnable) {
				//1. 뱃지 카운트 클리어
				clearLauncherBadge(context, true);
			}

			//2. 메시지 전체 표시
			stackShowNotification(newNotificationId);

			//3. 뱃지 카운트 업데이트
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				increaseLauncherBadge(context);
			} else {
				increaseLauncherBadge(context);

				// Android 10 이상: 방해 금지 중에는 summary 갱신 안 함
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					// From Android 10 on, the summary is left alone during quiet hours; older
					// versions refresh it regardless.
					if (!isDisturb) {
						updateNotificationSummary(context);
					}
				} else {
					updateNotificationSummary(context);
				}
			}
		}

		private void stackShowNotification(int newNotificationId) {
			// Posting under a new ID keeps earlier messages visible; a post with an ID already in
			// use replaces that notification.
			notificationManager.notify(newNotificationId, notification);
		}

		/**
		 * Posts under a fixed tag. On Marshmallow or later with summaryGroup set, the caller's ID
		 * is used so messages accumulate; otherwise the fixed NOTIFICATION_ID makes each post
		 * replace the previous one.
		 */
		private void updateShowNotification(int newNotificationId) {
			if (PhoneState.orMoreMarshmallow() && summaryGroup) {
				builder.setGroup(NOTIFICATION_GROUP);
				notificationManager.notify("daegubank", newNotificationId, notification);
				CLog.i("Add a notification");
			} else {
				notificationManager.notify("daegubank", NOTIFICATION_ID, notification);
			}
		}

		public void cleanNotification() {
			// Removes every notification this app has posted, including the group summary.
			notificationManager.cancelAll();
		}

		/**
		 * Current milliseconds modulo Integer.MAX_VALUE, so the cast never overflows. Example:
		 * 1700000000000 % 2147483647 = 1340435223. Two calls in the same millisecond return the
		 * same ID, and the sequence wraps about every 24.8 days.
		 */
		public int getNewNotificationId() {
			return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
		}
	}

	/**
	 * Returns true when the app in front has this app's package name and false otherwise. On API
	 * 20 and below it reads the top activity of the first running task; on later versions it looks
	 * for a foreground process whose hidden processState equals 2.
	 */
	private boolean isOtherApp(Context context) {
		if (Build.VERSION.SDK_INT <= 20) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			String topActivityPkgName = activityManager.getRunningTasks(10).get(0).topActivity.getPackageName();
			CLog.e("TOP Activity : " + topActivityPkgName);
			if (!topActivityPkgName.equals(context.getPackageName())) {
				return false;
			}
		} else {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			RunningAppProcessInfo currentInfo = null;
			Field field = null;
			// Shadows the field of the same name and value.
			int START_TASK_TO_FRONT = 2;

			try {
				// processState is not a public field, so it is read through reflection.
				field = RunningAppProcessInfo.class.getDeclaredField("processState");
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			List<RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
			for (RunningAppProcessInfo app : appList) {
				if (app.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Integer state = null;
					try {
						state = field.getInt(app);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					// Takes the first process that is both foreground importance and in state 2;
					// the loop stops at that match.
					if (state != null && state == START_TASK_TO_FRONT) {
						currentInfo = app;
						break;
					}
				}
			}
			// The default process of an app is named after its package, so this is compared with
			// the package name.
			String topActivityPkgName = currentInfo.processName;
			CLog.e("TOP Activity : " + topActivityPkgName);
			if (!topActivityPkgName.equals(context.getPackageName())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Formats the current time as HHmm in the Asia/Seoul zone regardless of the device's zone,
	 * e.g. 23:05 gives "2305", and passes it with the stored start and end times to
	 * DateUtil.isDoNotDisturb, which makes the decision.
	 */
	private boolean isCheckTime(final String stopFrom, final String stopUntil) {
		SimpleDateFormat format = new SimpleDateFormat("HHmm");
		format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		String curTime = format.format(new Date());
		return DateUtil.isDoNotDisturb(stopFrom, stopUntil, curTime);
	}

	/**
	 * Reads the "data" extra as UTF-8 JSON. Returns true only when notiImgUrl is non-empty and
	 * notiType is "13" or "14". Every other outcome, including a pre-Jelly Bean system, a missing
	 * extra or key, or malformed JSON, goes through the catch and yields false.
	 */
	private boolean isImagePush(Bundle bundle) {
		try {
			if (!PhoneState.orMoreJellyBean()) {
				throw new Exception("wrong os version");
			}

			String dataString = new String(bundle.getByteArray("data"), "UTF-8");
			JSONObject jsonObject = new JSONObject(dataString);
			String type = jsonObject.get("notiType").toString();
			String notiImg = jsonObject.get("notiImgUrl").toString();
			CLog.i("notiImg:" + notiImg);
			if (!StringUtil.isEmpty(notiImg) && !StringUtil.isEmpty(type) && (type.equals("13") || type.equals("14"))) {
				return true;
			} else {
				throw new Exception("no image type");

			}

		} catch (Exception e) {
			CLog.e("isImagePush:" + e.getMessage());
			return false;
		}
	}

	/**
	 * Builds the tap intent for the activity class and action stored in preferences, carrying all
	 * push extras. The request code is count + requestCode, e.g. 1340435223 + 2 = 1340435225; a
	 * distinct code per message keeps FLAG_UPDATE_CURRENT from overwriting the extras of earlier
	 * notifications. A sum past Integer.MAX_VALUE wraps to a negative int, which is still a valid
	 * code. Returns null when the class cannot be loaded.
	 */
	private PendingIntent makePendingIntent(Context context, Bundle bundle, int requestCode, int count) {
		String act = mPrefs.getString("push_activity_class");
		String action = mPrefs.getString("push_activity_action");
		int flags = mPrefs.getInt("push_activity_flag");
		try {
			Intent intent = new Intent(context, Class.forName(act));
			intent.setAction(action);
			intent.putExtras(bundle);
			// NEW_TASK is needed to start an activity from a non-activity context; a non-zero
			// stored flag value replaces it entirely, because setFlags overwrites instead of
			// adding.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (flags != 0) {
				intent.setFlags(flags);
			}
			PendingIntent pi = null;

			// Android 12 and later require each PendingIntent to declare mutability.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pi = PendingIntent.getActivity(context, count + requestCode, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			} else {
				pi = PendingIntent.getActivity(context, count + requestCode, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			}
			return pi;
		} catch (ClassNotFoundException e) {
			IPHLog.e("PushReceiver", String.format("cannot found (" + act + ")"));
		}

		return null;
	}

	/**
	 * isDisturb is computed before anything else because onMessage, the channel choice and the
	 * summary update all read it. Image pushes are fetched on a new thread because Android does
	 * not allow network access on the main thread; that thread calls onMessage whether or not the
	 * download worked, and a failed download leaves mPushImageAvailable false so the text style is
	 * used.
	 */
	private synchronized void onPushMessage(final Context context, Intent intent) {

		//[Pref: 03] 알림 수신 시간 설정 Flag
		String firstTime = PMSUtil.getFirstTime(context); //시작시간
		String secondTime = PMSUtil.getSecondTime(context); //종료시간

		//[Pref: 02] 알림 수신 시간 설정을 사용할 것인가 Flag
		boolean notiTimeFlagYesOrNo = PMSUtil.getAllowedTime(context);

		CLog.i("Allowed Time Flag : " + notiTimeFlagYesOrNo);

		isDisturb = false;

		// [Pref: 02]리시빙 타임이 설정 돼어 있는 경우만 체크
		if (notiTimeFlagYesOrNo && !TextUtils.isEmpty(firstTime) && !TextUtils.isEmpty(secondTime) && isCheckTime(firstTime, secondTime)) {
			CLog.i("The current time is the time when the notification stopped.");
			isDisturb = true;
		}

		if (isImagePush(intent.getExtras())) {
			String notiImgUrl = null;
			try {
				String dataString = new String(intent.getExtras().getByteArray("data"), "UTF-8");
				JSONObject jsonObject = new JSONObject(dataString);
				notiImgUrl = jsonObject.get("notiImgUrl").toString();
			} catch (Exception e) {
				// notiImgUrl parse error. show noti.
				onMessage(context, intent);
			}

			// The anonymous Runnable can only capture effectively final locals, so the URL is
			// copied here.
			final String capturedNotiImgUrl = notiImgUrl;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap pushImage = getImageFromURL(capturedNotiImgUrl);
					if (pushImage != null) {
						mPushImage = pushImage;
						mPushImageAvailable = true;
						CLog.i("imageWidth:" + mPushImage.getWidth());
					} else {
						CLog.e("response is null");
						mPushImageAvailable = false;
					}
					onMessage(context, intent);
				}
			}).start();

		} else {
			onMessage(context, intent);
		}

	}

	/**
	 * Synchronized on the receiver, so a call from the download thread waits until any other
	 * synchronized method of this instance finishes. It wakes the screen unless quiet hours apply,
	 * drops messages missing msgId or notiMsg, relays the extras as a broadcast, and then shows a
	 * notification when allowed.
	 */
	public synchronized void onMessage(Context context, Intent intent) {
		CLog.i("onMessage() isDisturb "+isDisturb);

		Bundle extras = intent.getExtras();
		PMS pms = PMS.getInstance(context);
		PushMsg pushMsg = new PushMsg(extras);
		CLog.i(pushMsg+"");

		// Check screen on or off
		if (!isDisturb) {
			// Screen wakeup is on when the flag is "Y" or has never been set.
			if (USE.equals(mPrefs.getString("screen_wakeup_flag")) || StringUtil.isEmpty(mPrefs.getString("screen_wakeup_flag"))) {
				pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");

				// The lock is acquired only when the screen is off, and finishRunnable is
				// scheduled to release it after 30 seconds; with the screen already on, the lock
				// is created but never acquired.
				if (!pm.isScreenOn()) {
					wl.acquire();
					mFinishHandler.postDelayed(finishRunnable, DEFAULT_SHOWING_TIME);
				}
			}
		}

		if (StringUtil.isEmpty(pushMsg.msgId)) {
			CLog.i("msgId is null");
		} else if (StringUtil.isEmpty(pushMsg.notiMsg)) {
			CLog.i("notiMsg is null");
		} else {
			Intent innerIntent = null;
			String receiverStr = mPrefs.getString("push_receiver_class");
			String receiverAction = mPrefs.getString("push_receiver_action");
			// Without a stored action, the action is built from a fixed prefix plus the package
			// name.
			if (TextUtils.isEmpty(receiverAction)) {
				receiverAction = "com.zalrira.pushagent." + context.getPackageName();
			}

			// A stored receiver class gives an explicit intent; if none is stored or it cannot be
			// loaded, an implicit intent with the action is limited to this app's package.
			if (receiverStr != null) {
				try {
					innerIntent = new Intent(context, Class.forName(receiverStr)).putExtras(extras);
					innerIntent.setAction(receiverAction);
				} catch (ClassNotFoundException e) {
					CLog.e(e.getMessage());
				}
			}

			if (innerIntent == null) {
				innerIntent = new Intent(receiverAction).putExtras(extras).setPackage(context.getPackageName());
			}

			if (innerIntent != null) {
				innerIntent.addCategory(context.getPackageName());
				context.sendBroadcast(innerIntent);
			}

			String notiFlag = mPrefs.getString("noti_flag");
			CLog.i("NOTI FLAG : " + notiFlag);

			// Notifications are on when noti_flag is "Y" or unset.
			if ("Y".equals(notiFlag) || StringUtil.isEmpty(notiFlag)) {
				CLog.i("version code :" + Build.VERSION.SDK_INT);
				if (pms.getOnReceivePushListener() != null) {
					CLog.i("ReceivePushListener is not null");
					// A registered listener can suppress the notification by returning false; the
					// relay broadcast above has already been sent either way.
					if (pms.getOnReceivePushListener().onReceive(context, extras)) {
						showNotification(context, extras);
					}
				} else {
					CLog.i("ReceivePushListener is null");
					showNotification(context, extras);
				}
				CLog.i("ALERT FLAG : " + mPrefs.getString("alert_flag"));
			}
		}
	}

	/**
	 * Sends a broadcast on the same pattern as the relay in onMessage, but reads the click
	 * receiver class and action from preferences and falls back to a different fixed prefix plus
	 * the package name.
	 */
	private void sendClickEvent(Context context, Bundle extras) {
		String receiverAction = mPrefs.getString("noti_receiver_action");
		Intent innerIntent = null;
		if (TextUtils.isEmpty(receiverAction)) {
			receiverAction = "com.pms.sdk.click." + context.getPackageName();
		}

		String receiverStr = mPrefs.getString("noti_receiver_class");
		if (receiverStr != null) {
			try {
				innerIntent = new Intent(context, Class.forName(receiverStr)).putExtras(extras);
				innerIntent.setAction(receiverAction);
			} catch (ClassNotFoundException e) {
				CLog.e(e.getMessage());
			}
		}

		if (innerIntent == null) {
			CLog.d("innerIntent == null");
			innerIntent = new Intent(receiverAction).putExtras(extras).setPackage(context.getPackageName());
		}

		context.sendBroadcast(innerIntent);
	}

	private void decreaseLauncherBadge(Context context) {
		// Floors at zero: a stored 0 gives -1, which becomes 0.
		int badgeCount = mPrefs.getInt("pref_badge_count", 0)-1;
		if(badgeCount < 0) badgeCount = 0;
		updateLauncherBadge(context, badgeCount);
	}

	public void increaseLauncherBadge(Context context) {
		// A missing count reads as 0, so the first message gives 1; a stored 4 gives 5.
		int badgeCount = mPrefs.getInt("pref_badge_count", 0) + 1;
		updateLauncherBadge(context, badgeCount);
	}

	/**
	 * Active notifications are counted before the stack check, and the count includes any existing
	 * summary, so one message plus an old summary counts as 2 and the summary is rebuilt with one
	 * line. It returns early unless stacking is "Y". With more than one active, it posts a silent
	 * low-priority summary listing each message; otherwise it cancels the summary.
	 */
	public void updateNotificationSummary(Context context) {
		NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		StatusBarNotification[] notifs = notifManager.getActiveNotifications();
		int notificationNum = notifs.length;

		if (!USE.equals(PMS.getInstance(context).getNotiStackEnable())) return;

		// 알림이 2개 이상이면 summary 생성, 아니면 summary 제거
		if (notificationNum > 1) {
			int summaryId = NOTIFICATION_SUMMARY_ID;

			String mNotificationChannelId = DataKeyUtil.getDBKey(context, "noti_channel_id");
			if (StringUtil.isEmpty(mNotificationChannelId)) {
				mNotificationChannelId = "0";
			}

			NotificationCompat.Builder summaryBuilder;
			// Android 8.0 (API 26) and later require a channel on every notification; the
			// quiet-hours channel is used while isDisturb is true.
			if (Build.VERSION.SDK_INT > 25) {
				String channel = mNotificationChannelId;
				if (isDisturb) {
					channel = createDoNotDisturbNotiChannel(context, notifManager);
				} else {
					channel = createNotiChannel(context, notifManager, channel);
				}
				summaryBuilder = new NotificationCompat.Builder(context, channel);
			} else {
				summaryBuilder = new NotificationCompat.Builder(context);
			}

			// summary builder
			summaryBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
					.setContentTitle(PMSUtil.getApplicationName(context))
					.setContentText("새로운 메시지가 있습니다")
					.setSound(null)
					.setGroup(NOTIFICATION_GROUP)
					.setGroupSummary(true);

			NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
			for (int i = 0; i < notifs.length; i++) {
				//기존 Summary 제외
				if (notifs[i].getId() != summaryId) {
					// tickerText comes from setTicker(notiMsg) in the show methods, so each line
					// is that message's text.
					inboxStyle.addLine(notifs[i].getNotification().tickerText);
				}
			}
			summaryBuilder.setStyle(inboxStyle);

			/** noti 아이콘 */
			int notiIcon = 0;
			int notiLargeIcon = 0;
			// The large icon is read only on API 21 and later. When only a large icon is
			// configured, it is also used as the small icon.
			if (Build.VERSION.SDK_INT >= 21) {
				notiIcon = mPrefs.getInt("noti_icon") > 0 ? mPrefs.getInt("noti_icon") : 0;
				notiLargeIcon = mPrefs.getInt("noti_large_icon") > 0 ? mPrefs.getInt("noti_large_icon") : 0;
			} else {
				notiIcon = mPrefs.getInt("noti_icon") > 0 ? mPrefs.getInt("noti_icon") : 0;
			}
			CLog.i("small icon :" + notiIcon);
			if(notiIcon > 0){
				summaryBuilder.setSmallIcon(notiIcon);
			}
			CLog.i("large icon :" + notiLargeIcon);
			if(notiLargeIcon > 0){
				summaryBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), notiLargeIcon));
				if(notiIcon<=0){
					summaryBuilder.setSmallIcon(notiLargeIcon);
				}
			}

			//summary 메시지 생성
			notifManager.notify(summaryId, summaryBuilder.build());

		} else {
			notifManager.cancel(NOTIFICATION_SUMMARY_ID);
		}
	}

	private synchronized void showNotification(Context context, Bundle bundle) {
		CLog.i("showNotification");
		// The flag stays as the download thread left it, so the style reflects the last download
		// this instance attempted.
		if (mPushImageAvailable) {
			showNotificationImageStyle(context, bundle);
		} else {
			showNotificationTextStyle(context, bundle);
		}
	}

	/**
	 * Builds a builder for an image push and passes mPushImage to BigStyleNotification, which
	 * picks the big-picture style when the image is not null.
	 */
	private synchronized void showNotificationImageStyle(Context context, Bundle bundle) {
		CLog.i("showNotificationImageStyle");
		PushMsg pushMsg = new PushMsg(bundle);

		NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String mNotificationChannelId = DataKeyUtil.getDBKey(context, "noti_channel_id");
		if (StringUtil.isEmpty(mNotificationChannelId)) {
			mNotificationChannelId = "0";
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT > 25) {
			String channel = mNotificationChannelId;
			if (isDisturb) {
				channel = createDoNotDisturbNotiChannel(context, notifManager);
			} else {
				channel = createNotiChannel(context, notifManager, channel);
			}
			builder = new NotificationCompat.Builder(context, channel);
		} else {
			builder = new NotificationCompat.Builder(context);
		}

		builder
				.setNumber(BADGE_BEGINNING_NUMBER + 1);
		// During quiet hours, the priority is low, the vibration pattern is a single zero-length
		// entry, and no sound is set.
		if (isDisturb) {
			builder.setPriority(NotificationCompat.PRIORITY_LOW);
			builder.setVibrate(new long[]{0L});
			builder.setSound(null);
		} else {
			builder.setPriority(NotificationCompat.PRIORITY_MAX);
			if (USE.equals(mPrefs.getString("vibe_flag")) || StringUtil.isEmpty(mPrefs.getString("vibe_flag"))) {
				builder.setDefaults(Notification.DEFAULT_VIBRATE);
			}

			if (((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				if (USE.equals(mPrefs.getString("ring_flag")) || StringUtil.isEmpty(mPrefs.getString("ring_flag"))) {
					try {
						int notiSound = mPrefs.getInt("noti_sound");
						CLog.d("notiSound : " + notiSound);
						builder.setSound(notiSound > 0 ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					} catch (Exception e) {
						CLog.e(e.getMessage());
					}
				} else {
					CLog.d("ring flag N");
				}
			}
		}

		builder.setContentTitle(pushMsg.notiTitle);
		// A fresh time-based ID plus BADGE_TYPE_CLICKED gives each message its own PendingIntent.
		builder.setContentIntent(makePendingIntent(context, bundle, BADGE_TYPE_CLICKED, getNewNotificationId()));
		builder.setAutoCancel(true);
		builder.setTicker(pushMsg.notiMsg);
		builder.setLights(Color.GREEN, 1000, 2000);
		builder.setGroup(NOTIFICATION_GROUP);

		/** noti 아이콘 */
		int notiIcon = 0;
		int notiLargeIcon = 0;

		if (Build.VERSION.SDK_INT >= 21) {
			notiIcon = mPrefs.getInt("noti_icon") > 0 ? mPrefs.getInt("noti_icon") : 0;
			notiLargeIcon = mPrefs.getInt("noti_large_icon") > 0 ? mPrefs.getInt("noti_large_icon") : 0;
		} else {
			notiIcon = mPrefs.getInt("noti_icon") > 0 ? mPrefs.getInt("noti_icon") : 0;
		}
		CLog.i("small icon :" + notiIcon);
		if(notiIcon > 0){
			builder.setSmallIcon(notiIcon);
		}
		CLog.i("large icon :" + notiLargeIcon);
		if(notiLargeIcon > 0){
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), notiLargeIcon));
			if(notiIcon<=0){
				builder.setSmallIcon(notiLargeIcon);
			}
		}
		if(mPushImage == null) {
			CLog.e("mPushImage is null");
		}

		// Stored in the field so later posts by this instance reuse the same manager.
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		bigStyleNotification = new BigStyleNotification(
				context
				, pushMsg
				, mNotificationManager
				, builder
				, mPushImage
				, isStackNotification(context)
				, false);
		bigStyleNotification.invoke();
		bigStyleNotification.showNotification();
	}

	/**
	 * The channel's low importance, disabled vibration and null sound are applied only when it
	 * does not exist yet. Name and description are refreshed from preferences on every call, and
	 * registering an existing channel again updates fields such as these. Always returns the fixed
	 * quiet-hours channel ID.
	 */
	private String createDoNotDisturbNotiChannel(Context context, NotificationManager notifManager) {
		boolean isUseBadge = (USE.equals(mPrefs.getString("show_badge"))) ? true : false;

		NotificationChannel notificationChannel = notifManager.getNotificationChannel(
				NOTIFICATION_CHANNEL_DO_NOT_DISTURB);
		if (notificationChannel == null) {
			CLog.d("notification channel is initialized / " + NOTIFICATION_CHANNEL_DO_NOT_DISTURB);
			notificationChannel = new NotificationChannel(
					NOTIFICATION_CHANNEL_DO_NOT_DISTURB
					, PMSUtil.getApplicationName(context)
					, NotificationManager.IMPORTANCE_LOW);
			notificationChannel.setShowBadge(isUseBadge);
			notificationChannel.enableVibration(false);
			notificationChannel.setVibrationPattern(new long[]{0L});
			notificationChannel.setBypassDnd(false);
			notificationChannel.setSound(null, null);
		} else {
			CLog.d("notification channel is exist / " + notificationChannel);
		}

		String name = mPrefs.getString("pref_donotdisturb_channel_name");
		// An empty stored name falls back to the application name.
		notificationChannel.setName(TextUtils.isEmpty(name) ? PMSUtil.getApplicationName(context) : name);

		String description = mPrefs.getString("pref_donotdisturb_channel_description");
		if (!TextUtils.isEmpty(description)) {
			notificationChannel.setDescription(description);
		}

		notifManager.createNotificationChannel(notificationChannel);
		return NOTIFICATION_CHANNEL_DO_NOT_DISTURB;
	}

	/**
	 * Looks up the channel by the given ID and creates it with high importance, lights, public
	 * lockscreen visibility and DND bypass when missing. Sound and vibration count as on only when
	 * their flag is exactly "Y", whereas the builder code also counts an empty flag as on. Name
	 * and description are refreshed on every call, and the ID is saved under noti_channel_id so
	 * later calls use the same channel.
	 */
	private String createNotiChannel(Context context, NotificationManager notifManager, String channel) {
		NotificationChannel notificationChannel = notifManager.getNotificationChannel(channel);
		boolean isUseBadge = USE.equals(mPrefs.getString("show_badge")) ? true : false;
		boolean isSoundEnabled = USE.equals(mPrefs.getString("ring_flag")) ? true : false;
		boolean isVibrationEnabled = USE.equals(mPrefs.getString("vibe_flag")) ? true : false;

		if (notificationChannel == null) {
			CLog.d("notification channel is initialized / " + channel);
			notificationChannel = new NotificationChannel(
					channel
					, PMSUtil.getApplicationName(context)
					, NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setShowBadge(isUseBadge);
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(1);
			notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
			notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setBypassDnd(true);
			notificationChannel.enableVibration(isVibrationEnabled);
			if (isVibrationEnabled) {
				notificationChannel.setVibrationPattern(new long[] { 0, 1000 });
			}
			// A positive noti_sound gives a custom resource sound. Otherwise the exception jumps
			// to the catch, setSound is not called, and the channel keeps the system default
			// sound.
			if (isSoundEnabled) {
				Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				try {
					int notiSound = mPrefs.getInt("noti_sound");
					if (notiSound > 0) {
						Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound);
						CLog.d("notiSound " + notiSound + " uri " + soundUri.toString());
						notificationChannel.setSound(soundUri, new AudioAttributes.Builder()
								.setUsage(AudioAttributes.USAGE_NOTIFICATION)
								.build());
						CLog.d("setChannelSound ring with initialize notichannel");
					} else {
						throw new Exception("default ringtone is set");
					}
				} catch (Exception e) {
					defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					CLog.e(e.getMessage());
				}
			} else {
				notificationChannel.setSound(null, null);
			}

		} else {
			CLog.d("notification channel is exist " + notificationChannel);
		}

		String name = mPrefs.getString("pref_notification_channel_name");
		notificationChannel.setName(TextUtils.isEmpty(name) ? PMSUtil.getApplicationName(context) : name);

		String description = mPrefs.getString("pref_notification_channel_description");
		if (!TextUtils.isEmpty(description)) {
			notificationChannel.setDescription(description);
		}

		notifManager.createNotificationChannel(notificationChannel);
		// Persisting the ID means the next message reads this same channel ID instead of "0".
		DataKeyUtil.setDBKey(context, "noti_channel_id", channel);
		return channel;
	}

	/**
	 * Same flow as the image style but with no image, so invoke picks big text on Jelly Bean or
	 * later. Outside quiet hours it sets default lights and uses the pattern {0, 1000}: no delay,
	 * then one second of vibration.
	 */
	private synchronized void showNotificationTextStyle(Context context, Bundle bundle) {
		CLog.i("showNotificationTextStyle");
		PushMsg pushMsg = new PushMsg(bundle);

		NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String mNotificationChannelId = DataKeyUtil.getDBKey(context, "noti_channel_id");
		if (StringUtil.isEmpty(mNotificationChannelId)) {
			mNotificationChannelId = "0";
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT > 25) {
			String channel = mNotificationChannelId;
			if (isDisturb) {
				channel = createDoNotDisturbNotiChannel(context, notifManager);
			} else {
				channel = createNotiChannel(context, notifManager, channel);
			}
			builder = new NotificationCompat.Builder(context, channel);
		} else {
			builder = new NotificationCompat.Builder(context);
		}

		builder.setNumber(BADGE_BEGINNING_NUMBER + 1);

		if (isDisturb) {
			builder.setVibrate(new long[]{0L});
			builder.setSound(null);
			builder.setPriority(NotificationCompat.PRIORITY_LOW);
		} else {
			builder.setDefaults(Notification.DEFAULT_LIGHTS);
			builder.setPriority(NotificationCompat.PRIORITY_MAX);

			if (USE.equals(mPrefs.getString("vibe_flag")) || StringUtil.isEmpty(mPrefs.getString("vibe_flag"))) {
				builder.setVibrate(new long[]{0, 1000});
			}

			if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				if (USE.equals(mPrefs.getString("ring_flag")) || StringUtil.isEmpty(mPrefs.getString("ring_flag"))) {
					try {
						int notiSound = mPrefs.getInt("noti_sound");
						CLog.d("notiSound : " + notiSound);
						builder.setSound(notiSound > 0 ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					} catch (Exception e) {
						CLog.e(e.getMessage());
					}
				} else {
					CLog.d("ring flag N");
				}
			}
		}

		builder.setContentIntent(makePendingIntent(context, bundle, BADGE_TYPE_CLICKED, getNewNotificationId()));
		builder.setAutoCancel(true);
		builder.setContentTitle(pushMsg.notiTitle);
		builder.setTicker(pushMsg.notiMsg);
		builder.setGroup(NOTIFICATION_GROUP);

		builder.setLights(1, 1000, 2000);

		/** noti 아이콘 */
		int notiIcon = 0;
		int notiLargeIcon = 0;

		if (Build.VERSION.SDK_INT >= 21) {
			notiIcon = mPrefs.getInt("noti_icon") > 0 ? mPrefs.getInt("noti_icon") : 0;
			notiLargeIcon = mPrefs.getInt("noti_large_icon") > 0 ? mPrefs.getInt("noti_large_icon") : 0;
		} else {
			notiIcon = mPrefs.getInt("noti_icon") > 0 ? mPrefs.getInt("noti_icon") : 0;
		}
		CLog.i("small icon :" + notiIcon);
		if(notiIcon > 0){
			builder.setSmallIcon(notiIcon);
		}
		CLog.i("large icon :" + notiLargeIcon);
		if(notiLargeIcon > 0){
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), notiLargeIcon));
			if(notiIcon<=0){
				builder.setSmallIcon(notiLargeIcon);
			}
		}

		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// summaryGroup is false, and the stack setting decides whether older messages are
		// cancelled before this one is posted.
		bigStyleNotification = new BigStyleNotification(this
				, context
				, pushMsg
				, mNotificationManager
				, builder
				, isStackNotification(context)
				, false);
		bigStyleNotification.invoke();
		bigStyleNotification.showNotification();
	}

	/**
	 * With isCanceledAll true, removes all of this app's notifications before resetting the badge
	 * count to 0.
	 */
	public void clearLauncherBadge(Context context, boolean isCanceledAll) {
		if(isCanceledAll){
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}

		updateLauncherBadge(context, BADGE_BEGINNING_NUMBER);
	}

	/**
	 * Acts only below Android 8.0: stores the count, then broadcasts it with the launcher
	 * activity's package and class for launchers that handle this action. On 8.0 and later nothing
	 * is stored, so increaseLauncherBadge keeps reading the last count saved before that.
	 */
	private void updateLauncherBadge(Context context, int badgeCount) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			CLog.d("updateLauncherBadge : " + badgeCount);
			mPrefs.putInt("pref_badge_count", badgeCount);
			PackageManager packageManager = context.getPackageManager();
			Intent mainIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
			if (mainIntent != null) {
				ComponentName componentName = mainIntent.getComponent();
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				intent.putExtra("badge_count_package_name", componentName.getPackageName());
				intent.putExtra("badge_count_class_name", componentName.getClassName());
				intent.putExtra("badge_count", badgeCount);
				context.sendBroadcast(intent);
			}
		}
	}

	/**
	 * Same formula as the inner class's method: the current milliseconds modulo Integer.MAX_VALUE.
	 */
	public int getNewNotificationId() {
		return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
	}

	/**
	 * Ignores null intents and intents without an action. mPrefs is created here, before any other
	 * step, because every helper method reads it.
	 */
	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		if(intent == null || intent.getAction() == null)
			return;

		CLog.i("onReceive() -> " + intent.toString());
		mPrefs = new Prefs(context);

		// The device ID arrives as the dvcid query parameter of the intent's data URI. Completion
		// is reported to NTPAgent only for a non-empty ID, and the stored ID changes only when a
		// new non-null value differs. This branch returns without any push handling.
		if(intent.getAction().equals("com.zalrira.pushagent.daegubank.ACTION_SVC_DVCID")) {
			// dv id
			String szDVCID = null;

			Uri data = Uri.parse(intent.getDataString());
			szDVCID = data.getQueryParameter("dvcid");

			if (szDVCID != null && !szDVCID.isEmpty()) {
				// onReceiveComplete
				NTPAgent.INTENT.onReceiveComplete(context, "com.zalrira.pushagent.daegubank.ACTION_SVC_DVCID");
			}

			// dv id 저장, 변경 여부 체크
			String prevDevId = mPrefs.getString("dvc_id");
			if (szDVCID != null && !prevDevId.equals(szDVCID)) {
				mPrefs.putString("dvc_id", szDVCID);
			}

			CLog.i("ACTION_SVC_DVCID", "DVCID : " + szDVCID);

			// app version/os version/model 변경 체크
			String appVer = "";
			try {
				// appVer stays empty if the package info lookup fails.
				appVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (Exception e) {
			}

			String osVer = Build.VERSION.RELEASE;
			String model = android.os.Build.MODEL;

			// 저장된 app version/os version/model 정보 꺼내기
			Prefs prefs = new Prefs(context);

			String prefAppVer = prefs.getString("pref_app_version");
			String prefOsVer = prefs.getString("pref_os_version");
			String prefModel = prefs.getString("pref_model");

			// DeviceChangeFlag
			PMSUtil.deviceChangeFlagCheck(context,
					prefAppVer, prefOsVer,
					prefModel, appVer, osVer, model);

			String reason = "";
			// A certificate request starts when the token has changed, the device has changed, or
			// an earlier certificate request failed.
			if(PMSUtil.getFcmTokenChangeFlag(context)
					|| PMSUtil.getDeviceChangeFlag(context)
					|| PMSUtil.getDevicecertFailFlag(context)) {

				reason = String.format("DeviceCert call -- Reason) FCMTokenChangeFlag : %s, DeviceChangeFlag : %s, DeviceCertFailFlag : %s",
						PMSUtil.getFcmTokenChangeFlag(context),
						PMSUtil.getDeviceChangeFlag(context),
						PMSUtil.getDevicecertFailFlag(context));
				IPHLog.e(TAG, reason);

				DeviceCert deviceCert = new DeviceCert(context);
				deviceCert.request(null);
			}
			return;

		} else if ("com.google.android.fcm.intent.RECEIVE".equals(intent.getAction())) {
			CLog.i("onReceive:receive from FCM(GCM)");
		}

		onPushMessage(context,intent);
	}

	/**
	 * Downloads and decodes an image. Any failure, including a malformed URL, a network error or
	 * undecodable data, is logged and returns null. The stream is closed and the connection
	 * released in finally on every path.
	 */
	public Bitmap getImageFromURL(String urlStr) {
		Bitmap bmImg = null;

		HttpURLConnection con = null;
		BufferedInputStream urlis = null;

		try {
			URL myFileUrl = new URL(urlStr);
			con = (HttpURLConnection) myFileUrl.openConnection();

			con.connect();
			int imageLength = con.getContentLength();

			// The buffer size is taken from the reported content length.
			urlis = new BufferedInputStream(con.getInputStream(), imageLength);
			bmImg = BitmapFactory.decodeStream(urlis);
		} catch (Exception e) {
			CLog.e("getImageFromURL", e.getMessage() + " _ " + e.getCause());
		} finally {
			if (null != urlis) {
				try {
					urlis.close();
				} catch (IOException e) {
				}
			}
			if (null != con) {
				con.disconnect();
			}
		}	// end of try

		return bmImg;
	}	// end of getImageFromURL
}
