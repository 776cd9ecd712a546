/*
 * Acts as a Cordova plugin that turns JavaScript actions into certificate work: listing, signing
 * and login, password change, deletion, import, export, issue and update, plus device, bio/PIN,
 * blockchain and cloud certificate flows. execute stores the action and callback in fields and
 * runs most of the work on the Cordova thread pool or on a new Thread. Every reply goes through
 * callbackCordovaResult to mCallbackContext, which each new execute call replaces. Keypad and
 * intent results come back through onActivityResult and device results through a Handler, while
 * blockchain flows begin with a session-key request whose response picks the next step.
 */
package kr.co.evbeno.dgbb.comm.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificateLoader;
import com.dalleria.crypto.KSCmp;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWChannelEncrypt;
import com.dalleria.ksw.RSKSWCmp;
import com.daldator.stock.DaldatorLibrary;

import java.io.IOException;
import java.util.ArrayList;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.melnezo.app.CertCloudDialog;
import kr.co.melnezo.app.CertUtil;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.CertificateManager2;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.ReportData;
import kr.co.melnezo.app.SharedAppState;
import kr.co.melnezo.app.StateHolder;
import kr.co.melnezo.app.StringCodec;
import kr.co.melnezo.app.TextCodec;
import kr.co.melnezo.app.WebViewHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import java.util.Hashtable;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.PayloadInfo;
import kr.co.melnezo.app.UiUtils;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.SessionRecord;
import android.content.Intent;
import android.os.Bundle;
import com.selvetra.ks.KSBase64;
import com.selvetra.ks.KSCertificateManager;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSSign;
import com.selvetra.ks.KSUtil;
import com.quarira.transkey.TransKeyCipher;
import java.io.UnsupportedEncodingException;
import kr.co.evbeno.dgbb.comm.qrcode.QRCodeScanActivity;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.EncryptedPayload;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.SasStringDecoder;
import android.net.Uri;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;
import kr.co.melnezo.app.TextViewWorker;
import kr.co.melnezo.app.StringTableB;
import kr.co.melnezo.app.StringTableA;
import kr.co.melnezo.app.Notifier;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.util.Log;
import com.dalleria.ksw.RSKSWUtils;
import kr.co.melnezo.app.DialogHelper;
import kr.co.melnezo.app.PackageSignatureChecker;
import kr.co.melnezo.app.StringDecodeException;
import kr.co.melnezo.app.Callback2;
import java.net.URLDecoder;
import kr.co.melnezo.app.CameraPluginHelper;
import android.widget.Toast;
import kr.co.melnezo.app.StringDecoder2;
import kr.co.melnezo.app.TextLookup;
import kr.or.ixrirel.bankey.messenger.AppToAppDefine;
import kr.or.ixrirel.bankey.messenger.AppToAppManager;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.melnezo.app.XorTextUtil;
import kr.co.melnezo.app.ViewHelper;
import kr.co.melnezo.app.XorStrings;
import kr.co.melnezo.app.ErrorDispatcher;
import androidx.core.util.Pair;
import com.android.volley.VolleyError;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.VolleyCallback2;
import kr.co.melnezo.app.PayloadBuilder;
import org.apache.cordova.contacts.ContactInfoDTO;
import android.util.Base64;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.PluginCallRecord;
import kr.co.evbeno.dgbb.onepass.DGBOnePassManager;
import com.google.gson.Gson;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.UserInfo;
import com.zenbevex.cloudcertapi.service.RegisterStatusListener;
import com.zenbevex.cloudcertapi.service.Status;
import java.util.HashMap;
import kr.co.melnezo.app.ResultHandlerFactory;
import org.apache.cordova.PluginResult;
import com.selvetra.qrrelay.QRRelay;
import com.selvetra.qrrelay.QRRelayException;
import kr.co.solledor.sasapi.SASManager;
import kr.co.solledor.sasapi.SASRunCompletedListener;
import kr.co.solledor.sasapi.SASRunStatusChangedListener;
import kr.co.solledor.sasapi.common.SASException;
import kr.co.evbeno.dgbb.comm.manager.sasFIDO;
import kr.co.melnezo.app.KScriptValue;
import kr.co.melnezo.app.MessageDecoder;
import kr.co.melnezo.app.SasController;
import com.dalleria.ksw.RSKSWDefine;
import com.dalleria.ksw.RSKSWLog;
import kr.co.melnezo.app.StringPair2;

/**
 * Cordova creates this plugin and calls execute, onActivityResult and onRequestPermissionResult on
 * it. Per-request data lives in instance fields rather than being passed along, so each field
 * holds whatever the most recent action stored. A second action started before the first one
 * replies overwrites mAction, mCallbackContext, mSignData and the selected serial, which the first
 * action's background work still reads when it finishes.
 */
public class CDVDGBCertificate extends CordovaPlugin {
	/**
	 * Holds the five-failure limit. showCertLoginFailPopup compares the call count against the
	 * literal 5 and does not read this constant, so changing the limit means changing both places.
	 */
	private static final int DGB_CERT_LOGIN_FAIL_MAX = 5;

	/**
	 * Activity request codes. requestQR, rcvKftcCert, sendKftcCert and getCertSBankProc pass these
	 * same numbers as literals, and onActivityResult tests the literals 2000, 2001 and 2002.
	 * Editing a value here alone therefore changes none of those call sites.
	 */
	private static final int REQUEST_GET        = 2001;
	private static final int REQUEST_PUSH       = 2002;
	private static final int REQUEST_QR         = 2000;
	private static final int REQUEST_SBANK_CODE = 2010;
	
	/**
	 * Serves as the camera permission request code in requestQR and onRequestPermissionResult.
	 * onActivityResult also treats an activity result with code 10000 as the secure keypad's
	 * answer, so one number carries both meanings and must stay the same in all three places.
	 */
	public static final int PERMISSION_CAMERA_REQUEST_QR_CERT = 10000;

	/**
	 * mAction is replaced on every execute call and is read later by setData, onActivityResult and
	 * the reply log line, so it names the latest action, not necessarily the one whose background
	 * work is replying. mCharType is the charset name passed to getBytes when signing; setData,
	 * quickCertLogin and several execute branches overwrite it.
	 */
	private String mAction, mCharType;
	/**
	 * Set to true when a keypad-based action starts and reset to false whenever onActivityResult
	 * runs, whatever the request code.
	 */
	private boolean mShowKeypad = false;
	/**
	 * A new overlay is built on every execute call. Many paths post hide() to the main thread, but
	 * only callCertCloudService calls show(), so most hide() calls act on an overlay that this
	 * class did not show.
	 */
	private LoadingOverlay mIndicator;
		
	/**
	 * Action names, each decoded once when the class loads. execute compares mAction against
	 * strings it decodes inline and does not read these constants, so changing a value here does
	 * not change which branch handles an action.
	 */
	private static final String ACTION_CALL_CERT_LIST     = StringCodec.decode("");              // 인증서 목록조회 액션
    public  static final String ACTION_SIGN               = TextCodec.decode("");                // 서명 액션
    
    public static final String ACTION_CERT_LOGIN          = TextCodec.decode("");           // 로그인 액션
    public static final String ACTION_CENTER_SIGN         = StringCodec.decode("");             	   // 서명 액션
    private static final String ACTION_IMPORT_CERT_STEP1  = TextCodec.decode("");      // 인증서 가져오기 step1 액션
    private static final String ACTION_IMPORT_CERT_STEP2  = StringCodec.decode("");              // 인증서 가져오기 step2 액션
    private static final String ACTION_IMPORT_CERT_QR     = TextCodec.decode("");           // 인증서 가져오기 qr액션
    private static final String ACTION_EXPORT_CERT        = StringCodec.decode("");                // 인증서 내보내기 액션
    private static final String ACTION_ISSUE_CERT         = TextCodec.decode("");              // 인증서 발급 액션
    private static final String ACTION_UPDATE_CERT        = StringCodec.decode("");              // 인증서 갱신 액션
    private static final String ACTION_DELETE_CERT        = TextCodec.decode("");              // 인증서 삭제 액션
    private static final String ACTION_SELECT_QUICK       = StringCodec.decode("");              // 빠른인증서 선택 액션
    private static final String ACTION_DISELECT_QUICK     = TextCodec.decode("");            // 빠른인증서 선택해제 액션
    private static final String ACTION_SEND_KFTC_CERT     = StringCodec.decode("");            // 금결원 인증서 보내기 액션
    private static final String ACTION_SELECT_KFTC_CERT   = TextCodec.decode("");            // 금결원 인증서 선택 액션
    private static final String ACTION_RECEIVE_KFTC_CERT  = StringCodec.decode("");         // 금결원 인증서 받기 액션
    private static final String ACTION_RECEIVE_SMART_CERT = TextCodec.decode("");          // 스마트인증서 받기 액션
    private static final String ACTION_DALDATOR_LIST        = StringCodec.decode("");                 // 유비키 인증서 리스트 액션
    private static final String ACTION_DALDATOR_SEND        = TextCodec.decode("");            // 유비키 인증서 내보내기 액션
    private static final String ACTION_GET_NPKI_LIST      = StringCodec.decode("");          // 공동인증서 리스트 가져오기 액션
    private static final String ACTION_GET_SMART_LIST     = TextCodec.decode("");        // 스마트인증서 리스트 가져오기 액션
    private static final String ACTION_CERT_SEND_TO_NPKI  = StringCodec.decode("");   // 공동인증서로 내보내기 액션
    private static final String ACTION_CERT_RECEIVE_TO_INAPP  = TextCodec.decode("");   // 앱 안으로 인증서 받기 액션
    private static final String SBANK_ACTION_EXPORT_CERT = StringCodec.decode("");             // 인증서 내보내기 (SBANK)
    public static final String ACTION_CERT_SELECT_SCRAPING = TextCodec.decode("");      // 인증서 스크래핑 선택 액션
    private static final String ACTION_ISSUE_QUICK_CERT   = StringCodec.decode("");       // 간편인증서 발급 액션
    private static final String ACTION_QUICK_SIGN         = TextCodec.decode("");             // 간편인증서 서명 액션
    private static final String ACTION_QUICK_CALL_CERT_LIST = StringCodec.decode("");       // 간편인증서 목록 액션
    private static final String ACTION_QUICK_DELETE_CERT  = TextCodec.decode("");         // 간편 인증서 삭제 액션
    private static final String ACTION_QUICK_CHANGE_CERT_PW = StringCodec.decode("");      // 간편 인증서 비밀번호 변경 액션
    private static final String ACTION_QUICK_CERT_LOGIN     = TextCodec.decode("");    // 간편 인증서 로그인 액션

    // 공동인증서 OID Policy
    public static final String POLICY_OID_FINGERPRINT = StringCodec.decode("");    // 지문

    // logcat TAG
    private static final String TAG = CDVDGBCertificate.class.getSimpleName();

    /**
     * Application context taken in execute. It is used for string resources, certificate file
     * paths and the certificate manager singletons, none of which need the activity itself.
     */
    Context         mContext;
    /**
     * The Cordova activity, refreshed on each execute call. selectKftcCert finishes it, and
     * startZenbevexApplication shows dialogs on it and starts activities from it.
     */
    private Activity        mActivity;
    /**
     * Replaced at the start of every execute call. The one-argument callbackCordovaResult and the
     * error() calls read this field at the moment they run, so background threads reply to
     * whichever request is current then, not necessarily the one that started them.
     */
    CallbackContext mCallbackContext;

    // 플러그인 singleton
    private static CDVDGBCertificate instance = CDVDGBCertificate.getInstance();

    /**
     * Shared by CmpRunnable and UpdateRunnable. Their confirmation dialogs read mKsCmp.cert and
     * mKsCmp.key after the issue or update returns, so these must still hold that run's output
     * when the user presses the positive button.
     */
    private KSCmp                mKsCmp      = new KSCmp();
    /**
     * Created in CmpQuickIssueRunnable only when the CA name matches; otherwise it keeps whatever
     * RSKSWCmp an earlier run stored.
     */
    private RSKSWCmp             mRskwCmp = null;
    /**
     * Refreshed from RSKSWCertManager.getInstance by the quick issue and quick delete paths before
     * they configure password and loading modes.
     */
    private RSKSWCertManager     mRskswCertManager = null;
    private RSKSWChannelEncrypt  mRskswChannelEncrypt = null;

    // 선택된 인증서의 일련번호
    private String mSeletedCertSerial;

    // 인증서 로그인 구분 변수
    private String mCertLoginContext;
    
    /**
     * Created by the import step-1 branch, getCertSBankProc and the device key-receive handler.
     * The import step-2 branch and the QR import in onActivityResult reuse whatever object is
     * stored here, so they depend on one of those paths having run earlier in this plugin
     * instance.
     */
    private KSICRProtocol mKsicrProtocol;
    /**
     * mCertManager is the CertificateManager singleton used for lookups by serial; mComCert is a
     * new CertificateManager2 bound to the activity, rebuilt on each execute and used for listing
     * and the keypad.
     */
    private CertificateManager mCertManager;
    private CertificateManager2 mComCert;
    
    //블록체인 Param
    private String mBlockChainHslfCtfYn = null;
    /**
     * Blockchain request fields. The blockchain execute branch and blockChainCreateSessionKey fill
     * them, and the blockChin methods pass them in a fixed order to AppToAppRequest.setReqParam.
     */
    private String mBlockChainBizTypeCd = null;          //업무구분코드
    private String mBlockChainBankCd = null;             //은행코드
    private String mBlockChainBankNm = null;             //은행이름
    private String mBlockChainUserId = null;             //UserID
    private String mBlockChainRnno = null;               //주민번호
    private String mBlockChainBrith = null;              //생년월일
    private String mBlockChainMpno = null;               //전화번호
    private String mBlockChainSignTyCd = null;           //서명대상
    private String mBlockChainPrChkYn = null;
    private String mBlockChainTrnCd = null;              //거래코드
    private String mBlockChainOriDoc = null;             //원문목록
    private String mBlockChainMultiSignYn = null;        //멀티서명여부
    private String mBlockChainVidRandKey = null;
    /**
     * Holds the raw session-key server response at first. Each blockChin flow parses it as JSON
     * and replaces it with one field from it, so a second flow run without a new session-key
     * request parses the already-extracted value.
     */
    private String mBlockChainCertSessionKey = null;     //인증서 세션키
    /**
     * Sixteen random bytes regenerated before each session-key or check request and sent Base64
     * encoded with NO_WRAP. setReqParam and setDecResParam use the same bytes, so the key must
     * stay unchanged between building a request and decoding its response.
     */
    private byte[] mBlockChainCertKey = null;
    private String mBlockChainSignCtfMes = null;
    private String mBlockChainChckData = null;
    private String mBlockChainPrvAgYn = null;
    private String mBlockChainCertYn = null;

