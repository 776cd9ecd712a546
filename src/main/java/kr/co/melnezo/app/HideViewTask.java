/*
 * Runnable that hides the owner's web view by setting its view to GONE when shouldHide is true;
 * when it is false, running it does nothing.
 */
package kr.co.melnezo.app;

import android.view.View;

import kr.co.evbeno.dgbb.comm.cert.zenbevex.EBZSMGetZenbevex;

public class HideViewTask implements Runnable {
    public final EBZSMGetZenbevex owner;
    public final boolean shouldHide;

    public HideViewTask(EBZSMGetZenbevex owner, boolean shouldHide) {
        this.owner = owner;
        this.shouldHide = shouldHide;
    }

    @Override
    public void run() {
        if (shouldHide)
        	owner.webView.getView().setVisibility(View.GONE);
    }
}
