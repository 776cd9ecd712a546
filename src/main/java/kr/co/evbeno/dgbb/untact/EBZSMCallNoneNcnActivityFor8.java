package kr.co.evbeno.dgbb.untact;

import com.norvivan.finocr.listener.OcrResultLinstener;

import kr.co.melnezo.app.OcrCallbackListener;

/**
 * The ID-card check for Android 8 (API 26 and 27): the same screen, with its own answer to the
 * camera's result.
 */
public class EBZSMCallNoneNcnActivityFor8 extends EBZSMCallNoneNcnActivity {

    @Override
    protected OcrResultLinstener createOcrResultListener() {
        return new OcrCallbackListener(this);
    }
}
