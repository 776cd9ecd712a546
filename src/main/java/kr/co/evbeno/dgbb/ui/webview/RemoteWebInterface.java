package kr.co.evbeno.dgbb.ui.webview;

import android.webkit.JavascriptInterface;

import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.WebActionListener;

import org.json.JSONObject;

/**
 * 원격웹뷰의 자바스크립트 인터페이스 <br>
 * -웹 페이지가 보낸 액션(JSON)을 리스너에게 전달
 */
public class RemoteWebInterface {

    private EBZSMRemoteWebView mRemoteWebView;
    private WebActionListener mOnRemoteWebViewListener;

    public RemoteWebInterface(EBZSMRemoteWebView remoteWebView) {
        mRemoteWebView = remoteWebView;
    }

    public void setOnRemoteWebviewListener(WebActionListener listener) {
        mOnRemoteWebViewListener = listener;
    }

    @JavascriptInterface
    public void iWebAction(String parameter) {
        try {
            Logger2.log(getClass().getSimpleName(), parameter);

            if (mOnRemoteWebViewListener != null) {
                mOnRemoteWebViewListener.onWebAction(new JSONObject(parameter));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
