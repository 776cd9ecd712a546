/*
 * Orders camera sizes by pixel area from largest to smallest, so sorting a list with it puts the
 * biggest size first; equal areas compare as 0 and keep no further order.
 */
package kr.co.melnezo.app;

import android.hardware.Camera;

import java.util.Comparator;

import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraSurface;

/**
 * 카메라 크기를 면적이 큰 순서로 정렬하는 비교자
 *
 * @see RecogCameraSurface
 */
public class CameraSizeAreaComparator implements Comparator<Camera.Size> {
    public final RecogCameraSurface surface;

    public CameraSizeAreaComparator(RecogCameraSurface surface) {
        this.surface = surface;
    }

    @Override
    public int compare(Camera.Size aLeft, Camera.Size aRight) {
        // Areas are width times height, for example 1920x1080 gives 2073600 and 1280x720 gives
        // 921600, so the larger left size returns -1 and sorts ahead.
        int areaLeft = aLeft.height * aLeft.width;
        int areaRight = aRight.height * aRight.width;
        if (areaRight < areaLeft)
            return -1;
        if (areaRight > areaLeft)
            return 1;
        return 0;
    }
}
