package com.dalleria.oms.bioserver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/** Turns the bio server's JSON answer into the result bundle that the app reads. */
class ResponseHandler extends Handler {
    private static final String[] KEYS = {
            BioServerManager.KEY_RESULTCODE, BioServerManager.KEY_RESULTMSG, BioServerManager.KEY_LOCALFAILTYPE,
            BioServerManager.KEY_LOCALFAILCNT, BioServerManager.KEY_LOCALFAILALLOWCNT, BioServerManager.KEY_LIMITTARGET,
            BioServerManager.KEY_RESULTDATA, BioServerManager.KEY_LOCKSTATUS, BioServerManager.KEY_LOCKDT };

    private final BioServerManager manager;

    ResponseHandler(BioServerManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle result = new Bundle();
        Bundle data = msg.getData();
        if (!data.getBoolean("RESULT")) {
            result.putString(BioServerManager.KEY_RESULTCODE, "-1");
            result.putString(BioServerManager.KEY_RESULTMSG, data.getString("DATA"));
        } else {
            try {
                JSONObject answer = new JSONObject(data.getString("DATA"));
                for (String key : KEYS) {
                    if (answer.has(key)) result.putString(key, answer.getString(key));
                }
            } catch (Exception e) {
                result.putString(BioServerManager.KEY_RESULTCODE, "-1");
                result.putString(BioServerManager.KEY_RESULTMSG, e.getMessage());
            }
        }
        manager.deliverResult(result);
    }
}
