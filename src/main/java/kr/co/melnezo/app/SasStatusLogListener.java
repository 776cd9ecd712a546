/*
 * Receives run-status changes from the SAS API and logs each change as one line under a decoded
 * tag. The line is a decoded prefix, the first status value, a decoded separator, then the second
 * value.
 */
package kr.co.melnezo.app;

import kr.co.solledor.sasapi.SASRunStatusChangedListener;

public class SasStatusLogListener implements SASRunStatusChangedListener {
    public final SasTaskRunner owner;

    public SasStatusLogListener(SasTaskRunner owner) {
        this.owner = owner;
    }

    public void onSASRunStatusChanged(int i, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.insert(0, MessageStringDecoder.decode(""));
        sb.append(i);
        sb.append(LogStringDecoder.decode(""));
        sb.append(i2);
        Logger2.log(LogStringDecoder.decode(""), sb.toString());
    }
}
