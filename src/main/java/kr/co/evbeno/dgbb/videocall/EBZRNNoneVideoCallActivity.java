/*
 * Runs a customer-to-agent call screen that combines a web page with a JallanorAVCSDK audio/video
 * session. After runtime permissions are granted, setupCall secures the window, sets the music
 * stream to half volume, builds a talk URL from EBZRNConfig values and loads it in the web view,
 * then gives the SDK its server list and registers this activity for SDK events. The SDK session
 * starts only when helper classes call startCall with a certificate serial and auth value. SDK
 * callbacks update the shared connected and loggedIn flags and show retry or exit dialogs
 * depending on retryCount. JSON results from the page are routed by their type to runnables on the
 * UI thread. The helper listener and task classes reach the private state only through the public
 * static accessors, and endCall sets the activity result, tears down the web view and finishes.
 */
package kr.co.evbeno.dgbb.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.portsip.PortSIPVideoRenderer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.AppSettingsDialogListener;
import kr.co.melnezo.app.BroadcastTimerTask;
import kr.co.melnezo.app.CancelOnClickListener;
import kr.co.melnezo.app.CommonUtils;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.NoneVideoCallClickListener;
import kr.co.melnezo.app.NoneVideoCallClickListener2;
import kr.co.melnezo.app.NoneVideoCallDialogClickListener;
import kr.co.melnezo.app.NoneVideoCallFinishRunnable;
import kr.co.melnezo.app.NoneVideoCallTask;
import kr.co.melnezo.app.PhoneStateRunnable;
import kr.co.melnezo.app.PushMessageTask;
import kr.co.melnezo.app.ResultCallback;
import kr.co.melnezo.app.TextViewWorker;
import kr.co.melnezo.app.NoneVideoCallRetryListener;
import kr.co.melnezo.app.VideoCallExitListener;

import net.jallanor.koinoavc.JallanorAVCEvent;
import net.jallanor.koinoavc.JallanorAVCSDK;

import org.json.JSONObject;

/**
 * Implements the SDK event interface so connection progress is reported here, and ResultCallback
 * so the page's JavaScript bridge can return string or JSON results.
 */
public class EBZRNNoneVideoCallActivity extends Activity implements JallanorAVCEvent, ResultCallback {

    private static final String TAG = TextViewWorker.xorDecode("");

    /**
     * Request code that onCreate passes to requestPermissions.
     */
    public static final int PERMISSION_REQUEST_CODE = 10000;

    /**
     * Incremented once per connectVideoCall attempt that reaches connectAVC and reset to 0 by a
     * successful onConnect; showConnectError offers a retry below 3, an exit dialog at exactly 3,
     * and neither above 3.
     */
    private int retryCount = 0;

    /**
     * When true, setupCall skips rebuilding the talk URL and initViews skips setting up the web
     * view, so the page already loaded is kept.
     */
    public boolean sessionStarted = false;
    /**
     * Set only by a successful onConnect and cleared on every error, logout and agent disconnect;
     * connectVideoCall does nothing while it is true.
     */
    private boolean connected = false;
    /**
     * Together with retryRequested being false, this makes endCall return RESULT_OK instead of
     * RESULT_CANCELED.
     */
    private boolean remoteHungUp = false;
    /**
     * Set by a successful onLogin; bindVideoViews attaches the renderers only while this is true
     * and detaches them otherwise.
     */
    private boolean loggedIn = false;
    /**
     * Set when the page reports one particular result type; while it is true onBackPressed does
     * nothing, and endCall clears it.
     */
    private boolean backAllowed = false;
    private boolean retryRequested = false;

    private EBZRNRemoteWebView webView;
    /**
     * Built in startTalkSession and stays null if that method returns early or is skipped, in
     * which case setupWebView loads nothing.
     */
    private String talkUrl;
    private LoadingOverlay indicator;

