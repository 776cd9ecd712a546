/*
 * Tabbed screen that loads the certificates from the certificate manager and shows them in the
 * first of three list tabs. onCreate builds the views and tabs and sends checkbox clicks to this
 * activity. onResume asks for a runtime permission first, then reads an intent extra and loads
 * certificates in the mode the checkbox selects. loadCerts sets the manager's loading mode,
 * fetches its array into the static userCerts, wraps each entry in a CertItem and binds a new
 * adapter and item listener. Failures surface as toasts or alert dialogs.
 */
package com.dalleria.cert;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWSidManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.co.evbeno.dgbb.R;

public final class CertListActivity extends TabActivity implements View.OnClickListener
{
	/**
	 * Static, so it is shared by every instance of this screen; each load clears it and then
	 * replaces it with the manager's array.
	 */
	public static ArrayList userCerts = null;
	CertListAdapter tertiaryAdapter;
	CertListAdapter secondaryAdapter;
	CertListAdapter certAdapter;
	
	TabHost tabHost = null;
	ListView certListView;
	ListView secondListView;
	ListView thirdListView;
	ArrayList certItems;	
	ArrayList pendingItems;
	ArrayList userItems;
	AlertDialog dialog;
	RSKSWCertificate selectedCert;

	String extraValue = "";
	CheckBox modeCheckBox;
	private final int state;
	
    @Override
    protected void onResume()
    {
        super.onResume();
        
		// On API 23 and later, a missing permission triggers a request and this pass returns
		// without reading the extra or loading.
		if(Build.VERSION.SDK_INT >= 23 && checkSelfPermission(DialogHelper.decode("")) != PackageManager.PERMISSION_GRANTED)
        {
			requestPermissions(new String[]{RSKSWSidManager.decodeString("")},0);
			
			return;
        }
		Intent intent = getIntent();
        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        extraValue = intent.getExtras().getString( DialogHelper.decode(""));
        
        // modeCheckBox is assigned in onCreate, which runs before onResume.
        boolean flag = modeCheckBox.isChecked();
		loadCerts(flag);
    }
    
	public void onClick(View v)
	{
		int id = v.getId();
		
		// Only checkbox clicks are handled, and both branches pass the box's current state to
		// loadCerts.
		if ( id == R.id.checkBox1 )
		{
			if (modeCheckBox.isChecked()) 
			{
				loadCerts(true);
			}
			else 
			{
				loadCerts(false);
			}
		}
	}
    
	private void loadCerts( final boolean certLoadingMode )
	{
		try
		{
			// Empties the old list, items and adapter first, so the view shows nothing if this
			// load fails.
			if ( userCerts != null )
			{
				userCerts.clear();
				if( certItems != null ) certItems.clear();
				if( certAdapter != null ) certAdapter.notifyDataSetChanged();
			}
			
			RSKSWCertManager instance = RSKSWCertManager.getInstance( this );
			
			// With no manager the method returns after the toast, leaving the list emptied.
			if( instance == null )
			{
				Toast.makeText(this, RSKSWSidManager.decodeString("")
						+ RSKSWCertManager.getLibraryState(this), Toast.LENGTH_LONG)
						.show();
				return;
			}
			
			RSKSWLog.e( DialogHelper.decode(""), RSKSWSidManager.decodeString("") + instance.getCertLoadingMode() );
			
			// Unchecked gives mode 11 and checked gives mode 7.
			int certLoadingMode_ = 11;
			
			if( certLoadingMode ) certLoadingMode_ = 7;
			
			instance.setCertLoadingMode(certLoadingMode_);
			
			DialogHelper.decode("");
			RSKSWSidManager.decodeString("");
			DialogHelper.decode("");
            userCerts = instance.getArrCert();
		}
		catch(RSKSWException rsoe)
		{
			rsoe.printStackTrace();
			buildErrorDialog(RSKSWSidManager.decodeString(""), DialogHelper.decode("")).show();
		}
		
		// An early return here keeps whatever adapter was bound before, already cleared above.
		if( userCerts == null || userCerts.size() == 0 ) 
		{ 
			Toast.makeText(this, RSKSWSidManager.decodeString(""), Toast.LENGTH_LONG).show();
			return; 
		}

		// A certificate that fails conversion shows an error dialog and is skipped, while the loop
		// continues with the rest.
		certItems = new ArrayList();
		
		for ( int i = 0; i < userCerts.size();i++ )
		{
			try
			{ 
				certItems.add(new CertItem( (RSKSWCertificate) userCerts.get(i) ) ); 
			}
			catch( UnsupportedEncodingException uex )
	       	{ 
				buildErrorDialog( DialogHelper.decode(""), RSKSWSidManager.decodeString("")).show(); 
	       	}
		}

		// Only the first tab's list gets an adapter, and a new adapter and click listener are
		// created on every load.
		certAdapter = new CertListAdapter(this, R.attr.actionBarTabStyle, certItems);
		certListView.setAdapter(certAdapter);				
		certListView.setOnItemClickListener(new CertListItemListener(this));
	}
	
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);	      
        setContentView(R.layout.cert_list_activity);

        certListView = (ListView) findViewById(R.id.tab1_listView);
        secondListView = (ListView) findViewById(R.id.tab2_listView);
        thirdListView = (ListView) findViewById(R.id.tab3_listView);
        
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec(RSKSWSidManager.decodeString("")).setIndicator(DialogHelper.decode("")).setContent(R.id.tab1_listView));
        tabHost.addTab(tabHost.newTabSpec(RSKSWSidManager.decodeString("")).setIndicator(DialogHelper.decode("")).setContent(R.id.tab2_listView));
        tabHost.addTab(tabHost.newTabSpec(RSKSWSidManager.decodeString("")).setIndicator(DialogHelper.decode("")).setContent(R.id.tab3_listView));
        tabHost.setCurrentTab(0);   
		
		modeCheckBox = ((CheckBox) findViewById(R.id.checkBox1));
		modeCheckBox.setOnClickListener(this);
    }
	
	/**
	 * Keeps the built dialog in the dialog field and shows it at once, unlike buildErrorDialog.
	 */
	final void showErrorDialog(String title, String message)
    {
		DialogHelper m_errorManager = new DialogHelper(this, title, message);
    	AlertDialog.Builder ad = m_errorManager.getAlertDialog();
    	ad.setPositiveButton(DialogHelper.decode(""), new ErrorDialogOkListener(this));
    	dialog = ad.create();
    	dialog.show();
    }

	public CertListActivity()
	{
		state = 0;
	}

	/**
	 * Returns the dialog without showing it, so callers must call show() themselves.
	 */
	AlertDialog buildErrorDialog(String title,
			String message) {
		ErrorAlertOkListener positiveListener = new ErrorAlertOkListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(RSKSWSidManager.decodeString(""),
				positiveListener);
		AlertDialog alertDialog = builder.create();

		return alertDialog;
	}
}
