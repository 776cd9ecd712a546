/*
 * Shows an identity-card capture for the user to check and correct, then sends it encrypted to a
 * server. onCreate works from either an OCR result held by LibraryManager (automatic mode) or
 * manually captured bytes (manual mode). In automatic mode it runs a face-quality check, fills the
 * fields, and starts a background task that turns the card image into encrypted TIFF attachments.
 * Sensitive numbers are re-entered through TransKeyCtrl: onClick opens the keypad, and done or
 * cancel check which input layout is visible to know which field to update. send validates the
 * fields and compares them with the OCR values, sendIdCardData builds an encrypted multipart
 * request, and volleyResponse picks the next dialog or screen from the reply header.
 */
package kr.co.evbeno.dgbb.untact;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvivan.finocr.manager.LibraryManager;
import com.norvivan.finocr.vo.OcrResult;
import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuPopup;
import com.quarira.transkey.Global;
import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.ITransKeyCallbackListener;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.evbeno.dgbb.videocall.EBZRNConfig;
import kr.co.melnezo.app.NameTextWatcher;
import kr.co.melnezo.app.CommonUtils;
import kr.co.melnezo.app.OcrDialogClickListener;
import kr.co.melnezo.app.OcrIndicatorHideRunnable;
import kr.co.melnezo.app.JsonResponseListener;
import kr.co.melnezo.app.OcrResultDismissListener;
import kr.co.melnezo.app.CryptoHelper;
import kr.co.melnezo.app.OcrResultErrorListener;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.JuminTextWatcher;
import kr.co.melnezo.app.OcrResultJsonRequest;
import kr.co.melnezo.app.NetworkManager;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.OcrRetryDialogClickListener;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.LicenseTextWatcher;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.IssueDateTextWatcher;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.SortMenuListener;
import kr.co.melnezo.app.OcrKeyboardListener;
import kr.co.melnezo.app.OcrAlertClickListener;
import kr.co.melnezo.app.RsaCipher;
import kr.co.melnezo.app.CarLicenseSelectListener;
import kr.co.melnezo.app.AppManager;
import kr.co.melnezo.app.MultipartRequest2;
import kr.co.melnezo.app.EncryptedDataRunnable;

import org.beyka.tiffbitmapfactory.TiffSaver;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, focus and keypad listener, so every callback below reads and
 * writes the same view and string fields. Which field a keypad result belongs to is known only
 * from which input layout is currently visible, as set up in onClick.
 */