    //Cloud Sign
    private String mMultiYn;
    /**
     * Text to sign, copied from request params. quickCertSign splits it into several parts when
     * the multi-sign flag type matches; the keypad path and quick login sign it whole.
     */
    private String mSignData;
    /**
     * Dialog that shows the registration code in certCloud_Connect; every status the register
     * listener reports dismisses it when it exists.
     */
    private CertCloudDialog certCloudDialog;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructed this plugin. getDaldaTorList installs it on DaldatorLibrary.acnn; message 3701
     * carries the connection state and certificate list, 3707 a step whose success triggers
     * appVerifyReq, and 3703 a certificate with its private key.
     */
    private Handler mDaldaTorHandler = new Handler() {

        // Shared failure exit for malformed 3703 payloads: hides the overlay on the main thread,
        // replies with the failure entry, then disconnects the device.
        private void sendDaldatorFailure(JSONObject jResult) throws IOException, JSONException {
            new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        mIndicator.hide();
                    }
                }
            );
            jResult.put(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));
            callbackCordovaResult(jResult);
            DaldatorLibrary.acnn.daldatorDisconnect();
        }

        @Override
        public void handleMessage(Message msg) {

            // One result object per message; each case fills it and replies at most once.
            JSONObject      jResult     = new JSONObject();
            logcat(ResultDataContext.decodeXor("") + jResult + CertUtil.xorDecode("") + msg.what);
            try{

                switch (msg.what) {
                    case 3701: {
                        // arg1 1 means connected and starts list parsing; arg1 0 clears
                        // SharedAppState.isReady and replies with a failure; any other arg1 value
                        // produces no reply.
                        if (msg.arg1 == 1) { // Daldator Connected
                            SharedAppState.isReady = true;
                            final byte[] certList    = DaldatorLibrary.acnn.getCertList();
                            if (certList != null) {
                                // When the list bytes, read as a platform-default string, equal
                                // the decoded marker, handling stops here with no reply and the
                                // overlay left visible.
                                if ( (new String(certList)).equals(CertUtil.xorDecode("")) ) {
                                    return;
                                }
                                // The first four bytes are an entry count assembled big-endian.
                                // Each shifted byte is masked because Java bytes are signed: for
                                // bytes 00 00 01 2C the four steps contribute 0, 0, 256 and 44,
                                // giving 300, and a 0xFF byte contributes 255 after masking
                                // instead of -1.
                                int length_big_endian = 0;
                                // 0번지에 있는 길이값은 big endian으로 받는다.
                                if (hasRange(certList, 0, 4)) {
                                    length_big_endian =  length_big_endian | ( (certList[0] << 24) & 0xff000000 );
                                    length_big_endian =  length_big_endian | ( (certList[1] << 16) & 0x00ff0000 );
                                    length_big_endian =  length_big_endian | ( (certList[2] << 8)  & 0x0000ff00 );
                                    length_big_endian =  length_big_endian | (  certList[3]        & 0x000000ff );
                                }

                                // sequenece counts parsed entries and ofset starts just after the
                                // count field. SharedAppState.itemList is static and shared, so it
                                // is cleared and rebuilt from this message alone.
                                int sequenece   = 0;
                                int ofset       = 4;
                                if (SharedAppState.itemList == null) {
                                    SharedAppState.itemList = new ArrayList<StateHolder>();
                                } else {
                                    SharedAppState.itemList.clear();
                                }

                                // Reads entries laid out as [4-byte big-endian size][certificate
                                // bytes]. For a count of 2 with sizes 300 and 280, the first
                                // certificate spans bytes 8 to 307, ofset becomes 308, the second
                                // size is read there, and the loop stops once sequenece reaches 2.
                                // Running out of bytes or any exception also ends the loop,
                                // keeping the entries already read.
                                while (true) {
                                    try {
                                        if (sequenece < length_big_endian) {
                                            int certSize = 0;

                                            if (!hasRange(certList, ofset, 4)) {
                                                break;
                                            }

                                            // 개별 인증서 크기는 big endian으로 받는다.
                                            certSize =  certSize | ( (certList[ofset++] << 24) & 0xff000000 );
                                            certSize =  certSize | ( (certList[ofset++] << 16) & 0x00ff0000 );
                                            certSize =  certSize | ( (certList[ofset++] << 8)  & 0x0000ff00 );
                                            certSize =  certSize | ( (certList[ofset++])         & 0x000000ff );

                                            // A size with its top bit set becomes negative and
                                            // fails hasRange, as does one larger than the bytes
                                            // left, so a truncated list stops without reading past
                                            // the array.
                                            if (!hasRange(certList, ofset, certSize)) {
                                                break;
                                            }

                                            byte[] certData    = new byte[certSize];
                                            System.arraycopy(certList, ofset, certData, 0, certSize);

                                            StateHolder item = new StateHolder();
                                            // parseCertInfo fills the item's fields that the JSON
                                            // building below reads.
                                            CertUtil.parseCertInfo(item, certData);

                                            ofset = ofset + certSize;
                                            sequenece++;
                                            SharedAppState.itemList.add(item);
                                        } else {
                                            break;
                                        }
                                    } catch (Exception e) {
                                    	Logger2.log(ResultDataContext.decodeXor(""), e.toString());
                                        break;
                                    }
                                }

                                // JSON keys are decoded once before the loop and reused for every
                                // entry.
                                final String emptyValueKey        = CertUtil.xorDecode("");
                                final String baseUrlKey           = ResultDataContext.decodeXor("");
                                final String pageTitleKey         = CertUtil.xorDecode("");
                                final String cookieKey            = ResultDataContext.decodeXor("");
                                final String indexKey             = CertUtil.xorDecode("");
                                final String messageKey           = ResultDataContext.decodeXor("");
                                final String zeroFlagKey          = CertUtil.xorDecode("");
                                JSONArray array = new JSONArray();
                                
                                // tmpNum gives each entry a running position as a string, so the
                                // first item processed gets "0" and the next "1".
                                int tmpNum=0;
                                for (StateHolder item : SharedAppState.itemList) {
                                    try {
                                        JSONObject obj = new JSONObject();
                                        obj.put(emptyValueKey         ,"");
                                        obj.put(baseUrlKey            ,item.baseUrl);
                                        obj.put(pageTitleKey          ,item.pageTitle);
                                        obj.put(cookieKey		      ,item.cookie);
                                        obj.put(indexKey		      ,String.valueOf(tmpNum++));
                                        
                                        // Subject text longer than 10 characters has the decoded
                                        // pattern replaced and is then cut to its first 10
                                        // characters; text of 10 or fewer characters is sent
                                        // unchanged.
                                        String dn = item.message;
                                        int dn_len = dn.length();
                                        if ( dn_len > 10 ) {
                                            dn = dn.replaceAll(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));
                                            dn = dn.substring(0, 10);
                                        }
                                        
                                        obj.put(messageKey,dn);
                                        obj.put(zeroFlagKey      ,String.valueOf(0));
                                        array.put(obj);
                                    } catch (Exception e) {
                                        Logger2.log(ResultDataContext.decodeXor(""), e.toString());
                                    }
                                }

                                jResult.put(CertUtil.xorDecode(""), ResultDataContext.decodeXor(""));
                                jResult.put(CertUtil.xorDecode(""), array);

                                // With no entries the device is disconnected, but the reply below
                                // is still sent with the empty array.
                                if ( array.length() <= 0 ) {
                                    DaldatorLibrary.acnn.daldatorDisconnect();
                                }

                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndicator.hide();
                                        }
                                    }
                                );

                                // 확인 버튼을 누르면 결과 전달
                                if ( DeviceCheckManager.isInitialized() ) {
                                    new Handler(mContext.getMainLooper()).post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                String strDetectMessage	= mContext.getString(R.string.lang_1158);
                                                String strButtonText    = ReportData.xorDecode("");
                                                WebViewHelper.showTitledMessageWithButton(cordova.getActivity(), strDetectMessage, strButtonText,
                                                       new DialogInterface.OnClickListener() {
                                                           @Override
                                                           public void onClick(DialogInterface dialog,int item) {
                                                               switch (item) {
                                                                   case DialogInterface.BUTTON_POSITIVE:
                                                                       callbackCordovaResult(jResult);
                                                                       break;
                                                               }
                                                           }
                                                       }
                                               );
                                           }
                                       }
                                    );
                                } else {
                                    callbackCordovaResult(jResult);
                                }

                            } else {
                                // A null list: disconnect, then hide the overlay and show a
                                // message on the main thread, without a Cordova reply.
                                DaldatorLibrary.acnn.daldatorDisconnect();
                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndicator.hide();
                                            WebViewHelper.showMessage(cordova.getActivity(), mContext.getString(R.string.lang_1222));
                                        }
                                    }
                                );
                            }
                        } else if (msg.arg1 == 0) {
                            // Not connected: the shared ready flag is cleared, the overlay hidden,
                            // a failure reply sent and the connection closed, in that order.
                            SharedAppState.isReady = false;
                            new Handler(Looper.getMainLooper()).post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        mIndicator.hide();
                                    }
                                }
                            );
                            jResult.put(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));
                            callbackCordovaResult(jResult);
                            DaldatorLibrary.acnn.daldatorDisconnect();
                        } // if - daldator check
                        break;
                    }
                    case 3707: {
                        // arg1 0 replies with failure and disconnects; arg1 1 calls appVerifyReq
                        // with the shared appUrl and keyBytes and leaves any reply to a later
                        // message; arg1 100 shows a message and disconnects without a reply.
                        switch (msg.arg1) {
                            case 0:{ //FAIL
                                logcat(ResultDataContext.decodeXor(""));
                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndicator.hide();
                                        }
                                    }
                                );
                                jResult.put(CertUtil.xorDecode(""), ResultDataContext.decodeXor(""));
                                callbackCordovaResult(jResult);
                                DaldatorLibrary.acnn.daldatorDisconnect();
                                break;
                            }
                            case 1:{ //SUCC
                                logcat(ResultDataContext.decodeXor(""));
                                DaldatorLibrary.acnn.appVerifyReq(SharedAppState.appUrl, SharedAppState.keyBytes);
                                break;
                            }
                            case 100:{

                                logcat(CertUtil.xorDecode("") + mContext.getString(R.string.lang_1223));
                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                      @Override
                                      public void run() {
                                          WebViewHelper.showMessage(cordova.getActivity(), mContext.getString(R.string.lang_1223));
                                      }
                                    }
                                );

                                DaldatorLibrary.acnn.daldatorDisconnect();
                                break;
                            }
                        }
                        break;
                    }
                    case 3703 :{

                        switch (msg.arg1) {
                            case 0:{ //FAIL
                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndicator.hide();
                                        }
                                    }
                                );
                                jResult.put(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));
                                callbackCordovaResult(jResult);
                                DaldatorLibrary.acnn.daldatorDisconnect();
                                break;
                            }
                            case 1:{ // certificate and private key received
                                // Payload layout is [4-byte big-endian cert length][cert][4-byte
                                // big-endian key length][key]. For a 10-byte payload with lengths
                                // 2 and 0, the cert is bytes 4 and 5, the key length sits at bytes
                                // 6 to 9 and the key is empty.
                                byte[] certandkey		= (byte[]) msg.obj;

                                // Get Certificate[length(4byte) + certificate]
                                int  certLen= 0;
                                int  ofset = 0;
                                if (!hasRange(certandkey, ofset, 4)) {
                                    sendDaldatorFailure(jResult);
                                    break;
                                }
                                certLen = certLen | ( (certandkey[ofset]   << 24) & 0xff000000 );
                                certLen = certLen | ( (certandkey[ofset+1] << 16) & 0x00ff0000 );
                                certLen = certLen | ( (certandkey[ofset+2] << 8)  & 0x0000ff00 );
                                certLen = certLen | ( (certandkey[ofset+3])       & 0x000000ff );

                                ofset += 4;

                                // Checks both the cert bytes and the following 4-byte key-length
                                // field before reading them, since the key length below is read
                                // without a separate bounds check.
                                if (!hasRange(certandkey, ofset, certLen) || !hasRange(certandkey, ofset + certLen, 4)) {
                                    sendDaldatorFailure(jResult);
                                    break;
                                }

                                byte[] certificate    = new byte[certLen];
                                System.arraycopy(certandkey, ofset, certificate, 0, certLen);

                                ofset += certLen;

                                // Get Private key[length(4byte) + PrivateKey]
                                int  keyLen    = 0;

                                keyLen = keyLen | ( (certandkey[ofset]   << 24) & 0xff000000 );
                                keyLen = keyLen | ( (certandkey[ofset+1] << 16) & 0x00ff0000 );
                                keyLen = keyLen | ( (certandkey[ofset+2] << 8)  & 0x0000ff00 );
                                keyLen = keyLen | ( (certandkey[ofset+3])       & 0x000000ff );
                                ofset += 4;

                                // The key must fit in what remains; bytes left over after the key
                                // are ignored.
                                if (!hasRange(certandkey, ofset, keyLen)) {
                                    sendDaldatorFailure(jResult);
                                    break;
                                }

                                byte []privateKey    = new byte[keyLen];
                                System.arraycopy(certandkey, ofset, privateKey, 0, keyLen);

                                StateHolder item = new StateHolder();
                                CertUtil.parseCertInfo(item, certificate);

                                // Loads a stored string and, unless it already contains the parsed
                                // errorText, appends that text plus a decoded separator and saves
                                // the result through saveString6, so the same certificate received
                                // twice is not appended twice.
                                String tmp = PreferenceStore.getInstance().loadString4(mContext);

                                if ( tmp.contains( item.errorText ) == false ) {
                                    tmp += item.errorText;
                                    tmp += ResultDataContext.decodeXor("");
                                    PreferenceStore.getInstance().saveString6(mContext, tmp);
                                }
                                // A fresh KSICRProtocol on port 10500 is made here to write the
                                // certificate and key into the directory from getAbsolutePath;
                                // saveCertAndKey's boolean does not affect the success reply that
                                // follows.
                                mKsicrProtocol    = new KSICRProtocol(CertUtil.xorDecode(""), 10500);
                                String path    = KSCertificateLoader.getAbsolutePath("", "", mContext);
                                mKsicrProtocol.saveCertAndKey(path, certificate, privateKey, mContext);

                                final JSONObject obj = new JSONObject();
                                obj.put(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));

                                // Hiding the overlay and replying happen together on the main
                                // thread.
                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndicator.hide();
                                            callbackCordovaResult(obj);
                                        }
                                    }
                                );
                                break;
                            }
                            // arg1 102 is handled like failure: hide the overlay, reply with the
                            // failure entry, disconnect.
                            case 102: {
                                new Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndicator.hide();
                                        }
                                    }
                                );

                                jResult.put(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));
                                callbackCordovaResult(jResult);
                                DaldatorLibrary.acnn.daldatorDisconnect();
                                break;
                            }
                        }
                    }
                    break;
                }
            } catch (IOException e) {
            	// Exceptions here are only logged, so the pending JavaScript callback receives no
            	// reply on these paths.
            	Logger2.log(ResultDataContext.decodeXor(""), e.toString());
            } catch (JSONException e) {
            	Logger2.log(CertUtil.xorDecode(""), e.toString());
            }
        }
    };

    public ErrorDispatcher blockChainSessionKeyVolley = null;

    /**
     * Bounds check used before every copy from device bytes. Writing length <= data.length -
     * offset avoids the int overflow that offset + length could hit. Example: for 10 bytes, offset
     * 6 with length 4 passes and length 5 fails; null data, a negative offset or a negative length
     * fails.
     */
    private static boolean hasRange(byte[] data, int offset, int length) {
        return data != null && offset >= 0 && length >= 0
                && offset <= data.length && length <= data.length - offset;
    }

	// Dispatches the plugin actions
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// Entry point for every JavaScript call. It refreshes activity, context, managers,
		// callback and overlay, reads args[0] as a JSON string, then picks a branch by comparing
		// the action with decoded names. Handled branches return true right away and reply later;
		// IOException, JSONException and KSException hide the overlay and fall through to return
		// false.
		try {
			mActivity = this.cordova.getActivity();
			mContext = mActivity.getApplicationContext();

			// If the activity is closing, the call is reported as handled and no reply is sent;
			// the same check is repeated after CertificateManager2 is built.
			if (mActivity.isFinishing()) return true;

			mComCert = new CertificateManager2(mActivity);
			mCertManager = CertificateManager.getInstance();

			if (mActivity.isFinishing()) return true;


			// From here on, replies for this call go to callbackContext, until the next execute
			// call replaces it.
			mCallbackContext = callbackContext;


			Logger2.log(TAG, LogUtil2.xorDecode("") + action);
			Logger2.log(TAG, SessionRecord.xorTransform("") + mCallbackContext.getCallbackId());
			mIndicator = new LoadingOverlay(mActivity);

			mAction = action;

			// The first argument is read as a string; a missing argument throws JSONException and
			// the method ends with return false.
			final String params = args.getString(0);

			Logger2.log(getClass().getSimpleName(),
					LogUtil2.xorDecode("") + action + SessionRecord.xorTransform("") + params);


			// Keypad signing branch: copies up to four optional fields into shared state, then
			// opens the keypad only when the certificate serial field is present; without it the
			// call returns true and no reply is sent.
			if (LogUtil2.xorDecode("").equals(mAction)) {
				mShowKeypad = true;

				JSONObject data = new JSONObject(params);
				if(data.has(SessionRecord.xorTransform(""))) mSignData = data.optString(LogUtil2.xorDecode(""));
				if(data.has(SessionRecord.xorTransform(""))) mCertLoginContext = data.optString(LogUtil2.xorDecode(""));
				if(data.has(SessionRecord.xorTransform(""))) mMultiYn = data.optString(LogUtil2.xorDecode(""));
				if(data.has(SessionRecord.xorTransform(""))) mCharType = data.optString(LogUtil2.xorDecode(""));

				if(data.has(SessionRecord.xorTransform(""))){
					KSCertificate ksCertificate = mCertManager.findCertificate(mContext, data.getString(LogUtil2.xorDecode("")), SessionRecord.xorTransform(""));
					showKeyPad(params, ksCertificate, false);
				}

				return true;
			}  else if (LogUtil2.xorDecode("").equals(mAction)) {
				// 인증서 조회
				cordova.getThreadPool().
					execute(
					new Runnable() {
						public void run() {
							// Listing reads certificate storage, so it runs on the Cordova thread
							// pool instead of the WebView thread.
							callGetCertificateList();
						}
					});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction) || LogUtil2.xorDecode("").equals(mAction)) {
				mShowKeypad = true;

				JSONObject iObj = new JSONObject(params);
				if(iObj.has(SessionRecord.xorTransform(""))) mSignData = iObj.optString(LogUtil2.xorDecode(""));
				if(iObj.has(SessionRecord.xorTransform(""))) mCertLoginContext = iObj.optString(LogUtil2.xorDecode(""));
				if(iObj.has(SessionRecord.xorTransform(""))) {
					String serial = iObj.optString(LogUtil2.xorDecode(""));
					// A change of certificate serial resets the failure counter that
					// showCertLoginFailPopup increments.
					if(mSeletedCertSerial != null && mSeletedCertSerial.length() > 0 && !serial.equals(mSeletedCertSerial)) {
						CertificateManager.getInstance().resetCallCount();;
					}
					mSeletedCertSerial = serial;
				}
				// Looks up the certificate by the stored serial, which is left over from an
				// earlier call when this request has no serial field.
				KSCertificate ksCertificate = CertificateManager.getInstance().findCertificate(mContext, mSeletedCertSerial, SessionRecord.xorTransform(""));
				if(ksCertificate == null) {
					JSONObject errorObj = new JSONObject();
					errorObj.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
					callbackCordovaResult(errorObj);
				}
				else {
					if(LogUtil2.xorDecode("").equals(mAction))
						showKeyPad(params, ksCertificate, true);
					else
						showKeyPad(params, ksCertificate, false);
				}
				return true;

			}  else if (SessionRecord.xorTransform("").equals(action)) {
				// Scraping selection runs on the calling thread; certSelectScraping opens the
				// keypad or sends the error itself.
				certSelectScraping(params);

				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject resultObj = new JSONObject();
											logcat(LogUtil2.xorDecode(""));
											// Import step 1 opens a KSICRProtocol to a decoded
											// host on port 10500 and keeps it in mKsicrProtocol
											// for the step-2 branch.
											mKsicrProtocol = new KSICRProtocol(CheckRegisteredStatusResponseContext.decodeXor(""), 10500);// 서버와 연결
											logcat(LogUtil2.xorDecode(""));
											Hashtable result = mKsicrProtocol.import1();// 1단계
											Logger2.log(getClass().getSimpleName(), CheckRegisteredStatusResponseContext.decodeXor(""), result);
											String retCode = (String) result.get(LogUtil2.xorDecode(""));
											String bizData = (String) result.get(CheckRegisteredStatusResponseContext.decodeXor(""));
											String expDate = (String) result.get(LogUtil2.xorDecode(""));

											// 12자리 값을 4자리씩 나누어 전달
											if (CheckRegisteredStatusResponseContext.decodeXor("").equals(retCode) && expDate.length() == 12) {
												resultObj.put(LogUtil2.xorDecode(""), expDate.substring(0, 4));
												resultObj.put(CheckRegisteredStatusResponseContext.decodeXor(""), expDate.substring(4, 8));
												resultObj.put(LogUtil2.xorDecode(""), expDate.substring(8, 12));
												resultObj.put(CheckRegisteredStatusResponseContext.decodeXor(""), LogUtil2.xorDecode(""));
											}

											final JSONObject finalJsonResult = resultObj;

											cordova.getActivity().runOnUiThread(new Runnable() {
												public void run() {
													// The reply is sent from the UI thread, after
													// checking that a callback context exists.
													if (mCallbackContext != null) {
														callbackCordovaResult(finalJsonResult);
													}

													logcat(AppUtils.xorDecode("") + mCallbackContext + UiUtils.decryptString("") + finalJsonResult.toString());
												}
											});
										} catch (JSONException e) {
											Logger2.log(CheckRegisteredStatusResponseContext.decodeXor(""), e.toString());
											Logger2.log(getClass().getSimpleName(), LogUtil2.xorDecode(""), e);
										}

									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										// Import step 2 reads the mKsicrProtocol set by step 1, so
										// step 1 must have run earlier in this plugin instance. On
										// the success code it saves the returned certificate and
										// key and reports whether the save worked.
										Hashtable result = mKsicrProtocol.import2();// 2단계
										String retCode = (String) result.get(AlertHelper.xorDecode(""));
										String bizData = (String) result.get(NativeData.decodeXorString(""));

										JSONObject resultObj = new JSONObject();
										try {
											if (AlertHelper.xorDecode("").equals(retCode)) {
												byte[] cert = (byte[]) result.get(NativeData.decodeXorString(""));
												byte[] privateKey = (byte[]) result.get(AlertHelper.xorDecode(""));
												String certPath =KSCertificateLoader.getAbsolutePath("", "", mContext);

												if (mKsicrProtocol.saveCertAndKey(certPath, cert, privateKey, mContext)) {
													resultObj.put(NativeData.decodeXorString(""), AlertHelper.xorDecode(""));
												}
												else {
													resultObj.put(NativeData.decodeXorString(""), AlertHelper.xorDecode(""));
												}
										} else {
											resultObj.put(NativeData.decodeXorString(""), AlertHelper.xorDecode(""));
										}
											callbackCordovaResult(resultObj);
									} catch (IOException e) {
											// IOException and JSONException are logged or printed
											// without a reply.
											Logger2.log(NativeData.decodeXorString(""), e.toString());
									} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
					// QR import starts with the camera permission check in requestQR.
					requestQR(this);
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				// Stores the password field through saveString3 before listing; the next branch
				// stores an empty value instead, so the stored value reflects whichever listing
				// branch ran last.
				String certPWD = "";

				JSONObject iObj = new JSONObject(params);
				if(iObj.has(LogUtil2.xorDecode(""))) certPWD = iObj.optString(SessionRecord.xorTransform(""));

				PreferenceStore.getInstance().saveString3(mContext, certPWD);
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										callGetCertificateList();
									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				//비번정보 없이 인증서 호출
				PreferenceStore.getInstance().saveString3(mContext, "");
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										callGetCertificateList();
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										// changePassword, deleteCert and exportCert each parse
										// params themselves and run on the thread pool.
										changePassword(params);
									}
								});
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										deleteCert(params);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										exportCert(params);
									}
								});
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										// mCallbackContext is read when the runnable starts, so a
										// newer execute call arriving before then changes which
										// context issueCert receives.
										issueCert(params,mCallbackContext);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										updateCert(params,mCallbackContext);
									}
								});
				return true;
			}else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										selectKftcCert(params);
									}
								});
				return true;
			}else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										sendKftcCert(params);
									}
								});
				return true;
			}else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										rcvKftcCert(params);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						// Two action names lead to getCertSBank, which itself schedules
						// getCertSBankProc on the thread pool again when cordova is set.
						getCertSBank(cordova.getActivity());
					}
				});
				return true;
			}  else if (LogUtil2.xorDecode("").equals(mAction)) {
				// Any earlier device connection is closed first, so each list request begins with
				// a fresh connect in getDaldaTorList.
				DaldatorLibrary.acnn.daldatorDisconnect();
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.getDaldaTorList();
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.sendDaldaTorCert(params);
									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.getNpkiCertList();
									}
								});
				return true;
			}else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						getCertSBank(cordova.getActivity());
					}
				});
				return true;
			}  else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.saveNPKIFromInApp(params);
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										CDVDGBCertificate.this.saveInAppFromNPKI(params);
									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {

				// Export with the device value: DeviceCheckManager.encSum and a decoded marker are
				// added to params, then encSum is cleared. The runnable uses getCertParams built
				// beforehand, so clearing the field afterwards does not change what it exports.
				DeviceCheckManager deviceMgr = DeviceCheckManager.getInstance();

				JSONObject fleaInfos = new JSONObject(params);
				fleaInfos.put(SessionRecord.xorTransform(""), DeviceCheckManager.encSum);
				fleaInfos.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));

				final String getCertParams = fleaInfos.toString();
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										exportCert(getCertParams);
									}
								});
				deviceMgr.encSum = null;
				return true;

			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										QuickIssueCert(params,mCallbackContext);
									}
								});
				return true;
			}else if (SessionRecord.xorTransform("").equals(mAction)) {
				try{
					cordova.getThreadPool().
							execute(
									new Runnable() {
										public void run() {
											quickUpdateCert(params,mCallbackContext);
										}
									});
				}catch (Exception e){
					e.printStackTrace();
				}
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				// Quick sign: copies request fields into shared state, then chooses a certificate
				// from RSKSWCertManager. The loop stops at the first serial match; with no match
				// it ends on the last certificate, and with no stored serial it keeps the first.
				// An empty list makes get(0) throw, which is printed and leaves the request
				// without a reply.
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject iObj = new JSONObject(params);
											if(iObj.has(UiUtils.decryptString(""))) mSignData = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) mCertLoginContext = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) mMultiYn = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) mCharType = iObj.optString(PushAgreement.decodeText(""));
											if(iObj.has(UiUtils.decryptString(""))) {
												String serial = iObj.optString(PushAgreement.decodeText(""));
												if(mSeletedCertSerial != null && mSeletedCertSerial.length() > 0 && !serial.equals(mSeletedCertSerial)) {
													CertificateManager.getInstance().resetCallCount();
												}
												mSeletedCertSerial = serial;
											}

											RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
											ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
											RSKSWCertificate mselectedCert =  mcertList.get(0);
											for(int i = 0 ; i < mcertList.size() ; i++) {
												mselectedCert = (RSKSWCertificate)mcertList.get(i);
												if(mSeletedCertSerial != null) {
													if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
														break;
													}
												}
												else {
													mselectedCert =  mcertList.get(0);
												}
											}

											quickCertSign(mselectedCert,params);
										} catch (Exception e) {

											e.printStackTrace();
										}
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										quickCertList();

									}
								});
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										quickDeleteCert();

									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				try{
					// Quick password change runs on the calling thread and passes the first
					// certificate in the list; an empty list throws and is printed.
					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					quickChangePassword(mselectedCert,params);
				}catch (Exception e){
					e.printStackTrace();
				}
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject iObj = new JSONObject(params);
											if(iObj.has(LogUtil2.xorDecode(""))) mSignData = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) mCertLoginContext = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) mMultiYn = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) mCharType = iObj.optString(NotiBankData.decodeXorString(""));
											if(iObj.has(LogUtil2.xorDecode(""))) {
												String serial = iObj.optString(NotiBankData.decodeXorString(""));
												if(mSeletedCertSerial != null && mSeletedCertSerial.length() > 0 && !serial.equals(mSeletedCertSerial)) {
													CertificateManager.getInstance().resetCallCount();
												}
												mSeletedCertSerial = serial;
											}

											RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
											ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
											// Quick login picks a certificate as quick sign does,
											// except that with no stored serial the loop ends on
											// the last certificate rather than the first.
											RSKSWCertificate mselectedCert =  mcertList.get(0);
											for(int i = 0 ; i < mcertList.size() ; i++) {
												mselectedCert = mcertList.get(i);
												if(mSeletedCertSerial != null) {
													if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
														break;
													}
												}
											}

											quickCertLogin(mselectedCert,params);
										} catch (Exception e) {

											e.printStackTrace();
										}
									}
								});
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				// Blockchain entry: the business type comes from params, four request fields get
				// decoded fixed values, and blockChainCreateSessionKey reads the rest and sends
				// the session-key request. getString throws when the type field is missing, which
				// ends in return false.
				JSONObject iObj = new JSONObject(params);
				mBlockChainBizTypeCd = iObj.getString(LogUtil2.xorDecode(""));
				mBlockChainSignTyCd = SessionRecord.xorTransform("");
				mBlockChainCertYn = LogUtil2.xorDecode("");
				mBlockChainPrChkYn = SessionRecord.xorTransform("");
				mBlockChainTrnCd = LogUtil2.xorDecode("");
				blockChainCreateSessionKey(iObj);
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				JSONObject iObj = new JSONObject(params);
				String type = iObj.getString(LogUtil2.xorDecode(""));
				String updateYn = iObj.getString(SessionRecord.xorTransform(""));

				try {
					JSONObject result = new JSONObject();
					// Setting branch: one type writes a flag through saveBoolean8, false when
					// updateYn matches and true otherwise; another type reads loadBoolean9 and
					// reports one of two values. An unmatched type sends nothing.
					if(LogUtil2.xorDecode("").equals(type)) {

						if(SessionRecord.xorTransform("").equals(updateYn)) {
							PreferenceStore.getInstance().saveBoolean8(this.cordova.getActivity(), false);
							result.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
						}
						else {
							PreferenceStore.getInstance().saveBoolean8(this.cordova.getActivity(), true);
							result.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
						}
						if (mCallbackContext != null) {
							callbackCordovaResult(result);
						}
					}
					else if(LogUtil2.xorDecode("").equals(type)) {

						if(PreferenceStore.getInstance().loadBoolean9(this.cordova.getActivity()))	{
							result.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
						}
						else {
							result.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
						}
						if (mCallbackContext != null) {
							callbackCordovaResult(result);
						}
					}
				} catch (JSONException e) {
					Logger2.log(SessionRecord.xorTransform(""), LogUtil2.xorDecode("") + e.toString());
				}
				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {

				cordova.getThreadPool().
						execute(
								new Runnable() {
									public void run() {
										try {
											JSONObject iObj = new JSONObject(params);
											String certName = "";
											if(iObj.has(LogUtil2.xorDecode(""))) certName = iObj.getString(PayloadInfo.decodeText(""));
											// Blockchain certificate check runs on the thread
											// pool; an absent name field passes an empty string to
											// blockChinCheckCert.
											blockChinCheckCert(certName);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});

				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {

				try {
					JSONObject certParams = new JSONObject(params);
					// Cloud certificate actions are dispatched by callCertCloudService on the
					// calling thread; bad JSON is printed and gets no reply.
					callCertCloudService(certParams);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return true;

			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				try {
					JSONObject iObj = new JSONObject(params);
					if(iObj.has(LogUtil2.xorDecode(""))) mSignData = iObj.optString(SessionRecord.xorTransform(""));
					if(iObj.has(LogUtil2.xorDecode(""))) mCertLoginContext = iObj.optString(SessionRecord.xorTransform(""));
					if(iObj.has(LogUtil2.xorDecode(""))) mMultiYn = iObj.optString(SessionRecord.xorTransform(""));
					if(iObj.has(LogUtil2.xorDecode(""))) {
						String serial = iObj.optString(SessionRecord.xorTransform(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = LogUtil2.xorDecode("");

					// Loading mode 5 and the policy OID filter restrict getArrCert to matching
					// certificates before selection; the bio login, register and delete branches
					// repeat the same filter-then-select sequence.
					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid =oidPolicy.split(SessionRecord.xorTransform(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}

					// DGBBioSignOnePassManager signs with the selected certificate and sends the
					// reply through the passed callback context.
					new DGBBioSignOnePassManager(this.cordova.getActivity()).quickForBioSign(mSignData, mCertLoginContext, mMultiYn, mselectedCert, mCallbackContext);
				} catch (Exception e) {

					e.printStackTrace();
				}

				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				try {
					JSONObject iObj = new JSONObject(params);
					if(iObj.has(SessionRecord.xorTransform(""))) mSignData = iObj.optString(LogUtil2.xorDecode(""));
					if(iObj.has(SessionRecord.xorTransform(""))) mCertLoginContext = iObj.optString(LogUtil2.xorDecode(""));
					if(iObj.has(SessionRecord.xorTransform(""))) {
						String serial = iObj.optString(LogUtil2.xorDecode(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = SessionRecord.xorTransform("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid = oidPolicy.split(LogUtil2.xorDecode(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}

					// Bio login passes the selected certificate and login context to
					// quickForBioCertLogin, which replies on the callback context it receives.
					new DGBBioSignOnePassManager(this.cordova.getActivity()).quickForBioCertLogin(mSignData, mCertLoginContext, mselectedCert, mCallbackContext);
				} catch (Exception e) {

					e.printStackTrace();
				}

				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				// Passes params unchanged to callQuickGetInfoForBio, which handles the reply.
				new DGBBioSignOnePassManager(this.cordova.getActivity()).callQuickGetInfoForBio(params, mCallbackContext);
				return true;
			} else if (LogUtil2.xorDecode("").equals(mAction)) {
				// 간편 인증서 등록

				try {
					JSONObject jsonObject = new JSONObject(params);
					String certName = jsonObject.getString(SessionRecord.xorTransform(""));
					String certPassword = jsonObject.getString(LogUtil2.xorDecode(""));
					// Bio registration: the certName field is the cipher text and the password
					// field the key given to decryptCipher; the plain result becomes the password
					// for callQuickAddForBio with code 25858.
					certPassword = decryptCipher(certName, certPassword);
					logcat(SessionRecord.xorTransform(""));
					if(jsonObject.has(LogUtil2.xorDecode(""))) {
						String serial = jsonObject.optString(SessionRecord.xorTransform(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = LogUtil2.xorDecode("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid = oidPolicy.split(SessionRecord.xorTransform(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}
					new DGBBioSignOnePassManager(this.cordova.getActivity()).callQuickAddForBio(25858, certPassword, "",mselectedCert,mCallbackContext);

				} catch (RSKSWException e) {
					// Only RSKSWException gets an error reply here with the message and stack
					// trace text; a JSONException falls to the outer handler and ends in return
					// false.
					e.printStackTrace();
					errorLogcat(LogUtil2.xorDecode(""), e);
					JSONObject resultObj = new JSONObject();
					resultObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
					resultObj.put(SessionRecord.xorTransform(""), e.getMessage() + LogUtil2.xorDecode("") + e.getStackTrace());
					if (mCallbackContext != null) {
						callbackCordovaResult(resultObj);
					}
				}

				return true;
			} else if (SessionRecord.xorTransform("").equals(mAction)) {
				try {
					JSONObject jsonObject = new JSONObject(params);
					logcat(LogUtil2.xorDecode(""));
					if(jsonObject.has(SessionRecord.xorTransform(""))) {
						String serial = jsonObject.optString(LogUtil2.xorDecode(""));
						if(!TextUtils.isEmpty(mSeletedCertSerial) && !serial.equals(mSeletedCertSerial)) {
							CertificateManager.getInstance().resetCallCount();
						}
						mSeletedCertSerial = serial;
					}

					RSKSWCertManager rsksWCertManager = RSKSWCertManager.getInstance(mContext);
					String oidPolicy = SessionRecord.xorTransform("");

					rsksWCertManager.setCertLoadingMode(5);
					rsksWCertManager.filterPolicyOid = oidPolicy.split(LogUtil2.xorDecode(""));
					ArrayList<RSKSWCertificate> mcertList = rsksWCertManager.getArrCert();
					RSKSWCertificate mselectedCert =  mcertList.get(0);
					for(int i = 0 ; i < mcertList.size() ; i++) {
						mselectedCert = mcertList.get(i);
						if(!TextUtils.isEmpty(mSeletedCertSerial)) {
							if(mselectedCert.getSerialNumber().equals(mSeletedCertSerial)) {
								break;
							}
						}
					}

					// Bio delete hands the selected certificate to callQuickDeleteForBio, which
					// sends the reply.
					new DGBBioSignOnePassManager(this.cordova.getActivity()).callQuickDeleteForBio(mselectedCert,mCallbackContext);

				} catch (RSKSWException e) {
					e.printStackTrace();
					errorLogcat(SessionRecord.xorTransform(""), e);
					JSONObject resultObj = new JSONObject();
					resultObj.put(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""));
					resultObj.put(LogUtil2.xorDecode(""), e.getMessage());
					if (mCallbackContext != null) {
						callbackCordovaResult(resultObj);
					}

				}

				return true;
			} else {
				// Unknown action: returning false lets Cordova report an invalid action to the
				// caller.
				return false;
			}
		} catch (IOException e) {
			// These handlers only hide the overlay and log; the method then returns false for the
			// call.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					mIndicator.hide();
				}
			});
			Logger2.log(SessionRecord.xorTransform(""), e.toString());
		} catch (JSONException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					mIndicator.hide();
				}
			});
			Logger2.log(LogUtil2.xorDecode(""), e.toString());
		} catch (KSException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					mIndicator.hide();
				}
			});
			Logger2.log(SessionRecord.xorTransform(""), e.toString());
		}

		return false;
	}

    /**
     * QR코드 요청
     */
    public void requestQR(CordovaPlugin plugin) {
        // With the camera permission granted, QRCodeScanActivity starts for result code 2000 from
        // the plugin's thread pool; otherwise permission is requested with code 10000 and
        // onRequestPermissionResult calls this method again.
        if (cordova.hasPermission(SasStringDecoder.xorTransform(""))) {
            final Intent intentScan = new Intent(cordova.getActivity().getApplicationContext(), QRCodeScanActivity.class);
            intentScan.putExtra(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
            plugin.cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    cordova.startActivityForResult(CDVDGBCertificate.this, intentScan, 2000);
                }
            });
        } else {
            cordova.requestPermission(this, 10000, AppLog.xorDecode(""));
        }
    }

    /**
     * 키패드 창 띄움, 로컬
     */
    private void showKeyPad(final String title, final KSCertificate cert, final boolean noDesign) {
        // The keypad is shown on the UI thread. The request JSON goes in as the title argument,
        // and the keypad's result returns through onActivityResult and then setData.
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                mComCert.showCertKeyPad(mAction, CDVDGBCertificate.this, mCallbackContext, cert, title);
            }
        });
    }

    /**
     * 사용자 인증서 리스트 조출
     */
    private void callGetCertificateList() {
        try {
            JSONObject json = new JSONObject();
            // Collects the list from CertificateManager2 and replies with it under one key; a
            // JSONException is only logged.
            ArrayList<JSONObject> list = mComCert.getCertificateList(mContext, mCallbackContext, SasStringDecoder.xorTransform(""));

            json.put(AppLog.xorDecode(""), list);

            this.callbackCordovaResult(json);
        } catch (JSONException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        }
    }

    /**
     * 서명, 전자 서명
     */
    private void setData(String passwd, String broadcastKey) {
        // Handles the keypad result for the current mAction. One action only shows a popup; the
        // sign action checks the password, makes a CMS signature and replies; the login action
        // also adds a random value and the encrypted password. An unmatched action replies with an
        // empty object.
        try {
            JSONObject json = new JSONObject();

            if(AppLog.xorDecode("").equals(mAction)) {
                showPopup(mContext.getString(R.string.lang_1207));

                return;
            }
            else if(AppLog.xorDecode("").equals(mAction)) {
                Logger2.log(TAG, SasStringDecoder.xorTransform(""));

                // Lookup uses the serial stored by execute; a missing certificate shows an alert
                // and returns without a reply.
                KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, mSeletedCertSerial, AppLog.xorDecode(""));
                if(cert == null) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = FaceprintLoader.decodeText("");
                            AlertHelper.showMessage(cordova.getActivity(),message);
                        }
                    });

                    return;
                }

                // The session signData bytes and the hex-decoded keypad value are both passed to
                // the _T password check, sign and random calls.
                byte[] certPwd = SessionManager.getInstance().signData;

                // A missing key file only shows an alert, and control then continues to the
                // signing step without the password check.
                if(!cert.isKeyFileExist()) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = mContext.getString(R.string.lang_1244);
                            AlertHelper.showMessage(cordova.getActivity(),message);
                        }
                    });
                }
                else if(!KSCertificateManager.checkBytePwd_T(cert, certPwd, KSHex.decode(passwd))) {
                    // A wrong password raises the failure count and shows the matching popup; no
                    // reply is sent on this path.
                    showCertLoginFailPopup();

                    return;
                }

                // The charset is reset to a decoded name right before signing, overriding any
                // value copied from the request.
                mCharType = SasStringDecoder.xorTransform("");
                try {
                    // mSignData is encoded with that charset, signed as CMS and Base64 encoded by
                    // KSBase64, then placed in the reply with result 1, the serial and the login
                    // context.
                    byte[] encodedData = KSBase64.encode(KSSign.cmsByteSign_T(cert, mSignData.getBytes(mCharType),certPwd, KSHex.decode(passwd)));
                    String strEncoded = new String(encodedData);

                    json.put(AppLog.xorDecode(""), 1);
                    json.put(SasStringDecoder.xorTransform(""), mSeletedCertSerial);
                    json.put(AppLog.xorDecode(""), strEncoded);
                    json.put(SasStringDecoder.xorTransform(""), mCertLoginContext);
                } catch (KSException e) {
                    // A signing failure is logged and the json built so far is still sent at the
                    // end of the method.
                    Logger2.log(AppLog.xorDecode(""), SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + e.toString());
                }
            }
            else if(AppLog.xorDecode("").equals(mAction)) {
                Logger2.log(TAG, SasStringDecoder.xorTransform(""));

                KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, mSeletedCertSerial, AppLog.xorDecode(""));

                byte[] certPwd = SessionManager.getInstance().signData;

                // Login path: the same password check, then both a CMS signature and a Base64
                // random value derived from the certificate and password.
                if(!KSCertificateManager.checkBytePwd_T(cert, certPwd, KSHex.decode(passwd))) {
                    showCertLoginFailPopup();

                    return;
                }

                mCharType = SasStringDecoder.xorTransform("");
                try {
                    byte[] encodedData = KSBase64.encode(KSSign.cmsByteSign_T(cert, mSignData.getBytes(mCharType),certPwd, KSHex.decode(passwd)));
                    String strEncoded = new String(encodedData);

                    byte[] encodedRandom = KSBase64.encode(KSCertificateManager.getRandom_T(cert, certPwd, KSHex.decode(passwd)));
                    String strRandom = new String(encodedRandom);

                    json.put(AppLog.xorDecode(""), passwd);
                    json.put(SasStringDecoder.xorTransform(""), 1);
                    json.put(AppLog.xorDecode(""), strEncoded);
                    json.put(SasStringDecoder.xorTransform(""), mCertLoginContext);
                    json.put(AppLog.xorDecode(""), strRandom);
                } catch (JSONException e) {
                    Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + e.toString());
                } catch (KSException e) {
                    Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + e.toString());
                }
            }

            // Single reply point for the sign and login paths; the early returns above skip it.
            this.callbackCordovaResult(json);
        } catch (UnsupportedEncodingException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        } catch (IOException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        } catch (JSONException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        } catch (KSException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        }
    }

    /**
     * 인증서 패스워드 변경
     */
    private void changePassword(String args) {
        // Decrypts the old, new and confirmation passwords with a TransKeyCipher keyed by the
        // session accountNo bytes, verifies the old one, requires new and confirm to match, then
        // changes the password. Each outcome puts a code in sendJson, shows a localized message
        // and replies.
        try {
            String strOrginPasswd = "";
            String strChangePasswd = "";
            String strConfirmNewChangePasswd = "";
            String strSerial = "";
            JSONObject json = new JSONObject(args);

            if (json.has(SasStringDecoder.xorTransform("")))    strSerial = json.optString(AppLog.xorDecode(""));
            if (json.has(SasStringDecoder.xorTransform(""))) strOrginPasswd = json.optString(AppLog.xorDecode(""));
            if (json.has(SasStringDecoder.xorTransform(""))) strChangePasswd = json.optString(AppLog.xorDecode(""));
            if (json.has(SasStringDecoder.xorTransform(""))) strConfirmNewChangePasswd = json.optString(AppLog.xorDecode(""));
            
            KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, strSerial, SasStringDecoder.xorTransform(""));

            String originPwd = SessionManager.getInstance().accountNo;

            byte[] byteOrigin = originPwd.getBytes();
            TransKeyCipher aTransKeyCipher = new TransKeyCipher(AppLog.xorDecode(""));
            aTransKeyCipher.setSecureKey(byteOrigin);

            String strPlainData = aTransKeyCipher.getDecryptCipherDataOld(strOrginPasswd);

            boolean b = KSCertificateManager.checkBytePwd(cert, strPlainData.getBytes());

            String strNewData = aTransKeyCipher.getDecryptCipherDataOld(strChangePasswd);

            logcat(SasStringDecoder.xorTransform("") + AppLog.xorDecode("") + SasStringDecoder.xorTransform("") + b);

            String confirmNewData = aTransKeyCipher.getDecryptCipherDataOld(strConfirmNewChangePasswd);

            JSONObject sendJson = new JSONObject();
            String returnMsg = "";

            // Order of checks: a wrong old password is reported before a new/confirm mismatch, and
            // changeBytePwd runs only when both checks pass.
            if (!b) {
                sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                returnMsg = mContext.getString(R.string.lang_1136);
            } else {
                if (!strNewData.equals(confirmNewData)) {
                    sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    returnMsg = mContext.getString(R.string.lang_1121);
                } else {
                    // 변경 암호와 변경암호 확인이 일치한 경우에만
                    int retValue = KSCertificateManager.changeBytePwd(cert, strPlainData.getBytes(), strNewData.getBytes());

                    try {
                        Runtime.getRuntime().gc();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // changeBytePwd returns 0 on success; -1501 through -1505 each map to their
                    // own message, and any other value reuses the wrong-password message.
                    if (retValue == 0) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1137);
                    } else if (retValue == -1505) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1135);
                    } else if (retValue == -1504) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1134);
                    } else if (retValue == -1503) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1133);
                    } else if (retValue == -1502) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1132);
                    } else if (retValue == -1501) {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1131);
                    } else {
                        sendJson.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                        returnMsg = mContext.getString(R.string.lang_1136);
                    }
                }
            }

            KSUtil.removeBytes(strOrginPasswd.getBytes());
            KSUtil.removeBytes(strChangePasswd.getBytes());

            // Without an activity the method returns before both the alert and the reply.
            if(cordova.getActivity() == null)   return;

            final String resultMessage = returnMsg;
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if(resultMessage != null && resultMessage.length() > 0) {
                        AlertHelper.showMessage(cordova.getActivity(), resultMessage);
                    }
                }
            });

            this.callbackCordovaResult(sendJson);
        } catch (IOException e) {
            Logger2.log(AppLog.xorDecode(""), e.getMessage());
        } catch (KSException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.getMessage());
        } catch (JSONException e) {
            Logger2.log(AppLog.xorDecode(""), e.getMessage());
        }
    }

    /**
     * 인증서 삭제
     */
    private void deleteCert(String args) {
        // Deletes the certificate found for the serial and records success or failure. A second
        // lookup, with a different decoded location argument, then checks for another copy; if one
        // exists, a confirmation dialog can delete it by path, and this worker thread waits for
        // the dialog before replying.
        try {
            String strSerial = "";
            JSONObject json = new JSONObject(args);

            if (json.has(AppLog.xorDecode(""))) strSerial = json.optString(SasStringDecoder.xorTransform(""));

            KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, strSerial, AppLog.xorDecode(""));

            JSONObject sendJson = new JSONObject();

            // A missing certificate and a non-zero deleteCert result are both reported as failure.
            if (cert == null || KSCertificateManager.deleteCert(cert) != 0) {
                sendJson.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
            } else {
                sendJson.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
            }

            final KSCertificate userCert = CertificateManager.getInstance().findCertificate(mContext, strSerial, SasStringDecoder.xorTransform(""));

            if (userCert == null) {
                this.callbackCordovaResult(sendJson);
                return;

            } else {
                // Bundle used as a flag shared between the UI-thread dialog and this worker
                // thread.
                final Bundle loopExit = new Bundle();
                loopExit.putBoolean(AppLog.xorDecode(""), false);

                cordova.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        AlertHelper.showConfirmDefault(cordova.getActivity(), cordova.getActivity().getString(R.string.lang_1157), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    try {
                                        KSCertificateManager.deleteCert(userCert.getPath());
                                    } catch (Exception e) {}

                                    loopExit.putBoolean(LoadingOverlay.decodeString(""), true);
                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    loopExit.putBoolean(EncryptedPayload.decodeString(""), true); // 취소 버튼일 경우
                                }
                            }
                        });
                    }
                });

                // Blocks the pool thread, checking the flag every second, so the reply is sent
                // only after this loop ends; an interrupt ends the wait and is logged without a
                // reply.
                while (!loopExit.getBoolean(SasStringDecoder.xorTransform(""))) {
                    Thread.sleep(1000);
                }
            }

            this.callbackCordovaResult(sendJson);
        } catch (IOException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        } catch (InterruptedException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        } catch (JSONException e) {
            Logger2.log(AppLog.xorDecode(""), e.toString());
        } catch (KSException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        }
    }

    /**
     * 인증서 업데이트
     */
    private void updateCert(String args, CallbackContext callbackContext) {
        // Reads the context, the hex-decoded signOfText and the serial, takes the session signData
        // as key bytes, and runs UpdateRunnable on a new thread. UpdateRunnable's constructor
        // order is certSerial, enKey, newPass, caName, so these four values fill those fields in
        // that order.
        try {
            JSONObject json = new JSONObject(args);

            String certificateContext = "";
            if (json.has(SasStringDecoder.xorTransform(""))) certificateContext = json.optString(AppLog.xorDecode(""));

            byte[] signOfText = null;
            if (json.has(SasStringDecoder.xorTransform(""))) signOfText = KSHex.decode(json.optString(AppLog.xorDecode("")));

            byte[] certPwd = SessionManager.getInstance().signData;

            String currentSerialNo = "";
            if (json.has(SasStringDecoder.xorTransform(""))) currentSerialNo = json.optString(AppLog.xorDecode(""));

            new Thread(new UpdateRunnable(certificateContext, certPwd, signOfText, currentSerialNo, callbackContext)).start();

        } catch (JSONException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
        }
    }
    
    public static CDVDGBCertificate getInstance() {
        
        // Creates the shared object on the first call and returns the same one afterwards; the
        // static field initializer above makes that first call.
        if (instance == null)    instance = new CDVDGBCertificate();
        return instance;
    }
	/**
	 * 공통 금보원 인증서 생성
	 */
	private void issueCert(String data, CallbackContext callbackContext) {
		// Reads issue parameters, requires two fields, and decrypts two cipher/key pairs. A
		// missing required field throws RuntimeException, which the JSONException handler here
		// does not catch. Only when both decrypted values are non-empty and equal does CmpRunnable
		// start on a new thread; otherwise the reply carries code -8000.
		try {
			JSONObject jsonObject = new JSONObject(data);

			String certOid = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform(""))  : "";
			String orgCode = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform(""))  : "";

			if (!jsonObject.has(AppLog.xorDecode(""))){
				throw new RuntimeException(AppLog.xorDecode(""));
			}

			String tmpRegNum = jsonObject.optString(SasStringDecoder.xorTransform(""));
			String num1 = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode("")) : "";
			String num2 = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode(""))  : "";
			String emlNum = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode("")) : "";

			if (!jsonObject.has(SasStringDecoder.xorTransform(""))){
				throw new RuntimeException(SasStringDecoder.xorTransform(""));
			}
			String num3 = jsonObject.optString(AppLog.xorDecode(""));
			String tmpTelNum = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";

			// decryptCipher takes the cipher first and the key second: tmpRegNum is decrypted with
			// num1 and num3 with tmpTelNum, and the two plain values are compared below.
			String decipherKey = decryptCipher(tmpRegNum, num1);
			String decipherResKey = decryptCipher(num3, tmpTelNum);

				if (!TextUtils.isEmpty(decipherKey) && !TextUtils.isEmpty(decipherResKey)) {
					if (decipherKey.equals(decipherResKey)) {
						// CmpRunnable's parameters are refCd, authCd, caName, certPass, isIssue,
						// so certOid, orgCode, num2, the decrypted value and emlNum fill them in
						// that order.
						Runnable runnable = new CmpRunnable(certOid, orgCode, num2, decipherKey,
								emlNum, callbackContext);
						Thread thread = new Thread(runnable);
						thread.start();
					} else {
						logcat(AppLog.xorDecode(""));
						JSONObject result = new JSONObject();
						result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
						result.put(SasStringDecoder.xorTransform(""), -8000);
						result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
						callbackCordovaResult(result);
					}
				} else {
					logcat(AppLog.xorDecode(""));
					JSONObject result = new JSONObject();
					result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
					result.put(SasStringDecoder.xorTransform(""), -8000);
					result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
					callbackCordovaResult(result);
				}

		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		}
	}

	/**
	 * Export through KSICRProtocol: the auth number is either one field or three parts joined, and
	 * export1 runs on a new thread only when a certain field is absent; when that field is present
	 * nothing is exported or replied.
	 */
	private void exportCert(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			String certId = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
			String authNum;
			if (jsonObject.has(AppLog.xorDecode(""))){
				authNum = jsonObject.optString(SasStringDecoder.xorTransform(""));
			} else {
				String num1 = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
				String num2 = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
				String num3 = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
				// Parts are concatenated without separators: 1234, 5678 and 9012 give
				// 123456789012, and absent parts add nothing.
				authNum = num1 + num2 + num3;
			}


			final KSICRProtocol icrp = new KSICRProtocol(AppLog.xorDecode(""), 10500);
			final KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, certId, SasStringDecoder.xorTransform(""));
			// Certificate bytes and private key are read on this pool thread before the export
			// thread starts.
			final byte[] userCertByte = cert.getCertByteArray();
			final byte[] userKeyByte = KSCertificateManager.getPri(cert);

			if (!jsonObject.has(AppLog.xorDecode(""))){

				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						try {
							Hashtable table = new Hashtable();
							table = icrp.export1(userCertByte, userKeyByte, authNum);
							final String codeS1 = (String)table.get(AAIDListContext.decodeXor(""));
							final String resultData = (String)table.get(ResultDataContext.decodeXor(""));
							JSONObject result = new JSONObject();

							// Either of two decoded codes counts as success; any other code is
							// reported as failure.
							if (codeS1.equals(AAIDListContext.decodeXor("")) || codeS1.equals(ResultDataContext.decodeXor(""))) {
								result.put(AAIDListContext.decodeXor(""), ResultDataContext.decodeXor(""));
							} else {
								result.put(AAIDListContext.decodeXor(""), ResultDataContext.decodeXor(""));
							}

							callbackCordovaResult(result);

							cordova.getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									mContext.getString(R.string.lang_1128);
									if (!codeS1.equals(Notifier.decodeXorString("")))
										codeS1.equals(StringTableB.decodeString(""));
								}
							});
							
						} catch (JSONException e) {
							Logger2.log(AAIDListContext.decodeXor(""), e.toString());
						}
					}
				};
				Thread t = new Thread(runnable);
				t.start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (KSException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the certificate, private key and both Km arrays into an intent and starts it through
	 * startZenbevexApplication with code 2002; onActivityResult shows the outcome as a popup.
	 */
	private void sendKftcCert(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String certOid = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optString(AppLog.xorDecode("")) : "";

			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext,
					certOid, SasStringDecoder.xorTransform(""));

			Intent intent = new Intent(AppLog.xorDecode(""), Uri.parse(SasStringDecoder.xorTransform("")));
			intent.putExtra(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));

			// 사용자 인증서/개인키 정보
			intent.putExtra(AppLog.xorDecode(""), cert.getCertByteArray());// 사용자 인증서
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getKeyByteArray());// 사용자 개인키
			intent.putExtra(AppLog.xorDecode(""), cert.getKmCertByteArray());
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getKmKeyByteArray());
			startZenbevexApplication(intent, 2002);
		} catch (IOException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (KSException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		}

	}
	/**
	 * 금보원 인증서 선택 API
	 */
	private void selectKftcCert(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String certOid = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";

			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext,
					certOid, AppLog.xorDecode(""));

			Intent intent = new Intent(SasStringDecoder.xorTransform(""), Uri.parse(AppLog.xorDecode("")));
			intent.putExtra(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));

			// 사용자 인증서/개인키 정보
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getCertByteArray());// 사용자 인증서
			intent.putExtra(AppLog.xorDecode(""), cert.getKeyByteArray());// 사용자 개인키
			intent.putExtra(SasStringDecoder.xorTransform(""), cert.getKmCertByteArray());
			intent.putExtra(AppLog.xorDecode(""), cert.getKmKeyByteArray());

			// Returns the certificate data as this activity's result and finishes the activity, so
			// the activity that started this one receives the bytes; no Cordova reply is sent.
			mActivity.setResult(Activity.RESULT_OK, intent);
			mActivity.finish();

		} catch (IOException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (KSException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}

	}
	/**
	 * 금보원 인증서 수신 요청 API
	 */
	private void rcvKftcCert(String data) {
		// Starts the receiving intent for code 2001 from the thread pool; onActivityResult saves
		// the certificate and key it returns.
		cordova.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				// 인증서 정보/개인키 받아오기 호출
				Intent intent = new Intent(PushAgreement.decodeText(""), Uri.parse(StringTableB.decodeString("")));
				startZenbevexApplication(intent, 2001);
			}
		});
	}
	/**
	 *  유비키 인식되면 유비키 인증서 리스트 받아오는 함수.
	 */
	private void getDaldaTorList() {
		logcat(SasStringDecoder.xorTransform(""));
		// Installs mDaldaTorHandler before connecting so connection and list messages reach this
		// plugin. A failed connect replies with a failure on the main thread; a successful one
		// replies later from the handler.
		DaldatorLibrary.acnn.setHandler(mDaldaTorHandler);
		
		if(DaldatorLibrary.acnn.daldatorConnect(cordova.getActivity()) == false) {
			logcat(AppLog.xorDecode("")+DaldatorLibrary.acnn);
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mIndicator.hide();
						JSONObject result = new JSONObject();
						result.put(TextViewWorker.xorDecode(""), StateHolder.unscramble(""));
						callbackCordovaResult(result);
					} catch (Exception e) {
						Logger2.log(TextViewWorker.xorDecode(""), e.toString());
					}
				}
			});
		}
	}
	/**
	 * 유비키 인증서 발급/검증/삭제 처리함수.
	 * @param data
	 * webview 로 전달된 값. (인증서 동작 구분 값)
	 */
	private void sendDaldaTorCert(String data) {
		// certReqKind stays 0 when the field is absent; the device's answer arrives later as a
		// handler message, not from this call.
		int certReqKind = 0;
		try {
			JSONObject jsonObject = new JSONObject(data);
			certReqKind = jsonObject.has(SasStringDecoder.xorTransform(""))? jsonObject.optInt(AppLog.xorDecode("")) : certReqKind;
			// 유비키 인증서 요청 (발급/검증/삭제)
			DaldatorLibrary.acnn.certReq(certReqKind);
		} catch (JSONException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}
	}
	/**
	 * npki 인증서 리스트 팝업 호출.
	 */
	private void getNpkiCertList() {
		try{
			JSONObject result = new JSONObject();
			// Replies with buildCertificateList's result under one key; a JSONException is only
			// logged.
			result.put(AppLog.xorDecode(""), mComCert.buildCertificateList(mContext, mCallbackContext, SasStringDecoder.xorTransform("")));

			callbackCordovaResult(result);
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		}
	}
	/**
	 * 인앱 인증서 저장.
	 * @param data
	 * 저장할 인증서 이름.
	 */
	private void saveNPKIFromInApp(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			String keyId = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext,
					keyId, AppLog.xorDecode(""));
			JSONObject result = new JSONObject();
			// Writes the certificate and key through saveCertAndKeytoSDCard, shows a success or
			// failure popup and replies with the matching code.
			if (KSCertificateManager.saveCertAndKeytoSDCard(cert.getCertByteArray(), cert.getKeyByteArray(), mContext)== true) {
				showPopup(mContext.getString(R.string.lang_1209));
				result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
			} else {
				showPopup(mContext.getString(R.string.lang_1210));
				result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
			}
			callbackCordovaResult(result);
		} catch (IOException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (KSException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}
	}
	/**
	 * 공인인증서(NPKI) 폴더에서 인앱으로 인증서 저장.
	 */
	private void saveInAppFromNPKI(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);

			String keyId = jsonObject.has(AppLog.xorDecode(""))? jsonObject.optString(SasStringDecoder.xorTransform("")) : "";
			JSONObject result = new JSONObject();

			KSCertificate cert = CertificateManager.getInstance().findCertificate(mContext, keyId, AppLog.xorDecode(""));
			// A missing certificate or missing certificate or key bytes take the same failure
			// popup and code as a failed saveCertAndKeytoApp.
			if (cert == null || cert.getCertByteArray() == null || cert.getKeyByteArray() == null) {
				showPopup(mContext.getString(R.string.lang_1154));
				result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
			} else {
				if (KSCertificateManager.saveCertAndKeytoApp(cert.getCertByteArray(), cert.getKeyByteArray(), mContext) == true) {
					showPopup(mContext.getString(R.string.lang_1211));
					result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
				} else {
					showPopup(mContext.getString(R.string.lang_1154));
					result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
				}
			}
			callbackCordovaResult(result);
		} catch (IOException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(AppLog.xorDecode(""), e.toString());
		} catch (KSException e) {
			Logger2.log(SasStringDecoder.xorTransform(""), e.toString());
		}

	}

	/**
	 * Decrypts TransKeyCipher text s with the bytes of pass into a 30-byte buffer and returns the
	 * text before the first zero byte. A null or empty pass returns a decoded fallback without
	 * decrypting, and a failed decrypt returns another decoded fallback.
	 */
	public static String decryptCipher(String s, String pass)
	{
		String res = "";
		TransKeyCipher tkCipher = null;

		tkCipher = new TransKeyCipher(SasStringDecoder.xorTransform(""));
		if (pass == null || pass.length() == 0)
			return AppLog.xorDecode("");

		tkCipher.setSecureKey(pass.getBytes());

		// Java already zero-fills new arrays; the loop keeps the buffer all zeros so the first
		// zero after the plain text marks its end.
		byte[] result = new byte[30];
		for (int i = 0; i < result.length; i++)
			result[i] = '\0';

		if (tkCipher.getDecryptCipherData(s, result))
		{
			// 첫 0 바이트 앞까지만 문자열로 사용
			int resultLen = 0;
			// Length is the count of non-zero bytes before the first zero: a buffer holding the
			// bytes of "1234" followed by zeros yields "1234". With no zero in all 30 bytes, the
			// whole buffer is used.
			for (int i = 0; i < result.length; i++) {
				if (result[i] == 0x00)
					break;
				resultLen++;
			}
			StringBuffer endString = new StringBuffer(new String(result, 0, resultLen));
			res = endString.toString();
		}
		else
		{
			StringBuffer endString = new StringBuffer(SasStringDecoder.xorTransform(""));
			res = endString.toString();
		}
		return res;
	}



    /**
     * Same decryption as decryptCipher but with caller-supplied key bytes and no empty-key check;
     * the result stops at the first zero byte within 30 bytes.
     */
    public static String decryptCipherData(String cipherData, byte[] secureKey) {
        TransKeyCipher tkc = new TransKeyCipher(SasStringDecoder.xorTransform(""));

        tkc.setSecureKey(secureKey);

        byte[] outBuf256 = new byte[30];
        for (int i = 0; i < 30; i++) {
            outBuf256[i] = 0;
        }

        // 평문 복호화
        StringBuffer plainData;
        if (tkc.getDecryptCipherData(cipherData, outBuf256)) {
            // 첫 0 바이트 앞까지를 평문 길이로 본다
            int len = 0;
            // Loop stops at the first zero or after 30 bytes, so a full buffer gives a
            // 30-character result.
            for (int j = 0; j < 30 && outBuf256[j] != 0; j++) {
                len++;
            }
            plainData = new StringBuffer(new String(outBuf256, 0, len));
        } else {
            plainData = new StringBuffer(AppLog.xorDecode(""));
        }
        return plainData.toString();
    }

    private void showPopup(final String msg) {
        // Posts to the application's main looper, so pool threads can call it.
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebViewHelper.showMessage(cordova.getActivity(), msg);
            }
        });
    }

    private void showCertLoginFailPopup() {
        // Runs on the main looper: increments the shared failure count, then shows either the
        // limit dialog or a message with the current count.
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CertificateManager.getInstance().incrementCallCount();

                    int certLoginFailCount = CertificateManager.getInstance().getCallCount();
                    // Only a count of exactly 5 shows the titled dialog whose positive button
                    // resets the count and finishes the activity; all other counts, including
                    // higher ones, show the plain message.
                    if (certLoginFailCount == 5) {
                        String message = mContext.getString(R.string.lang_1233);
                        WebViewHelper.showTitledMessageWithButton(cordova.getActivity(), mContext.getString(R.string.lang_1158), message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    CertificateManager.getInstance().resetCallCount();
                                    cordova.getActivity().finish();
                                }
                            }
                        });
                    } else {
                        // The message wraps the count in two string resources: the third failure
                        // puts 3 between them.
                        String message = new StringBuilder(mContext.getString(R.string.lang_1231)).append(StringDecodeException.xorDecode("")).append(certLoginFailCount).append(mContext.getString(R.string.lang_1232)).toString();
                        WebViewHelper.showMessage(cordova.getActivity(), message);
                    }
                } catch (Exception e) {
                    Logger2.log(DGBBioSignOnePassManager.decodeString(""), e.toString());
                }
            }
        });
    }

    private void startZenbevexApplication(final Intent intent, final int requestCode) {
        // Fetches the allowed application list asynchronously and starts the intent for
        // requestCode only if resolveTrustedIntent finds a match.
        PackageSignatureChecker.fetchApplicationList(mContext, DialogHelper.isShowing, new Callback2<byte[]>() {

            @Override
            public void onComplete(byte[] retDat, Exception e) {
                // A fetch error is shown as a dialog and ends the attempt without a Cordova reply.
                if (e != null) {
                    DialogHelper.showMessage(mActivity, e.toString(), false);
                    return;
                }

                if (PackageSignatureChecker.resolveTrustedIntent(mContext, retDat, intent, null) != null) {
                    cordova.startActivityForResult(CDVDGBCertificate.this, intent, requestCode);
                    return;
                }

                // No trusted match: if a certain package is installed, a not-registered message is
                // shown; if it is not installed, an install intent is opened, and a second intent
                // is tried when no activity handles the first.
                try {
                    mActivity.getPackageManager().getPackageInfo(DGBBioSignOnePassManager.decodeString(""), 0);
                    DialogHelper.showMessage(mActivity, mContext.getString(R.string.message_not_registered_callee), false);
                } catch (PackageManager.NameNotFoundException e1) {
                    try {
                        mActivity.startActivity(new Intent(FaceprintLoader.decodeText(""), Uri.parse(DGBBioSignOnePassManager.decodeString(""))));
                    } catch (ActivityNotFoundException e2) {
                        mActivity.startActivity(new Intent(FaceprintLoader.decodeText(""), Uri.parse(DGBBioSignOnePassManager.decodeString(""))));
                    }
                }
            }
        });
    }

    /**
     * Looks up the certificate by serial and opens the keypad with the whole request. An absent
     * serial field or a lookup miss sends an error through mCallbackContext; a parse failure
     * returns false, which execute does not use.
     */
    public boolean certSelectScraping(String message) {
        mShowKeypad = true;
        try {
            JSONObject data = new JSONObject(message);
            KSCertificate loadedCert = null;

            if (data.has(SasStringDecoder.xorTransform(""))) {
                String serial = data.getString(AppLog.xorDecode(""));
                loadedCert = mCertManager.findCertificate(mContext, serial, SasStringDecoder.xorTransform(""));
            }

            if (loadedCert == null) {
                mCallbackContext.error(AppLog.xorDecode(""));
                return true;
            }

            showKeyPad(data.toString(), loadedCert, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getCertSBank(final Activity activity) {
        // Registers this plugin with DeviceCheckManager before starting, then runs the work on the
        // thread pool, or directly on the calling thread when cordova is null.
        DeviceCheckManager.getInstance().certificate = this;
        if (cordova != null) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    getCertSBankProc(activity);
                }
            });
        } else {
            getCertSBankProc(activity);
        }
    }

    private void getCertSBankProc(Activity activity) {
        try {
            // Checks that the partner package named in resources is installed; when the
            // not-installed marker is found in params, that object is replied without contacting
            // the server.
            String sbankPackageName = activity.getString(R.string.smartbank_package_name);
            JSONObject params = new JSONObject();
            if (!AppUtils.isPackageInstalled(activity, sbankPackageName)) {
                params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
            }
            if (AppLog.xorDecode("").equals(params.opt(SasStringDecoder.xorTransform("")))) {
                callbackCordovaResult(params);
                return;
            }

            // Runs import step 1 on port 10500 and keeps the protocol object in mKsicrProtocol.
            Hashtable mICRData = (mKsicrProtocol = new KSICRProtocol(AppLog.xorDecode(""), 10500)).import1();
            String errCode = (String) mICRData.get(SasStringDecoder.xorTransform(""));
            String transpCode = (String) mICRData.get(AppLog.xorDecode(""));
            // Same split as the import step-1 branch: a 12-character value becomes three
            // 4-character values used in the reply and the URI query.
            if (SasStringDecoder.xorTransform("").equals(errCode) && transpCode.length() == 12) {
                params.put(AppLog.xorDecode(""), transpCode.substring(0, 4));
                params.put(SasStringDecoder.xorTransform(""), transpCode.substring(4, 8));
                params.put(AppLog.xorDecode(""), transpCode.substring(8, 12));
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
            }

            if (mCallbackContext != null) {
                callbackCordovaResult(params);
            }

            final String scheme = SasStringDecoder.xorTransform("");
            // Host is a decoded prefix followed by the current language code; the last query
            // parameter tells the partner app whether DeviceCheckManager is initialized.
            final String host = new StringBuilder(AppLog.xorDecode("")).append(DeviceCheckManager.getInstance().languageCode).toString();
            final Uri dataUri = new Uri.Builder().scheme(scheme).authority(host).appendQueryParameter(SasStringDecoder.xorTransform(""), params.optString(AppLog.xorDecode(""))).appendQueryParameter(SasStringDecoder.xorTransform(""), params.optString(AppLog.xorDecode(""))).appendQueryParameter(SasStringDecoder.xorTransform(""), params.optString(AppLog.xorDecode(""))).appendQueryParameter(SasStringDecoder.xorTransform(""), DeviceCheckManager.isInitialized() ? AppLog.xorDecode("") : SasStringDecoder.xorTransform("")).build();
            // The intent is started with FLAG_ACTIVITY_NEW_TASK and request code 2010, which
            // onActivityResult has no branch for.
            Intent intent = new Intent(AppLog.xorDecode(""), dataUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 2010);
        } catch (Exception e) {
            Logger2.log(SasStringDecoder.xorTransform(""), new StringBuilder(AppLog.xorDecode("")).append(e.toString()).toString());
            e.printStackTrace();
        }
    }


    private void QuickIssueCert(String message, CallbackContext callbackContext) {
        try {
            String refNo = "";
            String bankCode = "";
            String encPin = "";
            String bankName = "";
            String certId = "";
            String recoverCode = "";
            String pin = "";

            JSONObject data = new JSONObject(message);
            // Collects seven optional fields; each stays an empty string when its key is missing.
            if (data.has(AppLog.xorDecode(""))) {
                refNo = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                bankCode = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                encPin = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                pin = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                bankName = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                certId = data.optString(SasStringDecoder.xorTransform(""));
            }
            if (data.has(AppLog.xorDecode(""))) {
                recoverCode = data.optString(SasStringDecoder.xorTransform(""));
            }

            // encPin is the cipher text and pin the key passed to decryptCipher.
            String decKey = decryptCipher(encPin, pin);

            logcat(AppLog.xorDecode(""));

            // Constructor order is referenceCode, authorizationCode, caName, certPass, isIssue,
            // callbackContext, id, so refNo, bankCode, bankName, the decrypted PIN, certId and
            // recoverCode fill those slots.
            new Thread(new CmpQuickIssueRunnable(refNo, bankCode, bankName, decKey, certId, callbackContext, recoverCode)).start();

            try {
                // gc is requested after the thread starts; any exception from the request is
                // printed.
                Runtime.getRuntime().gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            Logger2.log(SasStringDecoder.xorTransform(""), e.getMessage());
        }
    }

    private void quickUpdateCert(String message, CallbackContext callbackContext) {
        try {
            // Finds the bio certificate by serial, builds password bytes from the decrypted PIN
            // and a stored value, checks them, and starts cmpQuickUpdateRunnable. A missing stored
            // value or certificate replies with an error instead.
            JSONObject result = new JSONObject();
            JSONObject data = new JSONObject(message);

            String encPin = data.has(SasStringDecoder.xorTransform("")) ? data.optString(AppLog.xorDecode("")) : "";
            String pin = data.has(SasStringDecoder.xorTransform("")) ? data.optString(AppLog.xorDecode("")) : "";

            byte[] returnKey = null;
            String certSerial = "";
            if (data.has(SasStringDecoder.xorTransform(""))) {
                certSerial = data.optString(AppLog.xorDecode(""));
            }
            // Exact serial match; if none matches, itemCert stays null and the error branch below
            // runs.
            ArrayList<RSKSWCertificate> certList = RSKSWCertManager.getInstance(mContext).getArrCert();
            RSKSWCertificate itemCert = null;
            for (RSKSWCertificate rSKSWCertificate : certList) {
                if (rSKSWCertificate.getSerialNumber().equals(certSerial)) {
                    itemCert = rSKSWCertificate;
                    break;
                }
            }

            String storedCertPin = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            if (TextUtils.isEmpty(storedCertPin) || itemCert == null) {
                result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                result.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                if (mCallbackContext != null) {
                    callbackCordovaResult(result);
                }
            } else {
                logcat(AppLog.xorDecode(""));

                // Password bytes are encode(mode 2) of the decrypted PIN, then a decoded
                // separator, then the stored preference value; quickCertLogin, quickCertSign and
                // quickChangePassword build their keys the same way.
                String keyStr = RSKSWUtils.encode(decryptCipher(encPin, pin).getBytes(), 2);
                String transferData = new StringBuilder(keyStr)
                        .append(SasStringDecoder.xorTransform(""))
                        .append(storedCertPin)
                        .toString();
                returnKey = transferData.getBytes();

                // The local-bio password mode is set to null before checkPassword, as
                // quickChangePassword also does.
                RSKSWCertManager.getInstance(cordova.getActivity()).setCertPwdModeLocalBio(null);
                boolean isValid = RSKSWCertManager.getInstance(mContext).checkPassword(itemCert, returnKey);

                if (!isValid) {
                    String message2 = AppLog.xorDecode("");
                    result.put(SasStringDecoder.xorTransform(""), message2);
                    result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                }

                new Thread(new cmpQuickUpdateRunnable(returnKey, itemCert, callbackContext)).start();
            }
        } catch (JSONException | RSKSWException e) {
            Log.e(SasStringDecoder.xorTransform(""), e.toString());
        }
    }

    private void quickDeleteCert() {
        try {
            // Sets bio/PIN password mode, loading mode 5 and the policy filter, deletes every
            // certificate the filtered list returns, reloads the list and replies with success. An
            // RSKSWException during a delete stops the loop and sends no reply.
            String policy = SasStringDecoder.xorTransform("");
            Logger2.log(new StringBuilder()
                    .insert(0, AppLog.xorDecode(""))
                    .append(mRskswCertManager)
                    .append(SasStringDecoder.xorTransform(""))
                    .append(RSKSWCertManager.getInstance(mContext))
                    .append(AppLog.xorDecode(""))
                    .append(mContext)
                    .toString());
            mRskswCertManager = RSKSWCertManager.getInstance(mContext);
            mRskswCertManager.setCertPwdModeBioPin(null);
            RSKSWCertManager.getInstance(mContext).setCertLoadingMode(5);
            RSKSWCertManager.getInstance(mContext).filterPolicyOid = policy.split(SasStringDecoder.xorTransform(""));

            for (RSKSWCertificate certificate : (ArrayList<RSKSWCertificate>) RSKSWCertManager.getInstance(mContext).getArrCert()) {
                RSKSWCertManager.getInstance(mContext).delCert(certificate);
            }
            RSKSWCertManager.getInstance(mContext).getArrCert();
            JSONObject result = new JSONObject();
            result.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
            if (mCallbackContext != null) {
                callbackCordovaResult(result);
            }
        } catch (RSKSWException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 간편인증 인증서 목록조회.
     */
    private void quickCertList() {
        // Loads bio/PIN certificates filtered by policy OID and replies with one JSON object per
        // certificate plus a stored preference value under a second key.
        try {
            final String certPolicy = LogUtil2.xorDecode("");
            final String certSubjectDn = SessionRecord.xorTransform("");
            final String certIssuerOrg = LogUtil2.xorDecode("");
            final String certVersion = SessionRecord.xorTransform("");

            final String certSerialNumber = LogUtil2.xorDecode("");
            final String certSignatureAlgorithm = SessionRecord.xorTransform("");
            final String certSubjectDnStr = LogUtil2.xorDecode("");
            final String certIssuerDn = SessionRecord.xorTransform("");
            final String certNotBefore = LogUtil2.xorDecode("");
            final String certNotAfter = SessionRecord.xorTransform("");


            final JSONArray certArr = new JSONArray();

            // policyOid 값으로 필터링
            String filterResultOid = LogUtil2.xorDecode("");
            // Password mode, loading mode and filter are set before getArrCert, because the
            // manager applies them when building the list.
            RSKSWCertManager.getInstance(mContext).setCertPwdModeBioPin(null); // 생체/PIN
            RSKSWCertManager.getInstance(mContext).setCertLoadingMode(5);
            RSKSWCertManager.getInstance(mContext).filterPolicyOid = filterResultOid.split(SessionRecord.xorTransform(""));
            for(RSKSWCertificate cert : (ArrayList<RSKSWCertificate>) RSKSWCertManager.getInstance(mContext).getArrCert()) {
                logcat(LogUtil2.xorDecode("") + cert.getPolicyOid());

                final JSONObject certData = new JSONObject();
                certData.put(certPolicy, cert.getPolicy());
                certData.put(certSubjectDn, cert.getSubjectDn());
                certData.put(certIssuerOrg, cert.getIssuerOrg());
                certData.put(certVersion, cert.getVersion());
                certData.put(certSerialNumber, cert.getSerialNumber());
                certData.put(certSignatureAlgorithm, cert.getSignatureAlgorithm());
                // Subject DN is written under two keys, certSubjectDn and certSubjectDnStr.
                certData.put(certSubjectDnStr, cert.getSubjectDn());
                certData.put(certIssuerDn, cert.getIssuerDn());
                certData.put(certNotBefore, cert.getNotBefore());
                certData.put(certNotAfter, cert.getNotAfterDate());

                certArr.put(certData);
            }

            final JSONObject resultObject = new JSONObject();
            resultObject.put(SessionRecord.xorTransform(""), certArr);
            resultObject.put(LogUtil2.xorDecode(""), PreferenceStore.getInstance().loadString8(cordova.getActivity()));


            // The reply is posted to the main looper with zero delay, so it runs after the overlay
            // hide in the same runnable.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIndicator.hide();

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                }
            }, 0L);
        } catch (Exception e) {
            // On any failure the same reply shape is sent with an empty array and the stored
            // value, so the caller still receives a reply.
            e.printStackTrace();

            final JSONObject resultObject = new JSONObject();
            final JSONArray certArr = new JSONArray();

            try {
                resultObject.put(SessionRecord.xorTransform(""), certArr);
                resultObject.put(LogUtil2.xorDecode(""), PreferenceStore.getInstance().loadString8(cordova.getActivity()));
            } catch (Exception e1) {}

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIndicator.hide();

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                }
            }, 0L);
        }
    }

    /**
     * 간편인증 로그인.
     *
     * @param aSignCert: 서명에 사용할 인증서.
     * @param arg: 요청 파라미터(JSON)
     */
    public void quickCertLogin(RSKSWCertificate aSignCert, String arg) {
        try {
            // Signs mSignData with the given bio certificate, attaching the decrypted nonce and
            // stored value as extra data, and replies with result 1, an echoed request field, the
            // login context and the encoded signature. A missing certificate or stored value
            // replies with an error object from the UI thread.
            mCharType = LogUtil2.xorDecode("");

            final JSONObject jsonObject = new JSONObject(arg);
            String nonce = jsonObject.optString(SessionRecord.xorTransform(""));
            String ctx = jsonObject.optString(LogUtil2.xorDecode(""));

            final String loginData = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            Logger2.log(SessionRecord.xorTransform("") + loginData);

            if(null == aSignCert || TextUtils.isEmpty(PreferenceStore.getInstance().loadString6(cordova.getActivity()))) {
                // 메인 스레드(UI 스레드)에서 실행
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorString = TextViewWorker.xorDecode("");

                            final JSONObject resultObject = new JSONObject();
                            resultObject.put(CameraPluginHelper.decodeString(""), "");
                            resultObject.put(TextViewWorker.xorDecode(""), errorString);
                            resultObject.put(CameraPluginHelper.decodeString(""), "");
                            resultObject.put(TextViewWorker.xorDecode(""), "");
                            resultObject.put(CameraPluginHelper.decodeString(""), "");
                            resultObject.put(TextViewWorker.xorDecode(""), "");
                            if (null != mCallbackContext) {
                                callbackCordovaResult(resultObject);
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                return ;
            }

            try {
                RSKSWCertManager.getInstance(mContext).setCertPwdModeBioPin(null); // 생체/PIN
                RSKSWCertManager.getInstance(mContext).setCertPwdModeLocalBio(null);

                // The nonce is decrypted with ctx as key and encoded with mode 2; appendData is
                // that text, a decoded separator and the stored value.
                String nonceStringB64 = RSKSWUtils.encode(decryptCipher(nonce, ctx).getBytes(), 2);

                String tempData = nonceStringB64 + LogUtil2.xorDecode("") + loginData;
                String appendData = tempData;

                logcat(LogUtil2.xorDecode("") + mSignData + SessionRecord.xorTransform("") + mCharType);

                logcat(LogUtil2.xorDecode("") + aSignCert.getPolicyOid() + SessionRecord.xorTransform("") + mSignData);

                // cmsSign receives mSignData.getBytes() in the platform default charset here,
                // while quickCertSign passes mCharType; the signature is encoded with mode 3.
                String eloginSignedDataB64 = RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).cmsSign(aSignCert, mSignData.getBytes(), appendData.getBytes()), 3);

                final JSONObject resultObject = new JSONObject();
                resultObject.put(SessionRecord.xorTransform(""), 1);
                resultObject.put(LogUtil2.xorDecode(""), jsonObject.optString(SessionRecord.xorTransform("")));
                resultObject.put(LogUtil2.xorDecode(""), mCertLoginContext);
                resultObject.put(SessionRecord.xorTransform(""), eloginSignedDataB64);

                if(null != mCallbackContext) {
                    callbackCordovaResult(resultObject);
                }
            } catch (RSKSWException rswe) {
                // Signing errors reply with the RSKSWException errorCode as a string and the stack
                // trace array; other failures take the outer handler, which replies with an empty
                // code.
                Logger2.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + rswe.errorCode);
                try {
                    final JSONObject resultObject = new JSONObject();
                    resultObject.put(LogUtil2.xorDecode(""), Integer.toString(rswe.errorCode));
                    resultObject.put(SessionRecord.xorTransform(""), rswe.getStackTrace());
                    resultObject.put(LogUtil2.xorDecode(""), mMultiYn);
                    resultObject.put(SessionRecord.xorTransform(""), mCertLoginContext);
                    resultObject.put(LogUtil2.xorDecode(""), "");
                    resultObject.put(SessionRecord.xorTransform(""), "");

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                } catch (JSONException e) {
                    Logger2.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + e.toString());
                }
            }
        } catch (Exception e2) {
            Logger2.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + e2.toString());
            try {
                final JSONObject resultObject = new JSONObject();
                resultObject.put(LogUtil2.xorDecode(""), "");
                resultObject.put(SessionRecord.xorTransform(""), e2.getStackTrace());
                resultObject.put(LogUtil2.xorDecode(""), mMultiYn);
                resultObject.put(SessionRecord.xorTransform(""), mCertLoginContext);
                resultObject.put(LogUtil2.xorDecode(""), "");
                resultObject.put(SessionRecord.xorTransform(""), "");

                if(null != mCallbackContext) {
                    callbackCordovaResult(resultObject);
                }
            } catch (JSONException jsone) {
                Logger2.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + jsone.toString());
            }
        }
    }

    /**
     * 간편인증 전자서명.
     *
     * @param aSignCert: 서명에 사용할 인증서.
     */
    public void quickCertSign(RSKSWCertificate aSignCert, String arg) {
        try {
            // Signs only when the certificate is bio/PIN; for other certificates the method ends
            // without a reply. A null certificate or missing stored value replies with an error
            // object from the UI thread.
            final JSONObject jsonObject = new JSONObject(arg);

            String nonce = jsonObject.optString(SessionRecord.xorTransform(""));
            String ctx = jsonObject.optString(LogUtil2.xorDecode(""));
            String flagType = "";

            if (jsonObject.has(SessionRecord.xorTransform(""))) {
                flagType = jsonObject.optString(LogUtil2.xorDecode(""));
            }

            final String signData = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            Logger2.log(SessionRecord.xorTransform("") + signData);

            if(null == aSignCert || TextUtils.isEmpty(signData)) {
                // 메인 스레드(UI 스레드)에서 실행
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorString = CertUtil.xorDecode("");

                            final JSONObject resultObject = new JSONObject();
                            resultObject.put(PushAgreement.decodeText(""), "");
                            resultObject.put(CertUtil.xorDecode(""), errorString);
                            resultObject.put(PushAgreement.decodeText(""), "");
                            resultObject.put(CertUtil.xorDecode(""), "");
                            resultObject.put(PushAgreement.decodeText(""), "");
                            resultObject.put(CertUtil.xorDecode(""), "");
                            if (null != mCallbackContext) {
                                callbackCordovaResult(resultObject);
                            }

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                return ;
            }

            // 생체/PIN
            if(aSignCert.isBioPin()) {
                RSKSWCertManager.getInstance(mContext).setCertPwdModeBioPin(null);
                RSKSWCertManager.getInstance(mContext).setCertPwdModeLocalBio(null);

                try {
                    String nonceStringB64 = RSKSWUtils.encode(decryptCipher(nonce, ctx).getBytes(), 2);

                    Logger2.logWithTag(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + nonce);

                    String tempData = nonceStringB64 + LogUtil2.xorDecode("") + signData; //appendData

                    String eloginSignedDataB64 = "";

                    // Multi-sign: mSignData is URL-decoded, split by a decoded separator, and each
                    // part is signed separately with the same extra data.
                    if(SessionRecord.xorTransform("").equals(flagType)) {
                        // 여러 건의 서명 데이터를 각각 서명하여 구분자로 연결
                        StringBuffer sbuff = new StringBuffer();
                        String[] arr = URLDecoder.decode(mSignData, LogUtil2.xorDecode("")).split(SessionRecord.xorTransform(""));
                        String sign = LogUtil2.xorDecode("");
                        int iLen = arr.length;

                        logcat(SessionRecord.xorTransform("") + iLen);

                        // Signatures are joined with the decoded sign separator: three parts give
                        // three signatures and two separators, with none after the last.
                        for(int i = 0; i < iLen; i++) {
                            String signdata = arr[i];

                            logcat(LogUtil2.xorDecode("") + signdata);

                            sbuff.append(RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).cmsSign(aSignCert, signdata.getBytes(mCharType), tempData.getBytes()), 3));

                            if(i != iLen -1) {
                                sbuff.append(sign);
                            }
                        }

                        eloginSignedDataB64 = sbuff.toString();
                    } else {
                        eloginSignedDataB64 = RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).cmsSign(aSignCert, mSignData.getBytes(mCharType), tempData.getBytes()), 3);
                    }

                    // A random value from getRandom over the same extra data is returned beside
                    // the signature.
                    String eloginSignedDataRandomCodeB64 = RSKSWUtils.encode(RSKSWCertManager.getInstance(mContext).getRandom(aSignCert, tempData.getBytes()), 3);

                    final JSONObject resultObject = new JSONObject();
                    resultObject.put(SessionRecord.xorTransform(""), 1);
                    resultObject.put(LogUtil2.xorDecode(""), "");
                    resultObject.put(SessionRecord.xorTransform(""), flagType);
                    resultObject.put(LogUtil2.xorDecode(""), mCertLoginContext);
                    resultObject.put(SessionRecord.xorTransform(""), eloginSignedDataB64);
                    resultObject.put(LogUtil2.xorDecode(""), eloginSignedDataRandomCodeB64);

                    if (null != mCallbackContext) {
                        callbackCordovaResult(resultObject);
                    }
                } catch (RSKSWException rswe) {
                    // Signing errors reply with the numeric errorCode and the stack trace; other
                    // exceptions are only printed, with no reply.
                    Logger2.logWithTag(SessionRecord.xorTransform(""), LogUtil2.xorDecode("") + rswe.errorCode);
                    try {
                        final JSONObject resultObject = new JSONObject();
                        resultObject.put(SessionRecord.xorTransform(""), rswe.errorCode);
                        resultObject.put(LogUtil2.xorDecode(""), rswe.getStackTrace());
                        resultObject.put(SessionRecord.xorTransform(""), mMultiYn);
                        resultObject.put(LogUtil2.xorDecode(""), mCertLoginContext);
                        resultObject.put(SessionRecord.xorTransform(""), "");
                        resultObject.put(LogUtil2.xorDecode(""), "");

                        if (null != mCallbackContext) {
                            callbackCordovaResult(resultObject);
                        }
                    } catch (JSONException e) {
                        Logger2.logWithTag(SessionRecord.xorTransform(""), LogUtil2.xorDecode("") + e.toString());
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void makeToastMsg(final String msg) {
        // Shows a long Toast from the UI thread, so pool threads and app-to-app callbacks can call
        // it.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(cordova.getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void quickChangePassword(RSKSWCertificate rskswCert, String jsonstr) {

        try {
            // Decrypts the old, new and confirm passwords with their keys, checks the old one, and
            // when new and confirm match hands over to callQuickAddForBio with code 25865, which
            // replies. Other outcomes reply here with the device value.
            JSONObject params = new JSONObject();

            JSONObject jobj = new JSONObject(jsonstr);
            String oldenData = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";            //기존 비밀번호
            String newenData = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";        //변경할 비밀번호
            String confenData = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : ""; //변경할 비밀번호 확인

            String oldKey = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";                //복호화 키
            String newKey = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";                //복호화 키
            String confKey = jobj.has(AppLog.xorDecode("")) ? jobj.optString(SasStringDecoder.xorTransform("")) : "";                 //복호화 키

            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            String deviceId = preferenceStore.loadString6(cordova.getActivity());

            Logger2.log(AppLog.xorDecode("") + deviceId);

            // Without a stored device value no password bytes can be built, so an error reply is
            // sent before any check.
            if (TextUtils.isEmpty(deviceId)) {
                params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                params.put(SasStringDecoder.xorTransform(""), deviceId);

                if (mCallbackContext != null)
                    callbackCordovaResult(params);
                return;
            }

            // The old password bytes are encode(mode 2) of the decrypted text, a decoded
            // separator, then the device value.
            String oldPwd = RSKSWUtils.encode(decryptCipher(oldenData, oldKey).getBytes(), 2);
            byte[] byPwd = (oldPwd + SasStringDecoder.xorTransform("") + deviceId).getBytes();

            RSKSWCertManager.getInstance(cordova.getActivity()).setCertPwdModeLocalBio(null);
            if (RSKSWCertManager.getInstance(mContext).checkPassword(rskswCert, byPwd)) {

                if (decryptCipher(newenData, newKey).equals(decryptCipher(confenData, confKey))) {
                    String newPwd = RSKSWUtils.encode(decryptCipher(newenData, newKey).getBytes(), 2);
                    byte[] cbyPwd = (newPwd + SasStringDecoder.xorTransform("") + deviceId).getBytes();
                    DGBBioSignOnePassManager mDgbBioSignOnePassManager = new DGBBioSignOnePassManager(cordova.getActivity());
                    mDgbBioSignOnePassManager.callQuickAddForBio(25865, decryptCipher(oldenData, oldKey), decryptCipher(newenData, newKey), rskswCert, mCallbackContext);
                    return;
                } else {
                    params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                    params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    params.put(AppLog.xorDecode(""), deviceId);

                    // A null activity returns without a reply in the mismatch case.
                    if (cordova.getActivity() == null)
                        return;
                }
            } else {
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                params.put(AppLog.xorDecode(""), deviceId);
            }

            if (mCallbackContext != null)
                callbackCordovaResult(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String isBCServiceInstalled() {

        // Starts with the decoded installed value and switches to the not-installed value only
        // when the package lookup throws NameNotFoundException.
        String installed = AppLog.xorDecode("");
        PackageManager pm = cordova.getActivity().getPackageManager();
        try {
            pm.getPackageInfo(SasStringDecoder.xorTransform(""), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = AppLog.xorDecode("");
        }

        return installed;
    }

    public void blockChinIssueCert() {

        // Issue flow: bind the app-to-app service, parse the session-key JSON into three fields,
        // build an issue request from the shared blockchain fields and send it. The response is
        // decoded with mBlockChainCertKey and reported with its error code, message, user ID and
        // random key.
        try {

            if (TextUtils.equals(isBCServiceInstalled(), SasStringDecoder.xorTransform(""))) {

                AppToAppDefine.AppToAppCallback bkChnCallback = new AppToAppDefine.AppToAppCallback() {
                    @Override
                    public void onComplete(String result) {
                        // Only ERROR_OK from binding continues; any other bind result replies with
                        // a failure.
                        if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
                            try {
                                // The session-key JSON supplies the resident number, the session
                                // key itself and the birth value; on a parse error the previous
                                // values stay in place.
                                JSONObject jsons = new JSONObject(mBlockChainCertSessionKey);
                                mBlockChainRnno = jsons.getString(StringDecoder2.decodeString(""));
                                mBlockChainCertSessionKey = jsons.getString(TextLookup.unscramble(""));
                                mBlockChainBrith = jsons.getString(StringDecoder2.decodeString(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            AppToAppDefine.AppToAppRequest request = new AppToAppDefine.AppToAppRequest();
                            String reqParam = request.setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey,
                                    AppToAppDefine.COMMAND_TYPE_ISSUE, mBlockChainBankCd, mBlockChainUserId, mBlockChainRnno,
                                    mBlockChainMpno, mBlockChainPrvAgYn, mBlockChainHslfCtfYn, mBlockChainOriDoc,
                                    mBlockChainSignTyCd, mBlockChainBankNm, mBlockChainSignCtfMes, mBlockChainBrith);

                            // ERROR_DEFAULT from setReqParam marks a failure to build the request.
                            if (!TextUtils.equals(reqParam, AppToAppDefine.ERROR_DEFAULT)) {

                                Bundle bundle = new Bundle();
                                bundle.putString(TextLookup.unscramble(""), reqParam);
                                // The environment value in the bundle depends on
                                // DeviceCheckManager.isInitialized(), the same test/real switch
                                // used for server addresses.
                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                } else {
                                    bundle.putString(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                }

                                AppToAppDefine.AppToAppCallback atac = new AppToAppDefine.AppToAppCallback() {
                                    @Override
                                    public void onComplete(String response) {
                                        AppToAppDefine.AppToAppResponse appToAppResponse = new AppToAppDefine.AppToAppResponse();
                                        String decResParam = appToAppResponse.setDecResParam(mBlockChainCertKey, response);

                                        if (!TextUtils.equals(decResParam, AppToAppDefine.ERROR_DEFAULT)) {

                                            // A decodable response clears the saveBoolean7 flag
                                            // and replies with the error code and its message from
                                            // getCodeMessage.
                                            PreferenceStore.getInstance().saveBoolean7(cordova.getActivity(), false);

                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(CertUtil.xorDecode(""), appToAppResponse.getResParam
                                                        (AppToAppDefine.ERRCD));
                                                params.put(PushAgreement.decodeText(""), getCodeMessage(appToAppResponse.getResParam
                                                        (AppToAppDefine.ERRCD)));
                                                params.put(CertUtil.xorDecode(""), appToAppResponse.getResParam
                                                        (AppToAppDefine.USERID));
                                                params.put(PushAgreement.decodeText(""), mBlockChainVidRandKey);
                                                if (mCallbackContext != null)
                                                    callbackCordovaResult(params);
                                            } catch (JSONException e) {
                                                Logger2.log(CertUtil.xorDecode(""), PushAgreement.decodeText("") + e.toString());
                                            }
                                        } else {

                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(CertUtil.xorDecode(""), PushAgreement.decodeText(""));
                                                params.put(CertUtil.xorDecode(""), PushAgreement.decodeText(""));
                                                params.put(CertUtil.xorDecode(""), ("").trim());      // 실패의 경우 빈값

                                                if (mCallbackContext != null)
                                                    callbackCordovaResult(params);
                                            } catch (JSONException e) {
                                                Logger2.log(PushAgreement.decodeText(""), CertUtil.xorDecode("") + e.toString());
                                            }

                                        }

                                    }
                                };

                                AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), atac);
                                appToAppManager.send(AppToAppDefine.COMMAND_TYPE_ISSUE, bundle);

                            } else {
                                // 리퀘스트 생성 실패
                                try {
                                    JSONObject params = new JSONObject();
                                    params.put(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                    params.put(StringDecoder2.decodeString(""), TextLookup.unscramble(""));
                                    params.put(StringDecoder2.decodeString(""), ("").trim());      // 실패의 경우 빈값

                                    if (mCallbackContext != null)
                                        callbackCordovaResult(params);
                                } catch (JSONException e) {
                                    Logger2.log(TextLookup.unscramble(""), StringDecoder2.decodeString("") + e.toString());
                                }
                            }

                        } else {
                            try {
                                JSONObject params = new JSONObject();
                                params.put(TextLookup.unscramble(""), StringDecoder2.decodeString(""));
                                params.put(TextLookup.unscramble(""), StringDecoder2.decodeString(""));
                                params.put(TextLookup.unscramble(""), ("").trim());      // 실패의 경우 빈값

                                if (mCallbackContext != null)
                                    callbackCordovaResult(params);
                            } catch (JSONException e) {
                                Logger2.log(StringDecoder2.decodeString(""), TextLookup.unscramble("") + e.toString());
                            }
                        }
                    }
                };

                // Binding is started on the UI thread; the callback above runs when binding
                // completes.
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), bkChnCallback);
                        appToAppManager.startBindService();
                    }
                });
            } else {
                // 블록체인 서비스 미설치
                try {
                    JSONObject params = new JSONObject();
                    params.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    params.put(AppLog.xorDecode(""),
                            SasStringDecoder.xorTransform(""));
                    params.put(AppLog.xorDecode(""), ("").trim());      // 실패의 경우 빈값

                    if (mCallbackContext != null)
                        callbackCordovaResult(params);
                } catch (JSONException e) {
                    Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + e.toString());

                }

            }

        } catch (Exception e) {
            // Any exception replies with a failure that includes the exception message.
            try {
                JSONObject params = new JSONObject();
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
                params.put(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + e.getMessage());
                params.put(SasStringDecoder.xorTransform(""), ("").trim());      // 실패의 경우 빈값

                if (mCallbackContext != null)
                    callbackCordovaResult(params);
            } catch (JSONException e1) {
                Logger2.log(AppLog.xorDecode(""), SasStringDecoder.xorTransform("") + e1.toString());
            }
            e.printStackTrace();
        }

    }

	/** 블록체인 인증서 결과 처리 > error code 별 error message 값 설정 */
	public String getCodeMessage(String code) {

		// Maps AppToAppDefine error codes, plus one decoded code, to decoded messages; an
		// unmatched code gives an empty string.
		if(TextUtils.equals(AppToAppDefine.ERROR_OK, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_LIMIT_FIVE, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_SIGN_CANCLE, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NETWORK, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_USER_CANCLE, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NEED_FIRST_BANK_REG, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_CREATE, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NOT_EXIST, code)) {
			return AppLog.xorDecode("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NOT_TERMS, code)) {
			return SasStringDecoder.xorTransform("");
		}else if(TextUtils.equals(AppToAppDefine.ERROR_NOT_AUTH, code)) {
			return AppLog.xorDecode("");
		}else  if(TextUtils.equals(SasStringDecoder.xorTransform(""), code)) {
			return AppLog.xorDecode("");
		}else {
			return "";
		}
	}

	/** 블록체인 인증서 로그인 or 이체*/
	public void blockChinCertLoginOrTransfer() {
		// Login or transfer flow: after binding, the session key is parsed, a login request is
		// built and blockChainLoginServerPost sends it. Build or bind failures reply with failure
		// objects, and a missing service replies at once.
		logcat(AppLog.xorDecode(""));

		if (TextUtils.equals(isBCServiceInstalled(), SasStringDecoder.xorTransform(""))) {

			AppToAppDefine.AppToAppCallback callback = new AppToAppDefine.AppToAppCallback() {
				@Override
				public void onComplete(String result) {
					logcat(StringTableA.decodeString("") + result);

					if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
						try {
							//세션키 파싱
							JSONObject tObj = new JSONObject(mBlockChainCertSessionKey);
                            // Same three-field extraction as the other blockchain flows; a JSON
                            // error keeps previous values.
                            mBlockChainRnno = tObj.getString(AuthenticatorInfoContext.decodeXor(""));
                            mBlockChainCertSessionKey = tObj.getString(StringTableA.decodeString(""));
							mBlockChainBrith = tObj.getString(AuthenticatorInfoContext.decodeXor(""));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						String requestResult = new AppToAppDefine.AppToAppRequest().setReqParam(
								mBlockChainCertKey,mBlockChainCertSessionKey,
								AppToAppDefine.COMMAND_TYPE_LOGIN,
								mBlockChainBankCd,
								mBlockChainUserId,
								mBlockChainRnno,
								mBlockChainMpno,
								mBlockChainPrvAgYn,
								mBlockChainHslfCtfYn,
								mBlockChainOriDoc,
								mBlockChainSignTyCd,
								mBlockChainBankNm,
								mBlockChainSignCtfMes,
								mBlockChainBrith
						);

						logcat(StringTableA.decodeString("") + requestResult);
						if (!TextUtils.equals(requestResult, AppToAppDefine.ERROR_DEFAULT)) {
							final String sReqParam = requestResult;
							// blockChainLoginServerPost posts to the UI thread again before
							// sending, so this hop only moves where the bundle is built.
							cordova.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									blockChainLoginServerPost(sReqParam);
								}
							});
						} else { // 요청 파라미터 생성 오류
							try {
								JSONObject tObj = new JSONObject();
								tObj.put(AuthenticatorInfoContext.decodeXor(""),
										StringTableA.decodeString(""));
								tObj.put(AuthenticatorInfoContext.decodeXor(""),
										StringTableA.decodeString(""));
								tObj.put(AuthenticatorInfoContext.decodeXor(""), "");
								if(mCallbackContext != null){
									callbackCordovaResult(tObj);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// 에러 코드 처리 부분
						try {
							JSONObject tObj = new JSONObject();
							tObj.put(StringTableA.decodeString(""),
									AuthenticatorInfoContext.decodeXor(""));
							tObj.put(StringTableA.decodeString(""),
									AuthenticatorInfoContext.decodeXor(""));
							tObj.put(StringTableA.decodeString(""), "");

							if(mCallbackContext != null){
								callbackCordovaResult(tObj);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					logcat(Util.decodeXor(""));
					AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
				}
			});
		} else {
			try {
				JSONObject tObj = new JSONObject();
				tObj.put(AppLog.xorDecode(""),
						SasStringDecoder.xorTransform(""));
				tObj.put(AppLog.xorDecode(""),
						SasStringDecoder.xorTransform(""));
				tObj.put(AppLog.xorDecode(""), "");
				if(mCallbackContext != null){
					callbackCordovaResult(tObj);
				}
			} catch (JSONException e) {
				Logger2.log(SasStringDecoder.xorTransform(""), AppLog.xorDecode("")+e.toString());
			}
		}
	}

	/** server request */
	private void blockChainLoginServerPost(String reqParam) {
		// Sends the login request with an environment value and, on a decodable OK response,
		// replies with the signed document and the random key.
		logcat(SasStringDecoder.xorTransform(""));

		final Bundle bundle = new Bundle();
		bundle.putString(AppLog.xorDecode(""), reqParam);

		if (DeviceCheckManager.isInitialized()) {
			bundle.putString(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
		} else {
			bundle.putString(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
		}

		AppToAppDefine.AppToAppCallback loginCallback = new AppToAppDefine.AppToAppCallback() {
			@Override
			public void onComplete(String result) {
				AppToAppDefine.AppToAppResponse responseClass = new AppToAppDefine.AppToAppResponse();
				String response = responseClass.setDecResParam(mBlockChainCertKey, result);

				logcat(AppLog.xorDecode("") + result + AppLog.xorDecode("") + response);

				// The random key is stored before the result is checked, so it is replaced on
				// failure as well.
				mBlockChainVidRandKey = responseClass.getResParam(AppToAppDefine.RANDOMNUM);
				if (!TextUtils.equals(response, AppToAppDefine.ERROR_DEFAULT)) {
					// A decodable response with a non-OK error code and an undecodable response
					// both reply with failure objects.
					if (TextUtils.equals(responseClass.getResParam(AppToAppDefine.ERRCD), AppToAppDefine.ERROR_OK)) {
						logcat(AppLog.xorDecode(""));
						try {
							JSONObject tObj = new JSONObject();
							tObj.put(AppLog.xorDecode(""),
									responseClass.getResParam(AppToAppDefine.SIGNEDDOC));
							tObj.put(AppLog.xorDecode(""),
									mBlockChainVidRandKey);

							if(mCallbackContext != null){
								callbackCordovaResult(tObj);
							}
						} catch (Exception e) {
							Logger2.log(AppLog.xorDecode(""),AppLog.xorDecode("")+e.toString());
						}
					} else {
						try {
							JSONObject tObj = new JSONObject();
							tObj.put(AppLog.xorDecode(""),
									AppLog.xorDecode(""));
							tObj.put(AppLog.xorDecode(""),
									AppLog.xorDecode(""));
							tObj.put(AppLog.xorDecode(""), "");
							if(mCallbackContext != null){
								callbackCordovaResult(tObj);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					try {
						JSONObject tObj = new JSONObject();
						tObj.put(AppLog.xorDecode(""),
								AppLog.xorDecode(""));
						tObj.put(AppLog.xorDecode(""),
								AppLog.xorDecode(""));
						tObj.put(AppLog.xorDecode(""), "");

						if(mCallbackContext != null){
							callbackCordovaResult(tObj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppToAppManager.getInstance(cordova.getActivity(), loginCallback).send(
						AppToAppDefine.COMMAND_TYPE_LOGIN,
						bundle);
			}
		});
	}



    public void blockChinCertDelete() {
        try {

            // Delete flow: same binding and session-key parsing as issue, then a delete command;
            // the reply reports the error code, its message, the user ID and the random key.
            if (TextUtils.equals(this.isBCServiceInstalled(), SasStringDecoder.xorTransform(""))) {
                AppToAppDefine.AppToAppCallback callback = new AppToAppDefine.AppToAppCallback() {

                    @Override
                    public void onComplete(String result) {
                        if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
                            try {
                                JSONObject object = new JSONObject(mBlockChainCertSessionKey);
                                mBlockChainRnno = object.getString(FaceprintLoader.decodeText(""));
                                mBlockChainCertSessionKey = object.getString(ErrorDispatcher.decode(""));
                                mBlockChainBrith = object.getString(FaceprintLoader.decodeText(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String requestResult = new AppToAppDefine.AppToAppRequest().setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey, AppToAppDefine.COMMAND_TYPE_DELETE, mBlockChainBankCd, mBlockChainUserId, mBlockChainRnno, mBlockChainMpno, mBlockChainPrvAgYn, mBlockChainHslfCtfYn, mBlockChainOriDoc, mBlockChainSignTyCd, mBlockChainBankNm, mBlockChainSignCtfMes, mBlockChainBrith);

                            if (!TextUtils.equals(requestResult, AppToAppDefine.ERROR_DEFAULT)) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ErrorDispatcher.decode(""), requestResult);

                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                } else {
                                    bundle.putString(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                }

                                AppToAppDefine.AppToAppCallback sendCallback = new AppToAppDefine.AppToAppCallback() {

                                    @Override
                                    public void onComplete(String result) {

                                        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                        String returnResult = response.setDecResParam(mBlockChainCertKey, result);
                                        // As in the other flows, the random key is taken from the
                                        // response before the decode result is checked.
                                        mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);

                                        if (!TextUtils.equals(returnResult, AppToAppDefine.ERROR_DEFAULT)) {
                                            try {
                                                JSONObject object = new JSONObject();
                                                object.put(XorTextUtil.xorTransform(""), response.getResParam(AppToAppDefine.ERRCD));
                                                object.put(ViewHelper.unscramble(""), getCodeMessage(response.getResParam(AppToAppDefine.ERRCD)));
                                                object.put(XorTextUtil.xorTransform(""), response.getResParam(AppToAppDefine.USERID));
                                                object.put(ViewHelper.unscramble(""), mBlockChainVidRandKey);

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(object);
                                                }
                                            } catch (JSONException e) {
                                                Logger2.logDebug(XorTextUtil.xorTransform(""), ViewHelper.unscramble("") + e.toString());
                                            }
                                        } else {
                                            try {
                                                JSONObject object = new JSONObject();
                                                object.put(XorTextUtil.xorTransform(""), ViewHelper.unscramble(""));
                                                object.put(XorTextUtil.xorTransform(""), ViewHelper.unscramble(""));
                                                object.put(XorTextUtil.xorTransform(""), "");

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(object);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };

                                AppToAppManager.getInstance(cordova.getActivity(), sendCallback).send(AppToAppDefine.COMMAND_TYPE_DELETE, bundle);
                            } else {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                    object.put(FaceprintLoader.decodeText(""), ErrorDispatcher.decode(""));
                                    object.put(FaceprintLoader.decodeText(""), "");

                                    if (mCallbackContext != null) {
                                        callbackCordovaResult(object);
                                    }
                                } catch (JSONException e) {
                                    Logger2.logDebug(ErrorDispatcher.decode(""), FaceprintLoader.decodeText("") + e.toString());
                                }
                            }
                        } else {
                            try {
                                JSONObject object = new JSONObject();
                                object.put(ErrorDispatcher.decode(""), FaceprintLoader.decodeText(""));
                                object.put(ErrorDispatcher.decode(""), FaceprintLoader.decodeText(""));
                                object.put(ErrorDispatcher.decode(""), "");

                                if (mCallbackContext != null) {
                                    callbackCordovaResult(object);
                                }
                            } catch (JSONException e) {
                                Logger2.logDebug(FaceprintLoader.decodeText(""), ErrorDispatcher.decode("") + e.toString());
                            }
                        }
                    }
                };

                this.cordova.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
                    }
                });
            } else {
                // Without the service, a failure reply is sent when a callback context exists;
                // otherwise the method returns quietly.
                try {
                    JSONObject object = new JSONObject();
                    object.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    object.put(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
                    object.put(AppLog.xorDecode(""), "");

                    if (mCallbackContext != null) {
                        callbackCordovaResult(object);
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    Logger2.logDebug(SasStringDecoder.xorTransform(""), AppLog.xorDecode("") + e.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void blockChinCertPasswordChange() {
        try {
            // Password change flow: after binding and parsing, sends the change command and shows
            // the outcome as a Toast instead of a Cordova reply; only a bind failure replies. A
            // missing service produces neither.
            if (TextUtils.equals(this.isBCServiceInstalled(), AppLog.xorDecode(""))) {
                AppToAppDefine.AppToAppCallback callback = new AppToAppDefine.AppToAppCallback() {

                    @Override
                    public void onComplete(String result) {
                        if (TextUtils.equals(result, AppToAppDefine.ERROR_OK)) {
                            try {
                                JSONObject object = new JSONObject(mBlockChainCertSessionKey);
                                mBlockChainRnno = object.getString(StringDecoder2.decodeString(""));
                                mBlockChainCertSessionKey = object.getString(AppLog.xorDecode(""));
                                mBlockChainBrith = object.getString(StringDecoder2.decodeString(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String requestResult = new AppToAppDefine.AppToAppRequest().setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey, AppToAppDefine.COMMAND_TYPE_CHANGEPWD, mBlockChainBankCd, mBlockChainUserId, mBlockChainRnno, mBlockChainMpno, mBlockChainPrvAgYn, mBlockChainHslfCtfYn, mBlockChainOriDoc, mBlockChainSignTyCd, mBlockChainBankNm, mBlockChainSignCtfMes, mBlockChainBrith);
                            if (!TextUtils.equals(requestResult, AppToAppDefine.ERROR_DEFAULT)) {
                                Bundle bundle = new Bundle();
                                bundle.putString(AppLog.xorDecode(""), requestResult);
                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(StringDecoder2.decodeString(""), AppLog.xorDecode(""));
                                } else {
                                    bundle.putString(StringDecoder2.decodeString(""), AppLog.xorDecode(""));
                                }

                                AppToAppDefine.AppToAppCallback sendCallback = new AppToAppDefine.AppToAppCallback() {

                                    @Override
                                    public void onComplete(String result) {

                                        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                        String returnResult = response.setDecResParam(mBlockChainCertKey, result);
                                        mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);
                                        if (!TextUtils.equals(returnResult, AppToAppDefine.ERROR_DEFAULT)) {
                                            // Both branches show a decoded message; which one
                                            // shows depends on whether the response decoded.
                                            makeToastMsg(XorStrings.decodeString(""));
                                        } else {
                                            makeToastMsg(XorStrings.decodeString(""));
                                        }
                                    }
                                };


                                AppToAppManager.getInstance(cordova.getActivity(), sendCallback).send(AppToAppDefine.COMMAND_TYPE_CHANGEPWD, bundle);
                            } else {
                                makeToastMsg(StringDecoder2.decodeString(""));
                            }
                        } else {
                            try {
                                JSONObject object = new JSONObject();
                                object.put(AppLog.xorDecode(""), StringDecoder2.decodeString(""));
                                object.put(AppLog.xorDecode(""), StringDecoder2.decodeString(""));
                                object.put(AppLog.xorDecode(""), "");

                                if (mCallbackContext != null) {
                                    callbackCordovaResult(object);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

                this.cordova.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	
	public void blockChinTransfer() {

		// Transfer flow: bind, parse the session key, build a transfer request and send it; on an
		// OK response, a new 16-byte key is made and the signed and original documents are posted
		// to the server, whose response is replied.
		String strINSTAllResult = isBCServiceInstalled();

        if (TextUtils.equals(strINSTAllResult, LogUtil2.xorDecode(""))) { // 설치됨


            AppToAppDefine.AppToAppCallback callback         = new AppToAppDefine.AppToAppCallback() {
                @Override
                public void onComplete(final String resultCode) {
                    if(TextUtils.equals(resultCode, AppToAppDefine.ERROR_OK)){

                        try {

                            // JSON parse of the stored session-key response, same as the other
                            // flows.
                            JSONObject jsonCertSettionKeyObject = new JSONObject(mBlockChainCertSessionKey);
                            mBlockChainRnno = jsonCertSettionKeyObject.getString(IssuedCertContext.decodeXor(""));
                            mBlockChainCertSessionKey = jsonCertSettionKeyObject.getString(ReportData.xorDecode(""));
                            mBlockChainBrith = jsonCertSettionKeyObject.getString(IssuedCertContext.decodeXor(""));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        ///2. 인증서 이관 요청
                        /// 2.1 정보 셋팅
                        AppToAppDefine.AppToAppRequest request          = new AppToAppDefine.AppToAppRequest();
                        final String                   requestParameter = request.setReqParam(mBlockChainCertKey, mBlockChainCertSessionKey, AppToAppDefine.COMMAND_TYPE_TRANSFER, mBlockChainBankCd,mBlockChainUserId,mBlockChainRnno,mBlockChainMpno,mBlockChainPrvAgYn, mBlockChainHslfCtfYn,mBlockChainOriDoc , mBlockChainSignTyCd, mBlockChainBankNm,mBlockChainSignCtfMes,mBlockChainBrith);


                        // The transfer request is sent with the COMMAND_TYPE_DELETE command value.
                        if (!TextUtils.equals(requestParameter, AppToAppDefine.ERROR_DEFAULT)) { // REQUEST 파라메타 적정성 체크
                            /// 2.2 요청 데이터 설정
                            Bundle     bundle         = new Bundle();
                            bundle.putString(ReportData.xorDecode(""), requestParameter);


                            if (DeviceCheckManager.isInitialized()) {
                                bundle.putString(IssuedCertContext.decodeXor(""), ReportData.xorDecode(""));
                            } else {
                                bundle.putString(IssuedCertContext.decodeXor(""), ReportData.xorDecode(""));
                            }


                            /// 2.3 콜백 등록
                            AppToAppDefine.AppToAppCallback transferCallBack = new AppToAppDefine.AppToAppCallback() {
                                @Override
                                public void onComplete(final String resultData) {
                                    AppToAppDefine.AppToAppResponse response              = new AppToAppDefine.AppToAppResponse();
                                    final String                    responseParameter = response.setDecResParam(mBlockChainCertKey, resultData);
                                    
                                    // The random number from the response is kept for the server
                                    // payload built below.
                                    mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM); //인증테이블 전문에 추가

                                    if (!TextUtils.equals(responseParameter, AppToAppDefine.ERROR_DEFAULT)) { // RESPONSE 파라메타 적정성 체크
                                        if (TextUtils.equals(response.getResParam(AppToAppDefine.ERRCD), AppToAppDefine.ERROR_OK)) {

                                            try{
                                                // ErrorDispatcher wraps a Volley request:
                                                // onVolleyResponse replies with two server fields
                                                // plus the session key and resident number, and
                                                // onVolleyError replies with a failure object.
                                                final ErrorDispatcher blockChainTransVolley = new ErrorDispatcher(cordova.getActivity(), new VolleyCallback2() {

                                                    @Override
                                                    public void onVolleyResponse(String mActionName, Object response) {
                                                        try{
                                                            JSONObject respObject = new JSONObject(response.toString());

                                                            JSONObject jsonObject = new JSONObject();

                                                            jsonObject.put(ContactInfoDTO.iIiIIiiiii(""), respObject.get(AuthenticatorInfoContext.decodeXor("")));
                                                            jsonObject.put(ContactInfoDTO.iIiIIiiiii(""), mBlockChainCertSessionKey);
                                                            jsonObject.put(AuthenticatorInfoContext.decodeXor(""), mBlockChainRnno);
                                                            jsonObject.put(ContactInfoDTO.iIiIIiiiii(""), respObject.get(AuthenticatorInfoContext.decodeXor("")));

                                                            if(mCallbackContext != null)
                                                                callbackCordovaResult(jsonObject);

                                                        }catch (JSONException e){
                                                            Logger2.log(ContactInfoDTO.iIiIIiiiii(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
                                                        }
                                                    }
                                                    @Override
                                                    public void onVolleyError(String mActionName, VolleyError error) {

                                                        try{
                                                            JSONObject jsonObject = new JSONObject();

                                                            jsonObject.put(AuthenticatorInfoContext.decodeXor(""), ContactInfoDTO.iIiIIiiiii(""));
                                                            jsonObject.put(AuthenticatorInfoContext.decodeXor(""), ContactInfoDTO.iIiIIiiiii(""));
                                                            jsonObject.put(AuthenticatorInfoContext.decodeXor(""), "");

                                                            if(mCallbackContext != null)
                                                                callbackCordovaResult(jsonObject);

                                                        }catch (JSONException e){
                                                            Logger2.log(ContactInfoDTO.iIiIIiiiii(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
                                                        }




                                                    }
                                                });



                                                JSONObject payload  = new JSONObject();
                                                com.lormerex.issacweb.Util issacUtil;
                                                issacUtil = new com.lormerex.issacweb.Util();

                                                // 인증서 이관 전송 세션 암호버를 이관 거래 시점에 생성
                                                if(mBlockChainCertKey != null){
                                                    // A new random key replaces mBlockChainCertKey only
                                                    // after the app-to-app response has been decoded, so
                                                    // that decode used the earlier key.
                                                    mBlockChainCertKey = null;
                                                }
                                                mBlockChainCertKey = issacUtil.getRandomNumber(16);

                                                // buildTwelveEntry takes twelve values in a fixed
                                                // order and appendPair joins them onto a decoded
                                                // base to form the post URL.
                                                Pair<String, String> twelveEntry = PayloadBuilder.buildTwelveEntry(
                                                        DGBBioSignOnePassManager.decodeString(""), NativeData.decodeXorString(""), mBlockChainBizTypeCd, DGBBioSignOnePassManager.decodeString(""), mBlockChainCertSessionKey,
                                                        response.getResParam(AppToAppDefine.SORIGINDOC),mBlockChainChckData, response.getResParam(AppToAppDefine.SIGNEDDOC), mBlockChainMultiSignYn,
                                                        response.getResParam(AppToAppDefine.SSNUMBER),"", mBlockChainVidRandKey);

                                                final String postUrl = PayloadBuilder.appendPair(NativeData.decodeXorString(""), twelveEntry);
                                                // 서버 인증 요청
                                                cordova.getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // sendRequest runs on the UI thread with ERROR_OK as
                                                        // the key that the response callback receives.
                                                        blockChainTransVolley.sendRequest(AppToAppDefine.ERROR_OK, true, postUrl);
                                                    }
                                                });

                                            }catch (Exception e){
                                                Logger2.log(DGBBioSignOnePassManager.decodeString(""), NativeData.decodeXorString("") + e.toString());
                                            }
                                        } else {
                                            try{
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put(DGBBioSignOnePassManager.decodeString(""), NativeData.decodeXorString(""));
                                                jsonObject.put(DGBBioSignOnePassManager.decodeString(""), NativeData.decodeXorString(""));
                                                jsonObject.put(DGBBioSignOnePassManager.decodeString(""), "");

                                                if(mCallbackContext != null)
                                                    callbackCordovaResult(jsonObject);

                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }
                                    } else {

                                        try{
                                            JSONObject jsonObject = new JSONObject();
                                            // 실패처리
                                            jsonObject.put(NativeData.decodeXorString(""), DGBBioSignOnePassManager.decodeString(""));
                                            jsonObject.put(NativeData.decodeXorString(""), DGBBioSignOnePassManager.decodeString(""));
                                            jsonObject.put(NativeData.decodeXorString(""), "");

                                            if(mCallbackContext != null)
                                                callbackCordovaResult(jsonObject);

                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            };
                            // 인징서이관 요청
                            AppToAppManager.getInstance(cordova.getActivity(), transferCallBack).send(AppToAppDefine.COMMAND_TYPE_DELETE, bundle);
                        } else { // REQUEST 파라메타가 적절치 못함
                            try{
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(IssuedCertContext.decodeXor(""), ReportData.xorDecode(""));
                                jsonObject.put(IssuedCertContext.decodeXor(""), ReportData.xorDecode(""));
                                jsonObject.put(IssuedCertContext.decodeXor(""), "");

                                if(mCallbackContext != null)
                                    callbackCordovaResult(jsonObject);

                            }catch (Exception e){
                                e.printStackTrace();
                            }


                        }
                    } else { // 앱투앱 서비스 바인딩 에러
                        try{
                            JSONObject jsonObject = new JSONObject();
                            // 실패처리
                            jsonObject.put(ReportData.xorDecode(""), IssuedCertContext.decodeXor(""));
                            jsonObject.put(ReportData.xorDecode(""), IssuedCertContext.decodeXor(""));
                            jsonObject.put(ReportData.xorDecode(""), "");

                            if(mCallbackContext != null)
                                callbackCordovaResult(jsonObject);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

            };

            /// 앱 투 앱 서비스 바인드
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppToAppManager.getInstance(cordova.getActivity(), callback).startBindService();
                }
            });

        } else {// 미설치

            try{
                JSONObject jsonObject = new JSONObject();

                jsonObject.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jsonObject.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jsonObject.put(SessionRecord.xorTransform(""), "");

                if(mCallbackContext != null)
                    callbackCordovaResult(jsonObject);

            } catch (JSONException e) {
                Logger2.log(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + e.toString());
            }
        }
	}

    /*****************************************
     *
     * 블록체인 인증서 기능
     * 1. 인증서 확인
     * 2. 인증서 등록
     *
     ******************************************/

    public void blockChinCheckCert(String certSerNo) {

        // Check flow: first posts a session-key request with a fresh 16-byte key and the
        // certificate serial. Its response becomes mBlockChainCertSessionKey, then the service is
        // bound and command 98 is sent with transaction type, bank code and session key. The reply
        // carries the error code and a mapped result value.
        if(TextUtils.equals(isBCServiceInstalled(), SessionRecord.xorTransform(""))){

            ErrorDispatcher blockChainCertNetwork = new ErrorDispatcher(cordova.getActivity(), new VolleyCallback2() {
                @Override
                public void onVolleyResponse(String tag, Object result) {

                    // 응답 JSON에서 sessionKey를 꺼낸다
                    mBlockChainCertSessionKey = result.toString();
                    // The response string is replaced by one field of its JSON; a parse error
                    // leaves the raw string in place.
                    try {
                        JSONObject jObj = new JSONObject(mBlockChainCertSessionKey);
                        mBlockChainCertSessionKey = jObj.getString(IssuedCertContext.decodeXor(""));
                    } catch (JSONException jExpt) {
                        jExpt.printStackTrace();
                    }

                    AppToAppDefine.AppToAppCallback appToAppInstallCallback = new AppToAppDefine.AppToAppCallback() {
                        @Override
                        public void onComplete(String param) {

                            if (TextUtils.equals(param, AppToAppDefine.ERROR_OK)) {

                                Bundle bundle = new Bundle();
                                // The bundle carries the transaction type, bank code and session
                                // key under AppToAppDefine keys plus the environment value.
                                bundle.putString(AppToAppDefine.TRTYPE, EncryptedPayload.decodeString(""));
                                bundle.putString(AppToAppDefine.BANKCD, ContactInfoDTO.iIiIIiiiii(""));
                                bundle.putString(AppToAppDefine.SESSIONKEY, mBlockChainCertSessionKey);
                                if (DeviceCheckManager.isInitialized()) {
                                    bundle.putString(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                } else {
                                    bundle.putString(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                }

                                AppToAppDefine.AppToAppCallback appToAppCallback = new AppToAppDefine.AppToAppCallback() {
                                    @Override
                                    public void onComplete(String param) {

                                        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                        String outParmDe = response.setDecResParam(mBlockChainCertKey, param);
                                        mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);

                                        String outDataResult = "";
                                        String errorMsg = "";

                                        // A decodable response sets the result from the error
                                        // code: OK, no certificate and network error each get
                                        // their own value; anything else shows a Toast with the
                                        // code and leaves the result empty.
                                        if (!TextUtils.equals(outParmDe, AppToAppDefine.ERROR_DEFAULT)) {

                                            String errorCode = response.getResParam(AppToAppDefine.ERRCD);
                                            String bankCode = response.getResParam(AppToAppDefine.BANKCD);
                                            String outdata = response.getResParam(AppToAppDefine.COMTY);

                                            if (TextUtils.equals(AppToAppDefine.ERROR_OK, errorCode)) {
                                                outDataResult = EncryptedPayload.decodeString("");
                                            } else if (TextUtils.equals(AppToAppDefine.ERROR_NOT_EXIST, errorCode)) { //인증서 없음
                                                outDataResult = CertUtil.xorDecode("");
                                            } else if (TextUtils.equals(AppToAppDefine.ERROR_NETWORK, errorCode)) {  //네트워크 오류
                                                outDataResult = EncryptedPayload.decodeString("");
                                            } else {
                                                errorMsg = CertUtil.xorDecode("");
                                                errorMsg += errorCode;
                                                makeToastMsg(errorMsg);
                                            }

                                            try {
                                                JSONObject jObj = new JSONObject();
                                                jObj.put(EncryptedPayload.decodeString(""), response.getResParam(AppToAppDefine.ERRCD));
                                                jObj.put(CertUtil.xorDecode(""), outDataResult);
                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jObj);
                                                }
                                            } catch (JSONException e) {
                                                Logger2.log(EncryptedPayload.decodeString(""), CertUtil.xorDecode("") + e.toString());
                                            }
                                        } else {

                                            try {
                                                JSONObject jobj = new JSONObject();
                                                jobj.put(EncryptedPayload.decodeString(""), CertUtil.xorDecode(""));
                                                jobj.put(EncryptedPayload.decodeString(""), CertUtil.xorDecode(""));
                                                jobj.put(EncryptedPayload.decodeString(""), "");

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jobj);
                                                }
                                            } catch (Exception errE) {
                                                errE.printStackTrace();
                                            }
                                        }
                                    }
                                };

                                AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), appToAppCallback);
                                appToAppManager.send(98, bundle);
                            } else {

                                try {
                                    JSONObject jobj = new JSONObject();
                                    jobj.put(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                    jobj.put(EncryptedPayload.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                    jobj.put(EncryptedPayload.decodeString(""), "");

                                    if (mCallbackContext != null) {
                                        callbackCordovaResult(jobj);
                                    }

                                } catch (Exception errE) {
                                    errE.printStackTrace();
                                }
                            }
                        }
                    };
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToAppManager appToAppInstall = AppToAppManager.getInstance(cordova.getActivity(), appToAppInstallCallback);
                            appToAppInstall.startBindService();
                        }
                    });
                }

                @Override
                public void onVolleyError(String tag, VolleyError error) {

                }
            });

            JSONObject joParams = new JSONObject();

            com.lormerex.issacweb.Util mUtil = new com.lormerex.issacweb.Util();
            if(mBlockChainCertKey != null)
                mBlockChainCertKey = null;
            // The key is generated before the payload is built, so the Base64 value sent matches
            // the bytes later used by setDecResParam.
            mBlockChainCertKey = mUtil.getRandomNumber(16);

            // Payload order: two decoded values, the serial, another decoded value, the Base64
            // key, five empty values, a decoded flag and the current random key.
            Pair<String, String> masterBlockChain = PayloadBuilder.buildTwelveEntry(LogUtil2.xorDecode(""), SessionRecord.xorTransform(""), certSerNo, LogUtil2.xorDecode(""), Base64.encodeToString(mBlockChainCertKey, Base64.NO_WRAP), "", "", "", "", "", SessionRecord.xorTransform(""), mBlockChainVidRandKey);
            String blockChainCertStr = PayloadBuilder.appendPair(LogUtil2.xorDecode(""), masterBlockChain);

            // 세션키 요청 전송
            blockChainCertNetwork.sendRequest(AppToAppDefine.ERROR_OK, true, blockChainCertStr);

        }else{ // 블록체인 서비스 미설치 상태

            try{
                JSONObject jObj = new JSONObject();
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), "");
                if (this.mCallbackContext != null) {
                    callbackCordovaResult(jObj);
                }
            }catch(JSONException errE){
                Logger2.log(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + errE.toString());
            }
        }
    }

    public void blockChinCertRegister() {

        // Register flow: bind, parse the session key, build a request with COMMAND_TYPE_LOGIN and
        // send it with COMMAND_TYPE_DELETE; an OK response replies with the error code under two
        // keys, the user ID and the random key.
        if(TextUtils.equals(isBCServiceInstalled(), LogUtil2.xorDecode(""))){

            //블록체인 인증서 등록
            AppToAppDefine.AppToAppCallback appToAppInstallCallback = new AppToAppDefine.AppToAppCallback() {
                @Override
                public void onComplete(String param) {

                    if (TextUtils.equals(param, AppToAppDefine.ERROR_OK)) {

                        try {
                            JSONObject jObjSessionKey = new JSONObject(mBlockChainCertSessionKey);
                            mBlockChainRnno = jObjSessionKey.getString(CameraPluginHelper.decodeString(""));
                            mBlockChainCertSessionKey = jObjSessionKey.getString(CertManager.xorString(""));
                            mBlockChainBrith = jObjSessionKey.getString(CameraPluginHelper.decodeString(""));
                        } catch (JSONException jExpt) {
                            jExpt.printStackTrace();
                        }

                        AppToAppDefine.AppToAppRequest appToAppReq = new AppToAppDefine.AppToAppRequest();
                        String enParm = appToAppReq.setReqParam(
                                mBlockChainCertKey,
                                mBlockChainCertSessionKey,
                                AppToAppDefine.COMMAND_TYPE_LOGIN,
                                mBlockChainBankCd,
                                mBlockChainUserId,
                                mBlockChainRnno,
                                mBlockChainMpno,
                                mBlockChainPrvAgYn,
                                mBlockChainHslfCtfYn,
                                mBlockChainOriDoc,
                                mBlockChainSignTyCd,
                                mBlockChainBankNm,
                                mBlockChainSignCtfMes,
                                mBlockChainBrith
                        );

                        if (!TextUtils.equals(enParm, AppToAppDefine.ERROR_DEFAULT)) {

                            Bundle bundle = new Bundle();
                            bundle.putString(CertManager.xorString(""), enParm);

                            if (DeviceCheckManager.isInitialized()) {
                                bundle.putString(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                            } else {
                                bundle.putString(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                            }

                            AppToAppDefine.AppToAppCallback appToAppCallback = new AppToAppDefine.AppToAppCallback() {
                                @Override
                                public void onComplete(String param) {

                                    AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
                                    String outParmDe = response.setDecResParam(mBlockChainCertKey, param);
                                    mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM);
                                    if (!TextUtils.equals(outParmDe, AppToAppDefine.ERROR_DEFAULT)) {

                                        // Only ERROR_OK replies with data; other codes and
                                        // undecodable responses reply with failure objects.
                                        String errorCode = response.getResParam(AppToAppDefine.ERRCD);
                                        if (TextUtils.equals(errorCode, AppToAppDefine.ERROR_OK)) {

                                            try {
                                                JSONObject jObj = new JSONObject();
                                                jObj.put(ContactInfoDTO.iIiIIiiiii(""), response.getResParam(AppToAppDefine.ERRCD));
                                                jObj.put(PluginCallRecord.decodeString(""), response.getResParam(AppToAppDefine.ERRCD));
                                                jObj.put(ContactInfoDTO.iIiIIiiiii(""), response.getResParam(AppToAppDefine.USERID));
                                                jObj.put(PluginCallRecord.decodeString(""), mBlockChainVidRandKey);

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jObj);
                                                }
                                            } catch (Exception ie) {
                                                Logger2.log(ContactInfoDTO.iIiIIiiiii(""), PluginCallRecord.decodeString("") + ie.toString());
                                            }

                                        } else {

                                            try {
                                                JSONObject jobj = new JSONObject();
                                                jobj.put(ContactInfoDTO.iIiIIiiiii(""), PluginCallRecord.decodeString(""));
                                                jobj.put(ContactInfoDTO.iIiIIiiiii(""), PluginCallRecord.decodeString(""));
                                                jobj.put(ContactInfoDTO.iIiIIiiiii(""), "");

                                                if (mCallbackContext != null) {
                                                    callbackCordovaResult(jobj);
                                                }
                                            } catch (Exception errE) {
                                                errE.printStackTrace();
                                            }
                                        }
                                    } else {

                                        try {
                                            JSONObject jobj = new JSONObject();
                                            jobj.put(PluginCallRecord.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                            jobj.put(PluginCallRecord.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                                            jobj.put(PluginCallRecord.decodeString(""), "");

                                            if (mCallbackContext != null) {
                                                callbackCordovaResult(jobj);
                                            }
                                        } catch (Exception errE) {
                                            errE.printStackTrace();
                                        }
                                    }
                                }
                            };

                            AppToAppManager appToAppManager = AppToAppManager.getInstance(cordova.getActivity(), appToAppCallback);
                            appToAppManager.send(AppToAppDefine.COMMAND_TYPE_DELETE, bundle);

                        } else { // 암호화 오류
                            try {
                                JSONObject jobj = new JSONObject();
                                jobj.put(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                                jobj.put(CameraPluginHelper.decodeString(""), CertManager.xorString(""));
                                jobj.put(CameraPluginHelper.decodeString(""), "");

                                if (mCallbackContext != null) {
                                    callbackCordovaResult(jobj);
                                }
                            } catch (Exception errE) {
                                errE.printStackTrace();
                            }
                        }
                    } else { // 초기화 오류
                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put(CertManager.xorString(""), CameraPluginHelper.decodeString(""));
                            jobj.put(CertManager.xorString(""), CameraPluginHelper.decodeString(""));
                            jobj.put(CertManager.xorString(""), "");

                            if (mCallbackContext != null) {
                                callbackCordovaResult(jobj);
                            }
                        } catch (Exception errE) {
                            errE.printStackTrace();
                        }
                    }
                }
            };
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppToAppManager appToAppInstall = AppToAppManager.getInstance(cordova.getActivity(), appToAppInstallCallback);
                    appToAppInstall.startBindService();
                }
            });
        }else{ // 블록체인 서비스 미설치 상태

            try{
                JSONObject jObj = new JSONObject();
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), LogUtil2.xorDecode(""));
                jObj.put(SessionRecord.xorTransform(""), "");
                if (this.mCallbackContext != null) {
                    callbackCordovaResult(jObj);
                }
            }catch(JSONException errE){
                Logger2.log(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + errE.toString());
            }
        }
    }

	private void blockChainCreateSessionKey(JSONObject data){
		try{
			// Copies eleven request fields into the blockchain state, resets the random key and
			// sends a session-key request. The response key chooses the next step: ERROR_OK stores
			// the session key and dispatches by business type, ERROR_INTERGRITY replies with
			// server fields, anything else replies with failure.
			mBlockChainBankCd = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainUserId = data.getString(AppLog.xorDecode(""));
			mBlockChainRnno = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainPrvAgYn = data.getString(AppLog.xorDecode(""));
			mBlockChainHslfCtfYn = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainOriDoc = data.getString(AppLog.xorDecode(""));
			mBlockChainBankNm = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainSignCtfMes = data.getString(AppLog.xorDecode(""));
			mBlockChainMultiSignYn = data.getString(SasStringDecoder.xorTransform(""));
			mBlockChainChckData = data.getString(AppLog.xorDecode(""));
			mBlockChainMpno = data.getString(SasStringDecoder.xorTransform(""));
			// Blank random key for a new session; later responses set it from RANDOMNUM.
			mBlockChainVidRandKey = "";
		}catch (Exception e){
			// If a field is missing, fields read before it keep their new values, later ones keep
			// earlier values, and the request below is still sent.
			e.printStackTrace();
		}

		blockChainSessionKeyVolley = new ErrorDispatcher(cordova.getActivity(), new VolleyCallback2() {
			@Override
			public void onVolleyResponse(String key, Object object) {
				logcat(StringTableB.decodeString("") + key + NativeData.decodeXorString("") + object);
				logcat(StringTableB.decodeString("") + AppToAppDefine.ERROR_OK);
				logcat(NativeData.decodeXorString("") + AppToAppDefine.ERROR_INTERGRITY);
				if (TextUtils.equals(key, AppToAppDefine.ERROR_OK)) {

					// The raw response is stored for the chosen flow to parse. Business type codes
					// lead to issue, login-or-transfer, transfer, register, password change and
					// delete; two codes are accepted with no action, and an unknown code shows a
					// Toast and returns without a reply.
					mBlockChainCertSessionKey = object.toString();

					// 거래구분 코드에 따라 처리
					if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						blockChinIssueCert();
					}
					// 블록체인이체(로그인포함)
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertLoginOrTransfer();
					}
					else if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						blockChinTransfer();
					}
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						// 처리 없음
					}
					else if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						// 처리 없음
					}
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertRegister();
					}
					else if(StringTableB.decodeString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertPasswordChange();
					}
					else if(NativeData.decodeXorString("").equals(mBlockChainBizTypeCd)) {
						blockChinCertDelete();
					}
					else {
						Toast.makeText(cordova.getActivity(), StringTableB.decodeString(""), Toast.LENGTH_LONG).show();
						return;
					}
				}
				else if(TextUtils.equals(key, AppToAppDefine.ERROR_INTERGRITY)) {

					// Integrity response: two server fields plus the stored session key and
					// resident number are replied.
					JSONObject json_data;
					try {

						// 응답값 처리
						JSONObject jsonP = new JSONObject(object.toString());

						json_data = new JSONObject();
						json_data.put(NativeData.decodeXorString(""), jsonP.get(StringTableB.decodeString("")));
						json_data.put(NativeData.decodeXorString(""), mBlockChainCertSessionKey);
						json_data.put(StringTableB.decodeString(""), mBlockChainRnno);
						json_data.put(NativeData.decodeXorString(""), jsonP.get(StringTableB.decodeString("")));

						if(mCallbackContext != null) callbackCordovaResult(json_data);

					} catch (JSONException e) {

						Logger2.log(NativeData.decodeXorString(""), StringTableB.decodeString("") + e.toString());
					}

				}
				else {
					try {
						JSONObject json_data = new JSONObject();
						json_data.put(NativeData.decodeXorString(""), StringTableB.decodeString(""));
						json_data.put(NativeData.decodeXorString(""), StringTableB.decodeString(""));
						json_data.put(NativeData.decodeXorString(""), "");

						if(mCallbackContext != null) callbackCordovaResult(json_data);

					} catch (JSONException e) {

						Logger2.log(StringTableB.decodeString(""), NativeData.decodeXorString("") + e.toString());
					}
				}
			}

			@Override
			public void onVolleyError(String key, VolleyError error) {
				// A network error replies with a failure object when a callback context exists.
				try {
					// 에러 발생
					JSONObject json_data = new JSONObject();
					json_data.put(StringTableB.decodeString(""), NativeData.decodeXorString(""));
					json_data.put(StringTableB.decodeString(""), NativeData.decodeXorString(""));
					json_data.put(StringTableB.decodeString(""), "");

					if(mCallbackContext != null) callbackCordovaResult(json_data);

				} catch (JSONException e) {
					Logger2.log(NativeData.decodeXorString(""), StringTableB.decodeString("") + e.toString());
				}
			}
		});

		// 세션 요청에 Base64로 실어 보낼 16바이트 난수 키 생성
		com.lormerex.issacweb.Util mUtil = new com.lormerex.issacweb.Util();
		// Fresh 16-byte key for this session; it goes into the payload Base64 encoded without line
		// breaks and later decodes app-to-app responses.
		if(mBlockChainCertKey != null) {
			mBlockChainCertKey = null;
		}
		mBlockChainCertKey = mUtil.getRandomNumber(16);

		// Twelve payload values in buildTwelveEntry order: two flags, the business code, a decoded
		// value, the key, original document, check data, an empty value, multi-sign flag, resident
		// number, check flag and random key.
		final Pair<String, String> params = PayloadBuilder.buildTwelveEntry(
				mBlockChainCertYn, mBlockChainTrnCd, mBlockChainBizTypeCd, AppLog.xorDecode(""), Base64.encodeToString(mBlockChainCertKey, Base64.NO_WRAP), mBlockChainOriDoc,
				mBlockChainChckData, "", mBlockChainMultiSignYn, mBlockChainRnno, mBlockChainPrChkYn, mBlockChainVidRandKey);

		final String certSessionUrl = PayloadBuilder.appendPair(SasStringDecoder.xorTransform(""), params);

		cordova.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The request is sent from the UI thread.
				blockChainSessionKeyVolley.sendRequest(AppToAppDefine.ERROR_OK, true, certSessionUrl);
			}
		});
	}

	private void callBioCertPin(JSONObject data){
		try {
			// Reads up to five fields and calls one DGBOnePassManager method chosen by the
			// management code, each with code 91012: registration check, issue, sign, revoke or
			// update. An unmatched code does nothing and sends no reply.
			Logger2.log(TAG, SasStringDecoder.xorTransform("")+data.toString());

			String mgntCd = "";
			String signCtfNo = "";
			String signOTP = "";
			String signMsg = "";
			String signData = "";

			if(data.has(AppLog.xorDecode(""))) mgntCd = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signCtfNo = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signOTP = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signMsg = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) signData = data.getString(SasStringDecoder.xorTransform(""));

			DGBOnePassManager mDGBOnePassManager = new DGBOnePassManager(cordova.getActivity());
			if(AppLog.xorDecode("").equals(mgntCd)) {
				mDGBOnePassManager.isRegisterdBioCertificate(91012, mCallbackContext);		// 발급여부 확인
			} else if(SasStringDecoder.xorTransform("").equals(mgntCd)){
				mDGBOnePassManager.issueBioCertificate(91012, signCtfNo, signMsg, signOTP, mCallbackContext);		// 발급
			}
			else if(AppLog.xorDecode("").equals(mgntCd)){
				mDGBOnePassManager.signBioCertificate(91012, signOTP, signData, mCallbackContext);		// 서명
			}
			else if(SasStringDecoder.xorTransform("").equals(mgntCd)){
				mDGBOnePassManager.revokeBioCertificate(91012, signOTP, mCallbackContext);		// 폐기
			}
			else if(AppLog.xorDecode("").equals(mgntCd)){
				mDGBOnePassManager.updateBioCertificate(91012, signOTP, mCallbackContext);		// 갱신
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void callCertCloudService(JSONObject data){
		try {
			// Shows the overlay, reads four fields and dispatches by business code. Connect needs
			// serverType and userKey, delete needs certId, and missing values reply through
			// certCloud_Callback, which also hides the overlay.
			cordova.getActivity().runOnUiThread(new Runnable() {
				public void run() {
				mIndicator.show();
				}
			});

			String bizCd = "";
			String userKey = "";
			String serverType = "";
			String certId = "";

			if(data.has(AppLog.xorDecode(""))) bizCd = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) userKey = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) serverType = data.getString(SasStringDecoder.xorTransform(""));
			if(data.has(AppLog.xorDecode(""))) certId = data.getString(SasStringDecoder.xorTransform(""));

			Logger2.log(AppLog.xorDecode("")+bizCd+SasStringDecoder.xorTransform("")+userKey+AppLog.xorDecode("")+serverType+SasStringDecoder.xorTransform("")+certId);
			if(AppLog.xorDecode("").equals(bizCd)) {
				if(TextUtils.isEmpty(serverType) || TextUtils.isEmpty(userKey)) {
					certCloud_Callback(SasStringDecoder.xorTransform(""), AppLog.xorDecode(""));
					return;
				}

				// serverType is passed as aCloudKey and userKey as aUserPhone.
				certCloud_Connect(serverType, userKey);		// 서비스 연결
			} else if(SasStringDecoder.xorTransform("").equals(bizCd)) {
				certCloud_Disconnect();						// 서비스 해제
			} else if(AppLog.xorDecode("").equals(bizCd)) {
				certCloud_GetCertList();					// 인증서 리스트
			} else if(SasStringDecoder.xorTransform("").equals(bizCd)) {
				if(TextUtils.isEmpty(certId)) {
					certCloud_Callback(AppLog.xorDecode(""), SasStringDecoder.xorTransform(""));
					return;
				}
				certCloud_Delete(certId);					// 인증서 삭제
			} else if(AppLog.xorDecode("").equals(bizCd)) {
				certCloud_getConnectUserInfo();				// 연결 사용자
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/***************************************************
	 * 사용자 클라우드 서비스
	 * *************************************************
	 * */
	private void certCloud_Connect(String aCloudKey, String aUserPhone) {

		String authcode = "";
		// Resets any earlier registration, registers with a status listener and shows the returned
		// code in a non-cancelable dialog. Each reported status dismisses the dialog and replies;
		// the dialog's button asks CertManager to cancel.
		try {
			CertManager manager = CertManager.getInstance(cordova.getActivity());
			
			// 이미 등록된 경우 등록을 해제한다.
			if (manager.isRegistered()) {
				logcat(SessionRecord.decode(""));
				manager.resetRegister();
			}
			
			// 서버 등록인증 처리
			authcode = manager.register(aCloudKey, aUserPhone, new RegisterStatusListener() {
				@Override
				public void status(Status aStatus) {
					// Six statuses are handled: REGISTER, USER_CANCEL, TXID_NOT_FOUND, TIMEOUT,
					// NETWORK_ERROR and ERROR; any other status does nothing.
					switch (aStatus) {
					case REGISTER:
						// 클라우드 서버에 접속한 경우
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));
						break;

					case USER_CANCEL:
						// 사용자 취소한 경우
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));
						
						break;

					case TXID_NOT_FOUND:
						// 클라우드 키값을 잘못 입력한 경우 인증키값이 틀린 경우 
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

						break;

					case TIMEOUT:
						// 인증화면을 시간안에 완료하지 못한경우
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

						break;

					case NETWORK_ERROR:
						// 네트워크 기타 에러
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

						break;

					case ERROR:
						if(certCloudDialog != null){
							certCloudDialog.dismiss();
						}
						certCloud_Callback(ResultHandlerFactory.decode(""), StateHolder.decode(""));

					}
				}
			});
			
			
			logcat(LogUtil2.decode("") + authcode);
			

			// 인증번호를 화면에 보여준다.
			final String authcode2 = authcode;
			cordova.getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The dialog is created on the UI thread after register returns;
					// setCancelable(false) leaves its button as the way to close it.
					certCloudDialog = new CertCloudDialog(cordova.getActivity(), 
							new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								certCloud_UserCancel();
							}
					});
					certCloudDialog.setCancelable(false);
					certCloudDialog.show();
					certCloudDialog.showCode(authcode2);
				}
			});
		} catch (ConnectedException e) {
			// ConnectedException and other exceptions both reply with an error result after
			// logging.
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		}
	}

	private void certCloud_UserCancel() {
		// Cancels the pending registration; errors are only logged, with no reply here.
		try {
			logcat(SessionRecord.decode(""));
			CertManager manager = CertManager.getInstance(cordova.getActivity());
			manager.cancelRegister();
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
		} catch (Exception e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
		}
	}

	/**
	 * [기능] 기 접속정보를 삭제한다. 
	 * */
	private void certCloud_Disconnect() {
		try {
			// Clears the registration and replies; failures reply with an error code.
			CertManager manager = CertManager.getInstance(cordova.getActivity());
			manager.resetRegister();
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		}
	}



	/**
	 * [기능] 기 인증서 리스트를 가져온다.
	 * */
	private void certCloud_GetCertList() {
		
		try {

			// Requires a registration, then replies with a map from serial to the Gson JSON of
			// each CertInfo. Certificates sharing a serial keep only the last one.
			CertManager manager = CertManager.getInstance(cordova.getActivity());

			if(!manager.isRegistered()){
				logcat(SessionRecord.decode(""));
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
				return;
			}

			CertInfo[] certInfos = manager.getCertInfos();
			
			HashMap<String, String> resultMap = new HashMap<String, String>(); 

			for(CertInfo cert : certInfos){
				String certJsonStr = new Gson().toJson(cert);
				logcat(LogUtil2.decode("") + cert.getFingerprint());
				resultMap.put(cert.getSerial(), certJsonStr);
			}
			
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""), resultMap);
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);

			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));

		} catch (Exception e){
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);

			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		}

	}


	/**
	 * [기능] 인증서 삭제
	 * @param aFingerPrintNo - String : 인증서 지문
	 * */
	private void certCloud_Delete(String aFingerPrintNo) {



		try {

			// Removes the first certificate whose fingerprint equals the argument and replies with
			// a found or not-found result.
			CertManager manager = CertManager.getInstance(cordova.getActivity());

			if(!manager.isRegistered()){
				logcat(SessionRecord.decode(""));
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
				return;
			}

			boolean isDelete = false;
			CertInfo[] certInfos = manager.getCertInfos();

			for(final CertInfo cert : certInfos){
				if(aFingerPrintNo.equals(cert.getFingerprint())){
					manager.removeCertificate(cert);
					isDelete = true;
					break;
				}
			}

			if(isDelete){
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
			}else{
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
			}
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);

			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));

		} catch (Exception e){
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);

			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		}

	}


	/**
	 * [기능] 서버에 접속된 사용자의 정보를 가져온다.(마스킹처리 처리 된것임)
	 * */
	private void certCloud_getConnectUserInfo() {

		try {

			// Requires a registration and replies with the masked name and phone from getUserInfo.
			CertManager manager = CertManager.getInstance(cordova.getActivity());

			if(!manager.isRegistered()){
				logcat(SessionRecord.decode(""));
				certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
				return;
			}

			UserInfo mUserInfo = manager.getUserInfo();
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""), mUserInfo.getMaskedName(), mUserInfo.getMaskedPhone());
		} catch (ConnectedException e) {
			e.printStackTrace();
			errorLogcat(LogUtil2.decode(""), e);
			certCloud_Callback(SessionRecord.decode(""), LogUtil2.decode(""));
		} catch (Exception e){
			e.printStackTrace();
			errorLogcat(SessionRecord.decode(""), e);
			certCloud_Callback(LogUtil2.decode(""), SessionRecord.decode(""));
		}
	}

	/**
	 * [기능] _cloud 프로세스 호출 결과 콜백함수
	 * @param aResultCode String - 결과 코드
	 * @param aResultMsg String - 결과 메시지
	 * */
	private void certCloud_Callback(String aResultCode, String aResultMsg){
		// Two-value form delegates with a null map, so no certificate field is added.
		certCloud_Callback(aResultCode, aResultMsg, (HashMap<String, String>) null);
	}
	
	private void certCloud_Callback(String aResultCode, String aResultMsg, String aMaskedName, String aMaskedNo){
		try {
			// Hides the overlay on the UI thread, then builds a four-field result and replies when
			// a callback context exists; errors are logged.
			cordova.getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mIndicator.hide();
				}
			});
			
			JSONObject item = new JSONObject();

			item.put(SessionRecord.decode(""), aResultCode);
			item.put(LogUtil2.decode(""), aResultMsg);
			item.put(SessionRecord.decode(""), aMaskedName);
			item.put(LogUtil2.decode(""), aMaskedNo);

			if (mCallbackContext != null) {
				callbackCordovaResult(item);
			} 
		} catch (Exception e) {
			e.printStackTrace(); 
			Logger2.log(TAG, SessionRecord.decode(""), e);
		}
	}

	/**
	 * [기능] _cloud 프로세스 호출 결과 콜백함수(인증서 포함)
	 * @param aResultCode String - 결과 코드
	 * @param aResultMsg String - 결과 메시지
	 * */
	private void certCloud_Callback(String aResultCode, String aResultMsg, HashMap<String, String> certInfoMap) {
		try {
			// Hides the overlay, then replies with code, message and, when given, the certificate
			// map under a third key.
			cordova.getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mIndicator.hide();
				}
			});
			
			JSONObject item = new JSONObject();

			item.put(SessionRecord.decode(""), aResultCode);
			item.put(LogUtil2.decode(""), aResultMsg);    

			if(certInfoMap != null){
				item.put(SessionRecord.decode(""), certInfoMap);
			}

			if(mCallbackContext != null){
				callbackCordovaResult(item);
			}
			
		} catch (Exception e) {
			e.printStackTrace(); 
			Logger2.log(TAG, LogUtil2.decode(""), e);
		}
	}
	
	
	/***************************************************
	 * 기타 메소드
	 * *************************************************
	 * */
	
	/**
	 * 로그 출력
	 * 
	 * @param aMsg
	 *            String - 로그 메시지
	 */
	final void logcat(String aMsg) {
		// Logs through Logger2 with this class's tag.
		Logger2.log(TAG, aMsg);
	}

	/**
	 * 예외 로그 출력
	 * 
	 * @param aMsg
	 *            String - 로그 메시지
	 * @param aE
	 *            Exception - 발생한 예외
	 */
	private void errorLogcat(String aMsg, Exception aE) {
		// Logs the message and exception through Logger2 with this class's tag.
		Logger2.log(TAG, aMsg, aE);
	}

	/**
	 * 요청처리 이행 후 데이터 전송(JSONObject type)을 처리한다.
	 * @param aJSONObj - JSONObject type of sending data.
	 */
	private void callbackCordovaResult(JSONObject aJSONObj) {
		// Sends to the current mCallbackContext, so the reply goes to the latest execute call.
		callbackCordovaResult(mCallbackContext, aJSONObj);
	}

	/**
	 * 요청 콜백 객체에 이행 메시지(JSONObject type)를 전송함.
	 * 
	 * @param aCbContext
	 *            CallbackContext - 결과를 받을 콜백 객체
	 * @param aJSONObj
	 *            JSONObject - the sending data on JSON type.
	 */
	private void callbackCordovaResult(CallbackContext aCbContext, JSONObject aJSONObj) {
		// A null object becomes an empty JSON object. The JSON is sent as a string twice, once as
		// an OK PluginResult without keep-callback and once through success(); with keep-callback
		// false the first send completes the Cordova call.
		if (aJSONObj == null) {
			aJSONObj = new JSONObject();
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, aJSONObj.toString());
		pluginResult.setKeepCallback(false);

		// 로그 찍기
		logcat(new StringBuilder().insert(0, mAction).append(LogUtil2.decode("")).append(aJSONObj.toString()).toString());

		aCbContext.sendPluginResult(pluginResult);
		aCbContext.success(aJSONObj.toString());
	}

	/**
	 * 요청 콜백 객체에 이행 메시지(String type)를 전송함.
	 * @param aMsg - the sending data on String type.
	 */
	private void callbackCordovaResult(String aMsg) {
		// String form of the reply; it requires mCallbackContext to be set.
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, aMsg);
		pluginResult.setKeepCallback(false);
		
		// 로그 찍기
		logcat(new StringBuilder().insert(0, mAction).append(LogUtil2.decode("")).append(aMsg).toString());
		
		mCallbackContext.sendPluginResult(pluginResult);
		mCallbackContext.success(aMsg);
	}//인스턴스

    private void callScrapingWithBioCert(JSONObject drData)
    {
        try
        {
            // Loads policy-filtered certificates, picks the one matching serialNumber or else the
            // last, and for bio/PIN certificates configures SasController with two authentication
            // entries from string resources and starts it. A missing stored value replies with an
            // error.
            String serialNumber = drData.optString(CertUtil.xorDecode(""));
            String pinNumber = drData.optString(KScriptValue.deobfuscateString(""));
            String covenantUrl = drData.optString(CertUtil.xorDecode(""));

            cordova.getActivity().getString(R.string.nhis_login);
            String mediaS = PreferenceStore.getInstance().loadString6(cordova.getActivity());
            Logger2.log(KScriptValue.deobfuscateString("")+mediaS);

        /*certList 초기화*/
            RSKSWCertManager certManager = RSKSWCertManager.getInstance(mContext);
            String filterPolicy = CertUtil.xorDecode("");
            certManager.setCertLoadingMode(5);

            String[] filterPolicyOids = filterPolicy.split(KScriptValue.deobfuscateString(""));
            certManager.filterPolicyOid = filterPolicyOids;

            ArrayList<RSKSWCertificate> certList = certManager.getArrCert();
            // With an empty list get(0) throws and the outer handler prints it.
            RSKSWCertificate cert = certList.get(0);
            for (RSKSWCertificate c : certList)
            {
                cert = c;
                if (!TextUtils.isEmpty(serialNumber))
                {
                    if (cert.getSerialNumber().equals(serialNumber))
                        break;
                }
            }

            // Either no certificate or no stored value replies with an error from the UI thread.
            if (cert == null || TextUtils.isEmpty(mediaS))
            {
                cordova.getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    try {
                        JSONObject objCert = new JSONObject();
                        objCert.put(NativeData.decodeXorString(""),NotiBankData.decodeXorString(""));
                        if (mCallbackContext != null) {
                            callbackCordovaResult(objCert);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    }
                });

                return;
            }

            // Certificates that are not bio/PIN end here without a reply.
            if (cert.isBioPin()) //바이오 인증서인 경우에만
            {
                try
                {
                    JSONArray jArray = new JSONArray();
                    //SAS 인증
                    String authenticationSas = cordova.getActivity().getString(R.string.nhis_login);
                    JSONObject jObject = new JSONObject(authenticationSas);
                    jArray.put(jObject);

                    Logger2.log(getClass().getSimpleName(), CertUtil.xorDecode("")+jObject);
                    //SAS 결제인증
                    authenticationSas = cordova.getActivity().getString(R.string.nhis_pay_check);
                    jObject = new JSONObject(authenticationSas);
                    jArray.put(jObject);

                    Logger2.log(getClass().getSimpleName(), KScriptValue.deobfuscateString("")+jObject);

                    // SasController is configured with activity, certificate, PIN, URL, stored
                    // value, auth list and callback before start; the reply comes from it.
                    SasController sasController = SasController.getInstance();
                    sasController.setActivity(cordova.getActivity());
                    sasController.setCertInfo(cordova.getActivity(), cert, pinNumber, covenantUrl, mediaS);
                    sasController.setAuthList(jArray);
                    sasController.setCallbackContext(mCallbackContext);
                    sasController.start();
                }
                catch (JSONException ex)
                {
                    ex.printStackTrace();

                    callbackCordovaResult("");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();

                    callbackCordovaResult("");
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void testSasFido()
    {
        try
        {
            // Initializes SASManager with debug on, crypto off and V8 on, registers sasFIDO under
            // a decoded name, adds listeners that log completion and status, and runs the script
            // from resources.
            SASManager.initInstance();
            SASManager.setContext( cordova.getActivity() );
            SASManager.setDebugMode( true );
            SASManager.setCryptoMode( false );

            // V8 모드 사용 여부
            SASManager.setV8Mode( true );

            SASManager SM = SASManager.getInstance();
            SM.setObject(new sasFIDO(cordova.getActivity(),null),KScriptValue.deobfuscateString(""));

            SM.addSASRunCompletedListener( new SASRunCompletedListener() {
                @Override
                public void onSASRunCompleted(int i, String s) {

                    logcat(MessageDecoder.decode("")+s);
                }
            });

            SM.addSASRunStatusChangedListener( new SASRunStatusChangedListener() {
                @Override
                public void onSASRunStatusChanged(int i, int i1) {
                    logcat(IssuedCertContext.decodeXorString("")+i1);
                }
            });
            SM.run( 0, cordova.getActivity().getString(R.string.nhis_login) );
        }
        catch (SASException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Routes activity results: 10000 keypad, 2000 QR scan, 2001 certificate receipt, 2002
		// certificate sending. IOException and JSONException are only logged.
		try {
			super.onActivityResult(requestCode, resultCode, intent);
            // Any result clears the keypad flag.
            mShowKeypad = false;

			//보안 키패드 입력 결과
			if( 10000 == requestCode ){
				//Cancel 버튼 클릭
				if( (KScriptValue.deobfuscateString("").equals( mAction ) || CertUtil.xorDecode("").equals( mAction )) && resultCode == 0 ) {
                        // Keypad cancel, resultCode 0 for either of two actions, replies with
                        // result -1, the multi flag, the login context and empty fields.
                        try {
                            JSONObject jsonResultObject = new JSONObject();

                            jsonResultObject.put( KScriptValue.deobfuscateString(""), -1);
                            jsonResultObject.put( CertUtil.xorDecode(""), mMultiYn );
                            jsonResultObject.put( KScriptValue.deobfuscateString(""), mCertLoginContext);
                            jsonResultObject.put( CertUtil.xorDecode(""), "" );
                            jsonResultObject.put( KScriptValue.deobfuscateString(""), "");

                            callbackCordovaResult( jsonResultObject );
                        } catch (JSONException e) {
                            Logger2.log(CertUtil.xorDecode(""), KScriptValue.deobfuscateString("")+e.toString());
                        }
				}else {
						// Keypad success: the entered value and secure key from the intent feed
						// TransKeyCipher, whose PBKDF2 output goes to setData as the password; one
						// action instead replies with a fixed decoded value. A missing extra or
						// intent sends an error.
						if (intent != null) {
							if (intent.hasExtra(KScriptValue.deobfuscateString(""))) {
								String transkeyResult = intent.getStringExtra(CertUtil.xorDecode(""));
								byte[] secureKey = intent.getByteArrayExtra(KScriptValue.deobfuscateString(""));

								TransKeyCipher transkeyCipher = new TransKeyCipher(CertUtil.xorDecode(""));
								transkeyCipher.setSecureKey(secureKey);
								String encryptData = transkeyCipher.getPBKDF2DataEncryptCipherData(transkeyResult);

                                if( KScriptValue.deobfuscateString("").equals( mAction ) ) {
								    callbackCordovaResult( CertUtil.xorDecode("") );
								}else {
                                    setData(encryptData, transkeyResult );
                                    // The secure key bytes are cleared after setData has used
                                    // them.
                                    KSUtil.removeBytes(secureKey);//전송완료 후 삭제
								}
							}else {
								mCallbackContext.error(CertUtil.xorDecode(""));
							}
						}else {
							mCallbackContext.error(CertUtil.xorDecode(""));
						}
				}
            }
            //QR 스캔
			else if(2000 == requestCode) {
				// QR result: a null intent replies with failure; a relay key creates a QRRelay on
				// the decoded private server; an empty key replies with a decoded value.
				if(intent == null) {
                    JSONObject jsonParamObject = new JSONObject();
                    jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode(""));
                    callbackCordovaResult( jsonParamObject );
				}else {
					if (intent != null) {
						QRRelay relay = null;
                        boolean isMobile = false;
						try {
							String relayKey = intent.getStringExtra(KScriptValue.deobfuscateString(""));

                            if(relayKey != null && relayKey.length() > 0) {

                                //private server
                                QRRelay.setPrivateServerUrl(CertUtil.xorDecode(""));

                                relay = new QRRelay(relayKey, KScriptValue.deobfuscateString(""), cordova.getActivity());
                                isMobile = true;

                            }else {
                                JSONObject jsonParamObject = new JSONObject();
                                jsonParamObject.put(CertUtil.xorDecode(""), KScriptValue.deobfuscateString(""));
                                callbackCordovaResult( jsonParamObject );
                            }

						} catch (QRRelayException e) {

							Logger2.log(CertUtil.xorDecode(""), e.toString());

                            String strError = e.toString();
							
							JSONObject jsonParamObject = new JSONObject();
							// A QRRelayException is logged and replied with an error value.
							if( strError.equals( -3113 ) ) {
								jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode("") );
							}else {
								jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode("") );
							}
							
							callbackCordovaResult( jsonParamObject );
						}

						// Only a created relay proceeds: its cert and key are saved through
						// mKsicrProtocol and the reply reports whether saving worked.
						if (relay != null && isMobile) {
							byte[] certByte = relay.getCertByte();
							byte[] keyByte = relay.getKeyByte();
							
							String fileImportPath = KSCertificateLoader.getAbsolutePath("", "", mContext);
							boolean isSave = mKsicrProtocol.saveCertAndKey( fileImportPath, certByte, keyByte, mContext);

							JSONObject jsonParamObject = new JSONObject();
							if(isSave) {
                                jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode(""));
							}else {
                                jsonParamObject.put( KScriptValue.deobfuscateString(""), CertUtil.xorDecode(""));
							}
							callbackCordovaResult( jsonParamObject );
						}
					}
				}

			}// QR 생성
			else if(2001 == requestCode) {
				// Receipt result: a success marker with cert and key bytes saves them with a new
				// KSICRProtocol on port 10500 and shows a popup; every other case shows the
				// failure popup. No Cordova reply is sent.
				if(intent == null) {
					showPopup( mContext.getString(R.string.lang_1213) );
				}else {
					if(intent.hasExtra(KScriptValue.deobfuscateString(""))){
						if( CertUtil.xorDecode("").equals( intent.getStringExtra(KScriptValue.deobfuscateString(""))) ) {
							byte[] cert =intent.getByteArrayExtra(KScriptValue.deobfuscateString(""));
							byte[] key =intent.getByteArrayExtra(CertUtil.xorDecode(""));

							KSICRProtocol tmpKsicr = new KSICRProtocol(CertUtil.xorDecode(""), 10500);

							String fileImportPath = KSCertificateLoader.getAbsolutePath("", "", mContext);
							boolean isSave = tmpKsicr.saveCertAndKey( fileImportPath, cert, key, mContext);

							if(isSave) {
								showPopup( mContext.getString(R.string.lang_1214) );
							}else {
								showPopup( mContext.getString(R.string.lang_1215) );
							}
						}else {
							showPopup( mContext.getString(R.string.lang_1215) );
						}
					}else{
						showPopup( mContext.getString(R.string.lang_1215) );
					}
				}

			}// 유효성 검증 결과 확인
			else if(2002 == requestCode) {
				// Send result: popups alone report success or failure.
				if(intent == null) {
					showPopup( mContext.getString(R.string.lang_1217) );
				}else {
					if(intent.hasExtra(KScriptValue.deobfuscateString(""))){
						if( CertUtil.xorDecode("").equals(intent.getStringExtra(KScriptValue.deobfuscateString(""))) ) {
							showPopup( mContext.getString(R.string.lang_1216) );
						}else {
							showPopup( mContext.getString(R.string.lang_1217) );
						}
					}else {
						showPopup( mContext.getString(R.string.lang_1217) );
					}
				}
			}
		} catch (IOException e) {
			Logger2.log(CertUtil.xorDecode(""), e.toString());
		} catch (JSONException e) {
			Logger2.log(KScriptValue.deobfuscateString(""), e.toString());
		}
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions,
			int[] grantResults) throws JSONException {

		super.onRequestPermissionResult(requestCode, permissions, grantResults);

			// A result for code 10000 calls requestQR again, which re-checks the permission and
			// either opens the scanner or requests it once more.
			if( requestCode == 10000 )
			{
				requestQR( this );
			}

		}

    /**
     * Issues a bio/PIN certificate on its own thread: configure RSKSWCertManager, create RSKSWCmp
     * for a matching CA, then issueInit, issueMain, issueFinal and cmpSave in order, replying with
     * the first negative code or the saved result. resultCode and resultMessage start null and are
     * set only on some paths.
     */
    private class CmpQuickIssueRunnable implements Runnable {
        private String refCd;
        private String authCd;
        private String certPass;
        private String caName;
        private String isIssue;
        private String resultCode = null;
        private String resultMessage = null;
        private CallbackContext callbackContext;
        private String uspsID = null;


        private CmpQuickIssueRunnable(String referenceCode, String authorizationCode, String caName, String certPass, String isIssue, CallbackContext callbackContext, String id) {
            // Stores the seven arguments; caName selects whether a new RSKSWCmp is built in run.
            this.refCd = referenceCode;
            this.authCd = authorizationCode;
            this.caName = caName;
            this.certPass = certPass;
            this.isIssue = isIssue;
            this.callbackContext = callbackContext;
            this.uspsID = id;
        }

        @Override
        public void run() {
            try {
                mRskswCertManager = RSKSWCertManager.getInstance(mContext);
                mRskswCertManager.setCertPwdModeBioPin(null);
                // Password mode bio/PIN, saving mode 4 and loading mode 5 are set before any CMP
                // call.
                mRskswCertManager.setCertSavingMode(4);
                mRskswCertManager.setCertLoadingMode(5);

                logcat(TextViewWorker.xorDecode("") + this.caName);

                // Test or real server address comes from resources by
                // DeviceCheckManager.isInitialized(); both use port 4512, with 200 as the fourth
                // constructor argument.
                if (StringPair2.xorDecode("").equals(this.caName)) {
                    String serverIp;
                    int port;
                    if (DeviceCheckManager.isInitialized()) {
                        serverIp = mContext.getString(R.string.dgb_test_pin_zenbevex_ip);
                        port = 4512;
                    } else {
                        serverIp = mContext.getString(R.string.dgb_real_pin_zenbevex_ip);
                        port = 4512;
                    }
                    mRskwCmp = new RSKSWCmp(mContext, serverIp, port, 200);
                }

                //최초 키 생성 후 인증서 발급 요청
                int ret = mRskwCmp.issueInit(this.refCd, this.authCd, null, null, true);

                // A negative issueInit result replies with the code and the current resultMessage,
                // still null here, and stops.
                if (ret < 0) {
                    JSONObject json = new JSONObject();

                    json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode(""));
                    json.put(TextViewWorker.xorDecode(""), ret);
                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode("") + this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }

                    return;
                }


                //실제 인증서 발급
                ret = mRskwCmp.issueMain();


                if (ret < 0) {
                    // For -8799 the CMP error message is copied into resultMessage before
                    // replying.
                    if (ret == -8799) {
                        this.resultMessage = mRskwCmp.cmpErrMsg();

                    }

                    JSONObject json = new JSONObject();

                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                    json.put(StringPair2.xorDecode(""), ret);
                    json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode("") + this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }

                    return;
                }

                // certPass is encoded with mode 2 and passed as bytes to issueFinal with the
                // BIO_PIN mode.
                String tempPass = RSKSWUtils.encode(this.certPass.getBytes(), 2);

                //키저장 모드 지정
                ret = mRskwCmp.issueFinal(tempPass.getBytes(), mRskwCmp.getmCert(), RSKSWDefine.RSKSWConstCertMode_BIO_PIN, TextViewWorker.xorDecode(""));

                if (ret < 0) {
                    JSONObject json = new JSONObject();
                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                    json.put(StringPair2.xorDecode(""), ret);
                    json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode("") + this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }
                    return;
                }

                try {

                    // cmpSave returning 0 reloads the policy-filtered list, stores getE2() and
                    // uspsID in preferences and replies with E2; a non-zero value replies with
                    // that value.
                    int result = mRskwCmp.cmpSave();

                    if (result == 0) {
                        String policyOid = TextViewWorker.xorDecode("");
                        String[] addCaOid = policyOid.split(StringPair2.xorDecode(""));

                        mRskswCertManager.setCertLoadingMode(5);
                        mRskswCertManager.filterPolicyOid = addCaOid;
                        ArrayList<RSKSWCertificate> arrCert = (ArrayList<RSKSWCertificate>) mRskswCertManager.getArrCert();

                        // loads the filtered certificate list; the entries are not used
                        for (RSKSWCertificate hashCert : arrCert) {
                        }

                        this.resultMessage = TextViewWorker.xorDecode("");

                        JSONObject json = new JSONObject();
                        json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                        json.put(StringPair2.xorDecode(""), this.resultCode);
                        json.put(TextViewWorker.xorDecode(""), this.resultMessage);
                        json.put(StringPair2.xorDecode(""), mRskwCmp.getE2());

                        PreferenceStore.getInstance().saveStringThroughPreferences(cordova.getActivity(), mRskwCmp.getE2());
                        PreferenceStore.getInstance().saveString9(cordova.getActivity(), uspsID);

                        if (mCallbackContext != null) {
                            callbackCordovaResult(json);
                        }
                    } else {
                        JSONObject json = new JSONObject();
                        json.put(TextViewWorker.xorDecode(""), StringPair2.xorDecode(""));
                        json.put(TextViewWorker.xorDecode(""), result);
                        json.put(StringPair2.xorDecode(""), this.resultMessage);

                        if(mCallbackContext != null)
                            callbackCordovaResult(json);
                    }
                    // certPass is cleared after cmpSave on both outcomes.
                    this.certPass = null;
                } catch (RSKSWException e) {
                    // A save exception replies with the errorCode appended to a decoded prefix.
                    this.resultCode = TextViewWorker.xorDecode("") + e.errorCode;

                    JSONObject json = new JSONObject();

                    json.put(StringPair2.xorDecode(""), TextViewWorker.xorDecode(""));
                    json.put(StringPair2.xorDecode(""), this.resultCode);
                    json.put(TextViewWorker.xorDecode(""), this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }
                    e.printStackTrace();
                }

            } catch(JSONException jsonError) {
                Logger2.log(StringPair2.xorDecode(""), jsonError.getMessage());
            } catch(RSKSWException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates a bio/PIN certificate on its own thread: updateInit, updateMain, updateFinal and
     * cmpSave run in order, the first negative result replies with an error and stops, and the
     * last step reports success or failure.
     */
    private class cmpQuickUpdateRunnable implements Runnable {
        public String resultCode = "";
        public String resultMessage = "";
        private byte[] bHexPin;
        private RSKSWCertificate userCert;
        private CallbackContext callbackContext;


        private cmpQuickUpdateRunnable(byte[] hexPin, RSKSWCertificate cert, CallbackContext callbackContext){
            // hexPin is the combined password bytes from quickUpdateCert, passed to both
            // updateInit and updateFinal.
            this.bHexPin = hexPin;
            this.userCert = cert;
            this.callbackContext = callbackContext;
        }

        @Override
        public void run() {
            try {
                String serverIp;
                int port;
                // Same test/real server choice and port 4512 as quick issue.
                if (DeviceCheckManager.isInitialized()) {
                    serverIp = mContext.getString(R.string.dgb_test_pin_zenbevex_ip);
                    port = 4512;
                } else {
                    serverIp = mContext.getString(R.string.dgb_real_pin_zenbevex_ip);
                    port = 4512;
                }

                RSKSWCmp rswcmp = new RSKSWCmp(mContext, serverIp, port, 200);
                int ret = 0;

                try{
                    RSKSWLog.e(XorTextUtil.xorTransform(""), PushAgreement.decodeText("") + RSKSWUtils.encode(this.userCert.getCertData(), 2));
                    ret = rswcmp.updateInit(this.userCert, this.bHexPin, null);

                    if( ret < 0 ) {
                        this.resultCode = "" + ret;
                        this.resultMessage = XorTextUtil.xorTransform("") + rswcmp.cmpErrMsg();
                        JSONObject json = new JSONObject();
                        json.put(PushAgreement.decodeText(""), XorTextUtil.xorTransform(""));
                        json.put(PushAgreement.decodeText(""), ret);
                        json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                        if(mCallbackContext != null) {
                            callbackCordovaResult(json);
                        }
                        return;
                    }else{
                        ret = rswcmp.updateMain();
                    }


                    if( ret < 0 ) {
                        this.resultCode = "" + ret;
                        this.resultMessage = XorTextUtil.xorTransform("") + rswcmp.getCmpError();

                        JSONObject json = new JSONObject();
                        json.put(PushAgreement.decodeText(""),XorTextUtil.xorTransform(""));
                        json.put(PushAgreement.decodeText(""), ret);
                        json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                        if(mCallbackContext != null) {
                            callbackCordovaResult(json);
                        }
                    }else{
                        try{
                            RSKSWLog.e(PushAgreement.decodeText(""), XorTextUtil.xorTransform("") + RSKSWUtils.encode(rswcmp.getmCert(), 2));
                        }catch(RSKSWException e){
                            e.printStackTrace();
                        }

                        // updateFinal receives the same password bytes and the original
                        // certificate with BIO_PIN mode.
                        ret = rswcmp.updateFinal(this.bHexPin, this.userCert, RSKSWDefine.RSKSWConstCertMode_BIO_PIN, PushAgreement.decodeText(""));

                        if( ret < 0 ) {
                            this.resultCode = "" + ret;
                            this.resultMessage = XorTextUtil.xorTransform("");
                            JSONObject json = new JSONObject();
                            json.put(PushAgreement.decodeText(""),XorTextUtil.xorTransform(""));
                            json.put(PushAgreement.decodeText(""), ret);
                            json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                            if(mCallbackContext != null) {
                                callbackCordovaResult(json);
                            }
                        }else{

                            // cmpSave's return tempRet decides success; the reply carries ret from
                            // updateFinal.
                            int tempRet = rswcmp.cmpSave();
                            RSKSWLog.e(PushAgreement.decodeText(""), XorTextUtil.xorTransform("") + tempRet);

                            if( tempRet < 0 ) {
                                this.resultCode = "" + ret;
                                this.resultMessage = PushAgreement.decodeText("");

                                JSONObject json = new JSONObject();
                                json.put(XorTextUtil.xorTransform(""), PushAgreement.decodeText(""));
                                json.put(XorTextUtil.xorTransform(""), ret);
                                json.put(PushAgreement.decodeText(""), this.resultMessage);

                                if(mCallbackContext != null) {
                                    callbackCordovaResult(json);
                                }
                            }else{
                                this.resultCode = "" + ret;
                                this.resultMessage = XorTextUtil.xorTransform("");

                                JSONObject json = new JSONObject();
                                json.put(PushAgreement.decodeText(""),XorTextUtil.xorTransform(""));
                                json.put(PushAgreement.decodeText(""), ret);
                                json.put(XorTextUtil.xorTransform(""), this.resultMessage);

                                if(mCallbackContext != null) {
                                    callbackCordovaResult(json);
                                }
                            }

                        }
                    }

                }catch (RSKSWException e){
                    // An RSKSWException replies with ret as it stood when the exception occurred,
                    // 0 if updateInit threw.
                    RSKSWLog.printStackTrace(e);
                    this.resultCode = "" + e.errorCode;
                    this.resultMessage = PushAgreement.decodeText("");

                    JSONObject json = new JSONObject();
                    json.put(XorTextUtil.xorTransform(""),PushAgreement.decodeText(""));
                    json.put(XorTextUtil.xorTransform(""), ret);
                    json.put(PushAgreement.decodeText(""), this.resultMessage);

                    if(mCallbackContext != null) {
                        callbackCordovaResult(json);
                    }
                }

            } catch(JSONException jsonError) {
                jsonError.printStackTrace();
            }
        }
    }

  // 인증서 발급
  private class CmpRunnable implements Runnable {

    private String refCd; //참조코드
    private String authCd; //인증코드
    private String certPass; //발급 후 키 영역에 쓰일 PASSWORD
    private String caName; //CA명
    private String isIssue; //발급여부
    private CallbackContext callbackContext;

    private CmpRunnable(String refCd, String authCd, String caName, String certPass, String isIssue, CallbackContext callbackContext){
      // issueCert passes certOid, orgCode, num2, the decrypted value and emlNum in this
      // constructor's order.
      this.refCd = refCd;
      this.authCd = authCd;
      this.certPass = certPass;
      this.caName = caName;
      this.isIssue = isIssue;
      this.callbackContext = callbackContext;
    }

    /**
     * Chooses one of three issue calls, reads the error code and message from the result table,
     * and either asks the user whether to also save to external storage or replies with the error.
     * certPass is cleared at the end.
     */
    public void run() {
      try {
        Hashtable table = new Hashtable();

        // 인증서 발급
        if (StringDecoder2.decodeString("").equals(caName)) { //PIN
          logcat(ContactInfoDTO.iIiIIiiiii(""));

          String sv_ip = "";
          if (DeviceCheckManager.isInitialized() == true) { //테스트
            sv_ip = mContext.getString(R.string.dgb_test_pin_zenbevex_ip);
          } else { //실환경
            sv_ip = mContext.getString(R.string.dgb_real_pin_zenbevex_ip);
          }

          // PIN CA: test or real server from resources, port 4512, with 200 and 256 as further
          // arguments.
          table = mKsCmp.issue(KSCertificateLoader.getAbsolutePath(StringDecoder2.decodeString(""), mContext), refCd, authCd, certPass, sv_ip, 4512, 200, 256, mContext);
        } else {

          // Other CAs use the signgate server on port 4502 with 400 and 256; isIssue chooses
          // between the String-password call and the byte-password call with an extra argument 2.
          if (ContactInfoDTO.iIiIIiiiii("").equals(isIssue)) {

            String sv_ip = "";
            if(DeviceCheckManager.isInitialized() == true){ //테스트
              sv_ip = mContext.getString(R.string.dgb_test_signgate_ip);
            } else { //실환경
              sv_ip = mContext.getString(R.string.dgb_real_signgate_ip);
            }

            logcat(StringDecoder2.decodeString("") + sv_ip);

            table = mKsCmp.issue(KSCertificateLoader.getAbsolutePath(ContactInfoDTO.iIiIIiiiii(""), mContext), refCd, authCd, certPass, sv_ip, 4502, 400, 256, mContext);
          } else {

            String sv_ip = "";
            if(DeviceCheckManager.isInitialized() == true){ //테스트
              sv_ip = mContext.getString(R.string.dgb_test_signgate_ip);
            } else { //실환경
              sv_ip = mContext.getString(R.string.dgb_real_signgate_ip);
            }

            logcat(StringDecoder2.decodeString("") + sv_ip);

            table = mKsCmp.issue(KSCertificateLoader.getAbsolutePath(ContactInfoDTO.iIiIIiiiii(""), mContext), refCd, authCd, certPass.getBytes(), sv_ip, 4502, 400, 256, 2, mContext);
          }
        }

        String errCode = (String) table.get(StringDecoder2.decodeString(""));
        String errMsg = (String) table.get(ContactInfoDTO.iIiIIiiiii(""));

        logcat(StringDecoder2.decodeString("") + errCode + ContactInfoDTO.iIiIIiiiii("") + errMsg);

        // A success code posts a confirm dialog to the main looper; positive replies success and
        // then saves mKsCmp.cert and key to SD card, negative only replies.
        if (StringDecoder2.decodeString("").equals(errCode)) {

          Handler mainHandler = new Handler(cordova.getActivity().getMainLooper());
          Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
              WebViewHelper.showConfirmDefault(cordova.getActivity(), cordova.getActivity().getString(R.string.lang_1154), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                    byte[] tmpCert = mKsCmp.cert;
                    byte[] tmpKey = mKsCmp.key;

                    try {
                      JSONObject resultObj = new JSONObject();
                      resultObj.put(AAIDListContext.decode(""), CertManager.xorString(""));

                      callbackCordovaResult(resultObj);

                      KSCertificateManager.saveCertAndKeytoSDCard(tmpCert, tmpKey, cordova.getActivity());
                    } catch (IOException ioe) {
                      Logger2.log(AAIDListContext.decode(""), ioe.toString());
                    } catch (JSONException JSONException) {
                      Logger2.log(CertManager.xorString(""), JSONException.toString());
                    }
                  } else if(which == DialogInterface.BUTTON_NEGATIVE) {
                    try {
                      JSONObject resultObj = new JSONObject();
                      resultObj.put(AAIDListContext.decode(""), CertManager.xorString(""));

                      callbackCordovaResult(resultObj);
                    } catch (JSONException JSONException) {
                      Logger2.log(AAIDListContext.decode(""), JSONException.toString());
                    }
                  }
                }
              });
            }
          };

          mainHandler.post(myRunnable);
        } else {
          JSONObject resultObj = new JSONObject();
          // Failure replies with the error code and message from the table.
          resultObj.put(ContactInfoDTO.iIiIIiiiii(""), StringDecoder2.decodeString(""));
          resultObj.put(ContactInfoDTO.iIiIIiiiii(""), errCode);
          resultObj.put(StringDecoder2.decodeString(""), errMsg);

          callbackCordovaResult(resultObj);
        }

        certPass = null;
      } catch (JSONException JSONException) {
        Logger2.log(ContactInfoDTO.iIiIIiiiii(""), JSONException.toString());
      }
    }
  }

  // 인증서 갱신
  private class UpdateRunnable implements Runnable {

    /**
     * updateCert passes the context, session key bytes, hex-decoded signOfText and serial in that
     * order, filling certSerial, enKey, newPass and caName.
     */
    public String certSerial = ""; //인증서 시리얼
    public byte[] enKey = null; //enPriKey
    public byte[] newPass = null; //재설정 할 인증서 PASSWORD
    public String caName = ""; //CA명
    private CallbackContext callbackContext = null;

    private UpdateRunnable(String certSerial, byte[] enKey, byte[] newPass, String caName, CallbackContext callbackContext){
      this.certSerial = certSerial;
      this.enKey = enKey;
      this.newPass = newPass;
      this.caName = caName;
      this.callbackContext = callbackContext;
    }

    /**
     * Finds the certificate by certSerial, calls update_T against the PIN or signgate server
     * chosen by caName, and either replies with the error or shows the save confirmation as
     * CmpRunnable does.
     */
    public void run() {
      try {
        // 인증서 검색
        CertificateManager certmgr =  CertificateManager.getInstance();
        KSCertificate cert = certmgr.findCertificate(mContext, certSerial, ViewHelper.unscramble(""));

        Hashtable table = new Hashtable();

        // 인증서 갱신
        if (NativeData.decodeXorString("").equals(caName)) { //PIN

          String sv_ip = "";
          if(DeviceCheckManager.isInitialized() == true){ //테스트
            sv_ip = mContext.getString(R.string.dgb_test_pin_zenbevex_ip);
          } else { //실환경
            sv_ip = mContext.getString(R.string.dgb_real_pin_zenbevex_ip);
          }

          table = mKsCmp.update_T(KSCertificateLoader.getAbsolutePath(ViewHelper.unscramble(""), mContext), cert.getPath(), enKey, newPass, sv_ip, 4512, 200, 256, mContext);
        } else {

          String sv_ip = "";
          if(DeviceCheckManager.isInitialized()){ //테스트
            sv_ip = mContext.getString(R.string.dgb_test_signgate_ip);
          } else { //실환경
            sv_ip = mContext.getString(R.string.dgb_real_signgate_ip);
          }

          table = mKsCmp.update_T(KSCertificateLoader.getAbsolutePath(NativeData.decodeXorString(""), mContext), cert.getPath(), enKey, newPass, sv_ip, 4502, 400, 256, mContext);
        }

        String errCode = (String) table.get(ViewHelper.unscramble(""));
        String errMsg = (String) table.get(NativeData.decodeXorString(""));

        // Either of two decoded codes counts as success; anything else replies with the code and
        // message.
        if ((!ViewHelper.unscramble("").equals(errCode)) && (!NativeData.decodeXorString("").equals(errCode))) {
          JSONObject resultObj = new JSONObject();
          resultObj.put(ViewHelper.unscramble(""), NativeData.decodeXorString(""));
          resultObj.put(ViewHelper.unscramble(""), errCode);
          resultObj.put(NativeData.decodeXorString(""), errMsg);

          callbackCordovaResult(resultObj);
        } else {

          Handler mainHandler = new Handler(cordova.getActivity().getMainLooper());
          Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
              WebViewHelper.showConfirmDefault(cordova.getActivity(), cordova.getActivity().getString(R.string.lang_1154), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                    byte[] tmpCert = mKsCmp.cert;
                    byte[] tmpKey = mKsCmp.key;

                    try {
                      JSONObject resultObj = new JSONObject();
                      resultObj.put(AuthenticatorInfoContext.decode(""), ErrorDispatcher.decode(""));

                      callbackCordovaResult(resultObj);

                      KSCertificateManager.saveCertAndKeytoSDCard(tmpCert, tmpKey, cordova.getActivity());
                    } catch (IOException ioe) {
                      Logger2.log(AuthenticatorInfoContext.decode(""), ioe.toString());
                    } catch (JSONException JSONException) {
                      Logger2.log(ErrorDispatcher.decode(""), JSONException.toString());
                    }

                  } else if(which == DialogInterface.BUTTON_NEGATIVE) {
                    try {
                      JSONObject resultObj = new JSONObject();
                      resultObj.put(AuthenticatorInfoContext.decode(""), ErrorDispatcher.decode(""));

                      callbackCordovaResult(resultObj);
                    } catch (JSONException JSONException) {
                      Logger2.log(AuthenticatorInfoContext.decode(""), JSONException.toString());
                    }
                  }
                }
              });
            }
          };

          mainHandler.post(myRunnable);
        }

        // newPass is cleared after the result is handled, including on the error path.
        newPass = null;
      } catch (IOException ioe) {
        Logger2.log(ViewHelper.unscramble(""), ioe.toString());
      } catch (JSONException JSONException) {
        Logger2.log(NativeData.decodeXorString(""), JSONException.toString());
      } catch (KSException e) {
        Logger2.log(ViewHelper.unscramble(""), e.toString());
      }
    }
  }

}
