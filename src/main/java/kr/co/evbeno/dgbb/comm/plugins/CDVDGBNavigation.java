package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;

import kr.co.melnezo.app.SasController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The navigation plugin: the web page drives the SAS scraping through {@link SasController}
 * (init, crypto key, the queue of scripts, running the next one).
 */
public class CDVDGBNavigation extends CordovaPlugin {
    public static final String ACTION_INIT = "init";
    public static final String ACTION_SETUP_CRYPTO = "setupCrypto";
    public static final String ACTION_SET_REQUESTS = "setRequests";
    public static final String ACTION_ADD_REQUEST = "addRequest";
    public static final String ACTION_RUN_NEXT = "runNext";

    public Context getContext() {
        return cordova.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        SasController controller = SasController.getInstance();
        if (ACTION_INIT.equals(action)) {
            controller.init(this, callbackContext);
            return true;
        }
        controller.setNavigation(this);
        controller.setCallbackContext(callbackContext);
        if (ACTION_SETUP_CRYPTO.equals(action)) {
            controller.setupCrypto(args.getString(0));
            callbackContext.success();
        } else if (ACTION_SET_REQUESTS.equals(action)) {
            controller.setRequests(args.getJSONArray(0));
            callbackContext.success();
        } else if (ACTION_ADD_REQUEST.equals(action)) {
            controller.addRequestFromString(args.getString(0));
            callbackContext.success();
        } else if (ACTION_RUN_NEXT.equals(action)) {
            controller.runNext();
        } else {
            return false;
        }
        return true;
    }
}
