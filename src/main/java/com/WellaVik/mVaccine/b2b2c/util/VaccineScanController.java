/*
 * Drives one security scan session for the app: the constructor reads options from a Bundle,
 * publishes some of them to shared globals, and starts the flow either by posting message 4 to a
 * main-looper handler or by showing a toast. The scan steps are coordinated through numbered
 * handler messages. checkScanReady runs the root and tamper check and then waits until the static
 * scanResult becomes nonzero. startScanner and startScanThread hand the work to the scanner and a
 * worker thread. Results reach the user through notifications, activities and broadcasts, and on
 * Android 13+ code 1300 is broadcast when notification permission is missing.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;
import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.activity.ResultLogActivity;
import com.dalleria.license.RSLicenseChecker;
import com.solrelia.smartmedic.ManagerController;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.ScanResultListener;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.VLog;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds per-session options as instance fields. The static fields (scanResult, toast, dbManager,
 * the listener and lock) are shared by every instance and by the helper classes that receive this
 * controller.
 */
public final class VaccineScanController {
    public static final int STEP_NONE                   = 0;
    public static long pollIntervalMs = 1000L;
	static DBManager dbManager;
    /**
     * Tri-state handshake for checkScanReady: it is reset to 0, set to 1 directly when the check
     * passes, and otherwise must be set to a nonzero value from elsewhere to end the polling loop;
     * only 1 counts as success.
     */
    public static int scanResult;
    /**
     * Shared single toast. showToast builds a new one only while this is null, so cancelToast must
     * run before another toast can appear.
     */
    public static Toast toast;
    static String logTag = "";
    public static final int STEP_APP_SCAN               = 101;
    public static final int REQUEST_CODE_SCAN           = 777;
	static ScanResultListener scanResultListener;
	static final int scanNotificationId 		= 12345;
    public static final int STEP_MEDIA_SCAN             = 103;
    public static final int STEP_ROOT_SCAN              = 102;
	private static final int resultNotificationId 		= 123456;
    public static long scanTimeoutSec = 10L;
    public static final int FLAG_ROOT_CHECK = 2;
    public static final int FLAG_BASIC_SCAN = 1;
    static ReentrantLock scanLock = new ReentrantLock();

    /**
     * List of Map entries, one per scanned package. showResultNotification fills each entry in
     * place through loadApkInfo before posting.
     */
    ArrayList scannedPackages;
    /**
     * When set together with FLAG_ROOT_CHECK and a live scanService, checkScanReady replaces a
     * non-positive root check code with another code.
     */
    boolean rootCheckPending;
    IMvcIsolService scanService;
    int scanState;
    SmartMedicScannerImpl scanner;
    Map extraData;
    int retryCount;
    NotificationManager notificationManager;
    SmartMedicUpdater updater;
    private BannerDownloadListener serviceBinder;
    String scanTarget;
    int scanMode;
    private boolean virusFound;
    private boolean rootingFound;
    private boolean tamperFound;
    private boolean autoUpdateEnabled;
    private boolean notifyOnResult;
    private boolean silentMode;
    String scanMessage;
    int scanLevel;
    private int scanType;
    String reportPath;
    private boolean keepAliveEnabled;
    private boolean toastEnabled;
    private boolean warningEnabled;
    boolean scanInProgress;
    boolean updateRequested;
    boolean serviceScanRequested;
    boolean rescanPending;
    public String titleText;
    public String messageText;
    public String detailText;
    public String subText;
    private boolean showAbout;
    private boolean scanCompleted;
    boolean directScan;
    public boolean scanStarted;
	public boolean hideIcon;
    boolean rootCheckSkipped;
    String logFilePath;
    boolean verboseLog;
    String licenseKey;
    private boolean smartMedicEnabled;
    private boolean licenseCheckEnabled;
    String rootingAppName;
    private ServiceConnection serviceConnection;
    Context context;
    Handler handler;
    private boolean autoUpdate;
    boolean realtimeScanEnabled;
    boolean mediaScanEnabled;
    private boolean scanCoreEnabled;
    boolean alarmEnabled;
    private int scanFlags;
    private boolean scanWhenDone;
    private boolean quietMode;
    boolean cleanupEnabled;
    private boolean uninstallEnabled;
    private boolean forceRescan;
    private boolean foregroundMode;
    private boolean rootScanOption;
    boolean statsEnabled;
    private int rootDelaySec;
    private boolean rmControlEnabled;
    private String scannerKey;

