/*
 * A WebView subclass that runs the same settings routine from every constructor and records the
 * hosting Activity taken from the construction context. attachWebInterface exposes a
 * RemoteWebInterface to page JavaScript and passes it the WebActionListener. A LoadingOverlay that
 * callers may supply is shown or hidden on request. Nearly every method wraps its work in
 * try/catch and prints the stack trace, so a failing step stops the rest of that method without
 * reaching the caller. Static getters give outside code the stored activity and listener.
 */
package kr.co.evbeno.dgbb.ui.webview;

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

import kr.co.melnezo.app.WebActionListener;
import kr.co.melnezo.app.RemoteWebChromeClient;
import kr.co.melnezo.app.RemoteWebViewClient2;
import kr.co.melnezo.app.UiUtils;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.StringDecodeException;
import kr.co.melnezo.app.LoadingOverlay;

/**
 * 커스텀 웹뷰 <br>
 * -웹뷰 인터페이스(RemoteWebInterface) 연결 및 로딩 인디케이터 관리
 */
public class EBZSMRemoteWebView extends WebView {
    private Activity parentActivity;
    private WebActionListener remoteListener;
    private RemoteWebInterface webInterface;
    private LoadingOverlay indicator;

    public static Activity getParentActivity(EBZSMRemoteWebView view) {
        return view.parentActivity;
    }

    public static WebActionListener getRemoteListener(EBZSMRemoteWebView view) {
        return view.remoteListener;
    }

    public EBZSMRemoteWebView(Context context) {
        super(context);
        // The cast requires an Activity context. Any other context throws ClassCastException
        // before initSettings runs, and the same holds for each constructor below.
        this.parentActivity = (Activity) context;
        initSettings();
    }

    public EBZSMRemoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parentActivity = (Activity) context;
        initSettings();
    }


    public EBZSMRemoteWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.parentActivity = (Activity) context;
        initSettings();
    }

    public EBZSMRemoteWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.parentActivity = (Activity) context;
        initSettings();
    }

    public EBZSMRemoteWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        this.parentActivity = (Activity) context;
        initSettings();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Asks ancestor views not to intercept the rest of this gesture, so scrolls and drags
            // inside the page stay with the web view even inside a scrolling parent.
            requestDisallowInterceptTouchEvent(true);
        } catch (Exception e){
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    //웹뷰 설정
    public void initSettings() {
        // Settings applied here are process-wide or per-view as the platform defines them. An
        // exception at any step skips every later step, including the installation of the clients.
        Logger2.log(getClass().getSimpleName(), StringDecodeException.xorDecode(""));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging is turned on only for debuggable builds, where the bit test
                // gives a nonzero result. This platform call is static and applies to every
                // WebView in the process.
                setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            WebSettings webSettings = this.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setDomStorageEnabled(true);


            webSettings.setSupportMultipleWindows(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setGeolocationEnabled(true);

            // An initial scale of 1 percent lies below any usable scale, so together with overview
            // mode and the wide viewport the page opens zoomed out to fit the view width.
            this.setInitialScale(1);

            webSettings.setLoadWithOverviewMode(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 an HTTPS page cannot load HTTP subresources. Third-party cookies are
                // off by default on those versions and are enabled here for this view only.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(this, true);
            }

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }

            // Hardware layers are used from KitKat on and software layers on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
            this.setScrollbarFadingEnabled(true);
            this.requestFocus();
            this.setVerticalScrollbarOverlay(true);
            this.setScrollbarFadingEnabled(true);
            this.setVerticalScrollBarEnabled(false); // Vertical scroll 비활성
            this.setHorizontalScrollBarEnabled(false); // Horizontal scroll 비활성

            // Both clients receive this view. The second argument is null.
            this.setWebViewClient(new RemoteWebViewClient2(this, null));
            this.setWebChromeClient(new RemoteWebChromeClient(this, null));

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSettings.setUseWideViewPort(true);    //viewport 를 지원

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // API 14 미만
                webSettings.setLoadWithOverviewMode(true);    //wide viewport 사용시 컨텐츠가 웹뷰보다 클 경우 스크린 크기에 맞게 조정
            } else {
                // A fixed 100 percent text zoom stops page text from scaling with the system font
                // size setting.
                webSettings.setTextZoom(100);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 액티비티에게 전달할 리스너 설정<br>
     * -웹뷰 인터페이스 설정
     */
    public void attachWebInterface(RemoteWebInterface remoteWebInterface, String tag, WebActionListener listener) {
        // The object becomes visible to page scripts under tag starting with the next page load,
        // so it must be attached before the URL is loaded.
        try {
            this.webInterface = remoteWebInterface;
            this.remoteListener = listener;
            this.addJavascriptInterface(remoteWebInterface, tag);
            // A null listener is still stored in the field but is not forwarded to the interface.
            if (this.remoteListener != null)
                this.webInterface.setOnRemoteWebviewListener(listener);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setParentActivity(Activity activity) {
        try {
            this.parentActivity = activity;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadPage(String url) {
        try {
            // The given value is placed between two decoded strings, and the combined string is
            // what gets loaded.
            url = UiUtils.decryptString("") + url + StringDecodeException.xorDecode("");
            loadUrl(url);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The argument goes straight to loadUrl, so it must be a form loadUrl accepts, such as a
     * javascript: URL. Like any WebView call, this must run on the UI thread.
     */
    public void notifyOnUi(String script) {
        loadUrl(script);
    }

    public void setIndicator(LoadingOverlay indicator) {
        try {
            this.indicator = indicator;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showIndicator() {
        try {
            // With no overlay set, for instance when the hosting screen runs hidden, showIndicator
            // and hideIndicator do nothing.
            if (indicator != null) indicator.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideIndicator() {
        try {
            if (indicator != null) indicator.hide();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
