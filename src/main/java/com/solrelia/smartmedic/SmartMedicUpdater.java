package com.solrelia.smartmedic;

import android.os.Handler;

/**
 * Declares an update client. It is configured through branch, server URL, local path, retry count
 * and Wi-Fi and forced flags, driven by checkForUpdate and startDownload, and reports through
 * OnUpdateListener. Methods that declare NetworkNotAvailableException must be called with a
 * handler for it. Constant fields are implicitly public static final.
 */
public interface SmartMedicUpdater {
	String emptyA = "";

    String emptyG = "";

    String emptyLowerA = "";

    String emptyD = "";

    String emptyL = "";

    String emptyUrl = "";
	/**
	 * Every callback carries the version string, so one listener can tell apart the updates it is
	 * told about; onProgress adds an integer progress value.
	 */
	public interface OnUpdateListener {
		void onStart(String version);

		void onProgress(String version, int progress);

		void onUpdateResult(String version, String status);

		void onFailure(String version, String reason);
	}

	String pathSeparator = "/";
	String emptyM = "";

    String emptyL2 = "";

    String emptyJ = "";

	void setBranch(String branch);

	String getBranch();

	boolean checkForUpdate() throws NetworkNotAvailableException;

	String getDownloadUrl() throws NetworkNotAvailableException;

	boolean isDownloading();

	String getVersion();

	String getEngineVersion();

	String getInstallPath() throws NetworkNotAvailableException;

	boolean isInstalled() throws NetworkNotAvailableException;

	void cancelUpdate();

	void startDownload() throws NetworkNotAvailableException;

	/**
	 * Takes an android.os.Handler, the usual Android way to deliver work on the thread that owns
	 * its Looper.
	 */
	void setHandler(Handler handler);

	void setListener(OnUpdateListener listener);

	OnUpdateListener getListener();

	void clearListener();

	void setLocalPath(String path);

	String getLocalPath();

	void setServerUrl(String url);

	void setAutoInstall(boolean auto);

	String getUpdateMessage();

	void setRetryCount(int count);

	void setForced(boolean forced);

	void setWifiOnly(boolean wifiOnly);

	boolean isUpdateNeeded();

	boolean isWifiOnly() throws NetworkNotAvailableException;

	boolean isNetworkReady() throws NetworkNotAvailableException;

	boolean isCancelled();
}
