/*
 * Keeps one process-wide certificate selection in static fields, so one screen can set it and
 * CertInfoActivity can read it later. getInstance lazily creates a single object, but the
 * selection accessors are static and work without it.
 */
package com.dalleria.cert;

import com.dalleria.ksw.RSKSWCertificate;

import java.util.ArrayList;

public final class CertSelection
{
	private static ArrayList certList;
	private static RSKSWCertificate selectedCert;
	
	private static CertSelection instance = null;

	public static RSKSWCertificate getSelectedCert(){
		return selectedCert;
	}
	
	/**
	 * Overwrites any earlier choice; passing null clears the selection.
	 */
	public static void setSelectedCert(RSKSWCertificate cert){
		selectedCert = cert;
	}

	public static CertSelection getInstance(){
		if(instance == null)
			instance = new CertSelection();
		return instance;
	}
}
