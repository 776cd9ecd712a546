/*
 * Callback for handing either a Bundle or five strings back to a caller.
 */
package kr.co.melnezo.app;

import android.os.Bundle;

public interface BridgeCallback {
    void handleBundle(Bundle bundle);

    void handleStrings(String str, String str2, String str3, String str4, String str5);
}
