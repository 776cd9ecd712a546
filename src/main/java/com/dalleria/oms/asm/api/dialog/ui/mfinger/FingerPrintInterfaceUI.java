package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.content.Context;
import android.graphics.Color;

/**
 * Texts, colours and icons of the fingerprint dialog in its states: waiting for the finger (hint), read
 * (success), not recognised (fail) and too many tries. Plain framework icons and colours that tell the states apart.
 */
public class FingerPrintInterfaceUI {
	public static final String resName_containerLayout = "fingerprint_dialog_container";

	public static String GetTitleStr(Context context) {
		return "Fingerprint";
	}

	public static String GetTitleStrFail(Context context) {
		return "Fingerprint not recognised";
	}

	public static int GetTitleColor(Context context) {
		return Color.BLACK;
	}

	public static String GetHintStr(Context context) {
		return "Touch the sensor";
	}

	public static String GetHintStrFail(Context context) {
		return "Try again";
	}

	public static int GetHintColor(Context context) {
		return Color.DKGRAY;
	}

	public static int GetHintIconResId(Context context) {
		return android.R.drawable.ic_dialog_info;
	}

	public static String GetSuccessStr(Context context) {
		return "Fingerprint recognised";
	}

	public static int GetSuccessColor(Context context) {
		return Color.rgb(0, 128, 0);
	}

	public static int GetSuccessIconResId(Context context) {
		return android.R.drawable.checkbox_on_background;
	}

	public static String GetFailStr(Context context) {
		return "Fingerprint not recognised";
	}

	public static int GetFailColor(Context context) {
		return Color.RED;
	}

	public static int GetFailIconResId(Context context) {
		return android.R.drawable.ic_dialog_alert;
	}

	public static int GetOverTryIconResId(Context context) {
		return android.R.drawable.ic_lock_lock;
	}

	/** The sensor's own message for its error or help code. */
	public static String getFingerPrintInterfaceErrStr(int code, String message) {
		return message;
	}
}
