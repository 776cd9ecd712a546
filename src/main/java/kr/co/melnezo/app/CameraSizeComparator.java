/*
 * Orders camera sizes by pixel area, largest first, so sorting a size list with it puts the
 * biggest size at the front.
 */
package kr.co.melnezo.app;

import android.hardware.Camera;

import java.util.Comparator;

import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraSurface;

public class CameraSizeComparator implements Comparator<Camera.Size> {
    public final RecogCameraSurface surface;

    public CameraSizeComparator(RecogCameraSurface backport) {
        surface = backport;
    }

    @Override
    public int compare(Camera.Size aSize, Camera.Size bSize) {
        // Area is height times width; for 1920x1080 against 1280x720, 2073600 beats 921600 and
        // compare returns -1, so 1920x1080 sorts first.
        int aPixels = aSize.height * aSize.width;
        int bPixels = bSize.height * bSize.width;
        if (bPixels < aPixels) {
            return -1;
        }
        if (bPixels > aPixels) {
            return 1;
        }
        return 0;
    }
}
