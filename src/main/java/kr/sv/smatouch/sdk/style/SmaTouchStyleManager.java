/*
 * Stores caller-supplied style integers in static slots of
 * Application$LoadCardActivity$CashbeeLoadClientThread, and picks an image for a given ImageView.
 * Every step goes through that helper's setStaticField, getStaticField and invokeMethod, each
 * called with a fixed integer key. No state is kept in this class itself.
 */
package kr.sv.smatouch.sdk.style;

import android.widget.ImageView;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

public class SmaTouchStyleManager {

    /**
     * Writes the int under this method's own key with no range check, so a later call replaces the
     * value from an earlier one.
     */
    public static void setTitleBarColor(int titleColor) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-1971208396, titleColor);
    }

    public static void setAlertDialogButtonColor(int alertDialogButtonColor) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(985317173, alertDialogButtonColor);
    }

    public static void setButtonColor(int buttonColor) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(394182260, buttonColor);
    }

    /**
     * Gets an object from the helper, then runs the same Boolean-returning call on it with a
     * decoded string up to three times. The first true result picks one of three Integer static
     * fields, and the unboxed value is passed to the view in one call. If the object is null or no
     * test is true, a fourth field is used instead.
     */
    public static void setNfcPositionImg(ImageView nfcPositionImgView) {
        try {
            Object systemService = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380), -389497038, null);
            if (systemService != null && (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(systemService, -1195982341, new Object[]{Application.decodeString("")})) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcPositionImgView, -1286160584, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(576241467)).intValue()});
            } else if (systemService != null && (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(systemService, -1195982341, new Object[]{Application.decodeString("")})) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcPositionImgView, -1286160584, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-883376327)).intValue()});
            } else if (systemService != null && (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(systemService, -1195982341, new Object[]{Application.decodeString("")})) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcPositionImgView, -1286160584, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-641286346)).intValue()});
            } else {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcPositionImgView, -1286160584, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-912277761)).intValue()});
            }
        } catch (Exception e) {
            // Any exception from the lookups, the Boolean or Integer unboxing, or the view call
            // ends up here. The exception object is passed to the helper before the fallback
            // below; if the fallback itself throws, that exception leaves the method.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            // fall back to the default image
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcPositionImgView, -1286160584, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-912277761)).intValue()});
        }
    }
}
