// Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview), which no registry that the build reaches serves.
// Only the members that the app calls.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
