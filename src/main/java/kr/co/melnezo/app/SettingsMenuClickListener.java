/*
 * Acts on a choice from a debug settings list. The chosen item's text is compared against decoded
 * labels, and the first match wins. A matching branch may change how the host's touch view handles
 * touches, swap in a URL, or open CordovaTestActivity. Any selection that then starts with the
 * decoded prefix is loaded into the main web view.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.comm.pluginsLog.CordovaTestActivity;

public class SettingsMenuClickListener implements DialogInterface.OnClickListener {
    public final DebugMenuListener owner;
    public final CharSequence[] items;

    public SettingsMenuClickListener(DebugMenuListener listener, CharSequence[] itemArray) {
        this.owner = listener;
        this.items = itemArray;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the item array given by the owner, so the dialog must be built from that
        // same array.
        String selection = this.items[which].toString();
        if (AppUtils.xorDecode("").equals(selection)) {
            // Removes the touch listener and posts ToastRunnable3 to run after 30000 ms (30
            // seconds) on the calling thread's looper.
            if (this.owner.host.touchView != null) {
                this.owner.host.touchView.setOnTouchListener(null);
                Toast.makeText(this.owner.host.context, XorTextUtil.xorTransform(""), 0).show();
                new Handler().postDelayed(new ToastRunnable3(this), 30000);
            }
        } else if (AppUtils.xorDecode("").equals(selection)) {
            // Installs a listener and schedules a follow-up runnable after 30 seconds, as the next
            // branch also does.
            this.owner.host.touchView.setOnTouchListener(new MoveTouchListener(this));
            new Handler().postDelayed(new ShowToastRunnable(this), 30000);
        } else if (XorTextUtil.xorTransform("").equals(selection)) {
            this.owner.host.touchView.setOnTouchListener(new PassThroughTouchListener(this));
            new Handler().postDelayed(new ToastRunnable(this), 30000);
        } else if (AppUtils.xorDecode("").equals(selection)) {
            // These two branches replace the selection with a URL and fall through to the load
            // below instead of returning.
            selection = EBZSMIntro.initUrl;
        } else if (XorTextUtil.xorTransform("").equals(selection)) {
            selection = AppUtils.xorDecode("");
        } else if (XorTextUtil.xorTransform("").equals(selection)) {
            // Starts the test activity from the shared app context with two extras, then returns
            // and skips the URL load.
            Intent intent = new Intent(DeviceCheckManager.appContext, CordovaTestActivity.class);
            intent.putExtra(AppUtils.xorDecode(""), XorTextUtil.xorTransform(""));
            intent.putExtra(AppUtils.xorDecode(""), true);
            DeviceCheckManager.appContext.startActivity(intent);
            return;
        }
        // A selection that is (or was replaced by) a URL is loaded into the main web view
        if (selection.startsWith(XorTextUtil.xorTransform(""))) {
            ((EBZSMMainActivity) DeviceCheckManager.appContext).getCordovaWebView().loadUrl(selection);
        }
    }
}
