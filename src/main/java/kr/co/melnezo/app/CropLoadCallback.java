/*
 * Handles the crop view's image load. On success it stores the actual crop rectangle from one
 * activity accessor into index 0 of the array returned by another. On error it only prints the
 * stack trace.
 */
package kr.co.melnezo.app;

import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.vlk.multimager.activities.MultiCropActivity;

public class CropLoadCallback implements LoadCallback {

  public final MultiCropLoadRunnable cropper;

  public CropLoadCallback(MultiCropLoadRunnable cropper) {
    this.cropper = cropper;
  }

  // LoadCallback callback after loaded image
  @Override public void onSuccess() {
    MultiCropActivity.iIiIIiiiii_5(cropper.activity)[0] = MultiCropActivity.iIiIIiiiii(cropper.activity).getActualCropRect();
  }

  @Override public void onError(Throwable e) {
    e.printStackTrace();
  }
}
