package kr.co.melnezo.app;

import android.content.ContentValues;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * Picture-taking screen on the android.hardware.Camera API: a SurfaceView preview, tap to focus,
 * pinch to zoom, the JPEG rotation following the device orientation, and each shot saved to a file.
 * Orientation: 1 landscape (left), 2 landscape (right), 3 portrait, 4 upside down.
 */
public class CameraActivity extends ImagePickerFragment implements View.OnClickListener {
    public static final String TAG = "CameraActivity";
    private static final int FOCUS_AREA_SIZE = 300;

    public View focusIndicator;
    private SurfaceView surfaceView;
    private Button shootButton;
    private Camera camera;
    private OrientationListener orientationListener;
    private boolean previewing;
    private boolean autoFocusEnabled;
    private boolean captureReady = true;
    private int state;
    private int surfaceWidth;
    private int surfaceHeight;
    private int orientation = 3;
    private float startDistance;

    public static boolean isPreviewReady(CameraActivity a) { return a.previewing && a.camera != null; }
    public static boolean isAutoFocusEnabled(CameraActivity a) { return a.autoFocusEnabled; }
    public static boolean isPreviewing(CameraActivity a) { return a.previewing; }
    public static void setPreviewing(CameraActivity a, boolean previewing) { a.previewing = previewing; }
    public static Camera getCamera(CameraActivity a) { return a.camera; }
    public static void setStartDistance(CameraActivity a, float distance) { a.startDistance = distance; }
    public static void setCaptureReady(CameraActivity a, boolean ready) { a.captureReady = ready; }
    public static int getOrientation(CameraActivity a) { return a.orientation; }
    public static void setOrientation(CameraActivity a, int orientation) { a.orientation = orientation; }
    public static void setState(CameraActivity a, int state) { a.state = state; }
    public static void setSurfaceSize(CameraActivity a, int width, int height) { a.surfaceWidth = width; a.surfaceHeight = height; }

    public static float measureDistance(CameraActivity a, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Zooms in or out by one step as the two fingers move apart or together. */
    public static void handlePinch(CameraActivity a, MotionEvent event, Camera.Parameters parameters) {
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom();
        float distance = measureDistance(a, event);
        if (distance > a.startDistance && zoom < parameters.getMaxZoom()) {
            zoom++;
        } else if (distance < a.startDistance && zoom > 0) {
            zoom--;
        }
        a.startDistance = distance;
        parameters.setZoom(zoom);
        a.camera.setParameters(parameters);
    }

    /** The JPEG rotation for the device orientation, from the back camera's sensor orientation. */
    public static void applyOrientation(CameraActivity a, int orientation) {
        int degrees = orientation == 1 ? 270 : orientation == 2 ? 90 : orientation == 4 ? 180 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        a.rotation = (info.orientation + degrees) % 360;
    }

    public static void refreshCamera(CameraActivity a) {
        if (a.camera != null) {
            Camera.Parameters parameters = a.camera.getParameters();
            parameters.setRotation(a.rotation);
            a.camera.setParameters(parameters);
        }
    }

    /** Turns the shutter button upright for the new orientation. */
    public static void notifyOrientation(CameraActivity a, int orientation) {
        if (a.shootButton != null) {
            a.shootButton.setRotation(orientation == 1 ? 90 : orientation == 2 ? -90 : orientation == 4 ? 180 : 0);
        }
    }

    public static void restartPreview(CameraActivity a) {
        if (a.camera == null) {
            return;
        }
        try {
            a.camera.setPreviewDisplay(a.surfaceView.getHolder());
            a.camera.startPreview();
            a.previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        surfaceView.setOnTouchListener(new CameraTouchListener(this));
        root.addView(surfaceView);
        focusIndicator = new View(inflater.getContext());
        focusIndicator.setBackgroundColor(0x8000FF00);
        root.addView(focusIndicator, new FrameLayout.LayoutParams(FOCUS_AREA_SIZE / 3, FOCUS_AREA_SIZE / 3));
        shootButton = new Button(inflater.getContext());
        shootButton.setText("Shoot");
        shootButton.setOnClickListener(this);
        root.addView(shootButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        progressView = new ProgressBar(inflater.getContext());
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        orientationListener = new OrientationListener(this, inflater.getContext(), 3);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        camera = Camera.open();
        if (camera != null) {
            autoFocusEnabled = camera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
            applyOrientation(this, orientation);
            refreshCamera(this);
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                restartPreview(this);
            }
        }
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        orientationListener.disable();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == shootButton && captureReady && isPreviewReady(this)) {
            captureReady = false;
            setProgressVisible(this, true);
            camera.takePicture(null, null, new CameraPictureCallback(this));
        }
    }

    /** Focuses on the tapped point and shows the focus indicator there. */
    public void handleTapFocus(MotionEvent event, Camera.Parameters parameters) {
        focusIndicator.setX(event.getX() - focusIndicator.getWidth() / 2f);
        focusIndicator.setY(event.getY() - focusIndicator.getHeight() / 2f);
        if (parameters.getMaxNumFocusAreas() > 0 && surfaceWidth > 0 && surfaceHeight > 0) {
            int x = (int) (event.getX() / surfaceWidth * 2000 - 1000);
            int y = (int) (event.getY() / surfaceHeight * 2000 - 1000);
            int half = FOCUS_AREA_SIZE / 2;
            Rect area = new Rect(Math.max(-1000, x - half), Math.max(-1000, y - half), Math.min(1000, x + half), Math.min(1000, y + half));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        }
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        camera.autoFocus(new AutoFocusListener(this));
    }

    /** A new picture file, registered in the media store so that it has a content uri. */
    public File getOutputFile() {
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }
}
