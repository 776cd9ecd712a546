/*
 * Parses a JSON message passed from the main activity's JavaScript interface and dispatches on one
 * key field. Depending on the key, it does nothing, opens an installed app by package name (with a
 * fallback intent when that app has no launch intent), or posts a location permission runnable to
 * the UI thread. Any parse or launch failure is caught and printed, so run never throws.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;

import org.json.JSONObject;

public class JsonMessageHandler implements Runnable {

    public final EBZSMMainSuperActivity.AndroidInterface androidInterface;
    public final String json;

    public JsonMessageHandler(EBZSMMainSuperActivity.AndroidInterface interf, String json) {
        this.androidInterface = interf;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // Malformed JSON throws JSONException here, which the catch below prints.
            JSONObject jsonObj = new JSONObject(this.json.toString());
            // An absent key field leaves key empty rather than null.
            String key = "";
            if (jsonObj.has(NotiBankData.decodeXorString(""))) {
                key = jsonObj.getString(ResultHandlerFactory.decodeString(""));
            }

            // Constants are tested in order and the first match wins; the first three matching
            // keys do nothing.
            if (NotiBankData.decodeXorString("").equals(key)) {
                // no action
            } else if (ResultHandlerFactory.decodeString("").equals(key)) {
                // no action
            } else if (NotiBankData.decodeXorString("").equals(key)) {
                // no action
            } else if (ResultHandlerFactory.decodeString("").equals(key)) {
                if (jsonObj.has(NotiBankData.decodeXorString(""))) {
                    String packageName = jsonObj.getString(ResultHandlerFactory.decodeString(""));
                    Intent intent = androidInterface.outer.getPackageManager().getLaunchIntentForPackage(packageName);
                    // A null launch intent means the package has no launchable activity, so a
                    // fallback intent whose data URI is a prefix plus the package name is started
                    // instead.
                    if (intent != null) {
                        androidInterface.outer.startActivity(intent);
                    } else {
                        Intent storeIntent = new Intent(NotiBankData.decodeXorString(""));
                        storeIntent.setData(Uri.parse(ResultHandlerFactory.decodeString("") + packageName));
                        androidInterface.outer.startActivity(storeIntent);
                    }
                }
            } else if (NotiBankData.decodeXorString("").equals(key)) {
                if (jsonObj.has(ResultHandlerFactory.decodeString(""))) {
                    String packageName = jsonObj.getString(NotiBankData.decodeXorString(""));
                    Intent intent = androidInterface.outer.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                    androidInterface.outer.getActivity().startActivity(intent);
                }
            } else if (ResultHandlerFactory.decodeString("").equals(key)) {
                // Posting is skipped when there is no activity or it is finishing; the runnable
                // receives this handler and the parsed object.
                if (androidInterface.outer.getActivity() != null && !androidInterface.outer.getActivity().isFinishing()) {
                    androidInterface.outer.getActivity().runOnUiThread(new LocationPermissionRunnable(this, jsonObj));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
