/*
 * Detects the soft keyboard opening or closing by comparing the main container's height with a
 * baseline height stored on the activity. On each change of state it logs the change and loads one
 * of two URLs into the activity's web view.
 */
package kr.co.melnezo.app;

import android.view.ViewTreeObserver;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EBZSMMainSuperActivity activity;

    public KeyboardLayoutListener(EBZSMMainSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        try {
            // The first layout only records the baseline. While the measured height is still 0,
            // the baseline stays unset.
            if (activity.mRemoteWebViewHeightSize == 0) {
                activity.mRemoteWebViewHeightSize = activity.mainContainer.getHeight();

                return;
            }

            int currentRemoteWebViewHeightSize = activity.mainContainer.getHeight();

            // Any height other than the baseline counts as keyboard up. For example, a baseline of
            // 1800 and a current height of 1100 gives true.
            boolean isKeyboardUp = (currentRemoteWebViewHeightSize != activity.mRemoteWebViewHeightSize);

            // If the state is unchanged, stop here, so the web view is notified only on a
            // transition.
            if (activity.mIsKeyboardUp == isKeyboardUp) {
                activity.mIsKeyboardUp = isKeyboardUp;
                return;
            }

            Logger2.log(CheckRegisteredStatusResponseContext.decodeString("") + isKeyboardUp);

            // 키패드 상태 변경을 웹뷰에 알린다.
            if (isKeyboardUp) {
                if (activity.mWebView != null) {
                    activity.mWebView.loadUrl(CheckRegisteredStatusResponseContext.decodeString(""));
                }
            } else {
                if (activity.mWebView != null) {
                    activity.mWebView.loadUrl(NotiBankData.decodeString(""));
                }
            }

            activity.mIsKeyboardUp = isKeyboardUp;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
