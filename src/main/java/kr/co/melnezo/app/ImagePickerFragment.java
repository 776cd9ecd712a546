package kr.co.melnezo.app;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vlk.multimager.utils.Image;

import java.util.ArrayList;

/**
 * Base of the picture-taking screens: the pictures taken so far, the content uri of the one
 * being saved, its rotation and the progress view shown while it is written.
 */
public class ImagePickerFragment extends Fragment {
    public final ArrayList<Image> images = new ArrayList<>();
    public Uri imageUri;
    public int rotation;
    protected View progressView;

    public static void setProgressVisible(ImagePickerFragment fragment, boolean visible) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