    /**
     * Created in onCreate before any other setup, because configureVideoSdk, bindVideoViews and
     * connectVideoCall all use it.
     */
    private JallanorAVCSDK avcSdk;
    /**
     * Each list holds a single entry, filled by configureVideoSdk and passed to
     * setVideoServerAddress, so configureVideoSdk must run before connectVideoCall.
     */
    private ArrayList<String> serverAddresses;
    private ArrayList<Integer> serverPorts;
    private String custNo;
    /**
     * Written through setLastStatus and setCurrentId, read through getCurrentId, and cleared by a
     * successful onConnect and by onDisconnectByAgent.
     */
    private String lastStatus;

    /**
     * Non-null only when the app was started with a non-empty app name; onDestroy cancels it.
     */
    private Timer keepAliveTimer = null;

    // Accessors used by the listener and task classes
    public static void endCallFor(EBZRNNoneVideoCallActivity activity) {
        activity.endCall();
    }

    public static boolean isBackAllowed(EBZRNNoneVideoCallActivity activity) {
        return activity.backAllowed;
    }

    /**
     * Returns the customer number loaded in startTalkSession, which is null before that method
     * runs or when config had none.
     */
    public static String getCallInfo(EBZRNNoneVideoCallActivity activity) {
        return activity.custNo;
    }

    public static String setLastStatus(EBZRNNoneVideoCallActivity activity, String status) {
        activity.lastStatus = status;
        return status;
    }

    public static EBZRNRemoteWebView getWebView(EBZRNNoneVideoCallActivity activity) {
        return activity.webView;
    }

    public static JallanorAVCSDK getAvcSdk(EBZRNNoneVideoCallActivity activity) {
        return activity.avcSdk;
    }

    public static void resetViews(EBZRNNoneVideoCallActivity activity) {
        activity.showConnectingGuide();
    }

    public static void setLoadingGuideFor(EBZRNNoneVideoCallActivity activity, String msg) {
        activity.setLoadingGuide(msg);
    }

    public static void startCall(EBZRNNoneVideoCallActivity activity, String certSN, String auth) {
        activity.connectVideoCall(certSN, auth);
    }

    public static boolean isLoggedIn(EBZRNNoneVideoCallActivity activity) {
        return activity.loggedIn;
    }

    public static boolean setRemoteHungUp(EBZRNNoneVideoCallActivity activity, boolean value) {
        activity.remoteHungUp = value;
        return value;
    }

    /**
     * Reads the same field that setLastStatus and setCurrentId write.
     */
    public static String getCurrentId(EBZRNNoneVideoCallActivity activity) {
        return activity.lastStatus;
    }

    public static void bindVideoViewsFor(EBZRNNoneVideoCallActivity activity) {
        activity.bindVideoViews();
    }

    /**
     * True only after a successful onConnect, not while a connection attempt is still pending.
     */
    public static boolean isConnecting(EBZRNNoneVideoCallActivity activity) {
        return activity.connected;
    }

    public static boolean setRetryRequested(EBZRNNoneVideoCallActivity activity, boolean value) {
        activity.retryRequested = value;
        return value;
    }

    public static boolean isRetryRequested(EBZRNNoneVideoCallActivity activity) {
        return activity.retryRequested;
    }

    /**
     * isPaused reads retryRequested and isReady reads backAllowed, so both give the same values as
     * isRetryRequested and isBackAllowed.
     */
    public static boolean isPaused(EBZRNNoneVideoCallActivity activity) { return activity.retryRequested; }
    public static boolean isReady(EBZRNNoneVideoCallActivity activity) { return activity.backAllowed; }
    public static void setCurrentId(EBZRNNoneVideoCallActivity activity, String id) { activity.lastStatus = id; }
    public static JallanorAVCSDK getClient(EBZRNNoneVideoCallActivity activity) { return activity.avcSdk; }
    /**
     * Despite its name, this calls bindVideoViews, which detaches both renderers only when
     * loggedIn is false.
     */
    public static void releaseCall(EBZRNNoneVideoCallActivity activity) { activity.bindVideoViews(); }

