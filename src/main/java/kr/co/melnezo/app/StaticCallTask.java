package kr.co.melnezo.app;

/**
 * Task that calls the static method {@link CameraController#releaseCamera} for the target's fragment.
 */
public class StaticCallTask implements Runnable {

    public final StillCaptureCallback target;

    public StaticCallTask(StillCaptureCallback target) {
        this.target = target;
    }

    @Override
    public void run() {
        CameraController.releaseCamera(target.fragment);
    }
}
