/*
 * Runs the launch screen of the app and walks it through fixed stages before it hands off to the
 * main activity. onCreate registers a receiver, logs signing-certificate digests, resets cookies
 * and shared network state, and sets up crash reporting and push. It then starts the permission
 * flow, either at once or after an info dialog closes. Once the permissions are granted,
 * checkAppIron prepares the request helper and runs the integrity check on a worker thread. The
 * version response either stops the launch at an update alert or starts the scan activity, and the
 * scan's result code decides between moveToMain and finishing. Static flags and fields carry state
 * between this screen and the other classes.
 */
package kr.co.evbeno.dgbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.receiver.ScanReceiver;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.android.volley.VolleyError;
import com.barun.appiron.android.AppIron;
import com.barun.appiron.android.AppIronException;
import com.barun.appiron.android.AppIronResult;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.melnorel.deviceauth.melnezo.KtbUtils;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;
import com.dalleria.wellavik.onepass.sdk.OnePassManager;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.core.Constants;
import com.brilalin.crashreport.CrashReport;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import kr.co.evbeno.dgbb.ui.webview.EBZSMPmWebviewActivity;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.DirectoryCleaner;
import kr.co.melnezo.app.IntroDialogClickListener;
import kr.co.melnezo.app.IntroDialogTask;
import kr.co.melnezo.app.PushManager;
import kr.co.melnezo.app.IntroDialogRunnable;
import kr.co.melnezo.app.IntroStartErrorRunnable;
import kr.co.melnezo.app.PermissionInfoDialog;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.AppSettingsClickListener;
import kr.co.melnezo.app.IntroValueCallback;
import kr.co.melnezo.app.IntroStarter;
import kr.co.melnezo.app.CameraPluginHelper;
import kr.co.melnezo.app.PermissionRequestClickListener;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.IntroRetryTask;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.AppIronCheckTask;
import kr.co.melnezo.app.VersionCompareResult;
import kr.co.melnezo.app.VolleyCallback2;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.PayloadBuilder;
import kr.co.melnezo.app.IntroCloseClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the Volley callback target: the ErrorDispatcher built in startIntro reports back
 * through onVolleyResponse and onVolleyError.
 */
public class EBZSMIntro extends Activity implements VolleyCallback2 {

    /**
     * Request code for the scan activity started in simpleScan; onActivityResult routes it to
     * onActivityVaccineResult.
     */
    public final static int REQUEST_CODE_VACCINE = 777;
    /**
     * Request code whose result reruns startIntroAfterCheckPermission. The permission dialog's
     * dismiss listener also compares its resultCode with the literal 100, the same value.
     */
    public final static int REQUEST_CODE_PERMISSION_INFO = 100;

    private static final String GET_VERSION_CODE_NEW = ErrorDispatcher.decode("");

    public static String initUrl = CameraPluginHelper.decodeString("");

    /**
     * The developer switches below are public statics, so other classes can read them. onCreate
     * forces isDevFakeCheckJump back to false and isBlockCapture back to true on every creation,
     * whatever earlier code set.
     */
    public static boolean isDevFakeCheckJump = false;    //appiron error pass
    public static boolean isBlockCapture = true;        //capture block
    public static boolean isDevPushDisable = false;    //push
    public static boolean isDevAllPushNoti = false;    //all push noti
    public static boolean isDevCrashReportDisable = false; //crash report
    public static boolean isDevUpdateCheckDisable = false; //update check
    public static boolean isCheckRooting = true;      //rooting
    public static boolean isAutoSMSDisable = true;     //automatically sms

    /**
     * Starts true and is only cleared by handleWASDownError. moveToMain just logs when it is false
     * and does not stop the hand-off.
     */
    public boolean isCompleteAppIron = true;     //appiron complete

    /**
     * Set in onCreate and subtracted in onActivityVaccineResult to log how long the launch took
     * until the scan passed.
     */
    private long appStartTime = 0;


    public static String irnSession = "";
    public static String irnToken = "";

    public static int irnErrCode = 0;

    /**
     * Created only in startIntro. readyForStart dereferences it, so a call before startIntro
     * throws inside its try and shows the start-error runnable instead.
     */
    private ErrorDispatcher mVolley;

