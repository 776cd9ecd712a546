package kr.co.evbeno.dgbb.comm.plugins;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSCmp;
import com.selvetra.ks.KSException;

import java.io.IOException;
import java.util.Hashtable;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.CertificateManager;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.StringDecoder2;
import kr.co.melnezo.app.ViewHelper;
import kr.co.melnezo.app.WebViewHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.contacts.ContactInfoDTO;
import org.json.JSONException;
import org.json.JSONObject;

// Runs certificate issuance and update requests and reports their results back to Cordova.
public class CDVDGBCertificate extends CordovaPlugin {

  private KSCmp mKsCmp = new KSCmp();
  Context mContext;

  // 인증서 발급
  private class CmpRunnable implements Runnable {

    private String refCd; //참조코드
    private String authCd; //인증코드
    private String certPass; //발급 후 키 영역에 쓰일 PASSWORD
    private String caName; //CA명
    private String isIssue; //발급여부
    private CallbackContext callbackContext;

    private CmpRunnable(String refCd, String authCd, String caName, String certPass, String isIssue, CallbackContext callbackContext){
      this.refCd = refCd;
      this.authCd = authCd;
      this.certPass = certPass;
      this.caName = caName;
      this.isIssue = isIssue;
      this.callbackContext = callbackContext;
    }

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

          table = mKsCmp.issue(KSCertificateLoader.getAbsolutePath(StringDecoder2.decodeString(""), mContext), refCd, authCd, certPass, sv_ip, 4512, 200, 256, mContext);
        } else {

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
