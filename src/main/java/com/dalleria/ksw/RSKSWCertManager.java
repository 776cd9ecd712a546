package com.dalleria.ksw;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSCertificateDirectory;
import com.dalleria.crypto.KSCertificateLoader;
import com.dalleria.crypto.KSCmp;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPkcs12;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.crypto.KSSha2;
import com.dalleria.crypto.KSSign;
import com.dalleria.crypto.KSX509Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 * <pre>
 * 인증서 처리 관련 기능을 제공하는 클래스입니다.
 * </pre>
 *
 */

@SuppressWarnings ("javadoc")
public final class RSKSWCertManager extends RSKSWShared implements KSCertificateDirectory {

    private static RSKSWCertManager instance = null; // 인증서 매니저 인스턴스
    
    /** 
     * 네이티브 라이브러리 경로
     */
    public static String InnerNativeLibraryPath;
    
    public static final int KSW_OPT_CHKPWD_ISSAME = 0X01;
    public static final int KSW_OPT_CHKPWD_KISA   = 0X02;
    
    public final static int CERT_FILTER_NPKI = 0x0001;             //!< NPKI 인증서 필터
    public final static int CERT_FILTER_GPKI = 0x0002;             //!< GPKI 인증서 필터
    /**< 인증서가 저장되는 모드 (앱 내부) */
    public final static int CERT_IN_APP     = 0x0004; 
    public final static int CERT_IN_SDCARD  = 0x0008;       //!< 인증서가 저장되는 모드 (외부 Storage)
    
    public boolean isOaep()
    {
    	return KSNative.getInstance().getRSAOAEP();
    }
    
    public int getCertSavingMode()
    {
    	return this.certSavingMode;
    }
    
    public void setIsOaep(boolean mode)
    {
    	KSNative.getInstance().setRSAOAEP(mode);
    }
    
    public void setIsPss(boolean mode)
    {
    	KSNative.getInstance().setRSAPSS(mode);
    }
    
    public boolean isPss()
    {
    	return KSNative.getInstance().getRSAPSS();
    }

    public static int getLibraryState (Context context)
    {
        RSKSWLibrary.getInstance(context);
        return RSKSWLibrary.getLibraryState(RSKSWLibrary.libraryKey);
    }
    
    /** 
     * API 레벨에 따라 네이티브 라이브러리 경로를 반환한다.
     */
    public static String getLibraryDirAPI (Context context)
    {
        if (Build.VERSION.SDK_INT >= 9)
            return context.getApplicationContext().getApplicationInfo().nativeLibraryDir + KSSha2.decodeString("");
        else
            return context.getApplicationInfo().dataDir + KSBigInt.decodeString("");
    }

    private ArrayList searchPaths = null; // 검색대상 경로 리스트

    /**
     * 인증서 필터 (발급자)
     */ 
    public String[] filterIssuer = null;

    /**
     * 인증서 필터 (발급자 CN)
     */  
    public String[] filterIssuerCn = null;
    
    /**
     * 인증서 필터 (정책 OID)
     */
    public String[] filterPolicyOid = null;

    /**
     * 만료된 인증서 필터
     */
    public boolean filterExpiredCert = false;
    
    public boolean filterBioPin  = false;

    private int certSavingMode = CERT_IN_SDCARD; //!< 인증서 저장 모드 (**초기값**)

    private String savePath = null;

    private int loadingMode = CERT_FILTER_NPKI | CERT_FILTER_GPKI | CERT_IN_SDCARD; //!< 사용하는 인증서의 타입과 검색 위치 (**초기값**)

    ArrayList certs = null; // 검출된 인증서 리스트

    private RSKSWCertManager(Context context) throws RSKSWException {
    	appContext = context;
		int libCheckError = getLibraryState(appContext);
        if ( libCheckError < 0 ){
            throw new RSKSWException(libCheckError);
        }

        this.setCertLoadingMode(CERT_FILTER_NPKI | CERT_FILTER_GPKI | CERT_IN_SDCARD);
        this.setCertSavingMode(CERT_IN_SDCARD);
    }

    /**
     * 인증서 로딩 모드를 설정하고 검색 경로를 다시 구성한다.
     * @param mode 필터 및 저장 위치 비트 조합
     */
    public void setCertLoadingMode(int mode) {
        loadingMode = mode;
        searchPaths = new ArrayList();
        if ((loadingMode & CERT_IN_APP) > 0) {
            searchPaths.add(KSCertificateLoader.getAbsolutePath(KSSha2.decodeString(""), appContext));
        }
        if ((loadingMode & CERT_IN_SDCARD) > 0) {
            searchPaths.add(KSCertificateLoader.getAbsolutePath(Environment.getExternalStorageState(),
                    KSBigInt.decodeString(""), appContext));
        }
    }

    /**
     * 인증서 저장 모드를 설정하고 저장 경로를 정한다.
     * @param mode CERT_IN_APP 또는 그 외(외부 Storage)
     */
    public void setCertSavingMode(int mode) {
        if (mode == CERT_IN_APP) {
            savePath = KSCertificateLoader.getAbsolutePath(KSBigInt.decodeString(""), appContext);
        } else {
            savePath = KSCertificateLoader.getAbsolutePath(Environment.getExternalStorageState(),
                    KSSha2.decodeString(""), appContext);
        }
        this.certSavingMode = mode;
    }

    public int getCertLoadingMode() {
        return loadingMode;
    }

	public static String MULTI_AUTHNR_KEY_FILE (int type) {
        if (type == RSKSWConstCertPwdMode.MULTIAUTHNR.getId())
            return KSSha2.decodeString("");
        else
            return String.format(KSBigInt.decodeString(""), type - RSKSWConstCertPwdMode.MULTIAUTHNR.getId());
    }
    
