/*
 * Callback for a load in MultiCropActivity: on success it starts a crop for the given image and
 * passes the result to a CropResultCallback built from this object, so that callback can reach the
 * activity, image and index.
 */
package kr.co.melnezo.app;

import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.vlk.multimager.activities.MultiCropActivity;
import com.vlk.multimager.utils.Image;

public class CropLoadCallback3 implements LoadCallback {
    public final MultiCropActivity activity;
    public final Image image;
    public final int index;

    public CropLoadCallback3(MultiCropActivity activity, Image image, int index) {
        this.activity = activity;
        this.image = image;
        this.index = index;
    }

    @Override
    public void onError(Throwable e) {
        // On failure no crop is started, and the stack trace is printed after the two calls above
        // it.
        MultiCropActivity.iIiIIiiiii_3(activity).IiiiIiIIII();
        Logger2.log(StringUnmasker.unmask(""), StringDecoder.decodeString(""));
        e.printStackTrace();
    }

    @Override
    public void onSuccess() {
        MultiCropActivity.iIiIIiiiii(activity).crop(image.IIIiiiiIIi).execute(new CropResultCallback(this));
    }

}
