package com.dalleria.common.logger;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.File;

/**
 * The SDK's log collection: whether the log is written to files and sent, where the files lie, and the upload of
 * the files to the log server with the user's consent when the server asks for it.
 */
public class OPLoggerManager {
    private static boolean isWritableLog = false;
    private static boolean isCollectLog = false;
    private static OPLoggerManager instance;

    private Context context;
    private String moduleName;
    private String deviceId = "";
    private String svcUrl = "";
    private String siteId = "";
    private String sendMode = "";
    private boolean isSendLog = false;
    private boolean isConfirmDialog = false;
    private String agreeMsg = "";
    private String positiveString = "OK";
    private String negativeString = "Cancel";
    private int maxSize = 1;
    private boolean logSendResult = false;

    public static synchronized OPLoggerManager getInstance(String moduleName) {
        if (instance == null) instance = new OPLoggerManager();
        instance.moduleName = moduleName;
        return instance;
    }

    public static synchronized OPLoggerManager getInstance(Context context, String moduleName) {
        OPLoggerManager manager = getInstance(moduleName);
        manager.context = context.getApplicationContext();
        return manager;
    }

    public static void SetIsWritableLog(boolean writable) {
        isWritableLog = writable;
    }

    public static boolean GetIsWritableLog() {
        return isWritableLog;
    }

    public static boolean GetIsCollectLog() {
        return isCollectLog;
    }

    /** Takes the log settings that the server's answer carries. */
    public void initLoggerWithServer(JSONObject result) {
        isCollectLog = result.optBoolean("logCollect", isCollectLog);
        isSendLog = result.optBoolean("logSend", isSendLog);
        isConfirmDialog = result.optBoolean("logConfirm", isConfirmDialog);
        sendMode = result.optString("logSendMode", sendMode);
        agreeMsg = result.optString("logAgreeMsg", agreeMsg);
        svcUrl = result.optString("logSvcUrl", svcUrl);
        maxSize = result.optInt("logMaxSize", maxSize);
        if (isCollectLog && context != null) {
            new File(getRootDirPath()).mkdirs();
            RollingFileLogger.getInstance(moduleName).configure(maxSize);
        }
    }

    public String getRootDirPath() {
        return context.getFilesDir().getAbsolutePath() + "/oplog/";
    }

    public String getLogFileName() {
        return "onepass.log";
    }

    public int getMaxSize() {
        return maxSize;
    }

    private File[] logFiles() {
        if (context == null) return new File[0];
        File[] files = new File(getRootDirPath()).listFiles();
        return files != null ? files : new File[0];
    }

    public boolean getIsFileExist() {
        return logFiles().length > 0;
    }

    public boolean getIsSendLog() {
        return isSendLog;
    }

    public boolean getIsConfirmDialog() {
        return isConfirmDialog;
    }

    public String getSendMode() {
        return sendMode;
    }

    public String getAgreeMsg() {
        return agreeMsg;
    }

    public String getPositiveString() {
        return positiveString;
    }

    public String getNegativeString() {
        return negativeString;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    String getModuleName() {
        return moduleName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    String getDeviceId() {
        return deviceId;
    }

    public void setSendSvcInfo(String svcUrl, String siteId) {
        this.svcUrl = svcUrl;
        this.siteId = siteId;
    }

    String getSvcUrl() {
        return svcUrl;
    }

    String getSiteId() {
        return siteId;
    }

    String getPackageName() {
        return context != null ? context.getPackageName() : "";
    }

    void setLogSendResult(boolean result) {
        logSendResult = result;
    }

    public boolean isLogSendSucceed() {
        return logSendResult;
    }

    /** Uploads the log files; the handler hears the outcome. */
    public void sendLogFileWhihServer(Handler respHandler) {
        logSendResult = false;
        new OPLoggerSender(this, respHandler).send(logFiles());
    }

    public void release() {
        context = null;
    }
}
