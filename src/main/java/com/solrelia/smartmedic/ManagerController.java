/*
 * Looks for screen sharing or remote control by inspecting the device's displays and comparing
 * them with package lists from the native SmartMedicJni library. CheckRmControl walks every
 * display: flag values 2 and 8 are matched against getDetectedPkgInfo, and other displays go to
 * CheckSpRmControl when spRmOps is nonzero, which matches rows from getSpecialPkgInfo. The static
 * mode fields ckRmOps and spRmOps are shared by every caller. monRmControl stores the context and
 * listener that mDisplayListener uses later, so it must run before display events arrive.
 * CheckRmControl and CheckSpRmControl swallow all exceptions and return what they collected.
 */
package com.solrelia.smartmedic;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import com.dalleria.mvaccine.crypto.StringDecoder;
import com.dalleria.mvaccine.crypto.TextDecoder;
import com.solrelia.smartmedic.core.SmartMedicJni;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ManagerController {
	private static final String logTag = "";

	/**
	 * Set to true when monRmControl registers mDisplayListener, which prevents a second
	 * registration.
	 */
	private static boolean listenerRegistered = false;
	
	/**
	 * Written by the constructor and by monRmControl; the display callbacks read it, so one of
	 * these must run first.
	 */
	private static Context context;
	
	/**
	 * Mode for CheckRmControl. Bit 1 reports every display with flag 2 or 8; the value 0 compares
	 * those displays against the detected package list. Any other value with bit 1 clear, such as
	 * 2, reports nothing.
	 */
	private static int ckRmOps = 0;
	/**
	 * Mode for CheckSpRmControl. Zero disables it; bit 1 matches flags and name; bit 2 also
	 * requires the package to be installed.
	 */
	private static int spRmOps = 0;
	
	private static double ratio;
    
	/**
	 * Receives code 200 from mDisplayListener; only monRmControl sets it, so it must be called
	 * before a callback fires.
	 */
	private static RmListener rmListener;
	
	private static SensorManager sensorManager;
	private static SensorEventListener sensorListener;
	
	// for monitor remote control -- target : secondary display
    public static DisplayManager.DisplayListener mDisplayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayRemoved(int displayId) {
            // Display 0 is the built-in display, so only secondary displays trigger a full
            // CheckRmControl rescan; the listener is notified only if that rescan finds something.
            if( displayId > 0 ){
            	if(!ManagerController.CheckRmControl(context).isEmpty())
            		rmListener.onCompleted(200);
            }
        }
        
        @Override
        public void onDisplayChanged(int displayId) {
        }
        
        @Override
        public void onDisplayAdded(int displayId) {
        	if( displayId > 0 ){
            	if(!ManagerController.CheckRmControl(context).isEmpty())
            		rmListener.onCompleted(200);
            }
        }
    };
    
    
    /**
     * Only sets the shared static context; instances carry no state of their own.
     */
    public ManagerController(Context context){
    	ManagerController.context = context;
    }
    
    public static void setCkRmOps(int x){
    	ckRmOps = x;
    }
    
    public static void setCkSpRmOps(int x){
    	spRmOps = x;
    }
    
    /**
     * Scans every installed package and logs each name. It stops at the first exact,
     * case-sensitive match, which is why CheckSpRmControl lowercases the name it passes.
     */
    public static boolean isInstalledPackage(Context context, String strPkg)
	{
		boolean isInstall = false;

		List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);

		for(PackageInfo p : list){
			Log.d(logTag, StringDecoder.decode("")+p.packageName);
			if( strPkg.equals(p.packageName) ){
				isInstall = true;
				break;
			}
		}

		return isInstall;
	}

    /**
     * Splits the native package string on a decoded delimiter. It returns an empty array when the
     * library is not loaded, so callers can loop without a null check.
     */
    public static String[] getDetectedPkgInfo(Context context)
	{
		String str = null;

		VLog.log(logTag, TextDecoder.decode("")+SmartMedicJni.loaded);
		
		SmartMedicJni sj = new SmartMedicJni(context.getApplicationContext(), null);

		if(SmartMedicJni.loaded){
			str = sj.getDetectedPkgInfo();
		}
		else
		{
		       return new String[0];
		 }
		
		VLog.log(logTag, StringDecoder.decode("")+str);      

		return str.split(TextDecoder.decode(""));
	}

	/**
	 * Splits the native string twice, into records and then into fields. CheckSpRmControl reads
	 * field 0 as a package name, field 1 as numeric display flags and field 2 as a display name,
	 * so each record needs at least three fields.
	 */
	public static String[][] getSpecialPkgInfo(Context context)
	{
		String str = null;

		VLog.log(logTag, StringDecoder.decode("")+SmartMedicJni.loaded);
		
		SmartMedicJni sj = new SmartMedicJni(context.getApplicationContext(), null);

		if(SmartMedicJni.loaded){
			str = sj.getSpecialPkgInfo();
		}
		else
		{
		       return new String[0][];
		 }
		
		VLog.log(logTag, TextDecoder.decode("")+str);      

		String[] strArr1 = str.split(StringDecoder.decode(""));
		String[][] result = new String[strArr1.length][];
		
		int idx=0;
		for(String s:strArr1){
			result[idx++] = s.split(TextDecoder.decode(""));
		}

		return result;
	}
	
	/**
	 * Returns a raw Set that can mix display names from the flag 2/8 path with package names from
	 * CheckSpRmControl. Below API 17, or after any exception, it returns what was collected so
	 * far, possibly nothing.
	 */
	public static Set CheckRmControl(Context context){
		Set set = new HashSet();
		
		try
    	{
    		int sdkInt = Build.VERSION.SDK_INT;
    		
        	if( sdkInt >= 17 ){
        		DisplayManager dm = (DisplayManager) context.getSystemService(TextDecoder.decode(""));
                Display[] displays = null;
                
                displays = dm.getDisplays();
                
                for (Display display : displays){
                	VLog.log(logTag, StringDecoder.decode("")+display.getFlags());
                	VLog.log(logTag, TextDecoder.decode("")+display.toString());
                	
                	
                	// only displays with flag 2 or 8 are checked here, the rest go to the special check
                	if( display.getFlags() != 2 && display.getFlags() != 8 ){
                		   if( spRmOps != 0 ){
                			   set.addAll(CheckSpRmControl(context,display));
                		   }
                	   
                		continue;
                	}
                	
                	
            		String detectScreen = display.toString().toLowerCase();
            		
            		String dspName = "";
            		
            		try{
            			// The method name is decoded at runtime and called by reflection. If
            			// lookup or invocation fails, dspName stays empty and only the toString
            			// match can succeed.
            			Method m = display.getClass().getDeclaredMethod(StringDecoder.decode(""));
                		dspName = (String) m.invoke(display);
            		}
            		catch(Exception ex)
            		{
            			
            		}
            		
            		VLog.log(logTag, TextDecoder.decode("")+dspName);
            		
            		
            		
            		boolean isDetected = false;
            		
            		// bit 1 reports every such display, 0 matches against the detected package list
            		if( (ckRmOps & 1) == 1 ){
                    	isDetected = true;
            		}
            		else if( ckRmOps == 0 ){
            	    	for(String strPkg : getDetectedPkgInfo(context)){
            	    		if( strPkg != null && !strPkg.equals("") ){
            	    			
            	    			// A package matches if it is a substring of the lowercased display
            	    			// description or equals the display name, ignoring case.
            	    			if( detectScreen.contains(strPkg.toLowerCase()) 
            	    					|| (dspName != null && dspName.toLowerCase().equals(strPkg.toLowerCase())) )
            	    			{
            	    				isDetected = true;
                    				break;
            	    			}
            	    		}
            	    	}
            		}
                	
            		if(isDetected)
            		{
            			// The display name is added rather than the matched package, so two
            			// matching displays with the same name give one entry.
            			set.add(dspName);
            		}
                }
        	}
    	}
    	catch(Exception ex)
    	{
    		
    	}
		
		return set;
	}
	

	/**
	 * Each row is checked on its own. A row with fewer than three fields or a non-numeric flag
	 * throws, and the catch then ends the whole scan, returning the rows collected so far.
	 */
	public static Set CheckSpRmControl(Context context, Display display){
		
		Set set = new HashSet();
		try
    	{
    		//check display id
			if( display.getDisplayId() == 0 ) 
				return set;
			
			String[][] specialArr = getSpecialPkgInfo(context);
			
			if( specialArr == null || specialArr.length <= 0 )
				return set;
			
			for(String [] e : specialArr){
				boolean isRm = false;
				
				if( (spRmOps & 1) == 1 ){
					// flag ,name
					if( display.getFlags() == Integer.parseInt(e[1]) && display.getName().toLowerCase().equals(e[2].toLowerCase())  )
						isRm = true;
				}
			
				// When bit 2 is set this branch always assigns isRm, overwriting the bit-1 result
				// for the same row; with spRmOps 3 a row matches only if its package is also
				// installed.
				if( (spRmOps & 2) == 2 ){
					// flag, name check
					// check pkg name check installed
					if( display.getFlags() == Integer.parseInt(e[1]) && display.getName().toLowerCase().equals(e[2].toLowerCase()) 
							&& isInstalledPackage(context, e[0].toLowerCase()) )
						isRm = true;
					else isRm = false;
				}
				
				if( isRm ){
					// add pkg name
					set.add(e[0]);
				}
			}
    	}
    	catch(Exception ex)
    	{
    		
    	}
		
		
		return set;
	}
	

	/**
	 * Queries displays of a decoded category and reports each detected package found in a
	 * display's description; a package seen on several displays appears once. Unlike
	 * CheckRmControl, it does not catch exceptions.
	 */
	public static Set CheckMir(Context context){
		Set set = new HashSet(); 

		int sdkInt = Build.VERSION.SDK_INT;
		
    	if( sdkInt >= 17 ){
    		DisplayManager dm = (DisplayManager) context.getSystemService(TextDecoder.decode(""));
            Display[] displays = null;
            displays = dm.getDisplays(StringDecoder.decode(""));

            if( displays.length <= 0 ) return set;
            
            for (Display display : displays){
        		VLog.log(logTag, TextDecoder.decode("")+display.toString());
        		String detectScreen = display.toString().toLowerCase();
        		
        		for(String strPkg : getDetectedPkgInfo(context)){
        			if( strPkg.equals("") ) continue;
        			if( detectScreen.contains(strPkg.toLowerCase()) ){
        				set.add(strPkg);
        			}
        		}
            }
        }
		
		return set;
	}

	/**
	 * Collects the split native result into a set, so duplicates collapse. It returns an empty set
	 * when the library is not loaded or reports an empty string.
	 */
	public static Set checkRmInternal(Context context)
	{
		Set set = new HashSet(); 
		
		SmartMedicJni sj = new SmartMedicJni(context, null);
  
		if(SmartMedicJni.loaded){
			String str = sj.checkRmInternal();
		
		if( str.length() > 0 ){ 
			for(String s : str.split(StringDecoder.decode(""))){
				set.add(s);
			}
		}
		}
		
		return set;
	}
	
	
	/**
	 * Unlike the other members, this is an instance method. It passes both arguments to the native
	 * checkFilePath and returns an empty string when the library is not loaded.
	 */
	public String checkRmAllPkg(Context context,String num,String userKey){
		
		SmartMedicJni sj = new SmartMedicJni(context.getApplicationContext(), null);
		
		VLog.log(logTag, StringDecoder.decode("")+SmartMedicJni.loaded);
		
		if(SmartMedicJni.loaded){
			return sj.checkFilePath(num,userKey);
		}
		
		return "";
	}

    /**
     * Registers or unregisters the display listener used to watch for remote control
     */
    public static void monRmControl(Context con, boolean bool, RmListener listener){
		// Both stored fields are overwritten on every call, including unregistering, so callbacks
		// always use the latest listener and context.
		int sdkInt = Build.VERSION.SDK_INT;
		
        rmListener = listener;
        context = con;
        
    	try
    	{
    		if( sdkInt >= 17 ){
    			DisplayManager dm = (DisplayManager) con.getSystemService(StringDecoder.decode(""));
                
                // The else branch runs whenever bool is false or a registration already happened,
                // so a repeated call with true unregisters the listener.
                if( bool && !listenerRegistered ){
                	listenerRegistered = true;
                	dm.registerDisplayListener(mDisplayListener , null);
                }
                else{
                    dm.unregisterDisplayListener(mDisplayListener);
                }
           }
        }
    	catch(Exception ex)
    	{
    		
    	}
    }
	
    /**
     * Listener for remote control detected on an activity
     */
	public static interface CkRmActivityListener{
		 public void onDetected(String pkgName, Activity activity);
	}
}
