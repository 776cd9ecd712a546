/*
 * Static builders for CommonDialog popups. Each method that builds a dialog first checks for a
 * live Activity, then sets the title, message and button labels, falling back to lang_1004 and
 * lang_1003. One DialogInterface.OnClickListener goes to the buttons and, in some variants, to the
 * close control and back key before the dialog is shown. The Res variants only resolve string
 * resource ids and delegate to their String counterparts, which repeat the check. Dialog failures
 * are printed rather than thrown, so the caller keeps running; an xorDecode and two private text
 * formatters sit alongside.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.push.PushAgreement;

public class WebViewHelper {
    public static void showMessage(Context context, String message) {
        try {
            // The cast assumes an Activity: a plain Context throws ClassCastException, which the
            // catch prints, so no dialog appears. Finishing activities are skipped so no dialog is
            // attached to an activity that is going away.
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setMessage(message);
            dialog.setPositiveButton(context.getString(R.string.lang_1004),
                    new MessageDismissListener());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessageRes(Context context, int resId) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Resolves the resource and reuses showMessage, which repeats the same finishing check
            // before building anything.
            showMessage(context, context.getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledMessage(Context context, String title, String message) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // A null message returns here, after the dialog has been built but before show, so
            // nothing is displayed. showTitledMessageWithButton rejects a null message before
            // building the dialog instead.
            if (message == null) {
                return;
            }
            dialog.setPositiveButton(context.getString(R.string.lang_1004),
                    new DismissDialogClickListener());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledMessageRes(Context context, int titleResId, int messageResId) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Both strings are resolved before delegating, so a bad resource id throws into this
            // catch and no dialog is built.
            showTitledMessage(context, context.getString(titleResId),
                    context.getString(messageResId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledMessageWithButtonText(Context context, String title, String message,
            String buttonText, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // The same listener serves the positive button, the close control and the back key.
            // The callback can therefore fire however the user leaves the dialog, and a handler
            // must not assume the positive button was pressed.
            dialog.setPositiveButton(buttonText, listener);
            dialog.setCloseListener(listener);
            dialog.setBackKeyListener(listener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledMessageWithButtonTextRes(Context context, int titleResId, int messageResId,
            int buttonTextResId, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // The button label is chosen by the caller, unlike showMessageResWithButton, which
            // always uses lang_1004.
            showTitledMessageWithButtonText(context, context.getString(titleResId),
                    context.getString(messageResId),
                    context.getString(buttonTextResId),
                    listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledMessageWithButton(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        try {
            // A null message is rejected here, before any dialog object is created.
            if (context == null || message == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton(context.getString(R.string.lang_1004), listener);
            dialog.setCloseListener(listener);
            dialog.setBackKeyListener(listener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessageResWithButton(Context context, int titleResId, int messageResId,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Routes through showTitledMessageWithButtonText with lang_1004 as the label, so the
            // close control and back key also reach the listener, as IntroRetryTask uses it.
            showTitledMessageWithButtonText(context, context.getString(titleResId),
                    context.getString(messageResId),
                    context.getString(R.string.lang_1004),
                    listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirm(Context context, String message, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                Logger2.log(ReportData.xorDecode("")
                        + ((Activity) context).isFinishing());
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setMessage(message);
            // Both buttons share one listener, so the handler must branch on which button was
            // reported.
            dialog.setPositiveButton(context.getString(R.string.lang_1004), listener);
            dialog.setNegativeButton(context.getString(R.string.lang_1003), listener);
            dialog.setCancelable(cancelable);
            // The back key is wired to the listener only when the dialog is cancelable. A
            // non-cancelable confirm gets no back-key listener and no close listener at all.
            if (cancelable) {
                dialog.setBackKeyListener(listener);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmDefault(Context context, String message,
            DialogInterface.OnClickListener listener) {
        try {
            // Always cancelable; this catch is a second guard around showConfirm, which already
            // catches its own failures.
            showConfirm(context, message, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmRes(Context context, int resId,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Resolves the message and shows a cancelable confirm. showConfirmResWithFlag below is
            // the same but lets the caller choose cancelable.
            showConfirm(context, context.getString(resId), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmResWithFlag(Context context, int resId,
            boolean cancelable,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            showConfirm(context, context.getString(resId), cancelable, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledConfirm(Context context, String title, String message,
            boolean cancelable,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton(context.getString(R.string.lang_1004), listener);
            dialog.setNegativeButton(context.getString(R.string.lang_1003), listener);
            // Unlike showConfirm, the close control is also wired to the listener here, whatever
            // the cancelable flag. The flag still decides only the back-key wiring.
            dialog.setCloseListener(listener);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setBackKeyListener(listener);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledConfirmDefault(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        try {
            // Cancelable shortcut; a null context is handled by showTitledConfirm's own check.
            showTitledConfirm(context, title, message, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledConfirmRes(Context context, int titleResId, int messageResId,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Both strings are resolved here, and the confirm is always cancelable. The WithFlag
            // variant below passes the caller's choice instead.
            showTitledConfirm(context, context.getString(titleResId),
                    context.getString(messageResId),
                    true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledConfirmResWithFlag(Context context, int titleResId,
            int messageResId,
            boolean cancelable, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            showTitledConfirm(context, context.getString(titleResId),
                    context.getString(messageResId),
                    cancelable, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shown dialog so the caller can keep and dismiss it. It returns null when the
     * context is missing, finishing or not an Activity, or when any step throws.
     */
    public static CommonDialog createDialog(Context context, String title, String message,
            String positiveLabel,
            String negativeLabel, boolean cancelable, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return null;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // TextUtils.isEmpty treats null and zero-length labels alike. For example, a null
            // positiveLabel becomes lang_1004, and a zero-length negativeLabel becomes lang_1003.
            dialog.setPositiveButton(
                    TextUtils.isEmpty(positiveLabel) ? context.getString(R.string.lang_1004)
                            : positiveLabel, listener);
            dialog.setNegativeButton(
                    TextUtils.isEmpty(negativeLabel) ? context.getString(R.string.lang_1003)
                            : negativeLabel,
                    listener);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setBackKeyListener(listener);
            }
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CommonDialog createDialogWithExtra(Context context, String title, String message,
            String positiveLabel,
            String negativeLabel, boolean cancelable, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return null;
            }
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton(
                    TextUtils.isEmpty(positiveLabel) ? context.getString(R.string.lang_1004)
                            : positiveLabel, listener);
            dialog.setNegativeButton(
                    TextUtils.isEmpty(negativeLabel) ? context.getString(R.string.lang_1003)
                            : negativeLabel,
                    listener);
            dialog.setCancelable(cancelable);
            // The only step that differs from createDialog; it runs before show so the weights are
            // set when the dialog first appears.
            dialog.equalizeButtonWeights();
            if (cancelable) {
                dialog.setBackKeyListener(listener);
            }
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CommonDialog createDefaultDialog(Context context, String title, String message,
            String positiveLabel,
            String negativeLabel, DialogInterface.OnClickListener listener) {
        // Cancelable shortcut for createDialog; callers must still allow for a null result.
        return createDialog(context, title, message, positiveLabel, negativeLabel, true, listener);
    }

    public static void showFourResDialog(Context context, int titleResId, int messageResId,
            int positiveResId,
            int negativeResId, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // The returned dialog is dropped, and a resource string that resolves empty still
            // falls back to lang_1004 or lang_1003.
            createDialog(context,
                    context.getString(titleResId),
                    context.getString(messageResId),
                    context.getString(positiveResId),
                    context.getString(negativeResId),
                    true,
                    listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFourResDialogWithFlag(Context context, int titleResId, int messageResId,
            int positiveResId,
            int negativeResId, DialogInterface.OnClickListener listener, boolean closeVisible) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            String title = context.getString(titleResId);
            String message = context.getString(messageResId);
            String positiveLabel = context.getString(positiveResId);
            String negativeLabel = context.getString(negativeResId);

            // Builds its own dialog rather than calling createDialog so it can set close-button
            // visibility. It is always cancelable and always wires the back key, but it attaches
            // no close listener, whatever closeVisible is.
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton(
                    TextUtils.isEmpty(positiveLabel) ? context.getString(R.string.lang_1004) : positiveLabel, listener);
            dialog.setNegativeButton(
                    TextUtils.isEmpty(negativeLabel) ? context.getString(R.string.lang_1003) : negativeLabel, listener);
            dialog.setCancelable(true);
            dialog.setBackKeyListener(listener);
            dialog.setCloseButtonVisible(closeVisible);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFourResConfirm(Context context, int titleResId, int messageResId,
            int positiveResId,
            int negativeResId, boolean cancelable, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Same as showFourResDialog except that the caller chooses cancelable, which also
            // decides whether the back key is wired.
            createDialog(context,
                    context.getString(titleResId),
                    context.getString(messageResId),
                    context.getString(positiveResId),
                    context.getString(negativeResId),
                    cancelable,
                    listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNonCancelableDialog(Context context, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // The listener goes straight to FirstPermissionDialog, and the dialog is made
            // non-cancelable before show.
            FirstPermissionDialog dialog = new FirstPermissionDialog(context, listener);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void showWithDefaultListener(Context context, String message) {
        try {
            // Synchronized on the WebViewHelper class, so concurrent calls of this method run one
            // at a time. The message gets a prefix from PushAgreement.decodeText, and every exit
            // path reports to a new SystemExitClickListener. A null context or message is stopped
            // inside showTitledMessageWithButton.
            String prefix = PushAgreement.decodeText("");
            showTitledMessageWithButton(context, ReportData.xorDecode(""),
                    prefix + message,
                    new SystemExitClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWithSaveListener(Context context, String message) {
        try {
            String prefix = PushAgreement.decodeText("");
            // Builds the message from a PushAgreement prefix, an xorDecode piece and the caller's
            // text, in that order. It shows a cancelable confirm answered by an ExitDialogListener
            // that holds the context.
            showConfirmDefault(context,
                    prefix + ReportData.xorDecode("") + message,
                    new ExitDialogListener(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTwoButtonDialog(Context context, DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            // No title; only a positive button is added, and the close control and back key report
            // to the same listener.
            dialog.setMessage(PushAgreement.decodeText(""));
            dialog.setPositiveButton(context.getString(R.string.lang_1004), listener);
            dialog.setCloseListener(listener);
            dialog.setBackKeyListener(listener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitledTwoButtonDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        try {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(context);
            // Title and both button labels come from resources, and setCancelable is never called,
            // so cancelability is whatever CommonDialog starts with.
            dialog.setTitle(context.getString(R.string.lang_1158));
            dialog.setMessage(message);
            dialog.setPositiveButton(context.getString(R.string.lang_1225), listener);
            dialog.setNegativeButton(context.getString(R.string.lang_1226), listener);
            dialog.setCloseListener(listener);
            dialog.setBackKeyListener(listener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs characters from the end with alternating keys 0x56 and 0x5e.
    public static String xorDecode(String value) {
        int len = value.length();
        char[] chars = new char[len];
        int i = len - 1;
        // Same two-at-a-time walk as ReportData.xorDecode, with different keys. For length 4,
        // indexes 3 and 1 get 0x56 and indexes 2 and 0 get 0x5e. Applying it twice returns the
        // input.
        while (i >= 0) {
            char c = value.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 0x56);
            if (next < 0) {
                break;
            }
            chars[next] = (char) (value.charAt(next) ^ 0x5e);
            i = next - 1;
        }
        return new String(chars);
    }

    private static String formatCode(String code) {
        try {
            // Only six-character codes change. Characters 0-1 and 2-3 are kept with a decoded
            // separator between them, and characters 4-5 are not used, so six characters become
            // four plus the separator. Other lengths come back unchanged, and a null code throws
            // inside the try, is printed and returns null.
            if (code.length() == 6) {
                String first = code.substring(0, 2);
                String second = code.substring(2, 4);
                code = first + PushAgreement.decodeText("") + second;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    private static void setFormattedText(TextView view, String left, String right) {
        try {
            // When both sides match their decoded marker strings, the view shows lang_1238 instead
            // of the pair.
            if (ReportData.xorDecode("").equals(left)
                    && PushAgreement.decodeText("").equals(right)) {
                view.setText(view.getContext().getString(R.string.lang_1238));
                return;
            }
            left = formatCode(left);
            right = formatCode(right);
            // Each side goes through formatCode first, and the two are then joined with a decoded
            // separator.
            view.setText(left + ReportData.xorDecode("") + right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
