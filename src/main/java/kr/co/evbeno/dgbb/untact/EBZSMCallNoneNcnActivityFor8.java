package kr.co.evbeno.dgbb.untact;

import com.norvivan.finocr.listener.OcrResultLinstener;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.OcrCallbackListener;
import kr.co.melnezo.app.StoreRedirectClickListener;
import kr.co.melnezo.app.WebViewHelper;

/**
 * The ID-card check for Android 8 (API 26 and 27): the same screen, with its own answers to the
 * camera's result and to the denied-permission dialog.
 */
public class EBZSMCallNoneNcnActivityFor8 extends EBZSMCallNoneNcnActivity {

    @Override
    protected OcrResultLinstener createOcrResultListener() {
        return new OcrCallbackListener(this);
    }

    @Override
    protected void showPermissionDialog() {
        WebViewHelper.createDialog(this, getString(R.string.dialog_default_title), getString(R.string.camera_permission_denied),
                getString(android.R.string.ok), getString(R.string.cancel), false, new StoreRedirectClickListener(this));
    }
}
