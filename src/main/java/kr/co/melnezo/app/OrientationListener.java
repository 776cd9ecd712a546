/*
 * Maps the sensor's rotation in degrees to one of four orientation codes stored on the camera
 * activity. Only when the code changes does it apply the new orientation, refresh the camera and
 * then notify, in that order.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {
    public final CameraActivity owner;

    public OrientationListener(CameraActivity owner, Context context, int rate) {
        super(context, rate);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int lastState = CameraActivity.getOrientation(owner);
        // The buckets are 315–359 and 0–44 giving 3, 225–314 giving 1, and 135–224 giving 4.
        // Everything else, including 45–134 and the -1 sent when the device lies flat, gives 2.
        // For example, 300 degrees gives 1.
        if ((orientation >= 315) || (orientation < 45)) {
            if (CameraActivity.getOrientation(owner) != 3) {
                CameraActivity.setOrientation(owner, 3);
            }
        } else if ((orientation >= 225) && (orientation < 315)) {
            if (CameraActivity.getOrientation(owner) != 1) {
                CameraActivity.setOrientation(owner, 1);
            }
        } else if ((orientation >= 135) && (orientation < 225)) {
            if (CameraActivity.getOrientation(owner) != 4) {
                CameraActivity.setOrientation(owner, 4);
            }
        } else if (CameraActivity.getOrientation(owner) != 2) {
            CameraActivity.setOrientation(owner, 2);
        }

        // lastState was read before the bucket update, so unchanged buckets skip the camera
        // refresh.
        if (lastState != CameraActivity.getOrientation(owner)) {
            CameraActivity.applyOrientation(owner, CameraActivity.getOrientation(owner));
            CameraActivity.refreshCamera(owner);
            CameraActivity.notifyOrientation(owner, CameraActivity.getOrientation(owner));
        }
    }
}
