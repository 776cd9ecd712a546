package com.selvetra.ks;

import com.dalleria.mvaccine.crypto.Sha1Digest;
import com.dalleria.crypto.KSHex;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 인증서를 다루기 쉽게 표현한 클래스.
 * 
 */
public final class KSCertificate{

	KSX509Util          x509Util          = null;

    private String      dirPath;
    private String      certPath;
    private String      keyPath;

    private byte[]      certBytes;
    private boolean     expired;
    private byte[]      certHash;
    private String      expiredTime;

    private String      subjectName;
    private String      issuerName;
    private String      policy;

    /**
     * 인증서 경로 반환
     */
    public String getCertPath(){
    	if(certPath == null || certPath.contains("")){
			try {
				if(!isGPKI()){
					return dirPath + KSHex.decodeString("");
				}
			}catch(KSException e){}
		}
		
    	
        return certPath;
    }

    /**
     * SubjectDn 반환
     */
    public String getSubjectDn(){
    	return x509Util.getSubjectDn();
    }
    
    /**
     * 이 인증서가 속해있는 전체 경로를 반환
     * 
     */
    public String getPath(){
    	new String(x509Util.subject.getO());

    	if(x509Util.isGPKI()){
    		return certPath;
    	}
    		
		return dirPath;
    }

    /**
     * 인증서 바이너리 반환
     * 
     */
    public byte[] getCertByteArray(){
        return certBytes;
    }

    /**
     * OID 반환
     *
     */
    public String   getOID() throws KSException {
		try {
			return x509Util.getOID();
		} catch (Exception ex) {
			throw new KSException(-3006);
		}
	}
    
    /**
     * OID bytes 반환
     * 
     */
    public byte[]	getOIDBytes() throws KSException{
    	try {
			return x509Util.getOIDBytes();
		} catch (Exception ex) {
			throw new KSException(-3006);
		}
    }
    
    /**
     * Key 파일 경로 반환
     * 
     * @return key file path
     */
    public String getKeyPath(){
    	if(keyPath == null || keyPath.contains("")){
			try {
				if(!isGPKI()){
					return dirPath + KSString.decodeString("");
				}
			}catch(KSException e){}			
		}    	
        return keyPath;
    }

