/*
 * Lets the user choose among authenticator groups held by UAFProcessor and reports the outcome
 * through the ResultReceiver passed in the launching intent. onCreate reads the request type and
 * receiver, then prepareAuthenticatorList loads the groups and sizes arrSendAAID. With exactly one
 * group every entry goes straight to ASMRequester; otherwise setupViews and
 * displayAuthenticatorList build a grid of toggle buttons whose clicks land in onClick. The Next
 * button makes sendSelectedAuthenticators return the chosen AAIDs with RESULT_OK. Every failure
 * and cancel goes through abortWithError, which resets ASMManager and UAFProcessor and sends
 * RESULT_CANCELED with an error code before finishing.
 */
package com.priretec.fido.client.asm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.OPBaseActivity;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.ThemedAlertBuilder;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorItemList;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorList;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;

import java.util.ArrayList;

/**
 * The Class AsmListActivity.
 */
public class AsmListActivity extends OPBaseActivity implements View.OnClickListener
{
    /**
     * Tag passed as the first argument of every log call in this class.
     */
    private static final String CLASS_NAME = "AsmListActivity";
    
    /** The Constant uiUAFAppID. */
    public static final String uiUAFAppID = "";
    /** Intent key - Type of UAF request */
    public static final String uiUAFType = "";
    
    /** Bundle key - Result to send to client APP */
    public static final String RESULT = "RESULT";
    public static final String DATA = "DATA";
    public static final String ERRORCODE = "ERRORCODE";
    public static final String ERRORMSG = "ERRORMSG";

    /**
     * Number of authenticator groups found by the last prepareAuthenticatorList call; static, so
     * it is shared by every instance of this activity.
     */
    static int uiheaders = 0;
    static ExpandableListView expListView;
    /**
     * Toggle buttons in the order displayAuthenticatorList created them; null before the first
     * display and after onDestroy, which clearOtherSelections checks for.
     */
    ArrayList<ToggleButton> listTypeButton;
    static final String HeaderPrefix = "Choice ";

    /**
     * One slot per authenticator entry across all groups, filled in order by addSendAaid; writing
     * more entries than the size set in prepareAuthenticatorList throws
     * ArrayIndexOutOfBoundsException.
     */
    private AuthenticatorInfo[] arrSendAAID; 
    private int indexSendAAID = 0;
    /**
     * True between onPause and onResume; setupViews does nothing while it is set, so a
     * configuration change while paused does not rebuild the layout.
     */
    private boolean isPaused = false;
    /**
     * Receives every outcome of this screen; taken from the launching intent in onCreate and
     * dropped in onDestroy.
     */
    private ResultReceiver mResultReceiver = null;

    /**
     * "Reg" selects registration and "Auth" authentication; any other value makes the processing
     * methods throw UAFException(20).
     */
    private String uafType;
    /**
     * Groups as [group][entry], taken from UAFProcessor; stays null until prepareAuthenticatorList
     * finds at least one group.
     */
    private AuthenticatorInfo[][] arrAuthenticatorInfo = null;

    
    /**
     * Returns the flattened component name of the given activity, or this app's package name when
     * the activity or its component name is null.
     */
    private String getActivityName(Activity activity) {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        String className;
        if (!(activity == null || activity.getComponentName() == null)) {
            className =  activity.getComponentName().flattenToString();
        } else {
            className = AsmListActivity.this.getPackageName();
        }
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        return className;
    }

