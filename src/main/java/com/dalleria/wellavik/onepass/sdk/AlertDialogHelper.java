/*
 * Shows a one-button themed alert with a caller-given title and message, and displays it at once.
 * The Activity variant attaches an ActivityFinishListener built from that activity to the positive
 * button. The Context variant attaches a DialogCloseListener instead, and its button label comes
 * from RegReq.decrypt rather than MetadataTOCJwt.decrypt.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;
import android.content.Context;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.processor.RegReq;
import com.dalleria.wellavik.onepass.sdk.common.ThemedAlertBuilder;

public class AlertDialogHelper {
    public static void showActivityAlert(Activity activity, String title, String message) {
        ThemedAlertBuilder themedAlertBuilder = new ThemedAlertBuilder(activity);
        themedAlertBuilder.setTitle(title);
        themedAlertBuilder.setMessage(message);
        themedAlertBuilder.setPositiveButton(MetadataTOCJwt.decrypt(""), new ActivityFinishListener(activity));
        themedAlertBuilder.create().show();
    }

    public static void showContextAlert(Context context, String title, String message) {
        ThemedAlertBuilder themedAlertBuilder = new ThemedAlertBuilder(context);
        themedAlertBuilder.setTitle(title);
        themedAlertBuilder.setMessage(message);
        themedAlertBuilder.setPositiveButton(RegReq.decrypt(""), new DialogCloseListener());
        themedAlertBuilder.create().show();
    }

}
