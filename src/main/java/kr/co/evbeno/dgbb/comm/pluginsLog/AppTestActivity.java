/*
 * A developer test panel: each button on the screen fires one feature of the app (dialogs,
 * notifications, OCR and QR screens, web views, device identifiers, biometric and app-integrity
 * checks, a network request) and shows the outcome in a message, toast or text view. onCreate
 * binds every view and registers this activity as the single click listener, and onClick chooses
 * the action by comparing the clicked view with each field. Results of launched screens come back
 * through onActivityResult under request codes 1002 and 133. The network request reports back
 * through the VolleyCallback2 methods at the end. onCreate also fills the MAC, IP and timing
 * labels once when the screen is built.
 */
package kr.co.evbeno.dgbb.comm.pluginsLog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.android.volley.VolleyError;
import com.barun.appiron.android.AppIron;
import com.barun.appiron.android.AppIronException;
import com.barun.appiron.android.AppIronResult;
import com.melnorel.deviceauth.melnezo.KtbUtils;
import com.zalrira.pushagent.daegubank.common.util.PhoneState;
import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import java.io.File;
import java.util.Timer;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;
import kr.co.evbeno.dgbb.comm.qrcode.QRCodeScanActivity;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;
import kr.co.evbeno.dgbb.ui.webview.EBZSMRemoteWebviewActivity;
import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivity;
import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivityFor8;
import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;
import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.EventLogger;
import kr.co.melnezo.app.MultiTouchListener;
import kr.co.melnezo.app.AppTestDismissListener;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.NetworkColorRunnable;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.AppTestClickListener;
import kr.co.melnezo.app.VolleyCallback2;
import kr.co.melnezo.app.StringTableA;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.TimestampedString;
import kr.co.melnezo.app.SessionRenewDialog;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.AppTestDialogListener;
import kr.co.melnezo.app.AppTestCountDownTimer;

/**
 * One object serves as both click handler for every button and Volley result callback, so any new
 * button needs a field, a findViewById line, a setOnClickListener line and a branch in onClick.
 */
public class AppTestActivity extends Activity implements View.OnClickListener, VolleyCallback2 {

    public Button indicatorTestButton;        // 인디케이터 테스트 버튼
    public Button closeButton;                // 닫기 버튼
    public Button localHtmlTestButton;        // 로컬 HTML 테스트 버튼
    public Button pluginsHtmlTestButton;      // 플러그인 테스트 버튼

    public Button notiStartButton;
    public Button notiStopButton;
    public Button publTestButton;
    public Button htmlTest1Button;
    public Button htmlTest2Button;
    public Button test2Button;

    public LinearLayout contentLayout;

    public TextView macTextView;
    public TextView ipTextView;
    public TextView timeTextView;

    /**
     * Released in onDestroy when non-null.
     */
    public Timer timer;

    public Button uuidsButton;                // UUID 테스트 버튼
    public Button screenDpButton;
    public Button ocrCameraButton;            // OCR 테스트 버튼

    public TextView uuidsTextView;

    public Button autoLogoutDialogButton;
    public Button remoteWebpageButton;

    public Button logoutAlertButton;
    public Button checkEnableBioButton;
    public Button checkAppIronButton;

    public Button ocrResultButton;
    public Button pushUuidButton;
    public Button alertButton;                // AlertDialog 테스트 버튼
    public Button confirmButton;              // ConfirmDialog 테스트 버튼
    public Button confirm2Button;             // ConfirmDialog 테스트 버튼
    public Button test1Button;
    public Button networkTestButton;
    public Button certQrButton;
    public Button createFolderFileButton;

    public Button liveChatButton;

    /**
     * A null value means no overlay has been created yet. While it stays non-null, further presses
     * of the indicator button do nothing.
     */
    public LoadingOverlay indicator;

    /**
     * Prepended to the exception text in the create-folder branch's error toast.
     */
    public String
            toastPrefix = AAIDListContext.decodeXor("")
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, or those lookups return null and the listener
        // registrations throw.
        setContentView(R.layout.activity_app_test);

        this.contentLayout = (LinearLayout)findViewById(R.id.linear_content);

        this.closeButton = (Button)findViewById(R.id.btn_close);
        this.publTestButton = (Button)findViewById(R.id.btn_publ_test);
        this.createFolderFileButton = (Button)findViewById(R.id.btn_create_folder_file);
        this.indicatorTestButton = (Button)findViewById(R.id.btn_indicator_test);

