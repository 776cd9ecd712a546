/*
 * Keeps one process-wide list of ASM objects and answers lookups over the authenticators they
 * report. loadAsms creates the list if it is missing and hands discovery to ASMRequester, addAsm
 * places an ASM at the slot given by its request code, and the finder and gather methods read the
 * list. reset tears all of it down, so loadAsms must run again before any lookup. All state is
 * static, so every caller in the process shares the same list and counters.
 */
package com.priretec.fido.client.asm.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;

import java.util.Vector;

public class ASMManager {
	private static final String CLASS_NAME = "ASMManager";
	
	/**
	 * Null until the first loadAsms and again after reset; every method that walks it assumes it
	 * exists.
	 */
	private static Vector<ASM> asmlist;
	
	static int authenticatorCount;
	public static int availableAppRegisterCount;
	public static int availableASMCount;
	
	/**
	 * Compared against the matching available limits by the two limit checks; reset sets these and
	 * the other three counters to zero.
	 */
	static int currentAppRegisterCount;
	static int currentASMCount;	
	/**
	 * The request codes are distinct values; ASMGetInfoReqCode equals the 0x08000000 base that
	 * addAsm subtracts from its request code.
	 */
	public static final int ASMRegisterReqCode = 0x4000; 			// 2^14
	public static final int ASMGetRegistrationReqCode = 0x8000; 	// 2^15
	public static final int ASMAuthenticateReqCode = 0x2000; 		// 2^13
	public static final int ASMDeRegisterReqCode = 0x1000; 			// 2^12
	public static final int ASMOpenSettingReqCode = 0x1010;			// 2^12 + 2^4
	public static final int ASMGetInfoReqCode =  0x8000000;			// 2^27
	public static final int ASMListActivityReqCode = 0x808;			// 2^11 + 2^3
	
	/**
	 * Returns the first ASM in list order whose hasAuthenticator accepts the info's aaid, or null
	 * when none does; if two ASMs claim the same aaid, the earlier one wins.
	 */
	public static ASM findAsmByInfo(AuthenticatorInfo authenticatorInfo){		
    	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		for (ASM asm : asmlist) {
			if(!asm.hasAuthenticator(authenticatorInfo.getAaid())) continue;
			return asm;
		}    		
		OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		return null;
	}	
	
	/**
	 * Same first-match search as findAsmByInfo but keyed directly on an aaid string; an empty list
	 * gives null.
	 */
	public static ASM findAsmByAaid(String aaid){		
    	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		for (ASM asm : asmlist) {
			if(!asm.hasAuthenticator(aaid)) continue;
			OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
			return asm;
		}    		
		OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		return null;
	}	
	
	/**
	 * After reset both counts are 0, so this reports true until availableASMCount is raised; e.g.
	 * available 2 with current 1 gives false, and current 2 gives true.
	 */
	public static boolean isAsmLimitReached(){
		return (currentASMCount >= availableASMCount);
    }
    /**
     * Same >= test for app registrations, so a limit of 0 counts as reached while the current
     * count is 0 or more.
     */
    public static boolean isAppRegisterLimitReached(){
		return (currentAppRegisterCount >= availableAppRegisterCount);
    }
    
    /**
     * Throws NullPointerException on a null list, so call it only after loadAsms.
     */
    public static boolean isAsmListEmpty(){
	   return (asmlist.size() == 0);	
    }
    
    /**
     * Hands out the live Vector itself, so changes the caller makes show up in every later lookup.
     */
    public static Vector<ASM> getAsmList(){
    	return asmlist;
    }
    
