/*
 * When a still capture completes, this posts a StaticCallTask to the UI thread if the
 * CameraController's fragment still has an activity. It then logs the controller's result info and
 * calls CameraController.finishCapture.
 */
package kr.co.melnezo.app;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class StillCaptureCallback extends CameraCaptureSession.CaptureCallback {

  public final CameraController fragment;

  public StillCaptureCallback(CameraController cameraController) {
      super();
      this.fragment = cameraController;
  }

  @Override
  public void onCaptureCompleted(CameraCaptureSession captureCameraSession, CaptureRequest captureRequest, TotalCaptureResult captureResult) {

      // getActivity returns null once the fragment is detached, so only the UI task is skipped.
      // The logging and finishCapture below still run on the callback's thread.
      if( fragment.getActivity() != null ) {
          fragment.getActivity().runOnUiThread(new StaticCallTask(this));
      }

      CameraController.log(fragment, StringDecodeException.xorDecode("") + CameraController.getResultInfo(fragment));
      Logger2.log(PayloadInfo.decodeText(""), CameraController.getResultInfo(fragment).toString());
      CameraController.finishCapture(fragment);
  }
}
