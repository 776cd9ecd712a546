/*
 * Sends Volley string and JSON requests through one request queue that all instances share. The
 * queue is built once, on an Apache HTTP client with 60-second connect and socket timeouts. Each
 * instance keeps its own context and VolleyCallback listener, plus a LoadingOverlay when the
 * context is an Activity, which is shown as each request starts. The response and error listener
 * classes receive this manager, and the static getters expose its listener and overlay.
 * getRequestHeaders builds a header map for a request, including a Host value that carries the
 * port when the URL names one.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class NetworkManager {

    /**
     * The queue is static and created by the first instance whose initRequestQueue succeeds, using
     * that instance's context. Later instances reuse it.
     */
    public static RequestQueue requestQueue = null;
    private static DefaultHttpClient httpClient = null;
    private Context context = null;
    private VolleyCallback listener = null;
    private LoadingOverlay progressDialog = null;
    private static final String encodedTag = ResultDataContext.decodeXor("");
    public static String userAgent;
    public static String cookie;
    private static final int TIMEOUT_MS = 60000;


    public static VolleyCallback getListener(NetworkManager manager) {
        return manager.listener;
    }

    public static LoadingOverlay getProgressDialog(NetworkManager manager) {
        return manager.progressDialog;
    }

    public NetworkManager(Context context, VolleyCallback listener) {

        this.context = context;
        this.listener = listener;

        // For a non-Activity context the overlay stays null, and the send methods skip showing it.
        if(context instanceof Activity)
            this.progressDialog = new LoadingOverlay((Activity)context);

        initRequestQueue();
    }

    @SuppressWarnings("deprecation")
    private void initRequestQueue() {
        try {
            LogUtil2.logDebug(ResultDataContext.decodeXor(""), NativeData.decodeXorString(""));

            if (requestQueue == null) {

                // This first client only supplies default params and a scheme registry. The client
                // built from them with ThreadSafeClientConnManager is the one handed to Volley, so
                // requests from more than one thread can share it.
                httpClient = new DefaultHttpClient();
                ClientConnectionManager manager = httpClient.getConnectionManager();
                HttpParams params = httpClient.getParams();
                //To set timeout TIMEOUT_MS = 60000L -> 60 sec
                HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
                HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
                httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, manager.getSchemeRegistry()), params);
                requestQueue = Volley.newRequestQueue(context, new HttpClientStack(httpClient));


            }
        } catch(Exception e) {
            // If setup fails, requestQueue stays null and the next constructor tries again. Until
            // then, addImageRequest and addRequest throw NullPointerException, while the send
            // methods catch and log it.
            LogUtil2.logWarnWithError(ResultDataContext.decodeXor(""), null, e);
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void addImageRequest(ImageRequest imageRequest) {
        requestQueue.add(imageRequest);
    }

    /**
     * The whole shared cache is cleared before each add, so cached responses for any earlier
     * request, from any instance, are dropped.
     */
    public void addRequest(final Request request) {
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    public Map<String, String> getRequestHeaders(Request request) {
        Map<String, String> headers = new HashMap<String, String> ();

        try {
            URL url = new URL(request.getUrl());
            String urlHost;

            // Host
            if(url.getPort() > 0)
                urlHost = url.getHost() + ResultDataContext.decodeXor("") + url.getPort();
            else
                urlHost = url.getHost();
            // ~Host

            headers.put(NativeData.decodeXorString("") , ResultDataContext.decodeXor(""));
            headers.put(NativeData.decodeXorString(""), ResultDataContext.decodeXor(""));
            headers.put(NativeData.decodeXorString(""), ResultDataContext.decodeXor(""));

            headers.put(NativeData.decodeXorString(""), urlHost);
            headers.put(ResultDataContext.decodeXor(""), AppInfoProvider.getInstance().getAppInfo(context));
            headers.put(NativeData.decodeXorString(""), ResultDataContext.decodeXor(""));

        } catch(Exception e) {
            // Any failure, such as a malformed request URL, is logged. The headers put before the
            // failure are still returned, so the map may be partial or empty.
            LogUtil2.logWarnWithError(NativeData.decodeXorString(""), null, e);
        }

        return headers;
    }

    public void sendStringRequest(String url, boolean stype, String fname) {

        try {

            // The string path passes closeVal true, whereas sendJsonRequest passes false.
            sendStringRequestFlagged(url,stype,fname,true);

        } catch(Exception e) {
            LogUtil2.logWarnWithError(NativeData.decodeXorString(""), null, e);
        }
    }
    public void sendStringRequestFlagged(String url, boolean stype, String fname, boolean closeVal) {

        // Nothing in this method hides the overlay again, even when the catch below runs.
        if(progressDialog!=null) {
            progressDialog.show();
        }
        try {
            int httpMethod;
            if(stype == false) {
                httpMethod = Request.Method.GET;
            } else {
                httpMethod = Request.Method.POST;
            }

            // stype false selects GET and true selects POST. The response listener receives fname,
            // closeVal and url; the error listener receives only url.
            HeaderStringRequest request = new HeaderStringRequest(this,
                    httpMethod,
                    fname,
                    new VolleyStringResponseListener(this,fname,closeVal,url),
                    new VolleyErrorListener(this,url));

            requestQueue.getCache().clear();
            requestQueue.add(request);

        } catch(Exception e) {
            LogUtil2.logWarnWithError(NativeData.decodeXorString(""), null, e);
        }
    }

    /**
     * This delegates with closeVal false. Exceptions from the flagged method are logged here
     * instead of reaching the caller.
     */
    public void sendJsonRequest(String url, boolean stype, String fname, JSONObject json) {
        try {
            sendJsonRequestFlagged(url,stype,fname,json,false);
        } catch(Exception e) {
            LogUtil2.logWarnWithError(NativeData.decodeXorString(""), null, e);
        }
    }
    public void sendJsonRequestFlagged(String url, boolean stype, String fname, JSONObject json,boolean closeVal) {
        if(progressDialog!=null) {
            progressDialog.show();
        }
        try {
            int httpMethod;
            if(stype == false) {
                httpMethod = Request.Method.GET;
            } else {
                httpMethod = Request.Method.POST;
            }
            HeadersJsonRequest request = new HeadersJsonRequest(this,httpMethod,fname, json, new JsonResponseHandler(this,closeVal,url), new RequestErrorListener(this,url));
            // Unlike the string path, this does not clear the cache before adding the request.
            requestQueue.add(request);
        } catch(Exception e) {
            LogUtil2.logWarnWithError(ResultDataContext.decodeXor(""), null, e);
        }
    }
}