    /**
     * Written by stopAppCuzAppiron when the current activity is not the main activity, so the
     * title and message outlive this screen.
     */
    public static String appIronTitle = "";
    public static String appIronMsg = "";

    /**
     * Both are written on the executor thread in checkAppIron before AppIronCheckTask is posted to
     * the UI thread. Whichever one the check did not produce keeps its previous value.
     */
    public AppIronException mAppIronException = null;
    public AppIronResult authCheckResult = null;


    /**
     * Assigned near the start of onCreate's main try block, and used later for the push Prefs and
     * as the source context of the main-activity intent.
     */
    public Context mContext;

    /**
     * Request code shared by startIntroAfterCheckPermission and onRequestPermissionsResult; only
     * this code continues to checkAppIron after a grant.
     */
    public static final int PERMISSION_IS_PHONESTATE_REQUEST_FOR_USER_AGENT = 10005;


    /**
     * CLEAR_TOP with SINGLE_TOP makes an existing intro instance in the task get the intent
     * through onNewIntent, with the activities above it removed, instead of a new instance being
     * created.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EBZSMIntro.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_activity);

        // Statics outlive the activity, so both switches are reset here for every launch.
        isDevFakeCheckJump = false;
        //
        isBlockCapture = true;


        // Receives four decoded actions plus a data scheme. Registering on the application context
        // keeps the receiver alive after this activity finishes, and its instance is stored on
        // DeviceCheckManager so other code can reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ErrorDispatcher.decode(""));
        filter.addAction(CameraPluginHelper.decodeString(""));
        filter.addAction(ErrorDispatcher.decode(""));
        filter.addAction(CameraPluginHelper.decodeString(""));

        // data
        filter.addDataScheme(ErrorDispatcher.decode(""));

        // 1 receiver
        DeviceCheckManager.getInstance(EBZSMIntro.this).scanReceiver = new ScanReceiver();

        // 2 register
        getApplication().registerReceiver(DeviceCheckManager.getInstance(EBZSMIntro.this).scanReceiver, filter);

        appStartTime = System.currentTimeMillis();

        Logger2.log(String.format(CameraPluginHelper.decodeString(""),
                DeviceCheckManager.getAppVersion(this), getString(R.string.app_version_date)));


        // For each signing certificate, hashes the certificate bytes with a digest named by a
        // decoded string and logs the Base64 result with the OnePass app id. Either lookup failure
        // is only printed and startup continues.
        try {
            Logger2.log(ErrorDispatcher.decode(""));
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance(CameraPluginHelper.decodeString(""));
                md.update(signature.toByteArray());
                Logger2.log(ErrorDispatcher.decode("") + Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Logger2.log(CameraPluginHelper.decodeString("") + OnePassManager.GetAppID(this));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Everything from here to the crash-report setup shares one try. An exception shows a
        // default alert, and the push setup below still runs.
        try {
            // disable slide animation
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                overridePendingTransition(0, 0);
            }

            // context
            mContext = EBZSMIntro.this;

            // Clears a directory under the application context before any other setup.
            DirectoryCleaner.getInstance().deleteDirectory(getApplicationContext());

            DeviceCheckManager.appContext = this;


            // Nulling these statics makes ErrorDispatcher discard the base URL, session domain and
            // request queue left by an earlier session in this process.
            ErrorDispatcher.baseUrl = null;
            ErrorDispatcher.sessionDomain = null;
            ErrorDispatcher.requestQueue = null;


            // webview cache
            CookieManager cookieManager = CookieManager.getInstance();

            // Before Lollipop, CookieSyncManager has to be created before
            // CookieSyncManager.getInstance can be used, and startIntro relies on that. Cookies
            // are removed here only on those versions; newer versions just flush here and remove
            // cookies in startIntro.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // ~ kitkat
                CookieSyncManager.createInstance(EBZSMIntro.this);
                cookieManager.removeAllCookie();

                CookieSyncManager.getInstance().sync();
            } else {    // lollipop ~

                CookieManager.getInstance().flush();
            }

            // Puts the site id and license key from resources into the scan library's Constants
            // before simpleScan can start a scan.
            Constants.site_id = getString(R.string.vaccine_site_id);
            Constants.license_key = getString(R.string.vaccine_license_key);

            // When the stored flag is true, the intro waits for the permission info dialog. Only a
            // dismissal with resultCode 100 continues; any other result leaves the flow waiting on
            // this screen.
            boolean isPermissionRequired = PreferenceStore.getInstance().loadBoolean7(this);

            if (isPermissionRequired) {
                PermissionInfoDialog dialog = new PermissionInfoDialog(this);
                dialog.setOnDismissListener((anInterface) -> {
                    int resultCode = ((PermissionInfoDialog) anInterface).resultCode;

                    if (resultCode == 100) {
                        startIntroAfterCheckPermission();
                    }
                });
                dialog.show();
            } else {
                startIntroAfterCheckPermission();
            }

            //  Crash Report
            if (!isDevCrashReportDisable) {
                // 1)setting base info
                CrashReport.getInstance().initCrashReport(getApplicationContext(),
                        ErrorDispatcher.decode(""));

                // 2)optional
                CrashReport.getInstance().setUniqueID(KtbUtils.getUUID2(getApplicationContext()));
                CrashReport.getInstance().setDebug(false);
                CrashReport.getInstance().setSingleCrash(true);
                CrashReport.getInstance().setDirectDelete(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AlertHelper.showWithDefaultListener(this, "");
        }


        //      [[ Push Setting ]]
        if (!isDevPushDisable) {
            // Stores a decoded server base under a decoded key in the push Prefs, then initialises
            // keys and starts the push service in that order. A failure is logged and does not
            // stop the intro.
            try {
                Prefs prefs = new Prefs(mContext);
                String tag = CameraPluginHelper.decodeString("");
                String appServerBase = ErrorDispatcher.decode("");
                prefs.putString(tag, appServerBase);

                PushManager pushManager = PushManager.getInstance();

                //push init
                pushManager.initApplicationKey(mContext);
                pushManager.ensureDefaultKey(mContext);
                pushManager.ensureDefaultKeyCopy(mContext);
                pushManager.startPushService(mContext);

            } catch (Exception pushError) {
                Logger2.log(this.getClass().getSimpleName(), CameraPluginHelper.decodeString(""), pushError);
                pushError.printStackTrace();
            }
        }

    }

    /**
     * Registers this screen as the current activity on each resume. stopAppCuzAppiron and the
     * vaccine alerts look it up there.
     */
    @Override
    public void onResume() {
        super.onResume();
        SessionManager.getInstance().setActivity(EBZSMIntro.this);
    }

