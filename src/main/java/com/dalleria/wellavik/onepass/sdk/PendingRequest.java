package com.dalleria.wellavik.onepass.sdk;

import android.os.Handler;

/** Where the answer to one request goes: the app's handler and the what that it asked for. */
class PendingRequest {
    final Handler handler;
    final int what;

    PendingRequest(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }
}
