/*
 * Creates an AlertDialog.Builder whose theme argument comes from OPDataManager.getTimeoutSec. It
 * then sets a theme, looked up by name through RaonUtil.getResourceID, on the given Context,
 * logging before and after.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import android.app.AlertDialog;
import android.content.Context;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;

public class ThemedAlertBuilder extends AlertDialog.Builder {

  private static final String TAG = "RaonAlert";

  public ThemedAlertBuilder(Context context) {
    super(context, OPDataManager.getTimeoutSec(context));
    OnePassLogger.d(TAG, TAG, DiscoveryData.xorDecode(""));

    // setTheme changes the caller's Context itself, which outlives this builder.
    context.setTheme(RaonUtil.getResourceID(
            DiscoveryData.xorDecode(""),
            DiscoveryData.xorDecode(""),
            context));

    OnePassLogger.d(TAG, TAG, DiscoveryData.xorDecode(""));

  }

}
