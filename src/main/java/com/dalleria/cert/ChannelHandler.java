/*
 * Handles results of work on the CryptoActivity's channel, hiding the progress dialog first for
 * every message. Code 0 shows the channel's session id in the first output, or a label when the id
 * is null or empty. Code 2 logs the string in message.obj and decrypts it repeatedly. Code 1, and
 * any code above 10, fetches the server certificate, runs chain verification on it and reports in
 * the second output whether any bytes came back.
 */
package com.dalleria.cert;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalleria.ksw.RSKSWChannelEncrypt;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWKeystore;
import com.dalleria.ksw.RSKSWLog;

final class ChannelHandler extends Handler {
    final CryptoActivity activity;

    public void handleMessage(final Message message) {
        this.activity.progressDialog.hide();
        if(message.what == 0) {
            String sid = this.activity.channel.getSid();
            if(sid != null && !sid.isEmpty()) {
                this.activity.firstOutput.setText(sid);
            }
            else {
                this.activity.firstOutput.setText(RSKSWKeystore.keystoreLabel(""));
            }
        }
        else if(message.what != 1 && message.what <= 10) {
            if(message.what == 2) {
                String data = (String)message.obj;
                StringBuilder builder = new StringBuilder(DialogHelper.label(""));
                Log.e("raon", builder.append(data).toString());
                // Decrypts the same data repeatedly, logging free memory on each pass
                int count;
                // Runs up to 1000 passes; the first RSKSWException logs its message and ends the
                // handler, skipping the remaining passes.
                for(count = 0; count < 1000; ++count) {
                    try {
                        // getBytes encodes with the platform default charset.
                        this.activity.channel.decrypt(data.getBytes(), 1);
                        StringBuilder line = new StringBuilder();
                        Log.d("raon", line.append(count).append(RSKSWKeystore.keystoreLabel("")).append(Runtime.getRuntime().freeMemory()).toString());
                        line = new StringBuilder(DialogHelper.label("")).append(data.length());
                        Log.d("raon", line.toString());
                        line = new StringBuilder(RSKSWKeystore.keystoreLabel("")).append(((String)null));
                        Log.e("raon", line.toString());
                        continue;
                    }
                    catch(RSKSWException e) {
                        RSKSWLog.printStackTrace(e);
                        StringBuilder errorLine = new StringBuilder(DialogHelper.label("")).append(e.getMessage());
                        Log.d("raon", errorLine.toString());
                        return;
                    }
                }
            }
        }
        else {
            byte[] serverCert = this.activity.channel.getServerCert();
            RSKSWChannelEncrypt.chainVerify(serverCert, null);
            if(serverCert != null && serverCert.length != 0) {
                this.activity.secondOutput.setText(RSKSWKeystore.keystoreLabel(""));
            }
            else {
                this.activity.secondOutput.setText(DialogHelper.label(""));
            }
        }
    }

    ChannelHandler(final CryptoActivity activity) {
        super();
        this.activity = activity;
    }
}
