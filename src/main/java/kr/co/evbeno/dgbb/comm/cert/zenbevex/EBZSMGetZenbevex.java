/*
 * Hosts a Cordova web view inside an AppCompat activity that another app starts for a result.
 * onCreate builds the Cordova interface and reads config.xml preferences and plugin entries. When
 * a calling activity exists, onCreate hands the caller check to PackageSignatureChecker with a
 * SignResultCallback holding this activity; otherwise it shows a failure message. The web view is
 * only created in configureAndLoad, so each lifecycle method checks webView for null before
 * forwarding start, resume, stop or destroy to it. Plugin messages reach onMessage, which either
 * routes three JSON values to handleServerResponse or finishes the activity.
 */
package kr.co.evbeno.dgbb.comm.cert.zenbevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.StringCodec;
import kr.co.melnezo.app.SignResultCallback;
import kr.co.melnezo.app.DialogHelper;
import kr.co.melnezo.app.PackageSignatureChecker;
import kr.co.melnezo.app.ActivityResultRunnable2;
import kr.co.melnezo.app.HideViewTask;
import kr.co.melnezo.app.ZenbevexCordovaInterface;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.ZenbevexPageRunnable;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;

public class EBZSMGetZenbevex extends AppCompatActivity implements CordovaInterface{

    private static final String logTag = StringCodec.decode("");

    /**
     * Filled by loadConfig from config.xml, with the launching intent's extras laid over it; stays
     * null if parsing throws first.
     */
    public CordovaPreferences preferences;
    public String launchUrl;

    public CordovaInterfaceImpl cordovaInterface;
    public ArrayList<PluginEntry> pluginEntries;
    public CordovaWebView webView;
    /**
     * Plugin that receives the next onActivityResult. Each setActivityResultCallback or
     * startActivityForResult call replaces it, and nothing here clears it.
     */
    public CordovaPlugin activityResultCallback = null;
    /**
     * Passed to handleResume on every resume; starts true and is re-read from preferences in
     * configureAndLoad just before a page loads.
     */
    public boolean backgroundAllowed = true;

    private LinearLayout webContainer;

    /**
     * Used by onStop to hide the soft keyboard from whichever view holds focus.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.zenbevex_get);

            cordovaInterface = makeCordovaInterface();
            inputMethodManager = (InputMethodManager)getActivity().getSystemService(CheckRegisteredStatusResponseContext.decode(""));

            //config.xml 파일 읽어 오기
            loadConfig();

            // Must be found before attachWebViewToWindow runs, which adds the web view into this
            // container.
            webContainer = (LinearLayout)findViewById(R.id.ll_remote_web);

            // getCallingActivity is non-null only when the activity was launched with
            // startActivityForResult, so a plain startActivity launch ends in the failure message.
            if (getCallingActivity() == null) {
                DialogHelper.showMessage(this, getString(R.string.message_fail_get_caller), true);
            } else {
                String callerPackage = getCallingPackage();
                Intent inputIntent = getIntent();
                handleCallerIntent(callerPackage, inputIntent);
            }
        } catch (Exception e){
            Log.e(StringCodec.decode(""), e.toString());
        }
    }

    /**
     * The caller check runs through PackageSignatureChecker against DialogHelper's application
     * list source, and its outcome is delivered to the SignResultCallback built around this
     * activity.
     */
    private void handleCallerIntent(String callerPackage, Intent intent) {
        PackageSignatureChecker.fetchApplicationList(getApplicationContext(), DialogHelper.appListSource, new SignResultCallback(this));
    }

    public String getLabel() {
        return CheckRegisteredStatusResponseContext.decode("");
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates a new cached pool on every call rather than reusing one.
     */
    @Override
    public ExecutorService getThreadPool() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Forwards the result to the registered plugin on a pool thread through
     * ActivityResultRunnable2, and only when a plugin has been registered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        CordovaPlugin callback = this.activityResultCallback;

        if ( callback != null) {
            getThreadPool().execute(new ActivityResultRunnable2(this, callback, requestCode, resultCode, intent));
        }
    }

