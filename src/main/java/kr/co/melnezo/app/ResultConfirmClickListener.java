/*
 * Dialog listener that, on the positive button, returns a result Intent to the activity held by
 * the callback and closes it.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class ResultConfirmClickListener implements DialogInterface.OnClickListener {
    public final CertRegisterCallback callback;

    public ResultConfirmClickListener(CertRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; other buttons do nothing.
        if (i == -1) {
            Intent intent = new Intent(IntentTextDecoder.decode(""), Uri.parse(AuthenticatorInfoContext.decode("")));
            intent.putExtra(IntentTextDecoder.decode(""), AuthenticatorInfoContext.decode(""));
            // -1 is Activity.RESULT_OK, so the caller's onActivityResult receives the Intent with
            // its data URI and one extra.
            this.callback.zenbevex.setResult(-1, intent);
            this.callback.zenbevex.finish();
        }
    }
}