public class EBZSMOcrResultActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, ITransKeyActionListener, ITransKeyActionListenerEx,
        ITransKeyCallbackListener {

    public final String TAG = EBZSMOcrResultActivity.class.getSimpleName();
    private final int PHOTO_QUALTIY_BAD_COUNT = 100;
    /**
     * Request code for the success screen; onActivityResult finishes this activity with RESULT_OK
     * only when this code comes back.
     */
    private final int SENDED_ACTIVITY = 1000;
    public LinearLayout linear_title = null;
    public ImageView imgview_info = null;
    public ImageButton imgbtn_close = null;
    public FrameLayout frame_photo = null;
    public ImageView imgview_photo = null;
    public ImageView imgview_face_photo = null;
    public TextView tv_sort = null;
    public String[] sorts = null;
    public View view_btmline_sort = null;
    public EditText edit_name = null;
    public View view_btmline_name = null;
    public TextView tv_juminnum = null;
    public RelativeLayout inputlayout_juminnum = null;
    public View view_btmline_juminnum = null;
    public EditText edit_issuedate = null;
    public View view_btmline_issuedate = null;

    public String[] carlicensenames = null;
    private String[] carlicensenameonlys = null;
    private String[] carlicenses = null;
    public FrameLayout frame_carlicense = null;
    public TextView tv_carlicense1 = null;
    public TextView tv_carlicense2 = null;
    public RelativeLayout inputlayout_carlicense2 = null;
    public View view_btmline_carlicense = null;
    public Button btn_reshoot = null;
    public Button btn_send = null;
    public Button btn_close = null;
    public LinearLayout linear_info_title = null;
    public LinearLayout linear_info1 = null;
    public LinearLayout linear_info2 = null;
    public ImageView imgview_info_arrow = null;

    /**
     * Created lazily on the first send and reused for any later send from the same screen.
     */
    private NetworkManager mVolley;
    /**
     * Non-null only in automatic mode; isAutoRecog is set from whether this was available in
     * onCreate.
     */
    private OcrResult finoOcrResult;
    private Bitmap photoBmp;
    /**
     * Key bytes from the launching intent. They are handed to the CryptoHelper singleton before
     * the image is shown and before the encryption task starts.
     */
    private byte[] seedKey;
    /**
     * Both paths come from EBZRNConfig. The real file is written by byteToTif when the quality
     * check passes, and convertEncryptedData encrypts both files in place.
     */
    private File attachMergedImage; // 합성데이터 반환시 사용되는 파일
    private File attachRealImage; // 원본 이미지 반환시 사용되는 파일
    private String kindString;
    private String nameString;
    private String juminString;
    /**
     * Set only in done() when the keypad returns exactly 13 characters. In manual mode it is the
     * only source of the number that send uses.
     */
    private String juminStringChanged;
    private String issueString;
    private String licenseString;
    private Boolean isAutoRecog = true; // 자동 서버인식
    private Bitmap faceBmp;
    /**
     * Text chosen by FaceQA for the last initialisation or check result, shown inside the retry
     * dialog in onCreate.
     */
    private String faceQAResult = "";
    private String padding;

    /**
     * Base64 text of the server certificate's public key. It is filled in onResume and passed to
     * the keypad through getIntentParam.
     */
    private String publicKey;
    /**
     * cipher is the shared singleton that received seedKey, and transCipher is a separate default
     * instance. Files are encrypted with cipher and then transCipher, and transCipher's random key
     * is RSA-encrypted and sent with each request.
     */
    private CryptoHelper cipher;
    private CryptoHelper transCipher;
    public LoadingOverlay indicator;
    /**
     * Non-null only while a keypad is set up; cancel and done reset it to null. onBackPressed,
     * onFocusChange and showTransKeyPad use that to tell whether one is open.
     */
    public TransKeyCtrl secureKeypad = null;
    private SoftKeyboard softKeyboard;
    public LinearLayout linear_name_required = null;
    public LinearLayout linear_juminnum_required = null;
    public LinearLayout linear_issuedate_required = null;
    public LinearLayout linear_licensenum_required = null;

    /**
     * Change flags read by getChgDvcd. send only ever sets them to true, so once set they stay set
     * for any later send from the same screen.
     */
    private boolean isChangeJumin = false;
    private boolean isChangeLicense = false;
    private boolean isChangeName = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);

        linear_title = (LinearLayout) findViewById(R.id.linear_title);
        imgview_info = (ImageView) findViewById(R.id.imgview_info);
        imgbtn_close = (ImageButton) findViewById(R.id.imgbtn_close);
        frame_photo = (FrameLayout) findViewById(R.id.frame_photo);
        imgview_photo = (ImageView) findViewById(R.id.imgview_photo);
        imgview_face_photo = (ImageView) findViewById(R.id.imgview_face_photo);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        view_btmline_sort = (View) findViewById(R.id.view_btmline_sort);
        edit_name = (EditText) findViewById(R.id.edit_name);
        view_btmline_name = (View) findViewById(R.id.view_btmline_name);
        tv_juminnum = (TextView) findViewById(R.id.tv_juminnum);
        inputlayout_juminnum = (RelativeLayout) findViewById(R.id.inputlayout_juminnum);
        view_btmline_juminnum = (View) findViewById(R.id.view_btmline_juminnum);
        edit_issuedate = (EditText) findViewById(R.id.edit_issuedate);
        view_btmline_issuedate = (View) findViewById(R.id.view_btmline_issuedate);
        frame_carlicense = (FrameLayout) findViewById(R.id.frame_carlicense);
        tv_carlicense1 = (TextView) findViewById(R.id.tv_carlicense1);
        tv_carlicense2 = (TextView) findViewById(R.id.tv_carlicense2);
        inputlayout_carlicense2 = (RelativeLayout) findViewById(R.id.inputlayout_carlicense2);
        view_btmline_carlicense = (View) findViewById(R.id.view_btmline_carlicense);
        btn_reshoot = (Button) findViewById(R.id.btn_reshoot);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_close = (Button) findViewById(R.id.btn_close);
        linear_info_title = (LinearLayout) findViewById(R.id.linear_info_title);
        linear_info1 = (LinearLayout) findViewById(R.id.linear_info1);
        linear_info2 = (LinearLayout) findViewById(R.id.linear_info2);
        imgview_info_arrow = (ImageView) findViewById(R.id.imgview_info_arrow);
        linear_name_required = (LinearLayout) findViewById(R.id.linear_name_required);
        linear_juminnum_required = (LinearLayout) findViewById(R.id.linear_juminnum_required);
        linear_issuedate_required = (LinearLayout) findViewById(R.id.linear_issuedate_required);
        linear_licensenum_required = (LinearLayout) findViewById(R.id.linear_licensenum_required);
        linear_title.setOnClickListener(this);
        imgbtn_close.setOnClickListener(this);
        tv_sort.setOnClickListener(this);
        tv_juminnum.setOnClickListener(this);
        tv_carlicense1.setOnClickListener(this);
        tv_carlicense2.setOnClickListener(this);
        btn_reshoot.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        linear_info_title.setOnClickListener(this);
        edit_name.setOnFocusChangeListener(this);
        edit_issuedate.setOnFocusChangeListener(this);

        // The three local_name arrays are used as parallel tables: the same index links a display
        // name, a name-only form and a region code.
        sorts = getResources().getStringArray(R.array.idcard_kind_entries2);
        carlicensenames = getResources().getStringArray(R.array.local_name_entries);
        carlicensenameonlys = getResources().getStringArray(R.array.local_name_only_entries);
        carlicenses = getResources().getStringArray(R.array.local_name_values);

        indicator = new LoadingOverlay(this);

        // Automatic mode is chosen purely by whether the OCR library currently holds a result.
        finoOcrResult = LibraryManager.getOcrResult();
        if (finoOcrResult != null) {
            isAutoRecog = true;
        } else {
            isAutoRecog = false;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // seedKey and padding stay null when the intent carries no extras.
            seedKey = bundle.getByteArray(Util.decodeXor(""));
            padding = bundle.getString(ResultDataContext.decodeXor(""), null);
        }
        cipher = CryptoHelper.getInstance();
        transCipher = CryptoHelper.createDefault();
        attachMergedImage = EBZRNConfig.getInstance().getMergeTifFile();
        attachRealImage = EBZRNConfig.getInstance().getRealTifFile();

        if (isAutoRecog) {
            btn_send.setText(Util.decodeXor(""));
        } else {
            btn_send.setText(ResultDataContext.decodeXor(""));
        }
        // Send starts disabled; the encryption task started at the end of the image block must run
        // before sending makes sense.
        btn_send.setEnabled(false);
        byte[] photoByte = null;
        byte[] faceByte = null;
        // In automatic mode the displayed image is the card crop at index 6, and photoByte holds
        // the picture used for the quality check. In manual mode only the shared manual bytes
        // exist and photoByte stays null; it is read only inside the automatic branch.
        if (finoOcrResult != null) {
            faceByte = finoOcrResult.getIdcardImg(6);
            photoByte = finoOcrResult.getPictureImg();
        } else {
            if (EBZSMCallNoneNcnActivity.manualPhotoDatas != null) {
                faceByte = EBZSMCallNoneNcnActivity.manualPhotoDatas;
            }
        }

        // Without image bytes the screen cannot be used, so the send button is hidden and a
        // message is shown instead.
        if (faceByte != null && faceByte.length > 0) {
            showIndicator();

            // The singleton's key must be in place before convertEncryptedData uses cipher on the
            // background thread.
            CryptoHelper.getInstance().setKeyBytes(seedKey);
            photoBmp = BitmapFactory.decodeByteArray(faceByte, 0, faceByte.length); // face 이미지
            imgview_photo.setImageBitmap(photoBmp);
            ViewGroup.LayoutParams layoutparam = frame_photo.getLayoutParams();
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The frame fills the screen width minus 20dp on each side and keeps the bitmap's
            // aspect ratio. Example: a 1080px screen at 3x density gives 1080 - 120 = 960 wide,
            // and an 800x500 bitmap gives 960 * 500 / 800 = 600 high.
            int width = size.x - AppUtils.dpToPx(this, 20) * 2;
            int height = (int) ((float) width * (float) photoBmp.getHeight() / (float) photoBmp.getWidth());
            layoutparam.height = height;
            frame_photo.setLayoutParams(layoutparam);

            if (isAutoRecog) {
                // 퀄리티체크
                int faceQA = FaceQA(photoByte, photoByte.length, 2);
                // On a pass the retry counter is updated and the picture is written as an
                // RsaCipher-encrypted TIFF to the real-image file, which convertEncryptedData
                // later encrypts again.
                if (faceQA == 0) {
                    AppManager.getInstance().updateRetryCount(true);
                    Toast.makeText(getBaseContext(), ResultDataContext.decodeXor(""), Toast.LENGTH_LONG).show();
                    byte[] junkKeyBytes = CryptoHelper.getInstance().getRandomKeyBytes();
                    String junkTrans = CryptoHelper.getInstance().getTransformation();
                    byteToTif(photoByte, EBZRNConfig.getInstance().getRealTifFile().getAbsolutePath(), junkKeyBytes, junkTrans);
                } else {
                    // Below two retries the counter is updated and the user is offered another
                    // shot, with the count and faceQAResult in the message. From two retries on, a
                    // different dialog is shown and the counter is left as it is.
                    if (AppManager.getInstance().getRetryCount() < 2) {
                        AppManager.getInstance().updateRetryCount(false);
                        Toast.makeText(getBaseContext(), Util.decodeXor(""), Toast.LENGTH_LONG).show();
                        WebViewHelper.createDialog(this, getString(R.string.dialog_shoot_result_title),
                                new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(AppManager.getInstance().getRetryCount()).append(Util.decodeXor("")).append(faceQAResult).append(ResultDataContext.decodeXor("")).toString(),
                                Util.decodeXor(""), ResultDataContext.decodeXor(""), false, new OcrRetryDialogClickListener(this));
                    } else {
                        WebViewHelper.createDialog(this, getString(R.string.dialog_shoot_result_title),
                                Util.decodeXor(""),
                                ResultDataContext.decodeXor(""), Util.decodeXor(""), false, new OcrDialogClickListener(this));
                    }
                }

                // The card kind is a prefix plus the OCR type number; the string comparisons here
                // and in send and sendIdCardData branch on this value.
                kindString = new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(finoOcrResult.getIdcardType()).toString();
                juminString = allTrim(finoOcrResult.getIdcardNum());
                nameString = finoOcrResult.getName();
                issueString = finoOcrResult.getIssueDate();

                // 면허번호 앞에 붙은 불필요한 데이터 제거
                if (Util.decodeXor("").equals(kindString)) {
                    licenseString = finoOcrResult.getLicenseNum();
                    if (licenseString.matches(ResultDataContext.decodeXor(""))) {
                        licenseString = finoOcrResult.getLicenseNum();
                        String tmp = "";
                        for (int i = 0; i < carlicensenameonlys.length; i++) {
                            int idx = licenseString.indexOf(carlicensenameonlys[i]);
                            if (idx >= 0) {
                                tmp = carlicenses[i];
                                break;
                            }
                        }
                        String tmp2 = "";
                        if (licenseString.length() >= 10)
                            tmp2 = licenseString.substring(licenseString.length() - 10, licenseString.length());
                        licenseString = tmp + tmp2;
                    }
                }


                // 구분 셋팅
                if (Util.decodeXor("").equals(kindString)) {
                    tv_sort.setText(ResultDataContext.decodeXor(""));
                    setRightArrowIcon(tv_sort, false);
                    frame_carlicense.setVisibility(View.GONE);
                    linear_licensenum_required.setVisibility(View.GONE);
                } else if (Util.decodeXor("").equals(kindString)) {
                    tv_sort.setText(ResultDataContext.decodeXor(""));
                    setRightArrowIcon(tv_sort, false);
                    frame_carlicense.setVisibility(View.VISIBLE);

                    linear_licensenum_required.setVisibility(View.VISIBLE);

                } else {
                    tv_sort.setText(Util.decodeXor(""));
                    setRightArrowIcon(tv_sort, true);
                }

                // Each missing field overwrites errorMessage, so only the last missing one among
                // number, name and license is reported. A missing issue date never sets it.
                String errorMessage;
                // 주민번호 셋팅
                if (juminString != null && juminString.length() > 0) {
                    // Shows the first six characters and the seventh, joined and followed by
                    // separator strings; the rest of the number is not displayed.
                    tv_juminnum.setText(new StringBuilder().insert(0, juminString.substring(0, 6)).append(ResultDataContext.decodeXor("")).append(juminString.substring(6, 7)).append(Util.decodeXor("")).toString());
                    AppUtils.fillWithChar(juminString, '#');
                    errorMessage = "";
                } else {
                    errorMessage = ResultDataContext.decodeXor("");
                }

                // 성명 셋팅
                if (nameString != null && nameString.length() > 0) {
                    edit_name.setText(nameString);
                } else {
                    errorMessage = Util.decodeXor("");
                }

                // 발급일 셋팅
                if (issueString != null && issueString.length() > 0) {
                    edit_issuedate.setText(issueString);
                }

                // 운전면허번호 셋팅
                if (ResultDataContext.decodeXor("").equals(kindString)) {
                    // The 12-character form is split as region prefix 0-2, then 2-4, 4-10 and
                    // 10-12; for 112345678901 that is 11, 23, 456789 and 01. The prefix is looked
                    // up inside each display name, and the first name containing it is shown.
                    if (licenseString != null && licenseString.length() == 12) {
                        String tmp = "";
                        for (int i = 0; i < carlicensenames.length; i++) {
                            int idx = carlicensenames[i].indexOf(licenseString.substring(0, 2));
                            if (idx >= 0) {
                                tmp = carlicensenames[i];
                                break;
                            }
                        }
                        tv_carlicense1.setText(tmp);
                        setRightArrowIcon(tv_carlicense1, false);
                        tv_carlicense2.setText(new StringBuilder().insert(0, licenseString.substring(2, 4)).append(Util.decodeXor("")).append(licenseString.substring(4, 10)).append(ResultDataContext.decodeXor("")).append(licenseString.substring(10, 12)).toString());
                    } else {
                        errorMessage = Util.decodeXor("");
                    }
                }

                // The plain strings are overwritten once the views hold them. send later reads
                // name and date back from the views and the number from the OCR result or the
                // keypad.
                memClear();

                if (isAutoRecog) {
                    // Missing recognised fields block sending, leaving only the close button.
                    if (errorMessage.length() > 0) { // 인식 항목 누락
                        btn_send.setVisibility(View.GONE);
                        btn_close.setVisibility(View.VISIBLE);
                        WebViewHelper.showTitledMessage(this, getString(R.string.dialog_shoot_result_title), errorMessage);
                    }
                }

            } else {
                frame_carlicense.setVisibility(View.GONE);
                linear_licensenum_required.setVisibility(View.GONE);
            }

            // 암호화 이후에 전송가능
            if (btn_send.getVisibility() == View.VISIBLE) {
                Executors.newCachedThreadPool().execute(new EncryptedDataRunnable(this));
            } else {
                hideIndicator(); // hide progress bar
            }
        } else {
            btn_send.setVisibility(View.GONE);
            WebViewHelper.showTitledMessage(this, getString(R.string.dialog_shoot_result_title), Util.decodeXor(""));
        }

        // Registers the soft keyboard callback; onDestroy unregisters it and relies on this having
        // run.
        setKeyboardEvent();

        // Required markers reflect the initial values. The watchers are attached only afterwards,
        // so the setText calls above do not reach them.
        if (edit_name.getText().toString().length() == 0) {
            linear_name_required.setVisibility(View.VISIBLE);
        } else {
            linear_name_required.setVisibility(View.INVISIBLE);
        }

        edit_name.addTextChangedListener(new NameTextWatcher(this));


        if (tv_juminnum.getText().toString().length() == 0) {
            linear_juminnum_required.setVisibility(View.VISIBLE);
        } else {
            linear_juminnum_required.setVisibility(View.INVISIBLE);
        }
        tv_juminnum.addTextChangedListener(new JuminTextWatcher(this));


        if (edit_issuedate.getText().toString().length() == 0) {
            linear_issuedate_required.setVisibility(View.VISIBLE);
        } else {
            linear_issuedate_required.setVisibility(View.INVISIBLE);
        }
        edit_issuedate.addTextChangedListener(new IssueDateTextWatcher(this));

        if (tv_carlicense2.getText().toString().length() == 0) {
            linear_licensenum_required.setVisibility(View.VISIBLE);
        } else {
            linear_licensenum_required.setVisibility(View.INVISIBLE);
        }
        tv_carlicense2.addTextChangedListener(new LicenseTextWatcher(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads the server certificate each time the activity resumes and stores its public
            // key as Base64 text; the DEFAULT flag inserts line breaks. Any failure is ignored and
            // leaves publicKey as it was, null if it never loaded.
            InputStream raw = getResources().openRawResource(R.raw.server2048);
            CertificateFactory cf = CertificateFactory.getInstance(Util.decodeXor(""));
            X509Certificate c = (X509Certificate) cf.generateCertificate(raw);

            PublicKey pk = c.getPublicKey();
            byte[] servPublicKey = pk.getEncoded();
            publicKey = new String(Base64.encode(servPublicKey, Base64.DEFAULT));
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the source data of the mode in use. Exceptions, such as no OCR result being
            // held any more, are ignored.
            if (isAutoRecog) {
                LibraryManager.getOcrResult().clear();
            } else {
                EBZSMCallNoneNcnActivity.manualPhotoDatas = null;
            }
        } catch (Exception e) {
        }
        if (photoBmp != null)
            photoBmp.recycle();

        // Requires setKeyboardEvent to have run in onCreate.
        softKeyboard.unRegisterSoftKeyboardCallback(); // 설정 해제
    }


    @Override
    public void onClick(View v) {
        if (v == imgbtn_close || v == btn_close) {
            finish();
        } else if (v == linear_title) {
            EBZSMOcrGuideDialog dialog = new EBZSMOcrGuideDialog(this);
            dialog.show();
        } else if (v == tv_sort) {
            // The kind can be chosen only in manual mode; in automatic mode it comes from the OCR
            // result.
            if (!isAutoRecog) {
                clearBtmLine();
                setBtmLineFocus(view_btmline_sort);

                DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(this, v);
                for (int i = 0; i < sorts.length; i++) {
                    builder.addMenuItem(new DroppyMenuItem(sorts[i])).addSeparator();
                }
                builder.setOnClick(new SortMenuListener(this));
                builder.build().show();
            }
        } else if (v == tv_juminnum) {
            // Opens the keypad for the 13-character number; label id 13 also selects this field's
            // underline in showTransKeyPad. The plain label is swapped for the keypad input
            // layout, and send is hidden until done or cancel restores them.
            showTransKeyPad(4,
                    2,
                    new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(13).append(Util.decodeXor("")).toString(),
                    new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(13).append(Util.decodeXor("")).toString(),
                    13, new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(13).append(Util.decodeXor("")).toString(),
                    0, true, (FrameLayout) findViewById(R.id.frame_for_keypad), (EditText) inputlayout_juminnum.findViewById(R.id.transkey_edit_text),
                    (HorizontalScrollView) inputlayout_juminnum.findViewById(R.id.keyscroll), (LinearLayout) inputlayout_juminnum.findViewById(R.id.keylayout), (ImageButton) inputlayout_juminnum.findViewById(R.id.clearall),
                    (RelativeLayout) findViewById(R.id.keypadBallon), false);

            tv_juminnum.setVisibility(View.GONE);
            inputlayout_juminnum.setVisibility(View.VISIBLE);

            btn_send.setVisibility(View.GONE);
        } else if (v == tv_carlicense1) {
            clearBtmLine();
            setBtmLineFocus(view_btmline_carlicense);

            DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(this, v);
            for (int i = 0; i < carlicensenames.length; i++) {
                builder.addMenuItem(new DroppyMenuItem(carlicensenames[i])).addSeparator();

            }
            builder.setOnClick(new CarLicenseSelectListener(this));
            builder.build().show();
        } else if (v == tv_carlicense2) {
            // Same flow for the 10-digit license part, with label id 10 selecting the license
            // underline.
            showTransKeyPad(4,
                    2,
                    new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(10).append(Util.decodeXor("")).toString(),
                    new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(10).append(Util.decodeXor("")).toString(),
                    10, new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(10).append(Util.decodeXor("")).toString(),
                    0, true, (FrameLayout) findViewById(R.id.frame_for_keypad), (EditText) inputlayout_carlicense2.findViewById(R.id.transkey_edit_text),
                    (HorizontalScrollView) inputlayout_carlicense2.findViewById(R.id.keyscroll), (LinearLayout) inputlayout_carlicense2.findViewById(R.id.keylayout), (ImageButton) inputlayout_carlicense2.findViewById(R.id.clearall),
                    (RelativeLayout) findViewById(R.id.keypadBallon), false);

            tv_carlicense2.setVisibility(View.GONE);
            inputlayout_carlicense2.setVisibility(View.VISIBLE);

            btn_send.setVisibility(View.GONE);
        } else if (v == btn_reshoot) {
            retryShoot();
        } else if (v == btn_send) {
            send();
        } else if (v == linear_info_title) {
            // Toggles both info blocks together and turns the arrow 180 degrees when they are
            // collapsed.
            if (linear_info1.getVisibility() == View.VISIBLE) {
                linear_info1.setVisibility(View.GONE);
                linear_info2.setVisibility(View.GONE);
                imgview_info_arrow.setRotation(180);
            } else {
                linear_info1.setVisibility(View.VISIBLE);
                linear_info2.setVisibility(View.VISIBLE);
                imgview_info_arrow.setRotation(0);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing a normal text field closes any open keypad first, so the keypad and the system
        // keyboard are not in use at the same time.
        if (hasFocus) {
            if (secureKeypad != null)
                secureKeypad.cancel();
        }

        if (v == edit_name) {
            if (hasFocus) {
                view_btmline_name.setBackgroundColor(Color.parseColor(ResultDataContext.decodeXor("")));
            } else {
                view_btmline_name.setBackgroundColor(Color.parseColor(Util.decodeXor("")));
            }
        } else if (v == edit_issuedate) {
            if (hasFocus) {
                view_btmline_issuedate.setBackgroundColor(Color.parseColor(ResultDataContext.decodeXor("")));
            } else {
                view_btmline_issuedate.setBackgroundColor(Color.parseColor(Util.decodeXor("")));
            }
        }
    }

    public void setKeyboardEvent() {
        //SoftKeyboard 설정
        InputMethodManager imm =
                (InputMethodManager) (this.getSystemService(ResultDataContext.decodeXor("")));
        // The helper watches the root layout and reports keyboard show and hide to
        // OcrKeyboardListener, which is given this activity.
        softKeyboard = new SoftKeyboard((LinearLayout) findViewById(R.id.linear_root), imm);

        //콜백 등록
        softKeyboard.setSoftKeyboardCallback(new OcrKeyboardListener(this));
    }

    @Override
    public void onBackPressed() {
        // 키패드가 보여지면 닫는다.
        if (secureKeypad != null) {
            secureKeypad.cancel();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored, and the screen stays open.
        if (requestCode == SENDED_ACTIVITY) { // 결과 표시로부터
            setResult(RESULT_OK);
            finish();
        }
    }


    // **************************************************************************
    // 이미지QA
    // **************************************************************************
    public int FaceQA(byte[] imageData, int length, int method) {
        // checkJpgQuality 맨 처음시작에 init 함수 호출.
        FaceprintLoader faceprintLoader = new FaceprintLoader();

        String mFilePath = "";
        // Returns -3 or -1 when initialisation reports 0 or -1; any other initialisation value
        // falls through to the check. Otherwise the check result is returned unchanged, and
        // faceQAResult is set to the text for 0 to 3, or to a default text for other values.
        int mQualityResult = faceprintLoader.initLibrary(mFilePath, this);

        switch (mQualityResult) {
            case 1:
                // Initlize 성공
                break;
            case 0:
                // Initlize 실패
                faceQAResult = ResultDataContext.decodeXor("");
                Toast.makeText(this, new StringBuilder().insert(0, Util.decodeXor("")).append(String.valueOf(mQualityResult)).toString(), Toast.LENGTH_LONG).show();
                return -3;
            case -1:
                // 초기화 실패
                faceQAResult = ResultDataContext.decodeXor("");
                Toast.makeText(this, new StringBuilder().insert(0, Util.decodeXor("")).append(String.valueOf(mQualityResult)).toString(), Toast.LENGTH_LONG).show();
                return -1;
        }

        int[] qualityLevel = new int[1];
        // Method 1 checks BMP data; any other value checks JPEG.
        if (method == 1)
            mQualityResult = faceprintLoader.checkBmpQuality(imageData, length, qualityLevel);
        else
            mQualityResult = faceprintLoader.checkJpgQuality(imageData, length, qualityLevel);

        switch (mQualityResult) {
            case 0:
                faceQAResult = ResultDataContext.decodeXor("");
                break;
            case 1:
                faceQAResult = Util.decodeXor("");
                break;
            case 2:
                faceQAResult = ResultDataContext.decodeXor("");
                break;
            case 3:
                faceQAResult = Util.decodeXor("");
                break;
            default:
                faceQAResult = ResultDataContext.decodeXor("");
        }
        faceprintLoader.releaseLibrary();
        return mQualityResult;

    }

    // **************************************************************************
    // 이미지를 TIF로 변경
    // **************************************************************************
    private void byteToTif(byte[] bytes, String fileName, byte[] randomKeyBytes, String transformation) {
        // Decodes, converts to TIFF, encrypts with an RsaCipher built on randomKeyBytes when one
        // is given, writes to fileName and zeroes the TIFF buffer. Every exception and error is
        // printed and swallowed, so a failure leaves the file missing or partial without telling
        // the caller.
        FileOutputStream fos = null;
        try {
            Bitmap bmp = byteArrayToBitmap(bytes);
            byte[] tifBytes = getTifBytes(bmp);
            bmp.recycle();
            if (randomKeyBytes != null) {
                RsaCipher rsaCipher = new RsaCipher(randomKeyBytes);
                tifBytes = rsaCipher.encryptBytes(tifBytes);
            }
            fos = new FileOutputStream(fileName);
            fos.write(tifBytes);
            Arrays.fill(tifBytes, (byte) 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap byteArrayToBitmap(byte[] $byteArray) {
        // Expects a non-null array; BitmapFactory returns null when the bytes are not a decodable
        // image.
        return BitmapFactory.decodeByteArray($byteArray, 0, $byteArray.length);
    }

    public void retryShoot() {
        // RESULT_FIRST_USER tells the caller to reshoot, unlike the RESULT_OK set after a
        // successful send.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override
    public void minTextSizeCallback() {

    }

    @Override
    public void maxTextSizeCallback() {

    }

    /**
     * 보안키패드 입력
     */
    public void showTransKeyPad(int pInputMask, int pKeypadType, String pTitleMsg, String pMsg, int pLabelId, String pFieldName, int prandom,
                                boolean reArrange, final FrameLayout frame_for_Keypad, final EditText from_EditField_withkeypad,
                                final HorizontalScrollView keyScroll, final LinearLayout keyLayout, final ImageButton clearall, final RelativeLayout keypadBallon, boolean returnbytes) {

        // Hides the system keyboard and clears focus from both text fields, which makes
        // onFocusChange reset their underlines before the keypad takes over.
        InputMethodManager imm = (InputMethodManager) (this.getSystemService(Util.decodeXor("")));
        imm.hideSoftInputFromWindow(edit_name.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(edit_issuedate.getWindowToken(), 0);

        edit_issuedate.clearFocus();
        edit_name.clearFocus();

        // An open keypad is cancelled before a new one is set up.
        if (secureKeypad != null) {
            secureKeypad.cancel();
        }

        clearBtmLine();

        // Only label ids 13 and 10 highlight an underline; other ids leave all of them at the idle
        // colour set by clearBtmLine.
        if (pLabelId == 13) { // 주민번호
            setBtmLineFocus(view_btmline_juminnum);
        } else if (pLabelId == 10) { // 면허번호
            setBtmLineFocus(view_btmline_carlicense);
        }

        int keypadType = pInputMask;
        try {
            // An existing controller is reused, but init runs again either way with the new
            // parameters.
            if (secureKeypad == null) {
                secureKeypad = new TransKeyCtrl(this);
            }
            // The keypad type doubles as the input mask, and 40 fills the port position of
            // getIntentParam.
            Intent intentparam = getIntentParam(keypadType, pKeypadType, pTitleMsg, pMsg, pLabelId, pFieldName, prandom, 40, returnbytes);
            secureKeypad.init(intentparam, frame_for_Keypad, from_EditField_withkeypad, keyScroll, keyLayout, clearall, keypadBallon);
            secureKeypad.setReArrangeKeapad(reArrange);
            secureKeypad.setTransKeyListener(this);
            secureKeypad.setTransKeyListenerEx(this);
            secureKeypad.setTransKeyListenerCallback(this);

        } catch (Exception e) {
            if (Global.debug)
                Logger2.log(ResultDataContext.decodeXor(""), e.getStackTrace().toString());
        }

        secureKeypad.showKeypad(keypadType);
    }


    public Intent getIntentParam(int keypadType, int qwertytype, String titlemsg, String serverdata, int labelid, String fieldlabel, int msgtimer, int port, boolean inputPass) {
        /*
         * 보안키패드 통신을 위한 인텐트 파라미터 전달. TransKeyCtrl의
         * init()함수 인자로 전달되는 Intent정보를 설정하기 위한 메소드입니다.
         */
        Intent intent = new Intent(getApplicationContext(), TransKeyActivity.class);

        // Keys and most values are fixed; only the arguments, EBZSMIntro.isBlockCapture and
        // publicKey vary. publicKey comes from onResume, so it is non-null only if the certificate
        // loaded there.
        intent.putExtra(Util.decodeXor(""), keypadType);
        intent.putExtra(ResultDataContext.decodeXor(""), qwertytype);
        intent.putExtra(Util.decodeXor(""), titlemsg);
        intent.putExtra(ResultDataContext.decodeXor(""), false);
        intent.putExtra(Util.decodeXor(""), labelid);
        intent.putExtra(ResultDataContext.decodeXor(""), fieldlabel);
        intent.putExtra(Util.decodeXor(""), 1);
        intent.putExtra(ResultDataContext.decodeXor(""), new byte[]{});
        intent.putExtra(Util.decodeXor(""), serverdata);
        intent.putExtra(ResultDataContext.decodeXor(""), 0);
        intent.putExtra(Util.decodeXor(""), true);
        intent.putExtra(ResultDataContext.decodeXor(""), port);
        intent.putExtra(Util.decodeXor(""), false);
        intent.putExtra(ResultDataContext.decodeXor(""), Util.decodeXor(""));
        intent.putExtra(ResultDataContext.decodeXor(""), true);
        intent.putExtra(Util.decodeXor(""), true);
        intent.putExtra(ResultDataContext.decodeXor(""), EBZSMIntro.isBlockCapture);
        intent.putExtra(Util.decodeXor(""), 6);
        intent.putExtra(ResultDataContext.decodeXor(""), true);
        intent.putExtra(Util.decodeXor(""), inputPass);
        intent.putExtra(ResultDataContext.decodeXor(""), false);
        intent.putExtra(Util.decodeXor(""), true);
        // msgtimer is used twice: once inside a built string and once as a plain number.
        intent.putExtra(ResultDataContext.decodeXor(""), new StringBuilder().insert(0, Util.decodeXor("")).append(msgtimer).append(ResultDataContext.decodeXor("")).toString());
        intent.putExtra(Util.decodeXor(""), msgtimer);
        intent.putExtra(ResultDataContext.decodeXor(""), Util.decodeXor(""));
        intent.putExtra(ResultDataContext.decodeXor(""), true);
        intent.putExtra(Util.decodeXor(""), 1.0f);
        intent.putExtra(ResultDataContext.decodeXor(""), 0.44f);
        intent.putExtra(Util.decodeXor(""), ResultDataContext.decodeXor(""));
        intent.putExtra(Util.decodeXor(""), publicKey);
        intent.putExtra(ResultDataContext.decodeXor(""), false);
        intent.putExtra(Util.decodeXor(""), false);

        return intent;
    }

    @Override
    public void cancel(Intent intent) {
        //지우기
        if (inputlayout_juminnum.getVisibility() == View.VISIBLE) {
            inputlayout_juminnum.setVisibility(View.GONE);
            tv_juminnum.setVisibility(View.VISIBLE);
        } else if (inputlayout_carlicense2.getVisibility() == View.VISIBLE) {
            inputlayout_carlicense2.setVisibility(View.GONE);
            tv_carlicense2.setVisibility(View.VISIBLE);
        }

        btn_send.setVisibility(View.VISIBLE);

        // Clearing and dropping the controller marks the keypad as closed for onBackPressed,
        // onFocusChange and showTransKeyPad.
        secureKeypad.clearAllData();
        secureKeypad = null;

        clearBtmLine();
    }

    @Override
    public void input(int i) {
    }

    @Override
    public void done(Intent intent) {
        if (intent != null) {
            // Reads the encrypted value, its key and the plain length. A zero or missing length
            // skips decryption, but the keypad is still closed below.
            String encryptedData = intent.getStringExtra(ResultDataContext.decodeXor(""));
            intent.getStringExtra(Util.decodeXor(""));
            byte[] securekey = intent.getByteArrayExtra(ResultDataContext.decodeXor(""));
            int dataLen = intent.getIntExtra(Util.decodeXor(""), 0);

            if (dataLen > 0) {
                intent.getStringExtra(ResultDataContext.decodeXor(""));

                StringBuffer databuffer = null;
                try {
                    TransKeyCipher tc = new TransKeyCipher(Util.decodeXor(""));
                    tc.setSecureKey(securekey);
                    // The cipher is keyed with the returned secure key before the data is
                    // decrypted into a buffer of exactly dataLen bytes.
                    tc.getPBKDF2DataEncryptCipherData(encryptedData);
                    byte[] decryptedData2 = new byte[dataLen];
                    String encryptedData_b64 = encryptedData;

                    boolean isReadyDecrypt = tc.getDecryptCipherData(encryptedData_b64, decryptedData2);
                    //데이터 정제 및 후처리 작업 부분
                    if (isReadyDecrypt) {
                        databuffer = new StringBuffer(new String(decryptedData2));

                        // The visible input layout tells which field was being edited, as set up
                        // in onClick.
                        if (inputlayout_juminnum.getVisibility() == View.VISIBLE) {
                            // Only a complete 13-character entry is kept; anything else leaves the
                            // label and juminStringChanged as they were. The label shows the first
                            // eight characters after the separator is inserted at index 6.
                            if (databuffer.length() == 13) {
                                juminStringChanged = databuffer.toString();
                                databuffer.insert(6, ResultDataContext.decodeXor(""));
                                tv_juminnum.setText(new StringBuilder().insert(0, databuffer.toString().substring(0, 8)).append(Util.decodeXor("")).toString());
                            }
                        } else if (inputlayout_carlicense2.getVisibility() == View.VISIBLE) {
                            if (databuffer.length() == 10) {
                                // The separator at index 8 is inserted first so the later insert
                                // at index 2 does not shift it. 1234567890 becomes 12, 345678 and
                                // 90 joined by the two separators, the same layout onCreate uses.
                                // The license itself is not stored here; send rebuilds it from the
                                // label.
                                databuffer = databuffer.insert(8, ResultDataContext.decodeXor(""));
                                databuffer = databuffer.insert(2, Util.decodeXor(""));
                                tv_carlicense2.setText(databuffer.toString());
                            }
                        }

                        // The plain bytes are overwritten right after the label is updated.
                        for (int i = 0; i < dataLen; i++)
                            decryptedData2[i] = 1;
                    } else {
                        databuffer = new StringBuffer(ResultDataContext.decodeXor(""));
                    }
                } catch (Exception e) {
                    if (Global.debug)
                        Logger2.log(Util.decodeXor(""), e.getStackTrace().toString());
                }

                // If decryption threw before databuffer was assigned, this delete fails and that
                // exception is logged here.
                try {
                    databuffer.delete(0, databuffer.length());
                } catch (Exception e) {
                    AppLog.logWarnWithError(TAG, ResultDataContext.decodeXor(""), e);
                } finally {
                    gc();
                }

            }
        }

        //지우기
        if (inputlayout_juminnum.getVisibility() == View.VISIBLE) {
            inputlayout_juminnum.setVisibility(View.GONE);
            tv_juminnum.setVisibility(View.VISIBLE);
        } else if (inputlayout_carlicense2.getVisibility() == View.VISIBLE) {
            inputlayout_carlicense2.setVisibility(View.GONE);
            tv_carlicense2.setVisibility(View.VISIBLE);
        }

        btn_send.setVisibility(View.VISIBLE);
        secureKeypad.clearAllData();
        secureKeypad = null;

        clearBtmLine();
    }

    public void send() {
        // Shows the indicator; every validation failure below hides it again before returning.
        showIndicator();
        String custNO = EBZRNConfig.getInstance().getCustNo();
        // Stores the customer number under a fixed key; commit writes it synchronously before the
        // request is built.
        SharedPreferences.Editor prefs = PreferenceStore.getPreferences(this).edit();
        prefs.putString(ResultDataContext.decodeXor(""), custNO);
        prefs.commit();

        if (!isAutoRecog) {
            kindString = ResultDataContext.decodeXor("");
            // The kind is a prefix plus the 1-based position of the label text in sorts. The loop
            // does not break, so the last equal entry wins; with no match the value set just above
            // is kept.
            for (int i = 0; i < sorts.length; i++) {
                if (sorts[i].equals(tv_sort.getText().toString())) {
                    kindString = new StringBuilder().insert(0, Util.decodeXor("")).append(i + 1).toString();
                }
            }

            if (ResultDataContext.decodeXor("").equals(kindString)) {
                hideIndicator();
                Toast.makeText(this, Util.decodeXor(""), Toast.LENGTH_LONG).show();
                return;
            }

            nameString = edit_name.getText().toString();
            if (TextUtils.isEmpty(nameString)) {
                hideIndicator();
                Toast.makeText(this, ResultDataContext.decodeXor(""), Toast.LENGTH_LONG).show();
                return;
            }

            // In manual mode the number comes only from the keypad, so it must have been entered
            // there.
            juminString = juminStringChanged;
            if (TextUtils.isEmpty(juminString)) {
                hideIndicator();
                Toast.makeText(this, Util.decodeXor(""), Toast.LENGTH_LONG).show();
                return;
            }

            issueString = edit_issuedate.getText().toString();
            if (TextUtils.isEmpty(issueString)) {
                hideIndicator();
                Toast.makeText(this, ResultDataContext.decodeXor(""), Toast.LENGTH_LONG).show();
                return;
            }

            if (Util.decodeXor("").equals(kindString)) {
                if (TextUtils.isEmpty(tv_carlicense1.getText().toString())) {
                    hideIndicator();
                    Toast.makeText(this, ResultDataContext.decodeXor(""), Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_carlicense2.getText().toString())) {
                    hideIndicator();
                    Toast.makeText(this, Util.decodeXor(""), Toast.LENGTH_LONG).show();
                    return;
                }
                // The license is the region code looked up from the first label, followed by the
                // second label with separators removed by allTrim.
                licenseString = new StringBuilder().insert(0, getCarlicenseRegionCodeFromName(tv_carlicense1.getText().toString())).append(allTrim(tv_carlicense2.getText().toString())).toString();
            }
        } else {
            kindString = new StringBuilder().insert(0, Util.decodeXor("")).append(finoOcrResult.getIdcardType()).toString();

            nameString = edit_name.getText().toString();
            if (TextUtils.isEmpty(nameString)) {
                hideIndicator();
                Toast.makeText(this, ResultDataContext.decodeXor(""), Toast.LENGTH_LONG).show();
                return;
            }

            // A keypad entry replaces the OCR number, and sets the change flag only when the two
            // differ after allTrim.
            if (juminStringChanged != null) {
                if (!allTrim(finoOcrResult.getIdcardNum()).equals(allTrim(juminStringChanged))) {
                    isChangeJumin = true;
                }
                juminString = allTrim(juminStringChanged);
            } else {
                juminString = allTrim(finoOcrResult.getIdcardNum());
            }

            if (!nameString.equals(finoOcrResult.getName())) {
                isChangeName = true;
            }

            issueString = edit_issuedate.getText().toString();
            if (TextUtils.isEmpty(issueString)) {
                hideIndicator();
                Toast.makeText(this, Util.decodeXor(""), Toast.LENGTH_LONG).show();
                return;
            }

            // A changed issue date sets the same flag as a changed license number; both map to the
            // value 1 in getChgDvcd.
            if (!issueString.equals(finoOcrResult.getIssueDate())) {
                isChangeLicense = true;
            }

            if (ResultDataContext.decodeXor("").equals(kindString)) {
                licenseString = new StringBuilder().insert(0, getCarlicenseRegionCodeFromName(tv_carlicense1.getText().toString())).append(allTrim(tv_carlicense2.getText().toString())).toString();

                // The OCR license is split into a region part and a number part. The region part
                // is looked up inside the display names to get its code, and code plus number is
                // compared with the edited license.
                String licenseNumber = finoOcrResult.getLicenseNum();
                String[] licenseNumberSp = licenseNumber.split(Util.decodeXor(""));
                String ORI_licenseCode = "";
                String ORI_licenseNumber = "";
                if (licenseNumberSp.length > 0) {
                    for (int i = 0; i < carlicensenames.length; i++) {
                        int idx = carlicensenames[i].indexOf(licenseNumberSp[0]); // 어떤 지역명과 매칭되는지 리턴
                        if (idx >= 0) {
                            ORI_licenseCode = carlicenses[i];
                            break;
                        }
                    }
                }
                if (licenseNumberSp.length > 1) {
                    ORI_licenseNumber = licenseNumberSp[1];
                }
                ORI_licenseNumber = new StringBuilder().insert(0, ORI_licenseCode).append(ORI_licenseNumber).toString();
                if (!licenseString.equals(ORI_licenseNumber)) {
                    isChangeLicense = true;
                }
            }
        }

        // memClear runs after sendIdCardData has already encrypted the fields into the request, so
        // clearing the strings does not change what is sent.
        try {
            sendIdCardData();
            memClear();
        } catch (Exception e) {
            hideIndicator();
        }
    }


    private String getCarlicenseRegionCodeFromName(String name) {
        // Returns the code at the index of the first display name that contains name, or an empty
        // string. Because indexOf of an empty string is 0, an empty name gives the first code.
        for (int i = 0; i < carlicensenames.length; i++) {
            int idx = carlicensenames[i].indexOf(name);
            if (idx >= 0) {
                return carlicenses[i];
            }
        }
        return "";
    }


    private void sendIdCardData() throws Exception {
        logcat(new StringBuilder().insert(0, Util.decodeXor("")).append(EBZRNConfig.getIdCardSendUrl()).toString());
        logcat(new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(isAutoRecog).toString());

        MultipartRequest2<JSONObject> req = new OcrResultJsonRequest(this, EBZRNConfig.getIdCardSendUrl(), new JsonResponseListener(this), new OcrResultErrorListener(this));
        try {
            // Fields are joined in a fixed order: issue date, number, kind, the license only for
            // one kind, name, the code from getChgDvcd, then a tail value chosen by mode and retry
            // count.
            StringBuffer jsonFields = new StringBuffer();
            jsonFields.append(issueString).append(Util.decodeXor(""));
            jsonFields.append(juminString).append(ResultDataContext.decodeXor("")).append(kindString).append(Util.decodeXor(""));
            if (ResultDataContext.decodeXor("").equals(kindString))
                jsonFields.append(licenseString);
            jsonFields.append(Util.decodeXor("")).append(nameString).append(ResultDataContext.decodeXor("")).append(getChgDvcd()).append(Util.decodeXor(""));
            if (isAutoRecog) {
                // A counter forced to 100 by volleyResponse always takes the second automatic
                // branch.
                if (AppManager.getInstance().getRetryCount() < 2) {
                    jsonFields.append(ResultDataContext.decodeXor(""));
                } else {
                    jsonFields.append(Util.decodeXor(""));
                }
            } else {
                jsonFields.append(Util.decodeXor(""));
            }

            logcat(new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(jsonFields.length()).toString());
            byte[] encReqData = null;
            // A random key from transCipher is RSA-encrypted and sent. The customer number and the
            // field string are encrypted with transCipher, and the field bytes go out as Base64
            // without line breaks.
            String enc256 = transCipher.encryptRsa(transCipher.getRandomKeyBytes());
            req.addDataPart(Util.decodeXor(""), ResultDataContext.decodeXor(""), enc256);
            req.addDataPart(Util.decodeXor(""), ResultDataContext.decodeXor(""), transCipher.encryptString(EBZRNConfig.getInstance().getCustNo()));
            encReqData = transCipher.encryptBytes(jsonFields.toString().getBytes());
            req.addDataPart(Util.decodeXor(""), ResultDataContext.decodeXor(""), Base64.encodeToString(encReqData, Base64.NO_WRAP));
            try {
                jsonFields.delete(0, jsonFields.length());
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < jsonFields.length(); i++) {
                    sb.append('?');
                }
                jsonFields.replace(0, jsonFields.length(), sb.toString());
            } catch (Exception e) {
                AppLog.logWarnWithError(TAG, Util.decodeXor(""), e);
            } finally {
                gc();
            }

            // The merged image is always attached. Automatic mode adds the original image under a
            // second name, while manual mode attaches the merged file again under another name.
            req.addFilePath(ResultDataContext.decodeXor(""), attachMergedImage.getAbsolutePath());

            if (isAutoRecog) {
                req.addFilePath(Util.decodeXor(""), attachRealImage.getAbsolutePath());
            } else {
                req.addFilePath(ResultDataContext.decodeXor(""), attachMergedImage.getAbsolutePath());
            }

            // When the preference is missing, getString returns null and insert then adds the text
            // null.
            StringBuffer uId = new StringBuffer().insert(0, PreferenceStore.getPreferences(this).getString(Util.decodeXor(""), null));
            Logger2.log(TAG, new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(uId.toString()).toString());

            String encUid = transCipher.encryptToBase64(uId.toString().getBytes());
            req.addDataPart(Util.decodeXor(""), ResultDataContext.decodeXor(""), encUid);

            try {
                uId.delete(0, uId.length());
            } catch (Exception e) {
                AppLog.logWarnWithError(TAG, Util.decodeXor(""), e);
            } finally {
                gc();
            }
        } catch (Exception e) {
            AppLog.logError(TAG, e.toString());
        }

        if (mVolley == null) {
            mVolley = new NetworkManager(this, null);
        }
        // onStart is called on every send, including the immediate resend from volleyResponse,
        // before the request is queued.
        mVolley.onStart();

        mVolley.addRequest(req);
    }


    public void volleyResponse(JSONObject obj) {
        indicator.hide();
        try {
            String objStr = obj.toString();
            // The reply is copied into a fresh JSONObject, and the outcome rests on a boolean in
            // its header object.
            JSONObject json = new JSONObject(objStr);
            logcat(new StringBuilder().insert(0, Util.decodeXor("")).append(json).toString());

            JSONObject jsonHeader = json.getJSONObject(ResultDataContext.decodeXor(""));
            // optBoolean defaults to false, so a missing flag takes the final else branch.
            boolean issuccess = jsonHeader.optBoolean(Util.decodeXor(""), false);

            if (issuccess) {
                String errMessage = jsonHeader.optString(ResultDataContext.decodeXor(""));
                String alerttype = "";

                // When the message contains the marker, the alert type is the second piece of a
                // split of a header value. The four groups of types below decide the buttons and
                // the retry counter.
                if (errMessage.contains(Util.decodeXor(""))) {
                    alerttype = jsonHeader.optString(ResultDataContext.decodeXor("")).split(Util.decodeXor(""))[1];
                    if (alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))) {
                        // For the first group the counter is forced to 100 and the request is sent
                        // again at once. With the counter at 2 or more the resend uses the other
                        // tail value, and only closing stays available.
                        hideIndicator();
                        AppManager.getInstance().setRetryCount(100);
                        btn_reshoot.setVisibility(View.GONE);
                        btn_send.setVisibility(View.GONE);
                        btn_close.setVisibility(View.VISIBLE);
                        showIndicator();
                        try {
                            send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))) {
                        // The second group shows the type in an alert and leaves only the close
                        // button.
                        showAlert(new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(alerttype).append(Util.decodeXor("")).toString());
                        btn_reshoot.setVisibility(View.GONE);
                        btn_send.setVisibility(View.GONE);
                        btn_close.setVisibility(View.VISIBLE);
                    } else if (alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))) {
                        // The third group forces the counter high and relabels send, so the next
                        // send uses the other tail value; reshooting is still offered.
                        showAlert(new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(alerttype).append(Util.decodeXor("")).toString());
                        AppManager.getInstance().setRetryCount(100);
                        btn_send.setText(ResultDataContext.decodeXor(""));
                        btn_reshoot.setVisibility(View.VISIBLE);
                        btn_send.setVisibility(View.VISIBLE);
                    } else if (alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))
                            || alerttype.equals(ResultDataContext.decodeXor(""))
                            || alerttype.equals(Util.decodeXor(""))) {
                        // The fourth group resets the counter to 0, so later sends in automatic
                        // mode count as early retries again.
                        showAlert(new StringBuilder().insert(0, Util.decodeXor("")).append(alerttype).append(ResultDataContext.decodeXor("")).toString());
                        AppManager.getInstance().setRetryCount(0);
                        btn_send.setText(Util.decodeXor(""));
                        btn_reshoot.setVisibility(View.VISIBLE);
                        btn_send.setVisibility(View.VISIBLE);
                    } else {
                        // Any other type is handled like the third group.
                        showAlert(new StringBuilder().insert(0, ResultDataContext.decodeXor("")).append(alerttype).append(Util.decodeXor("")).toString());
                        AppManager.getInstance().setRetryCount(100);
                        btn_send.setText(ResultDataContext.decodeXor(""));
                        btn_reshoot.setVisibility(View.VISIBLE);
                        btn_send.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without the marker, the header message is shown as it is and the counter is
                    // forced high.
                    showAlert(jsonHeader.optString(Util.decodeXor("")));
                    AppManager.getInstance().setRetryCount(100);
                    btn_send.setText(ResultDataContext.decodeXor(""));
                    btn_reshoot.setVisibility(View.VISIBLE);
                    btn_send.setVisibility(View.VISIBLE);
                }
            } else {
                logcat(new StringBuilder().insert(0, Util.decodeXor("")).append(AppManager.getInstance().getRetryCount()).toString());

                // A false flag ends the flow. In automatic mode below two retries a dialog is
                // shown; otherwise the success screen opens with SENDED_ACTIVITY, so
                // onActivityResult finishes this screen.
                if (isAutoRecog) {
                    if (AppManager.getInstance().getRetryCount() < 2) {
                        WebViewHelper.showTitledMessageWithButtonText(this, getString(R.string.dialog_shoot_result_title), ResultDataContext.decodeXor(""), Util.decodeXor(""), new OcrResultDismissListener(this));
                        return;
                    } else {
                        startActivityForResult(EBZSMSendIdCardSuccessActivity.newIntent(getApplicationContext()), SENDED_ACTIVITY);
                        return;
                    }
                } else {
                    startActivityForResult(EBZSMSendIdCardSuccessActivity.newIntent(getApplicationContext()), SENDED_ACTIVITY);
                    return;
                }
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed, or has no header object, is logged and shown as a
            // generic alert.
            AppLog.logWarnWithError(TAG, ResultDataContext.decodeXor(""), e);
            showAlert(Util.decodeXor(""));
            return;
        }
    }

    public void gc() {
        try {
            // Only asks the runtime for a collection; it is called after plain data buffers have
            // been cleared.
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            AppLog.logWarnWithError(TAG, Util.decodeXor(""), e);
        }
    }

    public void logcat(String msg) {
        CommonUtils.logDebug(this.getClass().getSimpleName(), msg);
    }


    private void showIndicator() {
        indicator.show();
    }

    public final void hideIndicator() {
        // Posts the hide to the UI thread, so it can be called from any thread.
        runOnUiThread(new OcrIndicatorHideRunnable(this));
    }


    public final void showAlert(String message) {
        // All alerts share the result title and an OcrAlertClickListener bound to this activity.
        WebViewHelper.showTitledMessageWithButtonText(this, getString(R.string.dialog_shoot_result_title), message, ResultDataContext.decodeXor(""), new OcrAlertClickListener(this));
    }


    private String allTrim(String str) {
        // Removes every occurrence of three separator strings; str must be non-null, because
        // replace on null throws a NullPointerException.
        return str.replace(ResultDataContext.decodeXor(""), "").replace(Util.decodeXor(""), "").replace(ResultDataContext.decodeXor(""), "");
    }

    // 변경 항목(주민번호 4, 성명 2, 발급일/면허번호 1) 조합에 따른 코드
    private String getChgDvcd() {
        // changeIndex sums 4 for the number and 2 for the name, then codeIndex adds 1 for the date
        // or license. That gives 0 to 7 into the eight codes; for example, a changed name and date
        // give 2 + 1 = 3.
        int changeIndex;
        if (isChangeJumin) {
            changeIndex = 4;
        } else {
            changeIndex = 0;
        }
        if (isChangeName) {
            changeIndex += 2;
        }
        int codeIndex = isChangeLicense ? changeIndex + 1 : changeIndex;
        return (new String[]{Util.decodeXor(""), ResultDataContext.decodeXor(""),
                Util.decodeXor(""), ResultDataContext.decodeXor(""), Util.decodeXor(""),
                ResultDataContext.decodeXor(""), Util.decodeXor(""),
                ResultDataContext.decodeXor("")})[codeIndex];
    }

    // 신분증 이미지를 TIF로 저장 후 암호화
    public final void convertEncryptedData() {
        // Prepares both attachments. The card image at index 0 (automatic) or the manual bytes is
        // decoded, converted to TIFF, RSA-wrapped when cipher has a random key, written to the
        // merged file and then encrypted in place. In automatic mode the real-image file from
        // byteToTif is encrypted in place too.
        FileOutputStream fos = null;
        try {
            try {
                EBZRNConfig.getInstance();
                byte[] idcardImg;
                if (isAutoRecog) {
                    idcardImg = finoOcrResult.getIdcardImg(0);
                } else {
                    idcardImg = EBZSMCallNoneNcnActivity.manualPhotoDatas;
                }
                Bitmap bmp = BitmapFactory.decodeByteArray(idcardImg, 0, idcardImg.length);
                // The source bytes are zeroed as soon as the bitmap exists, before the TIFF
                // conversion.
                Arrays.fill(idcardImg, (byte) 0);
                byte[] tifBytes = getTifBytes(bmp);
                bmp.recycle();
                if (cipher.getRandomKeyBytes() != null) {
                    tifBytes = new RsaCipher(cipher.getRandomKeyBytes()).encryptBytes(tifBytes);
                }
                fos = new FileOutputStream(attachMergedImage.getAbsolutePath());
                fos.write(tifBytes);
                Arrays.fill(tifBytes, (byte) 0);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs even if the write above failed, since that block swallows its errors. A failure
            // here is logged, and the real image is still processed below.
            encrypt(attachMergedImage, attachMergedImage);
        } catch (Exception e) {
            AppLog.logWarnWithError(TAG, ResultDataContext.decodeXor(""), e);
        }

        try {
            if (isAutoRecog) {
                encrypt(attachRealImage, attachRealImage);
            }
        } catch (Throwable e) {
            AppLog.logWarnWithError(TAG, Util.decodeXor(""), e);
        }
        gc();
    }

    private void encrypt(File source, File target) throws IOException, BadPaddingException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException {
        // The whole file is read before writing, so source and target may be the same file, as in
        // convertEncryptedData. The data is encrypted with cipher and then transCipher, and both
        // buffers are overwritten with filler bytes afterwards.
        byte[] plainBytes = CommonUtils.readFileBytes(source);
        byte[] encryptedBytes = cipher.encryptBytes(plainBytes);
        CommonUtils.writeFileBytes(target, transCipher.encryptBytes(encryptedBytes));
        Arrays.fill(encryptedBytes, (byte) 55);
        Arrays.fill(plainBytes, (byte) 49);
    }

    public static byte[] inputStreamToByteArray(InputStream is) {
        // Reads in 4096-byte chunks until read returns -1. An IOException returns null, and the
        // stream is never closed here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            byte[] response = null;
            try {
                int len = is.read(buffer);
                if (len != -1) {
                    baos.write(buffer, 0, len);
                    continue;
                }
                response = baos.toByteArray();
                baos.close();
                return response;
            } catch (IOException e) {
                e.printStackTrace();
                return response;
            }
        }
    }


    private void memClear() {
        // Replaces each sensitive string with AppUtils.fillWithChar using '#'. The fields are not
        // meaningful again until send reads them from the views, the OCR result or the keypad.
        kindString = AppUtils.fillWithChar(kindString, '#');
        nameString = AppUtils.fillWithChar(nameString, '#');
        juminString = AppUtils.fillWithChar(juminString, '#');
        juminStringChanged = AppUtils.fillWithChar(juminStringChanged, '#');
        issueString = AppUtils.fillWithChar(issueString, '#');
        licenseString = AppUtils.fillWithChar(licenseString, '#');
    }

    // 입력 항목 밑줄 색상 초기화
    public void clearBtmLine() {
        // The dropdown and keypad paths call this before setBtmLineFocus, so at most one underline
        // stays highlighted.
        view_btmline_sort.setBackgroundColor(Color.parseColor(Util.decodeXor("")));
        view_btmline_name.setBackgroundColor(Color.parseColor(ResultDataContext.decodeXor("")));
        view_btmline_juminnum.setBackgroundColor(Color.parseColor(Util.decodeXor("")));
        view_btmline_issuedate.setBackgroundColor(Color.parseColor(ResultDataContext.decodeXor("")));
        view_btmline_carlicense.setBackgroundColor(Color.parseColor(Util.decodeXor("")));
    }

    public void setBtmLineFocus(View btmLine) {
        btmLine.setBackgroundColor(Color.parseColor(ResultDataContext.decodeXor("")));
    }

    public byte[] getTifBytes(Bitmap bitmap) {
        // TiffSaver needs a file path, so the bitmap goes through a temporary file under the app's
        // files directory that is read back and deleted. Returns null when saving fails or any
        // exception occurs.
        String path = new StringBuilder().insert(0, getFilesDir().getPath()).append(ResultDataContext.decodeXor("")).toString();
        byte[] targetBytes = null;
        try {
            if (TiffSaver.saveBitmap(path, bitmap)) {
                File file = new File(path);
                targetBytes = new byte[(int) file.length()];
                FileInputStream fis = new FileInputStream(file);
                fis.read(targetBytes);
                fis.close();
                file.delete(); // 사진을 저장했던 임시 파일 삭제
            }
        } catch (Exception e) {
        }
        return targetBytes;
    }

    public void setRightArrowIcon(TextView view, Boolean isShow) {
        // Shows a dropdown arrow on the right with 5dp padding, or removes all compound drawables
        // and the padding.
        if (isShow) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dgbb2020_btn_in_dd, 0);
            view.setCompoundDrawablePadding(AppUtils.dpToPx(this, 5));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setCompoundDrawablePadding(0);
        }
    }
}
