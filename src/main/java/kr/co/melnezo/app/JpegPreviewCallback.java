/*
 * Turns camera preview frames into JPEG bytes and hands each one to a new OcrRecognitionTask on
 * the shared thread pool. This happens only while the owning activity's surface has a camera and
 * its main thread reports started. Frame size and format are read from the live camera parameters
 * on every frame, so the buffer passed to YuvImage is described by the camera's current settings.
 * Any throwable on this path is rethrown unchanged through rethrow.
 */
package kr.co.melnezo.app;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;

public class JpegPreviewCallback implements Camera.PreviewCallback {

    public final RecogCameraTimer owner;

    public JpegPreviewCallback(RecogCameraTimer recogCameraTimer) {
        this.owner = recogCameraTimer;
    }


    /**
     * Called as preview frames are displayed.
     * <p/>
     * It is called on the thread running the preview.
     * <p/>
     * Until the callback returns, the camera will not deliver another frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // Frames are dropped when there is no camera to read parameters from, or when the main
            // thread is not started.
            if (owner.activity.mSurface != null && owner.activity.mSurface.mCamera != null && owner.activity.mainThread.isStart()) {

                Logger2.log(ReportData.xorDecode(""), LogUtil2.xorDecode(""));
                Camera.Parameters parameters = owner.activity.mSurface.mCamera.getParameters();
                int width = parameters.getPreviewSize().width;
                int height = parameters.getPreviewSize().height;

                int format = parameters.getPreviewFormat();
                YuvImage image = new YuvImage(data, format, width, height, null);
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    Rect rect = new Rect(0, 0, width, height);
                    // The whole frame is compressed at quality 100 into the in-memory stream.
                    image.compressToJpeg(rect, 100, baos);
                    // THREAD_POOL_EXECUTOR lets recognitions for successive frames run in
                    // parallel, instead of queuing on AsyncTask's serial executor. Each
                    // toByteArray call makes its own copy of the bytes.
                    new OcrRecognitionTask(owner.activity, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baos.toByteArray(), baos.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Throwable error) {
            // The generic rethrow lets even a checked throwable leave this method, whose signature
            // declares none, without wrapping it.
            throw rethrow(error);
        }
    }

    // 검사 예외 여부와 관계없이 받은 예외를 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
