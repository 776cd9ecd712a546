/*
 * Auto-focus callback holding an ImagePickerFragment; its handler takes no action, whatever the
 * focus result.
 */
package kr.co.melnezo.app;

import android.hardware.Camera;

public class AutoFocusListener implements Camera.AutoFocusCallback {
    public final ImagePickerFragment fragment;

    public AutoFocusListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean z, Camera camera) {
    }
}
