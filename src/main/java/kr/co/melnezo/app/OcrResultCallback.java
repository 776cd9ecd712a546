/*
 * Handles the outcome of an OCR scan started from the non-face-to-face call activity and chooses
 * the next screen. On success, the OCR result is stored in LibraryManager. On failure, a null
 * result is stored, but only when manual photos exist. In both of those cases the result activity
 * is launched with request code 4, carrying random key bytes and a transformation from the
 * CryptoHelper singleton. With no manual photos, the activity is cancelled and finished instead.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Intent;

import com.norvivan.finocr.common.LogUtil;
import com.norvivan.finocr.listener.OcrResultLinstener;
import com.norvivan.finocr.manager.LibraryManager;
import com.norvivan.finocr.vo.OcrResult;

import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivity;
import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrResultCallback implements OcrResultLinstener {
    public final EBZSMCallNoneNcnActivity activity;

    public OcrResultCallback(EBZSMCallNoneNcnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOcrSuccess(OcrResult result) {
        LogUtil.d(activity.TAG, CertManager.xorString(""));
        LibraryManager.setOcrResult(result);

        activity.mRequestJob = 1;
        Intent intent = new Intent(activity.getApplicationContext(), EBZSMOcrResultActivity.class);
        CryptoHelper helper = CryptoHelper.getInstance();
        intent.putExtra(XorStrings.decodeString(""), helper.getRandomKeyBytes());
        intent.putExtra(CertManager.xorString(""), helper.getTransformation());
        // The calling activity's onActivityResult sees the outcome under request code 4.
        activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onOcrFail() {
        // A null array and an empty array both count as having no manual photos.
        if (EBZSMCallNoneNcnActivity.manualPhotoDatas != null
                && EBZSMCallNoneNcnActivity.manualPhotoDatas.length > 0) {
            // Storing null keeps an earlier scan's OCR data from appearing on the result screen.
            LibraryManager.setOcrResult(null);

            activity.mRequestJob = 1;
            Intent intent = new Intent(activity.getApplicationContext(), EBZSMOcrResultActivity.class);
            CryptoHelper helper = CryptoHelper.getInstance();
            intent.putExtra(XorStrings.decodeString(""), helper.getRandomKeyBytes());
            intent.putExtra(CertManager.xorString(""), helper.getTransformation());
            activity.startActivityForResult(intent, 4);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
