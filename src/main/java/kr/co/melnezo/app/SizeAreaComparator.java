package kr.co.melnezo.app;

import android.util.Size;

import java.util.Comparator;

/**
 * Compares two <code>Size</code>s based on their areas.
 */
public class SizeAreaComparator implements Comparator<Size> {

    @Override
    public int compare(Size lhs, Size rhs) {

        // We cast here to ensure the multiplications won't overflow
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                (long) rhs.getWidth() * rhs.getHeight());

    }
}
