/*
 * Passes events from page JavaScript to native code: each bridge method logs the call, and if a
 * listener is set, it builds a JSONObject with an action entry and any arguments and passes it to
 * that listener's onResult. The single listener field is the only state the methods share. If it
 * is still null, a call does nothing beyond logging. The bridge methods run on the WebView's
 * JavaScript bridge thread rather than the UI thread, so onResult is reached from that thread too.
 * Every exception is caught and printed, so the calling script always sees a normal return.
 */
package kr.co.evbeno.dgbb.videocall;

import android.webkit.JavascriptInterface;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.ResultCallback;

import org.json.JSONObject;

public class EBZRNRemoteWebInterface {

    private EBZRNRemoteWebView  mRemoteWebView;
    /**
     * Receives every bridge event. It is null until setOnRemoteWebviewListener runs, and until
     * then events are logged and dropped.
     */
    private ResultCallback   mOnRemoteWebViewListener;

    /**
     * Resolved once when the class loads, through the decoding helpers. The bridge methods below
     * build their JSON keys and values with their own inline decode calls rather than these
     * constants.
     */
    public static final String INTERFACE_NAME_DGBCHAT = NotiBankData.decodeXorString("");

    public static final String PARAM_KEY_ACTION = PushAgreement.decodeText("");
    public static final String PARAM_KEY_CHNL_NO = NotiBankData.decodeXorString("");

    public static final String PARAM_KEY_FILE_URL = NotiBankData.decodeXorString("");
    public static final String PARAM_KEY_FILE_TYPE = PushAgreement.decodeText("");

    public static final String PARAM_KEY_OPEN_BROWSER_URL = PushAgreement.decodeText("");

    public static final String ACTION_VALUE_CHAT_CLOSE = NotiBankData.decodeXorString("");
    public static final String ACTION_VALUE_OPEN_FILE = PushAgreement.decodeText("");
    public static final String ACTION_VALUE_SET_CHNL_NO = NotiBankData.decodeXorString("");
    public static final String ACTION_VALUE_CHAT_START = PushAgreement.decodeText("");
    public static final String ACTION_VALUE_CHAT_AGENT_END = NotiBankData.decodeXorString("");
    public static final String ACTION_VALUE_SESSION_REFRESH = PushAgreement.decodeText("");
    public static final String ACTION_VALUE_OPEN_BROWSER = NotiBankData.decodeXorString("");


    /**
     * Callback function names resolved at class load. The methods in this class do not read them.
     */
    public static final String CALLBACK_FUNC_CHAT_END = PushAgreement.decodeText("");
    public static final String CALLBACK_FUNC_CALL_CHAT_RESERVE = NotiBankData.decodeXorString("");
    public static final String CALLBACK_FUNC_CHAT_IS_SHOW_KEYBOARD = PushAgreement.decodeText("");
    public static final String CALLBACK_FUNC_SEND_AGENT_MESSAGE = NotiBankData.decodeXorString("");


    /**
     * Keeps the hosting view. No listener is set yet, so events are ignored until the setter runs.
     */
    public EBZRNRemoteWebInterface(EBZRNRemoteWebView remoteWebView) {
        mRemoteWebView = remoteWebView;
    }

    /**
     * Replaces any earlier listener. EBZRNRemoteWebView.addJavascriptInterface2 calls this only
     * with a non-null callback.
     */
    public void setOnRemoteWebviewListener(ResultCallback callback) {
        mOnRemoteWebViewListener = callback;
    }

    /**
     * Takes no arguments, so the JSON holds a single action pair.
     */
    @JavascriptInterface
    public void chatClose() {

        try {
            AppLog.logDebug(NotiBankData.decodeXorString(""), PushAgreement.decodeText(""));

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(NotiBankData.decodeXorString(""), PushAgreement.decodeText(""));
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            // Catches JSONException from put as well as anything the listener throws, so nothing
            // reaches the script.
            ex.printStackTrace();
        }
    }

    /**
     * Sends three pairs: the action, fileType and fileUrl, passed through unchanged. A null
     * argument makes the org.json put drop that key rather than store null.
     */
    @JavascriptInterface
    public void openFile(String fileType, String fileUrl) {
        try {
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString("") + fileType);
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString("") + fileUrl);

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));
                json.put(PushAgreement.decodeText(""), fileType);
                json.put(NotiBankData.decodeXorString(""), fileUrl);
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            // Failures only print a stack trace, and the page gets no error signal.
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the page's channel number as a second pair next to the action, without any
     * validation.
     */
    @JavascriptInterface
    public void setChnlNo(String chnlNo) {
        try {
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString("") + chnlNo);

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));
                json.put(PushAgreement.decodeText(""), chnlNo);
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like chatClose, this builds a single action pair with its own decoded value.
     */
    @JavascriptInterface
    public void chatStart() {
        try {
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Another single-pair event. Only the decoded value tells the listener this is a different
     * event from chatClose.
     */
    @JavascriptInterface
    public void chatAgentEnd() {
        try {
            AppLog.logDebug(NotiBankData.decodeXorString(""), PushAgreement.decodeText(""));

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(NotiBankData.decodeXorString(""), PushAgreement.decodeText(""));
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A single-pair event that the listener tells apart from the others only by its action value.
     */
    @JavascriptInterface
    public void sessionRefresh() {
        try {
            AppLog.logDebug(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(PushAgreement.decodeText(""), NotiBankData.decodeXorString(""));
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the url string exactly as the page gave it. Any checking of the URL is up to the
     * listener.
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            AppLog.logDebug(NotiBankData.decodeXorString(""), PushAgreement.decodeText(""));
            AppLog.logDebug(NotiBankData.decodeXorString(""), PushAgreement.decodeText("") + url);

            if(mOnRemoteWebViewListener != null) {
                JSONObject json = new JSONObject();
                json.put(NotiBankData.decodeXorString(""), PushAgreement.decodeText(""));
                json.put(NotiBankData.decodeXorString(""), url);
                mOnRemoteWebViewListener.onResult(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
