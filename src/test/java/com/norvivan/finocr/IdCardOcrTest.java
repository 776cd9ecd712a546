package com.norvivan.finocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvivan.finocr.activity.RecogCameraActivity;
import com.norvivan.finocr.common.DefValue;
import com.norvivan.finocr.common.Idrecog_util;
import com.norvivan.finocr.io.MultipartUtility;
import com.norvivan.finocr.io.ReqFile;
import com.norvivan.finocr.io.ReqHeader;
import com.norvivan.finocr.io.ReqParam;
import com.norvivan.finocr.vo.OcrParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import ocrserver.OcrUploadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The ID-card OCR: the image upload to the OCR server, and the camera screen behind the engine's licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdCardOcrTest {

    @Test
    public void uploadSendsHeadersFieldsAndImageToServer() throws Exception {
        try (OcrUploadServer server = new OcrUploadServer()) {
            ArrayList<ReqHeader> headers = new ArrayList<>(Arrays.asList(new ReqHeader("Cookie", "JSESSIONID=42")));
            ArrayList<ReqParam> params = new ArrayList<>(Arrays.asList(new ReqParam("idType", "1")));
            ArrayList<ReqFile> files = new ArrayList<>(Arrays.asList(new ReqFile("image", "card.jpg", new byte[] {1, 2, 3, 0, 5})));
            ArrayList<Message> messages = new ArrayList<>();
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    messages.add(Message.obtain(msg));
                }
            };
            Idrecog_util.MultipartMultiUpload("com.knb.nfs", handler, server.url(), "UTF-8", headers, params, files);
            for (int i = 0; i < 200 && messages.size() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, messages.get(1).what);
            assertEquals("[cookie=JSESSIONID=42, idType=1, image=card.jpg:5]", messages.get(1).obj);
        }
    }

    @Test(expected = IOException.class)
    public void uploadFailsWhenServerRefuses() throws Exception {
        try (OcrUploadServer server = new OcrUploadServer()) {
            // the server takes multipart POSTs only: a request with no part's boundary is refused
            MultipartUtility multipart = new MultipartUtility(server.url(), "UTF-8");
            multipart.addHeaderField("Content-Type", "text/plain");
            multipart.finish();
        }
    }

    @Test
    public void cameraScreenClosesWhenEngineRefusesLicence() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecogCameraActivity.class)
                .putExtra("packageName", "kr.co.evbeno.dgbb").putExtra(DefValue.OCR_PARAM, new OcrParam());
        RecogCameraActivity activity = Robolectric.buildActivity(RecogCameraActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("com.example.idocr"));
    }

    @Test
    public void cameraScreenClosesWhenPermissionRequestIsCancelled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecogCameraActivity.class)
                .putExtra("packageName", "kr.co.evbeno.dgbb").putExtra(DefValue.OCR_PARAM, new OcrParam());
        RecogCameraActivity activity = Robolectric.buildActivity(RecogCameraActivity.class, intent).create().get();
        // an interrupted request delivers no results
        activity.onRequestPermissionsResult(192, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
    }
}
