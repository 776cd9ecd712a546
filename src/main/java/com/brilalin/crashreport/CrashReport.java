/*
 * Catches uncaught exceptions in an Android app, saves each crash as a JSON file in the app's
 * private storage, and uploads saved reports the next time the app starts. initCrashReport must
 * run first. It stores the upload URL, builds the shared static reportInfo with app and device
 * fields, sends any files left from earlier runs, and then puts its handler in front of the
 * existing default one. On a crash, reportInfo gets network, heap, date and stack trace, and is
 * written on a worker thread while the crashing thread waits on a latch. directDelete decides
 * whether files are removed right after the upload is queued or only after the server answers
 * "0000".
 */
package com.brilalin.crashreport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReport {

	/**
	 * TAG is also the name of the report folder under getFilesDir() and the prefix of each report
	 * file name.
	 */
	private static final String TAG = "CrashReport";
	
	/**
	 * Preference keys; values stored under them survive restarts, so initInfo and request() can
	 * read them back.
	 */
	private static final String CRASH_KEY_UNIQUE_ID = "CRASH_KEY_UNIQUE_ID";
	private static final String CRASH_KEY_URL = "CRASH_KEY_URL";

	static CrashReport instance;
	private static Context mContext;
	private static String userId = "";
	/**
	 * Built once by initInfo and then changed in place by the setters and by crash handling; only
	 * network, heap, date and stack trace differ between crashes.
	 */
	private static JSONObject reportInfo;
	/**
	 * Passed to System.exit in appfinish; stays 10 unless setExitCode changes it.
	 */
	private static int exitCode = 10;

	private static boolean debug = false;

	private static boolean singleCrash = false; // 한번에 한개 crash 만 저장하는 옵션
	private static boolean directDelete = true; // 리퀘스트 전송후 저장한 에러 로그를 삭제하는 옵션
	/**
	 * Set by the first crash, so an exception thrown while handling it goes straight to the
	 * previous handler.
	 */
	private static boolean crashCatch = false; // crash 중복 처리 방지 플래그

	/**
	 * Lazy singleton; synchronized so two first calls can't create two instances.
	 */
	public synchronized static CrashReport getInstance() {
		if (instance == null) {
			instance = new CrashReport();
		}
		return instance;
	}

	/**
	 * The handler that was installed before ours, kept so crashes can still be passed on to it.
	 */
	private Thread.UncaughtExceptionHandler defaultH = null;

	/**
	 * init
	 */
	public void initCrashReport(Context context, String url) {
		// The context is stored first because every later step reads mContext. checkReport runs
		// before the handler is installed, so reports from the previous run are uploaded at
		// startup.
		mContext = context;
		PreferenceDelegator.getInstance(mContext).put(CRASH_KEY_URL, url);
		initInfo();
		checkReport();
		defaultH = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				debugLog("uncaughtException -- called ");
				// handleUncaughtException returns false on every path, so the previous handler
				// always runs when there is one; appfinish runs only when none was installed.
				if (!handleUncaughtException(thread, e) && defaultH != null) {
					debugLog("Default Handler uncaughtException -- call");
					defaultH.uncaughtException(thread, e);
				} else {
					appfinish();
				}
			}
		});
	}

	/**
	 * 어플리케이션 finish 시 종료코드
	 */
	public void setExitCode(int exitCode) {
		// The field is static, so the value applies to every instance.
		this.exitCode = exitCode;
	}

	/**
	 * 유저 아이디 저장 // 필수 아님
	 */
	public void setUserID(String uid) {
		if (uid == null) {
			uid = "";
		}
		userId = uid;
		// If initCrashReport hasn't run yet, reportInfo is null and the put fails here; userId is
		// still kept and initInfo writes it later.
		try {
			reportInfo.put("user_id", userId);
		} catch (Exception e) {
			debugLog(e);
		}
	}

	/**
	 * 유니크한 아이디 저장 예) 디바이스 아이디
	 */
	public void setUniqueID(String id) {
		// Persisted before the null check so the id survives restarts; initInfo reads it back when
		// it builds reportInfo.
		PreferenceDelegator.getInstance(mContext).put(CRASH_KEY_UNIQUE_ID, id);
		try {
			if (id == null) {
				id = "";
			}
			reportInfo.put("unique_id", id);
		} catch (Exception e) {
			debugLog(e);
		}
	}

	/**
	 * Log 옵션
	 */
	public void setDebug(boolean d) {
		debug = d;
	}

	/**
	 * 싱글 에러로그 모드 옵션
	 */
	public void setSingleCrash(boolean d) {
		singleCrash = d;
	}

	/**
	 * 리퀘스트 전송 후 에러로그 삭제 옵션
	 */
	public void setDirectDelete(boolean deletable) {
		directDelete = deletable;
	}

	/**
	 * Throw crash
	 */
	public static void throwCrash() {
		// Deliberate exception for testing that the handler writes a report.
		throw new NullPointerException("Fake null pointer exception");
	}

	private boolean handleUncaughtException(Thread thread, Throwable e) {
		if (crashCatch) {
			return false;
		}
		crashCatch = true;
		debugLog("handleUncaughtException ----- > ");
		Date d = new Date(System.currentTimeMillis());
		e.printStackTrace();
		// In single-crash mode, any report file already waiting means no new one is written, so
		// only the oldest unsent crash is kept.
		if (singleCrash) {
			if (isCrashData()) { // single crash 시도, 저장된 crash가 있으면 아무
									// 것도 하지 않고 종료
				return false;
			}
		}
		// Runs synchronously and returns only once the file write has finished or failed.
		invokeLogActivity(e, d);
		debugLog("handleUncaughtException < ----- ");
		return false;
	}

	private void appfinish() {
		debugLog("appfinish -- called");
		try {
			// Waits one second, then kills the process; System.exit runs only if killProcess
			// hasn't already ended it.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(exitCode);
	}

	private synchronized void invokeLogActivity(Throwable e, Date d) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String log = "";
		try {
			// Refreshes network and heap values so they reflect the moment of the crash rather
			// than startup.
			setInfo();
			reportInfo.put("err_date", f.format(d));

			String err = Log.getStackTraceString(e);
			reportInfo.put("err_msg", err);
			// One JSON line plus a newline. If any put fails, log stays "" and an empty file is
			// written, which checkReport later fails to parse and skips.
			log = reportInfo.toString() + "\n";

		} catch (Exception ee) {
			debugLog(ee);
		}
		debugLog("CrashReport >>>>>>>>\n" + log);
		final String s = log;
		// Lets the crashing thread block until the write ends; countDown sits in finally, so await
		// returns even if writing throws.
		final CountDownLatch written = new CountDownLatch(1);
		Thread t = new Thread() {
			public void run() {
				Looper.prepare();
				try {
					String path = mContext.getFilesDir().getAbsolutePath();
					File f = new File(path + "/" + TAG + "/");
					if (!f.exists()) {
						f.mkdirs();
					}
					debugLog("before file length " + f.listFiles().length);
					// The current millis in the name gives each crash its own file,
					// CrashReport_<millis>.txt.
					f = new File(f, TAG + "_" + System.currentTimeMillis() + ".txt");
					FileWriter writer = new FileWriter(f, true);
					writer.write(s);
					writer.flush();
					writer.close();

					debugLogE("success Write path " + f.getAbsolutePath());
				} catch (Exception e) {
					debugLog(e);
				} finally {
					written.countDown();
				}
				Looper.loop();
			};
		};
		t.start();
		try {
			written.await();
		} catch (InterruptedException ie) {}
	}

	private void setInfo() {
		try {
			String networkInfo = getNetworkInfo();
			reportInfo.put("network", networkInfo);

			// res[0] is total heap and res[1] is used heap, both as formatted MB strings.
			String[] res = getHeapMemory();
			reportInfo.put("total_mem", res[0]);
			reportInfo.put("use_mem", res[1]);

		} catch (Exception e) {
			debugLog(e);
		}

	}

	private void initInfo() {
		reportInfo = new JSONObject();
		try {
			String appName = getAppName();
			reportInfo.put("app_id", mContext.getApplicationInfo().packageName);
			reportInfo.put("app_nm", appName);
			reportInfo.put("app_ver", getAppVer());
			reportInfo.put("app_ver_cd", getAppVerCD());
			reportInfo.put("project_nm", appName);
			// get returns "" for an absent key, so this check only guards a stored null.
			String rawID = PreferenceDelegator.getInstance(mContext).get(CRASH_KEY_UNIQUE_ID);
			if (rawID == null) {
				rawID = "";
			}
			reportInfo.put("unique_id", rawID);
			reportInfo.put("user_id", userId);
			reportInfo.put("os", "android");
			reportInfo.put("os_ver", Build.VERSION.RELEASE);
			reportInfo.put("api_level", Build.VERSION.SDK_INT);
			reportInfo.put("brand", Build.BRAND);
			reportInfo.put("model", Build.MODEL);

			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// country is added only when the telephony service exists on the device.
			if (telephonyManager != null) {
				reportInfo.put("country", telephonyManager.getNetworkCountryIso());
			}
		} catch (Exception e) {
			debugLog(e);
		}
	}

	private String getAppVer() {
		String ver = "";
		try {
			// Any failure here leaves the version name as "".
			ver = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName.trim();
		} catch (Exception e) {}
		return ver;
	}

	private int getAppVerCD() {
		int ver = 0;
		try {
			ver = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {}
		return ver;
	}

	private String getAppName() {
		String reportVER = "";
		try {
			ApplicationInfo ai = mContext.getApplicationInfo();
			reportVER = ai.loadLabel(mContext.getPackageManager()).toString();
		} catch (Exception e) {}
		return reportVER;
	}

	private String getNetworkInfo() {
		try {
			// Network types other than wifi and mobile stay "NETWORK_NONE"; "" is returned if the
			// lookup throws.
			String result = "NETWORK_NONE";
			ConnectivityManager mConnectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetwork = mConnectManager.getActiveNetworkInfo();
			if (mNetwork != null) {
				if (mNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
					result = "wifi";
				} else if (mNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
					result = "mobile data";
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private String[] getHeapMemory() {
		String[] data = new String[2];
		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		long totalMemory = rt.totalMemory();
		long freeMemory = rt.freeMemory();
		long usedMemory = totalMemory - freeMemory;
		// Example: total 50,331,648 bytes and free 16,777,216 give used 33,554,432, formatted as
		// "48.00MB" and "32.00MB".
		data[0] = String.format("%.2fMB", (float) totalMemory / (1024 * 1024));
		data[1] = String.format("%.2fMB", (float) usedMemory / (1024 * 1024));

		debugLog("getHeapMemory  Max[" + maxMemory + "], Total[" + totalMemory + "], Free[" + freeMemory + "], Use[" + usedMemory + "]  , total " + data[0] + ", use " + data[1]);

		return data;
	}

	/**
	 * Any file in the folder counts, even an empty one.
	 */
	private boolean isCrashData() {
		String path = mContext.getFilesDir().getAbsolutePath();
		File f = new File(path + "/" + TAG + "/");
		if (!f.exists()) {
			return false;
		}
		debugLog("isCrashData exist report");
		File[] files = f.listFiles();
		if (files != null && files.length > 0) {
			return true;
		} else {
			return false;
		}
	}

	private void checkReport() {
		debugLog("checkReport start !");
		String path = mContext.getFilesDir().getAbsolutePath();
		File f = new File(path + "/" + TAG + "/");
		if (!f.exists()) {
			return;
		}
		debugLog("checkReport exist report");
		// Each file is read whole as one JSON object. Unreadable or unparsable files are left out
		// of the upload but are still removed with the rest when deleteReport runs.
		File[] files = f.listFiles();
		if (files != null && files.length > 0) {
			debugLog("checkReport length : " + files.length);
			JSONArray array = new JSONArray();
			for (File n : files) {
				if (n.canRead()) {
					FileInputStream in = null;
					try {
						in = new FileInputStream(n);
						byte[] b = new byte[(int) n.length()];
						in.read(b);
						JSONObject j = new JSONObject(new String(b));
						array.put(j);
					} catch (Exception e) {
						debugLog(e);
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (Exception ee) {}
						}
					}
				}
			}
			try {
				JSONObject report = new JSONObject();
				// Envelope sent to the server: req_code "0000" plus the array of crash objects
				// under "data".
				report.put("req_code", "0000");
				report.put("data", array);

				this.request(report);
			} catch (Exception e) {
				debugLog(e);
			}
		}
	}

	private void request(JSONObject report) {
		RequestQueue requestQueue = Volley.newRequestQueue(mContext);
		String url = PreferenceDelegator.getInstance(mContext).get(CRASH_KEY_URL);
		debugLog("request URL : " + url);
		debugLog("request Report : " + report.toString());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, report, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				debugLog("Response : " + response.toString());
				try {
					// With directDelete off, files are removed only when the reply's res_code or
					// RES_CODE equals "0000"; otherwise they wait for the next startup.
					if (!directDelete) {
						String resCode = "";
						if (response.has("res_code")) {
							resCode = response.getString("res_code");
						} else if (response.has("RES_CODE")) {
							resCode = response.getString("RES_CODE");
						}
						if ("0000".equals(resCode)) {
							deleteReport();
						}
					}
				} catch (Exception e) {
					debugLog(e);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				debugLog(error.toString());
			}
		});

		requestQueue.add(jsObjRequest);

		// With directDelete on, deletion happens right after queuing, before any response, so
		// files are gone even if the upload fails.
		if (directDelete) {
			deleteReport();
		}

	}

	private void deleteReport() {
		String path = mContext.getFilesDir().getAbsolutePath();
		File f = new File(path + "/" + TAG + "/");
		if (!f.exists()) {
			return;
		}
		debugLog("deleteReport " + deleteFile(f.getPath()));
	}

	/**
	 * Deletes every entry in the folder; returns true only if the folder is empty afterwards.
	 */
	private boolean deleteFile(String path) {
		File f = new File(path);
		for (File n : f.listFiles()) {
			debugLog("Delete path " + n.getAbsolutePath());
			n.delete();
		}
		File[] files = f.listFiles();
		if (files != null && files.length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * The debug flag gates all logging, including stack traces.
	 */
	private void debugLogE(String log) {
		if (debug) {
			Log.e(TAG, log);
		}
	}

	private void debugLog(String log) {
		if (debug) {
			Log.d(TAG, log);
		}
	}

	private void debugLog(Exception e) {
		if (debug) {
			e.printStackTrace();
		}
	}
}
