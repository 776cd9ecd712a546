package kr.co.evbeno.dgbb.onepass.https;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts the app's form parameters to the service and hands the answer to the handler. */
public class HTTPRequest {

    public static void response(Context context, final String url, final String method, final String params,
                                final Handler handler) {
        new Thread(() -> {
            Bundle data = new Bundle();
            data.putString("ACTION", method);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                data.putBoolean("RESULT", connection.getResponseCode() == HttpURLConnection.HTTP_OK);
                data.putString("DATA", body.toString("UTF-8"));
            } catch (Exception e) {
                data.putBoolean("RESULT", false);
                data.putString("DATA", e.getMessage());
            }
            Message message = handler.obtainMessage();
            message.setData(data);
            handler.sendMessage(message);
        }).start();
    }
}
