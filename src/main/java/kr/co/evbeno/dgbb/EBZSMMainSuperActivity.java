/*
 * Hosts the app's hybrid screen as a Cordova activity. onCreate may start a rooting check on its
 * own thread, then sets up the WebView's user agent, JavaScript bridge, cookie flushing and
 * file-access settings. Plugins that launch activities are stored in activityResultCallback and
 * get their results on a thread pool, while permission request codes are mapped to talk, location
 * and page actions. Rooting results go through rootingHandler to alert dialogs, and the static
 * rooted flag stops later checks once set. The secure keypad is created on the first resume and
 * closed by the back key.
 */
package kr.co.evbeno.dgbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;
import kr.co.melnezo.app.BackKeyListener;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.MainActivityHandler;
import kr.co.melnezo.app.MainLooperThread;
import kr.co.melnezo.app.ActivityResultRunnable;
import kr.co.melnezo.app.XorTextUtil;
import kr.co.melnezo.app.FileDownloadListener;
import kr.co.melnezo.app.KeyboardLayoutListener;
import kr.co.melnezo.app.RootingExitClickListener;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.PermissionRequestRunnable;
import kr.co.melnezo.app.AppExitClickListener;
import kr.co.melnezo.app.MainExitClickListener;
import kr.co.melnezo.app.JsonMessageHandler;
import kr.co.melnezo.app.LocationResultHandler;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.LocationTracker;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CordovaInterface itself, so plugins asking for an activity or context receive this
 * instance.
 */
public class EBZSMMainSuperActivity extends CordovaActivity implements CordovaInterface {
    private static final String TAG = "";
    private Context mContext;
    public boolean mIsKeyboardUp;

    /** WebView */
    public WebView mWebView;

    /** 원격웹뷰 Height 사이즈 */
    public int mRemoteWebViewHeightSize;

    /** View */
    public View mainContainer;

    private InputMethodManager inputMethodManager;

    /**
     * Single slot for the plugin that last started an activity for a result or registered through
     * setActivityResultCallback; a second launch before the first result arrives replaces the
     * earlier plugin.
     */
    public CordovaPlugin activityResultCallback = null;

    /**
     * Request codes passed to checkPermission; onRequestPermissionsResult matches them to decide
     * what runs once every permission is granted.
     */
    public static final int PERMISSION_GET_GEO_LOCATION = 10100;
    public static final int PERMISSION_CHECK_LOC_AUTH   = 10101;

    public static final int PERMISSION_TALK_OPEN_FILE   = 10007;

    /** 부모 JSONObject 객체 */
    public JSONObject androidInterFaceParam;

    /** 암호화 Keypad */
    public EBZSMTransKeyPad ebzsmTransKeyPad;

    private long firstLoadingTime=0;

    /**
     * Static, so it outlives this activity instance; once showRootingMessage sets it for an
     * unlisted level, later onCreate calls skip starting the rooting check thread.
     */
    public static boolean rooted = false;
    public MainActivityHandler rootingHandler = null;

    public LoadingOverlay mLoadingBar;

