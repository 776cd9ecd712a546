/*
 * Runs off the UI thread: it sends activity.encryptedResult through the activity's session to
 * ServerConfig2.encUrl, removes two patterns from the reply, logs it, and passes the text to the
 * activity's handler as message 2 with the string as obj. Any exception is only printed and no
 * message is sent, so on failure the handler receives nothing.
 */
package com.dalleria.cert;

import android.util.Log;

import com.dalleria.crypto.KSHmacSha;
import com.dalleria.ksw.RSKSWException;

final class NetworkRequestTask
    implements Runnable
{

    final CryptoActivity activity;

    public final void run()
    {
        try
        {
            String resultData = activity.session.send(com.dalleria.cert.ServerConfig2.encUrl, KSHmacSha.anyValidIdentifierName(""), activity.encryptedResult);
            // replaceAll treats its first argument as a regular expression, not as literal text.
            resultData = resultData.replaceAll(RSKSWException.anyValidIdentifierName(""), "");
            resultData = resultData.replaceAll(KSHmacSha.anyValidIdentifierName(""), "");
            Log.e("", new StringBuilder().insert(0, RSKSWException.anyValidIdentifierName("")).append(resultData).toString());
            activity.handler.sendMessage(activity.handler.obtainMessage(2, resultData));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    NetworkRequestTask(CryptoActivity activity)
    {
        this.activity = activity;
    }
}
