/*
 * Captures one preview frame as a cropped JPEG. The frame is rebuilt as a YuvImage using the live
 * camera's preview size and format, then cropped to a rectangle the size of the activity's guide,
 * centred in the frame. The bytes are stored in a static field of EBZSMCallNoneNcnActivity and the
 * owner's activity is finished.
 */
package kr.co.melnezo.app;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.norvivan.finocr.common.Idrecog_util;

import java.io.ByteArrayOutputStream;

import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivity;

public class PreviewFrameCropper implements android.hardware.Camera.PreviewCallback {
   public final OneShotCameraClickListener owner;

   public PreviewFrameCropper(OneShotCameraClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onPreviewFrame(byte[] data, Camera cam) {
      // Skips the frame when the surface or its camera is gone, so no JPEG is produced and the
      // activity stays open.
      if(this.owner.activity.mSurface != null && this.owner.activity.mSurface.mCamera != null) {
         Logger2.log(StringDecodeException.xorDecode(""), CertUtil.xorDecode(""));
         Camera.Parameters parameters = this.owner.activity.mSurface.mCamera.getParameters();
         // Size and format are read from the current camera parameters rather than from the cam
         // argument.
         int width = parameters.getPreviewSize().width;
         int height = parameters.getPreviewSize().height;
         int format = parameters.getPreviewFormat();
         YuvImage image = new YuvImage(data, format, width, height, (int[])null);
         ByteArrayOutputStream os = null;

         try {
            os = new ByteArrayOutputStream();
            // The guide size is in dp and is converted to pixels to match preview pixels.
            int previewWidth = Idrecog_util.dp2px(this.owner.activity, this.owner.activity.guideWidth);
            int previewHeight = Idrecog_util.dp2px(this.owner.activity, this.owner.activity.guideHeight);
            // For example, a 1280x720 preview and a 1000x600 px guide give offsets 140 and 60 and
            // crop (140,60)-(1140,660).
            int diffWidth = width - previewWidth;
            int diffHeight = height - previewHeight;
            // Crop the centred guide area out of the preview frame
            Rect rect = new Rect(diffWidth / 2, diffHeight / 2, diffWidth / 2 + previewWidth, diffHeight / 2 + previewHeight);
            // If the guide is larger than the frame, the offsets go negative and compressToJpeg
            // throws. That exception is caught and printed, so no bytes are stored and the
            // activity is not finished.
            image.compressToJpeg(rect, 100, os);
            EBZSMCallNoneNcnActivity.manualPhotoDatas = os.toByteArray();
            this.owner.activity.finish();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            if(os != null) {
               try {
                  os.close();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         }
      }

   }
}
