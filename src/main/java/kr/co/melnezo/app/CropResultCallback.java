/*
 * Receives the outcome of cropping one image in a MultiCropActivity. On success it stores the
 * bitmap and continues with the next index; on failure it hides a view and logs.
 */
package kr.co.melnezo.app;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.vlk.multimager.activities.MultiCropActivity;

public class CropResultCallback implements CropCallback {
    public final CropLoadCallback3 task;

    public CropResultCallback(CropLoadCallback3 task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bitmap cropped) {
        // The bitmap goes into the activity's array at task.index, so index must lie inside that
        // array. For example, index 2 fills slot 2 and then calls iIiIIiiiii with 3.
        MultiCropActivity.iIiIIiiiii_4(task.activity)[task.index] = cropped;
        MultiCropActivity.iIiIIiiiii(task.activity, task.index + 1);
    }

    @Override
    public void onError(Throwable e) {
        MultiCropActivity.iIiIIiiiii_3(task.activity).hide();

        Logger2.log(Notifier.decodeXorString(""), PushMessage.xorString(""));
        e.printStackTrace();
    }

}
