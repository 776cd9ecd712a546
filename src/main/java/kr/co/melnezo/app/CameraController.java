package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Still-picture screen on the camera2 API: a TextureView preview, focus lock and precapture
 * before the shot, the JPEG written to the output file.
 * States: 0 preview, 1 waiting for focus lock, 2 waiting for precapture to start,
 * 3 waiting for precapture to finish, 4 picture taken.
 */
public class CameraController extends Fragment {
    private static final String TAG = "CameraController";

    private final Semaphore cameraLock = new Semaphore(1);
    private final CameraDevice.StateCallback stateCallback = new CameraDeviceStateCallback(this);
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureCallback(this);
    private TextureView textureView;
    private String cameraId;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private CaptureRequest previewRequest;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private ImageReader imageReader;
    private Size previewSize;
    private File outputFile;
    private OrientationController orientationController;
    private int state = 0;
    private int rotation = 0;

    public static int getState(CameraController c) { return c.state; }
    public static void setState(CameraController c, int state) { c.state = state; }
    public static int getRotation(CameraController c) { return c.rotation; }
    public static void setRotation(CameraController c, int rotation) { c.rotation = rotation; }
    public static Semaphore getCameraLock(CameraController c) { return c.cameraLock; }
    public static CameraDevice getCameraDevice(CameraController c) { return c.cameraDevice; }
    public static void setCameraDevice(CameraController c, CameraDevice device) { c.cameraDevice = device; }
    public static CameraCaptureSession getCaptureSession(CameraController c) { return c.captureSession; }
    public static void setCaptureSession(CameraController c, CameraCaptureSession session) { c.captureSession = session; }
    public static CaptureRequest.Builder getPreviewRequestBuilder(CameraController c) { return c.previewRequestBuilder; }
    public static CaptureRequest getPreviewRequest(CameraController c) { return c.previewRequest; }
    public static void setPreviewRequest(CameraController c, CaptureRequest request) { c.previewRequest = request; }
    public static CameraCaptureSession.CaptureCallback getCaptureCallback(CameraController c) { return c.captureCallback; }
    public static Handler getBackgroundHandler(CameraController c) { return c.backgroundHandler; }
    public static Handler getHandler(CameraController c) { return c.backgroundHandler; }
    public static File getOutputFile(CameraController c) { return c.outputFile; }
    public static File getResultInfo(CameraController c) { return c.outputFile; }
    public static void createCameraSession(CameraController c) { c.createCameraPreviewSession(); }
    public static void captureStillPicture(CameraController c) { c.captureStillPicture(); }
    public static void runPrecaptureSequence(CameraController c) { c.runPrecaptureSequence(); }
    public static void finishCapture(CameraController c) { c.unlockFocus(); }
    public static void releaseCamera(CameraController c) { c.closeCamera(); }
    public static void applyRequestBuilder(CameraController c, CaptureRequest.Builder builder) { c.setAutoFlash(builder); }
    public static void handleSurfaceAvailable(CameraController c, int width, int height) { c.openCamera(width, height); }
    public static void handleSurfaceSizeChanged(CameraController c, int width, int height) { c.previewSize = new Size(width, height); }
    public static void showMessage(CameraController c, String message) { c.showToast(message); }
    public static void log(CameraController c, String message) { c.showToast(message); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textureView = new TextureView(inflater.getContext());
        return textureView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        outputFile = new File(getActivity().getExternalFilesDir(null), "pic.jpg");
        orientationController = new OrientationController(this, getActivity(), 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        startBackgroundThread();
        orientationController.enable();
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this));
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        orientationController.disable();
        stopBackgroundThread();
        super.onPause();
    }

    /** Starts a still capture: locks focus first; the capture callback takes it from there. */
    public void takePicture() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            state = 1;
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void showToast(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CameraToastRunnable(this, activity, message));
        }
    }

    private void setUpCameraOutputs() throws CameraAccessException {
        android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                continue;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size largest = map == null ? null
                    : Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new SizeAreaComparator());
            if (largest == null) {
                largest = new Size(640, 480);
            }
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new ImageAvailableListener(this), backgroundHandler);
            cameraId = id;
            return;
        }
    }

    private void openCamera(int width, int height) {
        previewSize = new Size(width, height);
        android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            setUpCameraOutputs();
            if (cameraId == null) {
                showToast("No camera");
                return;
            }
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            try {
                manager.openCamera(cameraId, stateCallback, backgroundHandler);
            } catch (CameraAccessException | SecurityException e) {
                cameraLock.release();
                throw e;
            }
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    private void closeCamera() {
        try {
            cameraLock.acquire();
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraLock.release();
        }
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraSessionCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void runPrecaptureSequence() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            state = 2;
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void captureStillPicture() {
        try {
            if (getActivity() == null || cameraDevice == null) {
                return;
            }
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            setAutoFlash(captureBuilder);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
            captureSession.stopRepeating();
            captureSession.capture(captureBuilder.build(), new StillCaptureCallback(this), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void unlockFocus() {
        if (captureSession == null) {
            return;
        }
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            setAutoFlash(previewRequestBuilder);
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            state = 0;
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void setAutoFlash(CaptureRequest.Builder requestBuilder) {
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
    }
}
