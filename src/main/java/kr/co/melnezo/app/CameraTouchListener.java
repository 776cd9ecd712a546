/*
 * Routes touches on the camera preview to CameraActivity's focus and zoom helpers. In a two-finger
 * gesture, pointer-down records the starting finger distance from measureDistance. Each later move
 * cancels autofocus and passes the event and the current camera parameters to handlePinch. Lifting
 * a single finger goes to handleTapFocus instead.
 */
package kr.co.melnezo.app;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

public class CameraTouchListener implements View.OnTouchListener {
    public final CameraActivity owner;

    public CameraTouchListener(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are consumed only while the preview is ready, the focus indicator is visible and
        // autofocus is on; otherwise returning false leaves the event to the view.
        if (CameraActivity.isPreviewReady(this.owner) && this.owner.focusIndicator.getVisibility() == View.VISIBLE && CameraActivity.isAutoFocusEnabled(this.owner)) {
            Camera.Parameters parameters = CameraActivity.getCamera(this.owner).getParameters();
            int action = motionEvent.getAction();
            if (motionEvent.getPointerCount() > 1) {
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    CameraActivity cameraActivity = this.owner;
                    CameraActivity.setStartDistance(cameraActivity, CameraActivity.measureDistance(cameraActivity, motionEvent));
                } else if (action == MotionEvent.ACTION_MOVE) {
                    CameraActivity.getCamera(this.owner).cancelAutoFocus();
                    CameraActivity.handlePinch(this.owner, motionEvent, parameters);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                this.owner.handleTapFocus(motionEvent, parameters);
            }
            return true;
        }
        return false;
    }
}
