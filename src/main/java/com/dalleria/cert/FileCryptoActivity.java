/*
 * Screen with three buttons that run RSKSWFileManager over two fixed paths under the external
 * storage root: encrypt, decrypt, or decrypt line by line while streaming the output to a file.
 * Each action first seeds the manager with the password field's bytes, so the password at click
 * time is the one used. Paths are the storage root with library-supplied strings appended.
 * RSKSWException is logged and swallowed, so the screen shows no result either way.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.crypto.KSHmacSha;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWFileManager;
import com.dalleria.ksw.RSKSWKeystore;
import com.dalleria.ksw.RSKSWLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.evbeno.dgbb.R;

public final
class FileCryptoActivity extends Activity implements View.OnClickListener 
{

	byte[] encryptedData = null;
	byte[] decryptedData = null;
	byte[] rawBytes;
	EditText passwordInput;
	EditText fileNameInput;
	TextView statusView;
	Button decryptButton;
	Button encryptButton;
	Button decryptLineButton;
	TextView logView;
	/**
	 * Captured once, when the activity object is constructed.
	 */
	String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_crypto_activity);
		
		encryptButton=(Button)findViewById(R.id.encryptButton);
		encryptButton.setOnClickListener(this);

		decryptButton=(Button)findViewById(R.id.decryptButton);
		decryptButton.setOnClickListener(this);
		
		decryptLineButton=(Button)findViewById(R.id.decryptLineButton);
		decryptLineButton.setOnClickListener(this);
		
		passwordInput=(EditText)findViewById(R.id.passwordInput);
		fileNameInput=(EditText)findViewById(R.id.fileNameInput);

		statusView=(TextView)findViewById(R.id.statusView);
		logView=(TextView)findViewById(R.id.logView);
		
		}
	
	public void onClick(View v) {

	  		
		// Views with any other id fall through the switch and do nothing.
		switch(v.getId())
		{

		
		case R.id.encryptButton:
			try
			{
				
			 	String password = passwordInput.getText().toString();
				// getBytes uses the platform default charset, so the same password text gives the
				// same seed only under the same charset.
				RSKSWFileManager.getInstance(this).setSeed(password.getBytes());
				// All three actions use these same two paths; the second path is also the output
				// file of line-by-line decryption.
				RSKSWFileManager.getInstance(this).encrypt(new StringBuilder().insert(0, storageDir).append(RSKSWKeystore.anyValidIdentifierName("")).toString(), new StringBuilder().insert(0, storageDir).append(KSHmacSha.anyValidIdentifierName("")).toString());
			    
			}
			catch(RSKSWException e)
			{
				RSKSWLog.printStackTrace(e);
			}
			break;
			
		case R.id.decryptButton:
			try
			{
				
			 	String password = passwordInput.getText().toString();
				RSKSWFileManager.getInstance(this).setSeed(password.getBytes());
				RSKSWFileManager.getInstance(this).decrypt(new StringBuilder().insert(0, storageDir).append(RSKSWKeystore.anyValidIdentifierName("")).toString(), new StringBuilder().insert(0, storageDir).append(KSHmacSha.anyValidIdentifierName("")).toString());
			    
			}
			catch(RSKSWException e)
			{
				RSKSWLog.printStackTrace(e);
			}
			break;
			
		case R.id.decryptLineButton:
			try
			{
				
			 	String password = passwordInput.getText().toString();
				RSKSWFileManager.getInstance(this).setSeed(password.getBytes());
				// Must run before any decryptByLine_Update call, so the manager knows which file
				// to read.
				RSKSWFileManager.getInstance(this).decryptByLine_Init(new StringBuilder().insert(0, storageDir).append(RSKSWKeystore.anyValidIdentifierName("")).toString());
					
		        try 
		        {
		        
		            // FileOutputStream creates the output file or truncates an existing one.
		            BufferedOutputStream writer= new BufferedOutputStream(new FileOutputStream(
		                    new File(new StringBuilder().insert(0, storageDir).append(KSHmacSha.anyValidIdentifierName("")).toString())));
					byte[] dbuf=null;
					
					// Pulls decrypted chunks until Update returns null and writes each non-null
					// chunk in the order received.
					do 
					{    
						
						dbuf= RSKSWFileManager.getInstance(this).decryptByLine_Update();
						
	    			 	if(dbuf!=null) {
	    			 		
	    		    		writer.write(dbuf);
	    			 	}   
	    			 	
	    		    }
	    		    while(dbuf!=null);
	
					// Closing flushes the buffered bytes; this line is reached only if every write
					// succeeded.
					writer.close();
					
		        } 
		        catch (IOException e1) {
		        	
		            // Catches only I/O errors from writing; an RSKSWException from Update
		            // propagates to the outer catch.
		            e1.printStackTrace();
		            
		        }
			    
			}
			catch(RSKSWException e)
			{
				RSKSWLog.printStackTrace(e);
			}
			break;
		}

    }

}
