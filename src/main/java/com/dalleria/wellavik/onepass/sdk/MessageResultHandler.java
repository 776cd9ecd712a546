/*
 * Turns result messages from job steps into the next step of an OnePassMain job. Each message
 * bundle carries an action name, the raw server response in DATA and a RESULT flag. A successful
 * action is first mapped to a small code, then a second switch parses the response and either
 * moves the job on (onJobResult, sendAuthTransaction, sendP7SignResult, handleJsonResponse) or
 * ends it through main.finish. Parsed sessions and the token serial are written back to main, and
 * token data is saved to TokenDataStore, for later steps. A failed message ends the job with its
 * ERRORCODE and ERRORMSG.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.StatusCode;
import com.dalleria.common.OPHandler;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.ResponseParser;
import com.dalleria.wellavik.onepass.sdk.structs.KeyPairResult;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.settings.TokenDataStore;

import org.json.JSONException;
import org.json.JSONObject;

class MessageResultHandler extends OPHandler {
    /**
     * The OnePassMain whose fields (context, jobSession, tokenSerial, failAuthContext) this
     * handler reads and writes, and whose methods continue or end the job.
     */
    final OnePassMain main;

    MessageResultHandler(OnePassMain onePassMain) {
        this.main = onePassMain;
    }

    @Override
    public void handleMessage(Message msg) {
        String tag = "OPMainActivity";
        OnePassLogger.d(tag, StatusCode.decrypt(""), AesCipher.decrypt(""));
        // DATA holds the raw server response text. RESULT reads as false when absent, which sends
        // the message down the ERRORCODE/ERRORMSG failure path.
        String action = msg.getData().getString(StatusCode.decrypt(""));
        String data = msg.getData().getString("DATA");
        boolean result = msg.getData().getBoolean("RESULT");
        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + action);
        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + result);
        // Without a context the message is dropped entirely, including the closing debug log.
        if (this.main.context == null) {
            return;
        }
        if (result) {
            // an action matched by the last hash case keeps index 1
            int code = 1;
            // Two-step string switch: the hash picks a case and equals ties it to one literal,
            // e.g. code 10 to "checkTokenStatus". A hash hit with a different string, or any
            // unlisted action, yields -1, which the second switch ignores.
            switch (action.hashCode()) {
                case -1432135046:
                    if (action.equals(AesCipher.decrypt(""))) {
                        code = 3;
                        break;
                    }
                    code = -1;
                    break;
                case -1393456146:
                    if (action.equals("requestServiceAuth")) {
                        code = 4;
                        break;
                    }
                    code = -1;
                    break;
                case -1007481539:
                    if (action.equals("bizReqCheck")) {
                        code = 0;
                        break;
                    }
                    code = -1;
                    break;
                case -970550714:
                    if (action.equals("requestTokenSelect")) {
                        code = 9;
                        break;
                    }
                    code = -1;
                    break;
                case -948589411:
                    if (action.equals("reportLocalAuthFail")) {
                        code = 7;
                        break;
                    }
                    code = -1;
                    break;
                case -903375341:
                    if (action.equals("requestTokenUpdate")) {
                        code = 8;
                        break;
                    }
                    code = -1;
                    break;
                case -736244955:
                    if (action.equals("deleteTokens")) {
                        code = 11;
                        break;
                    }
                    code = -1;
                    break;
                case 144083969:
                    if (action.equals("requestServiceRelease")) {
                        code = 5;
                        break;
                    }
                    code = -1;
                    break;
                case 460238456:
                    if (action.equals("")) {
                        code = 12;
                        break;
                    }
                    code = -1;
                    break;
                case 1389976636:
                    if (action.equals("requestServiceRegist")) {
                        code = 6;
                        break;
                    }
                    code = -1;
                    break;
                case 1461509384:
                    if (action.equals(StatusCode.decrypt(""))) {
                        code = 2;
                        break;
                    }
                    code = -1;
                    break;
                case 1466705187:
                    if (action.equals("checkTokenStatus")) {
                        code = 10;
                        break;
                    }
                    code = -1;
                    break;
                case 1740203121:
                    if (action.equals(AesCipher.decrypt(""))) {
                        break;
                    }
                    code = -1;
                    break;
                default:
                    code = -1;
                    break;
            }
            // Only the code 12 branch sets this, and passes it to finish as the message.
            String errorMessage = null;
            switch (code) {
                // bizReqCheck: a resultCode that differs from the compared literal ends the job
                // with that code parsed as an integer. For example "6005" with resultData present
                // finishes with 6005, resultMsg and the lock status bundle built from resultData.
                case 0:
                    try {
                        OnePassLogger.i(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + data);
                        JSONObject response = new JSONObject(data);
                        String resultCode = response.getString("resultCode");
                        // resultMsg is optional; when it is absent, a text from StatusCode.decrypt
                        // is used.
                        String resultMsg = response.has("resultMsg") ? response.getString("resultMsg") : StatusCode.decrypt("");
                        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + resultCode);
                        if (!"".equals(resultCode)) {
                            if (response.has("resultData")) {
                                this.main.finish(Integer.valueOf(resultCode), resultMsg, this.main.lockStatusToBundle(response.getString("resultData")));
                                break;
                            }
                            this.main.finish(Integer.valueOf(resultCode), resultMsg);
                            break;
                        }
                        // The response becomes jobSession before resultData is read. getJSONObject
                        // throws JSONException when resultData is missing, which ends the job with
                        // 6020.
                        this.main.jobSession = ResponseParser.parseServerResponse(data, this.main.context);
                        JSONObject pushData = response.getJSONObject("resultData");
                        // tokenSerial is only overwritten when the pushed data has the checked
                        // key; otherwise an earlier value stays in place.
                        if (pushData != null && pushData.has(AesCipher.decrypt(""))) {
                            this.main.tokenSerial = pushData.getString(StatusCode.decrypt(""));
                        }
                        // With log collection on, a true result from sendPendingLogs returns at
                        // once, so neither the view launch nor onJobResult runs here.
                        if (OPLoggerManager.GetIsCollectLog()) {
                            OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + data);
                            if (this.main.sendPendingLogs()) {
                                return;
                            }
                        }
                        // When launchPlainView returns false, the job moves straight on with
                        // onJobResult(1200, null).
                        if (!this.main.launchPlainView()) {
                            this.main.onJobResult(1200, null);
                        }
                        break;
                    } catch (OPException e) {
                        OnePassLogger.e(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + e.getMessage());
                        this.main.finish(e.getCode(), e.getMessage());
                        break;
                    } catch (JSONException e) {
                        OnePassLogger.e(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + e.getMessage());
                        this.main.finish(6020, e.getMessage());
                        break;
                    }
                // Codes 1 and 2 share the parsing and the pending-log check; which follow-up runs
                // is chosen afterwards from the action itself.
                case 1:
                case 2:
                    try {
                        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + data);
                        this.main.jobSession = ResponseParser.parseServerResponse(data, this.main.context);
                        if (OPLoggerManager.GetIsCollectLog()) {
                            OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + data);
                            if (this.main.sendPendingLogs()) {
                                return;
                            }
                        }
                        // The action is compared case-insensitively with one literal: a match
                        // sends the auth transaction, and any other action sends the P7 sign
                        // result.
                        if (AesCipher.decrypt("").equalsIgnoreCase(action)) {
                            this.main.sendAuthTransaction();
                            break;
                        }
                        this.main.sendP7SignResult();
                        break;
                    } catch (OPException e) {
                        OnePassLogger.e(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + e.getMessage());
                        this.main.finish(e.getCode(), e.getMessage());
                        break;
                    }
                // The parsed key pair decides the job result. A non-null pair whose result code
                // matches the literal gives 1200; a null pair or any other code gives -1. Parse
                // errors end the job with the exception's code.
                case 3:
                    try {
                        KeyPairResult keyPair = ResponseParser.parseKeyPair(data);
                        if (keyPair != null && "".equals(keyPair.getResultCode())) {
                            this.main.onJobResult(1200, null);
                            break;
                        }
                        this.main.onJobResult(-1, null);
                        break;
                    } catch (OPException e) {
                        OnePassLogger.e(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + e.getMessage());
                        this.main.finish(e.getCode(), e.getMessage());
                        break;
                    }
                // Codes 4 to 6 (service auth, release and regist) pass the raw response text to
                // handleJsonResponse.
                case 4:
                case 5:
                case 6:
                    if (result) {
                        this.main.handleJsonResponse(data);
                        break;
                    }
                    this.main.finish(msg.getData().getInt("ERRORCODE"), msg.getData().getString("ERRORMSG"));
                    break;
                // reportLocalAuthFail: the job ends with the code and message held in
                // failAuthContext, plus the lock status bundle when the response carries
                // resultData. Any failure, including an absent failAuthContext, finishes with 6020
                // and the exception message, keeping whatever bundle was already built.
                case 7: {
                    OnePassLogger.i(tag, StatusCode.decrypt(""), AesCipher.decrypt(""));
                    Bundle bundle = new Bundle();
                    String failMessage;
                    int failCode;
                    try {
                        JSONObject response = new JSONObject(data);
                        if (response.has("resultData")) {
                            String resultData = response.getString("resultData");
                            bundle = this.main.lockStatusToBundle(resultData);
                        }
                        failCode = this.main.failAuthContext.getResultCode();
                        failMessage = this.main.failAuthContext.getResultMsg();
                    } catch (Exception e) {
                        OnePassLogger.e(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + e.getMessage());
                        failMessage = e.getMessage();
                        failCode = 6020;
                    }
                    this.main.finish(failCode, failMessage, bundle);
                    break;
                }
                // Codes 8 and 9 (token update and select) save the parsed session payload through
                // TokenDataStore.save before the log check, so the save happens even when pending
                // logs cut the flow short.
                case 8:
                case 9:
                    OnePassLogger.i(tag, StatusCode.decrypt(""), AesCipher.decrypt(""));
                    try {
                        this.main.jobSession = ResponseParser.parseServerResponse(data, this.main.context);
                        TokenDataStore.save(this.main.jobSession.getPayload());
                        if (OPLoggerManager.GetIsCollectLog()) {
                            OnePassLogger.i(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + data);
                            if (this.main.sendPendingLogs()) {
                                return;
                            }
                        }
                        this.main.onJobResult(1200, null);
                        break;
                    } catch (OPException e) {
                        OnePassLogger.e(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + e.getMessage());
                        this.main.finish(e.getCode(), e.getMessage());
                        break;
                    }
                // checkTokenStatus always finishes with a status code and no message. It gives
                // 6041 when the field in resultData equals the compared literal and 6042 for any
                // other value. It gives 6039 when the response can't be read, e.g. when resultData
                // is missing.
                case 10: {
                    OnePassLogger.i(tag, StatusCode.decrypt(""), AesCipher.decrypt(""));
                    int statusCode = 6039;
                    try {
                        String tokenStatus = new JSONObject(data).getJSONObject("resultData").getString(StatusCode.decrypt(""));
                        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + tokenStatus);
                        statusCode = "".equals(tokenStatus) ? 6041 : 6042;
                    } catch (Exception ignored) {
                        // an unreadable response keeps status 6039
                    }
                    this.main.finish(statusCode, null);
                    break;
                }
                // deleteTokens: the response is only logged, and the job finishes with 1200
                // whether or not it parses.
                case 11:
                    OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt(""));
                    try {
                        JSONObject response = new JSONObject(data);
                        String resultCode = response.getString("resultCode");
                        String resultMsg = response.getString("resultMsg");
                        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + resultCode);
                        OnePassLogger.i(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + resultMsg);
                    } catch (Exception e) {
                        OnePassLogger.e(tag, AesCipher.decrypt(""), StatusCode.decrypt("") + e.getMessage());
                    }
                    this.main.finish(1200, AesCipher.decrypt(""));
                    break;
                // A matching resultCode reports onJobResult(1200) and then still calls finish with
                // 0 and a null message. An absent or different resultCode finishes with 6064, and
                // unreadable JSON with 6039 and the parser message.
                case 12: {
                    OnePassLogger.i(tag, StatusCode.decrypt(""), AesCipher.decrypt(""));
                    int finishCode;
                    try {
                        JSONObject response = new JSONObject(data);
                        if (response.has("resultCode") && "".equals(response.getString("resultCode"))) {
                            this.main.onJobResult(1200, null);
                            finishCode = 0;
                        } else {
                            finishCode = 6064;
                        }
                    } catch (Exception e) {
                        OnePassLogger.e(tag, StatusCode.decrypt(""), AesCipher.decrypt("") + e.getMessage());
                        errorMessage = e.getMessage();
                        finishCode = 6039;
                    }
                    this.main.finish(finishCode, errorMessage);
                    break;
                }
                default:
                    break;
            }
        } else {
            // A false RESULT skips all parsing; an absent ERRORCODE reads as 0 through
            // Bundle.getInt's default.
            int errorCode = msg.getData().getInt("ERRORCODE");
            String errorMsg = msg.getData().getString("ERRORMSG");
            this.main.finish(errorCode, errorMsg);
        }
        // Reached after every break, but not after the early returns above.
        OnePassLogger.d(tag, StatusCode.decrypt(""), AesCipher.decrypt(""));
    }
}
