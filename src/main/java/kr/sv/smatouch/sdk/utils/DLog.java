/*
 * Forwards log messages at five levels, in two forms. Context forms get a tag through two chained
 * helper calls on the context; String forms take the tag as given. Each form passes (tag, message)
 * to a static helper call chosen by a per-level key and ignores the Integer that call returns.
 * Every Context form, plus the String forms of w, i and v, first checks a static Boolean gate
 * under key 168411911.
 */
package kr.sv.smatouch.sdk.utils;

import android.content.Context;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

public class DLog {

    /**
     * Logs nothing when the gate returns false. Otherwise it gets an object from the context, and
     * a call on that object gives the tag sent with the message. A null gate result throws
     * NullPointerException on unboxing.
     */
    public static final void e(final Context context, final String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            Object invokeMethod = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, -2090482940, null);
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-674446590, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(invokeMethod, -2009218299, null), message})).intValue();
        }
    }

    /**
     * Same flow as the Context form of e; only the forwarding key differs, and the String form of
     * w uses that key too.
     */
    public static final void w(final Context context, final String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            Object invokeMethod = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, -2090482940, null);
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(797360011, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(invokeMethod, -2009218299, null), message})).intValue();
        }
    }

    /**
     * Same flow as the Context form of e, using the key shared with the String form of i.
     */
    public static final void i(final Context context, final String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            Object invokeMethod = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, -2090482940, null);
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-533020792, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(invokeMethod, -2009218299, null), message})).intValue();
        }
    }

    /**
     * Same flow as the Context form of e, using the key that the String form of d and com also
     * use.
     */
    public static final void d(final Context context, final String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            Object invokeMethod = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, -2090482940, null);
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(798932873, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(invokeMethod, -2009218299, null), message})).intValue();
        }
    }

    /**
     * Same flow as the Context form of e, using the key shared with the String form of v.
     */
    public static final void v(final Context context, final String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            Object invokeMethod = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, -2090482940, null);
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-927809658, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(invokeMethod, -2009218299, null), message})).intValue();
        }
    }

    /**
     * Skips the gate, so this form forwards even when the gate is false; it uses the same key as
     * the Context form of e.
     */
    public static final void e(String tag, String message) {
        ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-674446590, new Object[]{tag, message})).intValue();
    }

    /**
     * Forwards only when the gate returns true, like the Context forms.
     */
    public static final void w(String tag, String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(797360011, new Object[]{tag, message})).intValue();
        }
    }

    /**
     * Gated like w, and forwards under the key shared with the Context form of i.
     */
    public static final void i(String tag, String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-533020792, new Object[]{tag, message})).intValue();
        }
    }

    /**
     * Like the String form of e, this has no gate check and forwards every time.
     */
    public static final void d(String tag, String message) {
        ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(798932873, new Object[]{tag, message})).intValue();
    }

    /**
     * Gated like w and i, and forwards under the key shared with the Context form of v.
     */
    public static final void v(String tag, String message) {
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(168411911, null)) {
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-927809658, new Object[]{tag, message})).intValue();
        }
    }

    /**
     * Behaves exactly like the String form of d: same key, no gate.
     */
    public static final void com(String tag, String message) {
        ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(798932873, new Object[]{tag, message})).intValue();
    }

    /**
     * Returns true only when an int read from a freshly created helper object equals an int static
     * field. Any exception, including a null unboxed as Integer, is passed to the helper and gives
     * false.
     */
    private static boolean checkSdkMode() {
        try {
            Object newInstance = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1453048252, null);
            return ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1768406927)).intValue() == ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(newInstance, 307806092, null)).intValue();
        } catch (Exception e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            return false;
        }
    }

    // Prefixes the message with details of the calling stack frame.
    private static String buildLogMsg(String message) {
        // Uses element 4 of the array from a chained static and instance call. An array shorter
        // than five elements throws ArrayIndexOutOfBoundsException, which is not caught here.
        Object stackTraceElement = ((Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1411301261, null), -1764376694, null))[4];
        // Builds the text by appending to one helper-created object in this fixed order: a decoded
        // string, the source name after a call with pattern and an empty string, a decoded string,
        // a second value from element 4, a decoded string, and then message. The last call turns
        // the result into the returned String.
        Object sb = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{Application.decodeString("")});
        Object sourceName = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(stackTraceElement, -941899885, null);
        String pattern = Application.decodeString("");
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sourceName, 1846656912, new Object[]{pattern, ""})});
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{Application.decodeString("")});
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(stackTraceElement, -2091466863, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{Application.decodeString("")});
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{message});
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, 1241760602, null);
    }
}
