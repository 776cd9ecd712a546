package kr.co.evbeno.dgbb.comm.plugins;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.android.volley.VolleyError;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.ObjectDumper;
import kr.co.melnezo.app.ReportData;
import kr.co.melnezo.app.NetworkClient;
import kr.co.melnezo.app.VolleyCallback2;
import kr.co.melnezo.app.PayloadBuilder;
import kr.co.melnezo.app.SessionRecord;
import kr.or.ixrirel.bankey.messenger.AppToAppDefine;
import kr.or.ixrirel.bankey.messenger.AppToAppManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.contacts.ContactInfoDTO;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVDGBCertificate extends CordovaPlugin {

	CallbackContext mCallbackContext;

	private String mBlockChainBizTypeCd;
	private String mBlockChainCertSessionKey;
	private String mBlockChainOriDoc;
	private String mBlockChainChckData;
	private String mBlockChainSignTyCd;
	private String mBlockChainMultiSignYn;
    private String mBlockChainBankCd;
    private String mBlockChainRnno;  
    private String mBlockChainMpno;
    private String mBlockChainBankNm;
    private String mBlockChainUserId;
	private String mBlockChainSignCtfMes;
	private String mBlockChainBrith;
    private String mBlockChainPrvAgYn;
    private String mBlockChainHslfCtfYn;
	private byte[] mBlockChainCertKey;

	private String mBlockChainVidRandKey;
	
	
	public void blockChinTransfer() {

		String strINSTAllResult = isBCServiceInstalled();

        if (TextUtils.equals(strINSTAllResult, LogUtil2.xorDecode(""))) { // 설치됨


            AppToAppDefine.AppToAppCallback callback         = new AppToAppDefine.AppToAppCallback() {
                @Override
                public void onComplete(final String resultCode) {
                    if(TextUtils.equals(resultCode, AppToAppDefine.ERROR_OK)){

                        try {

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


                        if (!TextUtils.equals(requestParameter, AppToAppDefine.ERROR_DEFAULT)) { // REQUEST 파라메타 적정성 체크
                            /// 2.2 요청 데이터 설정
                            Bundle     bundle         = new Bundle();
                            bundle.putString(ReportData.xorDecode(""), requestParameter);


                            if (DeviceCheckManager.isDeviceChecked()) {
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
                                    
                                    mBlockChainVidRandKey = response.getResParam(AppToAppDefine.RANDOMNUM); //인증테이블 전문에 추가

                                    if (!TextUtils.equals(responseParameter, AppToAppDefine.ERROR_DEFAULT)) { // RESPONSE 파라메타 적정성 체크
                                        if (TextUtils.equals(response.getResParam(AppToAppDefine.ERRCD), AppToAppDefine.ERROR_OK)) {

                                            try{
                                                final NetworkClient blockChainTransVolley = new NetworkClient(cordova.getActivity(), new VolleyCallback2() {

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
                                                            ObjectDumper.log(ContactInfoDTO.iIiIIiiiii(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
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
                                                            ObjectDumper.log(ContactInfoDTO.iIiIIiiiii(""), AuthenticatorInfoContext.decodeXor("") + e.toString());
                                                        }




                                                    }
                                                });



                                                JSONObject payload  = new JSONObject();
                                                com.lormerex.issacweb.Util issacUtil;
                                                issacUtil = new com.lormerex.issacweb.Util();

                                                // 인증서 이관 전송 세션 암호버를 이관 거래 시점에 생성
                                                if(mBlockChainCertKey != null){
                                                    mBlockChainCertKey = null;
                                                }
                                                mBlockChainCertKey = issacUtil.getRandomNumber(16);

                                                Pair<String, String> twelveEntry = PayloadBuilder.buildTwelveEntry(
                                                        DGBBioSignOnePassManager.decodeString(""), NativeData.decodeXorString(""), mBlockChainBizTypeCd, DGBBioSignOnePassManager.decodeString(""), mBlockChainCertSessionKey,
                                                        response.getResParam(AppToAppDefine.SORIGINDOC),mBlockChainChckData, response.getResParam(AppToAppDefine.SIGNEDDOC), mBlockChainMultiSignYn,
                                                        response.getResParam(AppToAppDefine.SSNUMBER),"", mBlockChainVidRandKey);

                                                final String postUrl = PayloadBuilder.appendPair(NativeData.decodeXorString(""), twelveEntry);
                                                // 서버 인증 요청
                                                cordova.getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        blockChainTransVolley.sendRequest(AppToAppDefine.ERROR_OK, true, postUrl);
                                                    }
                                                });

                                            }catch (Exception e){
                                                ObjectDumper.log(DGBBioSignOnePassManager.decodeString(""), NativeData.decodeXorString("") + e.toString());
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
                ObjectDumper.log(LogUtil2.xorDecode(""), SessionRecord.xorTransform("") + e.toString());
            }
        }
	}
}
