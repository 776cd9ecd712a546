/*
 * Runs a camera screen that reads an ID card. onCreate reads display and recognition options from
 * an OcrParam in the intent extras, checks or requests permissions, and layoutInit builds the
 * guide frame, copies recognition data files and initializes cFinoOCRIDCard. A MainThread timer
 * then repeatedly asks the camera for one preview frame, compresses it to JPEG and hands it to
 * OcrModuleTask on the thread pool. The ocrTasking flag makes sure only one frame is processed at
 * a time. When a decoded result passes the confidence and required-field checks it is stored in
 * ocrResult and the activity finishes, and onDestroy reports either onOcrSuccess or onOcrFail to
 * the shared static listener.
 */
package com.norvivan.finocr.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvivan.finocr.common.CryptoUtil;
import com.norvivan.finocr.common.Idrecog_util;
import com.norvivan.finocr.common.LogUtil;
import com.norvivan.finocr.common.ThreadHelper;
import com.norvivan.finocr.engine.OcrReader;
import com.norvivan.finocr.engine.cFinoOCRIDCard;
import com.norvivan.finocr.listener.OcrResultLinstener;
import com.norvivan.finocr.manager.LibraryManager;
import com.norvivan.finocr.ndktest.R;
import com.norvivan.finocr.view.RecogCameraSurface;
import com.norvivan.finocr.vo.OcrData;
import com.norvivan.finocr.vo.OcrParam;
import com.norvivan.finocr.vo.OcrResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

/**
 * Also receives sensor events and surface-destroy and rotation callbacks from RecogCameraSurface.
 */
public class RecogCameraActivity extends Activity implements SensorEventListener, RecogCameraSurface.destroyListener {
    private static final String TAG = RecogCameraActivity.class.getSimpleName();

    /**
     * Minimum getOcrPercent value a decode must reach to count as a success; it is also passed
     * into the decoder itself.
     */
    private int requestSuccessPercent;

    /**
     * waitTime and retrytime, in milliseconds, feed the ThreadHelper constructor and the on-screen
     * countdown.
     */
    private int waitTime;
    private int retrytime;
    /**
     * Guide frame size in dp; layoutInit converts it to pixels.
     */
    private int guideHeight;
    private int guideWidth;

    //타이틀
    private boolean showTitle;
    private int titleHeight;
    private String titleBgColor;
    private String titleColor;
    private int titleSize;
    private String titleText;

    //설명
    private int descSize;
    private String descColor;
    private String descText;

    private String bgColor;
    private boolean showVersion;
    private boolean showTimer;
    private boolean showFocusIcon;
    private boolean autoStart;
    private boolean autoCapture;
    private boolean isBackButton;
    private boolean requireIdcardNum;
    private boolean requireName;
    private boolean requireLicenseNum;
    private boolean requireLicensePwNum;
    private boolean requireIssueDate;
    private boolean encryptNumber;
    /**
     * Passed unchanged to OcrReader.decodeGYROSCOPE.
     */
    private int recogFlag;
    private String packageName;

    /**
     * Acquired in onCreate and released in onDestroy, keeping the screen on while scanning.
     */
    private PowerManager.WakeLock wakeLock;

    private SensorManager sensorManager;
    private Vibrator vib;

    private Sensor accelerormeterSensor;
    private Sensor orientationSensor;
    private Sensor gyroscopeSensor;

    private AudioManager am;
    private SoundPool sound;

    //카메라 프리뷰
    private RecogCameraSurface mSurface;
    private MainThread mainThread;
    /**
     * Static, so it is shared by every instance; onBackPressed sets it to null so that onDestroy
     * reports nothing after a user cancel.
     */
    private static OcrResultLinstener ocrResultLinstener;
    private Bundle bundle;

    /**
     * Written by OcrModuleTask on a pool thread and read in onDestroy; non-null means the scan
     * succeeded.
     */
    OcrResult ocrResult;
    boolean isSuccess;


    private TextView progText;
    private ProgressBar progressBar;
    private ImageView guideLine;

    /**
     * Request code that ties requestPermissions to onRequestPermissionsResult.
     */
    private final int MY_PERMISSION_REQUEST = 192;
    /**
     * Set by onUserLeaveHint; when true, destoryCallBack leaves the activity running instead of
     * finishing it.
     */
    private boolean isHome = false;

    ImageView idcardView = null;
    /**
     * Sound id returned by SoundPool.load for the copied shutter sound.
     */
    int sound_beep_alert = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate");

