/*
 * When run, looks up a fixed string resource through the key pad's context and shows it as a
 * message in that same context.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class TransKeyPadMessageTask implements Runnable
{
   public final EBZSMTransKeyPad pad;

   public TransKeyPadMessageTask( EBZSMTransKeyPad pad ) {

      this.pad = pad;
   }

   @Override
   public void run() {
      String message = EBZSMTransKeyPad.getContext(this.pad).getString(R.string.lang_1244);
      WebViewHelper.showMessage(EBZSMTransKeyPad.getContext(this.pad), message);
   }
}
