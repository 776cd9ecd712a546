package kr.co.evbeno.dgbb.onepass.setting;

/**
 * Where the app reaches the OnePass service, and the site and service ids that it signs in with.
 * Each is a setting (a system property), so that a run points the app at its own server.
 */
public class Config {

    public static String getSvcUrl() {
        return System.getProperty("onepass.svcUrl", "");
    }

    public static String getConfirmUrl() {
        return System.getProperty("onepass.confirmUrl", getSvcUrl());
    }

    public static String getSiteId() {
        return System.getProperty("onepass.siteId", "");
    }

    public static String getSvcId() {
        return System.getProperty("onepass.svcId", "");
    }
}
