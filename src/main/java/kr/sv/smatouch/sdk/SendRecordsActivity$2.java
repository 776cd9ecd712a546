/*
 * Handler that turns an integer code read from each incoming message into one of two calls on a
 * shared static object. Code 801 gets the no-argument call. Every other code, including 604 and
 * codes such as 802 or 704 that SendCardRecordsThread sends, gets the call that takes a decoded
 * string.
 */
package kr.sv.smatouch.sdk;

import android.os.Handler;
import android.os.Message;

class SendRecordsActivity$2 extends Handler {
    final SendRecordsActivity this$0;
    
    SendRecordsActivity$2(final SendRecordsActivity activity) {
        super();
        this.this$0 = activity;
    }
    
    // 메시지 코드에 따라 분기한다
    @Override
    public void handleMessage(final Message message) {
        // The message's integer code is read reflectively, not through message.what directly.
        int what = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(message, -1886274318);
        // 604 is tested first, but its branch makes the same call as the fallback for unknown
        // codes, so only 801 leads to a different outcome.
        if (what != 604) {
            if (what != 801) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1491614903),
                        2116797254, new Object[]{Application.decodeString("")});
            } else {
                // Same no-argument call on the same static object that onKeyDown makes when the
                // back key is pressed.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1491614903),
                        -1044792069, null);
            }
        } else {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1491614903),
                    2116797254, new Object[]{Application.decodeString("")});
        }
    }
}
