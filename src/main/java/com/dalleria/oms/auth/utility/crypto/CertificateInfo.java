/*
 * Wraps a certificate parsed by CertificateInfo2 from raw bytes and keeps the file path it was
 * read from. Most getters call a superclass accessor and store the result in a field of this class
 * before returning it, so each field holds a value only after its getter has run. isValid and
 * getValidityStatus both read the inherited ItemMapHolder bytes as a twelve-digit timestamp
 * (two-digit year, then month, day, hour, minute, second) and compare it with the current local
 * time.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.utility.StringCodec;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CertificateInfo extends CertificateInfo2 {
	/**
	 * Path given by the caller; NpkiCertificates builds file names by appending suffixes to it.
	 */
	private String filePath; 
	
	private String subjectName; 	//소유자 DN
	private String issuerName; 	//발급자 DN
	private String serialNumber;	//로컬에서 사용되는 시리얼 번호
	private String notAfter;		//인증서 만료일
	private boolean valid;		//유지기간 여부
	private boolean expired;		//만료 여부 -> 아직 사용안했음


	public CertificateInfo(byte[] bytes, String filePath) throws CryptoException {
		super(bytes);
		this.filePath = filePath;
	}


	public String getFilePath() {
		return this.filePath;
	}


	@Override
	public String getAlgorithmType() throws CryptoException {
		this.issuerName = super.getAlgorithmType();
		return this.issuerName;
	}
	
	
	public String getSubjectName2() throws UnsupportedEncodingException {
		this.subjectName = super.getDecodedText();
		return subjectName;
	}
	
	
	public String getSerialNumber() throws UnsupportedEncodingException {
		String serialnum = super.getOwnerName();
		this.serialNumber = serialnum;

		return this.serialNumber;
	}

	
	public String getNotAfter() {
		this.notAfter = super.getFormattedDateAlt();
		return this.notAfter;
	}
	
	
	public boolean isValid() {
		String tmp = new String(ItemMapHolder);
		// The year is a decoded prefix followed by the first two digits, parsed together as one
		// integer.
		int year = Integer.parseInt(	StringCodec.decode("")+tmp.substring(0,2));
		// Calendar months start at 0, so "03" becomes 2.
		int month =Integer.parseInt(tmp.substring(2, 4)) - 1;
		int date = Integer.parseInt(tmp.substring(4, 6));
		int hour = Integer.parseInt(tmp.substring(6, 8));
		int minute = Integer.parseInt(tmp.substring(8, 10));
		int second = Integer.parseInt(tmp.substring(10, 12));

		Calendar expireCal = new GregorianCalendar(year, month, date);
		expireCal.set(Calendar.HOUR_OF_DAY, hour);
		expireCal.set(Calendar.MINUTE, minute);
		expireCal.set(Calendar.SECOND, second);

		Calendar currentCal = new GregorianCalendar();
				
		// after is strict, so an expiry equal to the current instant counts as not valid.
		if (expireCal.after(currentCal)) {
			return this.valid = true;
		}else{
			return this.valid = false;
		}
	}
	
	
	public boolean isExpired() {
		return this.expired;
	}
	
	
	public int getValidityStatus() {
		int nPeriod = 0;
		String tmp = new String(ItemMapHolder);
		// Same timestamp parsing as isValid, but the year prefix comes from
		// TlvParser.decodeString.
		int year = Integer.parseInt(TlvParser.decodeString("")+tmp.substring(0,2));
		int month =Integer.parseInt(tmp.substring(2, 4)) - 1;
		int date = Integer.parseInt(tmp.substring(4, 6));
		int hour = Integer.parseInt(tmp.substring(6, 8));
		int minute = Integer.parseInt(tmp.substring(8, 10));
		int second = Integer.parseInt(tmp.substring(10, 12));

		Calendar expireCal = new GregorianCalendar(year, month, date);
		expireCal.set(Calendar.HOUR_OF_DAY, hour);
		expireCal.set(Calendar.MINUTE, minute);
		expireCal.set(Calendar.SECOND, second);
		
		Calendar cal = new GregorianCalendar();

		long gap = expireCal.getTimeInMillis() - cal.getTimeInMillis();
		if( gap >= 0 ){
			// 2678400000 ms is 31 × 86400 × 1000. An expiry 10 days ahead gives about 864000000 ms
			// and a result of 0, while 40 days ahead gives 1.
			if( gap > 2678400000l /*31일*/ ){
				nPeriod = 1;
			}else{
				nPeriod = 0;
			}
		}else if( gap < 0 ){
			// Any negative gap means the expiry time has passed.
			nPeriod  = -1;
		}

		this.validityStatus = nPeriod;

		return this.validityStatus;
	} 
	
	private int validityStatus;
}
