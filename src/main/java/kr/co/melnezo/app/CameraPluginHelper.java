/*
 * Lets a Cordova plugin pick an image from the gallery, save a captured bitmap as a JPEG in app
 * storage, and upload it as an encrypted multipart request. saveBitmapToFile writes to the temp
 * path that uploadImage later reads, encrypts in place and attaches, so the save must come before
 * the upload. The helper's single RsaCipher encrypts the key bytes, the token, the certificate id
 * and the file. The request's listeners receive the caller's CallbackContext.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

public class CameraPluginHelper {

  private CordovaPlugin plugin;
  private CordovaInterface cordova;
  private RsaCipher settings;

  /**
   * Static bridge that lets code holding a helper reference reach the private sendResult.
   */
  public static void sendResultFrom(CameraPluginHelper helper, CallbackContext callbackContext, JSONObject response) {
    helper.sendResult(callbackContext, response);
  }

  public CameraPluginHelper(CordovaPlugin plugin, CordovaInterface cordova) {
    this.plugin = plugin;
    this.cordova = cordova;
    // Each helper gets its own cipher, so the key bytes and the encrypted parts of one upload all
    // come from the same instance.
    this.settings = RsaCipher.newInstance();
  }

  /**
   * Opens a chooser for images in external media storage, and the result returns to the plugin
   * with this request code. Failures are only printed, so the caller then gets no result.
   */
  public void launchGalleryPicker(int requestCode) {
    try {
      Intent intent = new Intent(XorStrings.decodeString(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setType(ViewHelper.unscramble(""));
      Intent chooserIntent = Intent.createChooser(intent, XorStrings.decodeString(""));
      cordova.startActivityForResult(this.plugin, chooserIntent, requestCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Any exception while adding parts is printed, and the request is still queued with whatever
   * parts were already added.
   */
  public void uploadImage(CordovaPlugin plugin, CallbackContext callbackContext, String token, String certId) throws Exception {
    Activity activity = plugin.cordova.getActivity();
    MultipartRequest<JSONObject> request = new ApiJsonRequest(this, ViewHelper.unscramble(""), new PluginResultListener(this, callbackContext), new JsonErrorListener(this, callbackContext));
    try {
      request.addStringPart(XorStrings.decodeString(""), ViewHelper.unscramble(""), this.settings.encryptWithPublicKey(this.settings.getKeyBytes()));
      request.addStringPart(XorStrings.decodeString(""), ViewHelper.unscramble(""), this.settings.encrypt(token));
      request.addStringPart(XorStrings.decodeString(""), ViewHelper.unscramble(""), this.settings.encrypt(certId));
      // Both File objects point at the same temp path, so the file part attached below holds the
      // ciphertext that encryptFile wrote.
      File file = new File(getTempFilePath(activity));
      encryptFile(file);
      File sendingFile = new File(getTempFilePath(activity));
      request.addFilePart(XorStrings.decodeString(""), sendingFile.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
    }
    new ErrorDispatcher(activity, null).addRequest(request);
  }

  /**
   * Fixed path under the app's files directory that both saveBitmapToFile and uploadImage use.
   */
  private static String getTempFilePath(Context context) {
    return AppUtils.getFilesDirAbsolutePath(context) + ViewHelper.unscramble("");
  }

  /**
   * Writes the bitmap as a JPEG at quality 100 to the temp path and replaces earlier content.
   * Errors are printed and not rethrown, so the caller cannot tell whether the file was written.
   */
  public static void saveBitmapToFile(Activity activity, Bitmap bitmap) {
    try {
      final File directory = new File(AppUtils.getFilesDirAbsolutePath(activity), ViewHelper.unscramble(""));

      if (!directory.exists()) {
        directory.mkdir();
      }
      final File file = new File(getTempFilePath(activity));
      OutputStream out = null;
      try {
        try {
          out = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
          e.printStackTrace();
        }
      } finally {
        if (out != null) {
          try {
            out.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the whole file into memory, encrypts it with the helper's cipher and writes the
   * ciphertext back over the same file.
   */
  private void encryptFile(File sourceFile) throws IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException {
    byte[] fileBytes = AppUtils.readFileBytes(sourceFile);
    byte[] encrypted = settings.encryptBytes(fileBytes);
    AppUtils.writeFileBytes(sourceFile, encrypted);
    // Overwrites the plaintext buffer after the ciphertext is written, so the image bytes do not
    // stay in this array.
    Arrays.fill(fileBytes, (byte) '1');
  }

  /**
   * A null response becomes an empty JSON object, and its text is sent as an OK result without
   * keeping the callback.
   */
  private void sendResult(CallbackContext cbContext, JSONObject response) {
    if (response == null) {
      response = new JSONObject();
    }
    PluginResult result = new PluginResult(PluginResult.Status.OK, response.toString());
    result.setKeepCallback(false);
    cbContext.sendPluginResult(result);
    cbContext.success(response.toString());
  }

  /**
   * Undoes a per-character XOR, walking from the end and alternating the masks. For a 5-character
   * input, indexes 4, 2 and 0 use 0x1C and indexes 3 and 1 use 0x30. The output always has the
   * input's length.
   */
  public static String decodeString(String input) {
    int len = input.length();
    char[] output = new char[len];
    int i = len - 1;
    while (i >= 0) {
      output[i] = (char) (input.charAt(i) ^ 0x1C);
      i--;
      // An odd-length input ends here, after index 0 has taken the 0x1C mask.
      if (i < 0) {
        break;
      }
      output[i] = (char) (input.charAt(i) ^ 0x30);
      i--;
    }
    return new String(output);
  }
}
