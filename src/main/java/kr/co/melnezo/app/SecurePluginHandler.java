/*
 * Runs a batch of SAS tasks for one Cordova plugin call and answers with a JSON reply through that
 * call's CallbackContext. The constructor sets up SASManager and a Base64 SasCrypto keyed by the
 * given string. startTasks then starts one SasTaskRunner per inner JSON array. onSuccess replies
 * once every runner reaches state 4, and finishTasks cancels them instead. Both reply only while
 * pendingTasks is non-null and then null it, so between them they reply at most once per batch.
 */
package kr.co.melnezo.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.solledor.sasapi.SASManager;
import kr.co.solledor.sasapi.crypt.AbstractCrypto;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurePluginHandler {
    public static final String DEFAULT_TEXT = "";
    public CallbackContext callback;
    public SasCrypto crypto = null;
    public JSONArray requestArgs = null;
    public ArrayList<SasTaskRunner> pendingTasks = null;

    public SecurePluginHandler(Context context, CallbackContext callbackContext, String string, JSONArray jsonArray) {
        // If SASManager setup throws, the exception is printed and every field after the failing
        // step keeps its default, callback included.
        try {
            SASManager.initInstance();
            SASManager.setContext(context);
            this.callback = callbackContext;
            this.crypto = new SasCrypto();
            this.crypto.setBinaryMode(AbstractCrypto.BASE64_MODE);
            this.crypto.setPrefix(ResultDataContext.decodeXor(""));
            this.crypto.setKey(string);
            this.requestArgs = jsonArray;
            return;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startTasks() {
        // A null or empty argument array sends an error reply at once and starts nothing.
        if ((this.requestArgs) == null || (this.requestArgs.length() == 0)) {
            sendError(ResponseStrings.decode(""));
            return;
        }
        try {
            int i = 0;
            while (i < this.requestArgs.length()) {
                // Each element must itself be a JSONArray; otherwise getJSONArray throws, the loop
                // stops, and runners already started keep running with no reply sent here.
                JSONArray jsonArray = this.requestArgs.getJSONArray(i);
                SasTaskRunner sasTaskRunner = new SasTaskRunner(this, jsonArray, this.crypto);
                if (this.pendingTasks == null) {
                    this.pendingTasks = new ArrayList<>();
                }
                // The runner is added before runTasks, so it is already in pendingTasks if it
                // reports back to this handler.
                this.pendingTasks.add(sasTaskRunner);
                sasTaskRunner.runTasks();
                i++;
            }
        } catch (Exception e) {

        }
    }

    public void finishTasks() {
        // Shares the lock with onSuccess, so a cancel and a completion cannot both reply from the
        // same list.
        synchronized (this) {
            if (this.pendingTasks != null) {
                for (int i = 0; i < this.pendingTasks.size(); i++) {
                    this.pendingTasks.get(i).cancelRun();
                }
                this.pendingTasks.clear();
                this.pendingTasks = null;

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(ResultDataContext.decodeXor(""), ResponseStrings.decode(""));
                    sendResult(this.callback, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onSuccess() {
        synchronized (this) {
            if (this.pendingTasks != null) {
                int i = 0;
                boolean result = true;
                // the result is only sent once every task has reached state 4
                while (i < this.pendingTasks.size()) {
                    if (this.pendingTasks.get(i).state != 4) {
                        result = false;
                        break;
                    }
                    i++;
                }
                if (result) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(ResultDataContext.decodeXor(""), ResponseStrings.decode(""));
                        JSONArray jsonArray = new JSONArray();
                        int count = 0;
                        // The data array keeps runner creation order, one entry per runner, taken
                        // from each runner's pendingTasks field.
                        while (count < this.pendingTasks.size()) {
                            SasTaskRunner sasTaskRunner = this.pendingTasks.get(count);
                            jsonArray.put(sasTaskRunner.pendingTasks);
                            count++;
                        }
                        jsonObject.put(ResultDataContext.decodeXor(""), jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    sendResult(this.callback, jsonObject);
                    this.pendingTasks.clear();
                    this.pendingTasks = null;
                }
            }
        }
    }

    /**
     * Forwards the text unchanged to sendError, so the reply has the error shape.
     */
    public void onSuccessMessage(String string) {
        sendError(string);
    }

    public void sendError(String string) {
        // Cancels each runner's SASManager when present but leaves pendingTasks in place, so a
        // later onSuccess or finishTasks can still act on it.
        if (this.pendingTasks != null && this.pendingTasks.size() > 0) {
            Iterator<SasTaskRunner> it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                SasTaskRunner sasTaskRunner = it.next();
                if (sasTaskRunner.sasManager != null) {
                    sasTaskRunner.sasManager.cancel();
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        String des = ResponseStrings.decode("");
        try {
            jsonObject.put(ResultDataContext.decodeXor(""), des);
            jsonObject.put(ResponseStrings.decode(""), string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendResult(this.callback, jsonObject);
    }

    private void sendResult(CallbackContext callbackContext, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null object has already become an empty one; the same text goes out twice, once as an
        // OK PluginResult that does not keep the callback and then through success().
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jSONObject.toString());
        pluginResult.setKeepCallback(false);
        callbackContext.sendPluginResult(pluginResult);
        callbackContext.success(jSONObject.toString());
    }
}