    /**
     * 검색 경로의 인증서를 다시 읽은 뒤 필터를 적용한 인증서 리스트를 반환한다.
     * @return 인증서 객체 리스트
     * @exception RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public ArrayList getArrCert() throws RSKSWException{
    	
    	reloadCerts(); 
    	
    	return certs;
    }

    /**
     * 로딩 모드에 따라 인증서를 다시 읽고 필터를 적용한다.
     * @exception RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public void reloadCerts() throws RSKSWException {
        try {
            certs = new ArrayList();
            if ((loadingMode & CERT_FILTER_NPKI) != 0) {
                List npkiCerts = (List) KSCertificateLoader.getNPKICerts(appContext, searchPaths);
                if (npkiCerts != null && npkiCerts.size() > 0) {
                    certs.addAll(npkiCerts);
                }
            }
            if ((loadingMode & CERT_FILTER_GPKI) != 0) {
                List gpkiCerts = (List) KSCertificateLoader.getGPKICerts(appContext, searchPaths);
                if (gpkiCerts != null && gpkiCerts.size() > 0) {
                    certs.addAll(gpkiCerts);
                }
            }
            if (filterExpiredCert) {
                certs = KSCertificateLoader.FilterByExpiredTime(certs);
            }
            certs = KSCertificateLoader.issuerCertFilter(certs, filterIssuer);
            certs = KSCertificateLoader.cnCertFilter(certs, filterIssuerCn);
            certs = KSCertificateLoader.policyOidCertFilter(certs, filterPolicyOid);
        } catch (Exception e) {
            RSKSWLog.printStackTrace(e);
            throw new RSKSWException(-8062);
        }
    }
 
    /**비밀번호 변경
     * @param certificate 인증서 객체
     * @param oldKmPassword 이전 비밀번호
     * @param newKmPassword 새 비밀번호
     * @return 오류 발생시 오류 코드, 그 외 비밀번호 변경 결과
     */
    public int changePassword (RSKSWCertificate certificate, byte[] oldKmPassword, byte[] newKmPassword){
    	byte[] oldB = null;
        byte[] newB = null;
    	String strKeyDir = certificate.getKeyPath();
        
        try {
			oldB = toPasswordBytes(certificate, oldKmPassword);
			newB = toPasswordBytes(certificate, newKmPassword);
	        return new KSPkcs8Util().changePwd(strKeyDir, oldB, newB);
        } catch (RSKSWException e) {
        	return e.errorCode;
        } finally {
            if (oldB != null)
                Arrays.fill(oldB, (byte)0x00);
            if (newB != null)
                Arrays.fill(newB, (byte)0x00);
        }
    }
    
    /**읽어 들인 인증서 수
     * @return 인증서의 개수를 반환한다.
     */
    public int count(){
        if (certs == null){
            return 0;
        }
        return certs.size();
    }

    /**갱신
     * @param oldCert 갱신할 인증서
     * @param oldPwd 인증서 비밀번호
     * @param baGenKesm 갱신 요청 정보
     * @param certPolicy 인증서 정책
     * @param expire 유효 기간
     * @return 갱신 결과 테이블
     * @exception RSKSWException 오류 발생시 발생되는 예외객체
     */
		public Hashtable update(RSKSWCertificate oldCert, byte[] oldPwd,
				String baGenKesm, int certPolicy, int expire)
				throws RSKSWException {
			if (oldPwd == null || oldPwd.length == 0 || baGenKesm == null) {
				throw new RSKSWException(-8002);
			}
			if (baGenKesm.length() == 0 || certPolicy <= 0 || expire <= 0) {
				throw new RSKSWException(-8002);
			}
		
			byte[] pwdByte = null;
			Hashtable table = null;
		
			try {
				pwdByte = toPasswordBytes(oldCert, oldPwd);
				KSCmp kscmp = new KSCmp();
		
				table = kscmp.update(oldCert.getCertData(), oldCert.getKeyData(),
						pwdByte, baGenKesm, certPolicy, expire, 256, appContext);
		
			} catch (RSKSWException e) {
				throw e;
			} finally {
			    if (pwdByte != null)
			        Arrays.fill(pwdByte, (byte)0x00);
			}
			
			return table;
    }

