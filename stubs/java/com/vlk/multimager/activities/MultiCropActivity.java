// Stand-in for the Multimager image-picker library (com.vlk.multimager), which no registry serves.
// Only the members that the app's crop pieces call: the crop view, the images, a crop frame and a cropped bitmap for each,
// the progress dialog, and the step that crops the image at an index (and, after the last, returns RESULT_OK).
package com.vlk.multimager.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.vlk.multimager.utils.Image;

import java.util.ArrayList;

public class MultiCropActivity extends Activity {
    /** The progress dialog shown while the images are cropped; IiiiIiIIII closes it. */
    public static class LoadingDialog extends ProgressDialog {
        public LoadingDialog(Context context) {
            super(context);
        }

        public void IiiiIiIIII() {
            dismiss();
        }
    }

    private CropImageView cropImageView;
    private final ArrayList<Image> images = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private Bitmap[] croppedBitmaps = new Bitmap[0];
    private RectF[] cropRects = new RectF[0];

    public static CropImageView iIiIIiiiii(MultiCropActivity activity) {
        if (activity.cropImageView == null) {
            activity.cropImageView = new CropImageView(activity);
        }
        return activity.cropImageView;
    }

    public static ArrayList<Image> iIiIIiiiii_2(MultiCropActivity activity) {
        return activity.images;
    }

    public static LoadingDialog iIiIIiiiii_3(MultiCropActivity activity) {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
        }
        return activity.loadingDialog;
    }

    public static Bitmap[] iIiIIiiiii_4(MultiCropActivity activity) {
        if (activity.croppedBitmaps.length != activity.images.size()) {
            activity.croppedBitmaps = new Bitmap[activity.images.size()];
        }
        return activity.croppedBitmaps;
    }

    public static RectF[] iIiIIiiiii_5(MultiCropActivity activity) {
        if (activity.cropRects.length != activity.images.size()) {
            activity.cropRects = new RectF[activity.images.size()];
        }
        return activity.cropRects;
    }

    public static void iIiIIiiiii(MultiCropActivity activity, int index) {
        if (index >= activity.images.size()) {
            iIiIIiiiii_3(activity).IiiiIiIIII();
            activity.setResult(RESULT_OK);
            activity.finish();
            return;
        }
        Image image = activity.images.get(index);
        CropImageView view = iIiIIiiiii(activity);
        view.load(image.IIIiiiiIIi).initialFrameRect(iIiIIiiiii_5(activity)[index]).execute(new LoadCallback() {
            @Override
            public void onSuccess() {
                view.crop(image.IIIiiiiIIi).execute(new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap cropped) {
                        iIiIIiiiii_4(activity)[index] = cropped;
                        iIiIIiiiii(activity, index + 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        iIiIIiiiii_3(activity).hide();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                iIiIIiiiii_3(activity).IiiiIiIIII();
            }
        });
    }
}
