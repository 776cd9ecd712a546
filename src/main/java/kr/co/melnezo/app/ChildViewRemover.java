/*
 * Hides the loading overlay's container and removes its first child view, if there is one; any
 * exception is logged instead of thrown.
 */
package kr.co.melnezo.app;

import android.util.Log;
import android.view.View;

import kr.co.evbeno.dgbb.push.PushAgreement;

import org.apache.cordova.contacts.ContactInfoDTO;

public class ChildViewRemover implements Runnable {
    public final LoadingOverlay container;

    public ChildViewRemover(LoadingOverlay loadingOverlay) {
        this.container = loadingOverlay;
    }

    public void run() {
		try {
			// Hiding comes first, so the container is already GONE even if the removal step fails.
			LoadingOverlay.getOverlay(this.container).setVisibility(View.GONE);
	
			View otherview = LoadingOverlay.getOverlay(this.container).getChildAt(0);
			if (otherview != null) {
				LoadingOverlay.getOverlay(this.container).removeView(otherview);
			}
		} catch(Exception e){
			Log.e(ContactInfoDTO.iIiIIiiiii(""), PushAgreement.decodeText("") + e );
		}
    }
}
