/*
 * Hosts a camera preview on a SurfaceView using the legacy Camera API, driven by the surface
 * holder callbacks. surfaceCreated opens the camera, picks a picture size and sets the
 * orientation. surfaceChanged then picks a preview size close to the screen's aspect ratio,
 * applies flash and focus modes and starts the preview. surfaceDestroyed stops and releases the
 * camera. mCamera is null before creation, after a failed setup and after destruction, and
 * surfaceChanged does nothing while it is null. The host Activity is told of destruction and of
 * the chosen preview size through destroyListener.
 */
package kr.co.evbeno.dgbb.untact.finoocr;

import android.annotation.TargetApi;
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
import java.util.List;

import kr.co.melnezo.app.CameraSizeAreaComparator;
import kr.co.melnezo.app.CameraSizeComparator;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.StringTableA;

public class RecogCameraSurface extends SurfaceView implements  SurfaceHolder.Callback {
    public SurfaceHolder mHolder;
    private Context CTX;
    private static final String TAG = "";
    public  Camera mCamera;
    public Camera.Parameters parameters;
    /**
     * Set only when the context passed to the constructor implements destroyListener.
     */
    public destroyListener listener;

    // 플레시 사용여부
    public boolean isFlash = false;

    /**
     * Picture size chosen in surfaceCreated, with the width in x and the height in y.
     */
    private Point picSize = new Point();
    /**
     * Preview size chosen in surfaceChanged, kept as camera width and height whatever the screen
     * rotation.
     */
    public Point previewSize = new Point();
    private boolean isPortrait = true;
    public int m_resWidth;
    public int m_resHeight;
    public String[] pSize;

    private int cameraId;

