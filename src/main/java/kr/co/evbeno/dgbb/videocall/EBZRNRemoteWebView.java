/*
 * A WebView subclass that applies the same settings, client objects and touch and focus handling
 * from every constructor. The constructors cast the context to Activity, so the view must be
 * created with an Activity context. addJavascriptInterface2 registers an EBZRNRemoteWebInterface
 * under a given name and hands it the callback; the static getters read back that callback and the
 * activity. loadPage wraps a URL between a decoded prefix and suffix before loading it, and an
 * optional LoadingOverlay can be shown or hidden.
 */
package kr.co.evbeno.dgbb.videocall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.EncryptedPayload;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.RemoteWebViewClient;
import kr.co.melnezo.app.ResultCallback;
import kr.co.melnezo.app.VideoWebChromeClient;

public class EBZRNRemoteWebView extends WebView implements View.OnTouchListener {

    public static final String LOG_TAG = EncryptedPayload.decodeString("");

    /**
     * Set by the constructor's cast and read through the static getActivity.
     */
    private Activity            activity = null;
    /**
     * Stored by addJavascriptInterface2 even when null, and read through getRemoteWebViewListener.
     */
    private ResultCallback   remoteWebViewListener;
    /**
     * Null until setIndicator runs, and showIndicator and hideIndicator skip it while it is null.
     */
    private LoadingOverlay         indicator;

    public EBZRNRemoteWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The cast sits outside any try, so a non-Activity context throws ClassCastException
        // before any settings are applied.
        this.activity = (Activity) context;
        configureSettings();
    }

    public EBZRNRemoteWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        this.activity = (Activity) context;
        configureSettings();
    }

    public EBZRNRemoteWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        configureSettings();
    }

    public EBZRNRemoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        configureSettings();
    }

    public EBZRNRemoteWebView(Context context) {
        super(context);
        this.activity = (Activity) context;
        configureSettings();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Runs on every touch event and asks the parents not to intercept, so a scrolling
            // container does not take over gestures that start in the page.
            requestDisallowInterceptTouchEvent(true);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 웹뷰 설정..
     * 
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configureSettings() {

        // A single try wraps all of the setup, so an exception at any step skips every step after
        // it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging is on only when the app is built debuggable.
                WebView.setWebContentsDebuggingEnabled(
                        (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            WebSettings setting = this.getSettings();
            setting.setJavaScriptEnabled(true);
            setting.setAllowFileAccess(true);
            setting.setLoadsImagesAutomatically(true);

            setting.setBlockNetworkImage(false);

            setting.setDomStorageEnabled(true);
            setting.setSupportMultipleWindows(true);

            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
            setting.setGeolocationEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets HTTP resources load inside HTTPS pages in compatibility mode and accepts
                // third-party cookies. These APIs need Lollipop, which is why they sit inside the
                // version check.
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(this, true);
            }

            setFocusable(true);
            setFocusableInTouchMode(true);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // This second call replaces the LOAD_DEFAULT set above, so the final mode is
            // LOAD_NO_CACHE.
            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            setScrollbarFadingEnabled(true);
            requestFocus();
            // Registers the view as its own touch listener, so onTouch sees each event before
            // onTouchEvent does.
            this.setOnTouchListener(this);

            setVerticalScrollbarOverlay(true);
            setScrollbarFadingEnabled(true);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            // Both clients get this view and a null second argument.
            setWebViewClient(new RemoteWebViewClient(this, null));

            setWebChromeClient(new VideoWebChromeClient(this, null));

            setting.setUseWideViewPort(true); // wide viewport를 사용하도록 설정
            // Below API 14, overview mode fits wide content to the screen. From API 14 on, the
            // text zoom is fixed at 100 so the page text keeps its own size.
            if (android.os.Build.VERSION.SDK_INT < 14) {
                setting.setLoadWithOverviewMode(true); // 컨텐츠가 웹뷰보다 클 경우 스크린 크기에 맞게 자동으로 조절, setUseWideViewPort가 true일 때 작동. 즉, 가로가 영역보다 넘어갈 때 작동.
            } else {
                setting.setTextZoom(100);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * @param name javascript name
     */
    public void addJavascriptInterface2(EBZRNRemoteWebInterface remoteWebInterface, String name, ResultCallback callback) {
        try {
            // The stored callback is replaced even when it is null, but the interface's listener
            // is replaced only for a non-null callback. Passing null therefore leaves the
            // interface's old listener in place.
            remoteWebViewListener = callback;
            addJavascriptInterface(remoteWebInterface, name);
            if (callback != null) {
                remoteWebInterface.setOnRemoteWebviewListener(callback);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled. Returning false lets every event continue on
        // to onTouchEvent.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            AppLog.logDebug(EncryptedPayload.decodeString(""), ErrorDispatcher.decode(""));
            // 모든 터치 이벤트가 웹뷰로 먼저 전달된다.
            if (!v.hasFocus()) {
                // Focus is requested only when it is missing, so repeated taps do not repeat the
                // request.
                v.requestFocus();
                AppLog.logDebug(EncryptedPayload.decodeString(""), ErrorDispatcher.decode(""));
            }
            break;
        }

        return false;
    }

    public void loadPage(String url) {
        try {
            // The URL goes between a decoded prefix and suffix, and the same combined string is
            // logged and then passed to loadUrl.
            AppLog.logDebug(ErrorDispatcher.decode(""), EncryptedPayload.decodeString("") + url + ErrorDispatcher.decode(""));
            this.loadUrl(EncryptedPayload.decodeString("") + url + ErrorDispatcher.decode(""));
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * @param indicator
     *            the indicator to set
     */
    public void setIndicator(LoadingOverlay indicator) {
        try {
            // A null argument clears the indicator, after which showIndicator and hideIndicator do
            // nothing.
            this.indicator = indicator;
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    public void showIndicator() {
        try {
            // Does nothing while no indicator is set.
            if (indicator != null)
                indicator.show();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    public void hideIndicator() {
        try {
            if (indicator != null)
                indicator.hide();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * @return the remoteWebViewlistener
     */
    public static ResultCallback getRemoteWebViewListener(EBZRNRemoteWebView view) {
        // Static accessor that takes the view. A null view throws NullPointerException, because
        // there is no try here.
        return view.remoteWebViewListener;
    }
    /**
     * @return the activity
     */
    public static Activity getActivity(EBZRNRemoteWebView view) {
        return view.activity;
    }

}
