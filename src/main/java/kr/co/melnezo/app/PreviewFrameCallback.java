/*
 * Camera preview callback that hands one frame, together with the preview width and height, to a
 * Handler as a message with the configured what code. The handler is cleared after each delivery,
 * so setResultHandler must be called again before every frame that should be delivered. A frame
 * that arrives with no handler set is only logged.
 */
package kr.co.melnezo.app;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewFrameCallback implements Camera.PreviewCallback {

  private static final String LOG_TAG = "";

  private final CameraConfigurator previewSizeProvider;
  private final boolean keepPreviewCallback;

  private Handler resultHandler;
  private int messageWhat;

  public PreviewFrameCallback(CameraConfigurator previewSizeProvider, boolean keepPreviewCallback) {
    this.previewSizeProvider = previewSizeProvider;
    this.keepPreviewCallback = keepPreviewCallback;
  }

  public void setResultHandler(Handler resultHandler, int message) {
    this.resultHandler = resultHandler;
    this.messageWhat = message;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point previewSize = previewSizeProvider.getPreviewSize();
    if (!keepPreviewCallback) {
      // Unless told to keep it, the callback unregisters itself on its first frame.
      camera.setPreviewCallback(null);
    }
    if (resultHandler != null) {
      Message message = resultHandler.obtainMessage(messageWhat, previewSize.x, previewSize.y, data);
      message.sendToTarget();
      resultHandler = null;
    } else {
      Logger2.log(LOG_TAG, LogUtil2.xorDecode(""));
    }
  }
}
