/*
 * Abstract Volley request that collects text fields and file paths through chained add calls and
 * builds a multipart body from them once Volley attaches the request to a queue. The public
 * constructor always uses method 1 (POST in Volley) with a 60 second timeout and no retries.
 * Subclasses supply parseNetworkResponse, and the parsed value goes to the listener. All parts
 * must be added before the request is queued, because setRequestQueue turns the maps into the
 * MultipartEntity that getBody and getBodyContentType later read.
 */
package kr.co.melnezo.app;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.evbeno.dgbb.push.PushAgreement;

public abstract class MultipartRequest<T> extends Request<T> implements ProgressCallback {
    public static final int METHOD_GET = 0;
    public static final int TIMEOUT_MS = 60000;
    private static final String CHARSET = StringDecodeException.xorDecode("");
    private static final String DECODED_TEXT = PushAgreement.decodeText("");
    private ProgressCallback progressListener;
    private boolean multipartEnabled;
    private MultipartEntity multipartEntity;
    /**
     * Keyed by part name, so adding the same name twice keeps only the later value.
     */
    private Map<String, StringPair> stringParts = null;
    private Map<String, String> filePaths = null;
    private Response.Listener<T> listener;

    private MultipartRequest(int i, String str, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(i, str, errorListener);
        // 60000 ms timeout, zero retries and a backoff multiplier of 1.0.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        this.listener = listener;
        this.stringParts = new HashMap();
        this.filePaths = new HashMap();
    }

    public MultipartRequest(String str, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(1, str, listener, errorListener);
    }

    /**
     * setRequestQueue sends only the pair's second field as the part value.
     */
    public MultipartRequest<T> addStringPart(String str, String str2, String str3) {
        this.stringParts.put(str, new StringPair(str2, str3));
        return this;
    }

    /**
     * The path becomes a File only in setRequestQueue. A FilePart that cannot be created there is
     * skipped after its stack trace is printed.
     */
    public MultipartRequest<T> addFilePart(String str, String str2) {
        this.filePaths.put(str, str2);
        return this;
    }

    @Override
    public void deliverResponse(T response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    public void setProgressListener(ProgressCallback progressCallback) {
        this.progressListener = progressCallback;
    }

    /**
     * Forwards progress to the listener set through setProgressListener and drops it when none is
     * set.
     */
    @Override
    public void onProgress(long j, long j2) {
        if (this.progressListener != null) {
            this.progressListener.onProgress(j, j2);
        }
    }

    @Override // com.android.volley.Request
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // String parts come before file parts; within each group the order follows HashMap
        // iteration, not insertion order.
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, StringPair> entry : getStringParts().entrySet()) {
            StringPair stringPair = entry.getValue();
            arrayList.add(new StringPart(entry.getKey(), stringPair.second, getCharset()));
        }
        for (Map.Entry<String, String> entry2 : getFilePaths().entrySet()) {
            try {
                arrayList.add(new FilePart(entry2.getKey(), new File(entry2.getValue())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The entity is rebuilt from the maps as they stand each time the request is given a
        // queue.
        this.multipartEntity = new MultipartEntity((Part[]) arrayList.toArray(new Part[arrayList.size()]));
        return super.setRequestQueue(requestQueue);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    public Map<String, StringPair> getStringParts() {
        return this.stringParts;
    }

    public Map<String, String> getFilePaths() {
        return this.filePaths;
    }

    @Override
    public String getBodyContentType() {
        // Reads the entity built in setRequestQueue, so calling this before the request is queued
        // throws NullPointerException.
        return this.multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] bArr;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            this.multipartEntity.writeTo(byteArrayOutputStream);
            bArr = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            bArr = new byte[0];
        }
        return bArr;
    }

    /**
     * Charset name passed to every StringPart.
     */
    public String getCharset() {
        return StringDecodeException.xorDecode("");
    }

    /**
     * The flag is only stored and returned here; body building does not read it.
     */
    public boolean isMultipartEnabled() {
        return this.multipartEnabled;
    }

    public void setMultipartEnabled(boolean z) {
        this.multipartEnabled = z;
    }

    @Override
    public abstract Response<T> parseNetworkResponse(NetworkResponse networkResponse);
}