    public static void loadAsms(Context applicationContext) throws UAFException{
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));    		
		// Keeps any existing entries; only a null list, as after reset, is replaced by an empty
		// one, and addAsm needs it to exist before it can insert.
		if(asmlist == null) asmlist = new Vector<ASM>();     	    										
		ASMRequester.requestAsms(applicationContext);
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	};
    /**
     * Same as the Context overload but passes the Activity to ASMRequester.
     */
    public static void loadAsms(Activity parentActivity) throws UAFException{
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));    		
		if(asmlist == null) asmlist = new Vector<ASM>();     	    										
		ASMRequester.requestAsms(parentActivity);	
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	};
	
	/**
	 * Vector.add(index, element) shifts later entries right and throws
	 * ArrayIndexOutOfBoundsException when the index is negative or above the current size. For
	 * example, 0x08000000 then 0x08000001 fill slots 0 and 1, but 0x08000002 on an empty list
	 * throws.
	 */
	public static void addAsm(int requestCode, Intent asmintent) {
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	   	OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode("") + requestCode);
		ASM asm = new ASM();
		asm.setAsmIntent(asmintent);	
		// the offset from ASMGetInfoReqCode is the ASM's position in the list
		asmlist.add((requestCode - 0x08000000), asm);
		
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	}
	    
	/**
	 * Counts every info first so the array is sized exactly, then copies the infos in list order;
	 * e.g. ASMs reporting 2 and 3 infos give an array of 5, with the first ASM's entries at 0 and
	 * 1. An empty list yields an empty array.
	 */
	public static AuthenticatorInfo[] getAllAuthenticatorInfos(){
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		int totalLength = 0;
		int pivot = 0;
		
		for (ASM asm : asmlist) {
			totalLength += asm.getAuthInfoList().size();
		}
		
	    AuthenticatorInfo[] authlist = new AuthenticatorInfo[totalLength];
		for (ASM asm : asmlist) {
					
			for (AuthenticatorInfo info: asm.getAuthInfoList()) {				
				authlist[pivot++] = info;
			}
		}
		
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		return authlist;
	}
	
	/**
	 * Returns one entry per registration whose appID matches, or null rather than an empty array
	 * when none match. The first pass only counts to size the array and the second repeats the
	 * same walk to fill it, so registrations must not change between the passes or k would not
	 * line up with cnt.
	 */
	public static AuthenticatorInfo[] getInfosByAppId(String appId){
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	    AuthenticatorInfo[] infolist = null;
		int cnt = 0;
		OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode("") + appId);
	    for (ASM asm : asmlist) {
	    	if(asm == null) continue;     		
	    	Vector<AuthenticatorInfo> alist = asm.getAuthInfoList();
	    	for (int i=0; i < alist.size(); i++) {
	    		// Registrations are fetched by the same index as the info list, so entry i's
	    		// registrations belong to info i; infos whose registrations are null are skipped.
	    		if(asm.getRegistrations(i) == null) continue;
	    		AppRegistration[] allreg = asm.getRegistrations(i);
	    		for (AppRegistration appreg : allreg) {
	    			// equals is called on the registration's appID, so every registration reached
	    			// here needs a non-null appID.
	    			if(!appreg.getAppID().equals(appId)) continue;
	    			cnt++;     		
	    		}     	
	    	}
	    }	
		if(cnt > 0) {
			infolist = new AuthenticatorInfo[cnt]; 
			int k = 0;
		    for (ASM asm : asmlist) {
		    	if(asm == null) continue;     		
		    	Vector<AuthenticatorInfo> alist = asm.getAuthInfoList();
		    	for (int i=0; i < alist.size(); i++) {
		    		if(asm.getRegistrations(i) == null) continue;
		    		AppRegistration[] allreg = asm.getRegistrations(i);
		    		for (AppRegistration appreg : allreg) {
		    			if(!appreg.getAppID().equals(appId)) continue;		    			
		    			// Writes key IDs onto the info object held in the ASM's own list, changing
		    			// it in place. If two registrations for the same info match, that info
		    			// appears twice in the result and keeps the later registration's key IDs.
		    			alist.get(i).setKeyIDs(appreg.getKeyIDs());		    				   			
		    			infolist[k++] = alist.get(i);     		
		    		}     	
		    	}
		    }	   
		}		
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		return infolist;
	}
	
	/**
	 * Same matching as getInfosByAppId, done in one pass into a growable Vector; it returns an
	 * empty array instead of null when nothing matches.
	 */
	public static AuthenticatorInfo[] getRegisteredInfosForApp(String appId){
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	    
	    Vector<AuthenticatorInfo> infolist = new Vector<AuthenticatorInfo>();
		    for (ASM asm : asmlist) {
		    	if(asm == null) continue;     		
		    	Vector<AuthenticatorInfo> alist = asm.getAuthInfoList();
		    	for (int i=0; i < alist.size(); i++) {
		    		if(asm.getRegistrations(i) == null) continue;
		    		AppRegistration[] allreg = asm.getRegistrations(i);
		    		for (AppRegistration appreg : allreg) {
		    			if(appreg.getAppID().equals(appId)) {
		    				alist.get(i).setKeyIDs(appreg.getKeyIDs());		    			
		    				infolist.add(alist.get(i));     
		    			}
		    		}     	
		    	}
		    }	   		
		OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		return infolist.toArray(new AuthenticatorInfo[infolist.size()]);
	}
				
	/**
	 * Thin wrapper over findAsmByInfo; null means no loaded ASM claims the info's aaid.
	 */
	public static ASM getAsm(AuthenticatorInfo authenticatorInfo) {
	   	OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		ASM asm = findAsmByInfo(authenticatorInfo);    			
		OnePassLogger.d("ASMManager", MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		return asm;
	}
			    

	/**
	 * Resets each ASM before clearing the list, then nulls it so the finders need a fresh
	 * loadAsms. Zeroing the limits makes both limit checks report reached; ASMRequester and
	 * ASMResponder are reset as well.
	 */
	public static void reset(){
		OnePassLogger.d("ASMManager", MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
		availableAppRegisterCount = 0; //init value
	    availableASMCount = 0; //init value
	    authenticatorCount = 0;
	    
	    currentAppRegisterCount = 0;
	    currentASMCount = 0;
	    
	    if(asmlist != null){
	    	for(ASM asm : asmlist){
	    		asm.reset();
	    	}
	    	asmlist.clear();
	    	asmlist = null;
	    }
	    
	    ASMRequester.reset();
	    ASMResponder.reset();
	    OnePassLogger.d("ASMManager", MetadataTOCJwt.decode(""), XorStringDecoder.decode(""));
	}

}
