package com.dalleria.cert;

import android.util.Log;

import com.dalleria.crypto.KSSha2;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the encrypted JSON of the crypto screen to the encryption service; the answer comes back as
 * message 2, a failure as message 1.
 */
final class JsonRequestTask implements Runnable {

    final CryptoActivity activity;

    JsonRequestTask(CryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> form = new HashMap<>();
        form.put(KSSha2.decode(""), this.activity.encryptedResult);
        String result = this.activity.session.send(ServerConfig2.encUrl, form);
        Log.d("", String.valueOf(result));
        if (result == null) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
        } else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, result));
        }
    }
}
