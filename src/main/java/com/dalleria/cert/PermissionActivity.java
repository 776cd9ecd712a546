/*
 * Screen whose relay button, through PermissionRequestListener, asks for a runtime permission and
 * then launches an external activity for a result. onRequestPermissionsResult handles request code
 * 123: on grant it starts an activity for a result, otherwise it shows a toast. Every result
 * reaching onActivityResult, whatever its codes, is handed with its Intent to CertSaveTask on a
 * new thread. showErrorDialog builds a non-cancelable alert kept in the dialog field, and the
 * static runAction lets other classes in the package reach it.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.dalleria.crypto.KSDer;
import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWQRRelay;

import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.R;

public final 
class PermissionActivity extends Activity {

    byte[] certData=null;
    byte[] extraData=null;
    byte[] kmCertData=null;
    byte[] kmKeyData=null;
    
    RSKSWQRRelay relay=null;
    byte[] key;
    Handler handler= new ActionHandler(this);
    boolean permissionGranted=false;

    boolean firstLaunch=true;
    String pendingMessage=null;
    
    AlertDialog dialog=null;
    
    private void showErrorDialog(String title,String message) {

		AlertDialog.Builder alertDialog=new AlertDialog.Builder(PermissionActivity.this);
	
    	// The message is a prefix, the title, a separator and the message text;
    	// setCancelable(false) stops the back key from closing it, so only the button does.
    	alertDialog.setMessage(new StringBuilder().insert(0, KSDer.anyValidIdentifierName("")).append(title).append(KSPkcs1PublicKey.anyValidIdentifierName("")).append(message).toString()).setCancelable(false).setPositiveButton(KSDer.anyValidIdentifierName(""), new EmptyDialogListener(this));
    	dialog = alertDialog.create();
    	dialog.setTitle(KSPkcs1PublicKey.anyValidIdentifierName(""));
    	dialog.setIcon(android.R.drawable.ic_dialog_alert);
    	dialog.show();
    	
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       	
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);

        
        final Button relayButton=findViewById(R.id.relayButton);
        
        relayButton.setOnClickListener(new PermissionRequestListener(this));
              
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	
    	// data can be null when the launched activity returns no Intent; it is passed on
    	// unchanged.
    	Thread thread=new Thread(new CertSaveTask(this,data));
    	
    	thread.start();
    	
    }
       
    /**
     * Matches the literal 123 checked in onRequestPermissionsResult and used by
     * PermissionRequestListener.
     */
    private final int requestCode=123;

    /**
     * Adds the permission to the list when it is not granted; returns false only when it is not
     * granted and no rationale should be shown, and true when it is granted.
     */
    private boolean addMissingPermission(List missingPermissions, String permission) {
    	
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * When any permission is missing, requests all of them at once with code 123 and returns
     * false; the answer arrives later in onRequestPermissionsResult. Returns true only when
     * nothing is missing.
     */
    private boolean checkPermissions() {
    	
        List permissions = new ArrayList();
        List missingPermissions = new ArrayList();
        
        if (!addMissingPermission(missingPermissions, KSDer.anyValidIdentifierName("")))
            permissions.add(KSPkcs1PublicKey.anyValidIdentifierName(""));

        if (!addMissingPermission(missingPermissions, KSDer.anyValidIdentifierName("")))
            permissions.add(KSPkcs1PublicKey.anyValidIdentifierName(""));
        
        if (missingPermissions.size() > 0) {
        	
        	// An array of the exact size lets toArray fill it instead of allocating a new one.
        	String[] perm=new String[missingPermissions.size()];
        	
            requestPermissions(
            		(String[])missingPermissions.toArray(perm),requestCode);
            
            return false;
            
        }

        return true;
        
        
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    
    	
    	if (requestCode == 123) {
    		
    		// Only the first grant result is checked; an empty array, as when the request is
    		// cancelled, goes to the toast branch.
    		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
             
                Intent intent = new Intent(KSDer.anyValidIdentifierName(""));
                intent.addCategory(KSPkcs1PublicKey.anyValidIdentifierName(""));
                intent.setClassName(KSDer.anyValidIdentifierName(""), KSPkcs1PublicKey.anyValidIdentifierName(""));
                intent.putExtra(KSDer.anyValidIdentifierName(""), KSPkcs1PublicKey.anyValidIdentifierName(""));
                startActivityForResult(intent, 195543262);
                
    		}
            else {
            	
                Toast.makeText(PermissionActivity.this, KSDer.anyValidIdentifierName(""), Toast.LENGTH_SHORT).show();
                
            }
    		
            return;
    		
    	}
    	 else {
    		
             // Other request codes go to the default handling.
             super.onRequestPermissionsResult(requestCode, permissions, grantResults);
             
         }  
        
    }

    /**
     * Static entry point so other classes in the package can show the private error dialog.
     */
    static void runAction(PermissionActivity activity, String title, String message) {
        activity.showErrorDialog(title, message);
    }
}