    /**
     * The field defaults below are applied first. Almost all of them are then overwritten from
     * initPrefs, so a missing Bundle key falls back to the default given in the matching get call,
     * not to these assignments.
     */
    public VaccineScanController(Context initContext, Bundle initPrefs) {
		virusFound = false;
		rootingFound = false;
		tamperFound = false;
		autoUpdateEnabled = false;
		notifyOnResult = false;
		silentMode = false;
		scanMessage = "";
		scanLevel = 1;
		scanType = 1;
		reportPath = "";
		keepAliveEnabled = true;
		toastEnabled = true;
		warningEnabled = true;
		scanInProgress = false;
		updateRequested = false;
		serviceScanRequested = false;
		rescanPending = false;
        titleText = "";
		messageText = "";
		detailText = "";
		subText = "";
		showAbout = false;
		scanCompleted = false;
		directScan = true;
		scanStarted = false;
		hideIcon = false;
		rootCheckSkipped = false;
		logFilePath = "";
		verboseLog = false;
		licenseKey = "";
		smartMedicEnabled = true;
		licenseCheckEnabled = false;

        rootingAppName = "";
    	// Created before any binding so the AppUtil.bindService call further down has a connection
    	// object to pass.
    	serviceConnection = new ServiceConn(this);
        context = initContext;
        // Bound to the main looper, so every numbered message sent here is handled on the main
        // thread, even when the sender is a worker thread.
        handler = new MessageHandler(this, initContext.getMainLooper());
        // Read before the other options because it is pushed straight into the static SmartMedic
        // flags, which later library calls read.
        smartMedicEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	SmartMedic.enabled = smartMedicEnabled;
    	SmartMedic.licenseCheckEnabled = licenseCheckEnabled;
    	
    	// Default UI texts are looked up by resource name. resolveResourceId returns 0 when no
    	// resource matches, and getString then throws. The three lines at 221-226 may replace
    	// these texts with Bundle values.
    	titleText = context.getString(resolveResourceId(StringDecoder.decode(""), 
                TextDecoder.decode((Object) "")));
		messageText = context.getString(resolveResourceId(StringDecoder.decode(""),
                TextDecoder.decode((Object) "")));
		detailText = context.getString(resolveResourceId(StringDecoder.decode(""), 
                TextDecoder.decode((Object) "")));
		subText = context.getString(resolveResourceId(StringDecoder.decode(""), 
                TextDecoder.decode((Object) "")));

		autoUpdateEnabled = initPrefs.getBoolean(StringDecoder.decode(""), false);
    	autoUpdate = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	realtimeScanEnabled = initPrefs.getBoolean(StringDecoder.decode(""), true);
    	mediaScanEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	scanCoreEnabled = initPrefs.getBoolean(StringDecoder.decode(""), true);
    	alarmEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	scanFlags = initPrefs.getInt(StringDecoder.decode(""), 0);
    	scanWhenDone = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	quietMode = initPrefs.getBoolean(StringDecoder.decode(""), false);
    	rootCheckSkipped = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	// Bundle.getString without a default returns null for a missing key, so logFilePath,
    	// licenseKey, scanMessage and reportPath can be null rather than the empty string set
    	// above.
    	logFilePath = initPrefs.getString(StringDecoder.decode(""));
    	verboseLog = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	licenseKey = initPrefs.getString(StringDecoder.decode(""));
    	cleanupEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	uninstallEnabled = initPrefs.getBoolean(StringDecoder.decode(""), false);
    	forceRescan = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	hideIcon = initPrefs.getBoolean(StringDecoder.decode(""), true);
    	virusFound = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	rootingFound = initPrefs.getBoolean(StringDecoder.decode(""), false);
    	tamperFound = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	foregroundMode = initPrefs.getBoolean(StringDecoder.decode(""), false);
    	rootScanOption = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	statsEnabled = initPrefs.getBoolean(StringDecoder.decode(""), true);
    	autoUpdateEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	keepAliveEnabled = initPrefs.getBoolean(StringDecoder.decode(""), true);
    	toastEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	warningEnabled = initPrefs.getBoolean(StringDecoder.decode(""), true);
    	scanMessage = initPrefs.getString(TextDecoder.decode((Object) ""));
    	scanLevel = initPrefs.getInt(StringDecoder.decode(""), 1);
    	scanType = initPrefs.getInt(TextDecoder.decode((Object) ""), 1);
    	rootDelaySec = initPrefs.getInt(StringDecoder.decode(""), 0);
    	rmControlEnabled = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
    	reportPath = initPrefs.getString(StringDecoder.decode(""));
		notifyOnResult = initPrefs.getBoolean(TextDecoder.decode((Object) ""), false);
		silentMode = initPrefs.getBoolean(StringDecoder.decode(""), false);
		directScan = initPrefs.getBoolean(TextDecoder.decode((Object) ""), true);
    	showAbout = initPrefs.getBoolean(StringDecoder.decode(""), true);

		// Removes one entry from the caller's Bundle itself. The caller sees the change after
		// construction.
		initPrefs.remove(TextDecoder.decode((Object) ""));
    	
    	// Each override is applied only when the Bundle holds a non-null string, so a caller can
    	// replace any subset of the resource texts.
    	if ( initPrefs.getString(StringDecoder.decode("")) != null)
    		titleText = initPrefs.getString(TextDecoder.decode((Object) ""));
    	if ( initPrefs.getString(StringDecoder.decode("")) != null)
    		messageText = initPrefs.getString(TextDecoder.decode((Object) ""));
    	if ( initPrefs.getString(StringDecoder.decode("")) != null)
    		detailText = initPrefs.getString(TextDecoder.decode((Object) ""));

    	// Raises a positive delay of 1 or 2 seconds to 3. Zero and negative values stay as they
    	// are, and checkScanReady treats them as "no delayed message".
    	if (rootDelaySec > 0 && rootDelaySec < 3) {
    		rootDelaySec = 3;
    	}

		boolean smartMedicInstalled = false;
    	// The library presence check has two paths. When SmartMedic is not ready, checkEnvironment
    	// decides. When it is ready, a file under the app data directory must exist.
    	if (!SmartMedic.isReady(context)) {
    		smartMedicInstalled = SmartMedic.checkEnvironment(context);
    	} else {
	    	File libFile = new File(AppUtil.getDataDir(context)+StringDecoder.decode(""));
	    	if (libFile.exists()) {
	    		smartMedicInstalled = true;
	    	}
    	}

    	VLog.log(logTag, TextDecoder.decode((Object) "")+smartMedicInstalled);

    	// When the library is found, the update-and-scan-type path in startScanner is turned off
    	// for this session.
    	if (smartMedicInstalled) {
    		autoUpdateEnabled = false;
    		VLog.log(logTag, StringDecoder.decode(""));
    	}
    	
    	// Publishes display options to the static Global class, which other screens read. Showing
    	// the about screen becomes 1 or 0, and background scan is always marked on.
    	Global.bShowAbout 		= (showAbout == true)   ? 1:0;
    	Global.bBackgroundScan 	= 1;
    	Global.bShowToast		= toastEnabled;
    	Global.bShowWarning		= warningEnabled;

    	// Binds the isolated service only when the core check is on and bit FLAG_ROOT_CHECK (value
    	// 2) is set in scanFlags. For example, scanFlags 3 gives 3 & 2 = 2, so it binds; scanFlags
    	// 1 gives 0, so it does not.
    	if (scanCoreEnabled)
    		if ( (scanFlags & FLAG_ROOT_CHECK) == FLAG_ROOT_CHECK )
    			AppUtil.bindService(context, serviceConnection);

        if (Global.debug)
        {
	    	Log.d(logTag, TextDecoder.decode((Object) "")+autoUpdate);
	    	Log.d(logTag, StringDecoder.decode("")+realtimeScanEnabled);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+mediaScanEnabled);
	    	Log.d(logTag, StringDecoder.decode("")+scanCoreEnabled);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+scanFlags);
	    	Log.d(logTag, StringDecoder.decode("")+scanWhenDone);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+quietMode);
	    	Log.d(logTag, StringDecoder.decode("")+cleanupEnabled);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+uninstallEnabled);
	    	Log.d(logTag, StringDecoder.decode("")+forceRescan);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+foregroundMode);
	    	Log.d(logTag, StringDecoder.decode("")+rootScanOption);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+statsEnabled);
	    	Log.d(logTag, StringDecoder.decode("")+keepAliveEnabled);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+toastEnabled);
	    	Log.d(logTag, StringDecoder.decode("")+warningEnabled);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+toastEnabled);
	    	Log.d(logTag, StringDecoder.decode("")+notifyOnResult);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+silentMode);
	    	Log.d(logTag, StringDecoder.decode("")+directScan);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+rootCheckSkipped);
	    	Log.d(logTag, StringDecoder.decode("")+logFilePath);
	    	Log.d(logTag, TextDecoder.decode((Object) "")+smartMedicEnabled);
	    	Log.d(logTag, StringDecoder.decode("")+verboseLog);
        }

    	// Shared with CommonUtil so other code can tell whether the session runs in foreground or
    	// background mode.
    	CommonUtil.isRunFgOrBg = foregroundMode;

    	// 검사 대상이 하나도 지정되지 않았으면 루팅 검사를 기본으로 켭니다.
    	if ((scanCoreEnabled) && !virusFound && !rootingFound && !tamperFound)
    	{
    		rootingFound = true;
    	}
    	
    	if (quietMode)
    	{
    		scannerKey = "";
		}
    	else
    	{
    		scannerKey = "";
		}
    	if (Global.debug)
    	{
    		Log.d(logTag, TextDecoder.decode((Object) "")+Global.bShowAbout);
    		Log.d(logTag, StringDecoder.decode("")+CommonUtil.isRun);
    	}

		// With directScan the flow continues on the main thread through message 4. Otherwise
		// nothing is started here, and at most a short toast is shown when Global.bShowToast
		// allows it.
		if (directScan)
        	handler.sendEmptyMessage(4);
    	else
        {
			if (Global.bShowToast)
			{
				Toast.makeText(context, context.getString (resolveResourceId(TextDecoder.decode((Object) ""),
						StringDecoder.decode(""))), Toast.LENGTH_SHORT).show();
			}
        }
    }

    /**
     * 스캔 결과 코드를 같은 앱의 수신자에게 브로드캐스트합니다.
     * 수신자가 없으면 패키지명 기반 액션으로 전역 브로드캐스트합니다.
     * @param scanResult
     */
    final void sendScanBroadcast(int scanResult) {
        // Marks the session as started even when broadcasting is disabled and the method returns
        // early.
        scanStarted = true;
        if (Global.useBroadcast == false)
            return;
        Intent intent = new Intent();
        String action = StringDecoder.decode("");
        intent.setAction(action);
        intent.putExtra(TextDecoder.decode((Object) ""), scanResult);

        // First pass sends an explicit copy of the intent to each receiver whose package equals
        // this app's package, compared case-insensitively. Receivers from other packages are
        // skipped.
        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        Iterator<ResolveInfo> iter = list.iterator();
        boolean sent = false;
        while (iter.hasNext()) {
        	ResolveInfo info = iter.next();
            if (context.getPackageName().equalsIgnoreCase(info.activityInfo.applicationInfo.packageName))
            {
            	VLog.log(logTag, StringDecoder.decode("")+ context.getPackageName() + TextDecoder.decode((Object) "") + action);
            	VLog.log(logTag, StringDecoder.decode("")+ info.activityInfo.applicationInfo.packageName + TextDecoder.decode((Object) "") + info.activityInfo.name);
                
            	Intent ininsic_intent = new Intent(intent);
            	ininsic_intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
                context.sendBroadcast(ininsic_intent);
                sent = true;
            }
        }
        // Fallback when no receiver in this package matched: one implicit broadcast whose action
        // is the package name plus a suffix, carrying the same result code.
        if (sent == false)
        {
        	intent = new Intent();
        	action = context.getPackageName() + StringDecoder.decode("");
        	intent.setAction(action);
            intent.putExtra(TextDecoder.decode((Object) ""), scanResult);

            VLog.log(logTag, StringDecoder.decode("") + action);
        	
    		context.sendBroadcast(intent);
        }
    }

    /** 
     * 표시 중인 토스트를 취소하는 함수입니다.
     */
    final void cancelToast() {
		// Clearing the static reference is what lets the next showToast build a fresh toast.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

    /** 
     * 결과 알림을 띄우고 백그라운드 스캔 화면을 실행하는 함수입니다.
     */
    public void startBackgroundScan() {
        // The result notification is posted before the activity starts. That order also cancels
        // the scan notification (id 12345) first.
        showResultNotification();
		Intent intent = new Intent(context, BackgroundScanActivity.class);
    	intent.putExtra(TextDecoder.decode((Object) ""), StringDecoder.decode(""));
    	intent.putExtra(TextDecoder.decode((Object) ""), false);
		intent.putExtra(StringDecoder.decode(""), notifyOnResult);
    	intent.putExtra(TextDecoder.decode((Object) ""), silentMode);
    	intent.putExtra(StringDecoder.decode(""), keepAliveEnabled);
		intent.putExtra(TextDecoder.decode((Object) ""), alarmEnabled);
    	ActivityLauncher.launch(context, intent);

		// On API 33 and above, without notification permission the notification may not be shown,
		// so result code 1300 is also broadcast to tell listeners.
		if (Build.VERSION.SDK_INT >= 33 && !CommonUtil.checkNotiPermission(context)) {
			VLog.log(logTag, StringDecoder.decode(""));
			sendScanBroadcast(1300);
		}
    }

	/**
	 * Starts the same background activity as startBackgroundScan, but also passes a result code
	 * and a name. It does not post a notification.
	 */
	void startScanActivity(int scanResult, String name) {
		Intent intent = new Intent(context, BackgroundScanActivity.class);
    	intent.putExtra(StringDecoder.decode(""), true);
    	intent.putExtra(TextDecoder.decode((Object) ""), StringDecoder.decode(""));
    	intent.putExtra(TextDecoder.decode((Object) ""), false);
		intent.putExtra(StringDecoder.decode(""), notifyOnResult);
    	intent.putExtra(TextDecoder.decode((Object) ""), silentMode);
    	intent.putExtra(StringDecoder.decode(""), scanResult);
    	intent.putExtra(TextDecoder.decode((Object) ""), name);
		intent.putExtra(StringDecoder.decode(""), alarmEnabled);
		// For code 1200 the activity is brought to the top of its task, and activities above it
		// are cleared instead of a new copy being stacked.
		if (scanResult == 1200) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		ActivityLauncher.launch(context, intent);

		if (Build.VERSION.SDK_INT >= 33 && !CommonUtil.checkNotiPermission(context)) {
			VLog.log(logTag, TextDecoder.decode((Object) ""));
			sendScanBroadcast(1300);
		}
	}

    /**
     * The first argument is a layout resource id to inflate. The time argument is only logged,
     * since the duration is fixed to LENGTH_LONG. If a toast already exists, the call does
     * nothing.
     */
    private void showToast(final int showToast, final int time) {
    	if (Global.debug) Log.d(logTag, TextDecoder.decode((Object) "")+time);
        try {
			if (toast == null) {
				toast = new Toast(context);
				LayoutInflater inflater = LayoutInflater.from(context);
				toast.setView(inflater.inflate(showToast, null));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
			}
        }
		catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
    }
    
    private int resolveResourceId(String type, String name) {
    	// getIdentifier searches this app's package by name and type and returns 0 when nothing
    	// matches.
    	return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private void showResultNotification() {
    	if (Global.debug) Log.d(logTag, TextDecoder.decode((Object) ""));
    	
		String touchFindTitle 	= context.getString (resolveResourceId(StringDecoder.decode(""), TextDecoder.decode((Object) "")));
		String message 			= context.getString (resolveResourceId(StringDecoder.decode(""), TextDecoder.decode((Object) "")));
		String ticker 			= context.getString (resolveResourceId(StringDecoder.decode(""), TextDecoder.decode((Object) "")));
		Intent intent 			= new Intent(context, ResultLogActivity.class); 

    	// Fills each scanned-package map in place with path, size and label before the result
    	// screen is built. The returned map is the same object and is not needed here.
    	if (scannedPackages != null) {
	    	for (int i = 0 ; i < scannedPackages.size() ; i++) {
		    	Map data = (Map) scannedPackages.get(i);
		    	loadApkInfo(data);
	    	}
	    }
		intent.putExtra(StringDecoder.decode(""), "");
    	intent.putExtra(TextDecoder.decode((Object) ""), false);
    	intent.putExtra(StringDecoder.decode(""), autoUpdate);
    	intent.putExtra(TextDecoder.decode((Object) ""), realtimeScanEnabled);
    	intent.putExtra(StringDecoder.decode(""), mediaScanEnabled);
    	intent.putExtra(TextDecoder.decode((Object) ""), scanCoreEnabled);
    	intent.putExtra(StringDecoder.decode(""), alarmEnabled);
    	intent.putExtra(TextDecoder.decode((Object) ""), quietMode);
    	intent.putExtra(StringDecoder.decode(""), scanWhenDone);
    	intent.putExtra(TextDecoder.decode((Object) ""), cleanupEnabled);
    	intent.putExtra(StringDecoder.decode(""), forceRescan);
    	intent.putExtra(TextDecoder.decode((Object) ""), uninstallEnabled);
    	intent.putExtra(StringDecoder.decode(""), rootingFound);
    	intent.putExtra(TextDecoder.decode((Object) ""), tamperFound);
    	intent.putExtra(StringDecoder.decode(""), keepAliveEnabled);
		intent.putExtra(TextDecoder.decode((Object) ""), notifyOnResult);
		intent.putExtra(StringDecoder.decode(""), silentMode);
		intent.putExtra(TextDecoder.decode((Object) ""), autoUpdateEnabled);
		intent.putExtra(StringDecoder.decode(""), keepAliveEnabled);
		intent.putExtra(TextDecoder.decode((Object) ""), alarmEnabled);
		intent.putExtra(StringDecoder.decode(""), TextDecoder.decode((Object) ""));
		// CLEAR_TOP with SINGLE_TOP reuses a running ResultLogActivity. NEW_TASK is needed because
		// the context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);

		// Request code 0 plus FLAG_UPDATE_CURRENT means each call replaces the extras of the
		// earlier pending intent. FLAG_IMMUTABLE is required for API 31+ targets.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		String lSmallIcon = StringDecoder.decode("");
		Notification notification;

		// The small-icon resource name differs on API 21 and above. It is then resolved to an id
		// with the same name lookup.
		if (Build.VERSION.SDK_INT >= 21) {
			lSmallIcon = TextDecoder.decode((Object) "");
		}
		notification = NotificationFactory.create(context, contentIntent, message, touchFindTitle, ticker, resolveResourceId(StringDecoder.decode(""), lSmallIcon), notifyOnResult, forceRescan);
		notificationManager = (NotificationManager) context.getSystemService(TextDecoder.decode((Object) ""));
		// Swaps notifications: the scan notification (12345) is removed and the result
		// notification is posted under its own id (123456).
		notificationManager.cancel(scanNotificationId);
		notificationManager.notify(resultNotificationId, notification);

		if (Build.VERSION.SDK_INT >= 33 && !CommonUtil.checkNotiPermission(context)) {
			VLog.log(logTag, StringDecoder.decode(""));
			sendScanBroadcast(1300);
		}
	}
	/**
	 * Called with a step code such as STEP_APP_SCAN (101) or STEP_MEDIA_SCAN (103). The flags then
	 * decide which handler messages to post. The updater is used here without a null check, so it
	 * must be set before any branch that calls it.
	 */
	private void onScanStep(final int nextStep) {
		VLog.log(logTag, StringDecoder.decode("")+nextStep+TextDecoder.decode((Object) ""));

		// With autoUpdate and an active scan, any step other than 101 posts message 10 and then
		// blocks the calling thread for one second before the update work below.
		if ((autoUpdate) && scanInProgress && (nextStep != 101)) {
			handler.sendEmptyMessage(10);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	    
		// The download runs on the calling thread. A missing network is only printed, and the
		// scanner is still replaced by a fresh instance before message 11 is posted.
		if (updateRequested) {
			if (nextStep != STEP_MEDIA_SCAN) {
				try {
					updater.startDownload();
				} catch (NetworkNotAvailableException e) {
					e.printStackTrace();
				}
				scanner = new SmartMedicScannerImpl(context);
				handler.sendEmptyMessage(11);
			}
		}

		if (autoUpdateEnabled  && (nextStep != STEP_APP_SCAN) && realtimeScanEnabled) {
			updater.setAutoInstall(true);
		}

		if (serviceScanRequested && (nextStep != STEP_APP_SCAN)) {
			try {
				updater.checkForUpdate();
			} catch (NetworkNotAvailableException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(11);
		}

		if ((autoUpdate) && scanInProgress && (nextStep != 101)) {
			handler.sendEmptyMessage(11);
		}

		// These two checks run only when no scan is in progress and the step is not 101. Each
		// needs the last response code to differ from a fixed value. Any exception, including one
		// from that lookup, skips both messages quietly.
		try	{
			if (!scanInProgress && autoUpdate && realtimeScanEnabled && (nextStep != STEP_APP_SCAN) && !Util.getLastResponseCode().equals(StringDecoder.decode(""))) {
				handler.sendEmptyMessage(13);
			}

			if (!scanInProgress && autoUpdate && mediaScanEnabled && (nextStep != STEP_APP_SCAN) && !Util.getLastResponseCode().equals(TextDecoder.decode((Object) ""))) {
				handler.sendEmptyMessage(9);
			}
		}
		catch (Exception e) {}

		VLog.log(logTag, StringDecoder.decode("")+nextStep+TextDecoder.decode((Object) ""));
	}

    private void startResultLogActivity() {
    	Intent intent = new Intent(context, ResultLogActivity.class);
    	intent.putExtra(TextDecoder.decode((Object) ""), "");
    	intent.putExtra(StringDecoder.decode(""), false);
    	intent.putExtra(TextDecoder.decode((Object) ""), forceRescan);
		intent.putExtra(StringDecoder.decode(""), notifyOnResult);
		intent.putExtra(TextDecoder.decode((Object) ""), silentMode);
		intent.putExtra(StringDecoder.decode(""), keepAliveEnabled);
		intent.putExtra(TextDecoder.decode((Object) ""), alarmEnabled);
    	context.startActivity(intent);
    }
    
    /**
     * Reuses an existing scanner or creates one, then either stops early with message 200, or sets
     * the listener and path before starting.
     */
    final void startScanner() {
    	if (scanner == null)
	    	scanner = new SmartMedicScannerImpl(context);

		// On API 19 and above with the option on, a non-empty result from CheckRmControl stops the
		// scan. Message 200 is posted and the listener is never attached.
		if (Build.VERSION.SDK_INT >= 19) {
			if (rmControlEnabled) {
				if (ManagerController.CheckRmControl(context).size() > 0)
				{
					VLog.log(logTag, StringDecoder.decode(""));
					handler.sendEmptyMessage(200);
					return;
				}
			}
		}

    	scanner.setListener(new ScanListener(this));
    	scanner.setPath(scannerKey);

    	// When scanWhenDone is false, the scanner is set up but not started. Message 5 is posted
    	// instead.
    	if (!scanWhenDone)
    		handler.sendEmptyMessage(5);
    	
    	if (scanWhenDone) {
			// The scan type from the Bundle (default 1) is applied only when autoUpdateEnabled is
			// true. Otherwise the scanner keeps its own type.
			if (autoUpdateEnabled)
			{
				scanner.setScanType(scanType);
				scanner.start();
			}
			else
			{
				scanner.start();
			}
    	}
    }

    /**
     * Reads the package name from the map and adds the APK path, its size in bytes as a string,
     * and the app label. On any failure, such as an unknown package, the error is printed and the
     * map is returned with whatever was already added.
     */
    Map loadApkInfo(Map extraData) {
    	String packageName = (String) extraData.get(TextDecoder.decode((Object) ""));
    	FileInputStream fis = null;
    	try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			ApplicationInfo appInfo = info.applicationInfo;
			extraData.put(StringDecoder.decode(""), appInfo.sourceDir);
			fis = new FileInputStream(appInfo.sourceDir);
			long fileSize = fis.getChannel().size();
			extraData.put(TextDecoder.decode((Object) ""), String.valueOf(fileSize));
			extraData.put(StringDecoder.decode(""), appInfo.loadLabel(context.getPackageManager()).toString());
			fis.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return extraData;
    }
    
    /**
     * Returns true only when scanResult ends as 1. With checkOnly, it returns false without
     * posting messages as soon as the integrity check fails or the root check code is positive.
     * Otherwise it may block while polling.
     */
    boolean checkScanReady(boolean checkOnly) {
		// A failed integrity check ends the method at once. Message 92 is posted only for a full
		// check.
		if (!Util.verifyIntegrity(context, true)) {
			if (checkOnly == false)
				handler.sendEmptyMessage(92);
			return false;
		}
		
		if (checkOnly) {
			VLog.log(logTag, TextDecoder.decode((Object) ""));
		}
		VLog.log(logTag, StringDecoder.decode(""));
		
		if (scanner == null) {
			scanner = new SmartMedicScannerImpl(context);
		}
		
		scanner.setPath(scannerKey);
		
		// Reset to 0 so the polling loop below waits for a fresh result instead of reusing the
		// last session's value.
		scanResult = 0;

    	// The root and tamper check runs only when the core check is on and at least one of the
    	// three target flags is set. Otherwise the method succeeds immediately.
    	if (scanCoreEnabled && (virusFound || rootingFound || tamperFound)) {
			VLog.log(logTag, TextDecoder.decode((Object) ""));
    		// The native layer reads these static values during checkRooting, so they must be set
    		// before that call. sUApp is an out-parameter, and its first slot can receive an app
    		// name.
    		SmartMedicJni.checkSUFile = scanFlags;
    		SmartMedicJni.rooting_DelayExit = rootDelaySec;
    		String[] sUApp = new String[2];
			String scanCode = CommonUtil.checkRooting(context, rootScanOption, sUApp, scanFlags);
    		
    		// The code is numeric text: values below 1 mean nothing was found, and positive values
    		// select the handling below. Parsing assumes every code path yields an integer string.
    		if (Integer.parseInt(scanCode) < 1) {
    			if (rootCheckPending && (scanFlags & FLAG_ROOT_CHECK) == FLAG_ROOT_CHECK && AppUtil.isServiceAlive(scanService)) {
    				scanCode = StringDecoder.decode("");
    			}
    		}
    		
    		VLog.log(logTag, TextDecoder.decode((Object) ""));
			if (!Global.checkRootProcess && StringDecoder.decode("").equals(scanCode)) {
				scanCode = TextDecoder.decode((Object) "");
			}
    		
			// For one specific code, the reported app name is resolved. An empty or missing name
			// becomes "", and a name that CommonUtil cannot resolve changes the code.
			if (StringDecoder.decode("").equals(scanCode)) {
				rootingAppName = sUApp[0];
				if (Global.debug) Log.d(logTag, TextDecoder.decode((Object) "")+sUApp[0]);
				if (rootingAppName != null && rootingAppName != "") {
					rootingAppName = CommonUtil.findRootingAppName(context, rootingAppName);
					if (rootingAppName == null) {
						scanCode = StringDecoder.decode("");
					}
				} else {
					rootingAppName = "";
				}
			}
			
			VLog.log(logTag, TextDecoder.decode((Object) ""));
			
	    	if (Integer.parseInt(scanCode) > 0) {
	    		if (checkOnly) {
	    			return false;
	    		}
				
				// Schedules message 20 four seconds before the configured delay ends, but never
				// earlier than immediately. For example, rootDelaySec 10 gives 10 − 4 = 6, posted
				// after 6000 ms. Values 3 and below give 0 ms.
				if (rootDelaySec > 0) {
					int showDelay = rootDelaySec;
					if (rootDelaySec < 4)
						showDelay = 0;
					else
						showDelay -= 4;
					
					handler.sendEmptyMessageDelayed(20, showDelay*1000);
				}
	    		
	    		// Codes 3 and 4 post their own messages and return false before the target flags
	    		// are looked at.
	    		if (Integer.parseInt(scanCode) == 3) {
	    			handler.sendEmptyMessage(94);
		    		return false;
	    		}
	    	    if (Integer.parseInt(scanCode) == 4) {
					handler.sendEmptyMessage(93);
	    	    	return false;
	    	    }

	    		// Target flag priority is virusFound first, which returns false. rootingFound then
	    		// posts 96, and tamperFound posts 95 only when rootingFound is false. These last
	    		// two fall through to the polling loop.
	    		if (virusFound) {
					handler.sendEmptyMessage(98);
	    	    	return false;
	    	    }

	    	    if (rootingFound) {
					handler.sendEmptyMessage(96);
	    	    }
	    	    else if (tamperFound) {
					handler.sendEmptyMessage(95);
	    	    }
	    		
	    	}
    		else
    		{
    			scanResult = 1;
    		}
	    } else {
	    	scanResult = 1;
	    }

		VLog.log(logTag, StringDecoder.decode(""));
		// scanResult가 다른 곳에서 정해질 때까지 대기합니다.
	    while (scanResult == 0) {
	    	try {
	    		Thread.sleep(300);
	    	}
	    	catch (Exception e)
	    	{
	    		
	    	}
    	}
	    VLog.log(logTag, TextDecoder.decode((Object) "")+scanResult);
    	
	    VLog.log(logTag, StringDecoder.decode(""));
	    
    	return (scanResult == 1);
    }
    
    /**
     * Does nothing unless licenseCheckEnabled is set. The only effect it can have is turning
     * scanCoreEnabled off. A missing file, a negative check result, a failed double check, or an
     * exception all leave the options as they were.
     */
    final void checkLicense() {
		if (!licenseCheckEnabled)
			return;
		VLog.log(logTag, TextDecoder.decode((Object) ""));
		try {
	    	// The license file path is the files directory joined directly with the license name
	    	// and a suffix, with no separator added.
	    	String licensePath = context.getFilesDir().getAbsolutePath()+""+Util.getLicenseName()+StringDecoder.decode("");
			File licenseFile = new File(licensePath);
			if (licenseFile.exists()) {
				RSLicenseChecker lc = RSLicenseChecker.getInstance(context);
				byte[] ret = AppUtil.readBytes(licenseFile);
				int resultLics = lc.checkLicenseData(ret);
	    		if (resultLics < 0) {
	    			return;
	    		}
				else
				{
					if (lc.doubleCheckLicense() != true)
					{
		    			return;
					}
				}
	    		String licFunctions = lc.getSchema_Options();
				VLog.log(logTag, TextDecoder.decode((Object) "")+licFunctions);

				// 라이선스 옵션에 해당 기능이 없으면 루팅/위변조 검사를 끕니다.
				if ((licFunctions != null && licFunctions.length() > 0) && scanCoreEnabled) {
					if (!licFunctions.toUpperCase().contains(StringDecoder.decode(""))) {
						scanCoreEnabled = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * Returns without work when the scan or background-scan activity already launched the run, so
	 * two scans are not started from here.
	 */
	public void startScanThread() {
		if (CommonUtil.isRunFromScanActivity || CommonUtil.isRunFromBackgroundScanActivity) {
			return;
		}
		// The database helper is static and created lazily with version 2, then shared by all
		// instances. Its list is cleared before each new scan thread starts.
		if (dbManager == null) {
			dbManager = DBManager.getInstance(context, TextDecoder.decode((Object) ""), null, 2);
		}
		dbManager.deleteVList();

		// Thread creation can fail with OutOfMemoryError. The error is printed, and the list
		// cleared above stays empty.
		try {
			ScanThread sThread = new ScanThread(this);
			sThread.start();
		}
		catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
}