    /**
     * 권한 체크 후 인트로 시작
     */
    private void startIntroAfterCheckPermission() {

        // Initialises the certificate manager and reads its unique id before any permission
        // request. A failure to get the id is printed and the flow goes on.
        try {
            // 자체 초기화
            RSKSWCertManager.getInstance(EBZSMIntro.this.getApplicationContext());

            try {
                RSKSWUtils.getUniqueId();
            } catch (RSKSWException e) {
                e.printStackTrace();
            }

            // requestPerms
            String[] requestPerms;
            // The permission set depends on the API level: five decoded permissions from 33
            // (TIRAMISU) up, two each for 30 to 32 and below 30.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //33
                requestPerms = new String[]{
                        CameraPluginHelper.decodeString(""),
                        ErrorDispatcher.decode(""),
                        CameraPluginHelper.decodeString(""),
                        ErrorDispatcher.decode(""),
                        CameraPluginHelper.decodeString("")
                };
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //30
                requestPerms = new String[]{
                        ErrorDispatcher.decode(""),
                        CameraPluginHelper.decodeString("")
                };
            } else {
                requestPerms = new String[]{
                        ErrorDispatcher.decode(""),
                        CameraPluginHelper.decodeString("")
                };
            }
            // Uses the dialog-based overload. If it returns false, the flow resumes in
            // onRequestPermissionsResult with the same request code.
            if (checkPermission(EBZSMIntro.this, requestPerms,
                    PERMISSION_IS_PHONESTATE_REQUEST_FOR_USER_AGENT)) {

                // Appiron
                try {
                    checkAppIron();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before readyForStart because it creates mVolley. It clears a stored flag, applies
     * the language, wipes cookies, and then posts IntroStarter.
     */
    private void startIntro() {
        try {
            Logger2.log(this.getClass().getSimpleName(), ErrorDispatcher.decode(""));

            PreferenceStore.getInstance().saveBoolean6(EBZSMIntro.this, false);

            mVolley = new ErrorDispatcher(EBZSMIntro.this, (VolleyCallback2) EBZSMIntro.this);

            DeviceCheckManager.getInstance().updateLanguage(EBZSMIntro.this);

            try {
                // On newer versions removeAllCookies runs asynchronously and reports through
                // IntroValueCallback; flush then writes the cookie store to storage.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // ~ kitkat
                    if (CookieSyncManager.getInstance() != null) {
                        CookieManager.getInstance().removeAllCookie();

                        CookieSyncManager.getInstance().sync();
                        CookieSyncManager.getInstance().startSync();
                    }
                } else {    // lollipop ~
                    CookieManager.getInstance().removeAllCookies(new IntroValueCallback(EBZSMIntro.this));
                    CookieManager.getInstance().flush();
                }
            } catch (Exception cookieError1) {
                AlertHelper.showWithDefaultListener(EBZSMIntro.this, "");
                cookieError1.printStackTrace();
            }

            // The Handler is bound to the calling thread's looper. Every caller here runs on the
            // UI thread, so IntroStarter runs after the current callback returns.
            new Handler().post(new IntroStarter(EBZSMIntro.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * System.gc is only a hint to the runtime, and the try keeps any failure from skipping
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Builds a prefixed payload and appends one pair holding the URL-encoded JSON of four decoded
     * parameters. It then sends the payload through mVolley, and the answer arrives in
     * onVolleyResponse or onVolleyError.
     */
    public final void readyForStart() {
        try {
            Logger2.log(this.getClass().getSimpleName(), ErrorDispatcher.decode(""));
            String payload = PayloadBuilder.formatWithPrefix(CameraPluginHelper.decodeString(""));
            Map<String, String> params = new HashMap<>();
            params.put(ErrorDispatcher.decode(""), CameraPluginHelper.decodeString(""));
            params.put(ErrorDispatcher.decode(""), CameraPluginHelper.decodeString(""));
            params.put(ErrorDispatcher.decode(""), CameraPluginHelper.decodeString(""));
            params.put(ErrorDispatcher.decode(""), CameraPluginHelper.decodeString(""));

            JSONObject jsonObject = new JSONObject(params);
            payload = PayloadBuilder.appendPair(payload, Pair.create(ErrorDispatcher.decode(""),
                    PayloadBuilder.urlEncode(jsonObject.toString())));

            mVolley.sendRequest(CameraPluginHelper.decodeString(""), false, payload);
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure while building or sending, including mVolley not yet being created, is
            // reported on the UI thread by IntroStartErrorRunnable.
            this.runOnUiThread(new IntroStartErrorRunnable(EBZSMIntro.this));
        }
    }

    /**
     * Starts BackgroundScanActivity with a fixed set of boolean option extras under decoded keys.
     * The result comes back to onActivityResult with REQUEST_CODE_VACCINE.
     */
    public void simpleScan() {
        try {
            Logger2.log(this.getClass().getSimpleName(), CameraPluginHelper.decodeString(""));

            Intent intent = new Intent(this, BackgroundScanActivity.class);

            // mVaccine scan options
            intent.putExtra(ErrorDispatcher.decode(""), true);
            intent.putExtra(CameraPluginHelper.decodeString(""), true);
            intent.putExtra(ErrorDispatcher.decode(""), true);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);
            intent.putExtra(ErrorDispatcher.decode(""), false);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);

            intent.putExtra(ErrorDispatcher.decode(""), false);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);

            intent.putExtra(ErrorDispatcher.decode(""), true);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);
            intent.putExtra(ErrorDispatcher.decode(""), false);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);
            intent.putExtra(ErrorDispatcher.decode(""), true);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);
            intent.putExtra(ErrorDispatcher.decode(""), false);
            intent.putExtra(CameraPluginHelper.decodeString(""), false);
            intent.putExtra(ErrorDispatcher.decode(""), false);
            intent.putExtra(CameraPluginHelper.decodeString(""), true);
            intent.putExtra(ErrorDispatcher.decode(""), false);

            startActivityForResult(intent, REQUEST_CODE_VACCINE);

        } catch (Exception mVaccineException) {
            mVaccineException.printStackTrace();
        }
    }

