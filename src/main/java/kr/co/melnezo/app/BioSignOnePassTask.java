/*
 * Runnable that sends a key broadcast through PushServiceHelper, using the context that
 * PushManager's static accessor returns for the held manager, and then logs a line; any exception
 * is only printed.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public class BioSignOnePassTask implements Runnable {
    public final PushManager pushManager;

    public BioSignOnePassTask(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void run() {
        try {
            PushServiceHelper.sendKeyBroadcast(PushManager.getContext(pushManager), null, EncryptedPayload.decodeString(""));
            Logger2.log(PushManager.class.getSimpleName(), DGBBioSignOnePassManager.decodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
