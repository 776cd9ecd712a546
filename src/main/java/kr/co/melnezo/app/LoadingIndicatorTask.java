/*
 * Shows a loading image on the overlay held by a LoadingOverlay. It makes the overlay visible,
 * builds a fresh animation and adds a square image showing it, centered in the overlay. It then
 * posts a BackgroundStarter to that image's message queue. Because it changes views it has to run
 * on the main thread, and any exception is logged twice rather than thrown.
 */
package kr.co.melnezo.app;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class LoadingIndicatorTask implements Runnable {
    public final LoadingOverlay owner;

    public LoadingIndicatorTask(LoadingOverlay loadingOverlay) {
        this.owner = loadingOverlay;
    }

    @Override
    public void run() {
        try {
            LoadingOverlay.getOverlay(this.owner).setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Logger2.dpToPx(75), Logger2.dpToPx(75));
            // 17 is Gravity.CENTER.
            layoutParams.gravity = 17;
            ImageView loadingImage = new ImageView(LoadingOverlay.getActivity(this.owner));
            LoadingOverlay loadingOverlay = this.owner;
            // Each run builds a new animation and stores it on the owner, replacing the previous
            // one.
            LoadingOverlay.setAnimation(loadingOverlay, LoadingOverlay.buildAnimation(loadingOverlay, LoadingOverlay.getActivity(loadingOverlay)));
            loadingImage.setImageDrawable(LoadingOverlay.getAnimation(this.owner));
            loadingImage.setLayoutParams(layoutParams);
            loadingImage.setBackgroundResource(R.drawable.bg_loading);
            LoadingOverlay.getOverlay(this.owner).addView(loadingImage);
            // view.post defers BackgroundStarter until after this method returns and the image has
            // been added to the overlay.
            loadingImage.post(new BackgroundStarter(this));
        } catch (Exception e) {
            Log.e(AuthenticatorInfoContext.decodeXor(""), WebViewHelper.xorDecode("") + e);
            Logger2.log(getClass().getSimpleName(), AuthenticatorInfoContext.decodeXor(""), e);
        }
    }
}
