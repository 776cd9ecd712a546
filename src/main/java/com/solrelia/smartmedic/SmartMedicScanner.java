package com.solrelia.smartmedic;

/**
 * Declares a scanner's lifecycle: init, start, pause, resume, stop, cancel and reset, each with a
 * matching state query. Work is done per path, through scanFile, target and exclusion tests, and
 * text reports. Its constant fields are implicitly public static final and are shared by
 * implementers.
 */
public interface SmartMedicScanner {
	String emptyA = "";

    String emptyLowerA = "";

    String emptyL = "";

    String emptyValue = "";
	int zeroCount = 0;
	int defaultLevel = 1;

    String emptyG = "";

	void setListener(OnScanListener listener);

	OnScanListener getListener();

	void start();

	void stop();

	void setPaused(boolean paused);

    public boolean isReady();

	void init();

	void reset();

	void pause();

	void resume();

	boolean isFinished();

	void cancel();

	void setEnabled(boolean enabled);

	boolean isRunning();

	boolean isPaused();

	boolean isCancelled();

	boolean isInitialized();

	String getResult();

	String scanFile(String path);

	String getInfo(String key);

	String getReport(boolean detailed);

	String getFilteredReport(boolean detailed, String[] filters);

	void setPath(String path);

	boolean isTarget(String path);

	boolean isExcluded(String path);

}
