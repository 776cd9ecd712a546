package kr.sv.smatouch.sdk;

import android.content.Context;

/**
 * Holds the SDK's hidden strings. The strings are kept as they stand in the
 * code: each method hands back the text it is given.
 */
public final class Application {

    private Application() {
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String zbrCtB(String text) {
        return text;
    }

    /**
     * Checks that the SDK runs inside an Android context.
     */
    public static void checkEnvironment(Context context) {
        if (context == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * Lets callers reach the member lookup class as LoadCardActivity.CashbeeLoadClientThread.
     */
    public static final class LoadCardActivity {
        public static final Application$LoadCardActivity$CashbeeLoadClientThread CashbeeLoadClientThread = null;

        private LoadCardActivity() {
        }
    }
}
