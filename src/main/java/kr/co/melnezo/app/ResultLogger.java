/*
 * Result listener for a push-agent HTTP task that logs the result code and message from the
 * returned map at verbose level. Null or empty maps are ignored.
 */
package kr.co.melnezo.app;

import android.util.Log;

import com.zalrira.pushagent.helper.http.task.TaskPHHttp;

import java.util.HashMap;

public class ResultLogger implements TaskPHHttp.OnResultListener {
    @Override // com.zalrira.pushagent.helper.http.task.TaskPHHttp.OnResultListener
    public void onResult(HashMap<String, String> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            // Either lookup gives null when its key is absent, and the log line then shows null.
            String resultCode = hashMap.get(PushMessage.xorString(""));
            String resultMessage = hashMap.get(StringTableA.decodeString(""));
            Log.v(PushServiceHelper.getLogTag(), PushMessage.xorString("") + resultCode + StringTableA.decodeString("") + resultMessage);
        }
    }
}
