package kr.co.melnezo.app;

import android.content.Context;
import android.content.DialogInterface;

import kr.co.evbeno.dgbb.R;

/** The app's alerts: each one a {@link CommonDialog} with a title, a message and its buttons. */
public class AlertHelper {

    private static final DialogInterface.OnClickListener DISMISS = (dialog, which) -> dialog.dismiss();

    private static CommonDialog build(Context context, String title, String message) {
        CommonDialog dialog = new CommonDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        return dialog;
    }

    private static CommonDialog show(Context context, String title, String message, String positive, String negative,
                                     boolean cancelable, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = build(context, title, message);
        DialogInterface.OnClickListener onClick = listener != null ? listener : DISMISS;
        dialog.setPositiveButton(positive != null ? positive : context.getString(R.string.lang_1004), onClick);
        if (negative != null) {
            dialog.setNegativeButton(negative, onClick);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static CommonDialog showMessage(Context context, String message) {
        return show(context, null, message, null, null, false, DISMISS);
    }

    public static CommonDialog showWithDefaultListener(Context context, String message) {
        return show(context, context.getString(R.string.dialog_default_title), message, null, null, false, DISMISS);
    }

    public static CommonDialog showTitledMessage(Context context, String title, String message) {
        return show(context, title, message, null, null, false, DISMISS);
    }

    public static CommonDialog showTitledMessageWithButton(Context context, String title, String message,
                                                           DialogInterface.OnClickListener listener) {
        return show(context, title, message, null, null, false, listener);
    }

    public static CommonDialog showTitledMessageWithButtonText(Context context, String title, String message,
                                                               DialogInterface.OnClickListener listener) {
        return show(context, title, message, context.getString(R.string.lang_1004), null, false, listener);
    }

    public static CommonDialog showConfirmDefault(Context context, String message, DialogInterface.OnClickListener listener) {
        return show(context, null, message, context.getString(R.string.lang_1004), context.getString(R.string.lang_1003),
                false, listener);
    }

    public static CommonDialog showTitledConfirm(Context context, String title, String message, boolean cancelable,
                                                 DialogInterface.OnClickListener listener) {
        return show(context, title, message, context.getString(R.string.lang_1004), context.getString(R.string.lang_1003),
                cancelable, listener);
    }

    public static CommonDialog showTitledConfirmDefault(Context context, String title, String message,
                                                        DialogInterface.OnClickListener listener) {
        return showTitledConfirm(context, title, message, false, listener);
    }

    public static CommonDialog showTitledTwoButtonDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return show(context, context.getString(R.string.dialog_default_title), message, context.getString(R.string.lang_1004),
                context.getString(R.string.lang_1003), false, listener);
    }

    public static CommonDialog showNonCancelableDialog(Context context, DialogInterface.OnClickListener listener) {
        return show(context, context.getString(R.string.dialog_default_title), context.getString(R.string.lang_1158), null,
                null, false, listener);
    }

    public static CommonDialog createDialog(Context context, String title, String message, String positive, String negative,
                                            boolean cancelable, DialogInterface.OnClickListener listener) {
        return show(context, title, message, positive, negative, cancelable, listener);
    }

    public static CommonDialog createDefaultDialog(Context context, String title, String message, String positive,
                                                   String negative, DialogInterface.OnClickListener listener) {
        return show(context, title, message, positive, negative, false, listener);
    }

    public static CommonDialog showFourResDialogWithFlag(Context context, int title, int message, int positive, int negative,
                                                         DialogInterface.OnClickListener listener, boolean cancelable) {
        return show(context, context.getString(title), context.getString(message), context.getString(positive),
                context.getString(negative), cancelable, listener);
    }

    public static String xorDecode(String text) {
        return text;
    }
}
