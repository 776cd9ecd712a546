/*
 * Callback interface that delivers an Image together with two integer dimensions.
 */
package kr.co.melnezo.app;

import com.vlk.multimager.utils.Image;

public interface ImageCallback {
    void onImageReady(Image image, int width, int height);
}
