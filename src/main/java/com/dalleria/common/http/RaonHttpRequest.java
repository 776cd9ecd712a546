package com.dalleria.common.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.common.error.OPException;
import com.priretec.fido.uaf.application.StatusCode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one service request, its name and its JSON parameters, to a server URL; the answer comes back to the
 * handler as a message whose data hold the request's name, the answer's body ("DATA") and whether it came ("RESULT");
 * a failed one also carries its code ("ERRORCODE": the HTTP status, -1 when no answer came) and message ("ERRORMSG").
 */
public class RaonHttpRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** 1: a UAF request is asked for, 2: a UAF response is sent */
    private final int type;
    private final String url;

    private RaonHttpRequest(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /** Posts a UAF message (JSON) as it is; the answer's body goes to the callback on the main thread. */
    public static void response(final Context context, String url, int type, String data, final IRaonHTTPCallback callback) {
        final RaonHttpRequest httpRequest = new RaonHttpRequest(type, url);
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(RequestBody.create(data == null ? "" : data, JSON)).build();
        RaonHttpManager.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onError(httpRequest, new OPException(e.getMessage(), -1)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() != null ? response.body().string() : "";
                final int code = response.code();
                if (response.isSuccessful()) {
                    main.post(() -> callback.onCompleted(context, body));
                } else {
                    main.post(() -> callback.onError(httpRequest, new OPException(body, code)));
                }
            }
        });
    }

    public static void response(Context context, String url, final String method, String params, final Handler handler) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("method", method);
        envelope.add("params", params == null || params.isEmpty() ? new JsonObject() : JsonParser.parseString(params));
        Request request = new Request.Builder().url(url).post(RequestBody.create(envelope.toString(), JSON)).build();
        RaonHttpManager.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, method, e.getMessage(), false, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                deliver(handler, method, body, response.isSuccessful(), response.code());
            }
        });
    }

    private static void deliver(Handler handler, String method, String data, boolean result, int code) {
        if (handler == null) return;
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(StatusCode.decrypt(""), method);
        bundle.putString("DATA", data);
        bundle.putBoolean("RESULT", result);
        if (!result) {
            bundle.putInt("ERRORCODE", code);
            bundle.putString("ERRORMSG", data);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
