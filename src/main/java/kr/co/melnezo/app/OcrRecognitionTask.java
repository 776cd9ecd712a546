/*
 * Background OCR pass for an ID-card camera screen. doInBackground reads a frame with OcrReader
 * and checks the result against the thresholds and require flags held on the RecogCameraActivity.
 * On acceptance it hands an OcrResult to the activity and closes it; otherwise it re-arms capture.
 * The activity's fields are the shared state read and written here. Both input arrays are
 * zero-filled after each completed pass.
 */
package kr.co.melnezo.app;

import android.os.AsyncTask;
import android.os.Build;

import com.norvivan.finocr.common.CryptoUtil;
import com.norvivan.finocr.common.Idrecog_util;
import com.norvivan.finocr.engine.OcrReader;
import com.norvivan.finocr.vo.OcrData;
import com.norvivan.finocr.vo.OcrResult;

import java.util.Arrays;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.evbeno.dgbb.untact.finoocr.RecogCameraActivity;

public class OcrRecognitionTask extends AsyncTask<byte[], String, Void> {
    public final RecogCameraActivity f;

    private OcrRecognitionTask(RecogCameraActivity activity) {
        this.f = activity;
    }

    // Accessor constructor; the marker argument is unused.
    public OcrRecognitionTask(RecogCameraActivity activity, OneShotCameraClickListener marker) {
        this(activity);
    }


    @Override
    public Void doInBackground(byte[]... byteArr) {
        // isDestroyed exists only from API 17, so older devices always run the pass. On newer
        // ones, a destroyed activity makes the task return at once without touching the arrays.
        if (Build.VERSION.SDK_INT < 17 || !this.f.isDestroyed()) {
            Object obj;
            Object obj2;
            Logger2.log(RecogCameraActivity.TAG, OcrTextDecoder.decode(""));
            Logger2.log(RecogCameraActivity.TAG, AuthenticatorInfoContext.decode(""));
            int degrees = Idrecog_util.getDegrees();
            long currentTimeMillis = System.currentTimeMillis();
            // byteArr[1] is the frame given to the reader, together with the rotation from
            // Idrecog_util. byteArr[0] is only wiped below.
            OcrData parseReceiptItems = OcrReader.decodeGYROSCOPE(byteArr[1],
                    degrees,
                    this.f.requestSuccessPercent,
                    this.f.requireLicensePwNum,
                    this.f.recogFlag);
            long currentTimeMillis2 = System.currentTimeMillis();
            // Elapsed time is logged in seconds; for example, 1250 ms becomes 1.25.
            Logger2.log(RecogCameraActivity.TAG, OcrTextDecoder.decode("") + (((double) (currentTimeMillis2 - currentTimeMillis)) / 1000.0d) + AuthenticatorInfoContext.decode(""));
            // A read is rejected outright when its confidence is below requestSuccessPercent or
            // the first card-position value is not positive. obj then stays null, which means
            // capture restarts.
            if (parseReceiptItems.getOcrPercent() < this.f.requestSuccessPercent || parseReceiptItems.getIdcardPos()[0] <= 0) {
                obj = null;
                Logger2.log(RecogCameraActivity.TAG, AuthenticatorInfoContext.decode(""));
            } else {
                Logger2.log(RecogCameraActivity.TAG, OcrTextDecoder.decode("") + parseReceiptItems.toString());
                boolean encryptNumber = this.f.encryptNumber;
                if (!parseReceiptItems.getIdcardNum().equals("")) {
                    // With encryptNumber set, the numbers are kept as read; otherwise they pass
                    // through CryptoUtil's transforms. Empty numbers are skipped either way.
                    if (encryptNumber) {
                        parseReceiptItems.setIdcardNum(parseReceiptItems.getIdcardNum());
                    } else {
                        parseReceiptItems.setIdcardNum(CryptoUtil.transJuminStr(parseReceiptItems.getIdcardNum()));
                    }
                }
                if (!parseReceiptItems.getLicenseNum().equals("")) {
                    if (encryptNumber) {
                        parseReceiptItems.setLicenseNum(parseReceiptItems.getLicenseNum());
                    } else {
                        parseReceiptItems.setLicenseNum(CryptoUtil.transLicenseStr(parseReceiptItems.getLicenseNum()));
                    }
                }

                // Every required field must be non-empty: name, ID number and issue date, each per
                // its require flag. The type clause passes when the type equals the first constant
                // and the license requirement is met, or when the type differs from the second
                // constant.
                if (parseReceiptItems.getOcrPercent() >= this.f.requestSuccessPercent && (!this.f.requireName || !parseReceiptItems.getName().equals("")) && ((!this.f.requireIdcardNum || !parseReceiptItems.getIdcardNum().equals("")) && ((!this.f.requireIssueDate || !parseReceiptItems.getIssueDate().equals("")) && ((parseReceiptItems.getIdcardType().equals(AuthenticatorInfoContext.decode("")) && (!this.f.requireLicenseNum || !parseReceiptItems.getLicenseNum().equals(""))) || !parseReceiptItems.getIdcardType().equals(OcrTextDecoder.decode("")))))) {
                    Logger2.log(RecogCameraActivity.TAG, AuthenticatorInfoContext.decode(""));
                    RecogCameraActivity activity = this.f;
                    OcrResult result = new OcrResult(parseReceiptItems);
                    activity.ocrResult = result;
                    // Only whether obj is non-null matters; its value is never read.
                    obj2 = 1;
                } else {
                    Logger2.log(RecogCameraActivity.TAG, OcrTextDecoder.decode(""));
                    obj2 = null;
                }
                obj = obj2;
            }
            Logger2.log(RecogCameraActivity.TAG, OcrTextDecoder.decode(""));
            Logger2.log(RecogCameraActivity.TAG, AuthenticatorInfoContext.decode(""));
            if (parseReceiptItems != null) {
                parseReceiptItems.clear();
            }
            // Both frames are zero-filled on every completed pass, whether it succeeded or not.
            if (byteArr != null) {
                byte[] bArr = byteArr[0];
                Arrays.fill(bArr,(byte)0);

                bArr = byteArr[1];
                Arrays.fill(bArr,(byte)0);

            }
            // Success stops the capture thread and finishes the activity. Failure clears the
            // capture-started flag so a later frame can start a new pass.
            if (obj != null) {
                this.f.mainThread.stop();
                this.f.finish();
            } else {
                this.f.mainThread.setCaptureStarted(false);
            }
        }
        return null;
    }


}
