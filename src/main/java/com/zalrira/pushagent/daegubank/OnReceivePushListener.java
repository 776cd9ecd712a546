package com.zalrira.pushagent.daegubank;

import android.content.Context;
import android.os.Bundle;

/**
 * Set through PMS.setOnReceivePushListener: PushReceiver shows the notification only when it
 * returns true.
 */
public interface OnReceivePushListener {
    boolean onReceive(Context context, Bundle extras);
}
