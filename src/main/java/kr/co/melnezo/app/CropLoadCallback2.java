/*
 * When an image finishes loading, stores the crop rectangle from getActualCropRect into slot index
 * of the array returned by MultiCropActivity.iIiIIiiiii_5; a load error is only printed.
 */
package kr.co.melnezo.app;

import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.vlk.multimager.activities.MultiCropActivity;

public class CropLoadCallback2 implements LoadCallback {

    public final CropCallback2 cropHolder;
    public final int index;

    public CropLoadCallback2(CropCallback2 holder, int cropIndex) {
        cropHolder = holder;
        index = cropIndex;
    }

    @Override
    public void onSuccess() {
        // index must lie inside the array returned by iIiIIiiiii_5, or this assignment throws
        // ArrayIndexOutOfBoundsException.
        MultiCropActivity.iIiIIiiiii_5(cropHolder.activity)[index] =
                MultiCropActivity.iIiIIiiiii(cropHolder.activity).getActualCropRect();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