    public RecogCameraSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.CTX = context;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        if(context instanceof destroyListener) {
            listener = (destroyListener) context;
        }
    }


    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.d(TAG, StringTableA.decodeString(""));

        // Camera.open() with no id opens the first back-facing camera.
        mCamera = Camera.open();
        Camera.Parameters parameters = mCamera.getParameters();
       List<Camera.Size> sizes = parameters.getSupportedPictureSizes();

        // Takes the first entry of the list as sorted by CameraSizeAreaComparator. It then walks
        // the following entries for as long as their width is at least 100000, keeping the last
        // one reached.
        Collections.sort(sizes, new CameraSizeAreaComparator(this));
        picSize.x = sizes.get(0).width;
        picSize.y = sizes.get(0).height;

        int index = 1;
        while(((sizes.size() > index)&& (sizes.get(index).width  >= 100000))){
            picSize.x = sizes.get(index).width;
            picSize.y = sizes.get(index).height;
            index++;
        }

        try {
            // In any orientation other than landscape, the preview is turned 90 degrees for
            // display and captured pictures get a 270 degree rotation; in landscape both stay at
            // 0.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set(WebViewHelper.xorDecode(""), StringTableA.decodeString(""));
                mCamera.setDisplayOrientation(90);
                parameters.setRotation(270);

            } else {
                parameters.set(WebViewHelper.xorDecode(""), StringTableA.decodeString(""));
                mCamera.setDisplayOrientation(0);
                parameters.setRotation(0);

            }
            // setPreviewDisplay can throw IOException. In that case the parameters are never
            // applied, the camera is released and mCamera becomes null, so surfaceChanged returns
            // early.
            mCamera.setPreviewDisplay(mHolder);


            LogUtil.d(TAG, WebViewHelper.xorDecode("") + picSize.x + StringTableA.decodeString("") + picSize.y);
           
                parameters.setPictureSize(picSize.x, picSize.y);
           
            mCamera.setParameters(parameters);
          

        } catch (IOException exception) {
            mCamera.release();
            mCamera = null;

        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {


        // The null check covers a camera already released by a failed setup; the listener is
        // called in either case.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;

        }

        listener.destoryCallBack();
    }


    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mCamera == null) {
            return;
        }

        // getSize leaves out system decoration areas, so on API 17 and later it is replaced by
        // getRealSize, which gives the full physical size.
        Point displaySize = getRealDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            displaySize = getRealDisplayMetricsApi17();
        }
        
        // The longer display side becomes the width in landscape and the height otherwise; e.g. a
        // 2340x1080 reading in portrait gives a target of 1080x2340.
        int previewWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(displaySize.x, displaySize.y) : Math.min(displaySize.x, displaySize.y);
        int previewHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(displaySize.x, displaySize.y) : Math.max(displaySize.x, displaySize.y);

 
        Point size = new Point(previewWidth, previewHeight);
        Camera.Parameters params = mCamera.getParameters();

        int maxValue = params.getMaxExposureCompensation();
        int minValue = params.getMinExposureCompensation();

        // Exposure compensation is reset to 0 on every surface change.
        params.setExposureCompensation(0);

        previewSize = findBestPreviewSizeValue(params, size);
        params.setPreviewSize(previewSize.x, previewSize.y);

        // isFlash is read only here, so changing it takes effect on the next surfaceChanged.
        if (isFlash) {
            params.setFlashMode(WebViewHelper.xorDecode(""));
        } else {
            params.setFlashMode(StringTableA.decodeString(""));
        }
        // The focus mode depends on whether the camera reports one particular mode as supported,
        // with another mode set otherwise.
        if (params.getSupportedFocusModes().contains(WebViewHelper.xorDecode(""))) {
            params.setFocusMode(StringTableA.decodeString(""));
        } else {
            params.setFocusMode(WebViewHelper.xorDecode(""));
        }

        // Any exception from applying the parameters or starting the preview is caught and
        // ignored, and previewRotationCheck is then not called.
        try {
            mCamera.setParameters(params);
            mCamera.startPreview();
            listener.previewRotationCheck(previewSize.x, previewSize.y);

        } catch (Exception e) {

        }

    }


    /**
     * Returns a supported preview size as camera width and height, chosen by how well its
     * orientation-adjusted shape matches screenResolution. It falls back to the camera's current
     * preview size when there is no list or no size qualifies.
     */
    private Point findBestPreviewSizeValue(Camera.Parameters parameters, Point screenResolution) {


        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

        if (supportedPreviewSizes == null) {
            Camera.Size defaultSize = parameters.getPreviewSize();
            return new Point(defaultSize.width, defaultSize.height);
        }

        for (Camera.Size previewSize : supportedPreviewSizes) {
            LogUtil.d(TAG, WebViewHelper.xorDecode("") + previewSize.width + StringTableA.decodeString("")+ previewSize.height);
        }

        Point bestSize = null;

        // Sorts a copy, so the camera's own list keeps its order. Because the comparison below is
        // strict, a tie in aspect ratio keeps the earlier size in this sorted order.
        List<Camera.Size> sizes = new ArrayList<Camera.Size>(supportedPreviewSizes);
        Collections.sort(sizes, new CameraSizeComparator(this));

        float screenAspectRatio = (float) screenResolution.x / (float) screenResolution.y;
        float diff = Float.POSITIVE_INFINITY;
        for (Camera.Size supportedPreviewSize : sizes) {
            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;

            int pixelCount = realWidth * realHeight;
            // Skips sizes of 307200 pixels (640x480) or fewer and sizes above 12979200 pixels;
            // e.g. 1920x1080 (2073600) is kept.
            if (pixelCount <= 640 * 480 || pixelCount > 12979200) {
                continue;
            }

            int newX;
            int newY;
            // In portrait, width and height are swapped before comparing with the portrait-shaped
            // target.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                newX = realWidth;
                newY = realHeight;
            } else{
                newX = realHeight;
                newY = realWidth;
            }
            // An exact match returns at once: with a 1080x2340 portrait target, 2340x1080 swaps to
            // 1080x2340 and is returned as (2340, 1080).
            if (newX == screenResolution.x && newY == screenResolution.y) {
                return new Point(realWidth, realHeight);
            }
            float aspectRatio = (float) newX / (float) newY;

            // Otherwise keeps the closest aspect ratio. Against 1080/2340 ≈ 0.462, a 1920x1080
            // size gives 1080/1920 = 0.5625, a difference of about 0.101.
            if (Math.abs(aspectRatio - screenAspectRatio) < diff) {
                bestSize = new Point(realWidth, realHeight);
                diff = Math.abs(aspectRatio - screenAspectRatio);
            }
        }
        if (bestSize == null) {
            Camera.Size defaultSize = parameters.getPreviewSize();
            bestSize = new Point(defaultSize.width, defaultSize.height);

        }
        return bestSize;
    }

    public int getCameraID() {
        return cameraId;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Point getRealDisplayMetricsApi17(){
        Point size = new Point();
        // CTX must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) CTX).getWindowManager().getDefaultDisplay();

            display.getRealSize(size);

        return size;
    }

    private Point getRealDisplayMetrics() {
        Point size = new Point();
        Display display = ((Activity) CTX).getWindowManager().getDefaultDisplay();

        display.getSize(size);

        return size;
    }

    /**
     * Callbacks to the host context. destoryCallBack runs after the camera is released, and
     * previewRotationCheck gets the chosen preview width and height after the preview starts.
     */
    public interface  destroyListener
    {
        void destoryCallBack();
        void previewRotationCheck(int w, int h);
    }
}
