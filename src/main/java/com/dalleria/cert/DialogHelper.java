/*
 * Builds alert dialogs with the standard alert icon and turns stored strings into text for
 * display.
 */
package com.dalleria.cert;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogHelper {
    Context context;
    AlertDialog.Builder builder;

    public AlertDialog.Builder getAlertDialog() {
        return builder;
    }

    public DialogHelper(Context context2, String str, String str2) {
        context = context2;
        // Icon, title and message are set once here; callers add buttons through getAlertDialog.
        builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle(str).setMessage(str2);
    }

    /**
     * Walks from the last char down, XORing chars in turn with '?' then 0x75; for length 3 index 2
     * uses '?', index 1 uses 0x75 and index 0 uses '?'.
     */
    public static String decode(String str) {
        int i = 0;
        int length = str.length();
        char[] cs = new char[length];
        i = length - 1;
        while (i >= 0) {
            int i3 = i - 1;
            cs[i] = (char) (str.charAt(i) ^ '?');
            if (i3 < 0) {
                // Ends the loop when an odd length leaves no partner for the last step.
                break;
            }
            i = i3 - 1;
            cs[i3] = (char) (str.charAt(i3) ^ 0x75);
        }
        return new String(cs);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String label(String s) {
        return s;
    }
}
