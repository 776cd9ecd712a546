/*
 * Runs a device check configured by intent extras, then reports it through toasts, notifications,
 * dialogs, activity result codes and broadcasts. onCreate copies the extras into fields and Global
 * flags, may first ask for the notification permission, and then calls startScan. startScan either
 * replays results already stored in the shared DBManager or starts a ScanStarter thread.
 * prepareScan does the root check and then blocks its thread until the static scanResult leaves 0,
 * so on the thread that handles messages the dialogs it posts could not appear. UI work is
 * requested by posting integer codes through handler; handleMessage turns each code into a toast,
 * dialog, notification change or finish, and result codes 1000, 1100, 1300 and 1400 are set along
 * the way.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;
import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.WellaVik.mVaccine.b2b2c.data.CheckRemoteOption;
import com.WellaVik.mVaccine.b2b2c.util.AppUtil;
import com.WellaVik.mVaccine.b2b2c.util.ActivityLauncher;
import com.WellaVik.mVaccine.b2b2c.util.AppListThread;
import com.WellaVik.mVaccine.b2b2c.util.BannerDownloadAsyncTask;
import com.WellaVik.mVaccine.b2b2c.util.BannerDownloadListener;
import com.WellaVik.mVaccine.b2b2c.util.BannerPrefs;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.EncodedPair;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.NotificationFactory;
import com.dalleria.license.RSLicenseChecker;
import com.solrelia.smartmedic.ManagerController;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.ScanResultListener;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.VLog;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundScanActivity extends Activity implements BannerDownloadListener {
    /**
     * Id of the in-progress notification posted by showBackgroundNotification. Message 20 and
     * sendScanNotification cancel it, and the result notification has its own id, so the two can
     * be replaced independently.
     */
    private static final int SCAN_NOTIFICATION_ID = 12345;
    private static final int RESULT_NOTIFICATION_ID = 123456;
    /**
     * Stage numbers passed to notifyStage. STAGE_101 skips every branch there except the updater
     * reinstall branch, STAGE_103 skips only that branch, and STAGE_102 (declared below) has no
     * special case in that method.
     */
    public static final int STAGE_101 = 101;
    public static final int STAGE_103 = 103;
    private NotificationManager notificationManager;
    private AlertDialog infoDialog;
    AlertDialog stopDialog;

    private ProgressDialog progressDialog;

    public static final int STAGE_102 = 102;
    SmartMedicScannerImpl scanner;
    SmartMedicUpdater updater;
    ArrayList scanResults;
    Map infoMap;
    String sourcePackage;
    String lastMessage;
    /**
     * One toast is shared by every instance. showToastLayout builds it only while this is null,
     * and cancelToast both cancels it and clears the field so a later scan can build a new one.
     */
    public static Toast toast; // WARNING: Static!!
    /**
     * Created by the first onCreate that finds it null and reused by later instances. Each
     * onCreate empties its stored list, and onDestroy closes its database.
     */
    static DBManager dbManager; // WARNING: Static!!
    static ReentrantLock scanLock = new ReentrantLock();

    /**
     * Request code for the ResultLogActivity started from startResultLog. onActivityResult copies
     * that activity's result code into this one's and finishes.
     */
    public static final int RESULT_REQUEST_CODE = 777;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int MODE_RESULT = 2;
    /**
     * Multiplied by delayUnit for the first-scan toast outside background mode: 10 * 1000 gives
     * 10000, against 2 * 1000 = 2000 in background mode.
     */
    public static long retryFactor = 10L;
    static String logTag = "";
    public static long delayUnit = 1000L;

    /**
     * Set through SetScanListener, and message 97 hands it the refreshed result list. Because it
     * is static, it outlives the activity that set it and is shared by all instances.
     */
    private static ScanResultListener scanListener; // WARNING: Static!!
    /**
     * Handshake with prepareScan, which writes 0 before the root check and then polls until the
     * value changes. A 1 makes prepareScan return true, and any other non-zero value makes it
     * return false. confirm() writes 1.
     */
    public static int scanResult;
    /**
     * checkMalware picks which stored list counts as the result: getVList when true,
     * getMalwareList when false. checkApps gates the root check and the service binding, and
     * checkLicense can switch it off.
     */
    private boolean checkAll, checkApps, checkMalware, scanFiles, notifyOnly;
    boolean checkRemote;
    boolean checkSystem, checkNetwork, isScanning;
    /**
     * checkRootFlag is passed to the scanner's root check. rootCheck is only forwarded to
     * ResultLogActivity and to the notifications.
     */
    private boolean rootCheck, checkRootFlag;
    private boolean useUpdater = false;
    private boolean useNotification = true;
    boolean fromAppList = false;
    private boolean showUpdateDialog = false, showRootDialog = false, showStartDialog;
    public boolean finishOnDone = false;
    private boolean showAboutDialog = false;
    private boolean showNotification = true, showToast = true, showWarning = true, aboutShown = false, showAbout = false, showMalware = false;
    /**
     * rootingDelayExit is in seconds; onCreate lifts 1 or 2 to 3, and prepareScan posts message 20
     * four seconds before it runs out. scanFlags is a bit set whose bit value 2 enables the
     * isolation-service binding and its override in prepareScan. scanLevel is handed to the app
     * scan.
     */
    private int rootingDelayExit, scanFlags, scanLevel = 1;
    int scanMode = 1;
    private boolean scanAll = false;
    private boolean isAppToApp = false;
    private boolean fromBackground, isFirstScan = true, showResultLog = false, rmControlEnabled;
    private String scanTarget, appListPath, rootingPath;
    String extraPath = "";
    private boolean licenseCheck = false;

    private TextView statusView, engineVersionView, summaryView, messageView, scanTimeView, dbVersionView;
    private AlertDialog resultDialog;
    String extraTag = "";
    private BannerDownloadListener bannerListener;
    private boolean appListOnly = false;
    private boolean prefixRootingName;
    String rootingAppName = "";
    private String appListName = "";
    String extraPackage = "";
    public String stopMessage = "";
    public String retryMessage = "";
    public String errorMessage = "";
    public String dialogTitle = "";
    AlertDialog exitDialog;
    private AlertDialog dialog;
    private AlertDialog scanStartDialog;
    /**
     * These flags gate the update and spinner branches of notifyStage. stopRequested also decides
     * whether showScanStopDialog cancels the running scanner.
     */
    boolean updateNeeded = false, updateInProgress = false, scanInProgress = false, stopRequested = false;
    /**
     * Becomes true once sendResultBroadcast or onActivityResult has set a result. runScanner
     * checks it so that background mode sets 1400 only when no result was set before.
     */
    public boolean resultSet = false;
    private boolean backgroundScan = true;

    /**
     * Carries the integer codes that the cases of handleMessage switch on. Worker code such as
     * prepareScan and notifyStage asks for dialogs, spinners and toasts by posting through it.
     */
    final ScanHandler handler = new ScanHandler(this);

    IMvcIsolService isolService;
    /**
     * Bound in onCreate only when checkApps is set and scanFlags has bit 2. onDestroy unbinds it
     * only while serviceBound is true.
     */
    private ServiceConnection serviceConnection = new ScanServiceConnection(this);

    boolean serviceBound;
    int retryCount, pendingResult, pendingCode;
    boolean showBanner;

    /**
     * Each case shows UI or ends the activity for one code posted through handler, and unlisted
     * codes do nothing. The dialog cases 92 to 98 and 200 share one pattern. Each cancels the
     * shared toast, builds a non-cancelable dialog and shows it if the activity is still alive. If
     * the activity is finishing, it calls startBackgroundScan with a state code and the dialog
     * text, so the message is handed to a new instance.
     */
    void handleMessage(final Message message) {
        String progressMessage = "";
        String alertContent = "";
        AlertDialog.Builder dialogBuilder = null;
        switch (message.what) {
            // Code 5 comes from runScanner when neither file nor remote scanning was requested. It
            // shows a toast, sets result 1000 and finishes.
            case 5:
                Global.ToastMessage(BackgroundScanActivity.this.getApplicationContext(), 5);
                setResult(1000);
                cancelToast();
                finish();
                break;
            // Code 6 shows the button-less start dialog, which code 11 later dismisses.
            case 6:
                showScanStartDialog();

                break;
            // Code 20 removes the in-progress notification. prepareScan posts it after computing
            // the rooting delay, and showBackgroundNotification posts it 2000 ms after the
            // notification when showResultLog is set.
            case 20:
                notificationManager = (NotificationManager) getSystemService(CheckRemoteOption.decode(""));

                if (notificationManager != null) {
                    NotificationFactory.cancel(this.getApplicationContext(), SCAN_NOTIFICATION_ID);
                }

                break;
            case 9:
                Global.ToastMessage(getApplicationContext(), 9);
                break;
            // Code 10 opens a spinner; notifyStage posts it just before it sleeps for one second.
            // A new dialog replaces the field each time, and the finishing check keeps it from
            // being attached to a window that is going away.
            case 10:
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressMessage = CheckRemoteOption.decode("");
                progressDialog.setMessage(progressMessage);
                if (!(this.isFinishing()) && progressDialog != null) {
                    progressDialog.show();
                }
                break;
            // Code 11 closes both the spinner and the start dialog. Each is dismissed only if it
            // exists and the activity is not finishing.
            case 11:
                if (progressDialog != null && !(this.isFinishing())) {
                    progressDialog.dismiss();
                }
                if (scanStartDialog != null && !(this.isFinishing())) {
                    scanStartDialog.dismiss();
                }
                break;
            // Code 12 shows only a toast on the first scan; later scans get a spinner instead.
            case 12:
                if (isFirstScan == true) {
                    Global.ToastMessage(getApplicationContext(), 12);
                } else {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressMessage = StringDecoder.decode("");
                    progressDialog.setMessage(progressMessage);
                    if (!(this.isFinishing()) && progressDialog != null) {
                        progressDialog.show();
                    }
                }
                break;
            case 13:
                Global.ToastMessage(getApplicationContext(), 13);
                break;
            case 14:
                Global.ToastMessage(getApplicationContext(), 14);
                break;
            case 15:
                Global.ToastMessage(getApplicationContext(), 15);
                break;
            // Code 92 follows a failed integrity check in prepareScan. The resource lookups pass
            // the resource type first and the name second, in getResourceId's parameter order.
            case 92:
                cancelToast();
                alertContent = this.getString(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
                dialogBuilder = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(alertContent).setCancelable(false).setPositiveButton(this.getString(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode(""))), new CancelExitListener(handler));
                dialog = dialogBuilder.create();

                if (!(this.isFinishing()) && dialog != null) {
                    dialog.show();
                }
                else if(this.isFinishing()){
                    // The dialog cannot be shown on a finishing activity, so state 1240 and its
                    // text go to a new instance instead.
                    startBackgroundScan(1240, alertContent);
                }
                break;
            case 93:
                cancelToast();
                // rootingAppName was filled by prepareScan from the root check. When
                // prefixRootingName is set, that name is placed in front of the standard message.
                if (prefixRootingName) {
                    alertContent = new StringBuilder().insert(0, rootingAppName).append(StringDecoder.decode("")).append(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")))).toString();
                } else {
                    alertContent = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                }
                // Codes 93, 94 and 98 use ExitDialogListener. When the activity is finishing they
                // relaunch with state 1200, which startBackgroundScan combines with
                // FLAG_ACTIVITY_CLEAR_TOP.
                dialogBuilder = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(alertContent).setCancelable(false).setPositiveButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))), new ExitDialogListener(handler));

                dialog = dialogBuilder.create();
                if (!(this.isFinishing()) && dialog != null) {
                    dialog.show();
                }
                else if(this.isFinishing()){
                    startBackgroundScan(1200, alertContent);
                }

                break;
            // prepareScan posts code 94 for root code 3 and code 93 for root code 4.
            case 94:
                cancelToast();
                alertContent = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));

                dialogBuilder = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(alertContent).setCancelable(false).setPositiveButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))), new ExitDialogListener(handler));

                dialog = dialogBuilder.create();
                if (!(this.isFinishing()) && dialog != null) {
                    dialog.show();
                }
                else if(this.isFinishing()){
                    startBackgroundScan(1200, alertContent);
                }

                break;
            // Code 95 shows errorMessage, which onCreate may replace with an intent extra.
            // prepareScan posts it when only showRootDialog is set, and its relaunch state is
            // 1220.
            case 95:
                cancelToast();
                alertContent = errorMessage;

                dialogBuilder = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(alertContent).setCancelable(false).setPositiveButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))), new BackgroundScanListener(this));

                dialog = dialogBuilder.create();
                if (!(this.isFinishing()) && dialog != null) {
                    dialog.show();
                }
                else if(this.isFinishing()){
                    startBackgroundScan(1220, alertContent);
                }

                break;
            // Code 96 is the two-button retry dialog posted when showUpdateDialog is set, while
            // prepareScan keeps polling scanResult. Its relaunch state is 1210.
            case 96:
                cancelToast();
                alertContent = retryMessage;
                dialogBuilder = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(alertContent).setCancelable(false).setPositiveButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))), new StateOneListener(handler)).setNegativeButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))), new SetStateExitListener(handler));

                dialog = dialogBuilder.create();
                if (!(this.isFinishing()) && dialog != null) {
                    dialog.show();
                }
                else if(this.isFinishing()){
                    startBackgroundScan(1210, alertContent);
                }

                break;
            // Code 97 ends a scan or replays stored results. The stored list is refreshed against
            // the PackageManager separately for the app-list thread, for the static listener and
            // for the result itself.
            case 97:
                cancelToast();
                PackageManager pmCheck = this.getApplicationContext().getPackageManager();

                if (appListOnly && appListName != null && !"".equalsIgnoreCase(appListName)) {
                    ArrayList temp = dbManager.renewalVList(pmCheck, dbManager.getVList());
                    if (temp != null || temp.size() > 0) {
                        new AppListThread(this.getApplicationContext(), appListName, temp).start();
                    }
                }

                if (scanListener != null) {
                    ArrayList temp = dbManager.renewalVList(pmCheck, dbManager.getVList());
                    if (temp != null || temp.size() > 0) {
                        scanListener.onScanComplete(temp);
                    }
                }

                // When checkMalware is true the whole stored list is reported; when false, only
                // the malware list. A non-empty result leads to the result dialog, and an empty
                // one to result 1000, a broadcast and finish.
                if (checkMalware) {
                    scanResults = dbManager.renewalVList(pmCheck, dbManager.getVList());
                } else {
                    scanResults = dbManager.renewalVList(pmCheck, dbManager.getMalwareList());
                }

                if (scanResults != null && scanResults.size() >= 1) {
                    showScanResultDialog();
                }
                else{
                    setResult(1000);
                    sendResultBroadcast(1000);
                    finish();
                }
                break;
            // Code 98 is posted when root was found and scanAll is set; by then prepareScan has
            // already returned false.
            case 98:
                cancelToast();
                alertContent = stopMessage;

                dialogBuilder = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(alertContent).setCancelable(false).setPositiveButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))), new ExitDialogListener(handler));

                dialog = dialogBuilder.create();
                if (!(this.isFinishing()) && dialog != null) {
                    dialog.show();
                }
                else if(this.isFinishing()){
                    startBackgroundScan(1200, alertContent);
                }

                break;
            // Code 99 finishes with result 1100 and sends no broadcast.
            case 99:
                cancelToast();
                setResult(1100);
                finish();
                break;
            // Code 200 comes from runScanner when the remote-control check finds entries. Its
            // button uses FinishDialogListener, and its relaunch state is 1250.
            case 200:
                cancelToast();
                progressMessage = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                alertContent = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));

                infoDialog = new AlertDialog.Builder(this)
                        .setTitle(alertContent)
                        .setMessage(progressMessage)
                        .setCancelable(false)
                        .setPositiveButton(this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")))
                                , new FinishDialogListener(handler))
                        .create();

                if (!(this.isFinishing()) && infoDialog != null) {
                    infoDialog.show();
                }
                else if(this.isFinishing()){
                    startBackgroundScan(1250, progressMessage);
                }
                break;
        }

        return;
    }

    /**
     * Every call sets code as the activity result and marks resultSet, but the broadcast goes out
     * only in background mode with Global.useBroadcast on. Newer Android releases deliver most
     * implicit broadcasts only to receivers registered at run time. So each receiver for the
     * action inside this package gets a copy with its component set. If none matches, one implicit
     * broadcast goes out with an action built from the package name.
     */
    void sendResultBroadcast(int code){
        setResult(code);
        resultSet = true;
        if (Global.bBackgroundScan == 1 && Global.useBroadcast) {
            Intent intent = new Intent();
            String action = StringDecoder.decode("");
            intent.setAction(action);
            intent.putExtra(CheckRemoteOption.decode(""), code);

            PackageManager pm = getPackageManager();
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent,0);
            boolean checkBroadReceiver = false;
            // The match is by application package name, ignoring case, so receivers in other apps
            // that declare the same action are skipped here.
            for (ResolveInfo r :receivers) {
                if (getPackageName().equalsIgnoreCase(r.activityInfo.applicationInfo.packageName)) {
                    VLog.log(logTag,  StringDecoder.decode("") + getPackageName() + CheckRemoteOption.decode("") + action);
                    VLog.log(logTag,  StringDecoder.decode("") + r.activityInfo.applicationInfo.packageName + CheckRemoteOption.decode("") + r.activityInfo.name);
                    Intent intentRegister = new Intent(intent);
                    ComponentName cn = new ComponentName( r.activityInfo.applicationInfo.packageName,  r.activityInfo.name);
                    intentRegister.setComponent(cn);
                    BackgroundScanActivity.this.sendBroadcast(intentRegister);
                    checkBroadReceiver = true;
                }
            }
            if(!checkBroadReceiver) {
                Intent intentForConsumerApp = new Intent();
                String actionForConsumerApp = getPackageName() + StringDecoder.decode("");
                intentForConsumerApp.setAction(actionForConsumerApp);
                intentForConsumerApp.putExtra(CheckRemoteOption.decode(""), code);
                VLog.log(logTag, StringDecoder.decode("") + actionForConsumerApp );
                BackgroundScanActivity.this.sendBroadcast(intentForConsumerApp);
            }
        }
    }
    /**
     * The field is static, so the listener stays set for later instances until it is replaced. It
     * only has to be set before message 97 is handled.
     */
    public static void SetScanListener(ScanResultListener listener) {
        scanListener = listener;
    }

    /**
     * Reads every option from the launching intent before any scan work, setting up the about
     * screen first if it was asked for. From TIRAMISU on, with isAppToApp set, the notification
     * permission is requested before startScan runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Constants.product_version = "";
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, which the about branch below may
        // call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero animations here and in onPause make opening and closing the activity instant.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        // Without an intent nothing is read or scanned, and the activity stays open.
        if (intent == null) {
            return;
        }
        if(dbManager == null){
            dbManager = DBManager.getInstance(this.getApplicationContext(), CheckRemoteOption.decode(""),null,2);
        }
        // The stored list is emptied on every creation, so results of an earlier instance are not
        // reported unless they are written again. startScan's appListPath branch is one place that
        // writes an entry back.
        dbManager.deleteVList();

        // The same extra sets both the local field and a static engine flag.
        SmartMedic.notificationEnabled = useNotification = intent.getBooleanExtra(StringDecoder.decode(""), true);

        SmartMedic.licenseCheckEnabled = licenseCheck;
        // Default texts for the stop, retry and error dialogs; the intent may replace them further
        // down.
        stopMessage = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
        retryMessage = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
        errorMessage = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));

        dialogTitle = this.getString(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
        // useUpdater is read again further down, and that later value is the one the scan uses.
        // This first read only chooses what the about screen shows.
        useUpdater = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        showAbout = intent.getBooleanExtra(StringDecoder.decode(""), false);
        // The about screen appears only when Global.bShowAbout is 1 from an earlier launch, and -1
        // finishes at once and drops the in-progress notification. Global.bShowAbout is then
        // rewritten from this intent later in onCreate.
        if (showAbout) {
            if (Global.bShowAbout == 1) {
                // The theme is applied only when the resource exists, because getIdentifier
                // returns 0 for a missing one.
                if (this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")) != 0) {
                    setTheme(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                }
                setContentView(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));

                TextView appNameView = (TextView) findViewById(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                ImageView appIcon = (ImageView) findViewById(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                RelativeLayout backBtn = (RelativeLayout) findViewById(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                appNameView.setText(AppUtil.getAppName(this.getApplicationContext()));
                appIcon.setImageDrawable(this.getApplicationInfo().loadIcon(this.getPackageManager()));

                backBtn.setOnClickListener(new BackPressListener(this));

                // Banner callbacks that arrive later are routed to this activity.
                bannerListener = this;
                VLog.log(logTag, CheckRemoteOption.decode("") + AppUtil.getAppVersion(this.getApplicationContext()));
                engineVersionView = (TextView) findViewById(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
                dbVersionView = (TextView) findViewById(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));

                updater = new SmartMedicUpdaterImpl( this.getApplicationContext() ) ;

                if (useUpdater) {
                    scanTimeView = (TextView) findViewById(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
                    if (scanTimeView != null) {
                        // With the updater the view shows the updater's local path; otherwise it
                        // is hidden.
                        scanTimeView.setText(StringDecoder.decode("") + updater.getLocalPath() );
                    }
                } else {
                    scanTimeView = (TextView) findViewById(this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode("")));
                    if (scanTimeView != null) {
                        scanTimeView.setVisibility(View.GONE);
                    }
                }
                dbVersionView.setText(CheckRemoteOption.decode("") + updater.getEngineVersion());
                engineVersionView.setText(StringDecoder.decode("") + updater.getVersion());

                // This lets onBackPressed close the activity; without it the back key is ignored.
                aboutShown = true;
            } else if (Global.bShowAbout == -1) {

                this.finish();

                NotificationFactory.cancel(this.getApplicationContext(), SCAN_NOTIFICATION_ID);
            }

        }
        // Every scan option comes from an extra, and the defaults matter. Most checks default to
        // true, while the remote, app-list, start-dialog, scanAll, update-dialog and root-dialog
        // options default to false.
        checkRemote = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        checkAll = intent.getBooleanExtra(StringDecoder.decode(""), true);
        checkSystem = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);
        checkNetwork = intent.getBooleanExtra(StringDecoder.decode(""), true);
        checkApps = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);
        checkMalware = intent.getBooleanExtra(StringDecoder.decode(""), true);
        scanFlags = intent.getIntExtra(CheckRemoteOption.decode(""), FLAG_NONE);
        scanFiles = intent.getBooleanExtra(StringDecoder.decode(""), true);
        isScanning = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        notifyOnly = intent.getBooleanExtra(StringDecoder.decode(""), false);
        appListOnly = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        appListName = intent.getStringExtra(StringDecoder.decode(""));
        fromAppList = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        extraPackage = intent.getStringExtra(StringDecoder.decode(""));
        showBanner = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);
        showStartDialog = intent.getBooleanExtra(StringDecoder.decode(""), false);
        rootCheck = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        finishOnDone = intent.getBooleanExtra(StringDecoder.decode(""), true);
        scanAll = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        showUpdateDialog = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showRootDialog = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        sourcePackage = intent.getStringExtra(StringDecoder.decode(""));
        fromBackground = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        checkRootFlag = intent.getBooleanExtra(StringDecoder.decode(""), true);
        prefixRootingName = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);
        useUpdater = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showNotification = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);
        showToast = intent.getBooleanExtra(StringDecoder.decode(""), true);
        showWarning = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);

        // Falls back to the field's initial true when the extra is missing.
        backgroundScan = intent.getBooleanExtra(StringDecoder.decode(""), backgroundScan);
        extraTag = intent.getStringExtra(CheckRemoteOption.decode(""));

        // scanMode and scanLevel default to FLAG_ONE (1). rootingDelayExit defaults to 0, which
        // turns off the delayed notice in prepareScan.
        scanMode = intent.getIntExtra(StringDecoder.decode(""), FLAG_ONE);
        scanLevel = intent.getIntExtra(CheckRemoteOption.decode(""), FLAG_ONE);
        rootingDelayExit = intent.getIntExtra(StringDecoder.decode(""), 0);

        rmControlEnabled = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        extraPath = intent.getStringExtra(StringDecoder.decode(""));
        showMalware = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        showResultLog = intent.getBooleanExtra(StringDecoder.decode(""), false);
        isFirstScan = intent.getBooleanExtra(CheckRemoteOption.decode(""), true);
        showAboutDialog = intent.getBooleanExtra(StringDecoder.decode(""), true);
        isAppToApp = intent.getBooleanExtra(CheckRemoteOption.decode(""), false);
        rootingPath = intent.getStringExtra(StringDecoder.decode(""));
        appListPath = intent.getStringExtra(CheckRemoteOption.decode(""));
        // Removing the extra from the activity's own intent means later getIntent() calls in this
        // instance no longer see it.
        intent.removeExtra(StringDecoder.decode(""));
        // Caller-supplied texts override the resource defaults for the three dialogs.
        if (intent.getStringExtra(CheckRemoteOption.decode("")) != null) {
            stopMessage = intent.getStringExtra(StringDecoder.decode(""));
        }
        if (intent.getStringExtra(CheckRemoteOption.decode("")) != null) {
            retryMessage = intent.getStringExtra(StringDecoder.decode(""));
        }
        if (intent.getStringExtra(CheckRemoteOption.decode("")) != null) {
            errorMessage = intent.getStringExtra(StringDecoder.decode(""));
        }

        // Example: 1 or 2 becomes 3, while 0 stays off and 5 stays 5.
        if (rootingDelayExit > 0 && rootingDelayExit < 3) {
            rootingDelayExit = 3;
        }
        // When the engine is not ready, isExternal comes from checkEnvironment; when it is ready,
        // it comes from a marker file in the data directory. A true value switches the updater
        // off.
        boolean isExternal = false;
        if (!SmartMedic.isReady(this.getApplicationContext())) {
            isExternal = SmartMedic.checkEnvironment(this.getApplicationContext());
        } else {
            File tmp = new File(AppUtil.getDataDir(this.getApplicationContext()) + CheckRemoteOption.decode(""));
            if (tmp.exists()) {
                isExternal = true;
            }
        }
        VLog.log(logTag, StringDecoder.decode("") + isExternal);

        if (isExternal) {
            useUpdater = false;
            VLog.log(logTag, CheckRemoteOption.decode(""));
        }
        // Updater mode implies background mode, which in turn sets Global.bBackgroundScan just
        // below.
        if (useUpdater) {
            backgroundScan = true;
        }
        // These Global values are static and are overwritten by each new instance, so code that
        // reads them sees the options of the most recent launch.
        Global.isAppToApp = isAppToApp;
        Global.bShowAbout = showAboutDialog?1:0;
        Global.bBackgroundScan = backgroundScan? 1:0;
        Global.bShowToast = showToast;
        Global.bShowWarning = showWarning;

        // Example: scanFlags 3 has bit 2 set (3 & 2 == 2) and binds the service, while scanFlags 1
        // does not.
        if (checkApps && (scanFlags & 2) == 2) {
            Context context = this.getApplicationContext();
            AppUtil.bindService(context, serviceConnection);

        }

        // Dumps the parsed options only when Global.debug is set.
        if (Global.debug) {
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + checkAll);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + checkSystem);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + checkNetwork);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + checkApps);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + scanFlags);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + scanFiles);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + isScanning);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + notifyOnly);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + showBanner);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + showStartDialog);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + rootCheck);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + fromBackground);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + checkRootFlag);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + prefixRootingName);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + showNotification);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + showToast);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + showWarning);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + showToast);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + showAbout);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + showMalware);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + showResultLog);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + isFirstScan);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + appListOnly);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + appListName);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + useNotification);
            Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + fromAppList);
            Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + isAppToApp);
        }
        // From TIRAMISU on, without the notification permission, the request is made and onCreate
        // returns, and onRequestPermissionsResult later either starts the scan or opens
        // PermissionAlertActivity. With the permission present the flag is recorded and the scan
        // starts now. When isAppToApp is off, or the flag was already set, the flag is cleared and
        // startScan runs directly.
        if (isAppToApp && !Global.isAllowedNoti) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CommonUtil.checkNotiPermission(this.getApplicationContext())) {
                VLog.log(logTag, CheckRemoteOption.decode(""));
                if (isAppToApp) {
                    ActivityCompat.requestPermissions(this , new String[]{StringDecoder.decode("")}, 12233);
                } else {
                    sendResultBroadcast(1300);
                }
                return;
            } else {
                Global.isAllowedNoti = true;
                startScan();
            }
        } else {
            Global.isAllowedNoti = false;
            startScan();
        }


    }

    /**
     * The title is empty and there are no buttons, so only message 11 or onDestroy removes this
     * dialog.
     */
    public void showScanStartDialog() {
        scanStartDialog = new AlertDialog.Builder(this).setTitle("").setMessage(BackgroundScanActivity.this.getString(BackgroundScanActivity.this.getResourceId(CheckRemoteOption.decode(""), StringDecoder.decode(""))))
                .setCancelable(false).create();

        if (!(this.isFinishing()) && scanStartDialog != null) {
            scanStartDialog.show();
        }
    }

    /**
     * Called from onCreate, or after the notification permission is granted. It shows the start
     * toast and scan notification, then either replays stored results or starts a ScanStarter
     * thread.
     */
    public void startScan(){
        if (sourcePackage == null || sourcePackage.equals("")) {
            sourcePackage = "";
        }
        // The start toast and scan notification appear unless the about screen was asked for or
        // the source package equals the decoded name. In that other case, CommonUtil.isRunFgOrBg
        // only records fromBackground.
        if (!showAbout && !CheckRemoteOption.decode("").equals(sourcePackage)) {
            // The first scan gets the custom toast layout. Later scans get a short plain toast,
            // and only when Global.bShowToast is set.
            if(isFirstScan) {
                if(Global.bBackgroundScan == 1){
                    showToastLayout(getResourceId(StringDecoder.decode(""),
                            CheckRemoteOption.decode("")), (int)(delayUnit * 2L));
                }else {
                    showToastLayout(getResourceId(StringDecoder.decode(""),
                            CheckRemoteOption.decode("")), (int)(retryFactor * delayUnit));
                }
            } else {
                if(Global.bShowToast) {
                    Toast.makeText(getApplicationContext(), this.getString(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode(""))), Toast.LENGTH_SHORT).show();

                }
            }
            showBackgroundNotification();

        } else {
            CommonUtil.isRunFgOrBg = fromBackground;
        }
        // Example: checkApps true with scanAll, showUpdateDialog and showRootDialog all false
        // turns showUpdateDialog on. prepareScan's root branch then runs, and a found root leads
        // to the retry dialog (code 96).
        if (checkApps && !scanAll && !showUpdateDialog && !showRootDialog) {
            showUpdateDialog = true;
        }
        if (notifyOnly) {
            scanTarget = "";
        } else {
            scanTarget = "";
        }
        // When appListPath contains the decoded marker, the rooting path is stored once, with
        // checkVList keeping out duplicates. Results are then reported through code 97 without
        // running a scan.
        if (appListPath != null && !"".equals(appListPath)) {
            if (appListPath.indexOf(StringDecoder.decode("")) > -1) {
                if (!dbManager.checkVList(rootingPath)) {
                    dbManager.insertVList("", rootingPath, appListPath , CheckRemoteOption.decode(""));
                }
                handler.sendEmptyMessage(97);
                return;
            }
        }
        if(Global.debug) Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + Global.isAppToApp);
        if(Global.debug) Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + Global.bShowAbout);
        if(Global.debug) Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + CommonUtil.isRun);
        // An already-running scan, or the about screen, replays stored results instead of scanning
        // again. Exceptions while reading them are printed, and the method goes on.
        if (CommonUtil.isRunFromScanActivity || CommonUtil.isRunFromBackgroundScanActivity || showAbout) {
            try {
                PackageManager pm = getApplicationContext().getPackageManager();
                if (checkMalware) {
                    scanResults = dbManager.renewalVList(pm, dbManager.getVList());
                } else {
                    scanResults = dbManager.renewalVList(pm, dbManager.getMalwareList());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // finish() here and below only schedules the close, so the posted code 97 is still
            // handled afterwards.
            if (scanResults.size() > 0) {
                handler.sendEmptyMessage(97);
                finish();
            }
            // The activity stays open only when the about screen is up and Global.bShowAbout is
            // not 0; otherwise result 1000 is set and it finishes.
            if (Global.bShowAbout == 0) {
                setResult(1000);
                finish();
            } else {
                if (!showAbout) {
                    setResult(1000);
                    finish();
                }
            }
        } else {
            // Background mode without app checks sets 1400 and asks to finish. The ScanStarter
            // thread below still starts, because finish() does not end this method.
            if (!checkApps && backgroundScan) {
                setResult(1400);
                finish();
            }
            try {
                new ScanStarter(this).start();
            } catch (OutOfMemoryError ignored) {
                setResult(1000);
                finish();
            }
        }
    }

    /**
     * Every dialog field is dismissed before the window goes, so no dialog window outlives the
     * activity. Then the shared database is closed and the service is unbound if it was bound.
     */
    @Override
    protected void onDestroy() {
        if (stopDialog != null) {
            stopDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (scanStartDialog != null) {
            scanStartDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if(dbManager != null){
            dbManager.closeDatabase();
        }

        if(serviceConnection != null && serviceBound) {
            Context context = this.getApplicationContext();
            context.unbindService(serviceConnection);
        }
        super.onDestroy();
    }


    /** The user read the notice: the waiting root check lets the scan go on. */
    void confirm() {
        // Writing 1 ends the 300 ms polling loop in prepareScan on its next pass, and prepareScan
        // then returns true.
        scanResult = 1;
    }

    /**
     * Forwards the display options to ResultLogActivity, whose result comes back through
     * onActivityResult under RESULT_REQUEST_CODE.
     */
    final void startResultLog() {
        Intent intent = new Intent(getApplicationContext(), ResultLogActivity.class);
        intent.putExtra(StringDecoder.decode(""), sourcePackage);
        intent.putExtra(CheckRemoteOption.decode(""), false);
        intent.putExtra(StringDecoder.decode(""), rootCheck);
        intent.putExtra(CheckRemoteOption.decode(""), showMalware);
        intent.putExtra(StringDecoder.decode(""), showResultLog);

        intent.putExtra(CheckRemoteOption.decode(""), showNotification);
        intent.putExtra(StringDecoder.decode(""), checkMalware);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @SuppressWarnings("unused")
    public static Drawable loadDrawable(Class<?> c, String name) {
        InputStream is = c.getResourceAsStream(StringDecoder.decode("") + name);
        Drawable d = new BitmapDrawable(is);

        try {
            is.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return d;
    }

    /**
     * Adds the APK path, the APK size in bytes and the app label to the given map under decoded
     * keys, then returns that same map. The package name is read from the map itself. If the
     * package is gone or the file cannot be opened, the exception is printed and the map is
     * returned with whatever was added before the failure.
     */
    Map loadBaseInfo(Map infoMap) {
        String pkgName = (String) infoMap.get(CheckRemoteOption.decode(""));
        try {
            PackageManager pkgManager = this.getApplicationContext().getPackageManager();
            PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, 0);
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            infoMap.put(StringDecoder.decode(""), appInfo.sourceDir);

            FileInputStream fis = new FileInputStream(appInfo.sourceDir);
            // The file channel's size is the APK length in bytes, stored as a string.
            long apkSize = fis.getChannel().size();
            infoMap.put(CheckRemoteOption.decode(""), String.valueOf(apkSize));
            infoMap.put(StringDecoder.decode(""), appInfo.loadLabel(this.getApplicationContext().getPackageManager()).toString());
            fis.close();
            return infoMap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return infoMap;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only request 12233 from onCreate is handled. A grant continues with startScan, while a
     * refusal or an empty result opens PermissionAlertActivity and finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 12233:
                if(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Global.isAllowedNoti = true;
                    startScan();
                }
                else{
                    Global.isAllowedNoti = false;
                    Intent intent1 = new Intent(this, PermissionAlertActivity.class);
                    this.startActivity(intent1);
                    this.finish();
                }

                break;
        }
    }

    /**
     * The result of ResultLogActivity becomes this activity's result, and resultSet keeps
     * runScanner from replacing it afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Global.debug) Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + resultCode);
        switch (requestCode) {
            case RESULT_REQUEST_CODE:
                setResult(resultCode);
                resultSet = true;
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back works only on the about screen; during a scan the key does nothing.
        if (aboutShown) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Runs the side work for one stage and may sleep for one second. On the message thread that
     * pause would freeze the UI and keep the spinner from appearing. The comparisons with the
     * stage constants decide which branches run.
     */
    private void notifyStage(int nowStage) {
        VLog.log(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + nowStage + StringDecoder.decode(""));

        // Spinner on, a one-second pause, and the matching checkAll branch below turns the spinner
        // off again.
        if (checkAll && scanInProgress && nowStage != STAGE_101) {
            handler.sendEmptyMessage(10);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // During an update this runs the updater's install check, replaces the scanner with a
        // fresh one, and removes the spinner with code 11.
        if (updateInProgress && nowStage != STAGE_103) {
            try {
                updater.isInstalled();
            } catch (NetworkNotAvailableException e) {
                e.printStackTrace();
            }
            scanner = new SmartMedicScannerImpl(this.getApplicationContext());

            handler.sendEmptyMessage(11);
        }
        if (useUpdater && nowStage != STAGE_101) {
            if (checkSystem) {
                updater.isUpdateNeeded();
            }
        }
        if (updateNeeded && nowStage != STAGE_101) {
            try {
                updater.checkForUpdate();
            } catch (NetworkNotAvailableException e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(11);
        }
        if (checkAll && scanInProgress && nowStage != STAGE_101) {
            handler.sendEmptyMessage(11);
        }

        // The response-code checks run only when no scan is in progress. A mismatch gives toast 13
        // for the system check and toast 9 for the network check. Any exception here, including a
        // null response code, is swallowed.
        try{
            if (!scanInProgress && checkAll && checkSystem && nowStage != STAGE_101) {
                if (!Util.getLastResponseCode().equals(CheckRemoteOption.decode(""))) {
                    handler.sendEmptyMessage(13);
                }
            }
            if (!scanInProgress && checkAll && checkNetwork && nowStage != STAGE_101) {
                if (!Util.getLastResponseCode().equals(StringDecoder.decode(""))) {
                    handler.sendEmptyMessage(9);
                }
            }
        }catch (Exception ignored){ }

        VLog.log(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + nowStage + StringDecoder.decode(""));
    }

    /**
     * Starts the scanners chosen by the options, creating the scanner if prepareScan has not. It
     * may stop early when remote-control use is found.
     */
    final void runScanner() {
        if (scanner == null) {
            scanner = new SmartMedicScannerImpl(this.getApplicationContext());
        }

        // The remote-control check needs KITKAT or later and rmControlEnabled. Any entry it finds
        // posts code 200, and no scan starts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rmControlEnabled) {
                boolean isRunning = ManagerController.CheckRmControl(this.getApplicationContext()).size() > 0;
                if (isRunning) {
                    VLog.log(logTag, CheckRemoteOption.decode(""));
                    handler.sendEmptyMessage(200);
                    return;
                }
            }
        }
        scanner.setListener(new ScanCallback(this));
        scanner.setPath(scanTarget);

        // With neither file nor remote scanning requested, code 5 ends the activity with 1000, yet
        // the lines below still run.
        if (!scanFiles && !isScanning) {
            handler.sendEmptyMessage(5);
        }
        // In background mode the caller gets 1400 right away and the activity is asked to close.
        // The start calls below still run, since finish() does not return from this method.
        if (Global.bBackgroundScan == 1 && !resultSet) {
            setResult(1400);
            finish();
        }

        // Updater mode runs the app scan at scanLevel followed by the root scan; otherwise only
        // the file scan runs. The remote scan is separate and starts whenever isScanning is set.
        if (scanFiles) {
            if (useUpdater) {
                scanner.startAppScan(scanLevel);
                scanner.startRootScan();
            } else {
                scanner.startFileScan();
            }
        }
        if (isScanning) {
            scanner.startRemoteScan();
        }
    }

    /**
     * Builds the result notification and swaps it in for the in-progress one. Each result map is
     * filled in place by loadBaseInfo, and tapping the notification opens ResultLogActivity with
     * the current options.
     */
    private void sendScanNotification() {
        String msgScanResult = null;
        String msgHackedResult = null;
        String msgHackedNoty = null;
        if(Global.debug) Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode(""));
        msgScanResult = getString(getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
        msgHackedResult = getString(getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
        msgHackedNoty = getString(getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
        Intent logIntent = new Intent(getApplicationContext(), ResultLogActivity.class);
        if(scanResults!=null){
            for(int i=0; i<scanResults.size(); i++){
                loadBaseInfo((Map)scanResults.get(i));
            }
        }

        logIntent.putExtra(StringDecoder.decode(""), sourcePackage);
        logIntent.putExtra(CheckRemoteOption.decode(""), false);
        logIntent.putExtra(StringDecoder.decode(""), checkAll);
        logIntent.putExtra(CheckRemoteOption.decode(""), checkSystem);
        logIntent.putExtra(StringDecoder.decode(""), checkNetwork);
        logIntent.putExtra(CheckRemoteOption.decode(""), checkApps);
        logIntent.putExtra(StringDecoder.decode(""), checkMalware);
        logIntent.putExtra(CheckRemoteOption.decode(""), notifyOnly);
        logIntent.putExtra(StringDecoder.decode(""), scanFiles);
        logIntent.putExtra(CheckRemoteOption.decode(""), isScanning);
        logIntent.putExtra(StringDecoder.decode(""), showBanner);
        logIntent.putExtra(CheckRemoteOption.decode(""), rootCheck);

        logIntent.putExtra(StringDecoder.decode(""), showStartDialog);
        logIntent.putExtra(CheckRemoteOption.decode(""), showUpdateDialog);
        logIntent.putExtra(StringDecoder.decode(""), showRootDialog);

        logIntent.putExtra(CheckRemoteOption.decode(""), showNotification);
        logIntent.putExtra(StringDecoder.decode(""), showMalware);
        logIntent.putExtra(CheckRemoteOption.decode(""), showResultLog);
        logIntent.putExtra(StringDecoder.decode(""), useUpdater);
        logIntent.putExtra(CheckRemoteOption.decode(""), backgroundScan);
        logIntent.putExtra(StringDecoder.decode(""), showNotification);
        logIntent.putExtra(CheckRemoteOption.decode(""), checkMalware);
        logIntent.putExtra(StringDecoder.decode(""), CheckRemoteOption.decode(""));
        // CLEAR_TOP with SINGLE_TOP brings an existing ResultLogActivity forward instead of
        // creating a second one above it.
        logIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, logIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The channel resource name changes from LOLLIPOP on. getResourceId turns it into the id
        // passed to NotificationFactory.
        String channelId = StringDecoder.decode("");
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            channelId = CheckRemoteOption.decode("");
        }
        Notification resultNotification = NotificationFactory.create(
                getApplicationContext(), contentIntent, msgHackedResult,
                msgScanResult, msgHackedNoty, getResourceId(
                        StringDecoder.decode(""), channelId),
                showMalware, rootCheck);
        notificationManager = (NotificationManager) getSystemService(
                CheckRemoteOption.decode(""));
        // Cancelling first and then notifying means the in-progress and result notifications are
        // not shown together.
        notificationManager.cancel(SCAN_NOTIFICATION_ID);
        notificationManager.notify(RESULT_NOTIFICATION_ID, resultNotification);
        // From TIRAMISU on, without the permission, the notification is not displayed, so the
        // caller is told with code 1300.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CommonUtil.checkNotiPermission(this.getApplicationContext())) {
            VLog.log(logTag, StringDecoder.decode(""));
            sendResultBroadcast(1300);
        }
    }

    /**
     * A running scanner is cancelled here only when stopRequested is already set. The confirmation
     * dialog is shown either way, and its button listeners decide what follows.
     */
    public void showScanStopDialog() {

        if (scanner != null) {
            if (stopRequested) {
                scanner.cancel();
            }
        }

        stopDialog = new AlertDialog.Builder(this).setTitle(StringDecoder.decode("")).setMessage(CheckRemoteOption.decode("")).setCancelable(false).setPositiveButton(StringDecoder.decode(""), new StopOkListener(this)).setNegativeButton(CheckRemoteOption.decode(""), new StopCancelListener(this)).create();

        if (!(this.isFinishing()) && stopDialog != null) {
            stopDialog.show();
        }
    }

    /**
     * Runs the integrity and root checks and returns true only when the scan may go on. With
     * bControl true it is a silent check: no dialog on integrity failure, and an immediate false
     * on a found root. Otherwise it may post a dialog and then block, polling every 300 ms, until
     * scanResult moves off 0.
     */
    boolean prepareScan(boolean bControl) {
        Context context = this.getApplicationContext();

        // A failed integrity check stops here; the error dialog (code 92) is posted only for a
        // non-silent call.
        if (!Util.verifyIntegrity(context, true)) {
            if (!bControl) {
                handler.sendEmptyMessage(92);
            }
            return false;
        }

        String logMessage;
        if(bControl) {
            logMessage = StringDecoder.decode("");
            VLog.log(BackgroundScanActivity.logTag, logMessage);
        }
        logMessage = CheckRemoteOption.decode("");
        VLog.log(BackgroundScanActivity.logTag, logMessage);
        if (scanner == null) {
            scanner = new SmartMedicScannerImpl(this.getApplicationContext());
        }

        scanner.setPath(scanTarget);

        // Reset to 0 so the wait below holds until this run's answer arrives. The branches that
        // need no answer set 1 directly.
        scanResult = 0;
        String rootChkCode = null;
        // After startScan has run, checkApps true always meets this condition, because startScan
        // turns showUpdateDialog on when the other two flags are off.
        if (checkApps && (scanAll || showUpdateDialog || showRootDialog)) {

            VLog.log(BackgroundScanActivity.logTag, StringDecoder.decode(""));

            // The scan flags and exit delay are copied into static fields of the native wrapper
            // just before the root check.
            SmartMedicJni.checkSUFile = scanFlags;
            SmartMedicJni.rooting_DelayExit = rootingDelayExit;

            String[] rootingResult = new String[2];
            // The root code comes back as a numeric string and is parsed several times below, and
            // a non-numeric value would throw NumberFormatException. rootingResult[0] supplies the
            // app name used further down.
            rootChkCode = scanner.checkRoot(checkRootFlag, rootingResult);

            // A code below 1 is replaced by a decoded value when the bound isolation service is
            // alive and scanFlags has bit 2.
            if (Integer.parseInt(rootChkCode) < 1 && serviceBound
                    && (scanFlags & 2) == 2) {
                if (AppUtil.isServiceAlive(isolService)) {
                    rootChkCode = CheckRemoteOption.decode("");
                }
            }

            VLog.log(BackgroundScanActivity.logTag, StringDecoder.decode(""));
            // Without Global.checkRootProcess, a code equal to the decoded value is replaced by
            // another decoded value.
            if (!Global.checkRootProcess
                    && CheckRemoteOption.decode("").equals(rootChkCode)) {
                rootChkCode = StringDecoder.decode("");
            }
            // For a matching code, the reported app name is resolved through
            // CommonUtil.findRootingAppName. A null lookup replaces the code again, and an empty
            // name leaves rootingAppName as "".
            if (rootChkCode != null && CheckRemoteOption.decode("").equals(rootChkCode)) {
                rootingAppName = rootingResult[0];
                if (Global.debug) {
                    Log.d(BackgroundScanActivity.logTag, StringDecoder.decode("") + rootingResult[0]);
                }
                if (rootingAppName != null && !"".equals(rootingAppName)) {
                    rootingAppName = CommonUtil.findRootingAppName(
                            this.getApplicationContext(), rootingAppName);
                    if (rootingAppName == null) {
                        rootChkCode = CheckRemoteOption.decode("");
                    }
                } else {
                    rootingAppName = "";
                }
            }

            VLog.log(BackgroundScanActivity.logTag,
                    StringDecoder.decode(""));

            // Positive codes stop the scan, except after codes 96 and 95, where the answer to the
            // dialog decides. A silent call simply returns false.
            if (Integer.parseInt(rootChkCode) > 0) {
                if (bControl) {
                    return false;
                }

                // Example: rootingDelayExit 10 posts code 20 after 6000 ms, while 3 or 4 post it
                // at once.
                if (rootingDelayExit > 0) {
                    // the exit notice is posted four seconds before the delayed exit
                    int tempCount = (rootingDelayExit < 4) ? 0 : rootingDelayExit - 4;
                    handler.sendEmptyMessageDelayed(20, (tempCount) * 1000);
                }

                // Codes 3 and 4 each have their own dialog, and both end the check with false
                // without waiting.
                if (Integer.parseInt(rootChkCode) == 3) {
                    handler.sendEmptyMessage(94);
                    return false;
                } else if (Integer.parseInt(rootChkCode) == 4) {
                    handler.sendEmptyMessage(93);
                    return false;
                }
                // The branch is entered only when scanAll, showUpdateDialog or showRootDialog is
                // set, so one of these three is always true here. scanAll returns false at once,
                // while codes 96 and 95 fall through to the wait.
                if (scanAll) {
                    handler.sendEmptyMessage(98);
                    return false;
                } else if (showUpdateDialog) {
                    handler.sendEmptyMessage(96);
                } else if (showRootDialog) {
                    handler.sendEmptyMessage(95);
                }
            } else {
                // No root found (code 0 or lower), so there is nothing to ask and the scan goes
                // on.
                scanResult = 1;
            }
        } else {
            // Root checking was not requested, so the scan goes on.
            scanResult = 1;
        }

        VLog.log(BackgroundScanActivity.logTag, CheckRemoteOption.decode(""));
        // Polls every 300 ms; the value is changed from another thread, by confirm() or by other
        // code that writes the static field.
        while (scanResult == 0) {
            try {
                Thread.sleep(300);
            } catch (Exception e) {
            }
        }

        VLog.log(BackgroundScanActivity.logTag, StringDecoder.decode("") + scanResult);

        logMessage = CheckRemoteOption.decode("");
        VLog.log(BackgroundScanActivity.logTag, logMessage);
        // A 1 means go on; any other non-zero value means stop.
        return scanResult == 1;
    }

    /**
     * Posts the result notification first. In background mode it then relaunches this activity
     * with the result options instead of showing the dialog; otherwise it shows the dialog if the
     * activity is still alive. The dialog is built in both cases.
     */
    public void showScanResultDialog() {

        sendScanNotification();

        resultDialog = new AlertDialog.Builder(this)
                .setTitle(this.getString(getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode(""))))
                .setMessage(this.getString(getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")))).setCancelable(false)
                .setPositiveButton(StringDecoder.decode(""), new ResultOkListener(this))
                .setNegativeButton(CheckRemoteOption.decode(""), new ResultCancelListener(this)).create();

        if( Global.bBackgroundScan == 1){
            Intent backgroundScanIntent = new Intent(getApplicationContext(), BackgroundScanActivity.class);
            backgroundScanIntent.putExtra(StringDecoder.decode(""), sourcePackage);
            backgroundScanIntent.putExtra(CheckRemoteOption.decode(""), false);
            backgroundScanIntent.putExtra(StringDecoder.decode(""), showMalware);
            backgroundScanIntent.putExtra(CheckRemoteOption.decode(""), showResultLog);
            backgroundScanIntent.putExtra(StringDecoder.decode(""), showNotification);
            backgroundScanIntent.putExtra(CheckRemoteOption.decode(""), checkMalware);
            backgroundScanIntent.putExtra(StringDecoder.decode(""), isAppToApp);
            ActivityLauncher.launch(this, backgroundScanIntent);
            // From TIRAMISU on, without the permission, the notification posted above is not
            // displayed, so 1300 is broadcast.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CommonUtil.checkNotiPermission(this.getApplicationContext())) {
                VLog.log(logTag, CheckRemoteOption.decode(""));
                sendResultBroadcast(1300);
            }
        }else{
            if (!(this.isFinishing()) && resultDialog != null) {
                resultDialog.show();
            }
        }
    }

    /**
     * Hands a dialog state code and its text to a fresh instance of this activity when a dialog
     * could not be shown because the activity was finishing. handleMessage uses the states 1200,
     * 1210, 1220, 1240 and 1250.
     */
    private void startBackgroundScan(int state, String message){
        Intent intent = new Intent(getApplicationContext(), BackgroundScanActivity.class);
        intent.putExtra(StringDecoder.decode(""),
                true);
        intent.putExtra(CheckRemoteOption.decode(""), sourcePackage);
        intent.putExtra(StringDecoder.decode(""), false);
        intent.putExtra(CheckRemoteOption.decode(""), showMalware);
        intent.putExtra(StringDecoder.decode(""), showResultLog);
        intent.putExtra(CheckRemoteOption.decode(""), state);
        intent.putExtra(StringDecoder.decode(""), message);
        intent.putExtra(CheckRemoteOption.decode(""), checkMalware);
        intent.putExtra(StringDecoder.decode(""), isAppToApp);

        // For 1200, an existing instance in the task is brought forward and every activity above
        // it is closed.
        if(state == 1200) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        ActivityLauncher.launch(this, intent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CommonUtil.checkNotiPermission(this.getApplicationContext())) {
            VLog.log(logTag, CheckRemoteOption.decode(""));
            sendResultBroadcast(1300);
        }
    }

    /**
     * Looks up a resource of this package by type (str) and name (str1). getIdentifier returns 0
     * when nothing matches, and getString(0) then throws Resources.NotFoundException.
     */
    private int getResourceId(String str, String str1) {
        Context context = this.getApplicationContext();
        return context.getResources().getIdentifier(str1, str, context.getPackageName());
    }

    /**
     * Starts one banner download for a single environment. THREAD_POOL_EXECUTOR lets it run
     * alongside other AsyncTasks instead of queuing on the default serial executor.
     */
    @Override
    public void onExeBannerDownloadAsyncTask(final String countryCode, final String bannerEnv) {
        if (bannerListener == null) {
            bannerListener = this;
        }
        VLog.log(logTag, CheckRemoteOption.decode(""));
        new BannerDownloadAsyncTask(this.getApplicationContext(), countryCode, bannerListener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{bannerEnv});
    }




    /**
     * Optional license step that returns, leaving the options unchanged, if licenseCheck is off,
     * the license file is missing, the data is invalid or the second check fails. Its only effect
     * on the scan is switching checkApps off when the licensed option text, compared in upper
     * case, lacks a decoded token.
     */
    final void checkLicense() {
        if (!licenseCheck)
            return;
        VLog.log(logTag, StringDecoder.decode(""));

        RSLicenseChecker rsLc = null;
        try {
            // The file path is built from the app's files directory, the site id and a decoded
            // suffix.
            String dataPath = this.getFilesDir().getAbsolutePath()
                        + "" + Util.getSiteId() + CheckRemoteOption.decode("");
            File licenseFile = new File(dataPath);
            if (!licenseFile.exists()) {
                return;
            }
            rsLc = RSLicenseChecker.getInstance(this.getApplicationContext());
            int checkFlags = rsLc.checkLicenseData(AppUtil.readBytes( licenseFile ));
            // A negative value from checkLicenseData ends the check.
            if (checkFlags < 0) {
                return;
            }
            if (!rsLc.doubleCheckLicense()) {
                return;
            }
            String licensedVersion = rsLc.getSchema_Options();
            VLog.log(logTag, StringDecoder.decode("") + licensedVersion);
            if (licensedVersion != null && licensedVersion.length() > 0) {
                if(checkApps && !licensedVersion.toUpperCase().contains(CheckRemoteOption.decode(""))) {
                    checkApps = false;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fills the banner area with up to the saved count of banners, starting after the last one
     * shown. Positions for which AppUtil.isBannerCached returns true are skipped. It acts only for
     * the matching country code with at least one image. It also needs Global.mainBtmBanners to be
     * the same size as imageList, because both are read at the same index.
     */
    @Override
    public void onSetBannerImage(String countryCode, final List imageList) {

        int index = 0;
        if (imageList != null && imageList.size() >= 1 && countryCode.equals(StringDecoder.decode(""))) {
            VLog.log(logTag, CheckRemoteOption.decode(""));
            LinearLayout mainBanner = (LinearLayout) this
                    .findViewById(getResourceId(
                            StringDecoder.decode(""),
                            CheckRemoteOption.decode("")));
            LinearLayout mainBannerSub = (LinearLayout) this
                    .findViewById(getResourceId(
                            StringDecoder.decode(""),
                            CheckRemoteOption.decode("")));
            // The containers are made visible before any banner is added and are hidden again
            // below if none was added.
            mainBanner.setVisibility(View.VISIBLE);
            mainBannerSub.setVisibility(View.VISIBLE);
            int validCount = 0;
            if (BannerPrefs.getBannerCount(this.getApplicationContext()) >= 1) {
                if (Global.mainBtmBanners.size() != imageList.size()) {
                    return;
                }

                // The walk starts one past the saved index, wraps to 0 at the end and visits each
                // position at most once. Example: 3 images and saved index 0 visit 1, 2, 0; saved
                // index 2 visits 0, 1, 2.
                index = pickBannerIndex(imageList.size());
                int start = index;
                do {
                    if (!AppUtil.isBannerCached(this.getApplicationContext(),
                            ((EncodedPair) (Global.mainBtmBanners.get(index)))
                                    .getTag())) {
                        Bitmap bm = (Bitmap) imageList.get(index);
                        EncodedPair p = (EncodedPair) Global.mainBtmBanners.get(index);

                        LinearLayout bannerContentView = (LinearLayout) this
                                .getLayoutInflater()
                                .inflate(
                                        getResourceId(StringDecoder.decode(""),
                                                CheckRemoteOption.decode("")), null);

                        TextView textView1 = (TextView) bannerContentView.findViewById(getResourceId(StringDecoder.decode(""),
                                CheckRemoteOption.decode("")));
                        TextView textView2 = (TextView) bannerContentView.findViewById(getResourceId(StringDecoder.decode(""),
                                CheckRemoteOption.decode("")));
                        ImageView imageView = (ImageView) bannerContentView.findViewById(getResourceId(StringDecoder.decode(""),
                                CheckRemoteOption.decode("")));
                        // Clipping to the outline needs LOLLIPOP or later; it makes the image
                        // follow the shape of the view's background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            imageView.setClipToOutline(true);
                        }
                        textView1.setText(p.getName());
                        textView2.setText(p.getValue());

                        imageView.setImageBitmap(bm);
                        ++validCount;
                        // Each click listener gets the pair of its own banner.
                        bannerContentView.setOnClickListener(new BannerClickListener(this, p));
                        mainBanner.addView(bannerContentView);
                    }

                    // The index is saved while exactly one banner has been added, and
                    // pickBannerIndex starts after the saved value on the next call.
                    if (validCount == 1) {
                        BannerPrefs.saveBannerIndex(this.getApplicationContext(), index);
                    }

                    // The walk stops once the saved count of banners is shown, so a count of 1
                    // shows a single banner.
                    if (validCount >= BannerPrefs.getBannerCount( this.getApplicationContext() )) {
                        break;
                    }

                    index = (index + 1) < imageList.size() ? (index + 1) : 0;
                } while (index != start);

                if (validCount < 1) {
                    mainBanner.setVisibility(View.GONE);
                    mainBannerSub.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Posts the in-progress notification and removes any earlier result notification. Tapping it
     * reopens this activity with the current options plus one extra set to true.
     */
    private void showBackgroundNotification() {
        String msgScanning = null;
        String msgScanTitle = null;
        String msgScanNoty = null;
        msgScanning = this.getString(getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));

        msgScanTitle = this.getString(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));
        msgScanNoty = this.getString(this.getResourceId(StringDecoder.decode(""), CheckRemoteOption.decode("")));

        Intent intent = new Intent(this.getApplicationContext(), BackgroundScanActivity.class);
        intent.putExtra(StringDecoder.decode(""), checkAll);
        intent.putExtra(CheckRemoteOption.decode(""), checkSystem);
        intent.putExtra(StringDecoder.decode(""), checkNetwork);
        intent.putExtra(CheckRemoteOption.decode(""), checkApps);
        intent.putExtra(StringDecoder.decode(""), checkMalware);
        intent.putExtra(CheckRemoteOption.decode(""), notifyOnly);
        intent.putExtra(StringDecoder.decode(""), scanFiles);
        intent.putExtra(CheckRemoteOption.decode(""), isScanning);
        intent.putExtra(StringDecoder.decode(""), showBanner);
        intent.putExtra(CheckRemoteOption.decode(""), rootCheck);
        intent.putExtra(StringDecoder.decode(""), showStartDialog);
        intent.putExtra(CheckRemoteOption.decode(""), showUpdateDialog);
        intent.putExtra(StringDecoder.decode(""), showRootDialog);
        intent.putExtra(CheckRemoteOption.decode(""), showNotification);
        intent.putExtra(StringDecoder.decode(""), backgroundScan);
        intent.putExtra(CheckRemoteOption.decode(""), useUpdater);
        intent.putExtra(StringDecoder.decode(""), isFirstScan);
        intent.putExtra(CheckRemoteOption.decode(""), useNotification);
        intent.putExtra(StringDecoder.decode(""), showAboutDialog);
        intent.putExtra(CheckRemoteOption.decode(""), true);
        intent.putExtra(StringDecoder.decode(""), isAppToApp);
        // SINGLE_TOP with CLEAR_TOP sends the tap to a running instance instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The pending intent is built even when showNotification is off, but then nothing is
        // posted.
        if (showNotification) {

            String channelId = CheckRemoteOption.decode("");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                channelId = StringDecoder.decode("");
            }
            VLog.log(BackgroundScanActivity.logTag,
                    CheckRemoteOption.decode("") + Build.VERSION.SDK_INT);
            Notification notification = NotificationFactory.create(
                    getApplicationContext(), contentIntent, msgScanTitle,
                    msgScanning, msgScanNoty, getResourceId(
                            StringDecoder.decode(""),
                            channelId), showMalware, rootCheck);

            notificationManager = (NotificationManager) getSystemService(
                    CheckRemoteOption.decode(""));
            notificationManager.notify(SCAN_NOTIFICATION_ID, notification);
            notificationManager.cancel(RESULT_NOTIFICATION_ID);
        }

        // Example: with showResultLog set, code 20 removes this notification 2000 ms after it is
        // posted.
        if (showResultLog) {
            handler.sendEmptyMessageDelayed(20, 2000);
        }
    }

    /**
     * Same as the single-environment overload, except that the task receives every environment in
     * the array.
     */
    @Override
    public void onExeBannerDownloadAsyncTask(final String countryCode, String[] bannerEnvs) {
        VLog.log(logTag, StringDecoder.decode(""));
        if (bannerListener == null) {
            bannerListener = this;
        }
        new BannerDownloadAsyncTask(this.getApplicationContext(), countryCode, bannerListener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bannerEnvs);
    }

    /**
     * Shows the custom toast only while the shared field is empty, and the second argument is only
     * logged. An out-of-memory error while inflating the layout is caught and printed.
     */
    private void showToastLayout(int toastLayoutResId, int progressPercentage){
        if(Global.debug) Log.d(BackgroundScanActivity.logTag, CheckRemoteOption.decode("") + progressPercentage);

        try{
            if(toast == null) {
                toast = new Toast( this.getApplicationContext() );
                View view1 = LayoutInflater.from(this.getApplicationContext()).inflate(toastLayoutResId, null);
                toast.setView(view1);
                toast.setGravity( Gravity.CENTER, 0, 0 );
                // LENGTH_LONG is used whatever value the caller passed.
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }
    }

    /**
     * Clearing the static field lets showToastLayout build a new toast next time.
     */
    private void cancelToast(){
        if(toast != null){
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Example: saved index 1 with size 3 gives 2, while saved index 2 gives 3, which is past the
     * last position (size - 1 = 2), so it becomes 0.
     */
    private int pickBannerIndex(final int size) {
        int index = BannerPrefs.getBannerIndex(this.getApplicationContext()) + 1;

        if ((size - 1) < index) {
            index = 0;
        }
        return index;
    }

}
