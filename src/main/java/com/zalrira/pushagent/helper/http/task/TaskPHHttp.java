/*
 * Base Runnable for one HTTP request: subclasses set url, callers fill params and body, and run
 * sends everything through SimpleHttpNetwork. run passes the parsed response map to onFinish,
 * which forwards it to an optional listener. A response "code" of "1000" counts as success. A code
 * of 308 resubmits the same instance through IPHHttpSender after a delay, with up to three
 * attempts in total, because the retry count lives in the object. For TaskPostDvcInfoRegistration
 * instances, run also sets or clears a device certification failure flag through PMSUtil.
 */
package com.zalrira.pushagent.helper.http.task;

import android.content.Context;

import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.http.IPHHttpSender;
import com.zalrira.pushagent.helper.http.PHHttpConstant;
import com.zalrira.pushagent.helper.http.tools.SimpleHttpNetwork;

import java.nio.charset.Charset;
import java.util.HashMap;

public class TaskPHHttp implements Runnable {
    private static final String TAG = TaskPHHttp.class.getSimpleName();

    //<editor-fold desc="## Initialize">
    protected Context context;

    /**
     * 전송할 URL
     */
    protected String url;

    /**
     * HTTP 전송 시 GET / POST
     */
    protected String method;

    /**
     * HTTP Header 정보
     */
    protected HashMap<String, String> mapHeaders;

    /**
     * HTTP parameter 정보
     */
    protected HashMap<String, String> mapParams;

    /**
     * HTTP body field 정보
     */
    protected HashMap<String, String> mapBody;
    /**
     * Sent as the Host header value by createHeader.
     */
    protected String domain;

    /**
     * HTTP 전송 결과 리스너
     */
    protected OnResultListener listener;

    /**
     * HTTP 전송 실패시 재 전송 횟수
     */
    protected int numRetry;
    //</editor-fold>

    //<editor-fold desc="## Callback">
    public interface OnResultListener {
        void onResult(HashMap<String, String> rspMap);
    }
    //</editor-fold>

    //<editor-fold desc="## Life Cycle">

    protected TaskPHHttp(Context context, String method, String domain) {
        this.context = context;
        this.method = method;
        this.domain = domain;
        // url stays null until a subclass constructor sets it.
        this.url = null;
        this.listener = null;
        this.mapHeaders = null;
        this.mapParams = null;
        this.mapBody = null;
        this.numRetry = 0;
    }

    /**
     * Also resets retry counting, but keeps url, method, domain and listener.
     */
    public void clearData() {
        this.mapHeaders = null;
        this.mapParams = null;
        this.mapBody = null;
        this.numRetry = 0;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }
    //</editor-fold>

    //<editor-fold desc="## Method">
    public void setupParams(HashMap<String, String> mapParams) {
        this.mapParams = mapParams;
    }

    public void setupBody(HashMap<String, String> mapBody) {
        this.mapBody = mapBody;
    }
    //</editor-fold>

    //<editor-fold desc="## Event">
    public void onStart() {
    }

    public void onFinish(boolean isSuccess, HashMap<String, String> rspMap) {
        IPHLog.v(TAG, "onFinish(" + isSuccess + ", response)");

        // The listener is optional; without one, the result is only logged.
        if (listener != null) {
            listener.onResult(rspMap);
        }
    }

    @Override
    public void run() {
        onStart();
        HashMap<String, String> rspMap = null;
        try {
            if (numRetry > 0) {
                // Only a resent attempt waits, 2000 ms, before sending again.
                Thread.sleep(PHHttpConstant.MSECS_CONNECTION_TIMEOUT_RETRY);
            }

            // Headers are rebuilt on each attempt, so Content-Length follows the current body.
            createHeader();

            rspMap = SimpleHttpNetwork.sendHttp(method, url, mapHeaders, mapParams, mapBody);
            // A missing code becomes "", which leads to the failure branch without a retry.
            String code = rspMap.get(PHHttpConstant.KEY_MAP_code) != null ? rspMap.get(PHHttpConstant.KEY_MAP_code).trim() : "";
            // 응답코드 확인 후 Retry 할 or 할게 아님
            if ("1000".equals(code)) {
                // 응답코드 성공일 때 처리
                if (this instanceof TaskPostDvcInfoRegistration) {
                    PMSUtil.setDevicecertFailFlag(context, false);
                }
                onFinish(true, rspMap);
            } else {
                // 응답코드 실패일 때 처리
                if (code.equals(String.valueOf(PHHttpConstant.RSP_CODE_ERR_IO_ERROR))) {
                    // The pre-increment counts this failure: the first and second failures give 1
                    // and 2 and resubmit; the third gives 3 and stops, so there are three attempts
                    // and two waits.
                    if (++numRetry < PHHttpConstant.NUM_CONNECTION_RETRY_MAX) {
                        IPHLog.w(TAG, "execute fail! " + numRetry);
                        IPHHttpSender.getInstance().sendTask(this);
                        // Returning inside try still runs finally, but rspMap is non-null there,
                        // so this attempt fires no callback.
                        return;
                    } else {
                        IPHLog.e(TAG, "execute fail! " + numRetry);
                        if (this instanceof TaskPostDvcInfoRegistration) {
                            PMSUtil.setDevicecertFailFlag(context, true);
                        }
                    }
                }

                onFinish(false, rspMap);
            }
        } catch (Exception e) {
            // Exceptions thrown before sendHttp returns arrive with rspMap null and are answered
            // in finally; exceptions thrown after rspMap is set, for example inside a listener,
            // get no further callback.
            if (this instanceof TaskPostDvcInfoRegistration) {
                PMSUtil.setDevicecertFailFlag(context, true);
            }
            e.printStackTrace();
        } finally {
            // Builds a failure response with code 308 and desc "Exception"; it goes straight to
            // onFinish and is not retried.
            if (rspMap == null) {
                rspMap = new HashMap<>();
                rspMap.put(PHHttpConstant.KEY_MAP_code, String.valueOf(PHHttpConstant.RSP_CODE_ERR_IO_ERROR));
                rspMap.put(PHHttpConstant.KEY_MAP_desc, "Exception");

                // 응답코드 실패일 떄 처리
                onFinish(false, rspMap);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="## Internal Z Processing">
    protected void createHeader() {
        mapHeaders = new HashMap<String, String>();

        //Content-Lenght 정보 생성
        int lenBody = 0;
        if (mapBody != null) {
            // Content-Length is the body's UTF-8 byte count, 0 without a body; a character that
            // encodes to three bytes counts 3, not 1.
            String dataBody = SimpleHttpNetwork.makeBody(mapBody);
            byte[] bodyByte = dataBody.getBytes(Charset.forName("UTF-8"));
            if (bodyByte != null) {
                lenBody = bodyByte.length;
            } else {
                IPHLog.w(TAG, "createHeader() fail to Content-Length !");
            }
        }

        mapHeaders.put("Content-Type", "application/json; charset=utf-8");
        mapHeaders.put("Connection", "close");
        mapHeaders.put("User-Agent", "Apache-HttpClient/4.5.2 (Java/1.8.0_121)");
        mapHeaders.put("Content-Length", lenBody + "");
        mapHeaders.put("Host", domain);
    }
    //</editor-fold>
}
