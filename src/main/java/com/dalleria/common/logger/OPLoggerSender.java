package com.dalleria.common.logger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.context.struct.CertInfo;

import java.io.File;

/** Uploads the collected log files, one request each; the handler hears "sendResult" once all have answered. */
public class OPLoggerSender {
    static String mTag = "OPLoggerSender";
    static OPLoggerManager mOpLoggerManager;

    final Handler mRespHandler;
    final String mSvcUrl;
    final String mSiteId;
    final String mSvcId;
    final String mUserId;
    final String mDeviceMac;
    final String mPackageName;
    int mFileCnt;
    int mRespCnt;
    int mSuccessCnt;

    OPLoggerSender(OPLoggerManager manager, Handler respHandler) {
        mOpLoggerManager = manager;
        mRespHandler = respHandler;
        mSvcUrl = manager.getSvcUrl();
        mSiteId = manager.getSiteId();
        mSvcId = manager.getModuleName();
        mUserId = manager.getDeviceId();
        mDeviceMac = manager.getDeviceId();
        mPackageName = manager.getPackageName();
    }

    void send(File[] files) {
        mFileCnt = files.length;
        mRespCnt = 0;
        mSuccessCnt = 0;
        if (files.length == 0) {
            Message message = mRespHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putBoolean("sendResult", false);
            message.setData(data);
            mRespHandler.sendMessage(message);
            return;
        }
        LogUploadHandler uploader = new LogUploadHandler(this);
        for (File file : files) {
            Message message = uploader.obtainMessage();
            Bundle data = new Bundle();
            data.putString(RSLogger.decode(""), file.getName());
            data.putString(CertInfo.decode(""), file.getAbsolutePath());
            message.setData(data);
            uploader.sendMessage(message);
        }
    }
}