    /**
     * 해당 키 바이너리 반환
     * 
     * @return 키 바이너리 String
     */
    public byte[] getKeyByteArray(){
        File f = new File(keyPath);
        if(f.exists()){
            try{
                return KSUtil.readFile(keyPath);
            }catch(IOException e){
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * 해당 인증서 인증기관이름 반환
     * 
     * @return 인증기관이름 String
     */
    public String getIssuerOrg(){
    	return getIssuerName();
    }

    /**
     * 해당 인증서 인증기관이름 반환
     * 
     * @return 인증기관이름 String
     */
    public String getIssuerName(){
    	try{
    		issuerName = x509Util.getIssuerOrg();
    	}catch(UnsupportedEncodingException e){
    		issuerName = "";
    	}
    	return issuerName;
    }

    /**
     * 해당 인증서 Subject 이름 반환
     * 
     * @return Subject 이름 String
     */
    public String getSubjectName(){
    	subjectName = x509Util.getSubjectNameOnly();
    	return new String(subjectName.getBytes());
    }

    /**
     * 해당 인증서 IssuerDN 반환
     * 
     * @return IssuerDN String
     */
    public String getIssuerDn(){
    	return x509Util.getIssuerDn();
    }

    /**
     * 해당 인증서 Issuer CN 반환 
     * 
     * @return IssuerCN String
     */
    public String getIssuerCn(){
    	issuerName = x509Util.getIssuerDn();
    	String issuer = issuerName.split(KSHex.decodeString(""))[0].split(KSString.decodeString(""))[1];
    	return issuer;
    }

    /**
     * 인증서 시리얼넘버 반환
     * HEX 포맷으로 반환됨.
     */
    public String getSerialNumberHex(){
    	return x509Util.getSerialNumberHex();
    }

    /**
     * 인증서 시리얼넘버 반환
     * INT 포맷으로 반환됨.
     */
    public String getSerialNumberInt(){
    	return x509Util.getSerialNumberInt();
    }
    
    /**
     * 해당 인증서 버전 반환
     * 
     * @return 버전 String
     */
    public String getVersion(){
        return x509Util.getVersion();
    }
    
    
    /**
     * 해당 인증서 Not Before 값 반환
     * 
     * @return 'Not Before' 값 String
     */
    public String getNotBefore(){
        return x509Util.getNotBefore();
    }
    
    /**
     * 해당 인증서 Not After(만기) 값 반환
     * 
     * @return Not After 값 String
     */
    public String getNotAfter(){
        return x509Util.getNotAfter();
    }

    /**
     * 해당 인증서의 서명알고리즘 반환
     * 
     * @return 서명알고리즘 String
     */
    public String getSignatureAlgorithm(){
        return x509Util.getSignatureAlgorithm();
    }

    /**
     * 인증서로부터 Vid(Virtual ID) 를 반환
     * 
     * @return Vid(Virtual ID) byte array
     */
    public byte[] getVidMsg(){
        return x509Util.getVidMsg();
    }
    
    /**
     * 해당 인증서의 공개키 값 반환
     * 
     * @return 공개키 값 byte[]
     */
    public byte[] getPublicKey(){
        return x509Util.getSubjectPublicKey_ByteArray();
    }

    /**
     * 해당 인증서의 공개키 값 반환(Hex 형태)
     * 
     * @return 공개키 값 String
     */
    public String getPublicKey_HexLow(){
        return KSHex.encodeLower(x509Util.getSubjectPublicKey_ByteArray());
    }

    /**
     * 해당 인증서의 공개키 값 반환(대문자 Hex 형태)
     * 
     * @return 공개키 값 String
     */
    public String getPublicKey_HexUpper(){
        return KSHex.encodeUpper(x509Util.getSubjectPublicKey_ByteArray());
    }

    /**
     * 해당 인증서가 유효한지 체크
     * 
     * @return boolean(유효시 true)
     */
    public boolean isValidFormat(){
    	boolean rt = false;
    	try{
    		String contents = new String(this.getIssuerDn() + "" + this.getSubjectDn());
    		rt = true;
    	}catch(Exception e){
    	}
        return rt;
    }

    /**
     * 해당 인증서가 만기가 되었는지 체크
     * 
     * @return boolean(만기시 true)
     */
    public boolean isExpired(){
        String d = x509Util.getDateAfter(0);
        int y, mo, dy, ho, mi, se;

        if(d.length() == 15){
            y = Integer.parseInt(d.substring(0, 4));
            mo = Integer.parseInt(d.substring(4, 6)) - 1;
            dy = Integer.parseInt(d.substring(6, 8));

            ho = Integer.parseInt(d.substring(8, 10));
            mi = Integer.parseInt(d.substring(10, 12));
            se = Integer.parseInt(d.substring(12, 14));
        }else{
            y = Integer.parseInt(KSString.decodeString("") + d.substring(0, 2));
            mo = Integer.parseInt(d.substring(2, 4)) - 1;
            dy = Integer.parseInt(d.substring(4, 6));

            ho = Integer.parseInt(d.substring(6, 8));
            mi = Integer.parseInt(d.substring(8, 10));
            se = Integer.parseInt(d.substring(10, 12));
        }

        GregorianCalendar cal = new GregorianCalendar(y, mo, dy);
        cal.set(Calendar.HOUR_OF_DAY, ho);
        cal.set(Calendar.MINUTE, mi);
        cal.set(Calendar.SECOND, se);

        GregorianCalendar now = new GregorianCalendar();

        if(cal.after(now)){
            return expired = false;
        }else{
            return expired = true;
        }
    }

    /**
     * 해당 인증서의 만료 시간을 문자열로 반환.
     * 
     */
    public String getExpiredTime(){
        return expiredTime = x509Util.getDateAfter(3);
    }

    // 만기 1개월 이하인지 체크
    // return 1 : if expired time is beyond one month
    // return 0 : if expired time is below one month
    // return -1 : if expired time is over time
    /**
     * 해당 인증서 만기시간이 1개월 이하인지 체크
     * 0 : 만기 1개월 이하인 경우
     * 1 : 만기 1개월 이상인 경우
     * -1 : 만기시간 초과인 경우
     */
    public int isExpiredTime(){
        String d = x509Util.getNotAfter(0);

        int y, mo, dy, ho, mi, se;

        if(d.length() == 15){
            y = Integer.parseInt(d.substring(0, 4));
            mo = Integer.parseInt(d.substring(4, 6)) - 1;
            dy = Integer.parseInt(d.substring(6, 8));

            ho = Integer.parseInt(d.substring(8, 10));
            mi = Integer.parseInt(d.substring(10, 12));
            se = Integer.parseInt(d.substring(12, 14));
        }else{
            y = Integer.parseInt(KSHex.decodeString("") + d.substring(0, 2));
            mo = Integer.parseInt(d.substring(2, 4)) - 1;
            dy = Integer.parseInt(d.substring(4, 6));

            ho = Integer.parseInt(d.substring(6, 8));
            mi = Integer.parseInt(d.substring(8, 10));
            se = Integer.parseInt(d.substring(10, 12));
        }
        GregorianCalendar cal = new GregorianCalendar(y, mo, dy);
        cal.set(Calendar.HOUR_OF_DAY, ho);
        cal.set(Calendar.MINUTE, mi);
        cal.set(Calendar.SECOND, se);

        // 만기 시각
        long expires = cal.getTimeInMillis();
        // 만기 시각이 9시 이전이면 하루를 더해 보정
        if(ho < 9){
            expires += 86400000L;
        }
        long now = new GregorianCalendar().getTimeInMillis();

        long diff = expires - now;
        if(diff >= 0){
        	final long PERIOD1 = 24 * 60 * 60 * 1000;
        	final long PERIOD2 = 31L * 24 * 60 * 60 * 1000;
        	
        	long time1 = (expires / PERIOD1)*PERIOD1 ;
        	
        	// 만기일 00시(UTC)부터 15시간 - 1ms 지난 시각까지 남은 시간으로 판단
        	if(time1+53999999L-now >= PERIOD2) return 1;
            else return 0;
        }else{
            return -1;
        }
    }

    /**
     * 해당 인증서의 해시값 16진수 형태로 반환
     * 
     * @return hash 값 16진수 스트링 (':' 구분)
     */
    public String getCertHashHex(){
        return KSHex.encodeLowerSpace(certHash).replace(' ', ':');
    }

    /**
     * 해당 인증서의 경로를 반환
     * 
     * @return 경로
     */
    public String getDirPath(){
        return dirPath;
    }

    public KSCertificate(byte[] cert, String dirPath, String derPath, String encPriKey) throws KSException {
        certBytes = cert;

        x509Util = new KSX509Util(cert);
        this.dirPath = dirPath;
        this.certPath = derPath;
        this.keyPath = encPriKey;

        certHash = new Sha1Digest().digest(cert);
    }

    /**
     * 인증서 경로를 지정하여 생성
     * 
     * @param cert 인증서 byte 배열
     * @param dirPath 기본 경로
     */
    public KSCertificate(byte[] cert, String dirPath) throws KSException {
    	certBytes = cert;
    	x509Util = new KSX509Util(cert);
        this.dirPath = dirPath;

        if(keyPath == null){
            keyPath = dirPath + KSString.decodeString("");
        }
        if(certPath == null){
            certPath = dirPath + KSHex.decodeString("");
        }

        certHash = new Sha1Digest().digest(cert);
    }

    /**
     * 해당 인증서가 GPKI 인증서인지 여부 반환
     * 
     */
    public boolean isGPKI() throws KSException{
    	KSX509Util local = new KSX509Util(certBytes);
    	return local.isGPKI();
    }
    
    /**
     * 주어진 인증서 바이트에서 OID 를 추출해낸다.
     * 
     */
    public String   getOID(byte[] certBytes) throws KSException{
		try {
			return x509Util.getOID(certBytes);
		} catch (Exception ex) {
			throw new KSException(-3006);
		}
	}

	public String getPolicyNumString() {
		try {
			policy = x509Util.getPolicyNumString();
		} catch (KSException e) {
			if (dirPath.indexOf("") != -1) {
				policy = "";
			} else {
				policy = "";
			}
		}
		return policy;
	}

	public String getPolicy() {
		try {
			policy = x509Util.getPolicy();
			if (policy == null) {
				throw new Exception();
			}
		} catch (Exception e) {
			if (dirPath.indexOf("") != -1) {
				policy = "";
			} else {
				policy = "";
			}
		}
		return policy;
	}
	
	public boolean isKeyFileExist(){
		String keyPath = getKeyPath();
		if(keyPath == null)
			return false;
		
		File key = new File(keyPath);
		return key.isFile();
	}
	
	public byte[] getKmKeyByteArray(){
		String file="";
		try {
			if(isGPKI() == true){
				file = dirPath + KSHex.decodeString("") + getSubjectName() + KSString.decodeString("");
			}else {
				file = dirPath + KSHex.decodeString("");
			}
		} catch (KSException e) {
			e.printStackTrace();
			file = null;
		}
		
		File f = new File(file);
		byte[] kmKey = null;
		if(f.exists()){
            try{
            	kmKey= KSUtil.readFile(file);
            }catch(IOException e){
            	kmKey=null;
            }
        }
		return kmKey;
	}
	
	
	public byte[] getKmCertByteArray(){
		String file="";
		try {
			if(isGPKI() == true){
				file = dirPath + KSString.decodeString("") + getSubjectName() +KSHex.decodeString("") ;
			}else {
				file = dirPath + KSString.decodeString("");
			}
		} catch (KSException e) {
			e.printStackTrace();
			file = null;
		}
		
		File f = new File(file);
		byte[] kmKey = null;
		if(f.exists()){
            try{
            	kmKey= KSUtil.readFile(file);
            }catch(IOException e){
            	kmKey=null;
            }
        }
		return kmKey;
	}
}