    /**
     * Reached only from onActivityVaccineResult for result codes 1000 and 1400.
     */
    private void moveToMain() {

        if (!isDevFakeCheckJump) {
            if (!isCompleteAppIron) {
                Logger2.log("", ErrorDispatcher.decode(""));
            }
        }

        Logger2.log(this.getClass().getSimpleName(), CameraPluginHelper.decodeString(""));

        try {
            Intent intent = new Intent(mContext, EBZSMMainActivity.class);
            // NEW_TASK is set here because the intent is built from mContext rather than started
            // as a plain in-task launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Only a launch whose intent action matches the decoded action forwards its extras.
            // Its device-info extra is also kept in DeviceCheckManager.encSum for the main
            // activity.
            if (ErrorDispatcher.decode("").equals(getIntent().getAction())) {
                String deviceInfo = getIntent().getStringExtra(CameraPluginHelper.decodeString(""));

                Logger2.log(this.getClass().getSimpleName(), ErrorDispatcher.decode("") + deviceInfo);
                DeviceCheckManager.encSum = deviceInfo;
                intent.putExtras(getIntent().getExtras());
            }

            startActivity(intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                overridePendingTransition(0, 0);
            }

            // Finishing removes the intro from the back stack. The overridden finish picks the
            // exit animation from CommonUtil.isRun.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch has its own try, so an exception while resuming the permission flow or
        // handling the scan result is only printed.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_INFO:
                try {
                    startIntroAfterCheckPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_CODE_VACCINE:
                try {
                    onActivityVaccineResult(resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Maps the scan result code to an action. 1000 and 1400 continue to the main activity. 1200
     * and 1210 show a titled alert and finish. Every other code finishes silently. Each path that
     * finishes clears CommonUtil.isRun first, so finish uses no transition.
     */
    private void onActivityVaccineResult(int resultCode) {
        try {
            Logger2.log(ErrorDispatcher.decode("") + resultCode);
            boolean isRunApp = false;

            switch (resultCode) {
                case 1000:
                    isRunApp = true;
                    break;
                case 1200:
                    // The alert is attached to SessionManager's current activity, set in onResume,
                    // because this activity finishes right after.
                    AlertHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity(), CameraPluginHelper.decodeString(""), ErrorDispatcher.decode(""), new IntroCloseClickListener(this));
                    CommonUtil.isRun = false;
                    finish();
                    break;

                case 1210:
                    AlertHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity(), CameraPluginHelper.decodeString(""), ErrorDispatcher.decode(""), new IntroCloseClickListener(this));
                    CommonUtil.isRun = false;
                    finish();
                    break;

                case 1400:
                    isRunApp = true;
                    break;

                default:
                    CommonUtil.isRun = false;
                    finish();
                    break;
            }

            // Example: if onCreate stored 1,000 and the scan passes at 4,500, the logged elapsed
            // time is 3,500 ms.
            if (isRunApp) {
                long elapsed = System.currentTimeMillis() - appStartTime;
                Logger2.log(CameraPluginHelper.decodeString("") + elapsed + ErrorDispatcher.decode(""));
                moveToMain();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles only the response for the decoded version URL; responses for any other URL are
     * ignored.
     */
    @Override
    public void onVolleyResponse(String url, Object response) {
        try {
            if (CameraPluginHelper.decodeString("").equals(url)) {
                JSONObject res = new JSONObject(response.toString());
                Logger2.log(this.getClass().getSimpleName(), ErrorDispatcher.decode("") + response.toString());

                // getJSONObject, getBoolean, getJSONArray and getString throw JSONException when a
                // key is missing. The outer catch then prints it, and neither the update alert nor
                // the scan starts.
                boolean riskDeviceYn = res.getJSONObject(CameraPluginHelper.decodeString("")).getBoolean(ErrorDispatcher.decode(""));

                PreferenceStore preferenceStore = PreferenceStore.getInstance();

                DeviceCheckManager deviceCheckManager = DeviceCheckManager.getInstance();

                String currentVersion = DeviceCheckManager.getInstance().getAppVersion(EBZSMIntro.this);

                String returnVersion = "";

                JSONArray list = res.getJSONArray(CameraPluginHelper.decodeString(""));
                if (list != null) {
                    // Only entries with os equal to 1 are used. Each match saves its version
                    // strings to preferences, and when several match, the last one sets
                    // returnVersion and lastVersion.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = (JSONObject) list.get(i);
                        Integer os = obj.getInt(ErrorDispatcher.decode(""));
                        String version = obj.getString(CameraPluginHelper.decodeString(""));

                        if (os == 1) {
                            returnVersion = version;
                            DeviceCheckManager.lastVersion = obj.getString(ErrorDispatcher.decode(""));
                            preferenceStore.saveString1(EBZSMIntro.this, returnVersion);
                            preferenceStore.saveString2(EBZSMIntro.this, obj.getString(CameraPluginHelper.decodeString("")));

                            Logger2.log(ErrorDispatcher.decode("") + returnVersion + CameraPluginHelper.decodeString("") + obj.getString(ErrorDispatcher.decode("")) + CameraPluginHelper.decodeString("") + obj.getString(ErrorDispatcher.decode("")));
                        }
                    }
                }

                String blockedSMS = res.getString(CameraPluginHelper.decodeString(""));

                // Secure mode is switched on only when the field exactly equals the decoded value;
                // any other value switches it off.
                if (blockedSMS != null && ErrorDispatcher.decode("").equals(blockedSMS)) {
                    DeviceCheckManager.setSecureMode(true);
                } else {
                    DeviceCheckManager.setSecureMode(false);
                }

                // A result of MAJOR_GREATER ends the launch at the update alert. The return skips
                // the proxy flag, SmartMedic init and the scan.
                if (!isDevUpdateCheckDisable) {
                    if (deviceCheckManager.compareVersions(returnVersion, currentVersion) == VersionCompareResult.MAJOR_GREATER) {
                        DeviceCheckManager.setDebugFlag(true);
                        majorUpdateAlert();
                        return;
                    }
                } else {
                    Logger2.log(String.format(CameraPluginHelper.decodeString(""), currentVersion, returnVersion));
                }

                // Runs when there is no major update, or when the update check is disabled.
                // SmartMedic is initialised in its own try so that a failure there still lets
                // simpleScan start.
                deviceCheckManager.setProxyFlag(true);

                try {
                    SmartMedic.init(EBZSMIntro.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                simpleScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network error for any request shows IntroDialogTask. runOnUiThread runs it at once when
     * the callback is already on the UI thread, and posts it otherwise.
     */
    @Override
    public void onVolleyError(String url, VolleyError error) {
        try {
            this.runOnUiThread(new IntroDialogTask(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts IntroDialogRunnable to the UI thread; it is called only from onVolleyResponse when a
     * major update is required.
     */
    private void majorUpdateAlert() {

        try {
            this.runOnUiThread(new IntroDialogRunnable(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title and message are resource ids that are passed on to IntroRetryTask on the UI
     * thread.
     */
    private void errorAlert(final int errorTitleId, final int errorMsgId) {
        try {
            this.runOnUiThread(new IntroRetryTask(this, errorTitleId, errorMsgId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * super.finish runs first, because overridePendingTransition called right after finish sets
     * the exit animation. A fade is used while CommonUtil.isRun is true, and no animation
     * otherwise.
     */
    @Override
    public void finish() {
        super.finish();
        // disable slide animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                if (CommonUtil.isRun) {
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cast throws ClassCastException if the manifest application class is not
     * EBZSMApplication.
     */
    public final EBZSMApplication getMainApplication() {
        return (EBZSMApplication) this.getApplication();
    }

    /**
     * Requests the whole array directly as soon as one permission is missing. Below API 23 (M) it
     * returns true, since permissions there are granted at install. An exception also ends in
     * true.
     */
    public boolean checkPermission(String[] perms, int code) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

            boolean needRequest = false;
            for (String p : perms) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, p);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    break;
                }
            }

            if (needRequest) {
                ActivityCompat.requestPermissions(this, perms, code);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * Unlike the overload above, one decoded permission is exempt from the check. A missing
     * permission shows a non-cancelable dialog whose PermissionRequestClickListener makes the
     * actual request. An exception also ends in true.
     */
    public boolean checkPermission(final Activity activity, String[] perms, final int code) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

            boolean needRequest = false;

            for (String p : perms) {
                int permissionCheck = ContextCompat.checkSelfPermission(EBZSMIntro.this, p);

                if (((permissionCheck != PackageManager.PERMISSION_GRANTED) && !p.equals(
                        ErrorDispatcher.decode("")))) {
                    needRequest = true;
                    break;
                }
            }

            if (needRequest) {
                AlertHelper.showNonCancelableDialog(EBZSMIntro.this, new PermissionRequestClickListener(EBZSMIntro.this, activity, perms, code));
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * grantResults and permissions are walked with one shared index. A denial of the decoded
     * exempt permission does not count as a failure.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // grant starts true, so an empty result array (an interrupted request) counts as
            // granted and continues to checkAppIron.
            boolean grant = true;
            ArrayList<String> failList = new ArrayList<>();
            int i = 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED && !(permissions[i].equals(
                        CameraPluginHelper.decodeString("")))) {
                    grant = false;
                    failList.add(permissions[i]);
                }
                ++i;
            }

            if (grant) {
                switch (requestCode) {
                    case PERMISSION_IS_PHONESTATE_REQUEST_FOR_USER_AGENT:
                        try {
                            checkAppIron();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                // For this request code the title gets a decoded suffix but is not passed on. The
                // dialog takes its title from R.string.lang_1158 instead. The positive button goes
                // through AppSettingsClickListener.
                String title = "";
                if (requestCode == PERMISSION_IS_PHONESTATE_REQUEST_FOR_USER_AGENT) {
                    title += ErrorDispatcher.decode("");
                }

                // Dialog
                String message = CameraPluginHelper.decodeString("");

                String positive = ErrorDispatcher.decode("");
                AlertHelper.createDialog(EBZSMIntro.this, getString(R.string.lang_1158), message, positive, CameraPluginHelper.decodeString(""), false, new AppSettingsClickListener(EBZSMIntro.this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the intro stage first, then runs the integrity check on a new single-thread executor.
     * The SDK call with a 30000 ms timeout blocks, so it stays off the UI thread.
     */
    public void checkAppIron() {

        startIntro();

        final Activity activity = EBZSMIntro.this;

        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                // App verification check
                AppIron appIron = AppIron.getInstance(activity); // Initialize AppIron SDK.

                Logger2.log(ErrorDispatcher.decode(""));
                Log.v(CameraPluginHelper.decodeString(""), ErrorDispatcher.decode(""));

                authCheckResult = appIron.authenticateApp(CameraPluginHelper.decodeString(""), 30000); // AppIron lib call.

                Logger2.log(ErrorDispatcher.decode("") + authCheckResult);
            } catch (AppIronException e) {
                e.printStackTrace();

                // A failed check stores its exception and still reaches the UI post below, so
                // AppIronCheckTask runs after success and failure alike.
                mAppIronException = e;
            }

            ((Activity) activity).runOnUiThread(new AppIronCheckTask(EBZSMIntro.this));
        });
    }


    /**
     * When isDevFakeCheckJump is set, a toast only shows the message and nothing stops. Otherwise
     * the result depends on the current activity: on the main activity a decoded URL is loaded
     * into its web view and an alert is shown. On any other activity the title and message are
     * only stored in the statics.
     */
    public final void stopAppCuzAppiron(String title, String msg) {

        if (isDevFakeCheckJump) {
            Toast.makeText(SessionManager.getInstance().getCurrentActivity(), ErrorDispatcher.decode("") + msg, Toast.LENGTH_LONG).show();
        } else {
            Logger2.log(CameraPluginHelper.decodeString(""), ErrorDispatcher.decode(""));
            if (SessionManager.getInstance().getCurrentActivity() instanceof EBZSMMainActivity) {

                Logger2.log(CameraPluginHelper.decodeString(""), ErrorDispatcher.decode(""));

                ((EBZSMMainActivity) SessionManager.getInstance().getCurrentActivity()).getCordovaWebView().loadUrl(CameraPluginHelper.decodeString(""));

                AlertHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity(), title, msg, new IntroDialogClickListener(this));
            } else {

                Logger2.log(ErrorDispatcher.decode(""), CameraPluginHelper.decodeString(""));

                appIronTitle = title;
                appIronMsg = msg;
                //main 에서 체크
            }
        }
    }


    /**
     * Clears isCompleteAppIron and probes a decoded URL on a new thread. It leaves for the
     * web-view screen only when the probe returns HTTP 200 and the final URL contains a decoded
     * substring.
     */
    public final void handleWASDownError() {


        isCompleteAppIron = false;

        new Thread(() -> {
            int respCode;
            HttpURLConnection conn = null;
            try {
                String baseUrl = CameraPluginHelper.decodeString("");

                URL url = new URL(baseUrl);
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Connecting may take up to 10 seconds, while a read timeout of 0 lets the read
                // wait with no limit.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(0);
                conn.setUseCaches(false);

                conn.setRequestMethod(ErrorDispatcher.decode(""));

                respCode = conn.getResponseCode();

                // HttpURLConnection follows same-protocol redirects by default, so getURL shows
                // where the request ended. A 301 or 302 that still comes back is left alone. Any
                // other code is thrown as MalformedURLException, and that exception is only
                // printed.
                if (respCode == HttpURLConnection.HTTP_OK) {
                    if (conn.getURL().toString().contains(CameraPluginHelper.decodeString(""))) {

                        Bundle bundle = new Bundle();
                        bundle.putString(ErrorDispatcher.decode(""), "");
                        // Appends the current time in milliseconds after another decoded string,
                        // so each attempt builds a distinct URL.
                        bundle.putString(CameraPluginHelper.decodeString(""), conn.getURL().toString() + ErrorDispatcher.decode("") + System.currentTimeMillis());
                        bundle.putString(CameraPluginHelper.decodeString(""), ErrorDispatcher.decode(""));
                        bundle.putBoolean(CameraPluginHelper.decodeString(""), true);

                        Intent goWebIntent = new Intent(getApplicationContext(), EBZSMPmWebviewActivity.class);
                        goWebIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        goWebIntent.putExtras(bundle);

                        startActivity(goWebIntent);
                        finish();
                    }
                } else if (respCode != HttpURLConnection.HTTP_MOVED_TEMP
                        && respCode != HttpURLConnection.HTTP_MOVED_PERM) {
                    // error
                    throw new MalformedURLException(ErrorDispatcher.decode("") + url.toString() + CameraPluginHelper.decodeString("") + respCode);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;

            }
        }).start();
    }

    /**
     * Builds a one-shot animation of 20 frames, numbered 1 to 20, at 100 ms each, which plays for
     * 2,000 ms. Each frame's resource name comes from a decoded prefix and the frame number
     * formatted with a decoded pattern.
     */
    private AnimationDrawable makeAnimationDrawable(Context context) {
        try {
            AnimationDrawable anim = new AnimationDrawable();
            anim.setOneShot(true);

            for (int i = 1; i <= 20; i++) {
                String name = ErrorDispatcher.decode("") + String.format(CameraPluginHelper.decodeString(""), i);
                int id = context.getResources().getIdentifier(name, ErrorDispatcher.decode(""), context.getPackageName());

                // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
                // Resources.NotFoundException. One missing frame therefore makes the method log
                // the error and return null instead of a partial animation.
                Drawable drawable = context.getResources().getDrawable(id);

                anim.addFrame(drawable, 100);
            }

            return anim;
        } catch (Exception e) {
            Logger2.log(this.getClass().getSimpleName(), CameraPluginHelper.decodeString(""), e);
            return null;
        }
    }

}
