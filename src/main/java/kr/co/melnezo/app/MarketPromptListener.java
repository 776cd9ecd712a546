/*
 * Dialog button listener that, on the positive button, opens a store page built from a string
 * resource followed by the package suffix. If no activity can handle that intent, it tries a
 * second URL from another resource.
 */
package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class MarketPromptListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final DeviceCheckManager owner;
    public final String packageSuffix;

    public MarketPromptListener(DeviceCheckManager devicecheckmanager, Context context, String str) {
        this.owner = devicecheckmanager;
        this.context = context;
        this.packageSuffix = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing.
        if (i == -1) {
            try {
                this.context.startActivity(new Intent(AAIDListContext.decodeXor(""), Uri.parse(this.context.getString(R.string.market_url) + this.packageSuffix)));
            } catch (ActivityNotFoundException e) {
                // This second start is not inside a try, so an ActivityNotFoundException here
                // leaves onClick.
                this.context.startActivity(new Intent(PushMessage.xorString(""), Uri.parse(this.context.getString(R.string.play_store_url) + this.packageSuffix)));
            }
        }
    }
}
