package com.solrelia.smartmedic.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicUpdater;

import java.io.File;

/**
 * Updates the engine's signature database from the update server (Constants.UPDATE_SERVER, a setting) through
 * UpdateDao, after checking that the network is there; the download's progress goes to the listener.
 */
public final class SmartMedicUpdaterImpl implements SmartMedicUpdater {
    static volatile SmartMedicUpdaterImpl active;

    final Context context;
    String branch = "";
    String localPath = "";
    String serverUrl = "";
    String updateMessage = "";
    Handler handler;
    OnUpdateListener listener;
    int retryCount = 1;
    boolean autoInstall = true;
    boolean forced;
    boolean wifiOnly;
    volatile boolean downloading;
    volatile boolean cancelled;

    public SmartMedicUpdaterImpl(Context context) {
        this.context = context;
        this.localPath = context.getFilesDir().getAbsolutePath();
    }

    /** Progress of the running download, in percent of the file's length. */
    public static void onProgress(String version, int done, int length) {
        SmartMedicUpdaterImpl updater = active;
        if (updater != null && updater.listener != null && length > 0) {
            updater.listener.onProgress(version, (int) (done * 100L / length));
        }
    }

    @Override
    public boolean isNetworkReady() throws NetworkNotAvailableException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) throw new NetworkNotAvailableException("no network");
        if (wifiOnly && info.getType() != ConnectivityManager.TYPE_WIFI) throw new NetworkNotAvailableException("no wifi");
        return true;
    }

    @Override
    public boolean isWifiOnly() throws NetworkNotAvailableException {
        return wifiOnly;
    }

    /** Fetches the update file and unpacks it; true when an update was found. */
    @Override
    public boolean checkForUpdate() throws NetworkNotAvailableException {
        isNetworkReady();
        if (serverUrl.length() > 0) Constants.UPDATE_SERVER = serverUrl;
        return new UpdateDao().extractUpdate(context) != null;
    }

    @Override
    public void startDownload() throws NetworkNotAvailableException {
        isNetworkReady();
        if (serverUrl.length() > 0) Constants.UPDATE_SERVER = serverUrl;
        String version = getVersion();
        active = this;
        downloading = true;
        cancelled = false;
        if (listener != null) listener.onStart(version);
        boolean applied = false;
        for (int attempt = 0; attempt < Math.max(1, retryCount) && !applied && !cancelled; attempt++) {
            applied = new UpdateDao().applyUpdate(context);
        }
        downloading = false;
        active = null;
        updateMessage = applied ? "updated" : "update failed";
        if (applied) SmartMedic.refresh(context);
        if (listener != null) {
            if (applied) listener.onUpdateResult(version, updateMessage);
            else listener.onFailure(version, updateMessage);
        }
    }

    @Override
    public String getDownloadUrl() throws NetworkNotAvailableException {
        isNetworkReady();
        return Constants.UPDATE_SERVER + Constants.UPDATE_PATH;
    }

    @Override
    public String getInstallPath() throws NetworkNotAvailableException {
        return new File(localPath, SmartMedic.SIGNATURES).getAbsolutePath();
    }

    @Override
    public boolean isInstalled() throws NetworkNotAvailableException {
        return new File(getInstallPath()).isFile();
    }

    /** An update is needed when it is forced or the signature database is missing. */
    @Override
    public boolean isUpdateNeeded() {
        return forced || !new File(localPath, SmartMedic.SIGNATURES).isFile();
    }

    @Override
    public boolean isDownloading() {
        return downloading;
    }

    @Override
    public void cancelUpdate() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /** The version of the engine core that this build carries. */
    @Override
    public String getEngineVersion() {
        return String.valueOf(Constants.VERSION_MVC_CORE);
    }

    @Override
    public String getVersion() {
        return Constants.product_version;
    }

    @Override
    public void setBranch(String branch) {
        this.branch = branch;
    }

    @Override
    public String getBranch() {
        return branch;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public OnUpdateListener getListener() {
        return listener;
    }

    @Override
    public void clearListener() {
        listener = null;
    }

    @Override
    public void setLocalPath(String path) {
        localPath = path;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void setServerUrl(String url) {
        serverUrl = url;
    }

    @Override
    public void setAutoInstall(boolean auto) {
        autoInstall = auto;
    }

    @Override
    public String getUpdateMessage() {
        return updateMessage;
    }

    @Override
    public void setRetryCount(int count) {
        retryCount = count;
    }

    @Override
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }
}
