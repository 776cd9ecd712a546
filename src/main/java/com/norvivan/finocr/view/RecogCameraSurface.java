/*
 * Shows a live camera preview and drives the camera through the surface lifecycle. surfaceCreated
 * opens the camera and picks a picture size and orientation; surfaceChanged chooses a preview size
 * matched to the screen, applies flash and focus modes and starts the preview; surfaceDestroyed
 * stops and releases the camera. The mCamera field carries the camera between these callbacks and
 * is null when none is open. A hosting context that implements destroyListener hears of teardown
 * and of the chosen preview size.
 */
package com.norvivan.finocr.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvivan.finocr.common.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("deprecation")
public class RecogCameraSurface extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = RecogCameraSurface.class.getSimpleName();
    private Context CTX;

    SurfaceHolder mHolder;
    /**
     * Read only in surfaceChanged, so changing it takes effect at the next surface change.
     */
    public boolean isFlash = false;
    public Camera mCamera;
    private int cameraId;
    int m_resWidth, m_resHeight;
    private Point picSize = new Point();   // The resolution of the photo taken by the camera
    /**
     * Set by surfaceChanged in the camera's own width-by-height order, not swapped for portrait.
     */
    public Point previewSize = new Point();
    private boolean isPortrait = true;
    Camera.Parameters parameters;
    public interface destroyListener{
        void destoryCallBack();      // Tells the listener that the surface was destroyed

        void previewRotationCheck(int width, int height);   // For treating the preview ratio
    }
    destroyListener listener;


    public RecogCameraSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        CTX = context;
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Push buffers are needed for a camera preview on old platform versions; later versions
        // set this automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The listener is only set when the hosting context implements destroyListener.
        if(context instanceof destroyListener){
            listener = (destroyListener)context;
        }
    }

    String[] pSize;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.d(TAG, "[RecogCameraSurface] surfaceCreated");
        // Opens the first back-facing camera, which stays open in mCamera until surfaceDestroyed
        // or a setup failure releases it.
        mCamera = Camera.open();
        Camera.Parameters parameters = mCamera.getParameters();
        // Supported picture sizes, largest first
        List<Camera.Size> tmpPictureSize = parameters.getSupportedPictureSizes();

        // Sorts by pixel area, largest first, e.g. 4000x3000 (12,000,000) before 1920x1080
        // (2,073,600).
        Collections.sort(tmpPictureSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size anchor, Camera.Size another) {
                int a = anchor.width * anchor.height;
                int b = another.width * another.height;
                if (b < a) return -1;
                else if (b > a) return 1;
                return 0;
            }
        });
        // Take the largest size, stepping down while the width stays at least 100000
        picSize.x = tmpPictureSize.get(0).width;
        picSize.y = tmpPictureSize.get(0).height;
        // Any width under 100000 ends the loop, so with 4000x3000 then 3264x2448 it stops at index
        // 1 and keeps 4000x3000.
        for (int lpIDX = 1;lpIDX < tmpPictureSize.size(); lpIDX++) {
            if (tmpPictureSize.get(lpIDX).width < 100000)    break;
            else {
                picSize.x = tmpPictureSize.get(lpIDX).width;
                picSize.y = tmpPictureSize.get(lpIDX).height;
            }
        }
        // Any orientation other than landscape counts as portrait, turning the preview 90 degrees
        // and giving pictures rotation 270.
        try{
            // Portrait and landscape modes use different orientation settings
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                mCamera.setDisplayOrientation(90);
                parameters.setRotation(270);
            } else {
                parameters.set("orientation", "landscape");
                mCamera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            // The preview is not started here; surfaceChanged starts it once the preview size is
            // chosen.
            mCamera.setPreviewDisplay(mHolder);
            LogUtil.d(TAG, "[RecogCameraSurface] PictureSize X="+picSize.x +", Y="+picSize.y);
            parameters.setPictureSize(picSize.x, picSize.y);
            mCamera.setParameters(parameters);
        }catch (IOException e) {
            // Only setPreviewDisplay throws IOException here; nulling mCamera makes surfaceChanged
            // return early and surfaceDestroyed skip the release.
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Releasing here lets the next surfaceCreated open the camera again; the listener is told even
     * when no camera was open.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(mCamera != null){
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (listener != null) {
            listener.destoryCallBack();
        }
    }

    /**
     * The w and h arguments are ignored; the preview is sized from the display instead.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mCamera == null) {
            return;
        }
        // getSize leaves out system decoration such as the navigation bar; from API 17,
        // getRealSize replaces it with the full panel size.
        Point displaySize = getRealDisplayMetrics();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            displaySize = getRealDisplayMetricsApi17();
        }

        int screenWidth, screenHeight;

        // Orders the display sides by orientation: a 1080x2280 display gives 2280x1080 in
        // landscape and 1080x2280 in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            screenWidth = Math.max(displaySize.x, displaySize.y);
            screenHeight = Math.min(displaySize.x, displaySize.y);
        }else{
            screenWidth = Math.min(displaySize.x, displaySize.y);
            screenHeight = Math.max(displaySize.x, displaySize.y);
        }

        Point screenResolution = new Point(screenWidth, screenHeight);

        Camera.Parameters parameters = mCamera.getParameters();

        int maxExposure = parameters.getMaxExposureCompensation();
        int minExposure = parameters.getMinExposureCompensation();

        parameters.setExposureCompensation(0);

        previewSize = findBestPreviewSizeValue(parameters, screenResolution);
        parameters.setPreviewSize(previewSize.x, previewSize.y);

        if(isFlash){
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }else{
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is preferred over continuous picture; with neither supported, the
        // current focus mode stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // The listener gets the preview size only after setParameters and startPreview succeed;
        // any exception along the way is caught and ignored.
        try{
            mCamera.setParameters(parameters);
            mCamera.startPreview();
            listener.previewRotationCheck(previewSize.x, previewSize.y);
        }catch (Exception e){}
    }

    // Picks the supported preview size that matches the screen, or else the one whose aspect ratio is closest to it
    private Point findBestPreviewSizeValue(Camera.Parameters parameters, Point screenSize) {
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        // Without a supported-size list, the current preview size is kept.
        if (list == null) {
            Camera.Size defaultSize = parameters.getPreviewSize();
            return new Point(defaultSize.width, defaultSize.height);
        }
        for (Camera.Size size : list) {
            LogUtil.d(TAG, "[RecogCameraSurface] size X="+size.width +", Y="+size.height);
        }

        List<Camera.Size> previewSizes = new ArrayList<Camera.Size>(list);
        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size anchor, Camera.Size another) {
                int a = anchor.height * anchor.width;
                int b = another.height * another.width;
                if (b < a) return -1;
                else if (b > a) return 1;
                return 0;
            }
        });
        Point xyPoint = null;
        // Holds the smallest ratio difference found so far; infinity lets the first eligible size
        // win.
        float bestRatio = Float.POSITIVE_INFINITY;
        float iScreenRatio  = (float) screenSize.x / (float) screenSize.y;

        // Set the minimum resolution
        int minimumRes = 640 * 480;      // 0.3 MP
        // Only sizes above 307,200 and up to 12,979,200 pixels qualify; 640x480 itself fails the
        // strict lower bound.
        int maximumRes = 4160 * 3120;
        for (Camera.Size a : previewSizes) {
            int tmpRes = a.width * a.height;
            if (tmpRes > minimumRes && tmpRes <= maximumRes) {
                int a_real_width = 0, a_real_height = 0;
                // In portrait the camera size is swapped so it compares with the portrait-ordered
                // screen size.
                if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)){
                    a_real_width = a.width;
                    a_real_height = a.height;
                }else{
                    a_real_width = a.height;
                    a_real_height = a.width;
                }
                float cameraX = a_real_width;
                float cameraY = a_real_height;

                // Finds the most suitable resolution for the ratio that matches the current screen ratio
                if (cameraX == screenSize.x && cameraY == screenSize.y) {
                    // The result keeps the camera's own order even though the match used swapped
                    // values.
                    xyPoint = new Point(a.width, a.height);
                    return xyPoint;
                } else {
                    // E.g. a portrait 1080x2280 screen (ratio 0.474) against 1920x1080 swapped to
                    // 1080x1920 (0.5625) gives a difference of 0.089.
                    float viewRatio = cameraX / cameraY;
                    float ratioDiff = Math.abs(viewRatio - iScreenRatio);
                    // Strict less-than keeps the earlier, larger size when two ratio differences
                    // tie.
                    if (ratioDiff < bestRatio) {
                        bestRatio = ratioDiff;
                        xyPoint = new Point(a.width, a.height);
                    }
                }
            }
        }
        // Reached when no size lies within the pixel range, including an empty list.
        if(xyPoint == null){
            Camera.Size defaultSize = parameters.getPreviewSize();
            xyPoint = new Point(defaultSize.width, defaultSize.height);
        }
        return xyPoint;
    }



    public int getCameraID() {
        return cameraId;
    }


    /**
     * Both display helpers cast the constructing context to Activity, so this view must be built
     * from an Activity; getRealSize needs API 17.
     */
    private Point getRealDisplayMetricsApi17(){
        Point displaySize = new Point();
        Display display = ((Activity) CTX).getWindowManager().getDefaultDisplay();
        display.getRealSize(displaySize);
        return displaySize ;
    }

    private Point getRealDisplayMetrics(){
        Point displaySize = new Point();
        Display display = ((Activity) CTX).getWindowManager().getDefaultDisplay();
        display.getSize(displaySize);
        return displaySize ;
    }

}
