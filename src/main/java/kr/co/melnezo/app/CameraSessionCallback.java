/*
 * Handles the result of configuring a camera capture session for a CameraController, whose state
 * is reached only through its static accessors. On failure it shows a decoded message. On success
 * it stores the session, sets autofocus, applies the controller's settings, builds the preview
 * request and repeats it on the controller's background handler.
 */
package kr.co.melnezo.app;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public class CameraSessionCallback extends CameraCaptureSession.StateCallback {
   public final CameraController controller;

   public CameraSessionCallback(CameraController controller) {
      this.controller = controller;
   }

   @Override
   public void onConfigureFailed(CameraCaptureSession session) {
      CameraController.showMessage(controller, CertUtil.xorDecode(""));
   }

   @Override
   public void onConfigured(CameraCaptureSession session) {
      // When the camera device is null, the session is neither stored nor used for a preview.
      if (CameraController.getCameraDevice(controller) == null) return;
      else {
         CameraController.setCaptureSession(controller, session);

         try {
            // 4: continuous-picture autofocus
            CameraController.getPreviewRequestBuilder(controller).set(CaptureRequest.CONTROL_AF_MODE, 4);
            CameraController target = controller;
            // This runs after autofocus is set and before build(), so its changes to the builder
            // end up in the built preview request.
            CameraController.applyRequestBuilder(target, CameraController.getPreviewRequestBuilder(target));
            target = controller;
            CameraController.setPreviewRequest(target, CameraController.getPreviewRequestBuilder(target).build());
            CameraController.getCaptureSession(controller).setRepeatingRequest(CameraController.getPreviewRequest(controller), CameraController.getCaptureCallback(controller), CameraController.getBackgroundHandler(controller));
         } catch (CameraAccessException e) {
            e.printStackTrace();
         }
      }
   }
}
