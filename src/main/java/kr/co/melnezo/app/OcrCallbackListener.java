/*
 * Turns the OCR library's callbacks into the next screen. On success it stores the OCR result in
 * LibraryManager and sets mRequestJob to 1. It then opens EBZSMOcrResultActivity with request code
 * 4, passing the random key bytes and the transformation from the shared CryptoHelper. On failure,
 * the same screen is opened with a cleared result when manual photo data exists. Otherwise the
 * activity finishes with result 0 (RESULT_CANCELED).
 */
package kr.co.melnezo.app;

import android.content.Intent;

import com.norvivan.finocr.listener.OcrResultLinstener;
import com.norvivan.finocr.manager.LibraryManager;
import com.norvivan.finocr.vo.OcrResult;

import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivityFor8;
import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrCallbackListener implements OcrResultLinstener {
    public final EBZSMCallNoneNcnActivityFor8 activity;

    public OcrCallbackListener(EBZSMCallNoneNcnActivityFor8 activity) {
        this.activity = activity;
    }

    @Override // com.norvivan.finocr.listener.OcrResultLinstener
    public void onOcrSuccess(OcrResult ocrResult) {
        Logger2.log(activity.TAG, SyntheticHelper.decodeString(""));
        LibraryManager.setOcrResult(ocrResult);
        // The job marker is set before launching, so that the activity can tell which request the
        // result for code 4 belongs to.
        activity.mRequestJob = 1;
        Intent intent = new Intent(activity.getApplicationContext(), EBZSMOcrResultActivity.class);
        CryptoHelper crypto = CryptoHelper.getInstance();
        intent.putExtra(EBFOAMConstants.decodeString(""), crypto.getRandomKeyBytes());
        intent.putExtra(SyntheticHelper.decodeString(""), crypto.getTransformation());
        activity.startActivityForResult(intent, 4);
    }


    @Override // com.norvivan.finocr.listener.OcrResultLinstener
    public void onOcrFail() {
        // A null array and an empty array both count as having no manual photos.
        if (EBZSMCallNoneNcnActivityFor8.manualPhotoDatas == null || EBZSMCallNoneNcnActivityFor8.manualPhotoDatas.length <= 0) {
            activity.setResult(0);
            activity.finish();
        } else {
            // Clears any earlier result, so the result screen gets no stale OCR data and relies on
            // the manual photos.
            LibraryManager.setOcrResult(null);
            activity.mRequestJob = 1;
            Intent intent = new Intent(activity.getApplicationContext(), EBZSMOcrResultActivity.class);
            CryptoHelper crypto = CryptoHelper.getInstance();
            intent.putExtra(SyntheticHelper.decodeString(""), crypto.getRandomKeyBytes());
            intent.putExtra(EBFOAMConstants.decodeString(""), crypto.getTransformation());
            activity.startActivityForResult(intent, 4);
        }
    }

}
