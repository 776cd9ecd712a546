package kr.co.melnezo.app;

import android.hardware.Camera;

import java.io.File;

public class CameraPictureCallback implements Camera.PictureCallback {

    public final CameraActivity cameraActivity;

    /**
     * 사진촬영 결과에 대한 콜백의 사진을 저장
     *
     * @param cameraActivity 촬영 화면
     */
    public CameraPictureCallback(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    /**
     * 사진촬영에 대한 콜백을 수행하는 메소드
     * 사진을 저장하는 쓰레드를 수행시킨 뒤
     * 프리뷰를 다시 수행시키고 촬영 상태 값을 설정한다.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = cameraActivity.getOutputFile();
        new ImageSaveTask(cameraActivity, file).execute(data);
        camera.startPreview();
        CameraActivity.setCaptureReady(cameraActivity, true);
    }
}