    /**
     * Two-slot buffer filled by CommonUtil.c in checkRooting; slot 0 is read by showRootingMessage
     * for level 4, so checkRooting must have run first.
     */
    private String[]mRootingMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The check thread starts only when no earlier result marked the device rooted and the
        // intro flag asks for a check; an exception while starting it is printed and the screen
        // still loads.
        if(!rooted && EBZSMIntro.isCheckRooting) {

            try {
                MainLooperThread thread = new MainLooperThread(this);
                thread.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // init creates appView, so mWebView can only be taken from it after this call.
        super.init();

        mWebView = (WebView) appView.getView();
        mContext = this;
        // Static context used by the device-check singleton; it points at this activity until
        // another one replaces it.
        DeviceCheckManager.appContext = this;

        // Prevent main activity screen loading animation
        overridePendingTransition(0, 0);

        DeviceCheckManager.getInstance().flagA = false;

        inputMethodManager = (InputMethodManager)getSystemService(LoadingOverlay.decodeString(""));

        // Sync cookies
        if (Build.VERSION.SDK_INT < 21) {
            // Before API 21 cookies go through CookieSyncManager, which must be created before
            // getInstance works; newer versions flush CookieManager directly.
            CookieSyncManager.createInstance(mContext);
            CookieSyncManager.getInstance().sync();
        }
        else {
            CookieManager.getInstance().flush();
        }
        appView.clearHistory();

        mWebView = (WebView)appView.getView();
        mWebView.setOnKeyListener(new BackKeyListener(this));

        WebSettings webSettings = mWebView.getSettings();
        String userAgent = DeviceCheckManager.getInstance().getDeviceInfo(mContext);
        // The result is the device info, a decoded separator and the WebView default user agent,
        // in that order, so the web side reads the device info ahead of the standard string.
        String custom = userAgent + NotiBankData.decodeXorString("") + webSettings.getUserAgentString();
        webSettings.setUserAgentString(custom);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        //하이브리드웹 용 설정
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setTextZoom(100);

        // Exposes AndroidInterface to page JavaScript under a decoded name; only its
        // @JavascriptInterface methods are callable from the page.
        mWebView.addJavascriptInterface(new AndroidInterface(), LoadingOverlay.decodeString(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is switched on or off by
            // DeviceCheckManager.isInitialized().
            WebView.setWebContentsDebuggingEnabled(DeviceCheckManager.isInitialized());
        }

        // On Jelly Bean and later, file URLs and file access are turned off, so pages cannot read
        // local files through this WebView.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        mWebView.clearFormData();
        mWebView.requestFocus();

        mWebView.setDownloadListener(new FileDownloadListener(this));
        mainContainer = findViewById(android.R.id.content);
        KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this);
        // The listener runs on every layout pass of the content view, which is how keyboard
        // visibility changes reach this activity.
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        // The log shows the callback held before it is replaced on the next line.
        Log.v(NotiBankData.decodeXorString(""), LoadingOverlay.decodeString("") + requestCode + NotiBankData.decodeXorString("") + activityResultCallback);
        activityResultCallback = command;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        Log.v(NotiBankData.decodeXorString(""), LoadingOverlay.decodeString("") + plugin);
        activityResultCallback = plugin;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.v(LoadingOverlay.decodeString(""), NotiBankData.decodeXorString("") + requestCode + LoadingOverlay.decodeString("") + activityResultCallback);

        // Copied to a local so the null check and the dispatch use the same plugin even if the
        // field changes meanwhile.
        CordovaPlugin callback = activityResultCallback;
        if(callback != null) {
            // The result is handed to the stored plugin off the main thread.
            ActivityResultRunnable activityResultRunnable = new ActivityResultRunnable(this, callback, requestCode, resultCode, intent);
            getThreadPool().execute(activityResultRunnable);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the main thread's context class loader to this class's loader before the keypad is
        // initialised.
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        // Creates the keypad only on the first resume; on later resumes initSecureKeyPad returns
        // at once.
        initSecureKeyPad();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    @Override
    public void onStop() {
        try
        {
            // Any exception from these steps, including while hiding the keyboard, ends the method
            // and is printed, so appView.handleStop runs only when the earlier steps succeed.
            super.onStop();
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if( appView == null ) return;
            appView.handleStop();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // appView is released before the superclass tears down the activity.
        appView.handleDestroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no call to super, the back key never finishes the activity here; it only closes the
        // secure keypad when it is showing.
        try {
            // 키패드가 보이는 경우
            if(ebzsmTransKeyPad != null && ebzsmTransKeyPad.isKeypadShown()){
                ebzsmTransKeyPad.dismissKeypad();
            }
        } catch(Exception e) {



        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // When id differs from the first decoded value but equals the second, the page history is
        // cleared; in every case the message then goes on to the superclass.
        if(!NotiBankData.decodeXorString("").equals(id)){
            if(LoadingOverlay.decodeString("").equals(id))
                appView.clearHistory();
        }

        return super.onMessage(id, data);
    }

    @Override
    public ExecutorService getThreadPool() {
        // Each call builds a new cached pool, so every activity result dispatch gets its own
        // executor.
        return Executors.newCachedThreadPool();
    }

    /**
     * Methods called from page JavaScript; the WebView invokes them on its bridge thread, not the
     * UI thread.
     */
    public class AndroidInterface {
        public final EBZSMMainSuperActivity activity = EBZSMMainSuperActivity.this;
        /**
         * Both fields refer to the enclosing activity, for the helper runnables built with this
         * interface.
         */
        public final EBZSMMainSuperActivity outer = EBZSMMainSuperActivity.this;

        @JavascriptInterface
        public void iWebAction(String parameter)
        {
            Logger2.log(TAG , XorTextUtil.xorTransform("") + parameter);
            // The Handler binds to the looper of the calling thread, so JsonMessageHandler handles
            // the parameter later, after this call has returned to JavaScript.
            Handler handler = new Handler();
            handler.post(new JsonMessageHandler(this, parameter));
        }

        @JavascriptInterface
        public void callCustConsult(String arg0)
        {

        }

        @JavascriptInterface
        public void chatBanner(String arg0)
        {

        }


        @JavascriptInterface
        public void goBBankApp()
        {
            // Opening the banking app is delegated to the device-check singleton with this
            // activity.
            DeviceCheckManager.getInstance().openBankingApp(getActivity());
        }

        @JavascriptInterface
        public void goImBankApp()
        {

        }

        @JavascriptInterface
        public void goDgbPushApp()
        {

        }


        @JavascriptInterface
        public void goNoneNcnApp()
        {

        }




        @JavascriptInterface
        public void chkLocAuth() {
            try
            {
                // The permission request is moved to the UI thread because this method is called
                // from the JavaScript bridge thread.
                getActivity().runOnUiThread(new PermissionRequestRunnable(this));
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }


    }

    /**
     * Secure keypad init
     */
    private void initSecureKeyPad() {
        // Keeps a single keypad per activity; later resumes return here.
        if(ebzsmTransKeyPad!=null) return;
        ebzsmTransKeyPad = new EBZSMTransKeyPad(this);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT
        );
        // The keypad fills the content frame, layered above the views already in it.
        FrameLayout mLayout = (FrameLayout) findViewById(android.R.id.content);
        ebzsmTransKeyPad.setId(R.id.ebzMnTransKeyPad);
        mLayout.addView(ebzsmTransKeyPad, mLayoutParams);

        // initKeypad runs only after the view is attached and has its id.
        ebzsmTransKeyPad.initKeypad();

    }

    /**
     * Checks the rooting state through mVaccine and passes the result to rootingHandler.
     */
    public void checkRooting(){
        try {
            mRootingMessage = new String[2];
            // CommonUtil.c fills mRootingMessage and returns a response string; each branch below
            // maps that string to a message code for rootingHandler.
            String responseType = CommonUtil.c(this, true, mRootingMessage);
            if(NotiBankData.decodeXorString("").equals(responseType)
                    || LoadingOverlay.decodeString("").equals(responseType)){
                rootingHandler.sendEmptyMessage(1);
            } else if(NotiBankData.decodeXorString("").equals(responseType)){
                rootingHandler.sendEmptyMessage(6);
            } else if(responseType.equals(LoadingOverlay.decodeString(""))
                    ||responseType.equals(NotiBankData.decodeXorString(""))){

                // For these two responses no message is sent; the result only goes to the log and
                // a short toast.
                Logger2.log(LoadingOverlay.decodeString(""), NotiBankData.decodeXorString(""));
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_SHORT).show();

            } else if(NotiBankData.decodeXorString("").equals(responseType)){
                rootingHandler.sendEmptyMessage(4);
            } else{
                // Any other response is read as a numeric code; a non-numeric one throws
                // NumberFormatException, which the catch below prints, so no message is sent.
                rootingHandler.sendEmptyMessage(Integer.parseInt(responseType));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows the alert for the given rooting check result; any other result sets rooted.
     */
    public final void showRootingMessage(int rootingLevel) {
        // Levels 1 and 2 share one alert and exit listener, while 4 and 6 each have their own. Any
        // other level, for example 3, shows nothing and sets the static rooted flag.
        switch (rootingLevel) {
            default:
                rooted = true;
                break;
            case 1:
            case 2:
                AlertHelper.showTitledMessageWithButton(this, NotiBankData.decodeXorString(""), LoadingOverlay.decodeString(""),
                        new RootingExitClickListener(this));
                break;
            case 4:
                // Appends a decoded suffix to the detail text that checkRooting stored in slot 0.
                AlertHelper.showTitledMessageWithButton(this, NotiBankData.decodeXorString(""), mRootingMessage[0] + LoadingOverlay.decodeString(""),
                        new AppExitClickListener(this));
                break;

            case 6:
                AlertHelper.showTitledMessageWithButton(this, NotiBankData.decodeXorString(""), LoadingOverlay.decodeString(""),
                        new MainExitClickListener(this));
                break;
        }
    }


    /**
     * Android 6.0 권한 획득
     *
     * @param permissions : 권한 목록
     * @param requestCode : 권한 획득 통과 후 작업 수행을 위한 단말 권한 요청 코드
     *
     */
    public boolean checkPermission(String[] permissions, int requestCode, CordovaPlugin command, CallbackContext callbackContext) {

        // Below API 23 there are no runtime permissions, so the method reports success at once.
        try {
            // Android 6 미만의 버전은 Runtime 권한 문제가 없기때문에 return true;
            if(Build.VERSION.SDK_INT < 23) return true;

            boolean isDenied = false;
            // One missing permission is enough. For [A granted, B denied] the loop stops at B,
            // both A and B are requested with the same requestCode, and false tells the caller to
            // wait for onRequestPermissionsResult.
            for(String permission : permissions) {
                if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    isDenied = true;
                    break;
                }
            }
            if(isDenied) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception during the check is printed, and the method then reports the permissions as
        // granted.
        return true;
    }

    /**
     * Android 6.0 권한 획득 - Callback
     *
     * @param requestCode : 권한 요청시 지정한 코드
     * @param permissions : 권한 목록
     * @param grantResults : 권한 획득 결과
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        try {

            String isDeniedPermission = "";
            boolean isDenied = false;

            // If any result is denied, the first requested permission is recorded, not the denied
            // one: for [A, B] with results [granted, denied], A picks the toast. An empty
            // grantResults array counts as all granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isDeniedPermission = permissions[0];
                    isDenied = true;
                    break;
                }
            }

            if(!isDenied) {

                // With everything granted, the request code picks the follow-up action; codes this
                // class does not handle go to the superclass.
                if(requestCode == PERMISSION_TALK_OPEN_FILE) {
                    EBZSMTalkLayout.getInstance(this).loadRoomInfo();
                    return;
                } else if(requestCode == PERMISSION_GET_GEO_LOCATION) {

                    try {
                        // Reads androidInterFaceParam, which must already hold the location
                        // request's parameters when the grant arrives.
                        getGeoLocation(androidInterFaceParam);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    return;
                } else if(requestCode == PERMISSION_CHECK_LOC_AUTH) {

                    if( mWebView != null ) {
                        // Loads a decoded URL into the page once location permission is granted.
                        mWebView.loadUrl(LoadingOverlay.decodeString(""));
                    }

                    return;
                }

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }

            // The recorded permission name is compared with decoded values to choose a long toast;
            // a name that matches none shows nothing.
            if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            } else if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            } else if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            } else if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            } else if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            } else if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            } else if(NotiBankData.decodeXorString("").equals(isDeniedPermission)) {
                Toast.makeText(this, LoadingOverlay.decodeString(""), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 위치 정보 조회.
     *
     * @param json
     * @throws JSONException
     */
    public void getGeoLocation(JSONObject json) throws JSONException {

        try {
            // Both keys must be present; otherwise no tracker is created and nothing is reported.
            if( json.has(NotiBankData.decodeXorString("")) && json.has(LoadingOverlay.decodeString(""))) {
                String userId 	= json.getString(NotiBankData.decodeXorString(""));
                String date   	= json.getString(LoadingOverlay.decodeString(""));

                // The tracker is not kept here; it reports through LocationResultHandler with the
                // user id and date read above.
                new LocationTracker(this.getActivity(), new LocationResultHandler(this, userId, date));
            }
        } catch( JSONException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Indicator 표출
     */
    public void showIndicator() {

        // mLoadingBar is not created in this class, so both indicator methods do nothing until it
        // is assigned.
        if( mLoadingBar == null ) return;

        mLoadingBar.show();
    }

    /**
     * Indicator 감춤
     */
    public void hideIndicator() {

        if( mLoadingBar == null ) return;

        mLoadingBar.hide();
    }

    public CordovaWebView getCordovaWebView() {
        return super.appView;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Permission requests made through CordovaInterface are ignored, and hasPermission reports
     * every permission as missing; permission work here goes through checkPermission instead.
     */
    @Override
    public void requestPermissions(CordovaPlugin plugin, int i, String[] strings) {

    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int i, String s) {

    }

    @Override
    public boolean hasPermission(String s) {
        return false;
    }
}
