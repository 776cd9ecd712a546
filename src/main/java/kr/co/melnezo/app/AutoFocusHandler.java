/*
 * Forwards a camera auto-focus result to a registered Handler as a delayed message, once per
 * registration. setHandler must be called again before each focus request, because onAutoFocus
 * clears the handler after posting; a result that arrives with no handler set is only logged.
 */
package kr.co.melnezo.app;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {

  private static final String TAG = "";

  /**
   * The result message is delivered 1500 ms after focus completes, which spaces out repeated focus
   * cycles.
   */
  private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

  private Handler autoFocusHandler;
  private int autoFocusMessage;

  public void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
    this.autoFocusHandler = autoFocusHandler;
    this.autoFocusMessage = autoFocusMessage;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (autoFocusHandler != null) {
      Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
      autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
      // Clearing the handler makes delivery one-shot, so a second callback cannot post a duplicate
      // message.
      autoFocusHandler = null;
    } else {
      Logger2.log(TAG, ResultHandlerFactory.decodeString(""));
    }
  }
}