    @Override
    protected void onResume() {
        super.onResume();
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        // Button ids start at 1000, so -1 matches none: every button is unchecked and its stored
        // choice cleared whenever the screen returns to the foreground.
        clearOtherSelections(-1);
        isPaused = false;
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        // Marks the activity as paused so setupViews skips rebuilding until onResume clears the
        // flag.
        isPaused = true;
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
        Intent intent = getIntent();      
        // The launching intent must carry extras; getExtras() returning null would make this line
        // throw.
        uafType = intent.getExtras().getString(uiUAFType);
        // The receiver must be present, since every result path calls send on it.
        mResultReceiver = (ResultReceiver) intent.getParcelableExtra(AuthPubKey.decode(""));
        // Returns the group count, or -1 after prepareAuthenticatorList has already sent an error
        // and called finish.
        int heads = prepareAuthenticatorList();
        // With one group every entry in it is requested directly and no UI is shown; on -1
        // arrAuthenticatorInfo is still null, so setupViews below returns at its null check.
        if (heads == 1) {
            // Skip displaying if there is only one authenticator and go straight for processing
            new String(SignatureVerifier.decode(""));
            try
            {
                processAuthenticators(arrAuthenticatorInfo[0]);
            }
            catch (UAFException e)
            {
                OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + e.getMessage());
                // The UAFException code is narrowed to short to fit the error bundle.
                abortWithError( (short) e.getErrorCode());
            }
            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            return;
        }
        // There are multiple authenticators and we need to select one
        setupViews();
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
    }
    
    @Override
    public void onCancelRequested() {
        super.onCancelRequested();
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        // A cancel request is reported with the same code 3 used by the close button.
        abortWithError( (short) 3);
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    
    /**
     * Setup views.
     */
    private void setupViews() 
    {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
        // Skips the rebuild while paused; onConfigurationChanged can call this at such times.
        if (isPaused) {
            OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + isPaused);
            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            return;
        }
        
        // Nothing to show when prepareAuthenticatorList failed.
        if (arrAuthenticatorInfo == null) {
            OnePassLogger.w(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            return;
        }
        Configuration config = getResources().getConfiguration();

        // The orientation picks the layout here and is passed to displayAuthenticatorList, which
        // uses it to choose 4 or 8 buttons per row.
        int orientation = config.orientation;
        if( orientation == Configuration.ORIENTATION_LANDSCAPE ){
            setContentView(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));   
        }else{
            setContentView(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));   
        }
        setTheme(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));
        displayAuthenticatorList(arrAuthenticatorInfo, orientation);
        
        // Next and Cancel both route to onClick, which tells them apart by view id.
        Button btnNext = (Button)findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));
        Button btnCancel = (Button)findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));
        if (btnNext != null) {
            OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + btnNext.getId());
            btnNext.setOnClickListener(this);
        }
        if (btnCancel != null) {
            OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + btnCancel.getId());
            btnCancel.setOnClickListener(this);
        }
        
        /*
         * Show Message for User
         */
        TextView titleText = (TextView)findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));
        if (titleText != null) {
            RaonUtil.setGlobalFont(this, titleText, true);
            // The title text is replaced only for non-registration requests; registration keeps
            // the text from the layout.
            if (!uafType.equals("Reg")) {
                titleText.setText(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));
            }               
        }
        TextView copyrightMsg = (TextView)findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this));
        if (copyrightMsg != null) {
            RaonUtil.setGlobalFont(this, copyrightMsg, false);
        }
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() 
    {       
        super.onDestroy();    
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
        // Drops the button list and the receiver reference when the activity is destroyed.
        if (listTypeButton != null) {
            listTypeButton = null;
        }

        mResultReceiver = null;

        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
    }

    /**
     * Process the authenticators. This will 
     * iterate through each authenticator within the parameter and send
     * the request matching the UAF request type
     * @param userChoice the authinfo for the authenticators to be processed. 
     * @throws UAFException if the UAF request type is neither registration nor authentication
     */
    private void processAuthenticators(AuthenticatorInfo[] userChoice) throws UAFException 
    {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
        Intent thisIntent = getIntent();
        // The same extra that gave uafType is forwarded unchanged to ASMRequester as the request
        // message.
        String msg = thisIntent.getExtras().getString(uiUAFType);

        RaonUtil.checkTimeEnd(SignatureVerifier.decode(""));
        RaonUtil.checkTimeStart(AuthPubKey.decode(""));

        // Each entry is recorded in arrSendAAID and then requested on its own; an unknown type
        // throws on the first entry, before any request is sent.
        for (AuthenticatorInfo currentAuthenticator : userChoice) {

            if(userChoice == null) {
                abortWithError((short)3);
                OnePassLogger.w(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                return;
            }
            if (uafType.equals("Reg")) {
                // Sending request to process registration request
                addSendAaid(currentAuthenticator);
                // Registration request for this single authenticator.
                ASMRequester.requestRegistration(this, msg, currentAuthenticator);
            } else if (uafType.equals("Auth")) {
                // Sending Request to process authentication request
                addSendAaid(currentAuthenticator);
                // Authentication request for this single authenticator.
                ASMRequester.requestAuthentication(this, msg, currentAuthenticator);
            } else {
                OnePassLogger.e(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                throw new UAFException(20);
            }
        }
        onBatchDone();
        
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
    }
	

    private void onBatchDone(){

    }

    /**
     * Searches every group for entries whose AAID matches case-insensitively and requests each
     * match, so duplicates across groups are each requested; no match sends no request and no
     * result.
     */
    private void processAuthenticatorByAaid(String aaid) throws UAFException  {
    	
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        Intent thisIntent = getIntent();
        String msg = thisIntent.getExtras().getString(uiUAFType);

        AuthenticatorInfo currentAuthenticator = null; 

        RaonUtil.checkTimeEnd(AuthPubKey.decode(""));
        RaonUtil.checkTimeStart(SignatureVerifier.decode(""));
        
        
        // A null or empty AAID is reported with error code 3 before any search.
        if( aaid == null || aaid.isEmpty() ){
            OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            abortWithError((short)3);
            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            return;
        }
        
        
        for( AuthenticatorInfo[] gLoopfaceAuthinfo : arrAuthenticatorInfo ){
        	
        	for( AuthenticatorInfo authinfo : gLoopfaceAuthinfo  )
        	{
        		// Null slots in a group are skipped rather than compared.
        		if( authinfo == null ) continue;
        		String authAaid = authinfo.getAaid();
        		if( authAaid.equalsIgnoreCase(aaid) )
        		{
        			 currentAuthenticator = authinfo;
        			 if (uafType.equals("Reg")) {
	                    // Sending request to process registration request
	                    addSendAaid(currentAuthenticator);
	                    ASMRequester.requestRegistration(this, msg, currentAuthenticator);
        			 } else if (uafType.equals("Auth")) {
	                    // Sending Request to process authentication request
	                    addSendAaid(currentAuthenticator);
	                    ASMRequester.requestAuthentication(this, msg, currentAuthenticator);
        			 } else {
	                    OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
	                    OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
	                    throw new UAFException(20);
        			 }
        		}
        	}
        }

        onBatchDone();
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    

    /**
     * Collects the AAIDs of all checked buttons and returns them to the caller; the choice of each
     * button is read from its keyed tag, set in onClick, not from the plain tag holding the whole
     * AuthenticatorItemList.
     */
    private void sendSelectedAuthenticators() throws UAFException 
    {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
        Intent thisIntent = getIntent();
        thisIntent.getExtras().getString(uiUAFType);
        RaonUtil.checkTimeEnd(SignatureVerifier.decode(""));
        RaonUtil.checkTimeStart(AuthPubKey.decode(""));

        ToggleButton v;                     // ToggleButton on touch View
        AuthenticatorInfo currentAuthenticator = null; 
        int nSelect = 0;
        int index = 0;
        ArrayList<String> aaidList = new ArrayList<String>();
        // Walks the buttons in creation order, so aaidList keeps the grid order.
        while (index < listTypeButton.size()) {
            v = listTypeButton.get(index++);
            if (v.isChecked()) {
                currentAuthenticator = (AuthenticatorInfo)v.getTag(RaonUtil.getResourceID(SignatureVerifier.decode(""), AuthPubKey.decode(""), this));
                // A checked button with no stored choice aborts the whole submission with code
                // 6012.
                if (currentAuthenticator == null) {
                    OnePassLogger.e(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                    abortWithError((short)6012); // Selected item has no authenticator info
                    OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                    return;
                }
                nSelect++;
                OnePassLogger.i(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode("") + currentAuthenticator.getAaid());
                // Both request types record the entry and its AAID the same way; the type only
                // decides whether an exception is thrown.
                if (uafType.equals("Reg")) {
                    addSendAaid(currentAuthenticator);

                    aaidList.add(currentAuthenticator.getAaid());
                } else if (uafType.equals("Auth")) {
                    addSendAaid(currentAuthenticator);
                    aaidList.add(currentAuthenticator.getAaid());
                } else {
                    OnePassLogger.e(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                    OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                    throw new UAFException(20);
                }
            }
        }
        onBatchDone();
        // With nothing selected a toast is shown and the activity stays open for another try.
        if (nSelect <= 0) {
            Toast.makeText(this, RaonUtil.getResourceID(SignatureVerifier.decode(""), AuthPubKey.decode(""), this), Toast.LENGTH_SHORT).show();
            OnePassLogger.i(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode("") + nSelect);
            OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
            return;
        }else{
            /* 넘겨줄 값과 함께 결과를 던진다 */
            Bundle callbackBundle = new Bundle();
            // RESULT_OK goes both in the bundle and as the receiver's result code, with the AAID
            // list beside it.
            callbackBundle.putInt(RESULT, Activity.RESULT_OK);
            callbackBundle.putStringArrayList(SignatureVerifier.decode(""), aaidList);

            mResultReceiver.send(Activity.RESULT_OK, callbackBundle);
            finish();
        }

        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    

    /**
     * Abort processing and return an error to client APP 
     * @param errorCode error code
     */
    private void abortWithError(short errorCode) 
    {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + errorCode);
         
        ASMManager.reset();
        UAFProcessor.reset();
        
        sendErrorResult(errorCode);
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    

    /**
     * Send an error back to the client APP
     * @param errorCode error code
     */
    private void sendErrorResult(short errorCode) 
    {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + errorCode);
        
        /* errorCode 를 넘기고 에러 결과를 던진다  */
        Bundle callbackBundle = new Bundle();
        // The error bundle carries the request type under "UAFIntentType" and the code under
        // "errorCode", sent with RESULT_CANCELED.
        callbackBundle.putString("UAFIntentType", uafType);
        callbackBundle.putShort("errorCode", errorCode);
        
        mResultReceiver.send( Activity.RESULT_CANCELED, callbackBundle);
        finish();
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    

    /**
     * Forwards the given bundle unchanged with RESULT_CANCELED and finishes.
     */
    private void sendResult(Bundle msg) {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + msg);
        
        mResultReceiver.send( Activity.RESULT_CANCELED, msg);
        finish();
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    

    /**
     * Prepares the list of authenticators to be displayed to client
     * @return the number of authenticator groups, or -1 on error
     */ 
    private int prepareAuthenticatorList() 
    {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
        // Reset first so a failed call leaves the count at 0.
        uiheaders = 0;
        // With no groups, a registration whose policy lists any match criteria is reported as code
        // 8; every other empty case, including authentication, as code 5.
        if( UAFProcessor.getAuthenticatorInfos() == null || UAFProcessor.getAuthenticatorInfos().length == 0){ //Abort when no authenticator info was stored

            if( uafType.equals("Reg") ){
                RegistrationRequest regReq = UAFProcessor.getRegistrationRequest();
                if(regReq != null){
                    Policy policy = regReq.getPolicy();
                    if( policy != null ){
                        ArrayList<MatchCriteria> list = policy.getMatchCriteria();
                        if( list != null && list.size() > 0 ){
                            OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
                            abortWithError((short)8);
                            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
                            return -1;
                        }
                    }
                }
            }

            abortWithError((short)5);
            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            return -1;  // error   
        }
        
        AuthenticatorInfo[][] arrAuthinfo = UAFProcessor.getAuthenticatorInfos();
        arrAuthenticatorInfo = arrAuthinfo; //[rows][columns]; 
        
        
        // The return value is the number of groups, not of authenticators.
        uiheaders = arrAuthinfo.length;
        
        int columns = 0;

        // Count all authenticators over every row
        for (AuthenticatorInfo[] authrow : arrAuthinfo) {		
        	for( AuthenticatorInfo authInfo : authrow )
        	columns++;
        }
        
        arrSendAAID = new AuthenticatorInfo[columns];
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + uiheaders);
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        return uiheaders;
    }


	/**
	 * Fills the shared AuthenticatorList from every entry of every group, then lays its items out
	 * as rows of toggle buttons inside the body layout, nColumn wide at most.
	 */
	public void displayAuthenticatorList(AuthenticatorInfo[][] authinfo, int mode)
	{
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
		
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + mode);


        // 4 buttons per row in portrait, doubled to 8 in landscape.
        int nColumn = 4;
        if( mode == Configuration.ORIENTATION_LANDSCAPE ){  // 8 columns in landscape
            nColumn *= 2;
        }

        listTypeButton = new ArrayList<ToggleButton>();

        LinearLayout bodyView = (LinearLayout) findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this)); // get the layout of the root view list
        LayoutInflater linflater = (LayoutInflater) getSystemService(AuthPubKey.decode(""));

        
        // The list comes from OPDataManager and is cleared and refilled here on each display; if
        // it is missing the request aborts with code 6082.
        AuthenticatorList aListPrint = OPDataManager.getAuthenticatorList();

        if(aListPrint == null){
            OnePassLogger.e(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
            abortWithError((short)6082);
            OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
            return;
        }
        
        
        OnePassLogger.i(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
        aListPrint.clear();

        
        for( AuthenticatorInfo[] authrow : authinfo ){ // row

             for( AuthenticatorInfo curAuth : authrow ) { // column
                if(curAuth == null){
                    OnePassLogger.i(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
                }
                // Null entries are logged but still added to the list.
                aListPrint.add(curAuth);
             }
        }
        OnePassLogger.i(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
        

        int nAuthCount = aListPrint.size();
        // An empty list after filling aborts with code 5.
        if( nAuthCount <= 0 ){
            OnePassLogger.e(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
            abortWithError((short)5);
            OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
            return;
        }
        
        // Spreads items evenly over rows; for 10 items in portrait, 10/4 = 2 with remainder, so
        // nRow = 3, and cellNum = 10/3 = 3 plus one for the remainder = 4; fewer than nColumn
        // items stay in one row of that size.
        int nRow = 1;
        int cellNum = nAuthCount;   // cells in the current row
        if( ( nAuthCount / nColumn ) > 0 ){  // more items than fit in one row: split into several rows
            nRow = nAuthCount / nColumn;
            if( nAuthCount % nColumn != 0){
                nRow++;
            }
            cellNum = nAuthCount / nRow;
            if ( nAuthCount % nRow != 0 ){
                cellNum++;
            }
        }
        

        /*
         * Selecting an authenticator item
         * Rows
         */
    	aListPrint.rewind();
        
        // Counts buttons actually added; the list was rewound just above, so next() starts again
        // at its first item.
        int userCellNum = 0;

    	// Each row inflates an outer layout and puts its buttons into the inner layout found
    	// inside it.
    	for( int row = 0; row < nRow; row++ ){
            // create Outer LinearLayout
            LinearLayout outerLinearLayout = (LinearLayout) linflater.inflate(RaonUtil.getResourceID(SignatureVerifier.decode(""), AuthPubKey.decode(""), this), null);

            // create inner LinearLayout
            LinearLayout innerLinearLayout = (LinearLayout) outerLinearLayout.findViewById(RaonUtil.getResourceID(SignatureVerifier.decode(""), AuthPubKey.decode(""), this));

        	for(int i = 0; i < cellNum; i++ ){

        		/*
        		 * Create Button 
        		 */
        		View anchor = linflater.inflate(RaonUtil.getResourceID(SignatureVerifier.decode(""), AuthPubKey.decode(""), this), null);

        		ToggleButton tbutton = (ToggleButton) anchor.findViewById(RaonUtil.getResourceID(SignatureVerifier.decode(""), AuthPubKey.decode(""), this));
        		// A null item adds no button and does not advance userCellNum, so that row ends up
        		// one cell shorter.
        		AuthenticatorItemList aNoclist = aListPrint.next();
				if(aNoclist == null ){
					OnePassLogger.w(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
				}else{
					// The button shows only the item's drawable; all its texts are blanked.
					tbutton.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), aNoclist.resourceId, null));
					tbutton.setText("");  //no title
					tbutton.setTextOff("");
					tbutton.setTextOn("");
				
	            	// The plain tag holds the whole group; onClick stores the chosen entry
	            	// separately under a keyed tag.
	            	tbutton.setTag(aNoclist); //AuthenticatorItemList
	                
	            	// Ids run 1000, 1001, ... in creation order; clearOtherSelections compares
	            	// against them.
	            	tbutton.setId(userCellNum + 1000);

	                innerLinearLayout.addView(anchor);

	                listTypeButton.add( tbutton );
					userCellNum++;
					// Clicks land in onClick's ToggleButton branch.
					tbutton.setOnClickListener(this);
				}
        	}

            // recalculate the following cells
            cellNum = nAuthCount - userCellNum;
            // Continuing the 10-item example: after row one 6 remain, 6/4 > 0, so the row size
            // stays 4; after row two 2 remain, 2/4 = 0, so the last row holds 2, giving 4, 4, 2.
            if( (cellNum / nColumn) > 0 ){
                cellNum = nAuthCount / nRow;
                if ( nAuthCount % nRow != 0 ){
                    cellNum++;
                }
            }
        
    		// The finished row is appended below the earlier rows.
    		bodyView.addView(outerLinearLayout);
    	}   
    	
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
	}


    /**
     * Submit the user's selection of authenticator
     */
    private void submitSelection() 
    {
        // Runs the same submission as the Next button; called from onClick only in debug mode,
        // right after a choice is made.
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
        try
        {
            sendSelectedAuthenticators();
        } catch (UAFException e)
        {
            abortWithError((short)e.getErrorCode());
            OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + e.getMessage());
        }
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) 
    {
        // Three cases: the Next button, the Cancel button, or any view whose class is exactly
        // ToggleButton; subclasses of ToggleButton fall through.
        int viewId = v.getId();
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode("") + viewId);
        
        if (v.getId() == RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this) ) {
            OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            
            try
            {
                sendSelectedAuthenticators();
            } catch (UAFException e)
            {
                e.printStackTrace();
                abortWithError((short)e.getErrorCode());
            }
            
            
        } else if( v.getId() == RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), this) ) {
            OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            
            // When ServerPaths.isLogEnabled() is true a confirmation dialog is shown first;
            // otherwise Cancel aborts at once with code 3.
            if( ServerPaths.isLogEnabled() ){ // ask for confirmation before closing
                ThemedAlertBuilder builder = new ThemedAlertBuilder(AsmListActivity.this);
                String message = AsmListActivity.this.getString(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), AsmListActivity.this ));
                
                // Add OK and Cancel buttons
                builder.setTitle(OPDataManager.getAppName(AsmListActivity.this)).setMessage(message)
                    .setNegativeButton(AsmListActivity.this.getString(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), AsmListActivity.this)) ,new DialogInterface.OnClickListener()
                    {                         
                        // Do nothing on CANCEL
                        @Override
                        public void onClick(DialogInterface thisDialog, int which)
                        {
                        	OnePassLogger.i(CLASS_NAME, CodeAccuracyDescriptor.decode(""), RegReq.decode(""));
                        	// The negative button only dismisses, leaving the selection screen as
                        	// it was.
                        	thisDialog.dismiss();         
                        }
                    })
                    .setPositiveButton(AsmListActivity.this.getString(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), AsmListActivity.this)), new DialogInterface.OnClickListener()
                    {                             
                        // Send abort response to call back if the OK button is pressed.
                        @Override
                        public void onClick(DialogInterface thisDialog, int which)
                        {   
                        	OnePassLogger.i(CLASS_NAME, DiscoveryData.xorDecode(""), AesCipher.decode(""));
                        	thisDialog.dismiss();  // Dismiss dialog
                            
                            // The positive button aborts the request with code 3 after closing the
                            // dialog.
                            abortWithError((short)3); //close button

                        }
                    });
                builder.show();
            }else{
                abortWithError((short)3); //close button
            }
            
            
        } else if( v.getClass() == ToggleButton.class ) {  // authenticator button
            
            ToggleButton tb = (ToggleButton)v;
            
            // Checking a button keeps only it selected; the choice made for its group is stored
            // under the keyed tag that sendSelectedAuthenticators reads.
            if ( tb.isChecked() ) {
                AuthenticatorItemList li = (AuthenticatorItemList) tb.getTag();
                int listLength = li.getItemCount();
                
                clearOtherSelections(tb.getId()); //clear the selections from the other buttons
                // A group with one entry is chosen directly, without a dialog.
                if(listLength == 1) {
                    tb.setTag(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), AsmListActivity.this), li.authenticatorInfos.get(0) );
                    
                    if( OPDataManager.isDebug() ){
                        submitSelection();
                    }
                    
                } else {
                    // For a larger group a dialog lists each entry's description with its AAID,
                    // and the picked index selects the matching entry.
                    String[] item = new String[listLength];
                    for (int i = 0; i < listLength; i++) {
                        item[i] = li.getAuthenticatorInfo(i).getDescription() + AuthPubKey.decode("") + li.getAuthenticatorInfo(i).getAaid() + SignatureVerifier.decode("");
                    }

                    ThemedAlertBuilder builder = new ThemedAlertBuilder(AsmListActivity.this);
                    builder.setItems(item, new DialogInterface.OnClickListener() {
                    
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AuthenticatorInfo item = li.authenticatorInfos.get(which);
                            tb.setTag(RaonUtil.getResourceID(AuthPubKey.decode(""), XorStringDecoder.decode(""), AsmListActivity.this), item);
                        
                            if( OPDataManager.isDebug() ){
                                submitSelection();
                            }
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(DialogInterface thisDialog)
                        {
                            // Dismissing the list without picking unchecks the button, so
                            // sendSelectedAuthenticators ignores it.
                            tb.setChecked(false);
                        }
                    });
                    builder.create();
                    builder.show(); 
                }
            }
            else {
                // Unchecking clears the stored choice for this button.
                tb.setTag(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), AsmListActivity.this), null);
            }
            
        }
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }   
    

    /**
     * Clear the selections of the other authenticators
     * @param exceptId the id to be excluded form clearing
     */
    private void clearOtherSelections(int exceptId) 
    {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
        if (listTypeButton == null) {
            OnePassLogger.w(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
            return;
        }
        
        int count = listTypeButton.size();
        ToggleButton btn;
        
        for (int i = 0; i < count; i++) {
            btn = listTypeButton.get(i);
            if ( btn.getId() != exceptId ) {
                btn.setChecked(false);
                btn.setTag(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), AsmListActivity.this), null);
            }
        }
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
    }
    
    
    /*
     * Obtain AAID from view ID
     * 
     */
    @SuppressWarnings("unused")
    private String getAaidByIndex(int viewId) 
    {
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        
        AuthenticatorInfo targetInfo = null;
        String resultAAID = "";
        int index = -1;

        
        if( (viewId & 0x4000) == 0x4000 ){ //16384
            index = viewId - 0x4000;
        }else if( (viewId & 0x2000) == 0x2000 ){ //8192
            index = viewId - 0x2000;
        }
        

        if( (arrSendAAID.length + 1) > index && (targetInfo = arrSendAAID[index]) != null) {
            resultAAID = targetInfo.getAaid();
        }
        
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.decode(""));
        return resultAAID;
    }
    

    /**
     * Used to hold and manage the AAIDs as they are added
     * 
     * @param authinfo
     */
    private void addSendAaid(AuthenticatorInfo authinfo){
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
    
        // Appends at the next free slot; the index only grows during the activity's life.
        arrSendAAID[indexSendAAID++] = authinfo;
        
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));

        // Either orientation rebuilds the whole view through setupViews, creating new unchecked
        // buttons, so earlier selections are lost; other orientation values leave the screen
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViews();
        } else if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {
            setupViews();
        }

        OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), AuthPubKey.decode(""));
    }

}
