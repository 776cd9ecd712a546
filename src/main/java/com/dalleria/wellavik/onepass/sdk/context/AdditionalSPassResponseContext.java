/*
 * Carries auth tokens per instance, plus an app ID and an app certificate hash kept in static
 * fields, and serialises through the shared Gson instance.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class AdditionalSPassResponseContext implements ContextMarker {

    private String[] authToken;
    /**
     * Static: one value for the whole process, shared by every instance, so setting it anywhere
     * changes what all readers see.
     */
    private static String appId;
    private static String appCertHash;
    public AdditionalSPassResponseContext() {
    }

    public void setAuthToken(String[] authToken) {
        this.authToken = authToken;
    }

    public String[] getAuthToken() {
        return authToken;
    }

    public static void setAppId(String appId_) {
        appId = appId_;
    }

    public static void setAppCertHash(String appCertHash_) {
        appCertHash = appCertHash_;
    }

    public static String getAppId() {
       return appId;
    }
    public static String getAppCertHash() {
       return appCertHash;
    }

    public String toJSON()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }

}
