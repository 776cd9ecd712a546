package kr.co.evbeno.dgbb.untact.finoocr;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvivan.finocr.common.Idrecog_util;
import com.norvivan.finocr.common.LogUtil;
import com.norvivan.finocr.engine.cFinoOCRIDCard;
import com.norvivan.finocr.listener.OcrResultLinstener;
import com.norvivan.finocr.manager.LibraryManager;
import com.norvivan.finocr.vo.OcrParam;
import com.norvivan.finocr.vo.OcrResult;

import java.io.File;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.OneShotCameraClickListener;
import kr.co.melnezo.app.RecogCameraTimer;

/**
 * The app's ID-card camera: the preview, the card guide, a countdown while frames go to the OCR
 * engine, a retry dialog when time runs out and a manual shoot button that crops the guide area.
 * Its settings come in the "ocrParam" extra; the result goes to LibraryManager's listener when the
 * screen closes (success with the recognised card, failure otherwise).
 */
public class RecogCameraActivity extends Activity implements RecogCameraSurface.destroyListener {
    public static final String TAG = RecogCameraActivity.class.getSimpleName();

    public int requestSuccessPercent;
    public int waitTime;
    public int retrytime;
    public int guideWidth;
    public int guideHeight;
    public int recogFlag;
    public int retryCount = 0;
    public boolean showTimer;
    public boolean autoCapture;
    public boolean requireIdcardNum;
    public boolean requireName;
    public boolean requireLicenseNum;
    public boolean requireLicensePwNum;
    public boolean requireIssueDate;
    public boolean encryptNumber;
    public boolean isHome = false;

    public RecogCameraSurface mSurface;
    public RecogCameraTimer mainThread;
    public TextView progText;
    public Button btn_shoot;
    public OcrResult ocrResult;

    private OcrResultLinstener ocrResultLinstener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bundle = getIntent().getExtras();
        OcrParam ocrParam = bundle == null ? null : (OcrParam) bundle.getSerializable("ocrParam");
        if (ocrParam == null) {
            finish();
            return;
        }
        guideWidth = ocrParam.getGuideWidth();
        guideHeight = ocrParam.getGuideHeight();
        showTimer = ocrParam.isShowTimer();
        waitTime = ocrParam.getWaitTime();
        retrytime = ocrParam.getRetrytime();
        autoCapture = ocrParam.isAutoCapture();
        requestSuccessPercent = ocrParam.getSuccessPercent();
        requireName = ocrParam.isRequireName();
        requireIdcardNum = ocrParam.isRequireIdcardNum();
        requireLicenseNum = ocrParam.isRequireLicenseNum();
        requireLicensePwNum = ocrParam.isRequireLicensePwNum();
        requireIssueDate = ocrParam.isRequireIssueDate();
        encryptNumber = ocrParam.isEncryptNumber();
        recogFlag = ocrParam.getRecogFlag();
        ocrResultLinstener = LibraryManager.getOcrResultLinstener();

        FrameLayout root = new FrameLayout(this);
        mSurface = new RecogCameraSurface(this, null);
        root.addView(mSurface);
        View guideLine = new View(this);
        GradientDrawable guide = new GradientDrawable();
        guide.setStroke(Idrecog_util.dp2px(this, 2), Color.WHITE);
        guideLine.setBackground(guide);
        root.addView(guideLine, new FrameLayout.LayoutParams(Idrecog_util.dp2px(this, guideWidth), Idrecog_util.dp2px(this, guideHeight), Gravity.CENTER));
        progText = new TextView(this);
        progText.setTextColor(Color.WHITE);
        root.addView(progText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        btn_shoot = new Button(this);
        btn_shoot.setText(R.string.manual_shoot);
        btn_shoot.setVisibility(autoCapture ? View.GONE : View.VISIBLE);
        btn_shoot.setOnClickListener(new OneShotCameraClickListener(this));
        root.addView(btn_shoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        String num = getFilesDir().getAbsolutePath() + "/num.rec";
        String han1 = getFilesDir().getAbsolutePath() + "/han1.rec";
        String han2 = getFilesDir().getAbsolutePath() + "/han2.rec";
        Idrecog_util.rawFileCopy(this, com.norvivan.finocr.ndktest.R.raw.num, num);
        Idrecog_util.rawFileCopy(this, com.norvivan.finocr.ndktest.R.raw.han1, han1);
        Idrecog_util.rawFileCopy(this, com.norvivan.finocr.ndktest.R.raw.han2, han2);
        try {
            if (!new File(num).exists() || !new File(han1).exists() || !new File(han2).exists()
                    || cFinoOCRIDCard.init(getPackageName(), num, han1, han2) != 1) {
                finish();
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            finish();
            return;
        }

        if (ocrParam.isAutoStart()) {
            mainThread = new RecogCameraTimer(this);
            mainThread.start();
            progText.setText(R.string.progress_start_text);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        isHome = true;
        super.onUserLeaveHint();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainThread != null) {
            mainThread.start();
        }
    }

    @Override
    public void onResume() {
        if (mSurface != null && mSurface.mCamera == null) {
            mSurface.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mainThread != null) {
            mainThread.stop();
        }
    }

    @Override
    public void destoryCallBack() {
        LogUtil.d(TAG, "destoryCallBack");
        if (isHome)
            return;
        finish();
    }

    @Override
    public void previewRotationCheck(int windowOrientation, int sensorDegree) {
        Idrecog_util.setCameraDisplayOrientation(this, mSurface.getCameraID(), mSurface.mCamera);
    }

    @Override
    protected void onDestroy() {
        try {
            cFinoOCRIDCard.free();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (ocrResultLinstener != null) {
            if (ocrResult == null) {
                ocrResultLinstener.onOcrFail();
            } else {
                ocrResultLinstener.onOcrSuccess(ocrResult);
            }
        }
        super.onDestroy();
    }
}
