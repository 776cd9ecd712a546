/*
 * An activity that hosts an EBZSMRemoteWebView, reads a title, URL, optional POST body, type and
 * visibility flag from its intent, and loads the page. The type chooses the JavaScript interface
 * tag and the result that is reported on back, close or error. Page events arrive through the
 * WebActionListener callbacks, which can finish the activity with RESULT_OK or RESULT_CANCELED or
 * open a dialog. When launched hidden, the root view is gone and no loading overlay exists, so the
 * page runs without visible UI.
 */
package kr.co.evbeno.dgbb.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.WebActionListener;
import kr.co.melnezo.app.ResultDialogListener;
import kr.co.melnezo.app.StringDecoder;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 웹 액션을 받아 결과를 돌려주는 웹뷰 화면
 */
public class EBZSMRemoteWebviewActivity extends Activity implements WebActionListener, View.OnClickListener {
    public static final String KEY_EXTRA_TITILE_IMG = IssuedCertContext.decodeXor("");
    public static final String KEY_EXTRA_TITILE = StringDecoder.decodeString("");
    public static final String KEY_EXTRA_URL = IssuedCertContext.decodeXor("");
    public static final String KEY_EXTRA_POST_DATA = StringDecoder.decodeString("");
    public static final String KEY_EXTRA_VISIBLITY = IssuedCertContext.decodeXor("");
    public static final String KEY_EXTRA_REMOTE_TYPE = StringDecoder.decodeString("");
    public static final String KEY_ONEPASS_CHECK = IssuedCertContext.decodeXor("");
    public static final String KEY_DOCUMENT = StringDecoder.decodeString("");
    public static final String KEY_EXTRA_DOC_RES = IssuedCertContext.decodeXor("");
    public static final String KEY_CALL_NON_STUD_VIDEO = StringDecoder.decodeString("");

    private static final String IMG_KODATA = IssuedCertContext.decodeXor("");
    private EBZSMRemoteWebView mRemoteWebView;
    private LoadingOverlay mIndicator;
    /**
     * mType starts empty and is reassigned in initView. The back, close, error and action handlers
     * all branch on it.
     */
    private String mType = "";
    private boolean mVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            try {
                // Some platform versions throw IllegalStateException for a fixed orientation
                // request. Catching it lets onCreate continue.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException ignored){
            }

            final Intent intent = getIntent();
            // The visibility flag defaults to true when the extra is absent.
            mVisible = intent.getBooleanExtra(StringDecoder.decodeString(""), true);

            if (mVisible) {
                // The theme must be set before setContentView for it to affect the inflated
                // layout.
                setTheme(R.style.AppTheme_NoActionBar);
            }

            setContentView(R.layout.remote_webview_activity);

            final ViewGroup rootView = findViewById(R.id.root_view);
            // Hiding the root keeps the page working while nothing is drawn.
            rootView.setVisibility(mVisible ? View.VISIBLE : View.GONE);

            // initView runs after setContentView because it looks up views in this layout.
            initView(mVisible);

