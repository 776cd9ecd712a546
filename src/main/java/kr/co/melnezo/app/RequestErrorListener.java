/*
 * Receives a failed Volley request for the network manager. It logs the error, hides the manager's
 * progress dialog if one exists, and forwards the error with the request's original tag to the
 * manager's listener.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestErrorListener implements Response.ErrorListener {
    public final NetworkManager mOwner;
    public final String mTag;

    public RequestErrorListener(NetworkManager manager, String orgTag) {
        this.mOwner = manager;
        this.mTag = orgTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil2.logWarnWithError(CertUtil.xorDecode(""), null, error);

        //서버 통신이 오류가 있어도 진행바 없애기.
        if (NetworkManager.getProgressDialog(mOwner) != null) {
            NetworkManager.getProgressDialog(mOwner).hide();
        }

        NetworkManager.getListener(mOwner).onVolleyError(mTag, error);
    }
}
