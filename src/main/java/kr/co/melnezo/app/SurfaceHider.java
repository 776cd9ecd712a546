/*
 * Runnable that sets the owner activity's mSurface view to GONE, which also removes its layout
 * space.
 */
package kr.co.melnezo.app;

import android.view.View;

public class SurfaceHider implements Runnable {

    public final RecogCameraTimer owner;

    public SurfaceHider(RecogCameraTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.mSurface.setVisibility(View.GONE);
    }
}
