/*
 * When run, loads pageUrl into the webView of the second EBZSMGetZenbevex passed to the
 * constructor. The arguments false, true and null given to showWebPage are fixed.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.cert.zenbevex.EBZSMGetZenbevex;

public class ZenbevexPageRunnable implements Runnable {
    public final EBZSMGetZenbevex zenbevexUnused;
    public final EBZSMGetZenbevex zenbevex;
    public final String pageUrl;

    public ZenbevexPageRunnable(EBZSMGetZenbevex zenbevex, EBZSMGetZenbevex zenbevex2, String str) {
        this.zenbevexUnused = zenbevex;
        this.zenbevex = zenbevex2;
        this.pageUrl = str;
    }

    @Override
    public void run() {
        this.zenbevex.webView.showWebPage(this.pageUrl, false, true, null);
    }
}
