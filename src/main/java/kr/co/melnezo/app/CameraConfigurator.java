/*
 * Works out and applies camera preview settings for a preview shown turned 90 degrees.
 * loadParameters must run first: it records the preview format, a preview info string, the default
 * display's size and a chosen preview size. setDesiredCameraParameters then writes that size,
 * settings that depend on the device model and a zoom level into one Parameters object and commits
 * it. The size is taken from the camera's supported-size list, or from the screen size when no
 * list entry can be used. Zoom is capped and rounded using whatever zoom parameters the camera
 * reports.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.regex.Pattern;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public final class CameraConfigurator {
   private static final String TAG = "";
   /**
    * Separator pattern shared by findBestPreviewSize and findBestZoom to split list-valued camera
    * parameters into entries.
    */
   private static final Pattern SPLIT_PATTERN = Pattern.compile(StringCipher.decode(""));
   private static final int DESIRED_ZOOM_X10 = 27;
   private final Context context;
   /**
    * The four fields below are filled only by loadParameters and stay 0 or null until it has run.
    */
   private int previewFormat;
   private String previewInfo;
   private Point previewSize;
   private Point screenSize;

   public CameraConfigurator(Context context) {
      this.context = context;
   }

   /**
    * Reads the supported preview size list under one key, trying a second key when the first is
    * absent, and hands it to findBestPreviewSize. With no list, or no usable entry, it falls back
    * to the screen size. Example: a 1079x1919 screen gives 1072x1912, since 1079 >> 3 = 134 and
    * 134 << 3 = 1072.
    */
   private static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
      String sizes = parameters.get(AuthenticatorInfoContext.decode(""));
      if(sizes == null) {
         sizes = parameters.get(StringCipher.decode(""));
      }

      Point size = null;
      if(sizes != null) {
         StringBuilder builder = new StringBuilder();
         LogUtil2.logDebug(TAG, builder.insert(0, AuthenticatorInfoContext.decode("")).append(sizes).toString());
         size = findBestPreviewSize(sizes, screen);
      }

      // fall back to the screen size rounded down to a multiple of 8
      return size == null ? new Point(screen.x >> 3 << 3, screen.y >> 3 << 3) : size;
   }

   /**
    * Parses entries of the form WIDTHxHEIGHT and returns the one with the smallest crosswise
    * distance to the screen, or null when none parses. Entries without an x, or with non-numeric
    * parts, are logged and skipped. On a tie the earlier entry wins because the comparison is
    * strict.
    */
   private static Point findBestPreviewSize(CharSequence sizes, Point screen) {
      String[] entries = SPLIT_PATTERN.split(sizes);
      int bestDiff = Integer.MAX_VALUE;
      int bestHeight = 0;
      int bestWidth = 0;

      for(String entry : entries) {
         String size = entry.trim();
         int separator = size.indexOf('x');
         if(separator < 0) {
            StringBuilder builder = new StringBuilder();
            Log.w(TAG, builder.insert(0, AuthenticatorInfoContext.decode("")).append(size).toString());
         } else {
            int width;
            int height;
            try {
               width = Integer.parseInt(size.substring(0, separator));
               separator++;
               height = Integer.parseInt(size.substring(separator));
            } catch (NumberFormatException e) {
               StringBuilder builder = new StringBuilder();
               Log.w(TAG, builder.insert(0, StringCipher.decode("")).append(size).toString());
               continue;
            }

            // width and height are matched crosswise against the screen, as the preview is shown rotated
            int diff = Math.abs(height - screen.x) + Math.abs(width - screen.y);
            // Example: on a 720x1280 screen the entry 1280x720 gives diff 0 and ends the search at
            // once, while 1920x1080 gives |1080-720| + |1920-1280| = 1000.
            if(diff == 0) {
               bestHeight = height;
               bestWidth = width;
               break;
            }

            if(diff < bestDiff) {
               bestHeight = height;
               bestDiff = diff;
               bestWidth = width;
            }
         }
      }

      // Both values are still 0 when no entry parsed, so the caller takes its fallback.
      if(bestHeight > 0 && bestWidth > 0) {
         return new Point(bestWidth, bestHeight);
      }

      return null;
   }

   /**
    * Sets one of two different integer parameters, picked by device model and
    * CameraManager.cameraMode, so exactly one of them is written per call. A fixed string
    * parameter is then set in every case.
    */
   private void applyModelSettings(Camera.Parameters parameters) {
      if(Build.MODEL.contains(StringCipher.decode("")) && CameraManager.cameraMode == 3) {
         parameters.set(AuthenticatorInfoContext.decode(""), 1);
      } else {
         parameters.set(StringCipher.decode(""), 2);
      }

      parameters.set(AuthenticatorInfoContext.decode(""), StringCipher.decode(""));
   }

   private void applyZoom(Camera.Parameters parameters) {
      // An absent support flag counts as supported. Only a present value other than "true"
      // (case-insensitive, per Boolean.parseBoolean) skips zoom entirely.
      String supported = parameters.get(StringCipher.decode(""));
      if(supported != null && !Boolean.parseBoolean(supported)) {
         return;
      }

      // zoom values are handled in tenths
      int zoom = 27;
      // Caps the 2.7x target by the maximum zoom scaled to tenths: a maximum of "2.0" gives 20, so
      // zoom becomes 20.
      String maxZoom = parameters.get(AuthenticatorInfoContext.decode(""));
      if(maxZoom != null) {
         try {
            int maxZoomX10 = (int)(Double.parseDouble(maxZoom) * 10.0D);
            if(27 > maxZoomX10) {
               zoom = maxZoomX10;
            }
         } catch (NumberFormatException e) {
            StringBuilder builder = new StringBuilder();
            Log.w(TAG, builder.insert(0, StringCipher.decode("")).append(maxZoom).toString());
         }
      }

      // This second cap is compared directly against the tenths value, without scaling.
      String maxZoomInt = parameters.get(AuthenticatorInfoContext.decode(""));
      if(maxZoomInt != null) {
         try {
            int value = Integer.parseInt(maxZoomInt);
            if(zoom > value) {
               zoom = value;
            }
         } catch (NumberFormatException e) {
            StringBuilder builder = new StringBuilder();
            Log.w(TAG, builder.insert(0, StringCipher.decode("")).append(maxZoomInt).toString());
         }
      }

      // A list of allowed values replaces the capped target with the result of findBestZoom.
      String zoomValues = parameters.get(AuthenticatorInfoContext.decode(""));
      if(zoomValues != null) {
         zoom = findBestZoom(zoomValues, zoom);
      }

      // Rounds down to a whole multiple of the step in tenths: a step of "0.5" gives 5, and 27
      // becomes 27 - 27 % 5 = 25. A step of 0.1 or less leaves zoom as is.
      String zoomStep = parameters.get(StringCipher.decode(""));
      if(zoomStep != null) {
         try {
            int stepX10 = (int)(Double.parseDouble(zoomStep.trim()) * 10.0D);
            if(stepX10 > 1) {
               zoom -= zoom % stepX10;
            }
         } catch (NumberFormatException e) {
            // a non-numeric step leaves the zoom unchanged
         }
      }

      // Writes back only the forms the camera reported. The decimal form, e.g. 25 as "2.5", is
      // written when a maximum or a value list exists, and the integer form when the integer cap
      // exists.
      if(maxZoom != null || zoomValues != null) {
         String key = AuthenticatorInfoContext.decode("");
         parameters.set(key, String.valueOf((double)zoom / 10.0D));
      }

      if(maxZoomInt != null) {
         parameters.set(StringCipher.decode(""), zoom);
      }
   }

   /**
    * Splits the list with SPLIT_PATTERN and stores each chosen entry scaled to tenths. Any
    * unparsable entry ends the search and returns the desired value unchanged, and if no entry
    * passes the comparison the result is 0.
    */
   private static int findBestZoom(CharSequence values, int desiredZoomX10) {
      String[] entries = SPLIT_PATTERN.split(values);
      int bestZoom = 0;

      for(String entry : entries) {
         String value = entry.trim();
         double parsed;
         try {
            parsed = Double.parseDouble(value);
         } catch (NumberFormatException e) {
            return desiredZoomX10;
         }

         int valueX10 = (int)(10.0D * parsed);
         if(Math.abs((double)desiredZoomX10 - parsed) < Math.abs(desiredZoomX10 - bestZoom)) {
            bestZoom = valueX10;
         }
      }

      return bestZoom;
   }

   public int getPreviewFormat() {
      return this.previewFormat;
   }

   public String getPreviewInfo() {
      return this.previewInfo;
   }

   public Point getPreviewSize() {
      return this.previewSize;
   }

   public Point getScreenSize() {
      return this.screenSize;
   }

   /**
    * Reads the format and preview info, takes the screen size from the default display, and picks
    * the preview size from both. Each call overwrites all four fields.
    */
   public void loadParameters(Camera camera) {
      Camera.Parameters parameters = camera.getParameters();
      this.previewFormat = parameters.getPreviewFormat();
      this.previewInfo = parameters.get(AuthenticatorInfoContext.decode(""));
      String tag = TAG;
      StringBuilder builder = new StringBuilder();
      LogUtil2.logDebug(tag, builder.insert(0, StringCipher.decode("")).append(this.previewFormat).append('/').append(this.previewInfo).toString());
      Display display = ((WindowManager)this.context.getSystemService(AuthenticatorInfoContext.decode(""))).getDefaultDisplay();
      this.screenSize = new Point(display.getWidth(), display.getHeight());
      builder = new StringBuilder();
      LogUtil2.logDebug(tag, builder.insert(0, StringCipher.decode("")).append(this.screenSize).toString());
      this.previewSize = findPreviewSize(parameters, this.screenSize);
      builder = new StringBuilder();
      LogUtil2.logDebug(tag, builder.insert(0, AuthenticatorInfoContext.decode("")).append(this.previewSize).toString());
   }

   /**
    * Requires loadParameters to have run first, because previewSize is dereferenced here. All
    * changes go into one Parameters object committed by a single setParameters call. The display
    * is then turned 90 degrees, which matches the crosswise size matching.
    */
   public void setDesiredCameraParameters(Camera camera) {
      Camera.Parameters parameters = camera.getParameters();
      StringBuilder builder = new StringBuilder();
      LogUtil2.logDebug(TAG, builder.insert(0, AuthenticatorInfoContext.decode("")).append(this.previewSize).toString());
      parameters.setPreviewSize(this.previewSize.x, this.previewSize.y);
      this.applyModelSettings(parameters);
      this.applyZoom(parameters);
      camera.setParameters(parameters);
      camera.setDisplayOrientation(90);
   }
}
