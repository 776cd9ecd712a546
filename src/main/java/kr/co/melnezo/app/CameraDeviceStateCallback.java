/*
 * Reacts to camera device lifecycle events for a CameraController. Every callback first releases
 * the controller's camera lock, so any wait on that lock ends whatever the outcome. On open the
 * device is stored and a session is created; on disconnect or error it is closed and cleared, and
 * an error also finishes the activity if one exists.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.hardware.camera2.CameraDevice;

public class CameraDeviceStateCallback extends CameraDevice.StateCallback {
  public final CameraController controller;

  public CameraDeviceStateCallback(CameraController controller) {
    this.controller = controller;
  }

  @Override
  public void onOpened(CameraDevice currentCameraDevice) {

    // This is called when the camera is open
    CameraController.getCameraLock(controller).release();
    // The device is stored before createCameraSession, which receives only the controller.
    CameraController.setCameraDevice(controller, currentCameraDevice);
    CameraController.createCameraSession(controller);
  }

  @Override
  public void onDisconnected(CameraDevice currentCameraDevice) {
    CameraController.getCameraLock(controller).release();
    currentCameraDevice.close();
    CameraController.setCameraDevice(controller, (CameraDevice) null);
  }

  @Override
  public void onError(CameraDevice currentCameraDevice, int error) {
    CameraController.getCameraLock(controller).release();
    currentCameraDevice.close();
    CameraController.setCameraDevice(controller, (CameraDevice) null);
    Activity activity = controller.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }
}
