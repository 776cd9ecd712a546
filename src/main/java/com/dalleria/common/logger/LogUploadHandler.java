/*
 * Handles a request to upload one log file, whose name and path arrive in the message's bundle. On
 * newer Android versions it posts the file as a multipart form, together with the sender's site,
 * service, user, device MAC and package identifiers. The upload runs asynchronously, and
 * LogUploadCallback later reports the outcome to the sender's response handler. The old-API path
 * and a request that throws while being built report sendResult false straight away.
 */
package com.dalleria.common.logger;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.context.struct.CertInfo;

import java.io.File;
import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The sender reference gives this handler, and each callback it creates, access to the shared
 * counters and the response handler.
 */
class LogUploadHandler extends OPHandler {
    final OPLoggerSender sender;

    LogUploadHandler(OPLoggerSender sender) {
        super();
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        String fileName = message.getData().getString(RSLogger.decode(""));
        String filePath = message.getData().getString(CertInfo.decode(""));
        OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", RSLogger.decode(""), CertInfo.decode("") + fileName);
        OnePassLogger.i(OPLoggerSender.mTag, "OPLoggerSender", RSLogger.decode(""), CertInfo.decode("") + filePath);
        Bundle bundle = new Bundle();
        // The reply message is obtained before any branch, so every path, including the
        // asynchronous callback, posts the same message object.
        Message responseMessage = this.sender.mRespHandler.obtainMessage();
        // On API level 19 or below, no upload is attempted and failure is reported immediately.
        if(Build.VERSION.SDK_INT <= 19) {
            OnePassLogger.e(OPLoggerSender.mTag, "OPLoggerSender", RSLogger.decode(""), CertInfo.decode(""));
            bundle.putBoolean("sendResult", false);
            responseMessage.setData(bundle);
            this.sender.mRespHandler.sendMessage(responseMessage);
            return;
        }

        try {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("siteId", this.sender.mSiteId).addFormDataPart("", this.sender.mSvcId).addFormDataPart("userId", this.sender.mUserId).addFormDataPart("deviceMac", this.sender.mDeviceMac).addFormDataPart("packageName", this.sender.mPackageName).addFormDataPart("logFile", fileName, RequestBody.create(new File(filePath), MediaType.parse(RSLogger.decode("")))).build();
            Request request = new Request.Builder().url(this.sender.mSvcUrl + CertInfo.decode("")).post(body).build();
            // A new client is built for each file. Only the two TLS connection specs are listed,
            // and OkHttp refuses plain-text connections without a CLEARTEXT spec, so the service
            // URL must use HTTPS. enqueue returns at once and the result arrives in
            // LogUploadCallback.
            new OkHttpClient.Builder().connectionSpecs(Arrays.asList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS})).build().newCall(request).enqueue(new LogUploadCallback(this, bundle, responseMessage, filePath));
            return;
        }
        catch(Exception e) {
            OnePassLogger.e(OPLoggerSender.mTag, "OPLoggerSender", RSLogger.decode(""), CertInfo.decode("") + e.getMessage());
            bundle.putBoolean("sendResult", false);
            responseMessage.setData(bundle);
            this.sender.mRespHandler.sendMessage(responseMessage);
        }
    }
}
