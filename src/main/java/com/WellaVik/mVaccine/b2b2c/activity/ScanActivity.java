/*
 * Runs a device scan screen: onCreate reads many options from the launching intent, copies some
 * into SmartMedic and Global statics, and then takes one of two paths. If a result schema was
 * passed, it is stored through DBManager and message 97 goes to uiHandler. Otherwise a ScanThread
 * is started. startScan blocks while it optionally checks for root, polls scanState until it
 * leaves 0, and then starts and polls the scanner. scanState, cancelRequested and stopped are
 * shared between that worker and the UI-side handler and dialog listeners. When ResultLogActivity,
 * launched through startResultLog, returns, its result code becomes this activity's result.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;
import com.WellaVik.mVaccine.b2b2c.util.AppUtil;
import com.WellaVik.mVaccine.b2b2c.util.BannerPrefs;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.ProgressWheel;
import com.WellaVik.mVaccine.b2b2c.util.ObfuscatedStringDecoder;
import com.dalleria.license.RSLicenseChecker;
import com.solrelia.smartmedic.ManagerController;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.ScanResultListener;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.VLog;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ScanActivity extends Activity {
	private String packageKey;
	boolean optionalFlag = false;
	String resultMessage;
	TextView summaryText;
	TextView subtitleText;
	TextView statusText;
	Button scanButton;	
	
	int currentProgress;	
	String scanPath = "";
	
	private String resultSchema;
	private boolean maxMode;
	
	private boolean useEngine;
	private String deviceId = "";
	boolean hideButton = false;

	private String vListKey;
	boolean warningActive = false;
	boolean resumed = false;	
	boolean cancelRequested = false;

	boolean updateRoot = false;
	
	boolean checkUpdate;	
	/**
	 * 0 means startScan is waiting, 1 means go on scanning, and 2 makes startScan return before
	 * the scanner is started. startScan sets 1 itself when root checking does not stop it;
	 * otherwise another thread must change the value or the wait loop never ends.
	 */
	int scanState = 0;
	
	TextView titleText;
	
	String extraInfo = "";
	private boolean forceRescan;
	AlertDialog resultDialog;
	ProgressDialog progressDialog;
	private AlertDialog confirmDialog;
	private AlertDialog cancelDialog;
	private boolean pendingTask;
	private boolean rootFlag;
	private boolean checkBool = true;
	boolean shouldLog;
	
	private int scanMode;
	boolean skipScan;	
	boolean optionEnabled;	
	
	static ReentrantLock lock = new ReentrantLock();
	
	String targetPackage;
	
	private boolean checkRmControl;
	private boolean rootCheckEnabled;	
	boolean engineRunning = false;
	private boolean rescanRequired = false;	
	boolean licenseValid = false;
	private boolean mustScan = false;
	private boolean warnOnly = false;	
	/**
	 * Read from the intent with a default of 1.
	 */
	int loopCount = 1;
	boolean autoClose = false;
	
	String lastSchema = "";
	private boolean showWarning = true;
	int attempts;
	boolean checkDeviceName;
	private boolean licenseCheckEnabled = false;	
	boolean dualEngine;
	boolean dualEngineMode = false;
	private boolean showToast = true; 
	String licenseKey = "";
	boolean runScanEnabled;
	
	/**
	 * Read from the intent with a default of 1, and only handed to the scanner in dual-engine
	 * mode.
	 */
	private int scanType = 1;
	
	String extraInfo2 = "";	
	String scanInfo = "";	
	
	boolean scannerStarted = false;	
	
	Dialog progressDialogBase = null;	
	
	String rootingAppName = "";
	TextView titleView = null;
	
	static String logTag = "";
	
	/**
	 * Static, so it is created by the first onCreate and reused by later instances of the
	 * activity; onDestroy closes it but leaves the reference in place.
	 */
	static DBManager dbManager;	

	Map resultMap;
	private int rootingDelay;	
	
	/**
	 * Static, so a listener set through SetScanListener stays in place across activity instances
	 * until it is replaced.
	 */
	static ScanResultListener scanResultListener = null;
	
	boolean isRunning = false;
	/**
	 * Only used while magiskBound is true; startScan, checkMagiskPresent and onDestroy all test
	 * the flag first.
	 */
	IMvcIsolService magiskService;
	boolean magiskBound;	
	boolean stopped = false;
	
	int maxProgress;
	boolean updateEnabled;
	
	int retryCount = 0;
	ArrayList pendingList;
	long scanStartTime;
	
	SmartMedicScannerImpl scanner;
	SmartMedicUpdater updater;
	
	ProgressWheel progressWheel; 
	
	boolean updateRequested = false;
	boolean startResult = false;
	Button actionButton = null;
	private boolean showResults;	
	private boolean logResults;
	int attempts2;
	
	/**
	 * The scan thread talks to the UI only by posting integer codes here, for example 92, 93 to 98
	 * and 200 from startScan, and 9 to 13 from runUpdates.
	 */
	Handler uiHandler = new UiHandler(this);
	private ServiceConnection serviceConnection = new MagiskServiceConnection(this);
	
	/**
	 * Request code for ResultLogActivity; onActivityResult only reacts to this value.
	 */
	public static final int REQUEST_RESULT_LOG = 0x309;
	/**
	 * Default for scanMode. With 0, bit value 2 is clear, so the isolated service is neither bound
	 * nor asked.
	 */
	private static final int modeNone = 0;
	private static final int unusedModeCode = 1;
	/**
	 * Equals the bit value that onCreate, startScan and checkMagiskPresent test with (scanMode &
	 * 2).
	 */
	private static final int dbMode = 2;
	
	public static void SetScanListener(ScanResultListener listener){
		scanResultListener = listener;
	}	
	
	/**
	 * Looks up three string resources by name through getResourceId and writes them into the
	 * title, summary and subtitle views. It must run after those views are found, which onCreate
	 * does just before calling it.
	 */
	private void applyTexts() {
		titleText.setText(getString(getResourceId(ObfuscatedStringDecoder.decode(""),BannerPrefs.decode(""))));
		summaryText.setText(getString(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))));
		subtitleText.setText(getString(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))));
	}

	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation comes from the system-wide configuration, not from this activity. If it is
		// neither portrait nor landscape, no layout is set here.
		Configuration config = Resources.getSystem().getConfiguration();
		
		if(config.orientation == Configuration.ORIENTATION_PORTRAIT){			
			setContentView(getResourceId(BannerPrefs.decode(""), ObfuscatedStringDecoder.decode("")));		
			
		}else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){			
			setContentView(getResourceId(BannerPrefs.decode(""), ObfuscatedStringDecoder.decode("")));		
		}
		
		
		// The database helper is created lazily with version 2 and then kept in the static field.
		if (dbManager == null) {
			dbManager = DBManager.getInstance(this.getApplicationContext(),
					BannerPrefs.decode(""), null, 2);
		}
		
		// Clears the list on every creation, before the optional insertVList further down can add
		// a fresh entry.
		dbManager.deleteVList();		
		CommonUtil.isRunFgOrBg = true;
		
		Intent intent = getIntent();
		// The chained assignment stores the same intent flag, default true, in both
		// SmartMedic.notificationEnabled and checkBool.
		SmartMedic.notificationEnabled = checkBool = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		// licenseCheckEnabled keeps its field default at this point, so SmartMedic receives false
		// and checkLicense returns at once.
		SmartMedic.licenseCheckEnabled = licenseCheckEnabled;
		
		// An init failure is only printed. The check of the native-library flag below decides
		// whether the screen can go on.
		try {
			SmartMedic.init(this);
		}catch (Exception e) {
			e.printStackTrace();
		}							
		
		VLog.log(logTag, BannerPrefs.decode(""));
		// Without the native library, the activity finishes with result code 1000 before any view
		// is set up.
		if (!SmartMedicJni.loaded) {
			setResult(1000);
			finish();
			return;
		}		

		// Created before the intent options are read, because setLocalPath below needs it.
		updater = new SmartMedicUpdaterImpl(this);
			
		// The button starts disabled and not clickable even though a listener is attached, so a
		// click does nothing until other code enables it.
		scanButton = (Button) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		scanButton.setEnabled(false);
		scanButton.setFocusable(false);
		scanButton.setClickable(false);
		scanButton.setSoundEffectsEnabled(false);
		scanButton.setOnClickListener(new ScanButtonListener(this));

		titleText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		summaryText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		subtitleText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		statusText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		
		// related to behaviour of scan
			
		forceRescan = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);
		showResults = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		checkDeviceName = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		checkUpdate = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		rootCheckEnabled = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		shouldLog = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		
		// scanMode is treated as a bit set: bit value 2 controls whether the isolated service is
		// bound and asked.
		scanMode = intent.getIntExtra(ObfuscatedStringDecoder.decode(""), modeNone);
		runScanEnabled = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		skipScan = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);
		maxMode = intent.getBooleanExtra(BannerPrefs.decode(""), false);
		updateEnabled = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		
		rootFlag = intent.getBooleanExtra(BannerPrefs.decode(""), false);
		rescanRequired = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);
		mustScan = intent.getBooleanExtra(BannerPrefs.decode(""), false);
		warnOnly = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);
		resultMessage = intent.getStringExtra(BannerPrefs.decode(""));
		logResults = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		this.useEngine = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		this.optionEnabled = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		showToast = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		showWarning = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		dualEngineMode = intent.getBooleanExtra(BannerPrefs.decode(""), false);
		resumed = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);		
		dualEngine = intent.getBooleanExtra(BannerPrefs.decode(""), true);
		
		isRunning = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);

		scanInfo = intent.getStringExtra(BannerPrefs.decode(""));
		optionalFlag = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), false);
		extraInfo = intent.getStringExtra(BannerPrefs.decode(""));
		autoClose = intent.getBooleanExtra(ObfuscatedStringDecoder.decode(""), true);
		
		licenseKey = intent.getStringExtra(BannerPrefs.decode(""));
		loopCount = intent.getIntExtra(ObfuscatedStringDecoder.decode(""), 1);
		scanType = intent.getIntExtra(BannerPrefs.decode(""), 1);
		// Default 0; startScan copies it to SmartMedicJni.rooting_DelayExit before the root check.
		rootingDelay = intent.getIntExtra(ObfuscatedStringDecoder.decode(""), 0);
		this.checkRmControl = intent.getBooleanExtra(BannerPrefs.decode(""), false);	
		
		deviceId = intent.getStringExtra(ObfuscatedStringDecoder.decode(""));
		// The local path is changed only when the intent supplies one; otherwise the updater keeps
		// its own default.
		if(deviceId != null)			
		updater.setLocalPath(deviceId);
		
		Context appContext = getApplicationContext();
		boolean usingExtern = false;
		// When SmartMedic is not ready, checkEnvironment decides usingExtern. When it is ready,
		// usingExtern depends on whether a named file exists under the app data directory. Either
		// way, a true result turns dual-engine mode off below.
		if(!SmartMedic.isReady(this.getApplicationContext())) {			
			usingExtern = SmartMedic.checkEnvironment(this.getApplicationContext());
		}else {
			File checkFile = new File(new StringBuilder().insert(0, AppUtil.getDataDir(appContext)).append(BannerPrefs.decode("")).toString());
			if(checkFile.exists())
				usingExtern = true;
		}
		
		if(usingExtern) {
			dualEngineMode = false;
			VLog.log(logTag, ObfuscatedStringDecoder.decode(""));
		}
		
		
		// With dual-engine mode, resumed and autoClose all true, only resumed changes, to false;
		// autoClose stays true.
		if(dualEngineMode && resumed && autoClose) {
			autoClose = true;
			resumed = false;
		}		
		
		// Global.bDualEngine is only ever raised here, never reset, so it keeps any true value set
		// by an earlier instance.
		if(dualEngineMode) {
			Global.bDualEngine = true;
		}

		hideButton = intent.getBooleanExtra(BannerPrefs.decode(""), false);
		
		Global.bShowToast = showToast;
		Global.bShowWarning = showWarning;
		
 
		// Binding happens only when root checking is on and bit value 2 of scanMode is set, for
		// example scanMode 2 or 3, but not 1. The connection object later decides magiskBound.
		if(rootCheckEnabled){			
			if((scanMode & 2) == 2){				
				AppUtil.bindService(getApplicationContext(), serviceConnection);
			}			
		}

		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(showResults).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(checkDeviceName).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(checkUpdate).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(rootCheckEnabled).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(scanMode).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(runScanEnabled).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(skipScan).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(maxMode).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(updateEnabled).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(rootFlag).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(logResults).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(useEngine).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(optionEnabled).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(showToast).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(showWarning).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(isRunning).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(scanInfo).toString());		
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(dualEngineMode).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(resumed).toString());
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(autoClose).toString());
		VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(checkBool).toString());
		
		
		// A null message is normalised to an empty string, so startResultLog never puts a null
		// extra.
		if (resultMessage == null || resultMessage.equals("")) {
			resultMessage = "";
		}

		if(hideButton) {
			scanButton.setVisibility(View.GONE);		
		}
		

		// If root checking is on but none of the three reaction modes was requested, mustScan
		// becomes the default. A positive root result in startScan then posts 96.
		if(rootCheckEnabled && !rescanRequired && !mustScan && !warnOnly) {
			mustScan = true;
		}
		
		applyTexts();
	
		if(maxMode) {			
			packageKey = "";
		}else{
			packageKey = "";
		}
		
		// With a non-empty result schema, the schema is stored under vListKey at most once,
		// because checkVList guards against duplicates. Message 97 is then posted and onCreate
		// returns without starting a scan thread.
		vListKey = intent.getStringExtra(BannerPrefs.decode(""));	
		resultSchema = intent.getStringExtra(ObfuscatedStringDecoder.decode(""));				
		if(resultSchema == null || "".equals(resultSchema)) {
			// Only the scanning path needs the progress wheel; progressMaxTerm looks it up again
			// on every call.
			progressWheel = (ProgressWheel) findViewById(getResourceId(
					ObfuscatedStringDecoder.decode(""), 
					BannerPrefs.decode("")));			
			progressWheel.setText(ObfuscatedStringDecoder.decode(""));
		}else {
			if(!dbManager.checkVList(vListKey)) {
				dbManager.insertVList("", vListKey, resultSchema, BannerPrefs.decode(""));
			}			
			uiHandler.sendEmptyMessage(97);			
			return;
		}

		// The CommonUtil flags prevent a second scan from starting while another scan screen is
		// running. In that case the user sees a toast and the activity finishes with code 1000.
		if(!CommonUtil.isRunFromScanActivity && !CommonUtil.isRunFromBackgroundScanActivity) {
			new ScanThread(ScanActivity.this).start();
		}else{			
			Toast.makeText(this, getString(getResourceId(BannerPrefs.decode(""), ObfuscatedStringDecoder.decode(""))), Toast.LENGTH_SHORT).show();
			setResult(1000);
			finish();			
		}	

	}
	
	/**
	 * Only logs and toasts the display size in pixels when Global.debug is set; nothing else uses
	 * the values.
	 */
	void DeviceInfo() {
		DisplayMetrics metrics = this.getBaseContext().getResources().getDisplayMetrics();   
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if(Global.debug)Log.d(ObfuscatedStringDecoder.decode(""), new StringBuilder().insert(0, BannerPrefs.decode("")).append(width).append(ObfuscatedStringDecoder.decode("")).append(height).toString());
        if(Global.debug)Toast.makeText(this.getBaseContext(), new StringBuilder().insert(0, BannerPrefs.decode("")).append(width).append(ObfuscatedStringDecoder.decode("")).append(height).toString(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Fills in the same map it receives and returns it. From the package name stored in the map,
	 * it adds the APK path, the APK size as text from the file channel, and the app label. Any
	 * exception, such as an unknown package, is printed and the map comes back partly filled.
	 */
	Map loadBaseInfo(Map map){
		String packageName = (String) map.get(ObfuscatedStringDecoder.decode(""));
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(packageName, 0);
			map.put(BannerPrefs.decode(""), pi.applicationInfo.sourceDir);
			map.put(ObfuscatedStringDecoder.decode(""), String.valueOf(new FileInputStream(pi.applicationInfo.sourceDir).getChannel().size()));
			map.put(BannerPrefs.decode(""), pi.applicationInfo.loadLabel(getPackageManager()).toString());			
		}catch(Exception e) {
			e.printStackTrace();
		}
		return map;
	}		
	
	@Override
	protected void onDestroy() {
		// Dialogs are dismissed before the window goes away, so none stays attached to a destroyed
		// activity.
		if ( resultDialog != null ) {						
			resultDialog.dismiss();
		}		
		if ( progressDialog != null ) {						
			progressDialog.dismiss();
		}
		if(progressDialogBase != null) {			
			progressDialogBase.dismiss();
		}
		
		if (dbManager != null) {
			dbManager.closeDatabase();
		}		
		
		// unbindService throws IllegalArgumentException for a connection that is not bound, so the
		// call depends on magiskBound.
		if(serviceConnection != null && magiskBound){
			getApplicationContext().unbindService(serviceConnection);
		}

		super.onDestroy();
	}
	

	
	@Override
	protected void onResume() {
		if(Global.debug)Log.d("", BannerPrefs.decode(""));
		super.onResume();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Global.debug)Log.d(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(resultCode).toString());
		if(Global.debug)Log.d(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(requestCode).toString());
		
		if(requestCode == REQUEST_RESULT_LOG){			
			setResult(resultCode);
			finish();
		}
	}
	
	@Override
	protected void onRestart() {
		if(Global.debug)Log.d("", ObfuscatedStringDecoder.decode(""));
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		if(Global.debug)Log.d("", ObfuscatedStringDecoder.decode(""));
		super.onPause();
		// Passing 0 for both animations turns off the transition when the screen leaves the
		// foreground.
		overridePendingTransition(0, 0);
	}
	
	/**
	 * Hands the result message and the three logging flags to ResultLogActivity. Its answer comes
	 * back through onActivityResult under REQUEST_RESULT_LOG.
	 */
	final void startResultLog(boolean showscan) {			
		if(Global.debug)Log.d(logTag, BannerPrefs.decode(""));		
		Intent logIntent = new Intent(this, ResultLogActivity.class);		
		logIntent.putExtra(ObfuscatedStringDecoder.decode(""), showscan);
		logIntent.putExtra(BannerPrefs.decode(""), resultMessage);
		logIntent.putExtra(ObfuscatedStringDecoder.decode(""), logResults);
		logIntent.putExtra(BannerPrefs.decode(""), shouldLog);
		startActivityForResult(logIntent, REQUEST_RESULT_LOG);	
	}

	
	@Override
	protected void onStop() {
		if(Global.debug)Log.d(logTag, ObfuscatedStringDecoder.decode(""));
		super.onStop();
	}
	@Override
	protected void onStart() {
		if(Global.debug)Log.d("", BannerPrefs.decode(""));
		super.onStart();
	}

	@Override
	public void onBackPressed(){
		if(Global.debug)Log.d(logTag, BannerPrefs.decode(""));
	}
	
	/**
	 * Blocking worker routine: it sleeps in polling loops, so it has to run off the UI thread and
	 * reports only through uiHandler messages. Each early return leaves the scanner unstarted.
	 */
	final void startScan(){
		scanner = new SmartMedicScannerImpl(this);
		
		// On KitKat and later, when checkRmControl is set and ManagerController reports at least
		// one entry, message 200 is posted and the scan ends before a listener is attached.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkRmControl
				&& ManagerController.CheckRmControl(getApplicationContext()).size() > 0){
			VLog.log(logTag, ObfuscatedStringDecoder.decode(""));
			uiHandler.sendEmptyMessage(200);
			return;			
		}	
		
		scanner.setListener(new ScanResultHandler(this));
		scanner.setPath(this.packageKey);
		
		VLog.log(logTag, BannerPrefs.decode(""));
		
		// A failed integrity check posts 92 and stops before the root check.
		if(! Util.verifyIntegrity(this.getApplicationContext(), true)){
			uiHandler.sendEmptyMessage(92);			
			return;
		}				
		
		// Reset before every run, so a value left from an earlier scan cannot skip the wait loop.
		scanState = 0;			
		
		if(rootCheckEnabled && (rescanRequired || mustScan || warnOnly)) {			
			// rootFlag only adds message 15 before the check; it does not change the outcome.
			if(rootFlag)
				uiHandler.sendEmptyMessage(15);	
			
			String result ="";
			// Two-slot output array filled by checkRoot; only arr[0], a rooting app name, is read
			// afterwards.
			String arr[] = new String[2];
			// The scan mode and delay reach the native check through static SmartMedicJni fields,
			// so they must be set before checkRoot.
			SmartMedicJni.checkSUFile = this.scanMode;
			SmartMedicJni.rooting_DelayExit = rootingDelay;			
			// result is numeric text, since it is later passed to Integer.parseInt, which would
			// throw NumberFormatException for anything else.
			result = scanner.checkRoot(useEngine, arr);
			
			// no root found by the engine: ask the bound isolated service as well
			if(Integer.parseInt(result) < 1){
				if(magiskBound && ((scanMode & 2) == 2)) {
					if(AppUtil.isServiceAlive(magiskService)){
						result = ObfuscatedStringDecoder.decode("");
					}
				}												
			}

			// When Global.checkRootProcess is off, one result value is replaced by another before
			// it is interpreted.
			if(!Global.checkRootProcess){			
				if(BannerPrefs.decode("").equals(result)){					
					result = ObfuscatedStringDecoder.decode("");
				}
			}
			
			// For this result value the reported app name is resolved through
			// CommonUtil.findRootingAppName. If that yields null, the result is replaced. A null
			// name becomes an empty string.
			if(BannerPrefs.decode("").equals(result)){
				rootingAppName = arr[0];
				if(Global.debug) Log.d(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(arr[0]).toString());
				if(rootingAppName != null && rootingAppName != ""){
					rootingAppName = CommonUtil.findRootingAppName(this, rootingAppName);
					if(rootingAppName == null){				
						result = BannerPrefs.decode("");				
					}
				}else{				
					rootingAppName = "";				
				}
				
			}
			
			// Codes 3 and 4 post 94 and 93 and stop. Any other positive code is handled in order:
			// rescanRequired posts 98 and stops; otherwise mustScan posts 96, or else warnOnly
			// posts 95. For example, code 1 with rescanRequired and mustScan both set posts only
			// 98. For 96 and 95, scanState stays 0 and the loop below waits.
			if(Integer.parseInt(result) > 0) {				
				if(Integer.parseInt(result) == 3){
					uiHandler.sendEmptyMessage(94);					
					return;
					
				}else if(Integer.parseInt(result) == 4){
					uiHandler.sendEmptyMessage(93);					
					return;
				}

				if(rescanRequired) {
					uiHandler.sendEmptyMessage(98);			
					return;
				}
				if(mustScan) {			
					uiHandler.sendEmptyMessage(96);			
				}else if(warnOnly) {				
					uiHandler.sendEmptyMessage(95);					
				}
			}else{
				scanState = 1;
			}			
			
		}else{
			scanState = 1;
		}
		
		// wait until the handler changes the scan state
		while(scanState == 0){
			// Polls once a second, and every exception, an interrupt included, is swallowed, so
			// only a change of scanState ends the loop.
			try{
				Thread.sleep(1000);
			}catch(Exception e){
			}
		}

		VLog.log(logTag, ObfuscatedStringDecoder.decode("")); 
		
		if(scanState == 2)
			return;	
		
		// With scanning disabled and skipScan off, only message 5 is posted. The scanner is then
		// never started, so the polling loop below ends at once.
		if( !runScanEnabled && !skipScan) {
			uiHandler.sendEmptyMessage(5);
		}	

		scanStartTime = System.currentTimeMillis();
		
		if(Global.debug)Log.d(BannerPrefs.decode(""), new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(scanStartTime).toString());
		
		if(runScanEnabled) {
			if(!dualEngineMode) {			
				scanner.start();
			}else {
				scanner.setScanType(scanType);
				
				// In dual-engine autoClose mode, the loop checks every 500 ms and cancels the
				// scanner once cancelRequested is set, which showAlert does.
				if(autoClose) {					
					scanner.start();					
					while(scanner.isRunning()){
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if(scanner.isRunning() && cancelRequested){
							scanner.cancel();							
						}
					}
					
					long scanEndTime = System.currentTimeMillis();
					
				}else {
					scanner.start();
				}
				
			}
		}
		
		// Covers the paths that did not poll already; in autoClose mode the scanner has already
		// stopped here.
		while(scanner.isRunning()){			
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
		}
		
		// finish is called only after the scanner has stopped running.
		if(skipScan){			
			scanner.finish();			
		}
	}
	
	/**
	 * Runs the update steps in a fixed order. Each step is bracketed by message 10 before and
	 * message 11 after, and message 11 is still posted when a NetworkNotAvailableException is
	 * printed. Message 13 or 9 is posted last, when the updater's last response code differs from
	 * the expected value.
	 */
	final void runUpdates(){	
		
		VLog.log(logTag, ObfuscatedStringDecoder.decode(""));		
		
		if(showResults && engineRunning){
			uiHandler.sendEmptyMessage(10);									
		}			
		
		// Set before any update call, so the updater posts its own messages to the same handler as
		// this method.
		updater.setHandler(uiHandler);
		
		if(dualEngineMode){
			uiHandler.sendEmptyMessage(10);									
			updater.isUpdateNeeded();	
			uiHandler.sendEmptyMessage(11);			
		}
		
		if(updateRequested){
			try {
				updater.isInstalled();
			} catch (NetworkNotAvailableException e) {
				e.printStackTrace();
			}			
			uiHandler.sendEmptyMessage(11);			
		}		
		
		if(updateRoot){
			try {
				updater.checkForUpdate();
			} catch (NetworkNotAvailableException e) {
				e.printStackTrace();				
			}			
			uiHandler.sendEmptyMessage(11);			
		}
		
		if (showResults && engineRunning) {
			uiHandler.sendEmptyMessage(11);			
		}			
		
		try {			
			// An exception from reading or comparing the last response code, for example when it
			// is null, is printed, and neither message is posted.
			if(!engineRunning && showResults && checkDeviceName && !Util.getLastResponseCode().equals(BannerPrefs.decode(""))){				
				uiHandler.sendEmptyMessage(13);
			}
			
			if(!engineRunning && showResults && checkUpdate && !Util.getLastResponseCode().equals(ObfuscatedStringDecoder.decode(""))){				
				uiHandler.sendEmptyMessage(9);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		VLog.log(logTag, BannerPrefs.decode(""));
	}
	
	final void showAlert() {
		// Both flags are raised before the dialog is built, so the autoClose polling loop in
		// startScan cancels the scanner on its next 500 ms check.
		stopped = true;
		cancelRequested = true;
		if(Global.debug)Log.d(logTag, BannerPrefs.decode(""));		
		// stop is only called on a scanner that exists and has been marked as started.
		if (scanner != null && scannerStarted) {
			if(Global.debug)Log.d(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(scanner).toString());
			if(Global.debug)Log.d(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(scannerStarted).toString());
			scanner.stop();			
		}
		resultDialog = new AlertDialog.Builder(this)
				.setTitle(getString(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))))
				.setMessage(getString(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))))
				.setCancelable(false)
				.setPositiveButton(getString(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))), new PositiveDialogListener(this))
				.setNegativeButton(getString(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))), new NegativeDialogListener(this)).create();
		// Showing a dialog for an activity that is finishing can fail with a window error, so it
		// is shown only while the activity is alive.
		if (!isFinishing() && resultDialog != null) {
			resultDialog.show();					
		}
	}
	
	/**
	 * Returns at once unless license checking is enabled. Otherwise it reads the license file,
	 * named from the files directory, the license name and a suffix. It returns without changes
	 * when the file is missing, checkLicenseData is negative or doubleCheckLicense fails. Only a
	 * license whose options lack a given token, compared after upper-casing, turns root checking
	 * off. Any exception also returns with settings unchanged.
	 */
	final void checkLicense() {
		if(! licenseCheckEnabled) {			
			return;
		}
		
			
			VLog.log(logTag, ObfuscatedStringDecoder.decode(""));

			try {
				String checkFileName = new StringBuilder().insert(0, getFilesDir().getAbsolutePath()).append("").append(Util.getLicenseName()).append(BannerPrefs.decode("")).toString();
				File checkFile = new File(checkFileName);
				
				if (checkFile.exists()) {
					String buff = "";
					
					RSLicenseChecker checker = RSLicenseChecker.getInstance(this.getApplicationContext());					
					int result = checker.checkLicenseData(AppUtil.readBytes(checkFile));		
					if(result < 0){
						return;
					}
					
					if(!checker.doubleCheckLicense()){						
						return;
					}
					
					buff = checker.getSchema_Options();					
					
					VLog.log(logTag, new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(buff).toString());					
					
					if(buff != null && buff.length() > 0){
						if(this.rootCheckEnabled && !buff.toUpperCase().contains(BannerPrefs.decode(""))){							
							this.rootCheckEnabled = false;
							return;
						}
					}						
				}				
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			setContentView(getResourceId(BannerPrefs.decode(""), ObfuscatedStringDecoder.decode("")));
		}else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){			
			setContentView(getResourceId(BannerPrefs.decode(""), ObfuscatedStringDecoder.decode("")));
		}		
		if(Global.debug)Log.d(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(hideButton).toString());		
		
		titleText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		summaryText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode(""))) ;
		subtitleText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		statusText = (TextView) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		
		scanButton = (Button) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));
		scanButton.setEnabled(false);
		scanButton.setFocusable(false);
		scanButton.setClickable(false);
		scanButton.setSoundEffectsEnabled(false);
		scanButton.setOnClickListener(new ConfigButtonListener(this));		

		if(hideButton) {
			scanButton.setVisibility(View.GONE);		
		}
	}
		
	@SuppressWarnings("deprecation")
	public static Drawable loadDrawable(Class clsz, String imageName) {
		InputStream in = clsz.getResourceAsStream(new StringBuilder().insert(0, ObfuscatedStringDecoder.decode("")).append(imageName).toString());
		return new BitmapDrawable(in);
	}
	
	// check magisk service
	private boolean checkMagiskPresent(){
		boolean result = false;
		
		if((scanMode & 2) != 2) {
			return false;
		}
			
		if(magiskBound) {
			try {				
				result = magiskService.isMagiskPresent();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
		}else{
			VLog.log(logTag, ObfuscatedStringDecoder.decode(""));
		}
		
		VLog.log(logTag, new StringBuilder().insert(0, BannerPrefs.decode("")).append(result).toString());
		
		return result;
	}
	
	/**
	 * Turns currentProgress and maxProgress into a wheel angle and a truncated percentage. For
	 * example, 30 of 120 gives 90 degrees and 25 percent. With maxProgress 0 the float division
	 * yields NaN or Infinity: NaN casts to 0, and positive Infinity casts to Integer.MAX_VALUE.
	 * The wheel is looked up on each call because a configuration change can replace the layout.
	 */
	public void progressMaxTerm(){
		int percent = 0;
		
		progressWheel = (ProgressWheel) findViewById(getResourceId(ObfuscatedStringDecoder.decode(""), BannerPrefs.decode("")));	
		float addAngle = (float)currentProgress / (float)maxProgress * 360;		
		percent = (int) ((float)currentProgress / (float)maxProgress * 100);
		
		if(Global.debug)Log.d(logTag, (percent + ObfuscatedStringDecoder.decode("")));
		if(Global.debug)Log.d(logTag, ((float)currentProgress + BannerPrefs.decode("")));
		if(Global.debug)Log.d(logTag, ((float)maxProgress + ObfuscatedStringDecoder.decode("")));
		
		progressWheel.setProgress(addAngle);		
		progressWheel.setText(percent+BannerPrefs.decode(""));
	}	

	/**
	 * The first argument is the resource type and the second the resource name, the reverse of
	 * getIdentifier's own order. A name that is not found gives 0.
	 */
	public int getResourceId(String pVariableName, String pResourcename) {
		return getResources().getIdentifier(pResourcename, pVariableName, getPackageName());
	}
	
}
