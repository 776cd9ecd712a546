/*
 * Deletes a certificate or a device registration on server0 and then on each serverN, using the
 * URL prefixes, cookie helper and login response stored in ConnectedContext. Each public method
 * runs its checks first. It then calls server0 through a private static helper and posts the
 * matching request to every serverN prefix in order. Replies are parsed and mapped to
 * ConnectedException: server code 1403 is passed through, and other non-zero codes become 3998
 * with an ErrorDetail. Failures to build or send a request get their own 35xx codes.
 */
package com.zenbevex.cloudcertapi.service;

import android.content.Context;

import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.ConnectedContext;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.builder.delete.DeleteCertInfoReqBuilder;
import com.zenbevex.cloudcertapi.builder.delete.DeleteDeviceReqBuilder;
import com.zenbevex.cloudcertapi.builder.delete.DeleteServerEncDataReqBuilder;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.DeleteCertInfoResponse;
import com.zenbevex.cloudcertapi.response.Server0DeleteDeviceResponse;
import com.zenbevex.cloudcertapi.response.Server0LoginRequestResponse;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.DeviceInfo;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.io.IOException;

import org.json.JSONException;

public class RemoveData implements ConnectedConstants {
    /**
     * Only removePKCS12 reads this, to look up the stored pubkId. It stays null with the
     * no-argument constructor, so such an instance can only serve removeDeviceInfo.
     */
    private Context context;


    public RemoveData() {
        // NOP
    }

    public RemoveData(Context context) {
        this.context = context;
    }

    /**
     * Removes a certificate in two stages: deleteCertInfo on server0, then deleteServerEncData
     * with the certificate fingerprint on each serverN prefix. The first failing server stops the
     * loop with an exception, and deletions already done on earlier servers are not undone. The
     * three checks run before any request, so a missing pubkId (3501), no serverN prefixes (3502)
     * or an empty server0 URL (3503) means nothing is sent.
     */
    public void removePKCS12(CertInfo certInfo) throws ConnectedException {
        // Requires the Context constructor. A missing pubkId in the 'REG_INFO' preferences
        // defaults to an empty string, which the check below rejects.
        String pubkId = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE).getString("pubkId", "");
        String server0Url = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");

        // sanity check
        if (pubkId == null || pubkId.isEmpty()) {
            throw new ConnectedException(3501, "there is no pubkId.(to delete the device.)");
        }

