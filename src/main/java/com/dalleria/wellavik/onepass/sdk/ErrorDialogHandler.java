package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.wellavik.onepass.sdk.common.ThemedAlertBuilder;

/** Shows an error to the user; the request ends with it when the user closes the dialog. */
class ErrorDialogHandler extends OPHandler {
    final OnePassMain onePassMain;

    ErrorDialogHandler(OnePassMain onePassMain) {
        this.onePassMain = onePassMain;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int code = data.getInt("RESULT", 3);
        String message = data.getString("resultMsg");
        if (onePassMain.context == null) {
            onePassMain.finish(code, message);
            return;
        }
        ThemedAlertBuilder builder = new ThemedAlertBuilder(onePassMain.context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ErrorDialogClickListener(this, code, message));
        builder.create().show();
    }
}
