/*
 * Re-enables the send button of the activity held by the given EncryptedDataRunnable and hides its
 * indicator. It touches views, so it has to run on the UI thread.
 */
package kr.co.melnezo.app;

public class SendButtonResetTask implements Runnable {

    public final EncryptedDataRunnable dataRunnable;

    public SendButtonResetTask(EncryptedDataRunnable dataRunnable) {
        this.dataRunnable = dataRunnable;
    }

    @Override
    public void run() {
        this.dataRunnable.activity.btn_send.setEnabled(true);
        this.dataRunnable.activity.hideIndicator();
    }
}