    /**
     * Puts no extras in the intent; every call parameter is read from the EBZRNConfig singleton
     * instead.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, EBZRNNoneVideoCallActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            avcSdk = new JallanorAVCSDK(getApplicationContext());

            setContentView(R.layout.activity_non_videocall);
            // When every permission is already held, setup happens now; otherwise the system
            // prompt is shown and setupCall runs later from onRequestPermissionsResult.
            if (hasPermissions(new String[]{TextViewWorker.xorDecode(""),
                    IssuedCertContext.decodeXor(""),
                    TextViewWorker.xorDecode("")}, PERMISSION_REQUEST_CODE) == true) {
                setupCall();
            }

            // The close button listener is attached whatever the permission outcome, so the screen
            // can still be left while the prompt is pending.
            findViewById(R.id.imgbtn_close).setOnClickListener(new CancelOnClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Permission Check
     * @param permissions
     * @param requestCode
     * @return permission check result(true, false)
     */
    public boolean hasPermissions(String[] permissions, int requestCode) {
        try {
            // Runtime permissions exist only from API 23; below that the check is skipped and true
            // is returned.
            if (Build.VERSION.SDK_INT >= 23) {
                boolean needRequest = false;
                // Stops at the first permission not granted, but then requests the whole array,
                // including the ones already granted.
                for (String perm : permissions) {
                    if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                        needRequest = true;
                        break;
                    }
                }

                if (needRequest) {
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception during the check also falls through to true, so the caller goes on to set
        // up the call.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Walks permissions and grantResults together as parallel arrays, so permCnt indexes
            // the permission matching each result.
            ArrayList<String> rejectedList = new ArrayList<String>();
            boolean isGranted = true;
            int permCnt = 0;
            // If grantResults is empty the loop never runs and isGranted stays true, so setupCall
            // still runs.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    rejectedList.add(permissions[permCnt]);
                    isGranted = false;
                }
                permCnt++;
            }

            // A single denied permission is enough to show the settings dialog instead of setting
            // up the call.
            if (isGranted) {
                setupCall();
            } else {
                String body = IssuedCertContext.decodeXor("");
                AlertHelper.createDialog(this, getString(R.string.dialog_default_title), body, TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor(""), false, new AppSettingsDialogListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCall() {
        try {

            logMessage(TextViewWorker.xorDecode(""));

            // FLAG_SECURE keeps the window out of screenshots and shows it as secure on non-secure
            // displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

            AudioManager manager = (AudioManager) this.getSystemService(IssuedCertContext.decodeXor(""));
            int maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Sets the music stream to half its maximum, truncated by the int cast: a maximum of
            // 15 gives (int) 7.5 = 7.
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.5), 0);

            // Runs before initViews so that talkUrl is already built when setupWebView loads it.
            if (sessionStarted == false) {
                startTalkSession();
            }

            initViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTalkSession() {
        try {
            logMessage(TextViewWorker.xorDecode("") + EBZRNConfig.getInstance().getCustNo());

            // Clears every call flag and the customer data so that a new session never inherits
            // state from an earlier one.
            remoteHungUp = false;
            loggedIn = false;
            backAllowed = false;
            retryRequested = false;

            connected = false;
            lastStatus = null;
            custNo = null;

            custNo = EBZRNConfig.getInstance().getCustNo();
            String picIndex = EBZRNConfig.getInstance().getNonePicIndex();

            // Shows an error and returns before talkUrl is built when either config value is
            // missing, which leaves the web view blank.
            if (custNo == null || picIndex == null) {
                AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), getString(R.string.unknown_exception_error_message) + IssuedCertContext.decodeXor(""),
                        new NoneVideoCallClickListener2(this));

                return;
            }

            IssuedCertContext.decodeXor("");
            TextViewWorker.xorDecode("");
            IssuedCertContext.decodeXor("");
            TextViewWorker.xorDecode("");
            IssuedCertContext.decodeXor("");
            TextViewWorker.xorDecode("");
            IssuedCertContext.decodeXor("");
            TextViewWorker.xorDecode("");
            IssuedCertContext.decodeXor("");

            String startByAppName = EBZRNConfig.getInstance().getStartByAppName();
            String startByAppNameParam = "";
            // Only two fixed app names map to a parameter value; any other name, including null,
            // leaves the parameter empty.
            if (TextViewWorker.xorDecode("").equals(startByAppName)) {
                startByAppNameParam = IssuedCertContext.decodeXor("");
            } else if (TextViewWorker.xorDecode("").equals(startByAppName)) {
                startByAppNameParam = IssuedCertContext.decodeXor("");
            }

            talkUrl = EBZRNConfig.getInstance().getTalkServerURL();
            // Appends each query value through URLEncoder.encode; if any encode call throws, such
            // as for a null transaction code, the catch is reached and talkUrl keeps only the base
            // server URL assigned above.
            talkUrl += TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode(startByAppNameParam, TextViewWorker.xorDecode(""))

                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode(custNo, TextViewWorker.xorDecode(""))
                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode("", TextViewWorker.xorDecode(""))
                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode(EBZRNConfig.getInstance().getNoneTrnsCd(), TextViewWorker.xorDecode(""))
                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode("", TextViewWorker.xorDecode(""))
                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode(picIndex, TextViewWorker.xorDecode(""))
                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode("", TextViewWorker.xorDecode(""))

                    + IssuedCertContext.decodeXor("") + TextViewWorker.xorDecode("") + IssuedCertContext.decodeXor("")
                    + URLEncoder.encode(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor(""));

            LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + talkUrl);

            // The keep-alive task is scheduled only for a non-empty app name; 300000 ms is five
            // minutes.
            if (startByAppName != null && startByAppName.length() > 0) {
                startByAppName = TextViewWorker.xorDecode("");

                // Timer runs its task on its own background thread, not the UI thread, until
                // onDestroy cancels it.
                keepAliveTimer = new Timer();
                /* 300초 후부터 300초마다 반복 실행 */
                keepAliveTimer.schedule(new BroadcastTimerTask(this), 300000, 300000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try {
            // Created first so that setupWebView can hand the overlay to the web view.
            indicator = new LoadingOverlay(this);

            if (sessionStarted == false) {
                setupWebView();
            }
            // Right after startTalkSession has reset loggedIn, this call detaches both renderers
            // instead of attaching them.
            bindVideoViews();
            // Fills the server address and port lists that connectVideoCall later passes to the
            // SDK.
            configureVideoSdk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupWebView() {
        try {
            logMessage(TextViewWorker.xorDecode(""));

            webView = findViewById(R.id.wv_talk);
            // Registers the page bridge with this activity as its ResultCallback, so the page's
            // results arrive in the onResult methods.
            webView.addJavascriptInterface2(new EBZRNRemoteWebInterface(webView), IssuedCertContext.decodeXor(""), this);

            // Makes the web view draw with a software layer instead of a hardware layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            if (indicator != null) {
                webView.setIndicator(indicator);
            }
            // talkUrl is null when startTalkSession returned early on missing config.
            if (talkUrl != null) {
                webView.loadUrl(talkUrl);
            }
            webView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindVideoViews() { // Client 는 Local View 이며, Agent 는 Remote View 이다.
        try {
            logMessage(IssuedCertContext.decodeXor(""));

            PortSIPVideoRenderer fl_local_video = findViewById(R.id.fl_local_video);
            PortSIPVideoRenderer fl_remote_video = findViewById(R.id.fl_remote_video);

            // Before login succeeds, or after a failure clears loggedIn, both views are detached
            // and nothing is attached.
            if (loggedIn == false) {
                avcSdk.clearClientVideoView();
                avcSdk.clearAgentVideoView();

                return;
            }

            if (avcSdk != null) {
                avcSdk.setClientVideoView(fl_local_video);
                avcSdk.setAgentVideoView(fl_remote_video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureVideoSdk() {
        try {
            logMessage(IssuedCertContext.decodeXor(""));

            // Routes all SDK events, such as onLogin, onConnect and onDisconnect, to this
            // activity.
            avcSdk.setJallanorAVCEvent(this);

            // Builds new lists on each call, so calling this again replaces the server entries
            // instead of adding to them.
            serverAddresses = new ArrayList<String>();
            serverAddresses.add(EBZRNConfig.getInstance().getVideoSIPServerURL());

            serverPorts = new ArrayList<Integer>();
            serverPorts.add(EBZRNConfig.getInstance().getVideoSIPServerPort());

            avcSdk.setDebugMode(false);
            // Shows the local preview mirrored.
            avcSdk.setMirrorLocalVideo(true);

            LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + EBZRNConfig.getInstance().getVideoSIPServerURL());
            LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + EBZRNConfig.getInstance().getVideoSIPServerPort());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectVideoCall(String certSN, String auth) {
        try {
            logMessage(IssuedCertContext.decodeXor("") + certSN + TextViewWorker.xorDecode("") + auth);

            // Runs only while not connected; calling it again once connected does nothing and
            // leaves retryCount unchanged.
            if (connected == false) {
                // Missing credentials show a dialog and return before connectAVC, so retryCount is
                // not incremented.
                if (certSN == null || auth == null) {
                    AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), getString(R.string.unknown_exception_error_message) + IssuedCertContext.decodeXor(""),
                            new NoneVideoCallClickListener(this));

                    return;
                }

                // Transport, bitrate, frame rate and resolution are passed as the raw numbers the
                // SDK defines for them.
                avcSdk.setTransport(0);
                avcSdk.setVideoBitrate(600);
                avcSdk.setVideoFramerate(24);
                avcSdk.setVideoResolution(3);

                avcSdk.setVideoServerAddress(serverAddresses, serverPorts);
                // The certificate serial becomes the client id, and the auth value is passed to
                // connectAVC below.
                avcSdk.setClientId(certSN, "", "");
                avcSdk.addExtensionHeader(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode(""));
                // The outcome comes back through the SDK event callbacks below, which read
                // retryCount to choose their message.
                avcSdk.connectAVC(auth, 1);

                // Counted only after connectAVC returns: the third failed attempt leaves
                // retryCount at 3, so the callbacks pick the retry-failed text and
                // showConnectError shows the exit dialog.
                retryCount++;
                Toast.makeText(this, getString(R.string.video_request_connect_message), Toast.LENGTH_SHORT).show();
                LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConnectingGuide() {
        try {
            TextView tv_video_loading_guide = findViewById(R.id.tv_video_loading_guide);
            tv_video_loading_guide.setText(getString(R.string.video_connecting_guide_message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLoadingGuide(String msg) {
        try {
            TextView tv_video_loading_guide = findViewById(R.id.tv_video_loading_guide);
            if (tv_video_loading_guide != null) {
                tv_video_loading_guide.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConnectError(String msg) {
        try {
            // Flags are cleared before logout so that the bindVideoViews call below detaches both
            // renderers.
            connected = false;
            loggedIn = false;

            if (avcSdk != null) {
                avcSdk.logout();
            }
            // retryCount 1 or 2 shows the retry dialog and exactly 3 shows the exit dialog; 0 also
            // gets a retry dialog, and a value above 3 gets no dialog.
            if (retryCount < 3) {
                AlertHelper.createDialog(this, getString(R.string.dialog_default_title), msg, IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode(""), false, new NoneVideoCallRetryListener(this));
            } else if (retryCount == 3) {
                AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), msg, new VideoCallExitListener(this));
            }

            bindVideoViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endCall() {
        try {
            // RESULT_OK only when the remote side hung up and no retry is pending; every other
            // path logs out with RESULT_CANCELED.
            if (remoteHungUp == true && retryRequested == false) {
                avcSdk.logout();
                setResult(Activity.RESULT_OK);
                LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + String.valueOf(Activity.RESULT_OK) + TextViewWorker.xorDecode(""));
            } else {
                avcSdk.logout();
                setResult(Activity.RESULT_CANCELED);
                LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode("") + String.valueOf(Activity.RESULT_CANCELED) + IssuedCertContext.decodeXor(""));
            }

            if (webView != null) {
                // Loads a page into the web view before it is torn down, and clears backAllowed at
                // the same time.
                webView.loadPage(TextViewWorker.xorDecode(""));
                backAllowed = false;
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the timer first so that no keep-alive task runs after teardown.
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
        try {
            if (avcSdk != null) {
                // Logs out again even when endCall has already done so.
                avcSdk.logout();
            }
            if (webView != null) {
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.stopLoading();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setResult(Activity.RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void onLogin(int resultCode) {
        try {
            logMessage(TextViewWorker.xorDecode(""));
            LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode("") + String.valueOf(resultCode));
            // Any nonzero code is a login failure. Because the ternary binds more loosely than +,
            // the code is appended only to the normal failure text, never to the retry-failed text
            // shown at retryCount 3.
            if (resultCode != 0) {
                setLoadingGuide("");
                showConnectError(retryCount == 3 ? getString(R.string.video_retry_connect_fail_message) : getString(R.string.video_connect_fail_message) + IssuedCertContext.decodeXor("") + resultCode + TextViewWorker.xorDecode(""));
            } else {
                // loggedIn must be set before bindVideoViews, or that call would detach the
                // renderers instead of attaching them.
                loggedIn = true;
                bindVideoViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnect(int resultCode) {
        try {
            logMessage(IssuedCertContext.decodeXor(""));
            LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + String.valueOf(resultCode));
            // 0 means success: resetting retryCount gives later failures a fresh set of three
            // attempts.
            if (resultCode == 0) {
                connected = true;

                retryCount = 0;
                lastStatus = null;

                // 연결완료
                setLoadingGuide("");
            } else {
                setLoadingGuide("");
                showConnectError(retryCount == 3 ? getString(R.string.video_retry_connect_fail_message) : getString(R.string.video_connect_fail_message) + TextViewWorker.xorDecode("") + resultCode + IssuedCertContext.decodeXor(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectFail(int resultCode) {
        try {
            logMessage(TextViewWorker.xorDecode(""));
            LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode("") + String.valueOf(resultCode));

            setLoadingGuide("");
            // Every connect failure takes the error path, with the same message rule as onLogin.
            showConnectError(retryCount == 3 ? getString(R.string.video_retry_connect_fail_message) : getString(R.string.video_connect_fail_message) + IssuedCertContext.decodeXor("") + resultCode + TextViewWorker.xorDecode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogout(int resultCode) {
        try {
            logMessage(TextViewWorker.xorDecode(""));
            LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode("") + String.valueOf(resultCode));

            // Only clears the flags; no dialog is shown and the views are not rebound here.
            connected = false;
            loggedIn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect(int resultCode) {
        try {
            logMessage(IssuedCertContext.decodeXor(""));
            LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + String.valueOf(resultCode));

            // 연결 종료
            setLoadingGuide("");
            // Codes -100, -101 and -102 and any other nonzero code all get the same message; a 0
            // code only clears the guide text.
            if (resultCode == -100 || resultCode == -101 || resultCode == -102) {
                showConnectError(retryCount == 3 ? getString(R.string.video_retry_connect_fail_message) : getString(R.string.video_disconnect_message) + TextViewWorker.xorDecode("") + resultCode + IssuedCertContext.decodeXor(""));
            } else if (resultCode != 0) {
                showConnectError(retryCount == 3 ? getString(R.string.video_retry_connect_fail_message) : getString(R.string.video_disconnect_message) + TextViewWorker.xorDecode("") + resultCode + IssuedCertContext.decodeXor(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecvMessage(String content) {
        try {
            // Incoming messages are only logged.
            logMessage(IssuedCertContext.decodeXor("") + content);
            LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor("") + content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnectByAgent(int resultCode) {
        try {
            logMessage(TextViewWorker.xorDecode(""));
            LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode("") + String.valueOf(resultCode));

            // Clears the session state as on logout. The activity stays open and shows the
            // reconnecting guide instead of finishing.
            lastStatus = null;
            connected = false;
            loggedIn = false;

            if (avcSdk != null) {
                // RESULT_OK is set before logout, and only when the SDK object exists.
                setResult(Activity.RESULT_OK);

                avcSdk.logout();
            }

            TextView tv_video_loading_guide = findViewById(R.id.tv_video_loading_guide);
            tv_video_loading_guide.setText(getString(R.string.video_reconnecting_guide_message));

            // loggedIn is false by now, so this detaches both renderers.
            bindVideoViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen sharing, remote control, view and ringing events are received but ignored.
     */
    @Override
    public void onRecvStartScreenShare(String startType) {
    }

    @Override
    public void onRecvStopScreenShare() {
    }

    @Override
    public void onRecvStartRemoteHost(String hostName) {

    }

    @Override
    public void onRecvStartRemote(String serviceClass) {
        try {
            logMessage(TextViewWorker.xorDecode(""));
            LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoViewCommand(int isFullView) {

    }

    @Override
    public void onBackPressed() {
        try {
            // Acts only while backAllowed is false; once it is true, back presses are ignored.
            // super is never called, so the default finish never happens here.
            if (backAllowed == false) {
                // 뒤로가기
                LogUtil2.logDebug(TextViewWorker.xorDecode(""), IssuedCertContext.decodeXor(""));

                endCall();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAgentId(int code, String content) {

    }

    @Override
    public void onResult(String data) {
        try {
            // Null, empty or whitespace-only results are ignored; any other text is shown in a
            // dialog.
            if (data != null && !"".equals(data.trim())) {
                AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), data, new NoneVideoCallDialogClickListener(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(Object data) {
        try {
            // Assumes a JSONObject; any other type throws ClassCastException, which lands in the
            // catch and is only printed.
            JSONObject json = (JSONObject) data;
            LogUtil2.logDebug(IssuedCertContext.decodeXor(""), TextViewWorker.xorDecode("") + json.toString());

            if (json.has(IssuedCertContext.decodeXor(""))) {
                String type = json.getString(TextViewWorker.xorDecode(""));
                if (IssuedCertContext.decodeXor("").equals(type)) {
                    // Each handler goes through runOnUiThread, which runs at once when already on
                    // the UI thread and otherwise posts to it; a missing or unmatched type does
                    // nothing.
                    runOnUiThread(new NoneVideoCallTask(this));
                } else if (TextViewWorker.xorDecode("").equals(type)) {
                    runOnUiThread(new PushMessageTask(this, json));
                } else if (IssuedCertContext.decodeXor("").equals(type)) {
                    // backAllowed is set before the runnable is posted, so onBackPressed already
                    // ignores back presses before that runnable runs.
                    backAllowed = true;
                    runOnUiThread(new PhoneStateRunnable(this));
                } else if (TextViewWorker.xorDecode("").equals(type)) {
                    runOnUiThread(new NoneVideoCallFinishRunnable(this));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logMessage(String message) {
        // Uses the simple class name as the log tag.
        CommonUtils.logDebug(getClass().getSimpleName(), message);
    }

    @Override
    public void onInviteRinging(int arg0) {

    }

    @Override
    public void onLocalDisplayConnect(int code) {
    }
}
