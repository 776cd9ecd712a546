/*
 * When run, starts a new thread running a VaccineCheckTask that is given this launcher and,
 * through it, the key pad.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class ThreadLauncher implements Runnable {
    public final EBZSMTransKeyPad pad;

    public ThreadLauncher(EBZSMTransKeyPad pad) {
        this.pad = pad;
    }

    @Override
    public void run() {
        new Thread(new VaccineCheckTask(this)).start();
    }
}
