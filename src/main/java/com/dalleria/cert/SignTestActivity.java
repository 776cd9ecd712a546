/*
 * Test screen for certificate signing. On creation it reads a mode from its intent and the
 * currently selected certificate, then hands the sign button a listener that holds this activity.
 * Its signing routines each look up the selected certificate again. Most of them decrypt a private
 * key with a password, sign either raw bytes or authenticated attributes, and wrap the result in
 * CMS data through KSSign, logging every intermediate value. Results can be shown in an alert
 * dialog whose reference is kept in a field, so that onDestroy can dismiss it.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvetra.ks.KSBase64;
import com.dalleria.crypto.KSHex;
import com.selvetra.ks.KSPkcs1;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.crypto.KSSha2;
import com.dalleria.crypto.KSSign;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWChannelEncrypt;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWSidManager;

import kr.co.evbeno.dgbb.R;

public final class SignTestActivity extends Activity 
{
    /**
     * Fixed ASCII payload made of a repeated 16-character block; signAndLogPkcs1 signs its
     * getBytes() result directly, so changing this text changes every signature and CMS value that
     * routine logs.
     */
    static final String testData = "1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef";
    AlertDialog dialog;
    Button signButton;
    TextView infoView;      // Information View
    EditText inputField;    // User Input Field
    /**
     * Filled in onCreate from the intent extras; it stays 0 until then.
     */
    int mode = 0;
    /**
     * Snapshot of the selection taken once in onCreate; the signing routines call CertSelection
     * themselves instead of reading this field.
     */
    RSKSWCertificate certificate = null;

    HttpSender  session = null;
    RSKSWChannelEncrypt channelEncrypt = null;
    String  text1 = null;
    String  text2 = null;
    String  emptyText = "";

    // Message Handler
    Handler handler = new MessageHandler(this);
    
    /*
     * 기능 : 선택된 인증서의 개인키로 서명한 뒤 cmsFromPkcs1 으로 CMS 를 만들어 로그에 출력한다.
     */
    private void signAndLogPkcs1() throws RSKSWException {
        
        // This certificate supplies both the encrypted key data and the certificate bytes from
        // which the signature algorithm is chosen.
        RSKSWCertificate selectedCert = CertSelection.getSelectedCert();
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        // The password bytes come from getBytes() with the platform default charset.
        byte[] key = RSKSWSidManager.anyValidIdentifierName("").getBytes();
        // The certificate's stored key data is decrypted with the password bytes above, and only
        // this decrypted form is handed to briefSign.
        byte[] decryptedKey = pkcs8.getDecryptedPrivateKey(selectedCert.getKeyData(), key);
        byte[] userData = testData.getBytes();
        String label = KSPkcs1.anyValidIdentifierName("");
        // getSignAlg returns an int, so string concatenation appends its decimal form to the label
        // for logging.
        String message = label + KSSign.getSignAlg(selectedCert.getCertData());
        Log.e("",message);

        byte[] signValue;
        byte[] cmsValue;

        // Signs the payload bytes themselves, with the algorithm looked up from the certificate
        // again rather than stored.
        signValue = KSSign.briefSign(decryptedKey, userData, 
                KSSign.getSignAlg(selectedCert.getCertData()));                 
        RSKSWLog.printHex(RSKSWSidManager.anyValidIdentifierName(""),signValue);   
        
        // cmsFromPkcs1 receives the same userData that was signed, along with the certificate, so
        // the CMS pairs content with the signature over it; passing different bytes here would
        // pair content with a signature over something else.
        cmsValue = KSSign.cmsFromPkcs1(selectedCert, userData, signValue);   
        RSKSWLog.printHex(KSPkcs1.anyValidIdentifierName(""),cmsValue);      
    }        
    
    /*
     * 기능 : 인증된 속성의 해시에 서명하고 cmsSignAll 로 CMS 를 만들어 로그에 출력한다.
     */
   
    private void signCmsWithHash() throws RSKSWException {
        String      contentHex = KSPkcs1.anyValidIdentifierName(""); 
        byte []     keyPassword = KSHex.decode(RSKSWSidManager.anyValidIdentifierName(""));  //convert the key password of hex string to byte array  
        byte []     enCert = KSHex.decode(KSPkcs1.anyValidIdentifierName(""));        //convert the cert of hex string to byte array    
        byte []     keyVal = KSHex.decode(RSKSWSidManager.anyValidIdentifierName(""));  //convert the private key of hex string to byte array   
        String      attributeText = KSPkcs1.anyValidIdentifierName("");
        RSKSWCertificate selectedCert = CertSelection.getSelectedCert();
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        // Content, password, certificate and private key all arrive as hex strings decoded to
        // bytes; unlike the other routines, the key comes from keyVal rather than the selected
        // certificate, while the algorithm still comes from the certificate.
        byte []   decryptedKey = pkcs8.getDecryptedPrivateKey(keyVal, keyPassword);
        KSSign stek = new KSSign();
        byte []     userData = KSHex.decode(contentHex);
        
        byte[] tempcerts = null;
        byte []     cmsValue;
        byte []     newTime;
        
        int signAlg = KSSign.getSignAlg(selectedCert.getCertData());
        // Content goes in the second argument with the first left null, the reverse of
        // signAndLogBase64; the returned attribute bytes are what gets signed.
        newTime = stek.AthenticatedAttributes(null, userData, signAlg, 
                attributeText.getBytes());
        RSKSWLog.printHex(RSKSWSidManager.anyValidIdentifierName(""),newTime);
       
        // The attributes are hashed with KSSha2 first, and briefSign_withHash receives only the
        // digest, whereas signAndLogBase64 passes the attribute bytes themselves to briefSign.
        byte [] signValue = KSSign.briefSign_withHash(decryptedKey, new KSSha2().digest(newTime), signAlg);
                
        RSKSWLog.printHex(KSPkcs1.anyValidIdentifierName(""), signValue);
        // The CMS is built from the same attributeText bytes and signAlg used for the attributes,
        // with content again last and the first argument null, so it describes what the signature
        // covers; tempcerts is null, so no extra certificates are supplied.
        cmsValue = KSSign.cmsSignAll(null, enCert, tempcerts, signValue, attributeText.getBytes(), 
                signAlg, true, userData);
        RSKSWLog.printHex(RSKSWSidManager.anyValidIdentifierName(""),cmsValue);
        // Logs the CMS as lowercase hex after the prefix.
        RSKSWLog.v(KSPkcs1.anyValidIdentifierName("")+new String(KSHex.encodeLower(cmsValue)));
            
    }
 
    /*
     * 기능 : 화면을 초기화하고 서명 버튼을 설정한다.
     */
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // UI Initialize
        setContentView(R.layout.sign_test_activity);
        infoView    = (TextView)findViewById(R.id.infoText);
        infoView.setText(KSPkcs1.anyValidIdentifierName(""));
        inputField  = (EditText)findViewById(R.id.editText);
        
        // Store startMode from intent.
        Bundle bundle   = getIntent().getExtras();
        // getExtras returns null when the starting intent carries no extras, so the launcher must
        // supply this key; getInt yields 0 when only the key is absent.
        mode    = bundle.getInt(RSKSWSidManager.anyValidIdentifierName(""));        
        certificate  = CertSelection.getSelectedCert();       
        
        // Set Button for signing
        signButton  = (Button)findViewById(R.id.signBtn);
        // The listener receives the activity so a click can reach its methods; onCreate itself
        // signs nothing.
        signButton.setOnClickListener(new RunActionListener(this));
    }
    
    /* 기능 : 인증된 속성에 서명하고 만든 CMS 를 Base64 로 로그에 출력한다.
     */
    final void signAndLogBase64() throws RSKSWException {
        String  contentText = RSKSWSidManager.anyValidIdentifierName("");
        String  keyPassword = KSPkcs1.anyValidIdentifierName(""); 
        String  attributeText = RSKSWSidManager.anyValidIdentifierName("");
        RSKSWCertificate selectedCert = CertSelection.getSelectedCert();
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        // The password here is a plain string turned into bytes, while signCmsWithHash hex-decodes
        // its password.
        byte[] decryptedKey = pkcs8.getDecryptedPrivateKey(selectedCert.getKeyData(), keyPassword.getBytes());
        byte[] certs = null;
        KSSign stek = new KSSign();
        int signAlg = KSSign.getSignAlg(selectedCert.getCertData());
        byte[] signValue;
        byte[] newTime;
        byte[] cmsValue;

        // Content goes in the first argument with the second null, and attributeText supplies the
        // attribute bytes.
        newTime = stek.AthenticatedAttributes(contentText.getBytes(), null, signAlg, 
                attributeText.getBytes());
        RSKSWLog.printHex(KSPkcs1.anyValidIdentifierName(""),newTime);
        // The attribute bytes, not the content, are what briefSign signs here.
        signValue = KSSign.briefSign(decryptedKey, newTime,
                signAlg);
        RSKSWLog.printHex(RSKSWSidManager.anyValidIdentifierName(""),signValue);

        // Content is passed first and the trailing argument is null, mirroring the call in
        // signCmsWithHash; the certificate bytes come from the selected certificate and certs is
        // null.
        cmsValue = KSSign.cmsSignAll(contentText.getBytes(), selectedCert.getCertData(), certs, 
                signValue, attributeText.getBytes(), signAlg, true, null);
        
        // Base64 keeps the binary CMS printable in the log, and the encoded bytes are ASCII, so
        // new String turns them into readable text.
        RSKSWLog.e("", KSPkcs1.anyValidIdentifierName("")+new String(KSBase64.encode(cmsValue)));
        

    }      

    /* 
     * 기능 : 본문과 서명값을 별도로 처리하는 방식으로 SignedData 구조를 생성하여 로그에 출력한다.
     */
    private void cmsDetachedSign() throws RSKSWException {
        // The content to sign is hex-decoded from a string before use.
        byte[] detachedData = KSHex.decode(KSPkcs1.anyValidIdentifierName(""));
        String extraText  = RSKSWSidManager.anyValidIdentifierName("");
        KSSign stek = new KSSign();
        // cmsSignDetached takes the selected certificate itself, with no key decrypted in this
        // method, plus the content bytes, a string's bytes and extraText's bytes.
        byte[] resultCms = KSSign.cmsSignDetached(CertSelection.getSelectedCert(),
                detachedData, KSPkcs1.anyValidIdentifierName("").getBytes(),
                extraText.getBytes());
        // Logs the detached CMS as lowercase hex after the prefix.
        RSKSWLog.v(RSKSWSidManager.anyValidIdentifierName("") + new String(KSHex.encodeLower(resultCms)));
    }
    
    /* 
     * 기능 : 주어진 제목과 내용으로 다이얼로그를 나타낸다.
     */
    final void showResultDialog(String title, String content)
    {
        // DialogHelper supplies a builder already filled with the title and content.
        DialogHelper helper = new DialogHelper(this, title, content);
        AlertDialog.Builder confirmBuilder = helper.getAlertDialog();
        // The positive button's listener holds this activity so it can close the dialog.
        confirmBuilder.setPositiveButton(RSKSWSidManager.anyValidIdentifierName(""), new CloseDialogListener(this));
        // The created dialog is kept in the field so onDestroy can dismiss it; a later call
        // replaces the reference, leaving only the newest dialog for onDestroy.
        dialog = confirmBuilder.create();
        dialog.show();
    }
    
    
    /* 
     * 기능 : 다이얼로그가 있으면 닫고 액티비티를 종료한다.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog still attached when the activity is destroyed keeps Android from
        // reporting a leaked window; finish runs only when a dialog had been shown.
        if (dialog != null) {
            dialog.dismiss();
            finish();
        }
    }
}