        this.localHtmlTestButton = (Button)findViewById(R.id.btn_local_html_test);
        this.pluginsHtmlTestButton = (Button)findViewById(R.id.btn_plugins_html_test);
        this.htmlTest1Button = (Button)findViewById(R.id.btn_html_test1);
        this.htmlTest2Button = (Button)findViewById(R.id.btn_html_test2);

        this.macTextView = (TextView)findViewById(R.id.tv_mac);
        this.ipTextView = (TextView)findViewById(R.id.tv_ip);
        this.timeTextView = (TextView)findViewById(R.id.tv_time);

        this.notiStartButton = (Button)findViewById(R.id.btn_noti_start);
        this.notiStopButton = (Button)findViewById(R.id.btn_noti_stop);

        this.ocrCameraButton = (Button)findViewById(R.id.btn_ocr_camera);
        this.ocrResultButton = (Button)findViewById(R.id.btn_ocr_result);

        this.alertButton = (Button)findViewById(R.id.btn_alert);
        this.confirmButton = (Button)findViewById(R.id.btn_confirm);
        this.confirm2Button = (Button)findViewById(R.id.btn_confirm2);
        this.logoutAlertButton = (Button)findViewById(R.id.btn_logout_alert);

        this.test1Button = (Button)findViewById(R.id.btn_test1);
        this.test2Button = (Button)findViewById(R.id.btn_test2);
        this.uuidsButton = (Button)findViewById(R.id.btn_uuids);
        this.screenDpButton = (Button)findViewById(R.id.btn_screendp);

        this.autoLogoutDialogButton = (Button)this.findViewById(R.id.btn_auto_logout_dialog);
        this.certQrButton = (Button)this.findViewById(R.id.btn_cert_qr);

        this.liveChatButton = (Button)this.findViewById(R.id.btn_livechat);

        this.checkEnableBioButton = (Button)this.findViewById(R.id.btn_check_enable_bio);
        this.pushUuidButton = (Button)this.findViewById(R.id.btn_push_uuid);

        this.remoteWebpageButton = (Button)this.findViewById(R.id.btn_remote_webpage);

        this.checkAppIronButton = (Button)this.findViewById(R.id.btn_check_appiron);

        this.networkTestButton = (Button)this.findViewById(R.id.btn_network_test);

        this.uuidsTextView = (TextView)findViewById(R.id.tv_uuids);

        // Every button bound above is registered here. A button that is found but not registered
        // would never reach onClick.
        this.closeButton.setOnClickListener(this);
        this.publTestButton.setOnClickListener(this);
        this.createFolderFileButton.setOnClickListener(this);

        this.indicatorTestButton.setOnClickListener(this);
        this.localHtmlTestButton.setOnClickListener(this);
        this.pluginsHtmlTestButton.setOnClickListener(this);
        this.htmlTest1Button.setOnClickListener(this);
        this.htmlTest2Button.setOnClickListener(this);

        this.notiStartButton.setOnClickListener(this);
        this.notiStopButton.setOnClickListener(this);

        this.ocrCameraButton.setOnClickListener(this);
        this.ocrResultButton.setOnClickListener(this);

        this.alertButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.confirm2Button.setOnClickListener(this);
        this.logoutAlertButton.setOnClickListener(this);

        this.test1Button.setOnClickListener(this);
        this.test2Button.setOnClickListener(this);

        this.uuidsButton.setOnClickListener(this);
        this.screenDpButton.setOnClickListener(this);

        this.autoLogoutDialogButton.setOnClickListener(this);

        this.certQrButton.setOnClickListener(this);

        this.liveChatButton.setOnClickListener(this);

        this.checkEnableBioButton.setOnClickListener(this);
        this.pushUuidButton.setOnClickListener(this);

        this.remoteWebpageButton.setOnClickListener(this);

        this.checkAppIronButton.setOnClickListener(this);

        this.networkTestButton.setOnClickListener(this);

        // The root layout gets a touch listener that logs through an EventLogger bound to this
        // activity. Consuming is turned off so the listener is not meant to take touches away from
        // the buttons.
        MultiTouchListener objListener = new MultiTouchListener();
        objListener.setLogging(true);
        objListener.setConsumeTouch(false);
        objListener.setCallback(new EventLogger(this));
        findViewById(R.id.linear_root).setOnTouchListener(objListener);

        // The substring calls need at least 12 characters with no separators. A shorter string
        // throws StringIndexOutOfBoundsException and a null one throws NullPointerException,
        // either of which aborts onCreate.
        String mAddr = KtbUtils.getWifiMacAddr(this);
        // Splits the address into six two-character pairs for the format string, e.g.
        // "A1B2C3D4E5F6" gives "A1", "B2", "C3", "D4", "E5", "F6".
        mAddr = String.format(AAIDListContext.decodeXor(""), mAddr.substring(0, 2), mAddr.substring(2, 4), mAddr.substring(4, 6), mAddr.substring(6, 8), mAddr.substring(8, 10), mAddr.substring(10, 12));
        this.macTextView.setText(mAddr);

