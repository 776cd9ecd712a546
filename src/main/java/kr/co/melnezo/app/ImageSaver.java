/*
 * Runnable that writes the first plane of a camera Image to a file, then closes the Image.
 */
package kr.co.melnezo.app;

import android.media.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageSaver implements Runnable {

    /**
     * The image to save.
     */
    private final Image image;

    /**
     * The file we save the image into.
     */
    private final File file;

    public ImageSaver(Image image, File file) {
        this.image = image;
        this.file = file;
    }

    @Override
    public void run() {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        // The array is sized to the bytes left in the buffer, and get() consumes all of them. For
        // a JPEG Image the first plane holds the whole encoded picture.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The Image is closed whether or not the write succeeded, which frees its buffer for
            // the producer. IO errors are only printed.
            image.close();
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