        // sanity check
        String[] serverNUrlPrefixes = (String[]) ConnectedContext.getConnectedRegInfo("serverNUrlPrefixes");
        // An empty array is rejected like null, since the loop below would otherwise send no
        // serverN request at all.
        if (serverNUrlPrefixes == null || serverNUrlPrefixes.length <= 0) {
            throw new ConnectedException(3502, "there is no login info.(check login.)");
        }
        // sanity check
        if (server0Url == null || server0Url.getBytes().length == 0) {
            throw new ConnectedException(3503, "there is no server0 url. check ConnectedApi constructor argument.");
        }
        String reqMsg;
        Logger.d("=========================================================================================");
        Logger.d("== [REMOVE][server0][deleteCertInfo]");
        Logger.d("=========================================================================================");
        // Runs before the serverN loop, so if it throws, no serverN data is touched. The returned
        // response is only logged.
        DeleteCertInfoResponse deleteCertInfoResponse = deleteCertInfo(certInfo, server0Url);
        Logger.d(String.format("[removePKCS12()][server0]deleteCertInfoResponse : %s", deleteCertInfoResponse));
        Logger.d("=========================================================================================\n");
        /**
         * request 'deleteServerEncData'
         */
        Logger.d("=========================================================================================");
        Logger.d("== [REMOVE][serverN][deleteServerEncData]");
        Logger.d("=========================================================================================");
        // Prefixes are visited in array order, and each gets its own request built from the same
        // fingerprint.
        for (int i = 0; i < serverNUrlPrefixes.length; i++) {
            String requestUrl = serverNUrlPrefixes[i] + "/deleteServerEncData";
            String fingerprint = certInfo.getFingerprint();
            try {
                reqMsg = DeleteServerEncDataReqBuilder.build(fingerprint);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectedException(3521, String.format("error occured while generating [remove]delete-server-enc-data message.[%s]", requestUrl), e);
            }

            Logger.d(String.format("[DEBUG][REMOVE][/serverN/deleteServerEncData] req-msg : " + reqMsg));
            OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
            try {
                // requestUrl holds the response body from here on, so the log line and the parse
                // below read the server's reply, not the URL.
                requestUrl = OkHTTPClientUtils.request(cookieHelper, requestUrl, reqMsg);
            } catch (IOException e) {
                e.printStackTrace();
                throw new ConnectedException(3522, "error occured while transmitting the [remove]delete-server-enc-data message.[" + requestUrl + "]");
            }
            Logger.d(String.format("[DEBUG][REMOVE][/serverN/deleteServerEncData] rsp-msg : %s", requestUrl));
            CommonResponse res = CommonResponse.fromJson(requestUrl);
            // Example: a reply with code 1403 is rethrown with 1403 and the server's message. A
            // reply with code 1500 becomes 3998, with 1500 and its message kept in the
            // ErrorDetail.
            if (res.getCode() != 0) {
                if (res.getCode() == 1403) {
                    throw new ConnectedException(res.getCode(), res.getMessage());
                } else {
                    throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(res.getCode(), res.getMessage()));
                }
            }
        }
        Logger.d("=========================================================================================\n");
    }


    /**
     * Removes the device named by deviceInfo's pubkId in three steps. First it calls deleteDevice
     * on server0, whose reply carries the device list. Then it calls deleteDevice on every serverN
     * prefix. Last, it copies that list into the stored login response. Unlike removePKCS12 it
     * needs no Context. Server code 1706 counts as success on server0 and on every serverN.
     */
    public void removeDeviceInfo(DeviceInfo deviceInfo) throws ConnectedException {

        String pubkId = deviceInfo.getPubkId();
        String server0Url = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");

        // sanity check
        if (pubkId == null || pubkId.isEmpty()) {
            throw new ConnectedException(3501, "there is no pubkId.(to delete the device.)");
        }

        // sanity check
        String[] serverNUrlPrefixes = (String[]) ConnectedContext.getConnectedRegInfo("serverNUrlPrefixes");
        if (serverNUrlPrefixes == null || serverNUrlPrefixes.length <= 0) {
            throw new ConnectedException(3502, "there is no login info.(check login.)");
        }
        // sanity check
        if (server0Url == null || server0Url.getBytes().length == 0) {
            throw new ConnectedException(3503, "there is no server0 url. check ConnectedApi constructor argument.");
        }
        String reqMsg;
        /**
         * request 'deleteDevice' (server0)
         */
        Logger.d("=========================================================================================");
        Logger.d("== [REMOVE][server0][deleteDevice]");
        Logger.d("=========================================================================================");
        // Kept for its device list, which is copied into the login response only after all serverN
        // calls succeed. A serverN failure throws before that and leaves the stored list
        // unchanged.
        Server0DeleteDeviceResponse deleteDeviceResponse = deleteDevice(pubkId, server0Url);
        Logger.d("=========================================================================================\n");

        /**
         * request 'deleteDevice' (serverN)
         */
        Logger.d("=========================================================================================");
        Logger.d("== [REMOVE][serverN][deleteDevice]");
        Logger.d("=========================================================================================");
        for (int i = 0; i < serverNUrlPrefixes.length; i++) {
            String requestUrl = serverNUrlPrefixes[i] + "/deleteDevice";
            try {
                reqMsg = DeleteDeviceReqBuilder.build(pubkId);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectedException(3541, String.format("error occured while generating [remove][serverN]deleteDevice message.[%s]", requestUrl), e);
            }

            Logger.d(String.format("[DEBUG][REMOVE][/serverN/deleteDevice] req-msg : " + reqMsg));
            OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
            try {
                // As in removePKCS12, requestUrl now holds the reply body that is logged and
                // parsed next.
                requestUrl = OkHTTPClientUtils.request(cookieHelper, requestUrl, reqMsg);
            } catch (IOException e) {
                e.printStackTrace();
                throw new ConnectedException(3542, "error occured while transmitting the [remove][serverN]deleteDevice message.[" + requestUrl + "]");
            }
            Logger.d(String.format("[DEBUG][REMOVE][/serverN/deleteDevice] rsp-msg : %s", requestUrl));
            CommonResponse res = CommonResponse.fromJson(requestUrl);
            if (res.getCode() != 0) {
                // The reset code and message are not read again, so the effect is that the loop
                // moves on to the next prefix.
                if (res.getCode() == 1706) {
                    // 1706 은 성공으로 처리
                    res.setCode(0);
                    res.setMessage("");

                } else if (res.getCode() == 1403) {
                    throw new ConnectedException(res.getCode(), res.getMessage());

                } else {
                    throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(res.getCode(), res.getMessage()));
                }
            }
        }

        /*
         * 전역 로그인 응답의 디바이스 정보를 갱신
         */
        Logger.d(String.format("[removeDeviceInfo()]update devices(device info) after 'removeDevice' request"));
        // Requires a login response stored under 'loginResponse'. Its device list is replaced by
        // the one from the server0 deleteDevice reply.
        Server0LoginRequestResponse loginRes = (Server0LoginRequestResponse) ConnectedContext.getConnectedInfo("loginResponse");
        loginRes.setDevices(deleteDeviceResponse.getDevices());
    }

    /**
     * Posts the fingerprint to server0's /deleteCertInfo and returns the parsed response only when
     * its code is 0. A build failure gives 3511 and a send failure gives 3512. Server errors
     * follow the 1403/3998 mapping, after the raw code and message are logged.
     */
    private static DeleteCertInfoResponse deleteCertInfo(CertInfo certInfo, String server0Url) throws ConnectedException {
        String reqMsg;
        String fingerprint = certInfo.getFingerprint();
        String requestUrl = server0Url + "/deleteCertInfo";
        try {
            reqMsg = DeleteCertInfoReqBuilder.build(fingerprint);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectedException(3511, "error occured while generating [remove][/server0/deleteCertInfo] message.");
        }
        Logger.d(String.format("[DEBUG][REMOVE][/server0/deleteCertInfo] req-msg : " + reqMsg));
        OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
        try {
            // From here requestUrl carries the response body, not the URL.
            requestUrl = OkHTTPClientUtils.request(cookieHelper, requestUrl, reqMsg);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ConnectedException(3512, "error occured while transmitting the [remove][/server0/deleteCertInfo].[" + requestUrl + "]");
        }
        Logger.d(String.format("[DEBUG][REMOVE][/server0/deleteCertInfo] rsp-msg : %s", requestUrl));
        DeleteCertInfoResponse res = DeleteCertInfoResponse.fromJson(requestUrl);
        if (res.getCode() != 0) {
            Logger.d(String.format("[DEBUG]errCode(%d), errMessage(%s)", res.getCode(), res.getMessage()));
            if (res.getCode() == 1403) {
                throw new ConnectedException(res.getCode(), res.getMessage());
            } else {
                throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(res.getCode(), res.getMessage()));
            }
        }

        return res;
    }


    /**
     * Posts the pubkId to server0's /deleteDevice and returns the parsed response, whose device
     * list the caller uses. Code 1706 is rewritten to 0 with an empty message, so the returned
     * object reads as a plain success. A build failure gives 3531 and a send failure gives 3532.
     */
    private static Server0DeleteDeviceResponse deleteDevice(String pubkId, String server0Url) throws ConnectedException {
        String reqMsg;
        String requestUrl = server0Url + "/deleteDevice";
        try {
            reqMsg = DeleteDeviceReqBuilder.build(pubkId);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectedException(3531, String.format("error occured while generating [remove][server0]deleteDevice message.[%s]", requestUrl), e);
        }

        Logger.d(String.format("[DEBUG][REMOVE][/server0/deleteDevice] req-msg : " + reqMsg));
        OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
        try {
            requestUrl = OkHTTPClientUtils.request(cookieHelper, requestUrl, reqMsg);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ConnectedException(3532, "error occured while transmitting the [remove][server0]deleteDevice message.[" + requestUrl + "]");
        }
        Logger.d(String.format("[DEBUG][REMOVE][/server0/deleteDevice] rsp-msg : %s", requestUrl));
        Server0DeleteDeviceResponse res = Server0DeleteDeviceResponse.fromJson(requestUrl);
        if (res.getCode() != 0) {
            if (res.getCode() == 1706) {
                // 1706 은 성공으로 처리
                res.setCode(0);
                res.setMessage("");

            } else if (res.getCode() == 1403) {
                throw new ConnectedException(res.getCode(), res.getMessage());

            } else {
                throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(res.getCode(), res.getMessage()));
            }
        }

        return res;
    }

}
