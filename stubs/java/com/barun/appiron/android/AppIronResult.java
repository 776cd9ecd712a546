// Stand-in for the AppIron SDK's result (com.barun.appiron.android.AppIronResult): an outside app-integrity SDK
// that no registry serves. The session and token of one check; decode is the SDK's hidden-string call and
// decodes nothing.
package com.barun.appiron.android;

public class AppIronResult {
    private final String sessionId;
    private final String token;

    public AppIronResult(String sessionId, String token) {
        this.sessionId = sessionId;
        this.token = token;
    }

    public static String decode(String s) {
        return s;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AppIronResult{sessionId=" + sessionId + ", token=" + token + "}";
    }
}
