/*
 * Dialog listener for the positive button that starts an intent whose action and URI prefix are
 * decoded constants, with this app's package name appended. If nothing handles that intent, it
 * starts a fallback intent instead, then finishes the activity. The negative button only finishes
 * the activity.
 */
package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.untact.EBZSMCallNoneNcnActivityFor8;

public class StoreRedirectClickListener implements DialogInterface.OnClickListener
{
  public final EBZSMCallNoneNcnActivityFor8 activity;

  public StoreRedirectClickListener(EBZSMCallNoneNcnActivityFor8 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int i)
  {
    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; any other button leaves
    // the activity open.
    if (i == -1)
    {
    	try {
    		Intent intent = new Intent(NotiBankData.decodeXorString(""));
    		intent.setData(Uri.parse(ViewHelper.unscramble("") + this.activity.getPackageName()));
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
    		
    	}
    	catch (ActivityNotFoundException e) {
    		e.printStackTrace();
    		// Fallback when no activity handles the first intent: a second intent with another
    		// decoded action and no data.
    		Intent intent2 = new Intent(NotiBankData.decodeXorString(""));
    		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent2);
    	}
    	
      
      // Reached after either intent starts. If the fallback also finds no activity, its exception
      // escapes and the activity is not finished.
      this.activity.finish();
    }
    else if (i == -2)
    {
      this.activity.finish();
    }
  }
}
