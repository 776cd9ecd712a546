/*
 * Runs camera preview frames through a ZXing MultiFormatReader on a looper thread. A decode
 * message carries the frame bytes in obj, the width in arg1 and the height in arg2. The frame is
 * rotated a quarter turn, cropped through CameraManager's luminance source, binarized and decoded.
 * Each frame produces one success or failure message to the capture activity's handler. A quit
 * message stops this thread's looper.
 */
package kr.co.melnezo.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

public final class DecodeHandler extends Handler {
    private static final String tag = "";

    private final CaptureActivity captureActivity;
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * The constructor does not pass a Looper, so the handler binds to the looper of the thread
     * that creates it, and decodes run on that thread.
     */
    public DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        reader.setHints(hints);
        captureActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == R.id.decode) {
            decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
        } else if (what == R.id.quit) {
            // Quitting the looper ends the decode thread, and messages still queued behind this
            // one are not handled.
            Looper.myLooper().quit();
        }
    }

    /**
     * Decode a frame from the camera preview.
     *
     * @param frameData The frame pixel data
     * @param width Preview frame width
     * @param height Preview frame height
     */
    private void decodeFrame(byte[] frameData, int width, int height) {
        long start = System.currentTimeMillis();
        // The output buffer has the same length as the input, but the loop copies only the first
        // width*height bytes, so any bytes past that stay zero.
        byte[] rotatedBytes = new byte[frameData.length];

        for (int row = 0; row < height; row++) {
            int col = 0;
            while (col < width) {
                // Rotates clockwise: source pixel (col,row) lands in output row col, column
                // height-1-row. For example, with width 4 and height 3, pixel (0,0) goes to index
                // 0*3+3-0-1=2 and pixel (1,2) goes to index 3+3-2-1=3.
                int idx = col * height + height - row - 1;
                byte pixel = frameData[col + row * width];
                col++;
                rotatedBytes[idx] = pixel;
            }
        }

        // Width and height are swapped here because the rotated buffer is height pixels wide and
        // width pixels tall.
        CroppedLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(rotatedBytes, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        Result result;
        try {
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // A ReaderException means no barcode was found in this frame, so it becomes an
            // ordinary failure result.
            result = null;
        } finally {
            // Reset runs on both success and failure, so reader state kept by decodeWithState does
            // not carry over into the next frame.
            reader.reset();
        }

        if (result != null) {
            long end = System.currentTimeMillis();
            // The logged duration is in milliseconds, from the start of the rotation to the end of
            // the decode.
            Logger2.log(tag, StateHolder.unscramble("") + (end - start) + ResultDataContext.decodeXor("") + result.toString());
            // The result travels in obj, and the cropped luminance image goes as a Bitmap in the
            // bundle, so the receiver gets both the text and the frame that produced it.
            Message message = Message.obtain(captureActivity.getHandler(), R.id.decode_succeeded, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(StateHolder.unscramble(""), source.toBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(captureActivity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }
}