        bundle = getIntent().getExtras();
        OcrParam ocrParam;
        if (bundle != null) {
            packageName = bundle.getString("packageName");
            // The display and recognition options all come from this serialized OcrParam and are
            // copied into fields.
            ocrParam = (OcrParam) bundle.getSerializable("ocrParam");

            guideWidth = ocrParam.getGuideWidth();
            guideHeight = ocrParam.getGuideHeight();
            bgColor = ocrParam.getBgColor();

            showTitle = ocrParam.isShowTitle();
            titleHeight = ocrParam.getTitleHeight();
            titleBgColor = ocrParam.getTitleBgColor();
            titleColor = ocrParam.getTitleColor();
            titleSize = ocrParam.getTitleSize();
            titleText = ocrParam.getTitleText();

            descColor = ocrParam.getDescColor();
            descSize = ocrParam.getDescSize();
            descText = ocrParam.getDescText();

            showFocusIcon = ocrParam.isShowFocusIcon();
            showVersion = ocrParam.isShowVersion();
            showTimer = ocrParam.isShowTimer();

            waitTime = ocrParam.getWaitTime();
            retrytime = ocrParam.getRetrytime();

            autoStart = ocrParam.isAutoStart();
            autoCapture = ocrParam.isAutoCapture();
            isBackButton = ocrParam.isBackButton();

            requestSuccessPercent = ocrParam.getSuccessPercent();
            requireName = ocrParam.isRequireName();
            requireIdcardNum = ocrParam.isRequireIdcardNum();
            requireLicenseNum = ocrParam.isRequireLicenseNum();
            requireLicensePwNum = ocrParam.isRequireLicensePwNum();
            requireIssueDate = ocrParam.isRequireIssueDate();
            encryptNumber = ocrParam.isEncryptNumber();
            recogFlag = ocrParam.getRecogFlag();

        } else {
            finish();
        }

        // Window features must be requested before setContentView, which happens later in
        // layoutInit.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and CPU on until onDestroy releases it.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "app:MyTag");
        wakeLock.acquire();