    @Override
    public void onStart(){
        try {
            super.onStart();
            if (this.webView == null) {
                return;
            }
            this.webView.handleStart();
        } catch (Exception e) {
            Log.e(StringCodec.decode(""), e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try  {
            if (this.webView == null) {
                return;
            }
            // Gives the window focus back before the web view resumes, so key input reaches the
            // page again.
            getActivity().getWindow().getDecorView().requestFocus();
            this.webView.handleResume(this.backgroundAllowed);
        } catch (Exception e){
            Logger2.log(StringCodec.decode(""), CheckRegisteredStatusResponseContext.decode("") + e.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try{

            View focused = getActivity().getCurrentFocus();
            if (focused != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
                // explicitly stays up.
                inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 2);
            }

            if (this.webView == null) {
                return;
            }
            this.webView.handleStop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy so its plugins still see a live
        // activity.
        try {
            if (this.webView != null) {
                this.webView.handleDestroy();
            }
        } catch (Exception e){
            Log.e(StringCodec.decode(""), e.toString());
        }
        super.onDestroy();
    }

    /**
     * Order matters: create the view, put it in the container, init it once with the config's
     * plugins and preferences, then call onCordovaInit, which needs the plugin manager that init
     * sets up.
     */
    private void initWebView(){

        try{
            this.webView = makeWebView();

            //웹뷰를 컨테이너에 넣는다
            attachWebViewToWindow();

            if (!this.webView.isInitialized()) {
                this.webView.init(this.cordovaInterface, this.pluginEntries, this.preferences);
            }
            this.cordovaInterface.onCordovaInit(this.webView.getPluginManager());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Intent extras override config.xml preferences of the same name. If parsing throws,
     * preferences, launchUrl and pluginEntries stay null.
     */
    private void loadConfig() {
        try{
            ConfigXmlParser parser = new ConfigXmlParser();
            parser.parse(getActivity());
            this.preferences = parser.getPreferences();
            preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
            this.launchUrl = parser.getLaunchUrl();
            this.pluginEntries = parser.getPluginEntries();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void attachWebViewToWindow(){
        try{
            // -1 is MATCH_PARENT, so the view fills the container in both directions.
            this.webView.getView().setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

            // Clearing first keeps only one web view in the container if this runs again.
            webContainer.removeAllViews();
            webContainer.addView(this.webView.getView());
            this.webView.getView().requestFocusFromTouch();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(makeWebViewEngine());
    }

    private CordovaWebViewEngine makeWebViewEngine() {
        return CordovaWebViewImpl.createEngine(getActivity(), preferences);
    }

    private CordovaInterfaceImpl makeCordovaInterface(){
        return new ZenbevexCordovaInterface(this, getActivity());
    }

    /**
     * Reports every permission as not granted, and the two request methods below do nothing.
     */
    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    /**
     * Compares the message id with two decoded names. The first reads an int and two strings from
     * the JSON data and passes them to handleServerResponse in that order, so the second value
     * lands in mainPageId and the third in backSeq. The second name finishes the activity. The
     * result is always null.
     */
    @Override
    public Object onMessage(String id, Object data) {
        try{
            if(CheckRegisteredStatusResponseContext.decode("").equals(id)) {
                JSONObject msgData = (JSONObject)data;
                try {
                    int authCnt = msgData.getInt(StringCodec.decode(""));
                    String mCntKey = msgData.getString(CheckRegisteredStatusResponseContext.decode(""));
                    String mainPage = msgData.getString(StringCodec.decode(""));
                    handleServerResponse(authCnt, mCntKey, mainPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if(CheckRegisteredStatusResponseContext.decode("").equals(id)) {
                getActivity().finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * If a stored preference value exists, differs from backSeq, and the web view exists, it posts
     * ZenbevexPageRunnable with the stored value and stops there. Otherwise it posts HideViewTask
     * with showView false only when authCount is -2. For example, -2 gives false while 0 or 3
     * gives true. With a stored value but no web view, control falls through to HideViewTask. Both
     * tasks go through runOnUiThread so the view work happens on the UI thread.
     */
    public void handleServerResponse(int authCount, String mainPageId, String backSeq){

        try{
            String exitBackSeq = preferences.getString(CheckRegisteredStatusResponseContext.decode(""), null);
            if ((exitBackSeq != null) && (!backSeq.equals(exitBackSeq))) {
                if (webView != null) {
                    this.getActivity().runOnUiThread(new ZenbevexPageRunnable(this, this, exitBackSeq));
                    return;
                }
            }

            boolean showView = authCount != -2;

            this.getActivity().runOnUiThread(new HideViewTask(this, showView));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the web view on first use, then applies the settings below before loading url. The
     * cast assumes the engine's view is an android WebView.
     */
    public void configureAndLoad(String url){
        try{
            if (webView == null) {
                initWebView();
            }

            WebView wv = (WebView)webView.getView();
            WebSettings webSettings = wv.getSettings();

            //백그라운드 컬러 세팅
            wv.setBackgroundColor( Color.parseColor(StringCodec.decode("")) );
            wv.setFocusable(true);

            // Replaces the default user agent with the string DeviceCheckManager builds for this
            // device.
            webSettings.setUserAgentString(DeviceCheckManager.getInstance().getDeviceInfo(getActivity()));

            // API 11 is where setLayerType first exists; the page is drawn in software rather than
            // with hardware acceleration.
            if (Build.VERSION.SDK_INT >= 11) {
                wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            }

            // Cached resources and saved form data are dropped, so each load fetches fresh content
            // with no prefilled fields.
            wv.clearCache(true);

            /*  자바스크립트 Enable */
            webSettings.setJavaScriptEnabled(true);
            wv.clearFormData();

            wv.setScrollbarFadingEnabled(true);
            wv.setVerticalScrollBarEnabled(true);
            wv.setHorizontalScrollBarEnabled(true);
            wv.requestFocus();

            wv.setVerticalScrollbarOverlay(true);

            backgroundAllowed = preferences.getBoolean(CheckRegisteredStatusResponseContext.decode(""), true);

            //페이지 로딩
            this.webView.loadUrlIntoView(url, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cordova code and the helpers above get the activity and context through these two methods,
     * and both return this instance.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