    /**cms 전자서명
     * @param certificate 인증서 객체
     * @param data 서명 대상 데이터
     * @param kmPassword 입력 비밀번호
     * @return 서명값
     * @exception RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public byte[] cmsSign(RSKSWCertificate certificate, byte[] data, byte[] kmPassword) throws RSKSWException {
    	
    	byte[] pwdByte = null;

        try
		{
            if( kmPassword == null ) throw new RSKSWException(-8501);
            if(kmPassword.length == 0) throw new RSKSWException(-8501);
           
			pwdByte = toPasswordBytes(certificate, kmPassword);

			return KSSign.cmsSign(certificate, data, pwdByte);
		}
		catch (RSKSWException e)
		{
			throw e;
		}
		finally {
		    if (pwdByte != null)
		        Arrays.fill(pwdByte, (byte)0x00);
		}
       
    }


    public byte[] cmsSign(RSKSWCertificate certificate, byte[] signCert, byte[] kmPassword, byte[] origData) throws RSKSWException {
        byte[] pwdByte = null;

        try {
            if( kmPassword == null ) throw new RSKSWException(-8501);
            if(kmPassword.length == 0) throw new RSKSWException(-8501);

            pwdByte = toPasswordBytes(certificate, kmPassword);

            return KSSign.cmsSign(certificate, signCert, pwdByte, origData);

        } catch (RSKSWException e) {
            throw e;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }

    }

    /**발급
     * @param id 발급 요청 정보
     * @param ssn 발급 요청 정보
     * @param kmPassword 인증서 비밀번호
     * @param baGenKesm 발급 요청 정보
     * @param certPolicy 인증서 정책
     * @param length 유효 기간
     * @param isRecovery 재발급 여부
     * @return 발급 결과 테이블
     * @throws RSKSWException 오류 발생시 발생되는 예외객체
     */
    public Hashtable issue(String id, String ssn, byte[] kmPassword,
    String baGenKesm, int certPolicy, int length, boolean isRecovery)
    throws RSKSWException {

        if (id == null || id.length() == 0 || ssn == null || ssn.length() == 0 ||
                kmPassword == null || kmPassword.length == 0 || baGenKesm == null ||
                baGenKesm.length() == 0 || certPolicy <= 0 || length <= 0) {
            throw new RSKSWException(-8002);
        }

        byte[] pwdByte = null;
        Hashtable table = null;
        try {
            pwdByte = toPasswordBytes(null, kmPassword);
            KSCmp kscmp = new KSCmp();
            table = kscmp.issue(id, ssn, pwdByte, baGenKesm, certPolicy, length, 256,
            isRecovery ? RSKSWDefine.CERT_RECOVERY : RSKSWDefine.CERT_NEW, appContext);
            if(table != null) {
            	String strCertDir = (String) table.get(KSSha2.decodeString(""));
            	String strKmName  = (String) table.get(KSBigInt.decodeString(""));
            	
            	if(isPinBioPwdMode(currentCertPwdMode.getId()))
    			{
					savePinBioCert(kscmp.getUserCertFromServer(), kscmp.getUserKeyFromServer(), pinBioKey, 25865);
    			}
            	else if(isLocalBioPwdMode(currentCertPwdMode.getId()))
    			{
					savePinBioCert(kscmp.getUserCertFromServer(), kscmp.getUserKeyFromServer(), pinBioKey, currentCertPwdMode.getId());
    			}
            }
        } catch (RSKSWException ex) {
            throw ex;
        } catch(IOException e){
        	e.printStackTrace();
        }
        finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }
        
