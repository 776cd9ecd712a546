/*
 * Uploads of one log file finish here, and the result is folded into counters held on the sender
 * that all pending uploads share. Each callback, success or failure, bumps the sender's response
 * count. A reply whose resultCode matches also bumps the success count and deletes the local file.
 * When the response count reaches the file count, the callback that got there fills the reply
 * message's bundle with sendResult and posts it to the sender's response handler.
 */
package com.dalleria.common.logger;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.constant.OPAuthnrResultCode;
import com.dalleria.common.context.struct.CertInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves each enqueued upload. It holds the reply message and bundle so that
 * whichever callback finishes last can post the overall result.
 */
class LogUploadCallback implements Callback {
    final LogUploadHandler handler;
    final String       filePath;
    final Message      message;
    final Bundle       bundle;

    LogUploadCallback(LogUploadHandler handler, Bundle bundle, Message message, String filePath) {
        this.handler = handler;
        this.bundle = bundle;
        this.message = message;
        this.filePath = filePath;
    }

    /**
     * A failed call still counts as a response. Otherwise the batch could never reach mFileCnt and
     * would never report.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        OnePassLogger.e(OPLoggerSender.mTag, "OPLoggerSender", OPAuthnrResultCode.decode(""), CertInfo.decode("") + e.getMessage());
        this.handler.sender.mRespCnt++;
        OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", OPAuthnrResultCode.decode(""), CertInfo.decode("") + this.handler.sender.mRespCnt);
        // A failure that is the last response always reports false, even if every earlier file
        // succeeded.
        if(this.handler.sender.mRespCnt == this.handler.sender.mFileCnt) {
            OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", OPAuthnrResultCode.decode(""), CertInfo.decode(""));
            this.bundle.putBoolean("sendResult", false);
            this.message.setData(this.bundle);
            this.handler.sender.mRespHandler.sendMessage(this.message);
        }

        OnePassLogger.d(OPLoggerSender.mTag, "OPLoggerSender", OPAuthnrResultCode.decode(""), CertInfo.decode(""));
    }

    /**
     * For example, with mFileCnt 3, the first two replies only update counters. On the third,
     * mRespCnt is 3, and sendResult is true only if mSuccessCnt is also 3.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into a string here, so it can be logged and parsed from this one
        // read.
        String responseBody = response.body().string();
        OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", OPAuthnrResultCode.decode(""), responseBody);
        this.handler.sender.mRespCnt++;
        OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode("") + this.handler.sender.mRespCnt);
        try {
            // A body that is not JSON, or that has no resultCode, throws into the catch below.
            // That reply still counts toward completion but not toward success.
            if("".equals(new JSONObject(responseBody).getString("resultCode"))) {
                OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode(""));
                ++this.handler.sender.mSuccessCnt;
                OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode("") + this.handler.sender.mSuccessCnt);
                // The local copy is removed only after the server accepted it. Files that failed
                // stay on disk.
                new File(this.filePath).delete();
                OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), this.filePath + OPAuthnrResultCode.decode(""));
            }
        }
        catch(JSONException e) {
            OnePassLogger.e(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode("") + e.getMessage());
        }

        if(this.handler.sender.mRespCnt == this.handler.sender.mFileCnt) {
            OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode(""));
            if(this.handler.sender.mSuccessCnt == this.handler.sender.mFileCnt) {
                OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode(""));
                this.bundle.putBoolean("sendResult", true);
                // The manager is told of success only when every file in the batch succeeded. No
                // call here reports a partial or failed result to it.
                OPLoggerSender.mOpLoggerManager.setLogSendResult(true);
            }
            else {
                OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode(""));
                this.bundle.putBoolean("sendResult", false);
            }

            this.message.setData(this.bundle);
            this.handler.sender.mRespHandler.sendMessage(this.message);
        }

        OnePassLogger.d(OPLoggerSender.mTag, "OPLoggerSender", CertInfo.decode(""), OPAuthnrResultCode.decode(""));
    }
}
