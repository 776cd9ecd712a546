package kr.co.evbeno.dgbb.untact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.norvivan.finocr.listener.OcrResultLinstener;
import com.norvivan.finocr.manager.LibraryManager;
import com.norvivan.finocr.vo.OcrParam;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraActivity;
import kr.co.melnezo.app.LaunchAndFinishClickListener;
import kr.co.melnezo.app.OcrResultCallback;
import kr.co.melnezo.app.WebViewHelper;

/**
 * Non-face-to-face ID-card check: asks for the camera, opens the ID-card camera and, when it
 * closes with a recognised card or a manual shot, the result screen (request 4). The result
 * screen's "reshoot" (RESULT_FIRST_USER) opens the camera again; any other answer is handed back.
 */
public class EBZSMCallNoneNcnActivity extends Activity {
    public final String TAG = getClass().getSimpleName();
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_OCR_RESULT = 4;

    /** The guide area of the manual shot (JPEG), when the card was not recognised. */
    public static byte[] manualPhotoDatas;
    /** 1 once the result screen has been opened for the current shot. */
    public int mRequestJob = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startOcrCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startOcrCamera();
        } else {
            showPermissionDialog();
        }
    }

    /** Offers the app's settings screen, where the camera can be allowed; either answer closes this screen. */
    protected void showPermissionDialog() {
        WebViewHelper.createDialog(this, getString(R.string.dialog_default_title), getString(R.string.camera_permission_denied),
                getString(android.R.string.ok), getString(R.string.cancel), false, new LaunchAndFinishClickListener(this));
    }

    protected OcrResultLinstener createOcrResultListener() {
        return new OcrResultCallback(this);
    }

    protected void startOcrCamera() {
        mRequestJob = 0;
        manualPhotoDatas = null;
        LibraryManager.setOcrResultLinstener(createOcrResultListener());
        Intent intent = new Intent(this, RecogCameraActivity.class);
        intent.putExtra("ocrParam", new OcrParam());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OCR_RESULT) {
            return;
        }
        if (resultCode == RESULT_FIRST_USER) {
            startOcrCamera();
        } else {
            setResult(resultCode);
            finish();
        }
    }
}