        return table;
    }
	 
    /** 자가 검증
     * @param certificate 인증서 객체
     * @param oldKmPass 비밀번호 앞부분에 그대로 붙는 데이터 (null 가능)
     * @param kmPassword 인증서 비밀번호 (null 가능)
     * @param tempPass 자가검증에 함께 사용될 비밀번호
     * @return 오류 발생시 음의 정수값, 그 외 자가검증 결과
     */
    public int selfVerify(RSKSWCertificate certificate, byte[] oldKmPass,byte[] kmPassword, byte[] tempPass){
    	byte[] b = null;
    	byte[] b1 = null;
    	byte[] t = null;
    	try
    	{
    		int pcerterror = 0;
			
	        String strCertDir = certificate.getCertPath();
	        String strKeyDir = certificate.getKeyPath();
	        
	        byte[] pkcs8pwd = null;
	        KSPkcs8Util pkcs8 = new KSPkcs8Util();
	
	        t = toPasswordBytes(certificate, tempPass);
	        
	        // oldKmPass 는 변환하지 않고 그대로 사용한다.
	        b = oldKmPass;
	        if(kmPassword != null){
	        	b1 = toPasswordBytes(certificate, kmPassword);

				if(b == null){
	        		b = b1;
	        	}else{
	        		pkcs8pwd = new byte[b.length + b1.length];
	                System.arraycopy(b, 0, pkcs8pwd, 0, b.length);
	                System.arraycopy(b1, 0, pkcs8pwd, b.length, b1.length);
	                b = pkcs8pwd;
	        	}
	        }
		
	        if(b == null){
				pcerterror = -8002;
				return pcerterror;
	        }
	        
	        pcerterror = pkcs8.selfVerify(strCertDir, strKeyDir, b, t);
	        
	        return pcerterror;
    	} catch (RSKSWException e) {
            return e.errorCode;
        } finally {
            if (b1 != null)
            	Arrays.fill(b1, (byte)0x00);
            if (b != null)
                Arrays.fill(b, (byte)0x00);
            if (t != null)
                Arrays.fill(t, (byte)0x00);
        }
    }

    /** 자가 검증
     * @param certificate 인증서 객체
     * @param kmPassword 인증서 비밀번호
     * @param tempPass 자가검증에 함께 사용될 비밀번호
     * @return 오류 발생시 음의 정수값, 그 외 자가검증 결과
     */
    public int selfVerify(RSKSWCertificate certificate,
    byte[] kmPassword, byte[] tempPass) {
        return selfVerify(certificate, null, kmPassword, tempPass);
    }

    /**인증서 비밀번호 확인
     * @param certificate 인증서 객체
     * @param kmPassword 입력 비밀번호
     * @return 일치하면 true
     */
    public boolean checkPassword(RSKSWCertificate certificate, byte[] kmPassword) {
        byte[] pwdByte = null;
        try {
            pwdByte = toPasswordBytes(certificate, kmPassword);
            return certificate.checkPassword(pwdByte);
        } catch (RSKSWException e) {
            return false;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }
    }

    /**경로 기준 인증서 파일 삭제
     * @param data 인증서 경로
     * @return 오류 발생시 음의 정수값, 성공시 0
     */
	private int deleteCertFiles(String data) {
		
		String certDir = null;
		String keyDir = null;
		int result = -8052;

		if (data != null && !data.equals("")) {

			String data2 = null;

			if (data.contains(KSSha2.decodeString(""))) {
				data2 = data.replace(KSBigInt.decodeString(""),"");
			} else if (data.contains(KSSha2.decodeString(""))) {
				data2 = data.replace(KSBigInt.decodeString(""),"");
			} else {
				data2 = data;
			}

			certDir = RSKSWUtils.makeCertFilePath(data);
			keyDir = RSKSWUtils.makeKeyFilePath(data);

			if (new File(certDir).delete())
				result = 0;

			if (!new File(keyDir).delete())
				result = -8053;

			File f1 = new File(data2 + KSSha2.decodeString(""));

			if (f1.exists()) {
				f1.delete();
			}

			File f2 = new File(data2 + KSBigInt.decodeString(""));

			if (f2.exists()) {
				f2.delete();
			}

			if (data.contains(""))
				return result;

			File f3 = new File(data2);

			if (f3.exists()) {
				f3.delete();
			}
		}
		return result;
    }

    /**인자 directory 내 모든 파일들을 제거
     * @param directory 디렉토리
     * @return 성공시 true
     */
    private boolean deleteAllUnder(File directory) {
       List<String> paths = new LinkedList<String>();
       collectPaths(directory,paths);
       return deleteFiles(paths);
    }

    /**비밀번호 복잡성 검사
     * @param kmPassword 입력 비밀번호
     * @return 조건에 부합되지 않을경우 오류 코드, 성공시 0
     */
    public int checkComplexity(byte[] kmPassword) {

        // 이 비밀번호 모드에서는 복잡성 검사를 하지 않는다.
        if ( isPinBioPwdMode(currentCertPwdMode.getId()) || isLocalBioPwdMode(currentCertPwdMode.getId()) ) {
            return 0;
        }

        byte[] pwdByte = null;
        try {
            pwdByte = toPasswordBytes(null, kmPassword);
            RSKSWUtils.isValidPassword(pwdByte);
        } catch (RSKSWException e) {
            return e.errorCode;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte) 0x00);
        }
        return 0;
    }

	/* 삭제 */
    public int delCert(RSKSWCertificate certificate) {

    	String strKmDir, strGpkiDir, deletePath;

    	deletePath = certificate.getDirPath();

    	if (deletePath.contains(""))
    	{
			if(!new File(certificate.getCertPath()).delete())
				return -8052;

			if(!new File(certificate.getKeyPath()).delete())
				return -8053;
			
	    	if ( certificate.getKmCertData() != null && certificate.getKmKeyData() != null) 
	    	{
				strKmDir  = deletePath+KSSha2.decodeString("")+certificate.getSubjectCn()+KSBigInt.decodeString("");
				new File(strKmDir).delete();
				strGpkiDir  = deletePath+KSSha2.decodeString("")+certificate.getSubjectCn()+KSBigInt.decodeString("");
				new File(strGpkiDir).delete();
			}
	    	return 0;
    	}

		File f1 = new File(certificate.getCertPath());
		File f2 = new File(certificate.getKeyPath());
		File f3 = new File(certificate.getDirPath());

		if (f1.isDirectory() || f2.isDirectory()) {
			return deleteCertFiles(deletePath);
		}

		if (deleteAllUnder(f3) && f3.delete()) {
			return 0;
		}
		return -8053;
    }

    private boolean deleteFiles(List fileList)
    {
        try {
            for(String f:(List<String>)fileList)
            {
                File file = new File(f);
                if(file.isFile())
                    file.delete();
            }
            return true;
        } catch(Exception ex) {}
        return false;
    }

    private List collectPaths(File directory,List paths){
 
        File[] files = directory.listFiles();
        if(files != null)
        {
            for(File f:files)
            {
                if( f.isDirectory() && f.canRead())
                    paths = collectPaths(f,paths);
                paths.add(f.getAbsolutePath());
            }
        }
 
        return paths;
    }

    /**간편 전자서명
     * @param certificate 인증서 객체
     * @param data 서명 대상 데이터
     * @param kmPassword 입력 비밀번호
     * @return 서명값
     * @throws RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public byte[] simpleSign ( RSKSWCertificate certificate, byte[] data, byte[] kmPassword) throws RSKSWException {
        byte[] pwdByte = null;
        try {
            pwdByte = toPasswordBytes(certificate, kmPassword);

            return KSSign.briefSign(certificate, data, pwdByte);
        } catch (RSKSWException e) {
            throw e;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }
    }
    
    /**koscom 전자서명
     * @param certificate 인증서의 객체
     * @param data 전자서명의 대상이되는 문서의 내용
     * @param kmPassword 입력된 비밀번호
     * @return 전자서명 결과
     */
    public byte[] koscomSign (RSKSWCertificate certificate, byte[] data, byte[] kmPassword) throws RSKSWException {
        byte[] pwdByte = null;
        try {
            pwdByte = toPasswordBytes(certificate, kmPassword);
            return KSSign.koscomSign(certificate, data, pwdByte);
        } catch (RSKSWException e) {
            throw e;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }
    }

    /* koscom 간편 전자서명 */
    public byte[] koscomSimpleSign (RSKSWCertificate certificate, byte[] data, byte[] kmPassword) throws RSKSWException {
        byte[] pwdByte = null;
        try {
            pwdByte = toPasswordBytes(certificate, kmPassword);
            
            return KSSign.koscomBriefSign(certificate, data, pwdByte);
        } catch (RSKSWException e) {
            throw e;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }
    }


    /**
     * 외부 저장소 상태와 browserid 에 따라 저장 경로를 만든다.
     * @param browserid 하위 경로
     * @param context 컨텍스트
     * @return 저장 경로, 해당 없으면 null
     */
    private static String buildSavePath(String browserid, Context context) {
    	String path = "";
    	String external_state = "";
    	external_state = Environment.getExternalStorageState();
    	
    	if(!external_state.equals(KSSha2.decodeString("")))
    	{
    		if(browserid.equals("")){
    	        path = context.getApplicationInfo().dataDir
    	        + KSBigInt.decodeString("")
    	        + "" + KSSha2.decodeString("")
    	        + ""
    	                ;
    	    }else if ( browserid.equals("") || browserid.equals("")
    	            || browserid.equals("") || browserid.equals("") || browserid.equals("") ) {
    	        path = context.getApplicationInfo().dataDir
    	        + KSBigInt.decodeString("")
    	        + "" + KSSha2.decodeString("")
    	        + ""
    	                ;
    	    } else {
    	        path = context.getApplicationInfo().dataDir
    		        + KSBigInt.decodeString("")
    		        + "" + KSSha2.decodeString("") + browserid;
    	    }
    	}
    	else
    	{
    		if(Environment.getExternalStorageState().equals(KSBigInt.decodeString("")))
    		{
	    		if(browserid.equals(""))
	    		{
	    			path = SDCARD_ROOT + KSSha2.decodeString("")
	    			+ "" + KSBigInt.decodeString("")+"";
	    		}
	    		else if (browserid.equals("") || browserid.equals("") || browserid.equals("")
	    		        || browserid.equals("") || browserid.equals(""))
	    		{
	    			path = SDCARD_ROOT + KSSha2.decodeString("")
	    			+ "" + KSBigInt.decodeString("")+"";
	    		}
	    		else
	    		{
	    	        path = SDCARD_ROOT + KSSha2.decodeString("")
	    	        + "" + KSBigInt.decodeString("") + browserid;
	    	    }   	
    		}
    		else
    			path = null;
    	}

        return path;
    }

    /**
     * 인증서 파일을 지정된 경로에 생성한다.
     * @param outpath 저장될 경로
     * @param szCert 인증서 바이트 배열
     * @param szKey 개인키 바이트 배열
     * @param context 컨텍스트
     * @return 인증서 저장 성공 시 true, 실패 시 false
     */
	private static boolean saveCertToDir ( String outpath , byte[] szCert, byte[] szKey , Context context ) {
        if (outpath == null)
            return false;

        try {
            if (!outpath.endsWith(KSSha2.decodeString(""))) {
                outpath += KSBigInt.decodeString("");
            }

            KSX509Util utl = new KSX509Util ( szCert );
            if ( utl.isGPKI ()) { //GPKI Path
                String kmChk   = KSSha2.decodeString(""); 
                String target = new String (utl.getPolicyOID ());
                if( target.startsWith(kmChk) )
                    outpath += KSBigInt.decodeString("")+"";
                else
                    outpath += KSSha2.decodeString("")+"";	
                String common = new String ( utl.subject.getCn () );
                new File(outpath).mkdirs();
                RSKSWUtils.saveFileAppend(outpath + common + KSBigInt.decodeString(""), szCert, false);
                RSKSWUtils.saveFileAppend(outpath + common + KSSha2.decodeString("") , szKey , false);
            } else {
                String org = new String ( utl.subject.getO () );
                String prefix = utl.getSubjectDn ();
                KSCertificateLoader.initDir(outpath, context);
                String userPath = buildUserPath(outpath, org, prefix);
                new File(userPath).mkdirs();

                RSKSWUtils.saveFileAppend(userPath + KSBigInt.decodeString(""), szCert, false);
                RSKSWUtils.saveFileAppend(userPath + KSSha2.decodeString(""), szKey, false);
            }
        } catch ( Exception e ) {
            e.printStackTrace ();
            return false;
        }
        return true;
    }
    
    private static boolean saveCertToDirWithBio ( String outpath , byte[] szCert, byte[] szKey , byte[] szBioKey, int certPolicy, Context context ) throws IOException {
        if (outpath == null)
        {
            return false;
        }
        try {
        	File path = new File(outpath);
        	
        	// 없는 폴더로부터 저장하려 하는 경우 폴더 생성
        	if(path.exists() == false)
			{
        		path.mkdirs();
			}
            
            if (!outpath.endsWith(KSBigInt.decodeString(""))) {
                outpath += KSSha2.decodeString("");
            }

            KSX509Util utl = new KSX509Util ( szCert );
            if ( utl.isGPKI ()) { //GPKI Path
                String kmChk   = KSBigInt.decodeString(""); 
                String target = new String (utl.getPolicyOID ());

                if( target.startsWith(kmChk) )
                    outpath += KSSha2.decodeString("")+"";
                else
                    outpath += KSBigInt.decodeString("")+"";	
                String common = new String ( utl.subject.getCn () );
                new File(outpath).mkdirs();
                RSKSWUtils.saveFileAppend(outpath + common + KSSha2.decodeString(""), szCert, false);
                RSKSWUtils.saveFileAppend(outpath + common + KSBigInt.decodeString(""), szKey, false);
            } else {
                String org = new String ( utl.subject.getO () );
                String prefix = utl.getSubjectDn ();
                KSCertificateLoader.initDir(outpath, context);
                String userPath = buildUserPath(outpath, org, prefix);
                new File(userPath).mkdirs();

                RSKSWUtils.saveFileAppend(userPath + KSSha2.decodeString(""), szCert, false);
                RSKSWUtils.saveFileAppend(userPath + KSBigInt.decodeString(""), szKey, false);
                if ( szBioKey != null ) {
                	String output = userPath + KSSha2.decodeString("");
                	
                	if(certPolicy != 25865)
                		output = output + String.format(KSBigInt.decodeString(""), certPolicy - 25856);
                	else
                		output = output + KSSha2.decodeString(""); 
                    
                	RSKSWLog.i("", (certPolicy & 0xFF) + KSBigInt.decodeString("") + output );                	
                    
                    RSKSWUtils.saveFileAppend(output, szBioKey, false);
                }
            }
        } catch ( Exception e ) {
        	RSKSWLog.printStackTrace(e);
            return false;
        }
        return true;
    }
       
	protected boolean savePinBioCertToApp(byte[] certData, byte[] szPriKey,byte[] szBioKey, int certPwdMode) throws IOException, RSKSWException
	{
		int oldSavingMode = this.certSavingMode;
		setCertSavingMode(CERT_IN_APP);
		
		boolean result = saveCertToDirWithBio(savePath, certData, szPriKey, szBioKey, certPwdMode, appContext);
		
		setCertSavingMode(oldSavingMode);
		
		return result;
    }

    /**인증서 개인키에서 랜덤값을 추출한다.
     *
     * @param certificate 인증서 객체
     * @param kmPassword 인증서 비밀번호
     * @return 랜덤값
     * @throws RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public byte[] getRandom(RSKSWCertificate certificate, byte[] kmPassword)
			throws RSKSWException {

		KSPkcs8Util pkcs8 = new KSPkcs8Util();
		byte[] pwdByte = null;

		try {
			pwdByte = toPasswordBytes(certificate, kmPassword);

			return pkcs8.getRandom(certificate.getKeyData(), pwdByte);

		} catch (RSKSWException e) {
			throw e;
		} finally {
		    if (pwdByte != null)
		        Arrays.fill(pwdByte, (byte)0x00);
		}
	}

    /*--------------- private cert ------------------*/

    /**
     * 인증서를 지정된 경로 아래 subject DN 폴더에 저장한다.
     */
    public boolean savePrivateCert(byte[] szCert, byte[] szKey, String MY_PRIVATE_PATH) throws RSKSWException {
		if (MY_PRIVATE_PATH == null) {
			return false;
		}

		String path = MY_PRIVATE_PATH;
		if (!path.endsWith(KSSha2.decodeString(""))) {
			path += KSBigInt.decodeString("");
		}

		KSX509Util myUtil = new KSX509Util(szCert);
		
		path = path + myUtil.getSubjectDn();
		
		File filePath = new File(path);
		// 없는 폴더로부터 저장하려 하는 경우 폴더 생성
		if (filePath.exists() == false) {
			filePath.mkdirs();
		}

		try {
			RSKSWUtils.saveFileAppend(path + KSSha2.decodeString(""), szCert, false);
			RSKSWUtils.saveFileAppend(path + KSBigInt.decodeString(""), szKey, false);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
    public boolean savePinBioCert ( byte[] certData, byte[] szPriKey, byte[] szBioKey, int certPwdMode ) throws IOException, RSKSWException {
    	int oldSavingMode = this.certSavingMode;
		setCertSavingMode(CERT_IN_APP);
		boolean result = saveCertToDirWithBio(savePath, certData, szPriKey, szBioKey, certPwdMode, appContext);
		setCertSavingMode(oldSavingMode);
		return result;
    }

    /*--------------- Auth cert ------------------*/
    /**인증서를 현재 저장 경로에 저장한다.
     *
     * @param szCert 인증서
     * @param szKey 개인키
     * @return 성공 시 true
     * @throws IOException 저장 중 오류
     */
    public boolean saveCert ( byte[] szCert, byte[] szKey ) throws IOException {
    	return saveCertInApp(this.savePath, szCert, szKey, appContext);
    }

    /**
     * 인증서와 암호화용 인증서를 현재 저장 경로에 저장한다.
     * 첫 번째 저장이 실패하면 두 번째 저장은 하지 않는다.
     */
    public boolean saveCert (byte[] szCert, byte[] szKey, byte[] szBioKey, byte[] oneTimeKey) throws IOException {
		boolean bInApp = saveCertInApp(this.savePath, szCert, szKey, appContext);
		
    	return bInApp && saveCertToDir(this.savePath, szBioKey, oneTimeKey, appContext);
    }
    
    
    private static boolean saveCertInApp( String outPath, byte[] szCert, byte[] prvKey, Context context) throws IOException
    {
    	return saveCertToDirWithBio ( outPath, szCert, prvKey, null, 0, context);
    }
    
    
    /**인증서를 기본 정책값으로 앱 내부에 저장한다.
     **/
	public boolean savePinBioCert(byte[] szCert, byte[] szKey, byte[] szBioKey)
			throws IOException, RSKSWException {
		return savePinBioCert(szCert, szKey, szBioKey, 25865);
	}
    
    public int[] oidListOfAuthnrKey ( RSKSWCertificate certificate ) throws RSKSWException {
		if (!isLocalBioPwdMode(getCertPwdMode().getId())
				&& !isMultiAuthnrPwdMode(getCertPwdMode().getId())) {
			throw new RSKSWException(-8076);
		}
	
		if (isMultiAuthnrPwdMode(getCertPwdMode().getId())) {
			int count  = 0;
			
			int [] slot = new int[4];
	
			File DIR = new File(certificate.getDirPath());
			
			File [] matchingFiles = DIR.listFiles();

			for(File sFile : matchingFiles) {		
				String sFileName = sFile.getName();
				
				if (sFileName.contains(KSBigInt.decodeString("")) == true) 
				{
					if (sFileName.contains(MULTI_AUTHNR_KEY_FILE(RSKSWConstCertPwdMode.MULTIAUTHNR_FINGER.getId()))) 
					{
						slot[count++] = 25858;
					}
					else if(sFileName.contains(MULTI_AUTHNR_KEY_FILE(RSKSWConstCertPwdMode.MULTIAUTHNR_PIN.getId())))
					{
						slot[count++] = 25865;
					}
					else if (sFileName.contains(MULTI_AUTHNR_KEY_FILE(RSKSWConstCertPwdMode.MULTIAUTHNR_PATTERN.getId()))) 
					{
						slot[count++] = 25866;
					}
					else
					{
						slot[count++] = 0;
					}
				}
			}
			
			int [] retval = new int[count];
			System.arraycopy(slot, 0, retval, 0, count);
			return retval;
		}
		else
		{
			setCertPwdModeLocalBio(null);
			return certificate.oidListOfLocalBioKey();
		}
	}
    
    public int pfxDecode ( byte[] pfxFile, byte[] pkcs12Password, int mode ) throws Exception {
        return pfxDecode(pfxFile, pkcs12Password, mode, null);
    }

    
    public int pfxDecode ( byte[] pfxFile, byte[] pkcs12Password, int mode, String outpath ) throws Exception {
        KSPkcs12 ksPkcs12 = new KSPkcs12 ( );
        int ret = ksPkcs12.RSKSW_PKCS12_PFX_DecodeEx( pfxFile, pfxFile.length, pkcs12Password, pkcs12Password.length, mode);
        
        if (ret < 0)
        {
            return ret;
        }

        if ( outpath == null ) {
            if ( ksPkcs12.getKmCert() != null && ksPkcs12.getKmKey() != null )
            {
                saveCert( ksPkcs12.getCert(), ksPkcs12.getPriKey(), ksPkcs12.getKmCert(), ksPkcs12.getKmKey() );
            }
            else
            {
                saveCert( ksPkcs12.getCert(), ksPkcs12.getPriKey() );
            }
        } else {
            savePrivateCert( ksPkcs12.getCert(), ksPkcs12.getPriKey(), outpath );
        }

        ksPkcs12.reset();
        return ret;
    }

    /**
     * PFX 인증서 파일을 생성한다.
     * @param certificate PFX 형식으로 인코드 할 원본 인증서
     * @param pkcs12Password PFX 비밀번호
     * @return PFX 인증서 byte배열
     */
    public byte[] pfxEncode ( RSKSWCertificate certificate, byte[] pkcs12Password) throws Exception {
        KSPkcs12 ksPkcs12 = new KSPkcs12 ( );

        if(certificate.getKmCertData() != null){
            return ksPkcs12.RSKSW_PKCS12_PFX_EncodeEx( certificate.getCertData (), certificate.getCertData().length,
                    certificate.getKeyData (), certificate.getKeyData().length, certificate.getKmCertData (),
                    certificate.getKmCertData().length,certificate.getKmKeyData (), certificate.getKmKeyData().length,
                    pkcs12Password, pkcs12Password.length );
        } else {
            return ksPkcs12.RSKSW_PKCS12_PFX_Encode( certificate.getCertData(), certificate.getCertData().length,
                    certificate.getKeyData(), certificate.getKeyData().length, pkcs12Password, pkcs12Password.length );
        }
    }

    /**
     * 인증서 상위 경로를 받아서 해당 인증서의 사용자 경로를 만든다.
     * @param certPath 인증서 상위 경로
     * @param org 인증서 상위 폴더명 1
     * @param prefix 인증서 상위 폴더명 2
     * @return 사용자 경로
     */
    private static String buildUserPath(String certPath, String org, String prefix ){
        String userPath =
            KSCertificateLoader.getUserPathFromOrgPath(certPath + KSBigInt.decodeString("") + org) +
                KSSha2.decodeString("") + prefix;
        return userPath;
    }

    /**
     * 서브젝트 DN을 통해 인증서를 구해온다
     * @param key 추출할 인증서의 서브젝트 DN
     * @return 검색 성공 시 해당 인증서, 실패 시 null
     */
    public RSKSWCertificate getCertBySubjectDn ( String key ) {
        for ( int i = 0; i < count() ; i++ ) {
            RSKSWCertificate user = (RSKSWCertificate)certs.get ( i );
            if ( user.getSubjectDn ().equals ( key ) ) {
                return user;
            }
        }
        return null;
    }

    /**인증 수단 키 추가
     * @param certificate 대상 인증서
     * @param currentPwdMode 현재 비밀번호 모드
     * @param currentKmPassword 현재 비밀번호
     * @param pwdModeToBeRegistered 등록할 비밀번호 모드
     * @param newKmPassword 등록할 비밀번호
     * @param userData 사용자 정보
     * @return  0 = 성공, 음수 = 실패
     */
    public int addMultiAuthnrKey( RSKSWCertificate certificate, int currentPwdMode, byte[] currentKmPassword, int pwdModeToBeRegistered, byte[] newKmPassword, String userData )
    		throws Exception {
        byte[] oldPwdByte = null;
        byte[] newPwdByte = null;

        if(!isLocalBioPwdMode(getCertPwdMode().getId()) && !isMultiAuthnrPwdMode(getCertPwdMode().getId()))
            return -8076;
        

        if(currentKmPassword == null || currentKmPassword.length == 0 || newKmPassword == null || newKmPassword.length == 0) 
        	return -8501;
        
        if( userData == null || userData.length() == 0)
        	return -8002;
        if( isMultiAuthnrPwdMode(getCertPwdMode().getId()) ) {
        	String certDir = certificate.getDirPath();

        	setCertPwdModeMultiAuthnr(currentPwdMode);
        	String strCertDir = new StringBuilder().insert(0, certDir).append(RSKSWCertManager.MULTI_AUTHNR_KEY_FILE(getCertPwdMode().getId())).toString();
        	File targetFile = new File(strCertDir);
        	
        	if(targetFile.exists() == false)
        	{
        		return -8009;
        	}    
        	
        	byte[] pkcs8key = RSKSWUtils.readFile(strCertDir);

        	oldPwdByte = toPasswordBytesForMode(certificate, currentKmPassword, currentPwdMode);
        	newPwdByte = toPasswordBytesForMode(certificate, newKmPassword, pwdModeToBeRegistered);
        	
	        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        	pkcs8key = pkcs8.makeChangedBytePwdPrivateKey(pkcs8key, oldPwdByte, newPwdByte);	
        	
        	if(pkcs8key != null)
        	{
        		// the key opened with the current password is stored anew under the mode being registered
        		RSKSWUtils.saveFileAppend(new StringBuilder().insert(0, certDir).append(RSKSWCertManager.MULTI_AUTHNR_KEY_FILE(RSKSWConstCertPwdMode.of(pwdModeToBeRegistered).getId())).toString(), pkcs8key, false);
        	}
        	else
        	{
        		return -8501;
        	}
        } else {
        	if ( !isLocalBioPwdMode(getCertPwdMode().getId()) )
        		return -8076;

        	oldPwdByte = toPasswordBytesForMode(certificate, currentKmPassword, currentPwdMode);
        	newPwdByte = toPasswordBytesForMode(certificate, newKmPassword, pwdModeToBeRegistered);
        	
        	setCertPwdModeLocalBio(null);
			
			byte[] bioKey = certificate.addLocalBioKey(currentPwdMode, oldPwdByte, pwdModeToBeRegistered, newPwdByte, userData);
			
			savePinBioCertToApp(certificate.getCertData(), bioKey, pinBioKey, pwdModeToBeRegistered);
        }
        
        return 0;
    }

    public int delMultiAuthnrKey ( RSKSWCertificate certificate, int targetSlot ) throws Exception {
        if(!isLocalBioPwdMode(getCertPwdMode().getId()) && !isMultiAuthnrPwdMode(getCertPwdMode().getId()))
            return -8076;

        if(isMultiAuthnrPwdMode(getCertPwdMode().getId())) {
        	if(targetSlot == 0)
        		return -8079;

        	setCertPwdModeMultiAuthnr(targetSlot);
        	String strCertDir = new StringBuilder().insert(0, certificate.getDirPath()).append(RSKSWCertManager.MULTI_AUTHNR_KEY_FILE(getCertPwdMode().getId())).toString();
        
        	File targetFile = new File(strCertDir);
        	if(targetFile.exists() == true)
        	{
        		targetFile.delete();
        	}
        	else
        	{
        		return -8078;
        	}

        } else {
        	if ( !isLocalBioPwdMode(getCertPwdMode().getId()) )
        		return -8076;

        	setCertPwdModeLocalBio(null);
			
			byte[] cms = certificate.removeLocalBioKey(targetSlot);
			
			setCertSavingMode(CERT_IN_APP);
			saveCert ( certificate.getCertData(), cms );

			File delFile = new File(certificate.getE1Path(targetSlot));
			if (delFile.exists())
				delFile.delete();
        }
        
        return 0;
    }
    
    private String localBioE2 = "";

    /** E2 of the last local-bio password (Base64): the part of the secret that the caller keeps. */
    public String getE2() {
        return localBioE2;
    }

    /**
     * The password of a local-bio authenticator: its value followed by its E2. A given E2 is taken up
     * again; without one a new E2 is made, which getE2() then hands to the caller to keep.
     */
    public byte[] genPwd_LocalBioMode(int mode, String e2, String value) throws RSKSWException {
        localBioE2 = e2 != null ? e2 : RSKSWUtils.encode(RSKSWUtils.genSecRandom(32), RSKSWUtils.RSKSW_ENCODING_BASE64);
        return new StringBuilder().append(value == null ? "" : value).append(localBioE2).toString().getBytes();
    }

    public synchronized static RSKSWCertManager getInstance(Context ctx)
    {
        if (instance == null)
        {
        	try 
        	{
        		instance = new RSKSWCertManager(ctx);
        	}
        	catch (RSKSWException e)
        	{
        		// 라이브러리 상태가 음수이면 인스턴스는 null 로 남는다.
        		instance = null;
        		RSKSWLog.printStackTrace(e);
        	}
        	
        }
        
        return instance;
    }

    public static final int PBES  = 1;
    public static final int PBES2 = 2;
    
    protected static int pwdMode = PBES;
    protected static String libraryName = "";
    protected static int defaultSavingMode = CERT_IN_APP;
    protected static int secondarySavingMode = CERT_IN_SDCARD;
    protected static int keyBits = 32;
    protected static int defaultFilterMode = CERT_FILTER_GPKI;
    protected static int certCount;

    protected static String cachePath   = "";

    protected static String exportPath  = "";

    protected static int blockSize      = 16;
    protected static String rootPath    = "";
    protected static String pathPrefix  = "";
    protected static String pathSuffix  = "";

    private static final String emptyTag    = "";
	
    /**
     * 인증서 비밀번호로 만든 데이터를 cmsSignDetached 로 서명한다.
     * @param certificate 인증서 객체
     * @param szSignVID 인증서 비밀번호
     * @param rand 서명 대상 데이터
     * @param data 서명에 함께 쓰이는 데이터
     * @return 서명값
     * @throws RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public byte[] cmsSignDetached (RSKSWCertificate certificate, byte[] szSignVID, byte[] rand, byte[] data) throws RSKSWException {

        byte[] pwdByte = null;
        try {
            pwdByte = toPasswordBytes(certificate, szSignVID);
            return KSSign.cmsSignDetached(certificate, rand, pwdByte, data);
        } catch (RSKSWException e) {
            throw e;
        } finally {
            if (pwdByte != null)
                Arrays.fill(pwdByte, (byte)0x00);
        }

    }

    /**
     * 개인키의 랜덤값과 식별번호로 VID 데이터를 만든다.
     * @param c 인증서 객체
     * @param kmPassword 인증서 비밀번호
     * @param kioskId 식별번호 (비어 있으면 식별번호 없이 생성)
     * @param auth_vid 추가 데이터
     * @return 생성된 데이터
     * @throws RSKSWException 오류 발생시 발생되는 예외 객체
     */
    public byte[] xwVid ( RSKSWCertificate c, byte[] kmPassword, String kioskId, byte[] auth_vid) throws RSKSWException {
        int result = 0;
        byte[] seed = null;

        byte[] nonce = getRandom(c, kmPassword);
        byte[] buffer  = new byte[10000];

        if( kioskId != null && !kioskId.equals("") )
        {
            result = KSSign.envIDNandRandom(buffer, kioskId.getBytes(), kioskId.getBytes().length, nonce, nonce.length, auth_vid, auth_vid.length );
        }
        else
        {
            result = KSSign.envIDNandRandomWhitoutIDN(buffer, nonce, nonce.length, auth_vid, auth_vid.length );
        }

        if ( result < 0 ) {
            throw new RSKSWException(Integer.toString(result));
        }
        seed = new byte[result];
        System.arraycopy(buffer, 0, seed, 0, result);

        return seed;
    }

}
