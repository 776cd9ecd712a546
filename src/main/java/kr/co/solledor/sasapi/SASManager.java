package kr.co.solledor.sasapi;

import android.content.Context;

import java.net.Proxy;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.solledor.sasapi.common.Logger;
import kr.co.solledor.sasapi.common.SASException;

/**
 * Runs SAS scripts: one at a time with run, or each on its own thread with asyncRun, telling the listeners when a
 * script starts and finishes. The objects set with setObject are what the scripts reach by name.
 */
public class SASManager {
	public static final int STATUS_STARTED = 1;
	public static final int STATUS_FINISHED = 2;
	public static final int STATUS_ERROR = 3;

	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = -1;

	private static SASManager instance;
	static Context context;
	static int startedTaskCount = 0;
	static int finishedTaskCount = 0;
	private static boolean debugMode = false;
	private static boolean cryptoMode = true;
	private static boolean v8Mode = false;
	private static KeyStore trustedCertificateAuthority;
	private static Proxy proxy;

	boolean cancelFlag = false;
	final Map<String, Object> scriptEngine = new HashMap<>();
	final Logger sasLogger = new Logger();
	private final List<SASRunCompletedListener> completedListeners = new ArrayList<>();
	private final List<SASRunStatusChangedListener> statusListeners = new ArrayList<>();

	public static synchronized void initInstance() throws SASException {
		if (instance == null)
			instance = new SASManager();
	}

	public static SASManager getInstance() throws SASException {
		if (instance == null)
			throw new SASException("SASManager.initInstance was not called");
		return instance;
	}

	public static void setContext(Context context) {
		SASManager.context = context;
	}

	public static void setDebugMode(boolean debugMode) {
		SASManager.debugMode = debugMode;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static void setCryptoMode(boolean cryptoMode) {
		SASManager.cryptoMode = cryptoMode;
	}

	public static void setV8Mode(boolean v8Mode) {
		SASManager.v8Mode = v8Mode;
	}

	/** The store of trusted authorities that HttpManager checks servers against; null when the type isn't here. */
	public static void initKeyStore(String type) {
		try {
			KeyStore store = KeyStore.getInstance(type);
			store.load(null);
			trustedCertificateAuthority = store;
		} catch (Exception e) {
			Logger.log("initKeyStore(" + type + ") : " + e.getMessage());
		}
	}

	public static KeyStore getTrustedCertificateAuthority() {
		return trustedCertificateAuthority;
	}

	public static Proxy getProxy() {
		return proxy;
	}

	public void setObject(Object object, String name) {
		scriptEngine.put(name, object);
	}

	public void addSASRunCompletedListener(SASRunCompletedListener listener) {
		synchronized (completedListeners) {
			completedListeners.add(listener);
		}
	}

	public void addSASRunStatusChangedListener(SASRunStatusChangedListener listener) {
		synchronized (statusListeners) {
			statusListeners.add(listener);
		}
	}

	public void run(int id, String script) throws SASException {
		if (script == null)
			throw new SASException("no script");
		cancelFlag = false;
		notifyStatus(STATUS_STARTED, id);
		new ScriptTask(this, id, script).run();
	}

	public void asyncRun(int id, String script) throws SASException {
		if (script == null)
			throw new SASException("no script");
		cancelFlag = false;
		notifyStatus(STATUS_STARTED, id);
		new Thread(new ScriptTask(this, id, script), "SAS-" + id).start();
	}

	public void cancel() {
		cancelFlag = true;
	}

	void onRunError(int id, String script) {
		notifyStatus(STATUS_ERROR, id);
	}

	void onRunFinished(int id, String result) {
		notifyStatus(STATUS_FINISHED, id);
		List<SASRunCompletedListener> listeners;
		synchronized (completedListeners) {
			listeners = new ArrayList<>(completedListeners);
		}
		for (SASRunCompletedListener listener : listeners)
			listener.onSASRunCompleted(result == null || result.length() == 0 ? RESULT_FAIL : RESULT_SUCCESS, result);
	}

	private void notifyStatus(int status, int id) {
		List<SASRunStatusChangedListener> listeners;
		synchronized (statusListeners) {
			listeners = new ArrayList<>(statusListeners);
		}
		for (SASRunStatusChangedListener listener : listeners)
			listener.onSASRunStatusChanged(status, id);
	}
}
