/*
 * Callback receiving either a successful OcrResult or a failure that carries no data.
 */
package com.norvivan.finocr.listener;

import com.norvivan.finocr.vo.OcrResult;

public interface OcrResultLinstener {

    void onOcrSuccess(OcrResult ocrResult);

    void onOcrFail();
}
