/*
 * Receives an AuthJob's HTTP outcome on the given Handler. A RESULT of 1200 passes the job's
 * pending request and callback to RaonHttpRequest.response with the UAF request URL. Any other
 * value, including the default 3 when RESULT is absent, goes to sendFailure with resultMsg.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

class HttpResultReceiver extends ResultReceiver {
    final AuthJob job;

    HttpResultReceiver(AuthJob authJob, Handler handler) {
        super(handler);
        this.job = authJob;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        int requestResult = resultData.getInt("RESULT", 3);
        String serverMsg = resultData.getString("resultMsg");
        if (requestResult == 1200) {
            RaonHttpRequest.response(this.job.context, ServerPaths.getUafRequestUrl(), 1, this.job.pendingRequest, this.job.jobCallback);
        } else {
            this.job.sendFailure(requestResult, serverMsg);
        }
        // The request is cleared on both paths, so a later result passes null unless a new pending
        // request is set first.
        this.job.pendingRequest = null;
    }
}
