package kr.co.evbeno.dgbb.comm.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCmp;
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
import kr.co.melnezo.app.VolleyClient;
import kr.co.melnezo.app.WebViewHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {
	private static final int DGB_CERT_LOGIN_FAIL_MAX = 5;

	private static final int REQUEST_GET        = 2001;
	private static final int REQUEST_PUSH       = 2002;
	private static final int REQUEST_QR         = 2000;
	private static final int REQUEST_SBANK_CODE = 2010;
	
	public static final int PERMISSION_CAMERA_REQUEST_QR_CERT = 10000;

	private String mAction, mCharType;
	private boolean mShowKeypad = false;
	private LoadingOverlay mIndicator;
		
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

    Context         mContext;
    private Activity        mActivity;
    CallbackContext mCallbackContext;

    // 플러그인 singleton
    private static CDVDGBCertificate instance = CDVDGBCertificate.getInstance();

    private KSCmp                mKsCmp      = new KSCmp();
    private RSKSWCmp             mRskwCmp = null;
    private RSKSWCertManager     mRskswCertManager = null;
    private RSKSWChannelEncrypt  mRskswChannelEncrypt = null;

    // 선택된 인증서의 일련번호
    private String mSeletedCertSerial;

    // 인증서 로그인 구분 변수
    private String mCertLoginContext;
    
    private KSICRProtocol mKsicrProtocol;
    private CertificateManager mCertManager;
    private CertificateManager2 mComCert;
    
    //블록체인 Param
    private String mBlockChainHslfCtfYn = null;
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
    private String mBlockChainCertSessionKey = null;     //인증서 세션키
    private byte[] mBlockChainCertKey = null;
    private String mBlockChainSignCtfMes = null;
    private String mBlockChainChckData = null;
    private String mBlockChainPrvAgYn = null;
    private String mBlockChainCertYn = null;

    //Cloud Sign
    private String mMultiYn;
    private String mSignData;
    private CertCloudDialog certCloudDialog;

    private Handler mDaldaTorHandler = new Handler() {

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

            JSONObject      jResult     = new JSONObject();
            logcat(ResultDataContext.decodeXor("") + jResult + CertUtil.xorDecode("") + msg.what);
            try{

                switch (msg.what) {
                    case 3701: {
                        if (msg.arg1 == 1) { // Daldator Connected
                            SharedAppState.isReady = true;
                            final byte[] certList    = DaldatorLibrary.acnn.getCertList();
                            if (certList != null) {
                                if ( (new String(certList)).equals(CertUtil.xorDecode("")) ) {
                                    return;
                                }
                                int length_big_endian = 0;
                                // 0번지에 있는 길이값은 big endian으로 받는다.
                                if (hasRange(certList, 0, 4)) {
                                    length_big_endian =  length_big_endian | ( (certList[0] << 24) & 0xff000000 );
                                    length_big_endian =  length_big_endian | ( (certList[1] << 16) & 0x00ff0000 );
                                    length_big_endian =  length_big_endian | ( (certList[2] << 8)  & 0x0000ff00 );
                                    length_big_endian =  length_big_endian | (  certList[3]        & 0x000000ff );
                                }

                                int sequenece   = 0;
                                int ofset       = 4;
                                if (SharedAppState.itemList == null) {
                                    SharedAppState.itemList = new ArrayList<StateHolder>();
                                } else {
                                    SharedAppState.itemList.clear();
                                }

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

                                            if (!hasRange(certList, ofset, certSize)) {
                                                break;
                                            }

                                            byte[] certData    = new byte[certSize];
                                            System.arraycopy(certList, ofset, certData, 0, certSize);

                                            StateHolder item = new StateHolder();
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

                                final String emptyValueKey        = CertUtil.xorDecode("");
                                final String baseUrlKey           = ResultDataContext.decodeXor("");
                                final String pageTitleKey         = CertUtil.xorDecode("");
                                final String cookieKey            = ResultDataContext.decodeXor("");
                                final String indexKey             = CertUtil.xorDecode("");
                                final String messageKey           = ResultDataContext.decodeXor("");
                                final String zeroFlagKey          = CertUtil.xorDecode("");
                                JSONArray array = new JSONArray();
                                
                                int tmpNum=0;
                                for (StateHolder item : SharedAppState.itemList) {
                                    try {
                                        JSONObject obj = new JSONObject();
                                        obj.put(emptyValueKey         ,"");
                                        obj.put(baseUrlKey            ,item.baseUrl);
                                        obj.put(pageTitleKey          ,item.pageTitle);
                                        obj.put(cookieKey		      ,item.cookie);
                                        obj.put(indexKey		      ,String.valueOf(tmpNum++));
                                        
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

                                if (!hasRange(certandkey, ofset, keyLen)) {
                                    sendDaldatorFailure(jResult);
                                    break;
                                }

                                byte []privateKey    = new byte[keyLen];
                                System.arraycopy(certandkey, ofset, privateKey, 0, keyLen);

                                StateHolder item = new StateHolder();
                                CertUtil.parseCertInfo(item, certificate);

                                String tmp = PreferenceStore.getInstance().loadString4(mContext);

                                if ( tmp.contains( item.errorText ) == false ) {
                                    tmp += item.errorText;
                                    tmp += ResultDataContext.decodeXor("");
                                    PreferenceStore.getInstance().saveString6(mContext, tmp);
                                }
                                mKsicrProtocol    = new KSICRProtocol(CertUtil.xorDecode(""), 10500);
                                String path    = KSCertificateLoader.getAbsolutePath("", "", mContext);
                                mKsicrProtocol.saveCertAndKey(path, certificate, privateKey, mContext);

                                final JSONObject obj = new JSONObject();
                                obj.put(ResultDataContext.decodeXor(""), CertUtil.xorDecode(""));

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
            	Logger2.log(ResultDataContext.decodeXor(""), e.toString());
            } catch (JSONException e) {
            	Logger2.log(CertUtil.xorDecode(""), e.toString());
            }
        }
    };

    public VolleyClient blockChainSessionKeyVolley = null;

    private static boolean hasRange(byte[] data, int offset, int length) {
        return data != null && offset >= 0 && length >= 0
                && offset <= data.length && length <= data.length - offset;
    }

}
