package com.dalleria.wellavik.onepass.sdk.common;

import android.content.Context;

/** The SDK's result codes as the app receives them, with their messages. */
public class RaonResultCode {

    public static int getTypedCode(int resultCode) {
        return resultCode;
    }

    public static String getErrorMessage(int resultCode, Context context) {
        return resultCode == 1200 ? "OK" : "OnePass error " + resultCode;
    }
}
