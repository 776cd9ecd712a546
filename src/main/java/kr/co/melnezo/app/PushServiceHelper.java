/*
 * Static helpers for a push agent that either send broadcasts aimed at this app's own package or
 * queue HTTP tasks to the push server. Every broadcast is limited with setPackage, carries
 * FLAG_INCLUDE_STOPPED_PACKAGES and requires receivers to hold a permission formed from the
 * package name plus a suffix; several also copy a stored Prefs value into an extra. The three
 * request methods fill a string map, then run the same sequence on a new task (clearData,
 * setupParams, setupBody, setListener) before handing it to the IPHHttpSender singleton. Each call
 * reads the server address from NTPAgent preferences, and each request method returns without
 * sending when the Context is null.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.daegubank.common.util.DataKeyUtil;
import com.zalrira.pushagent.daegubank.common.util.PhoneState;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.helper.http.IPHHttpSender;
import com.zalrira.pushagent.helper.http.task.TaskGetDvcInfoSearch;
import com.zalrira.pushagent.helper.http.task.TaskGetDvcStatusInfo;
import com.zalrira.pushagent.helper.http.task.TaskPHHttp;
import com.zalrira.pushagent.helper.http.task.TaskPostDvcInfoRegistration;

import java.net.URLEncoder;
import java.util.HashMap;

public class PushServiceHelper {
	/**
	 * These are resolved once during class initialization rather than on each use, and SCRAMBLED_1
	 * is the only one visible outside the class.
	 */
	public static final String SCRAMBLED_1 = ViewHelper.unscramble("");
	private static final String ENCODED_1 = FaceprintLoader.decodeText("");
	private static final String SCRAMBLED_2 = ViewHelper.unscramble("");
	private static final String ENCODED_2 = FaceprintLoader.decodeText("");
	private static final String SCRAMBLED_3 = ViewHelper.unscramble("");
	private static final String ENCODED_3 = FaceprintLoader.decodeText("");
	private static final String SCRAMBLED_4 = ViewHelper.unscramble("");
	private static final String ENCODED_4 = FaceprintLoader.decodeText("");
	private static final String SCRAMBLED_5 = ViewHelper.unscramble("");
	/**
	 * This is the tag for every Log.i call in this class; getSimpleName yields
	 * "PushServiceHelper", and getLogTag exposes it to other classes.
	 */
	private static final String sTag = PushServiceHelper.class.getSimpleName();
	/**
	 * Shared fallback listener: requestDeviceSearch and registerDevice use it when handed null, so
	 * their tasks always get a non-null listener.
	 */
	private static final TaskPHHttp.OnResultListener sResultLogger = new ResultLogger();

	public static String getLogTag() {
		return sTag;
	}

	/**
	 * No instances are made, so everything is reached through the static methods.
	 */
	private PushServiceHelper() {
	}

	/**
	 * 키 값을 DB 에 저장하고 앱 패키지로 브로드캐스트 전송
	 */
	public static void sendKeyBroadcast(Context context, String value, String key) {
		Log.i(sTag, FaceprintLoader.decodeText(""));

		// A Prefs is created on each call and read once to fill the first extra.
		Prefs prefs = new Prefs(context);
		String pkg = context.getPackageName();
		// The receiver permission is the package name followed by a fixed suffix; insert(0, pkg)
		// on a fresh builder puts pkg first, so for package "a.b" the permission starts with
		// "a.b".
		String rtp = new StringBuilder().insert(0, pkg).append(ViewHelper.unscramble("")).toString();
		Intent intent = new Intent(FaceprintLoader.decodeText(""));
		intent.setPackage(pkg);
		// setFlags replaces any existing flags with this single one, which lets the broadcast
		// reach this app even while its package is in the stopped state.
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra(ViewHelper.unscramble(""), prefs.getString(FaceprintLoader.decodeText("")));
		intent.putExtra(ViewHelper.unscramble(""), FaceprintLoader.decodeText(""));
		// A null key adds no extra and leaves the stored DB key untouched, while a non-null key is
		// both sent and saved through DataKeyUtil.
		if (key != null) {
			intent.putExtra(ViewHelper.unscramble(""), key);
			DataKeyUtil.setDBKey(context, FaceprintLoader.decodeText(""), key);
		}
		if (value != null) {
			intent.putExtra(ViewHelper.unscramble(""), value);
		}
		// Only receivers inside this package that hold the rtp permission get this intent.
		context.sendBroadcast(intent, rtp);
	}

	/**
	 * 앱 패키지로 브로드캐스트 전송
	 */
	public static void sendPackageBroadcast(Context context) {
		Log.i(sTag, ViewHelper.unscramble(""));

		// This uses the same package limit, flag and package-derived permission as
		// sendKeyBroadcast, but the intent carries no extras, so only its action tells receivers
		// what happened.
		String pkg = context.getPackageName();
		String rtp = new StringBuilder().insert(0, pkg).append(FaceprintLoader.decodeText("")).toString();
		Intent intent = new Intent(ViewHelper.unscramble(""));
		intent.setPackage(pkg);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent, rtp);
	}

	/**
	 * 앱 패키지로 브로드캐스트 전송
	 */
	public static void sendRefreshBroadcast(Context context) {
		// Built in the same way as sendPackageBroadcast, with no extras.
		Log.i(sTag, ViewHelper.unscramble(""));

		// PackageInfo
		String pkg = context.getPackageName();
		String rtp = new StringBuilder().insert(0, pkg).append(FaceprintLoader.decodeText("")).toString();
		Intent intent = new Intent(ViewHelper.unscramble(""));
		intent.setPackage(pkg);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent, rtp);
	}

	/**
	 * payload 의 code 가 2 또는 3 일 때 payload 정보를 담은 URI 로 브로드캐스트 전송
	 */
	public static void sendEventBroadcast(Context context, PayloadInfo payload) {
		// Any exception is caught and printed, and then nothing is sent; examples are a null
		// payload, or a null hash or token passed to URLEncoder.encode.
		try {
			// Codes other than 2 or 3 return silently, without logging or broadcasting.
			if (payload.code == 2 || payload.code == 3) {
				Log.i(sTag, ViewHelper.unscramble(""));

				// PackageInfo
				String pkg = context.getPackageName();
				String rtp = new StringBuilder().insert(0, pkg).append(FaceprintLoader.decodeText("")).toString();
				// The URI text is a base string followed by pairs of a fixed piece and a
				// URL-encoded value; numbers pass through String.valueOf first, so height 480 is
				// appended as "480" and retryCount 0 as "0".
				StringBuilder sb = new StringBuilder(ViewHelper.unscramble(""))
					.append(FaceprintLoader.decodeText("")).append(URLEncoder.encode(pkg, ViewHelper.unscramble("")))
					.append(FaceprintLoader.decodeText("")).append(URLEncoder.encode(ViewHelper.unscramble(""), FaceprintLoader.decodeText("")))
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(payload.hash, FaceprintLoader.decodeText("")))
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(String.valueOf(payload.height), FaceprintLoader.decodeText("")))
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(String.valueOf(payload.width), FaceprintLoader.decodeText("")))
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(payload.token, FaceprintLoader.decodeText("")))
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(String.valueOf(payload.retryCount), FaceprintLoader.decodeText("")));

				// The URI travels as the intent's data, not as extras.
				Intent intent = new Intent(ViewHelper.unscramble(""), Uri.parse(sb.toString()));
				intent.setPackage(pkg);
				intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				context.sendBroadcast(intent, rtp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * payload 의 width 가 1 일 때 payload 정보를 담은 URI 로 브로드캐스트 전송
	 */
	public static void sendUrlBroadcast(Context context, PayloadInfo payload) {
		try {
			// Only width 1 goes on; with width 2 the method returns before logging anything.
			if (1 != payload.width) {
				return;
			}

			Log.i(sTag, FaceprintLoader.decodeText(""));

			// PackageInfo
			String pkg = context.getPackageName();
			String rtp = new StringBuilder().insert(0, pkg).append(ViewHelper.unscramble("")).toString();
			// This follows the same layout as the sendEventBroadcast URI but stops after width, so
			// token and retryCount are not carried.
			StringBuilder sb = new StringBuilder(FaceprintLoader.decodeText(""))
					// PackageInfo
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(pkg, FaceprintLoader.decodeText("")))
					.append(ViewHelper.unscramble("")).append(URLEncoder.encode(FaceprintLoader.decodeText(""), ViewHelper.unscramble("")))
					// PayloadInfo
					.append(FaceprintLoader.decodeText("")).append(URLEncoder.encode(payload.hash, ViewHelper.unscramble("")))
					.append(FaceprintLoader.decodeText("")).append(URLEncoder.encode(String.valueOf(payload.height), ViewHelper.unscramble("")))
					.append(FaceprintLoader.decodeText("")).append(URLEncoder.encode(String.valueOf(payload.width), ViewHelper.unscramble("")));

			Intent intent = new Intent(FaceprintLoader.decodeText(""), Uri.parse(sb.toString()));
			intent.setPackage(pkg);
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			context.sendBroadcast(intent, rtp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 구분값 2 와 메시지를 담아 브로드캐스트 전송
	 */
	@Deprecated
	public static void sendMessageBroadcast(Context context, String msg) {
		// Concatenating a null msg writes "null" into the log line instead of throwing.
		Log.i(sTag, ViewHelper.unscramble("") + msg + FaceprintLoader.decodeText(""));

		Prefs prefs = new Prefs(context);
		String pkg = context.getPackageName();
		String rtp = new StringBuilder().insert(0, pkg).append(ViewHelper.unscramble("")).toString();
		Intent intent = new Intent(FaceprintLoader.decodeText(""));
		intent.setPackage(pkg);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra(ViewHelper.unscramble(""), prefs.getString(FaceprintLoader.decodeText("")));
		intent.putExtra(ViewHelper.unscramble(""), FaceprintLoader.decodeText(""));
		// The int 2 here is what tells this broadcast apart from sendAlertBroadcast, which puts 1
		// under a key built the same way.
		intent.putExtra(ViewHelper.unscramble(""), 2);
		// A null msg just leaves out the message extra.
		if (msg != null) {
			intent.putExtra(FaceprintLoader.decodeText(""), msg);
		}
		context.sendBroadcast(intent, rtp);
	}

	/**
	 * 구분값 1 과 메시지를 담아 브로드캐스트 전송
	 */
	@Deprecated
	public static void sendAlertBroadcast(Context context, String msg) {
		Log.i(sTag, ViewHelper.unscramble("") + msg + FaceprintLoader.decodeText(""));

		Prefs prefs = new Prefs(context);
		String pkg = context.getPackageName();
		String rtp = new StringBuilder().insert(0, pkg).append(ViewHelper.unscramble("")).toString();
		Intent intent = new Intent(FaceprintLoader.decodeText(""));
		intent.setPackage(pkg);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra(ViewHelper.unscramble(""), prefs.getString(FaceprintLoader.decodeText("")));
		intent.putExtra(ViewHelper.unscramble(""), FaceprintLoader.decodeText(""));
		// This sends 1 where sendMessageBroadcast sends 2, and everything else is built the same
		// way.
		intent.putExtra(ViewHelper.unscramble(""), 1);
		if (msg != null) {
			intent.putExtra(FaceprintLoader.decodeText(""), msg);
		}
		context.sendBroadcast(intent, rtp);
	}

	/**
	 * 메시지를 담아 브로드캐스트 전송
	 */
	@Deprecated
	public static void sendNoticeBroadcast(Context context, String msg) {
		Log.i(sTag, FaceprintLoader.decodeText("") + msg + ViewHelper.unscramble(""));

		Prefs prefs = new Prefs(context);
		String pkg = context.getPackageName();
		String rtp = new StringBuilder().insert(0, pkg).append(FaceprintLoader.decodeText("")).toString();
		// It has the same shape as the two methods above but no int extra.
		Intent intent = new Intent(ViewHelper.unscramble(""));
		intent.setPackage(pkg);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra(FaceprintLoader.decodeText(""), prefs.getString(ViewHelper.unscramble("")));
		intent.putExtra(FaceprintLoader.decodeText(""), ViewHelper.unscramble(""));
		if (msg != null) {
			intent.putExtra(FaceprintLoader.decodeText(""), msg);
		}
		context.sendBroadcast(intent, rtp);
	}

	/**
	 * 단말 정보조회 요청
	 */
	public static void requestDeviceSearch(Context context, TaskPHHttp.OnResultListener l) {
		// A null Context returns before any task is built, so the listener is never called.
		if (context == null) {
			return;
		}

		Prefs prefs = new Prefs(context);

		// The query parameters are the MSIN from NTPAgent and one stored Prefs value.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(FaceprintLoader.decodeText(""), NTPAgent.DEVICE.getMSIN(context));
		params.put(ViewHelper.unscramble(""), prefs.getString(FaceprintLoader.decodeText("")));

		if (null == l) {
			l = sResultLogger;
		}

		// GET 방식으로 전달: 단말 정보조회
		TaskGetDvcInfoSearch task = new TaskGetDvcInfoSearch(true, NTPAgent.PREFERENCES.getPushServerAddress(context), context);
		// Each call builds a fresh task, clears it, sets the params, sets a null body and sets the
		// listener, and only then queues it.
		task.clearData();
		task.setupParams(params);
		task.setupBody(null);
		task.setListener(l);
		IPHHttpSender.getInstance().sendTask(task);
	}

	/**
	 * 디바이스 등록 요청. uuid 및 저장된 두 값이 모두 있을 때만 전송한다.
	 */
	public static void registerDevice(Context context, boolean approved, TaskPHHttp.OnResultListener l) {
		if (context == null) {
			return;
		}

		Prefs prefs = new Prefs(context);

		// msin and rep go into the body whether or not they are empty, since only uuid, token and
		// uid gate the request.
		String msin = NTPAgent.DEVICE.getMSIN(context);

		String rep = prefs.getString(ViewHelper.unscramble(""));

		// 기기 uuid
		String uuid = PhoneState.generateUUID(context);
		// Each of the three guards returns silently on a null or empty value, so the listener is
		// never invoked in that case.
		if (uuid == null || ("").equals(uuid)) {
			return;
		}

		// A new Prefs is built for each read, and both token and uid must be present before
		// anything is sent.
		String token = new Prefs(context).getString(FaceprintLoader.decodeText(""));
		if (token == null || ("").equals(token)) {
			return;
		}

		String uid = new Prefs(context).getString(ViewHelper.unscramble(""));
		if (uid == null || ("").equals(uid)) {
			return;
		}

		String value = FaceprintLoader.decodeText("");
		String osv = Build.VERSION.RELEASE;                            // Android Version 번호 반환
		String mno = Build.MODEL;                                    // Model number
		// The approved flag picks one of two fixed strings for this field.
		String app = (approved ? ViewHelper.unscramble("") : FaceprintLoader.decodeText(""));

		// Several fields are sent as empty strings rather than left out, so the server still
		// receives those keys.
		HashMap<String, String> body = new HashMap<String, String>();
		body.put(ViewHelper.unscramble(""), msin);
		body.put(FaceprintLoader.decodeText(""), rep);
		body.put(ViewHelper.unscramble(""), uuid);
		body.put(FaceprintLoader.decodeText(""), ViewHelper.unscramble(""));
		body.put(FaceprintLoader.decodeText(""), token);
		body.put(ViewHelper.unscramble(""), uid);
		body.put(FaceprintLoader.decodeText(""), value);
		body.put(ViewHelper.unscramble(""), osv);
		body.put(FaceprintLoader.decodeText(""), mno);
		body.put(ViewHelper.unscramble(""), "");
		body.put(FaceprintLoader.decodeText(""), "");
		body.put(ViewHelper.unscramble(""), app);
		body.put(FaceprintLoader.decodeText(""), "");
		body.put(ViewHelper.unscramble(""), "");
		body.put(FaceprintLoader.decodeText(""), "");
		body.put(ViewHelper.unscramble(""), "");
		body.put(FaceprintLoader.decodeText(""), "");

		if (null == l) {
			l = sResultLogger;
		}

		// POST 방식으로 전달: 디바이스 등록
		TaskPostDvcInfoRegistration task = new TaskPostDvcInfoRegistration(true, NTPAgent.PREFERENCES.getPushServerAddress(context), context);
		task.clearData();
		// The params are null and all data goes in the body, which is the reverse of the two
		// lookup requests.
		task.setupParams(null);
		task.setupBody(body);
		task.setListener(l);
		IPHHttpSender.getInstance().sendTask(task);
	}

	/**
	 * 디바이스 상태조회
	 */
	public static void requestDeviceStatus(Context context, String dvcId, TaskPHHttp.OnResultListener l) {
		// A null Context returns early, but dvcId is not checked and goes into the map as given.
		if (context == null) {
			return;
		}

		// The last request time, last success time and last error code are all read from NTPAgent
		// preferences and reported to the server.
		String lstServiceSentTime = NTPAgent.PREFERENCES.getLOG_lstSvcReqTime(context);
		String lstServiceReceivedTime = NTPAgent.PREFERENCES.getLOG_lstSvcSucTime(context);
		String lstErrorCode = NTPAgent.PREFERENCES.getLOG_lstTskErrCode(context);

		HashMap<String, String> body = new HashMap<String, String>();
		body.put(ViewHelper.unscramble(""), dvcId);
		body.put(FaceprintLoader.decodeText(""), lstServiceSentTime);
		body.put(ViewHelper.unscramble(""), lstServiceReceivedTime);
		body.put(FaceprintLoader.decodeText(""), lstErrorCode);

		// GET 방식으로 전달: 디바이스 상태조회
		TaskGetDvcStatusInfo task = new TaskGetDvcStatusInfo(true, NTPAgent.PREFERENCES.getPushServerAddress(context), context);
		task.clearData();
		// Unlike registerDevice, the map goes to setupParams with a null body, and l is passed
		// through unchanged with no fallback to sResultLogger.
		task.setupParams(body);
		task.setupBody(null);
		task.setListener(l);
		IPHHttpSender.getInstance().sendTask(task);
	}
}
