/*
 * Loads certificates through the CertificateManager singleton and turns them into JSON for Cordova
 * callers. It also opens the secure keypad view for a chosen certificate, copies certificates and
 * keys into app storage, and checks which certificate types exist. The existence check and the
 * Daldator connector both report as messages to the one CertHandler held in handler. The context
 * is the Activity given to the constructor, and uiController must be set through setUiController
 * before connectDaldator runs. initCertificates does the copy and check only until a stored flag
 * is set.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.dalleria.crypto.KSHex;
import com.daldator.stock.DaldatorLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class CertificateManager2
{
  public static final int DEFAULT_TIMEOUT = 10000;
  /**
   * Message codes for handler; within this class only MSG_CHECK_OK and MSG_NO_CERT are sent, both
   * by checkCertificates.
   */
  private static final int MSG_CHECK_OK = 20000;
  private static final int MSG_CHECK_FAIL = 20001;
  private static final int MSG_RETRY = 20002;
  private static final int MSG_ERROR = 20003;
  private static final int MSG_NO_CERT =  20004;
  public static final int MAX_RETRIES = 30;
  private KSICRProtocol protocol;
  /**
   * Created at field initialisation, so it exists before the constructor body runs. It receives
   * the checkCertificates results and, once connectDaldator registers it, the connector's
   * messages.
   */
  public Handler handler = new CertHandler(this);
  
  private Context context;
  private LoadingOverlay uiController;
  
  public static final String LOOKUP_KEY_A = AAIDListContext.decodeString("");
  private static final String LOOKUP_KEY_B = NativeData.decodeXorString("");
  public static final String LOOKUP_KEY_C = AAIDListContext.decodeString("");
  private static final String LOOKUP_KEY_D = NativeData.decodeXorString("");
  private static final String LOOKUP_KEY_E = AAIDListContext.decodeString("");
  public static final String LOOKUP_KEY_F = NativeData.decodeXorString("");
  private static final String LOOKUP_KEY_G = AAIDListContext.decodeString("");
  private static final String LOOKUP_KEY_H = NativeData.decodeXorString("");
  


  public static Context getContext(CertificateManager2 manager)
  {
    return manager.context;
  }

  public static KSICRProtocol getProtocol(CertificateManager2 manager)
  {
    return manager.protocol;
  }

  public static LoadingOverlay getUiController(CertificateManager2 manager)
  {
    return manager.uiController;
  }

  /**
   * Returns the overlay it stored, so a caller can assign it and use it in one expression;
   * connectDaldator dereferences it first, so it must be set beforehand.
   */
  public static LoadingOverlay setUiController(CertificateManager2 manager, LoadingOverlay loadingOverlay)
  {
    manager.uiController = loadingOverlay;
    return loadingOverlay;
  }
  public CertificateManager2(Activity activity)
  {
	  // Holds the Activity itself, which connectDaldator later casts back to Activity.
	  context = activity;
	  // Posting to the main looper defers DeferredLaunchRunnable to a later message. When the
	  // constructor runs on the main thread, that is after protocol below is assigned.
	  new Handler(context.getMainLooper())
	    .post(new DeferredLaunchRunnable(this, activity));
	  protocol = new KSICRProtocol(AAIDListContext.decodeString(""), 10500);
  }

  public void showKeypad(String description, CordovaPlugin pp, CallbackContext cc, KSCertificate cert, String type)
  {
	  showCertKeyPad(description, pp, cc, cert, type);
  }

  /**
   * The keypad view must be in the plugin activity's current layout, since findViewById returns
   * null otherwise. The callback and web view are handed to the keypad, and no result is sent from
   * here.
   */
  public void showCertKeyPad(String description, CordovaPlugin pp, CallbackContext cc, KSCertificate cert, String type)
  {
	  Activity activity2 = pp.cordova.getActivity();
	  EBZSMTransKeyPad transKeyPad = (EBZSMTransKeyPad)activity2.findViewById(R.id.ebzMnTransKeyPad);
      transKeyPad.startKeypad(description, pp.webView, cc, cert, false, type);
  }
  
  /**
   * Unwraps buildCertificateList into a list; when loading fails the list is empty, because an
   * empty array comes back.
   */
  public ArrayList<JSONObject> getCertificateList(Context context, CallbackContext cc, String type)
  {
    ArrayList<JSONObject> list = new ArrayList<>();
    JSONArray certs = buildCertificateList(context, cc, type);
    for (int i = 0; i < certs.length(); i++) {
      list.add(certs.optJSONObject(i));
    }
    return list;
  }

  /**
   * Builds one JSON object per loaded certificate of the given type, then returns them with the
   * previously used certificate moved to the front; the key names are decoded on every call.
   */
  public JSONArray buildCertificateList(Context context, CallbackContext cc, String type)
  {
    JSONArray result = new JSONArray();
    JSONArray result2 = new JSONArray();
    KSCertificate cert;
    try{
    	String str_retCode = NativeData.decodeXorString("");
    	String str_policy = AAIDListContext.decodeString("");
    	String str_subjectName = NativeData.decodeXorString("");
    	String str_issuerName = AAIDListContext.decodeString("");
    	String str_version = NativeData.decodeXorString("");
    	String str_serialNumberInt = AAIDListContext.decodeString("");
    	String str_signatureAlgorithm = NativeData.decodeXorString("");
    	String str_subjectDn = AAIDListContext.decodeString("");
    	String str_issuerDn = NativeData.decodeXorString("");
    	String str_notBefore = AAIDListContext.decodeString("");
    	String str_notAfter = NativeData.decodeXorString("");
    	String str_expiredTime = AAIDListContext.decodeString("");
    	String str_isExpiredTime = NativeData.decodeXorString("");
    	String str_issuerOrg = AAIDListContext.decodeString("");
    	String str_issuerCn = NativeData.decodeXorString("");
    	String str_OID = AAIDListContext.decodeString("");
    	String str_publicKey = NativeData.decodeXorString("");
    	String str_useCert = AAIDListContext.decodeString("");
    	String str_status = NativeData.decodeXorString("");
    	
        Vector<KSCertificate> certs = null;

        certs = CertificateManager.getInstance().loadCertificates(context, type);

        // A null load reports failure to the callback twice, first as an ERROR PluginResult and
        // then through error(), and returns the still-empty result2.
        if (certs == null)
        {
        	cc.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, AAIDListContext.decodeString("")));
        	cc.error(NativeData.decodeXorString(""));
        	return result2;
        }
        JSONObject obj_inner;
        for(int i=0; i< certs.size(); i++){
        	// A failure for one certificate is logged and that certificate is left out, so the
        	// array can be shorter than certs.
        	try{
            	cert = certs.elementAt(i);
    	        obj_inner = new JSONObject();
    	      
				String commonName = cert.getSubjectName();
				if(cert.getSubjectName() != null){
					// Keeps the text after the first separator, e.g. a separator at index 2 of a
					// 10-character name keeps the last 7 characters. When the separator is
					// missing, indexOf gives -1 and substring(0) keeps the whole name.
					int index = commonName.indexOf(AAIDListContext.decodeString(""));
					commonName = commonName.substring(index + 1);
				}
				obj_inner.put(str_retCode, commonName);
				
				obj_inner.put(str_policy, cert.getPolicy());
				obj_inner.put(str_subjectName, cert.getSubjectName());
				obj_inner.put(str_issuerName, cert.getIssuerName());
				obj_inner.put(str_version, cert.getVersion());
				obj_inner.put(str_serialNumberInt, cert.getSerialNumberInt());
				obj_inner.put(str_signatureAlgorithm, cert.getSignatureAlgorithm());
				obj_inner.put(str_subjectDn, cert.getSubjectDn());
				obj_inner.put(str_issuerDn, cert.getIssuerDn());
				obj_inner.put(str_notBefore, cert.getNotBefore());
				obj_inner.put(str_notAfter, cert.getNotAfter());
				obj_inner.put(str_expiredTime, cert.getExpiredTime());
				obj_inner.put(str_isExpiredTime, cert.isExpiredTime());
				obj_inner.put(str_issuerOrg, cert.getIssuerOrg());
				obj_inner.put(str_issuerCn, cert.getIssuerCn());
				obj_inner.put(str_OID, cert.getOID());
				// Public key bytes are stored as an upper-case hex string.
				obj_inner.put(str_publicKey, KSHex.encodeUpper(cert.getPublicKey()));
				
	            // useCert and status start from default values and are overwritten below only for
	            // a matching certificate.
	            String useCert = NativeData.decodeXorString("");
	            obj_inner.put(str_useCert, useCert);
	            
				String status_value = AAIDListContext.decodeString("");
				obj_inner.put(str_status, status_value);
				
				// The stored value is compared with each certificate's serial to mark the one used
				// before; it is read again for every certificate.
				String useCert2 = PreferenceStore.getInstance().loadString3(context);

				// 이전에 사용한 인증서 사용여부 필드 갱신
				if (cert.getSerialNumberInt().equals(useCert2)) {
					obj_inner.put(str_useCert, NativeData.decodeXorString(""));
				}

				// Status changes only when the session's query string equals this serial; a null
				// query string keeps the default.
				if ((SessionManager.getInstance().queryString != null)
						&& (SessionManager.getInstance().queryString
								.equals(cert.getSerialNumberInt()))) {

					obj_inner.put(str_status, AAIDListContext.decodeString(""));
				}

				result.put(obj_inner);
        	} catch (Exception e) {
        		Log.e(NativeData.decodeXorString(""),
						AAIDListContext.decodeString("") + e.toString());

			}
        } // for

		// 표시된 인증서를 목록 맨 앞으로 옮긴다
		for(int i = 0; i < result.length(); i++)  {
			JSONObject json_object = result.getJSONObject(i);
			if(NativeData.decodeXorString("").equals(json_object.optString(str_useCert))) {
				result2.put(i, result.getJSONObject(0));
				result2.put(0, json_object);
			} else {
				result2.put(json_object);
			}
			
		}
		return result2;
    
    } catch (Exception e) {
    	// An error outside the per-certificate try, such as in loading or reordering, returns
    	// result in load order instead of result2.
    	Log.e(AAIDListContext.decodeString(""), NativeData.decodeXorString("") + e.toString());
    }
    return result;
  }
  
  /**
   * Posts MSG_CHECK_OK when the first type exists, otherwise MSG_NO_CERT when the second type is
   * also absent; when only the second type exists, no message is sent.
   */
  public void checkCertificates()
  {
	  if(hasCertificate(AAIDListContext.decodeString(""))) { // 인증서 존재
		  handler.sendEmptyMessage(MSG_CHECK_OK);
		  
		  return;
	  } else if(!hasCertificate(NativeData.decodeXorString(""))) {
		  handler.sendEmptyMessage(MSG_NO_CERT);
		  
		  return;
	  }
  }
  

  
  /**
   * Copies each certificate of one type, together with its key, into app storage. A null list
   * returns quietly, and each certificate's failure is printed and skipped.
   */
  public void saveCertificatesToApp()
  {
	    try
	    {
	      Vector<KSCertificate> certs = CertificateManager.getInstance().loadCertificates(context, AAIDListContext.decodeString(""));
	      if (certs == null) {
	        return;
	      }
	      for (int i = 0; i < certs.size(); i++) {
	        try
	        {
	          KSCertificate cert = certs.elementAt(i);

	          KSCertificateManager.saveCertAndKeytoApp(cert.getCertByteArray(), cert.getKeyByteArray(), context);
	        }
	        catch (Exception e)
	        {
	          e.printStackTrace();
	        }
	      }
	    }
	    catch (KSException e)
	    {
	      e.printStackTrace();
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	  }

	  public void initCertificates()
	  {
	    try
	    {
	      // The stored flag gates a one-time copy and check. It is saved as true even if copies
	      // failed, since those calls handle their own errors, so later calls do nothing.
	      boolean isCert = PreferenceStore.getInstance().loadBooleanObject4(context);
	      if (!isCert) {
	        saveCertificatesToApp();
	        checkCertificates();

	        PreferenceStore.getInstance().saveBooleanObject4(context, true);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
  /**
   * Returns false on any error. A type that matches neither branch keeps the empty vector and
   * gives false. In the first branch a null load throws at size() and is caught as false, while
   * the second branch maps null to empty.
   */
  public boolean hasCertificate(String type){
	    boolean isSuccess = false;

	    try
	    {
	      Vector<KSCertificate> certs = new Vector<>();

	      if (AAIDListContext.decodeString("").equals(type)) {
	        certs = CertificateManager.getInstance().loadCertificates(context, NativeData.decodeXorString(""));
	      } else if (AAIDListContext.decodeString("").equals(type)) {
	        certs = CertificateManager.getInstance().loadCertificates(context, NativeData.decodeXorString(""));
	        if (certs == null) {
	          certs = new Vector<>();
	        }
	      }
	      if (certs.size() > 0) {
	        isSuccess = true;
	      }
	    } catch (Exception e) {
	      Log.e(AAIDListContext.decodeString(""), NativeData.decodeXorString("")
	        + e.toString());
	    }
	    return isSuccess;
  }
 

  /**
   * Writes each certificate that has a key file, together with its key, to the path from
   * KSCertificateLoader. It uses a local protocol object, not the field. Per-certificate errors
   * are logged and the loop continues.
   */
  public void exportKeyFiles()
	  {
	    Vector certs = null;
	    KSICRProtocol protocol;
	    try { certs = CertificateManager.getInstance().loadCertificates(context, AAIDListContext.decodeString(""));

	      protocol = 
	        new KSICRProtocol(NativeData.decodeXorString(""), 10500);
	      if (certs != null) {
	        for (int i = 0; i < certs.size(); i++) {
	          try {
	            KSCertificate cert = (KSCertificate)certs.elementAt(i);
	            if (cert.isKeyFileExist()) {
	              protocol
	                .saveCertAndKey(
	                KSCertificateLoader.getAbsolutePath("", "", context), cert.getCertByteArray(), 
	                cert.getKeyByteArray(), context);
	            }
	          }
	          catch (Exception e) {
	            Log.e(AAIDListContext.decodeString(""), NativeData.decodeXorString("") + e.toString());
	          }
	        }
	      }
	    } catch (Exception e) {
	      Log.e(AAIDListContext.decodeString(""), NativeData.decodeXorString("") + e.toString());
	    }
	  }

  
  
  /**
   * Shows the overlay, then registers handler with the connector before connecting, so the
   * connector's replies reach CertHandler.
   */
  public void connectDaldator()
  {
    try
    {
      uiController.show();
      // The cast holds because the constructor stores an Activity.
      SharedAppState.currentActivity = ((Activity)context);
      DaldatorLibrary.acnn.setHandler(handler);

      boolean daldatorConnected = DaldatorLibrary.acnn.daldatorConnect(context);

      // On failure the overlay is hidden and a localized message is shown. On success the overlay
      // stays up and the verify request is sent with the app URL and key bytes held in
      // SharedAppState.
      if (!daldatorConnected){
        uiController.hide();
        AlertHelper.showMessage(context, context.getString(R.string.lang_1202));
        return;
      }

      DaldatorLibrary.acnn.appVerifyReq(SharedAppState.appUrl, SharedAppState.keyBytes);
    } catch (Exception e) {
      Log.e(AAIDListContext.decodeString(""), NativeData.decodeXorString("") + e.toString());
    }
  }
}
