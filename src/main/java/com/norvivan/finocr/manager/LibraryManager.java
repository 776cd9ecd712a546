/*
 * Holds process-wide static state: one registered OcrResultLinstener and one pending OcrResult
 * kept in an enum singleton. The listener stays until it is replaced, while the result is handed
 * out once.
 */
package com.norvivan.finocr.manager;

import com.norvivan.finocr.listener.OcrResultLinstener;
import com.norvivan.finocr.vo.OcrResult;

public final class LibraryManager {
    private static OcrResultLinstener mOcrResultLinstener;


    public static void setOcrResultLinstener(OcrResultLinstener ocrResultLinstener) {
        mOcrResultLinstener = ocrResultLinstener;
    }

    public static OcrResultLinstener getOcrResultLinstener() {
        return mOcrResultLinstener;
    }

    private static enum DataHolder{
        INSTANCE;

        private OcrResult ocrResult;

        private static void setOcrResult(OcrResult ocrResult){
            DataHolder.INSTANCE.ocrResult = ocrResult;
        }

        private static OcrResult getOcrResult(){
            OcrResult ocrResult = DataHolder.INSTANCE.ocrResult;
            // Clearing on read means a second getOcrResult returns null until setOcrResult is
            // called again.
            DataHolder.INSTANCE.ocrResult = null;
            return ocrResult;
        }
    }

    public static void setOcrResult(OcrResult ocrResult){
        DataHolder.setOcrResult(ocrResult);
    }

    public static OcrResult getOcrResult(){
        return DataHolder.getOcrResult();
    }
}
