package com.dalleria.wellavik.onepass.sdk.settings;

/** The token details of the last job list, kept for the token jobs that follow it. */
public class TokenDataStore {
    private static String tokenInfo;

    public static void save(String info) {
        tokenInfo = info;
    }
}