        String IpAddr = KtbUtils.getEthIpAddress(this);
        this.ipTextView.setText(AAIDListContext.decodeXor("") + IpAddr);

        String strTime = "";
        // Lists every recorded Notifier callback with its text and the seconds elapsed since the
        // first entry.
        int notiCnt = Notifier.getInstance().callbacks.size();
        if(notiCnt > 0) {
            // 첫 항목 기준 경과 시간(초)
            long lastTime = Notifier.getInstance().callbacks.get(0).timestamp;
            // Example: timestamps 1000 ms and 3500 ms give elapsed values 0.0 and 2.5, since the
            // float division by 1000 keeps fractions.
            for(int i = 0; i < Notifier.getInstance().callbacks.size(); i++) {
                TimestampedString callback = Notifier.getInstance().callbacks.get(i);
                strTime = strTime + String.format(AAIDListContext.decodeXor(""), callback.text, ((float)(callback.timestamp - lastTime))/1000);
                // Adds the separator between entries but not after the last one.
                if(i != (Notifier.getInstance().callbacks.size() - 1)) {
                    strTime = strTime + AAIDListContext.decodeXor("");
                }
            }
        }

        // No recorded callbacks leaves the string empty, so the label is removed from the layout
        // instead of showing blank space.
        if(strTime.length() >0) {
            this.timeTextView.setText(strTime);
        } else {
            this.timeTextView.setVisibility(View.GONE);
        }

