package com.dalleria.kswireless2.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the wireless-sign screens, on the main thread.
 */
public class KSW_Handler extends Handler {

    public KSW_Handler() {
        super(Looper.getMainLooper());
    }
}
