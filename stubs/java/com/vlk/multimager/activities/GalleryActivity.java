// Stand-in for the Multimager image-picker library (com.vlk.multimager), which no registry serves.
// Only the members that the app's gallery pieces call: a progress dialog while the images load, the loaded images,
// and the grid adapter that toggles an image's selection.
package com.vlk.multimager.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.vlk.multimager.utils.Image;

import java.util.ArrayList;

public class GalleryActivity extends Activity {
    /** The grid adapter: toggles the selection of the image with the given id, shown in the given item view. */
    public interface ImageSelection {
        void iIiIIiiiii(View view, long imageId);
    }

    public final String iIiiIiiiii = GalleryActivity.class.getSimpleName();
    public ImageSelection IIIIIIIiii;
    public final ArrayList<Image> images = new ArrayList<>();
    private ProgressDialog progressDialog;

    public void iIiIIiiiii(String message) {
        progressDialog = ProgressDialog.show(this, null, message, true);
    }

    public void iIiIIiiiii() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void iIiIIiiiii(GalleryActivity activity, ArrayList<Image> images) {
        activity.images.clear();
        activity.images.addAll(images);
    }

    /** The selection changed: the options menu (its done action) is built again. */
    public static void iIiIIiiiii(GalleryActivity activity) {
        activity.invalidateOptionsMenu();
    }
}