        // 화면 항상 켜진 상태
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 타이머 해제
        if(this.timer != null) {
            // Cancelling stops any pending tasks when the activity goes away. Clearing the field
            // makes the null check hold if onDestroy runs again.
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void postUiUpdate() {
        // Posts the NetworkColorRunnable to the main thread, so this method may be called from a
        // background thread.
        runOnUiThread(new NetworkColorRunnable(this));
    }

    // 클릭 이벤트 핸들러
    @Override
    public void onClick(View v) {
        // Compares by identity against each field in turn. The first match wins, and a view
        // matching no field does nothing.
        if (v == this.closeButton) {
            finish();
        } else if (v == this.createFolderFileButton) {
            try{
                String filePath = AAIDListContext.decodeXor("");
                // The path is resolved under the external storage root. mkdirs also creates any
                // missing parent directories.
                File dirTest3 = new File(Environment.getExternalStorageDirectory(), filePath);
                // 디렉터리가 없으면 디렉터리를 만들고 파일 만들기 수행
                if( !dirTest3.exists()) {
                    dirTest3.mkdirs();
                }

                // Success is judged by exists() again, not by mkdirs' return value, so a directory
                // that was already there also reports success.
                if(dirTest3.exists()) Toast.makeText(this, AAIDListContext.decodeXor(""), Toast.LENGTH_SHORT).show();
                else Toast.makeText(this, AAIDListContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            } catch(Exception e) {
                // Any exception, such as a storage permission refusal, is shown as a toast instead
                // of crashing the screen.
                Toast.makeText(this, toastPrefix + AAIDListContext.decodeXor("")+ e.toString(), Toast.LENGTH_SHORT).show();
            }


        } else if (v == this.indicatorTestButton ) {

            // The guard keeps a second press from stacking another overlay and another timer.
            if(this.indicator == null) {
                this.indicator = new LoadingOverlay(this);
                this.indicator.show();
                this.indicatorTestButton.setText(AAIDListContext.decodeXor(""));

                // 타이머 생성
                new AppTestCountDownTimer(this, 5 * 1000, 1000).start();
            }
        } else if (v == this.localHtmlTestButton) { // 로컬 HTML 테스트 버튼
            // The local and plugin branches both open CordovaTestActivity with two extras. This
            // screen is then finished, so Back does not return here.
            Intent intent = new Intent(this, CordovaTestActivity.class);
            intent.putExtra(AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""));
            intent.putExtra(AAIDListContext.decodeXor(""), true);
            startActivity(intent);
            finish();

        } else if (v == this.pluginsHtmlTestButton) { // 플러그인 테스트 버튼
            Intent intent = new Intent(this, CordovaTestActivity.class);
            intent.putExtra(AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""));
            intent.putExtra(AAIDListContext.decodeXor(""), true);
            startActivity(intent);
            finish();
        } else if (v == this.htmlTest1Button) { // 원격 HTML 테스트1 버튼
            ((EBZSMMainActivity)DeviceCheckManager.appContext).getCordovaWebView()
                    .loadUrl(AAIDListContext.decodeXor(""));
            finish();
        } else if (v == this.htmlTest2Button) { // 원격 HTML 테스트2 버튼
            ((EBZSMMainActivity)DeviceCheckManager.appContext).getCordovaWebView()
                    .loadUrl(AAIDListContext.decodeXor(""));
            finish();
        } else if (v == this.notiStartButton) {
            // Start and stop both call startService on the same service. Only the action string
            // differs, and the service picks its behaviour from that action.
            Intent mIntent = new Intent(this, SimpleInfoNotificationService.class);
            mIntent.setAction(AAIDListContext.decodeXor(""));
            startService(mIntent);
        } else if (v == this.notiStopButton) {
            Intent mIntent = new Intent(this, SimpleInfoNotificationService.class);
            mIntent.setAction(AAIDListContext.decodeXor(""));
            startService(mIntent);
        } else if (v == this.publTestButton) {
            // 동작 없음
        } else if (v == this.ocrCameraButton) {
            // OCR 테스트
            if(Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT ==27){
                Intent mIntent2 = new Intent(this, EBZSMCallNoneNcnActivityFor8.class);
                this.startActivityForResult(mIntent2, 133);
            } else {
                Intent mIntent2 = new Intent(this, EBZSMCallNoneNcnActivity.class);
                this.startActivityForResult(mIntent2, 133);
            }

        } else if (v == this.ocrResultButton) {

            // OCR 테스트
            Intent mIntent = new Intent(this, EBZSMOcrResultActivity.class);
            this.startActivity(mIntent);
        } else if (v == this.alertButton) {
            // The confirm branches below hand this activity to their listener objects, which
            // receive the user's choice.
            WebViewHelper.showMessage(this, AAIDListContext.decodeXor(""));
        } else if (v == this.confirmButton) {
            WebViewHelper.createDialog(this, AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""), true, new AppTestDialogListener(this));

        } else if (v == this.confirm2Button) {
            WebViewHelper.createDialogWithExtra(this, AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""), true, new AppTestClickListener(this));
        } else if (v == this.logoutAlertButton) {
            WebViewHelper.showTwoButtonDialog(this, new AppTestDismissListener(this));
        } else if (v == this.test1Button) {
            try
            {
                // The URL's prefix selects which intent action is used to open it. A URL matching
                // no prefix starts nothing.
                String strUrl = AAIDListContext.decodeXor("");
                if(strUrl.startsWith(AAIDListContext.decodeXor(""))) {
                    startActivity(new Intent(AAIDListContext.decodeXor(""), Uri.parse(strUrl)));
                } else if(strUrl.startsWith(AAIDListContext.decodeXor("")) || strUrl.startsWith(AAIDListContext.decodeXor(""))  ) {
                    startActivity(new Intent(AAIDListContext.decodeXor(""), Uri.parse(strUrl)));
                }
            } catch (Exception e) {
                // A missing handler for the intent (ActivityNotFoundException) lands here and is
                // only printed, so the press has no visible effect.
                e.printStackTrace();
            }
        } else if (v == this.test2Button) {
            WebViewHelper.showMessage(this, AAIDListContext.decodeXor("") + OnePassManager.GetAppID(this));

        } else if (v == this.uuidsButton) {
            // Gathers four device identifiers from three sources (two KtbUtils methods,
            // Settings.Secure, and PhoneState.generateUUID) so they can be compared side by side
            // in one text view.
            String uuid1 = KtbUtils.getUUID1(this);
            String uuid2 = KtbUtils.getUUID2(this);
            String androidId = Settings.Secure.getString(getContentResolver(), AAIDListContext.decodeXor(""));
            String uuid3 = PhoneState.generateUUID(getApplicationContext());

            String strUUID = String.format(AAIDListContext.decodeXor(""), uuid1, uuid2, androidId, uuid3);
            this.uuidsTextView.setText(strUUID);

        } else if (v == this.autoLogoutDialogButton) {
            // SessionRenewDialog 테스트
            new SessionRenewDialog(this, 60000).show();

        } else if (v == this.certQrButton) {
            Intent intent = new Intent(this, QRCodeScanActivity.class);
            intent.putExtra(AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""));
            // Request code 1002 routes the scan result to the first branch of onActivityResult.
            startActivityForResult(intent, 1002);

        } else if (v == this.liveChatButton) {
            Intent intent = new Intent(this, EBZRNNoneVideoCallActivity.class);
            // No branch in onActivityResult checks 1001, so whatever this screen returns is not
            // shown.
            this.startActivityForResult(intent, 1001);
        } else if (v == this.screenDpButton) {
            // The dp sizes come from the Configuration, while the pixel sizes come from
            // DisplayMetrics and are also converted to dp with Logger2.pxToDp, so the two dp
            // figures can be compared. The (int) casts drop fractions, e.g. 411.4 becomes 411.
            int wDp = getResources().getConfiguration().screenWidthDp;
            int hDp = getResources().getConfiguration().screenHeightDp;
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            int wPx = metrics.widthPixels;
            int hPx = metrics.heightPixels;
            WebViewHelper.showMessage(this, String.format(AAIDListContext.decodeXor(""), wDp, hDp, wPx, (int) Logger2.pxToDp(wPx), hPx, (int) Logger2.pxToDp(hPx)));
        } else if (v == this.checkEnableBioButton) {

            FingerprintManagerCompat cmp = FingerprintManagerCompat.from(this);
            // Hardware presence is tested before enrolment, so a device without a sensor shows the
            // first message even though it also has no enrolled fingerprints.
            boolean hasFp = cmp.isHardwareDetected();
            boolean hasNfp = cmp.hasEnrolledFingerprints();

            if(!hasFp || !hasNfp) {
                if(!hasFp) WebViewHelper.showMessage(this, AAIDListContext.decodeXor(""));
                else if(!hasNfp) WebViewHelper.showMessage(this, AAIDListContext.decodeXor(""));
            } else {
                // Reached only when a sensor exists and at least one fingerprint is enrolled.
                WebViewHelper.showMessage(this, AAIDListContext.decodeXor(""));
            }
        } else if (v == this.pushUuidButton) {
            WebViewHelper.showMessage(this, PhoneState.generateUUID(getApplicationContext()));
        } else if (v == this.remoteWebpageButton) {
            Intent intent = new Intent(this, EBZSMRemoteWebviewActivity.class);
            intent.putExtra(AAIDListContext.decodeXor(""), getString(R.string.app_name));
            intent.putExtra(AAIDListContext.decodeXor(""), AAIDListContext.decodeXor(""));
            startActivity(intent);
            overridePendingTransition (R.anim.activity_push_up_in, R.anim.activity_push_up_out);
        } else if (v == this.checkAppIronButton) {
            final AppIron appIron = AppIron.getInstance(this);
            AppIronResult appIronResult = null;
            try {
                // The second argument is 30 * 1000 = 30000.
                appIronResult = appIron.authenticateApp(AAIDListContext.decodeXor(""), 30 * 1000);
            } catch (AppIronException e) {
                // The checked AppIronException is rethrown unchecked, so a failed check ends the
                // click handler with a RuntimeException instead of a message.
                RuntimeException r = new RuntimeException(e);
                throw r;
            }
            // String.valueOf prints "null" rather than throwing if no result object was returned.
            WebViewHelper.showMessage(this, String.valueOf(appIronResult));
        } else if (v == this.networkTestButton) {
            // This activity is passed in both arguments. Because it implements VolleyCallback2,
            // the outcome arrives in onVolleyResponse or onVolleyError below.
            ErrorDispatcher dispatcher = new ErrorDispatcher(this, this);
            String params = AAIDListContext.decodeXor("");
            dispatcher.sendRequest(AAIDListContext.decodeXor(""), false, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 1002 and 133 are handled. Any other request code, including 1001, falls
        // through silently.
        if (requestCode == 1002) {
            // 스캔 취소 시 결과 인텐트가 없음
            if (data != null) {
                // getStringExtra returns null when the extra is absent, and that null is passed on
                // to showMessage as is.
                WebViewHelper.showMessage(this, data.getStringExtra(AAIDListContext.decodeXor("")));
            }
        } else if (requestCode == 133) {
            // The same fixed message is shown whatever resultCode is and whether or not data is
            // null.
            WebViewHelper.showMessage(this, AAIDListContext.decodeXor(""));
        }
    }

    // Volley 전송 성공
    @Override
    public void onVolleyResponse(String tag, Object response) {
        // Calling toString on a null response would throw here.
        WebViewHelper.showMessage(this, AAIDListContext.decodeXor("") + response.toString());
    }

    // Volley 전송 실패
    @Override
    public void onVolleyError(String tag, VolleyError error) {
        // Shows the VolleyError's toString text, which names the error class and its message.
        WebViewHelper.showMessage(this, AAIDListContext.decodeXor("") + error.toString());
    }
}
