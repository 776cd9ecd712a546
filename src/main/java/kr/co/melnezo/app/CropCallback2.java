/*
 * Records the crop frame of one image and loads another into the crop view. It saves the view's
 * current crop rect into the activity's rect array at index `width`, then loads the image's
 * IIIiiiiIIi source as a thumbnail. The load starts from the rect stored at index `height` and
 * reports to CropLoadCallback2.
 */
package kr.co.melnezo.app;

import com.vlk.multimager.activities.MultiCropActivity;
import com.vlk.multimager.utils.Image;

public class CropCallback2 implements ImageCallback {
    public final MultiCropActivity activity;

    public CropCallback2(MultiCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageReady(Image image, int width, int height) {
        MultiCropActivity.iIiIIiiiii_5(activity)[width] = MultiCropActivity.iIiIIiiiii(activity).getActualCropRect();

        MultiCropActivity.iIiIIiiiii(activity).load(image.IIIiiiiIIi)
                .useThumbnail(true)
                .initialFrameRect(MultiCropActivity.iIiIIiiiii_5(activity)[height])
                .execute(new CropLoadCallback2(this, height));
    }
}
