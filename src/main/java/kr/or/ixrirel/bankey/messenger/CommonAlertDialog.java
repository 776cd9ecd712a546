/*
 * Builds and shows AlertDialogs from a caller's Context. One box has a single button that only
 * dismisses; the two-button boxes report each press to an AlertCallback, passing a string from
 * decodeString. decodeString is a per-character XOR and also supplies the button labels that
 * callers don't give.
 */
package kr.or.ixrirel.bankey.messenger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonAlertDialog {
    public interface AlertCallback
    {
        void onAlertCallback(String id);
    }

    /**
     * No callback is involved, so the caller is never told the button was pressed.
     */
    public static void showConfirmBox1B(Context context,  String strTitle, String strMessage) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(strTitle);
        alert.setMessage(strMessage);

        // Button OK
        alert.setPositiveButton(AppToAppManager.decodeString(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();

            }
        });

        alert.show();

    }

    public static void showConfirmBox2B(Context context, AlertCallback callback, String strTitle, String strMessage) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(strTitle);
        alert.setMessage(strMessage);

        // Button OK
        alert.setPositiveButton(AppToAppManager.decodeString(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The callback is captured from the parameter, so a null callback fails only here,
                // when a button is pressed.
                callback.onAlertCallback(decodeString(""));
            }
        });

        alert.setNegativeButton(decodeString(""),
             	new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int whichButton) {

                        callback.onAlertCallback(decodeString(""));
        			}
        		});


        alert.show();

    }

    /**
     * Works like the overload above, but the caller supplies the two button labels.
     */
    public static void showConfirmBox2B(Context context, AlertCallback callback, String strTitle, String strMessage, String positive, String negative) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(strTitle);
        alert.setMessage(strMessage);

        // Button OK
        alert.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                callback.onAlertCallback(decodeString(""));
            }
        });

        alert.setNegativeButton(negative,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        callback.onAlertCallback(decodeString(""));
                    }
                });


        alert.show();

    }


    /**
     * Each character is XORed with 12 or 59, so applying the method twice returns the input. For
     * "AB", 'B' (66) is last and gets 12, giving 78 'N'; 'A' (65) gets 59, giving 122 'z'; the
     * result is "zN".
     */
    public static String decodeString(String str){
        char[] chars = new char[str.length()];
        for (int i  = str.length() - 1; i >= 0; i--) {
            // the two XOR keys alternate, counted from the last character
            chars[i]	= (char) (str.charAt(i) ^ (((str.length() - 1 - i) % 2 == 0) ? 12 : 59));
        }

        return new String(chars);
    }

}
