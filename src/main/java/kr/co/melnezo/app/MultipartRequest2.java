/*
 * A Volley POST request that sends text fields and files as one multipart body. Callers fill the
 * two maps with addDataPart and addFilePath before queueing, and setRequestQueue, which Volley
 * calls when the request is added to a queue, turns them into a MultipartEntity.
 * getBodyContentType and getBody read that entity, so they work only after queueing. Subclasses
 * parse the response, and responses and progress are forwarded to the listeners given.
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
import java.util.List;
import java.util.Map;

public abstract class MultipartRequest2<T> extends Request<T> implements ProgressListener {
    private static final String LOG_TAG = StateHolder.unscramble("");
    private static final String DEBUG_TAG = StringDecodeException.xorDecode("");

    /**
     * With 60 s timeout, zero retries and backoff 1, each request gets a single attempt.
     */
    public static final int TIMEOUT_MS    = 60000;
    public static final int DEFAULT_RETRIES = 0;

    private MultipartEntity multipartEntity;

    /**
     * Keyed by form field name; an existing key is replaced by a later add.
     */
    private Map<String, StringPair3> dataParts = null;
    /**
     * Keyed by form field name, each value being a file path that is opened only when the entity
     * is built.
     */
    private Map<String, String> filePaths = null;

    private Response.Listener<T> responseListener;

    private ProgressListener progressListener;

    private boolean cancelled;

    /**
     * Creates both maps here, so the adders and setRequestQueue never see them null.
     */
    private MultipartRequest2(int method, String url, Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DEFAULT_RETRIES, 1f));
        this.responseListener = responseListener;
        dataParts = new HashMap<String, StringPair3>();
        filePaths = new HashMap<String, String>();
    }

    public MultipartRequest2(String url, Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        this(Method.POST, url, responseListener, errorListener);
    }

    /**
     * Returns this so calls chain; setRequestQueue writes only the pair's second field as the
     * part's text.
     */
    public MultipartRequest2<T> addDataPart(String divisionForm, String approveFlag, String mimeType) {
        this.dataParts.put(divisionForm, new StringPair3(approveFlag, mimeType));
        return this;
    }

    public MultipartRequest2<T> addFilePath(String divisionForm, String obliFileYn) {
        this.filePaths.put(divisionForm, obliFileYn);
        return this;
    }

    @Override
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public void deliverResponse(T response) {
        if (this.responseListener != null) {
            this.responseListener.onResponse(response);
        }
    }

    public void setProgressListener(ProgressListener progListener) {
        this.progressListener = progListener;
    }

    @Override
    public void onProgress(long transferredBytes, long totalSize) {
        if (this.progressListener != null) {
            this.progressListener.onProgress(transferredBytes, totalSize);
        }
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        LogUtil2.logDebug(StringDecodeException.xorDecode(""),
                StateHolder.unscramble("") + requestQueue + StringDecodeException.xorDecode(""));
        List<Part> parts = new ArrayList<Part>();

        // 데이터 부분 추가
        for(Map.Entry<String, StringPair3> entry : getDataParts().entrySet()) {
            parts.add(new StringPart(entry.getKey(), entry.getValue().second, getBoundary()));
        }

        // 파일 부분 추가
        for(Map.Entry<String, String> entry : getFilePaths().entrySet()) {
            try {
                LogUtil2.logDebug(StateHolder.unscramble(""),
                        StringDecodeException.xorDecode("") + entry.getKey()
                        + StateHolder.unscramble("") + entry.getValue() + StringDecodeException.xorDecode(""));
                parts.add(new FilePart(entry.getKey(), new File(entry.getValue())));
            } catch(Exception e) {
                LogUtil2.logWarnWithError(StateHolder.unscramble(""), StringDecodeException.xorDecode(""), e);
            }
        }

        Part[] paramParts = new Part[parts.size()];
        paramParts = parts.toArray(paramParts);

        this.multipartEntity = new MultipartEntity(paramParts);

        LogUtil2.logDebug(StateHolder.unscramble(""),
                StringDecodeException.xorDecode("") + this.multipartEntity.getContentType());
        // Called last, so the entity exists before Volley can ask for the body or content type.
        return super.setRequestQueue(requestQueue);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        LogUtil2.logDebug(StateHolder.unscramble(""),
                StringDecodeException.xorDecode(""));
        return super.getParams();
    }


    public Map<String, StringPair3> getDataParts() {
        LogUtil2.logDebug(StringDecodeException.xorDecode(""),
                StateHolder.unscramble(""));
        return this.dataParts;
    }

    public Map<String, String> getFilePaths() {
        LogUtil2.logDebug(StateHolder.unscramble(""),
                StringDecodeException.xorDecode(""));
        return this.filePaths;
    }

    @Override
    public String getBodyContentType() {
        // multipartEntity stays null until setRequestQueue runs, so calling this earlier throws a
        // NullPointerException.
        return this.multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            this.multipartEntity.writeTo(bos);
        } catch (IOException e) {
            LogUtil2.logWarnWithError(StateHolder.unscramble(""),
                    StringDecodeException.xorDecode(""), e);
            // A write failure sends an empty body instead of failing the request.
            return new byte[0];
        }
        return bos.toByteArray();
    }

    /**
     * Used as the boundary argument of every text part.
     */
    public String getBoundary() {
        return StateHolder.unscramble("");
    }

    /**
     * A flag of this class only, separate from Volley's own isCanceled; nothing here reads it.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
