/*
 * A process-wide controller around the SAS script manager, reached through getInstance. Callers
 * set it up with init, which reports to a Cordova callback, or with initialize, which setActivity
 * uses when no manager exists. setupCrypto, setCertInfo and setBioCertificate register objects
 * with that manager, so one of these setups must run first. Scripts are JSON objects queued in
 * requestQueue and run one per runNext call. buildResult packs a result and clears both queues,
 * and sendResult delivers it to a callback.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.util.Log;

import com.selvetra.ks.KSCertificateLoader;
import com.dalleria.ksw.RSKSWCertificate;

import java.util.LinkedList;
import java.util.Queue;

import kr.co.solledor.sasapi.SASManager;
import kr.co.solledor.sasapi.SASRunCompletedListener;
import kr.co.solledor.sasapi.SASRunStatusChangedListener;
import kr.co.solledor.sasapi.common.SASEnvironment;
import kr.co.solledor.sasapi.common.SASException;
import kr.co.solledor.sasapi.crypt.AbstractCrypto;
import kr.co.evbeno.dgbb.comm.manager.sasFIDO;
import kr.co.evbeno.dgbb.comm.plugins.CDVDGBNavigation;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SasController {

    public static final boolean DEBUG = false;

    public static final int BUFFER_SIZE = 1024;

    public static final String TAG = "";

    /**
     * Created lazily by getInstance on first use and then shared.
     */
    public static SasController instance;

    private CallbackContext callbackContext;

    private CDVDGBNavigation navigation;

    public SASManager sasManager;

    private boolean initialized = false;

    public Queue<JSONObject> requestQueue = new LinkedList<>();

    public Queue<JSONObject> resultQueue = new LinkedList<>();

    public SasCrypto crypto = null;

    /**
     * Both listeners are given this controller and are registered with every manager set up by
     * init or initialize.
     */
    private SASRunCompletedListener runCompletedListener = new SasRunListener(this);

    private SASRunStatusChangedListener statusChangedListener = new SasStatusChangedHandler(this);

    /**
     * These static bridges reach private members for code that holds only a controller reference.
     */
    public static CallbackContext getCallbackContext(SasController controller) {
        return controller.callbackContext;
    }

    public static JSONObject buildResultFor(SasController controller, String str, Queue queue) {
        return controller.buildResult(str, queue);
    }

    public static void sendResultTo(SasController controller, CallbackContext callbackContext, JSONObject jSONObject) {
        controller.sendResult(callbackContext, jSONObject);
    }

    public static SasController getInstance() {
        if (instance == null) {
            instance = new SasController();
        }
        return instance;
    }

    /**
     * Keeps the callback for later results. Because initialized is set before the try, the
     * environment string gets its suffix only on the first call, even if SAS setup then fails. The
     * manager setup repeats on every call and ends in exactly one success or error on the
     * callback.
     */
    public void init(CDVDGBNavigation cDVDGBNavigation, CallbackContext callbackContext) {
        this.navigation = cDVDGBNavigation;
        this.callbackContext = callbackContext;
        if (!this.initialized) {
            String string = SASEnvironment.getString(AppUtils.xorDecode(""));
            SASEnvironment.setString(AppUtils.xorDecode(""), string + SessionRecord.xorTransform("") + KSCertificateLoader.getAbsolutePath(AppUtils.xorDecode(""), cDVDGBNavigation.getContext()) + SessionRecord.xorTransform(""));
        }
        this.initialized = true;
        try {
            SASManager.initInstance();
            SASManager.setContext(cDVDGBNavigation.getContext());
            this.sasManager = SASManager.getInstance();
            this.sasManager.addSASRunCompletedListener(this.runCompletedListener);
            this.sasManager.addSASRunStatusChangedListener(this.statusChangedListener);
            SASManager.setDebugMode(false);
            this.callbackContext.success();
        } catch (SASException e) {
            e.printStackTrace();
            this.callbackContext.error(SessionRecord.xorTransform(""));
        }
    }

    /**
     * Replaces any earlier crypto object with a new one in Base64 mode keyed by str, and registers
     * it with the manager under a fixed name.
     */
    public void setupCrypto(String str) {
        this.crypto = new SasCrypto();
        this.crypto.setBinaryMode(AbstractCrypto.BASE64_MODE);
        this.crypto.setPrefix(AppUtils.xorDecode(""));
        this.crypto.setKey(str);
        this.sasManager.setObject(this.crypto, SessionRecord.xorTransform(""));
    }

    public void initialize(Context context) {
        try {
            SASManager.initInstance();
            SASManager.setContext(context);
            SASManager.setDebugMode(true);
            SASManager.setCryptoMode(false);
            SASManager.setV8Mode(true);
            this.sasManager = SASManager.getInstance();
            this.sasManager.addSASRunCompletedListener(this.runCompletedListener);
            this.sasManager.addSASRunStatusChangedListener(this.statusChangedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the certificate and three pieces of cipher data in a sasFIDO object and registers it
     * with the manager.
     */
    public void setCertInfo(Context context, RSKSWCertificate rSKSWCertificate, String str, String str2, String str3) {
        sasFIDO sasfido = new sasFIDO(context, rSKSWCertificate);
        sasfido.setCipherData(str, str2, str3);
        this.sasManager.setObject(sasfido, SessionRecord.xorTransform(""));
    }

    public void setBioCertificate(Context context, RSKSWCertificate rSKSWCertificate, String str) {
        sasFIDO sasfido = new sasFIDO(context, rSKSWCertificate);
        sasfido.setCipherData(str);
        this.sasManager.setObject(sasfido, AppUtils.xorDecode(""));
    }

    /**
     * A SASException is printed and swallowed here, so the caller gets no signal of failure.
     */
    public void runScript(String str) {
        try {
            LogUtil2.logDebug(AppUtils.xorDecode(""), new StringBuilder().insert(0, SessionRecord.xorTransform("")).append(str).toString());
            this.sasManager.run(0, str);
        } catch (SASException e) {
            e.printStackTrace();
        }
    }

    public void addRequest(JSONObject jSONObject) {
        this.requestQueue.add(jSONObject);
    }

    public void addRequestFromString(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.requestQueue.add(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the queue with the array's objects in order. Entries that are not objects are
     * printed and skipped, so an array of three with one string queues two.
     */
    public void setRequests(JSONArray jSONArray) {
        this.requestQueue.clear();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = null;
            try {
                jSONObject = jSONArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jSONObject != null) {
                this.requestQueue.add(jSONObject);
            }
        }
    }

    /**
     * An empty queue only logs a warning. Otherwise each call runs exactly one script, and the
     * rest wait for later calls.
     */
    public void runNext() {
        if (this.requestQueue.isEmpty()) {
            Log.w(TAG, SessionRecord.xorTransform(""));
            return;
        }
        runScript(this.requestQueue.remove().toString());
    }

    // the certificate plugin's SAS run: the screen, the queue of scripts, then the first one
    public void setActivity(Context context) {
        // The first call builds the manager with debug mode on, crypto mode off and V8 mode on.
        // Later calls only swap the manager's context.
        if (this.sasManager == null) {
            initialize(context);
        } else {
            SASManager.setContext(context);
        }
    }

    /**
     * Both list setters replace the whole queue rather than appending to it.
     */
    public void setAuthList(JSONArray jSONArray) {
        setRequests(jSONArray);
    }

    public void setRequestList(JSONArray jSONArray) {
        setRequests(jSONArray);
    }

    /**
     * start and execute do the same thing: each runs only the head of the queue.
     */
    public void start() {
        runNext();
    }

    public void execute() {
        runNext();
    }

    public void setNavigation(CDVDGBNavigation cDVDGBNavigation) {
        this.navigation = cDVDGBNavigation;
    }

    public void setCallbackContext(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Puts str under one key. When queue is not null, it drains the queue into an array under a
     * second key, so the passed queue is empty afterwards; a queue of two results yields an array
     * of two. Both controller queues are cleared in every case, including after a JSON error.
     */
    private JSONObject buildResult(String str, Queue<JSONObject> queue) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(AppUtils.xorDecode(""), str);
            if (queue != null) {
                JSONArray jSONArray = new JSONArray();
                while (!queue.isEmpty()) {
                    jSONArray.put(queue.remove());
                }
                jSONObject.put(SessionRecord.xorTransform(""), jSONArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requestQueue.clear();
        this.resultQueue.clear();
        return jSONObject;
    }

    /**
     * Builds a single-key status object whose value is one of two constants, chosen by z.
     */
    public static JSONObject buildStatus(boolean z) {
        JSONObject jSONObject = new JSONObject();
        String value = z ? AppUtils.xorDecode("") : SessionRecord.xorTransform("");
        try {
            jSONObject.put(AppUtils.xorDecode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * A null result is sent as an empty JSON object. The callback is not kept, so this ends the
     * exchange, and the same text is then also passed to success.
     */
    private void sendResult(CallbackContext callbackContext, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jSONObject.toString());
        pluginResult.setKeepCallback(false);
        callbackContext.sendPluginResult(pluginResult);
        callbackContext.success(jSONObject.toString());
    }
}
