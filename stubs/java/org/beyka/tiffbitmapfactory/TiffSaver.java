// Stand-in for the TiffBitmapFactory library (org.beyka.tiffbitmapfactory), which no registry serves.
// Only the members that the app calls: saveBitmap writes the bitmap as a baseline TIFF (uncompressed 8-bit RGB, one strip).
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TiffSaver {
    private static final int ENTRIES = 12;
    private static final int EXTRA = 8 + 2 + ENTRIES * 12 + 4;      // bits per sample, then the two resolutions
    private static final int DATA = EXTRA + 6 + 8 + 8;

    public static boolean saveBitmap(String destination, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer out = ByteBuffer.allocate(DATA + pixels.length * 3).order(ByteOrder.LITTLE_ENDIAN);
        out.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8);
        out.putShort((short) ENTRIES);
        entry(out, 256, 4, 1, width);                 // image width
        entry(out, 257, 4, 1, height);                // image length
        entry(out, 258, 3, 3, EXTRA);                 // bits per sample: 8, 8, 8
        entry(out, 259, 3, 1, 1);                     // no compression
        entry(out, 262, 3, 1, 2);                     // RGB
        entry(out, 273, 4, 1, DATA);                  // strip offset
        entry(out, 277, 3, 1, 3);                     // samples per pixel
        entry(out, 278, 4, 1, height);                // rows per strip
        entry(out, 279, 4, 1, pixels.length * 3);     // strip byte count
        entry(out, 282, 5, 1, EXTRA + 6);             // x resolution
        entry(out, 283, 5, 1, EXTRA + 14);            // y resolution
        entry(out, 296, 3, 1, 2);                     // resolution in inches
        out.putInt(0);
        out.putShort((short) 8).putShort((short) 8).putShort((short) 8);
        out.putInt(72).putInt(1).putInt(72).putInt(1);
        for (int pixel : pixels) {
            out.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
        }
        try (FileOutputStream file = new FileOutputStream(destination)) {
            file.write(out.array());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void entry(ByteBuffer out, int tag, int type, int count, int value) {
        out.putShort((short) tag).putShort((short) type).putInt(count);
        if (type == 3 && count == 1) {
            out.putShort((short) value).putShort((short) 0);
        } else {
            out.putInt(value);
        }
    }
}
