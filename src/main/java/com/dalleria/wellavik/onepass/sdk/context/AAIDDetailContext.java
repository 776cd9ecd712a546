/*
 * Builds a JSON request text from fixed key/value strings and the AAID list, wrapping each AAID in
 * its own one-key object inside an array.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.protocol.TrustedFacets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AAIDDetailContext implements ContextMarker {

    private String commandID;
    private String[] AAIDList;

    public AAIDDetailContext(){
    }

    public void setCommandID(String commandID) {
        this.commandID = commandID;
    }

    public void setAAIDList(String[] AAIDList) {
        this.AAIDList = AAIDList;
    }

    public String getCommandID() {
        return commandID;
    }

    public String[] getAAIDList() {
        return AAIDList;
    }

    public String toJSON(){

        try {

            JSONObject json = new JSONObject();

            json.put(VerificationMethodDescriptor.decodeString(""),TrustedFacets.decodeString(""));

            // AAIDList must be set first: a null list throws NullPointerException, which the
            // JSONException catch does not intercept.
            int lens = AAIDList.length;
            JSONArray jarry = new JSONArray();

            for(int i = 0 ; i < lens ; i++){
                JSONObject obj = new JSONObject();
                obj.put(VerificationMethodDescriptor.decodeString(""),AAIDList[i]);
                jarry.put(i,obj);
            }
            json.put(TrustedFacets.decodeString(""),jarry);

            return json.toString();

        } catch (JSONException e) {

        }

        // Reached only after a JSONException; callers get an empty string, not null.
        return "";
    }


}