        vib = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);

        // SoundPool.load takes a file path here, so the raw resource is first copied into internal
        // storage.
        String beep_alert_raw_file_name = getFilesDir().getAbsolutePath() + "/camera_shutter_click.wav";
        int beep_alert_raw_id = R.raw.camera_shutter_click;

        Idrecog_util.rawFileCopy(RecogCameraActivity.this, beep_alert_raw_id, beep_alert_raw_file_name);

        // The pool plays at most one stream at a time, on the alarm stream.
        sound = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
        sound_beep_alert = sound.load(beep_alert_raw_file_name, 1);

        // The sensors are looked up once here, registered in onStart and unregistered in onStop.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        ocrResultLinstener = LibraryManager.getOcrResultLinstener();

        isSuccess = false;

        // From Android M on, permissions are checked at runtime. If all three are already granted
        // the layout is built at once; otherwise the layout waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if ((ContextCompat.checkSelfPermission(RecogCameraActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(RecogCameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(RecogCameraActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {

                layoutInit();
            } else {
                // Either branch issues the same request for the three permissions, so the answer
                // always arrives in onRequestPermissionsResult with MY_PERMISSION_REQUEST.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(RecogCameraActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            MY_PERMISSION_REQUEST);

                } else {
                    ActivityCompat.requestPermissions(RecogCameraActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            MY_PERMISSION_REQUEST);

                }

            }
        } else {
            layoutInit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSION_REQUEST: {

                // The results come back in the order requested. A cancelled request gives an empty
                // array, which fails the length check, and any denial also finishes the activity;
                // onDestroy then reports onOcrFail because ocrResult is still null.
                if (grantResults.length >= 3
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[2] == PackageManager.PERMISSION_GRANTED)) {

                    layoutInit();

                } else {

                    finish();
                }
                return;
            }
        }
    }

    /**
     * Runs only once permissions are granted, because it opens the camera view and writes files.
     */
    private void layoutInit() {

        setContentView(R.layout.finocr_camera);

        mSurface = findViewById(R.id.preview);
        guideLine = findViewById(R.id.guide_line);

        // The guide size is given in dp and converted to pixels, and the guide is centered.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Idrecog_util.dp2px(this, guideWidth), Idrecog_util.dp2px(this, guideHeight));
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        guideLine.setLayoutParams(param);

        // Four bars surround the centred guide, and all take bgColor; Color.parseColor throws
        // IllegalArgumentException on an unparseable string.
        LinearLayout top_layout = findViewById(R.id.layout_top);
        LinearLayout bottom_layout = findViewById(R.id.layout_bottom);
        LinearLayout left_layout = findViewById(R.id.layout_left);
        LinearLayout right_layout = findViewById(R.id.layout_right);

        top_layout.setBackgroundColor(Color.parseColor(bgColor));
        bottom_layout.setBackgroundColor(Color.parseColor(bgColor));
        left_layout.setBackgroundColor(Color.parseColor(bgColor));
        right_layout.setBackgroundColor(Color.parseColor(bgColor));

        TextView titletext = findViewById(R.id.title_text);
        titletext.setTextColor(Color.parseColor(titleColor));
        titletext.setText(titleText);
        titletext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        titletext.setTypeface(null, Typeface.BOLD);

        TextView desctext = findViewById(R.id.description_text);
        desctext.setTextColor(Color.parseColor(descColor));
        // The description is parsed as HTML, so markup in descText is rendered.
        desctext.setText(Html.fromHtml(descText));
        desctext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descSize);

        idcardView = findViewById(R.id.id_card);
        idcardView.setVisibility(showFocusIcon ? View.VISIBLE:View.GONE);
        progText = findViewById(R.id.progress_text);
        progText.setTextColor(Color.WHITE);
        progText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        progressBar = findViewById(R.id.progressBar);

        // The three recognition data files are copied from raw resources into internal storage,
        // because init takes file paths.
        String num_raw_filename = getFilesDir().getAbsolutePath() + "/num.rec";
        String han1_raw_filename = getFilesDir().getAbsolutePath() + "/han1.rec";
        String han2_raw_filename = getFilesDir().getAbsolutePath() + "/han2.rec";
        int num_raw_id = R.raw.num;
        int han1_raw_id = R.raw.han1;
        int han2_raw_id = R.raw.han2;

        Idrecog_util.rawFileCopy(RecogCameraActivity.this, num_raw_id, num_raw_filename);
        Idrecog_util.rawFileCopy(RecogCameraActivity.this, han1_raw_id, han1_raw_filename);
        Idrecog_util.rawFileCopy(RecogCameraActivity.this, han2_raw_id, han2_raw_filename);

        // If any copy did not produce a file, the activity is closed.
        if (!(new File(num_raw_filename).exists())
                || !(new File(han1_raw_filename).exists())
                || !(new File(han2_raw_filename).exists())) {
            finish();
        }

        try {
            packageName="com.example.idocr";
            // A return value of 1 means success; any other value shows a toast and closes the
            // activity.
            int initResult = cFinoOCRIDCard.init(packageName, num_raw_filename, han1_raw_filename, han2_raw_filename);

            if (initResult != 1) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "신분증OCR 초기화에 실패했습니다. 라이센스(com.example.idocr)과 프로젝트 패키지명을 확인하세요",
                        Toast.LENGTH_SHORT);
                toast.show();
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            finish();
        }

        if (showVersion) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Version : 1.0.0",
                    Toast.LENGTH_SHORT);

            toast.show();
        }

        // Scanning begins only with autoStart; otherwise mainThread stays null, so onStart,
        // onPause and onStop skip it.
        if(autoStart) {
            mainThread = new MainThread();
            mainThread.start();
            progText.setText(getString(R.string.progress_start_text));
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "RecogCameraActivity onBackPressed");
        // Back is ignored unless isBackButton is set. When it is set, the listener is cleared
        // first so that onDestroy sends no fail callback.
        if (isBackButton) {
            ocrResultLinstener = null;
            finish();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        LogUtil.d(TAG, "RecogCameraActivity onUserLeaveHint");
        // Marks that the user left, for example with Home, so that a surface teardown in
        // destoryCallBack does not finish the activity.
        isHome = true;
        super.onUserLeaveHint();
    }

    @Override
    public void onStart() {
        LogUtil.d(TAG, "RecogCameraActivity onStart");
        super.onStart();

        // Registration is paired with unregisterListener in onStop; onSensorChanged only reads the
        // sensor type.
        if (sensorManager != null){
            sensorManager.registerListener(this, accelerormeterSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Restarts the capture timer when the activity returns to the foreground, since onStop
        // stops it.
        if (mainThread != null) {
            mainThread.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "RecogCameraActivity onResume");

        // MainThread.stop hides the preview when autoCapture is set; this shows it again while the
        // camera is not open.
        if( mSurface != null && mSurface.mCamera == null) {
            mSurface.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "RecogCameraActivity onPause");

        // The timer is stopped on pause only while the camera is open.
        if( mSurface != null && mSurface.mCamera != null && mainThread != null) {
            mainThread.stop();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "RecogCameraActivity onStop");

        super.onStop();

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        if (mainThread != null) {
            mainThread.stop();
        }

    }

    /**
     * Called through RecogCameraSurface.destroyListener when the preview surface is destroyed; it
     * closes the activity unless the user went Home.
     */
    @Override
    public void destoryCallBack() {
        LogUtil.d(TAG, "RecogCameraActivity destoryCallBack");

        if (isHome)
            return;
        finish();
    }

    /**
     * Frees the recognition engine, releases the wake lock and sound pool, then sends exactly one
     * callback to the listener if one is set.
     */
    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "RecogCameraActivity onDestroy");
        try {
            cFinoOCRIDCard.free();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (wakeLock != null)
            wakeLock.release();
        wakeLock = null;
        if (sound != null)
            sound.release();
        sound = null;


        // A null ocrResult covers timeout, permission denial, init failure and back press; the
        // last case has already cleared the listener.
        if (ocrResult == null) {
            if (ocrResultLinstener != null) {
                ocrResultLinstener.onOcrFail();
            }
        } else {
            if (ocrResultLinstener != null) {
                ocrResultLinstener.onOcrSuccess(ocrResult);
            }
        }

        super.onDestroy();
    }

    /**
     * Re-applies the display orientation for the surface's current camera whenever the surface
     * reports a rotation.
     */
    @Override
    public void previewRotationCheck(int windowOrientation, int sensorDegree) {
        Idrecog_util.setCameraDisplayOrientation(RecogCameraActivity.this, mSurface.getCameraID(), mSurface.mCamera);
    }

    /**
     * Drives the capture loop: each timer tick in setOnTimer may request one frame, and
     * setOnFinish ends the screen when the time runs out.
     */
    private class MainThread extends ThreadHelper {

        public MainThread() {
            // Passes waitTime and the total retrytime+waitTime; for example, 2000 and 10000 give
            // 2000 and 12000.
            super(RecogCameraActivity.this, waitTime, retrytime+waitTime);
        }

        @Override
        public void stop() {

            // stop can be called from the OcrModuleTask pool thread, so hiding the view is posted
            // to the UI thread.
            if(autoCapture) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSurface.setVisibility(View.GONE);
                    }
                });
            }

            super.stop();
        }

        /**
         * True from the moment a frame is requested until OcrModuleTask resets it on failure, so
         * at most one frame is in flight.
         */
        private boolean ocrTasking = false;

        public boolean isOcrTasking() {
            return ocrTasking;
        }

        public void setOcrTasking(boolean ocrTasking) {
            this.ocrTasking = ocrTasking;
        }

        @Override
        public void setOnTimer(long nowTime) {
            try {

                if(showTimer) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the remaining whole seconds. With retrytime 10000, waitTime
                            // 2000 and nowTime 4500, the value is (10000-4500+2000)/1000 = 7,
                            // because integer division truncates 7.5.
                            progText.setText("진행 중(남은시간 : " + (retrytime - (int) nowTime + waitTime) / 1000 + "초)");
                        }
                    });
                }

                // Ticks before the camera is open, or after it is released, do nothing.
                if( mSurface != null && mSurface.mCamera != null ) {

                    if (!isOcrTasking()) {
                        setOcrTasking(true);

                        if(autoCapture) {
                            LogUtil.d(TAG, "[setOnTimer] 사진찍기 요청");
                            // A one-shot callback delivers only the next preview frame, so each
                            // tick yields at most one frame.
                            mSurface.mCamera.setOneShotPreviewCallback(previewCallback);
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setOnFinish() {
            // When the timer expires without a success, the activity closes and onDestroy reports
            // onOcrFail.
            super.setOnFinish();

            finish();
        }

        Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {

                if (mSurface == null || mSurface.mCamera == null)
                    return;

                // A frame that arrives after the timer has stopped is dropped.
                if (mainThread.isStart()) {
                    Camera.Parameters parameters = mSurface.mCamera.getParameters();
                    int width = parameters.getPreviewSize().width;
                    int height = parameters.getPreviewSize().height;


                    int format = parameters.getPreviewFormat();
                    // The preview format and size are read from the live camera parameters.
                    // YuvImage then compresses the full frame at quality 100.
                    YuvImage image = new YuvImage(data, format, width, height, null);

                    ByteArrayOutputStream baos = null;
                    try {
                        baos = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
                        byte[] d_cam = baos.toByteArray();
                        OcrModuleTask ocrModuleTask = new OcrModuleTask();
                        // ByteArrayOutputStream.toByteArray returns a new copy on each call, so
                        // the task gets two separate JPEG arrays. params[1] is decoded, and both
                        // are zeroed afterward.
                        ocrModuleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, d_cam, baos.toByteArray());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (baos != null) {
                            try {
                                baos.close();
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }


                }
            }
        };
    }

    /**
     * Decodes one JPEG frame on AsyncTask.THREAD_POOL_EXECUTOR and works only in doInBackground,
     * with no UI callbacks.
     */
    private class OcrModuleTask extends AsyncTask<byte[], String, Void> {

        @Override
        protected Void doInBackground(byte[]... params) {
            // isDestroyed exists from API 17 on; a frame that arrives after teardown is skipped.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
                if (isDestroyed()) {
                    return null;
                }
            }
            boolean isSuccessRecog = false;
            Log.d(TAG,"[OCR STATUS] ========================================");
            Log.d(TAG,"[OCR STATUS] OCR 시작");
            int rotation = Idrecog_util.getDegrees();

            long start_time = System.currentTimeMillis();
            OcrData ocrData = OcrReader.decodeGYROSCOPE(params[1], rotation, requestSuccessPercent, requireLicensePwNum, recogFlag);
            long stop_time = System.currentTimeMillis();

            Log.d(TAG,"[OCR STATUS] OCR 인식(" + ((stop_time-start_time)/1000.0)+ "초)");

            // A decode must first meet the confidence threshold; for example, with
            // requestSuccessPercent 80, a percent of 85 passes and 79 is logged as an extraction
            // failure.
            if (ocrData.getOcrPercent() >= requestSuccessPercent) {

                // Non-empty numbers are kept as they are when encryptNumber is set, and are passed
                // through CryptoUtil otherwise.
                if(!ocrData.getIdcardNum().equals("")) {
                    if(encryptNumber)
                        ocrData.setIdcardNum(ocrData.getIdcardNum());
                    else
                        ocrData.setIdcardNum(CryptoUtil.transJuminStr(ocrData.getIdcardNum()));
                }

                if(!ocrData.getLicenseNum().equals("")) {
                    if(encryptNumber)
                        ocrData.setLicenseNum(ocrData.getLicenseNum());
                    else
                        ocrData.setLicenseNum(CryptoUtil.transLicenseStr(ocrData.getLicenseNum()));
                }

                // Each require flag demands a non-empty field. The license number is checked only
                // when getIdcardType() is "2", so a type "1" card passes with an empty license
                // number even when requireLicenseNum is set.
                if(	ocrData.getOcrPercent() >= requestSuccessPercent &&

                        (requireName ? !ocrData.getName().equals("") : true) &&

                        (requireIdcardNum ? !ocrData.getIdcardNum().equals("") : true) &&

                        (requireIssueDate ? !ocrData.getIssueDate().equals("") : true) &&

                        ( ocrData.getIdcardType().equals("2") ? (requireLicenseNum ? !ocrData.getLicenseNum().equals("") : true) :true)
                        ) {

                    Log.d(TAG,"[OCR STATUS] OCR 검증 완료");
                    ocrResult= new OcrResult(ocrData);
                    isSuccessRecog = true;
                } else {
                    Log.d(TAG,"[OCR STATUS] OCR 검증 실패");
                }

            } else {
                Log.d(TAG,"[OCR STATUS] OCR 추출 실패");
            }

            Log.d(TAG,"[OCR STATUS] OCR 종료");
            Log.d(TAG,"[OCR STATUS] ========================================");

            // Clears the decoded data and zeroes both JPEG arrays so that image bytes do not stay
            // in memory after the attempt.
            if( ocrData != null )
                ocrData.clear();

            if( params != null ) {
                Arrays.fill(params[0], (byte) 0); // 이미지 raw data 삭제
                Arrays.fill(params[1], (byte) 0); // 이미지 raw data 삭제
            }

            // On success the timer stops and the activity finishes, and onDestroy sends
            // onOcrSuccess. On failure the flag is reset so that the next tick captures a new
            // frame.
            if (isSuccessRecog) {
                mainThread.stop();
                finish();
            }
            else {
                mainThread.setOcrTasking(false);
            }
            return null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only reads the event's sensor type; no sensor value affects recognition.
        synchronized (this) {
            int sensor_type = event.sensor.getType();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key is consumed on key down, so it never reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {

        }
        // Returning true consumes every touch on the activity.
        return true;
    }

}
