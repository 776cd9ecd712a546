/*
 * Owns one process-wide Camera and drives a frame-scanning loop. init creates the singleton and
 * openDriver opens the camera and applies CameraConfigurator settings. startPreview sets the
 * previewing flag that requestPreviewFrame and requestAutoFocus need before they hand results to a
 * Handler through PreviewFrameCallback and AutoFocusHandler. The framing rectangle is computed in
 * screen pixels, cached, then rescaled to preview coordinates so buildLuminanceSource can crop
 * frames to it. stopPreview detaches both handlers, and closeDriver releases the camera.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
   private static final String TAG = "";
   private static CameraManager instance;
   private static final int FRAME_WIDTH_SMALL = 360;
   private static final int FRAME_HEIGHT_SMALL = 240;
   private static final int FRAME_HEIGHT_LARGE = 480;
   private static final int FRAME_WIDTH_MIN = 240;
   public static final int SDK_VERSION;
   public static int cameraMode;
   private boolean initialized;
   private boolean previewing;
   private final boolean useOneShotPreviewCallback;
   private Context context;
   private final CameraConfigurator cameraConfig;
   private Camera camera;
   private Rect framingRectInPreview;
   private Rect framingRect;
   private final PreviewFrameCallback previewCallback;
   private final AutoFocusHandler autoFocusCallback;

   static {
      // Falls back to 10000 when the SDK string is not a number, so SDK_VERSION then reads as a
      // very high level.
      int sdkInt = 10000;

      try {
         sdkInt = Integer.parseInt(Build.VERSION.SDK);
      } catch (NumberFormatException e) {
      }

      SDK_VERSION = sdkInt;
   }

   /**
    * Creates the singleton only on the first call; later calls ignore their context, and
    * getInstance returns null until this has run.
    */
   public static void init(Context context) {
      if(instance == null) {
         instance = new CameraManager(context);
      }

   }

   public static CameraManager getInstance() {
      return instance;
   }

   private CameraManager(Context context) {
      this.context = context;
      this.cameraConfig = new CameraConfigurator(context);
      // Above API level 3 one-shot preview callbacks are used; otherwise a repeating callback is
      // registered and must be cleared on stop.
      if(Integer.parseInt(Build.VERSION.SDK) > 3) {
         this.useOneShotPreviewCallback = true;
      } else {
         this.useOneShotPreviewCallback = false;
      }

      this.previewCallback = new PreviewFrameCallback(this.cameraConfig, this.useOneShotPreviewCallback);
      this.autoFocusCallback = new AutoFocusHandler();
   }

   /**
    * Reuses an open camera and throws IOException when Camera.open returns null. The camera's
    * parameters are read into the configurator only on the first successful call, while desired
    * parameters are applied on every call. A stored boolean preference decides whether
    * ReflectiveToggle is enabled.
    */
   public void openDriver(SurfaceHolder holder, Activity activity) throws IOException {
      if(this.camera == null) {
         this.camera = Camera.open();
         if(this.camera == null) {
            throw new IOException();
         }
      }

      this.camera.setPreviewDisplay(holder);
      if(!this.initialized) {
         this.initialized = true;
         this.cameraConfig.loadParameters(this.camera);
      }

      this.cameraConfig.setDesiredCameraParameters(this.camera);
      SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this.context);
      if(pre.getBoolean(PayloadInfo.decodeText(""), false)) {
         ReflectiveToggle.enable();
      }

   }

   /**
    * Does nothing when no camera is open. Otherwise it disables ReflectiveToggle before releasing
    * and nulls the camera so the next openDriver opens a fresh one.
    */
   public void closeDriver() {
      if(this.camera != null) {
         ReflectiveToggle.disable();
         this.camera.release();
         this.camera = null;
      }

   }

   public void startPreview() {
      if(this.camera != null && !this.previewing) {
         this.camera.startPreview();
         this.previewing = true;
      }

   }

   public void stopPreview() {
      if(this.camera != null && this.previewing) {
         // A repeating callback stays registered until cleared here, while a one-shot callback
         // removes itself after one frame.
         if(!this.useOneShotPreviewCallback) {
            this.camera.setPreviewCallback((Camera.PreviewCallback)null);
         }

         this.camera.stopPreview();
         this.previewCallback.setResultHandler((Handler)null, 0);
         this.autoFocusCallback.setHandler((Handler)null, 0);
         this.previewing = false;
      }

   }

   /**
    * Does nothing unless a camera is open and previewing. In one-shot mode each call delivers at
    * most one frame, so the caller must request again for the next.
    */
   public void requestPreviewFrame(Handler handler, int message) {
      if(this.camera != null && this.previewing) {
         this.previewCallback.setResultHandler(handler, message);
         if(this.useOneShotPreviewCallback) {
            this.camera.setOneShotPreviewCallback(this.previewCallback);
         } else {
            this.camera.setPreviewCallback(this.previewCallback);
         }
      }

   }

   public void requestAutoFocus(Handler handler, int message) {
      if(this.camera != null && this.previewing) {
         this.autoFocusCallback.setHandler(handler, message);
         this.camera.autoFocus(this.autoFocusCallback);
      }

   }

   /**
    * Built once, only while a camera is open, then cached: a 200dp square centred horizontally and
    * raised 80dp above the vertical centre. If dpToPx gives 600 and 240 on a 1080x1920 screen,
    * left is (1080-600)/2 = 240 and top is (1920-600)/2-240 = 420, giving (240,420)-(840,1020).
    * Returns null if no camera was ever opened.
    */
   public Rect getFramingRect() {
      Point screenResolution = this.cameraConfig.getScreenSize();
      if(this.framingRect == null) {
         if(this.camera == null) {
            return null;
         }

         int width = AppUtils.dpToPx(this.context, 200);
         int height = width;
         int leftOffset = (screenResolution.x - width) / 2;
         int topOffset = (screenResolution.y - height) / 2 - AppUtils.dpToPx(this.context, 80);
         this.framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
         Logger2.log(TAG, PayloadInfo.decodeText("") + this.framingRect);
      }

      return this.framingRect;
   }

   /**
    * Swaps axes when scaling: x values are scaled by preview height over screen width, and y
    * values by preview width over screen height. With a 1280x720 preview and a 1080x1920 screen,
    * left 240 becomes 240*720/1080 = 160 and top 420 becomes 420*1280/1920 = 280. Integer division
    * truncates, and the result is cached after the first call.
    */
   public Rect getFramingRectInPreview() {
      if(this.framingRectInPreview == null) {
         Rect rect = new Rect(this.getFramingRect());
         Point cameraResolution = this.cameraConfig.getPreviewSize();
         Point screenResolution = this.cameraConfig.getScreenSize();
         rect.left = rect.left * cameraResolution.y / screenResolution.x;
         rect.right = rect.right * cameraResolution.y / screenResolution.x;
         rect.top = rect.top * cameraResolution.x / screenResolution.y;
         rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
         this.framingRectInPreview = rect;
      }

      return this.framingRectInPreview;
   }

   /**
    * Crops each frame to the cached preview rectangle and passes a boolean preference through as
    * the invert flag. Formats 16 and 17 are accepted, as is any format whose string equals a
    * decoded value. Any other format throws IllegalArgumentException naming both the format number
    * and the format string.
    */
   public CroppedLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
      Rect rect = this.getFramingRectInPreview();
      int previewFormat = this.cameraConfig.getPreviewFormat();
      String previewFormatString = this.cameraConfig.getPreviewInfo();
      SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this.context);
      boolean invertScan = pre.getBoolean(EncryptedPayload.decodeString(""), false);
      switch(previewFormat) {
      // NV16 and NV21 preview formats
      case 16:
      case 17:
         return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), invertScan);
      default:
         if(PayloadInfo.decodeText("").equals(previewFormatString)) {
            return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), invertScan);
         } else {
            throw new IllegalArgumentException(EncryptedPayload.decodeString("") + previewFormat + '/' + previewFormatString);
         }
      }
   }
}