            // Flags A and C are cleared on every creation, and flag F is cleared in onDestroy.
            DeviceCheckManager.getInstance().setFlagA(false);
            DeviceCheckManager.getInstance().setFlagC(false);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Because of the flags set in newIntent, a relaunch of an existing instance arrives here.
        // getIntent still returns the original intent, so the page is not reloaded and only the
        // session is initialised again.
        super.onNewIntent(intent);
        try {
            SessionManager.getInstance().init(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            // The session is initialised before the superclass resume, on every return to the
            // foreground.
            SessionManager.getInstance().init(this);
            super.onResume();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        DeviceCheckManager.getInstance().setFlagF(false);
        super.onDestroy();
    }

    /**
     * REORDER_TO_FRONT brings an existing instance forward instead of creating another one.
     * SINGLE_TOP routes the call to onNewIntent when that instance is already on top.
     */
    public static Intent newIntent(final Activity context) {
        return new Intent(context, EBZSMRemoteWebviewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private void initView(boolean visible) {
        try {
            final Intent intent = getIntent();
            final String titleKey = intent.getStringExtra(StringDecoder.decodeString(""));
            final String title = intent.getStringExtra(IssuedCertContext.decodeXor(""));
            final String url = intent.getStringExtra(StringDecoder.decodeString(""));
            final String postData = intent.getStringExtra(IssuedCertContext.decodeXor(""));
            mType = "";
            if (intent.hasExtra(StringDecoder.decodeString(""))) {
                mType = intent.getStringExtra(IssuedCertContext.decodeXor(""));
            }
            final TextView tvTitle = findViewById(R.id.tv_remote_web_title);
            final ImageView ivTitle = findViewById(R.id.iv_title_img);
            // A missing title or URL shows a message and returns before the web view is configured
            // or anything is loaded.
            if (title == null || url == null) {
                WebViewHelper.showMessage(this, StringDecoder.decodeString(""));
                return;
            }

            // The overlay exists only in visible mode. Otherwise null is passed to the web view,
            // and its show and hide calls do nothing.
            if (visible) {
                tvTitle.setText(title);
                mIndicator = new LoadingOverlay(this);
            }

            // A matching title key replaces the text title with the bundled image.
            if (StringDecoder.decodeString("").equals(titleKey)) {
                tvTitle.setVisibility(View.GONE);
                ivTitle.setVisibility(View.VISIBLE);

                ivTitle.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.img_kodata));
            }

            mRemoteWebView = findViewById(R.id.wv_remote);
            mRemoteWebView.setIndicator(mIndicator);

            // The default tag applies to any type not matched below. Only the third type also
            // makes the close button visible.
            String tag = IssuedCertContext.decodeXor("");

            if(StringDecoder.decodeString("").equals(mType)) {
                tag = IssuedCertContext.decodeXor("");
            } else if(StringDecoder.decodeString("").equals(mType)){
                tag = IssuedCertContext.decodeXor("");
            } else if(StringDecoder.decodeString("").equals(mType)){
                tag = IssuedCertContext.decodeXor("");
                findViewById(R.id.iv_remote_web_close).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.iv_remote_web_close).setOnClickListener(this);

            // The interface is attached before the load so that the first page can already call
            // it, with this activity receiving its actions and errors.
            mRemoteWebView.attachWebInterface(new RemoteWebInterface(mRemoteWebView), tag, this);
            if (postData != null) {
                // With POST data present, the string's bytes in the platform default charset
                // become the request body. Otherwise a plain GET is issued.
                mRemoteWebView.postUrl(url, postData.getBytes());
            } else {
                mRemoteWebView.loadUrl(url);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //웹뷰 뒤로가기 구현
    @Override
    public void onBackPressed() {
        try {
            // Web history is consumed first. Only when there is none does the activity finish,
            // setting RESULT_CANCELED with an empty intent for two types. Other types finish with
            // the platform default result of RESULT_CANCELED and no data.
            if (mRemoteWebView.canGoBack()) {
                mRemoteWebView.goBack();
            } else {
                if(StringDecoder.decodeString("").equals(mType)){
                    setResult(Activity.RESULT_CANCELED, new Intent());
                } else if(IssuedCertContext.decodeXor("").equals(mType)){
                    setResult(Activity.RESULT_CANCELED, new Intent());
                }
                finish();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedErrorWebAction(String error) {
        try {
            // For one type in hidden mode, any error returns a small JSON string as an extra with
            // RESULT_CANCELED and finishes, because no UI exists to show a message.
            if (mType.equals(StringDecoder.decodeString("")) && !mVisible) {
                final Intent intent = new Intent();
                final JSONObject data = new JSONObject();
                try {
                    data.put(IssuedCertContext.decodeXor(""), StringDecoder.decodeString(""));
                    intent.putExtra(IssuedCertContext.decodeXor(""), data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setResult(RESULT_CANCELED, intent);
                finish();
                return;
            }

            // Null or blank errors are ignored; for example, "  " trims to empty. Any other error
            // hides the web view and shows the text as a message.
            if (error != null && !"".equals(error.trim())) {
                mRemoteWebView.setVisibility(View.GONE);
                WebViewHelper.showMessage(this, error);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onWebAction(Object webMsg) {
        try {
            // A message that is not a JSONObject throws ClassCastException, and a missing field
            // makes getString throw JSONException. Both are caught, so such messages are ignored.
            final JSONObject jsonObject = (JSONObject) webMsg;
            if (jsonObject.has(IssuedCertContext.decodeXor(""))) {
                final String command = jsonObject.getString(StringDecoder.decodeString(""));
                if (IssuedCertContext.decodeXor("").equals(command)) {
                    final Intent intent = new Intent();
                    // The same field is compared in turn: the first match finishes with RESULT_OK,
                    // the second with RESULT_CANCELED, and the third opens a dialog. Any other
                    // value is ignored.
                    if (StringDecoder.decodeString("").equals(jsonObject.getString(IssuedCertContext.decodeXor("")))) {
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }
                    if (StringDecoder.decodeString("")
                            .equals(jsonObject.getString(IssuedCertContext.decodeXor("")))) {
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                        return;
                    }
                    if (StringDecoder.decodeString("").equals(jsonObject.getString(IssuedCertContext.decodeXor("")))) {
                        // The dialog receives a ResultDialogListener holding this activity and the
                        // empty intent. The activity itself stays open here.
                        WebViewHelper.showTitledMessageWithButton(this, getString(R.string.lang_1158),
                                getString(R.string.non_stud_call_video_double_register),
                                new ResultDialogListener(this, intent));
                        return;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_remote_web_close:{
                try {
                    // For one type only, an explicit RESULT_CANCELED is set. The close button
                    // finishes the activity for every type.
                    if(StringDecoder.decodeString("").equals(mType)) {
                        setResult(Activity.RESULT_CANCELED, new Intent());
                    }
                    finish();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;
        }
    }
}
