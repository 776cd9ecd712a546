package com.selvetra.ks;

import com.dalleria.crypto.KSCertificateDirectory;
import com.dalleria.crypto.KSPem;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 단말기내 인증서 파일들을 읽은 후 그 인증서들에 대한 정보를 얻어오는 클래스.
 * KSCertificate 클래스 개체들의 리스트를 얻어오는 정적 메소드들을 제공한다.
 */
public final class KSCertificateLoader implements KSCertificateDirectory {
	/**
	 * 인증서 발급자 CN 에 따른 필터링을 하는 함수
	 * @param certlist 필터링할 인증서 목록
	 * @param cn 검색에 사용할 발급자 CN
	 * @return 필터링 결과 (Vector)
	 * @throws KSException cn이 잘못되었을 경우
	 */
	public static Vector cnCertFilter(Vector certlist, String cn) throws KSException {
		Vector certs = new Vector();
		
		if(cn == null || cn.equals(""))
			return certlist;
		
		// 멀티 CN값 검색이 가능
		String[] cnList = cn.split(KSX501Name.anyValidIdentifierName(""));
		if(cnList == null || cnList.length == 0) {
			return certs;
		}
		else {
			for(int i = 0; i < certlist.size(); i++) {
				KSCertificate cert = (KSCertificate)certlist.get(i);
				for(int parse=0; parse<cnList.length; parse++) {
					if(cert.getIssuerCn().toLowerCase().equals(cnList[parse].toLowerCase()))
						certs.add(cert);
				}
			}
		}
		
		return certs;
	}
	
	/**
	 * 인증서 발급자 CN 에 따른 필터링을 하는 함수
	 * @param certlist 필터링할 인증서 목록
	 * @param cn 검색에 사용할 발급자 CN
	 * @return 필터링 결과
	 */
	public static Iterable cnCertFilter(Iterable certlist, String cn) {
		List result = new ArrayList();
		
		if ("".equals(cn))
			return result;
		
		if (cn == null)
			return result;
		
		String[] cnList = cn.split(KSX501Name.anyValidIdentifierName(""));
		if(cnList == null || cnList.length == 0) {
			return result;
		}
		else {
			for(KSCertificate cert : (Iterable<KSCertificate>)certlist) {
				for(String compare : cnList) {
					if(cert.getIssuerCn().toLowerCase().equals(compare.toLowerCase()))
						result.add(cert);
				}
			}
		}
		return result;
	}
	

	
	/**
	 * 인증서 발급자 DN 에 따른 필터링을 하는 함수
	 * @param certlist 필터링할 인증서 목록
	 * @param issuerDn 검색에 사용할 발급자 DN
	 * @return 필터링 결과 (Vector)
	 * @throws KSException  issuerDn 이 잘못되었을 경우
	 */
	public static Vector issuerCertFilter(Vector certlist, String issuerDn) throws KSException {
		Vector certs = new Vector();
		
		if(issuerDn == null || issuerDn.equals(""))
			return certlist;
		
		// 멀티 IssuerDn 값 검색 가능
		String[] issuerDnList = issuerDn.split(KSX501Name.anyValidIdentifierName(""));

		if(issuerDnList == null || issuerDnList.length == 0) {
			return certs;
		}
		else {
			for(int i = 0; i < certlist.size(); i++) {
				KSCertificate cert = (KSCertificate)certlist.get(i);
				for(int parse=0; parse<issuerDnList.length; parse++) {
					if(cert.getIssuerDn().toLowerCase().equals(issuerDnList[parse].toLowerCase()))
						certs.add(cert);
				}
			}
		}
		
		return certs;
	}
	
	/**
	 * 인증서 발급자 DN 에 따른 필터링을 하는 함수
	 * @param certlist 필터링할 인증서 목록
	 * @param issuerDn 검색에 사용할 발급자 DN
	 * @return 필터링 결과 
	 */
	public static Iterable issuerCertFilter(Iterable certlist, String issuerDn) {
		List result = new ArrayList();
		
		if ("".equals(issuerDn))
			return result;
		
		if (issuerDn == null)
			return result;
		
		String[] issuerDnList = issuerDn.split(KSX501Name.anyValidIdentifierName(""));
		if(issuerDnList == null || issuerDnList.length == 0) {
			return result;
		}
		else {
			for(KSCertificate cert : (Iterable<KSCertificate>)certlist) {
				for(String compare : issuerDnList) {
					if(cert.getIssuerDn().toLowerCase().equals(compare.toLowerCase()))
						result.add(cert);
				}
			}
		}
		return result;
	}
	
	/**
	 * 인증서 정책 OID에 따른 필터링을 하는 함수
	 * @param certlist 필터링할 인증서 목록
	 * @param oid 검색에 사용할 정책 OID
	 * @return 필터링 결과 (Vector)
	 * @throws KSException  oid 가 잘못되었을 경우
	 */
	public static Vector policyOidCertFilter(Vector certlist, String oid) throws KSException {
		Vector certs = new Vector();
		
		if(oid == null || oid.equals(""))
			return certlist;

		// 멀티 정책 OID 검색 가능
		String[] policyOIDList = oid.split(KSX501Name.anyValidIdentifierName(""));

		if(policyOIDList == null || policyOIDList.length == 0) {
			return certs;
		}
		else {
			for(int i = 0; i < certlist.size(); i++) {
				KSCertificate cert = (KSCertificate)certlist.get(i);
				for(int parse=0; parse<policyOIDList.length; parse++) {
					if(cert.getOID().toLowerCase().equals(policyOIDList[parse].toLowerCase()))
						certs.add(cert);
				}
			}
		}
		
		return certs;
	}
	
	/**
	 * 인증서 정책 OID에 따른 필터링을 하는 함수
	 * @param certlist 필터링할 인증서 목록
	 * @param oid 검색에 사용할 정책 OID
	 * @return 필터링 결과 
	 * @throws KSException  oid 가 잘못되었을 경우
	 */
	public static Iterable policyOidCertFilter(Iterable certlist, String oid) throws KSException {
		List result = new ArrayList();
		
		if ("".equals(oid))
			return result;
		
		if (oid == null)
			return result;
		
		String[] oidList = oid.split(KSX501Name.anyValidIdentifierName(""));
		if(oidList == null || oidList.length == 0) {
			return result;
		}
		else {
			for(KSCertificate cert : (Iterable<KSCertificate>)certlist) {
				for(String compare : oidList) {
					if(cert.getOID().toLowerCase().equals(compare.toLowerCase()))
						result.add(cert);
				}
			}
		}
		return result;
	}
	
	/**
	 * 인증서 폴더 1개에서 모든 인증서 파일을 읽어 KSCertificate 객체 배열로 반환한다.
	 *
	 * @param strDirPath	인증서가 들어있는 디렉토리
	 * @return 인증서 객체 배열
	 * @throws KSException
	 */
	private static KSCertificate[] loadCertificatesFromDir(String strDirPath) throws IOException, KSException {
		// {{ 디렉토리의 파일 목록 추출 --------------------------------------------
		File f = new File(strDirPath);
		String[] fileNameList = f.list();
		if ( fileNameList == null ) {
			return null;
		}
		if(fileNameList.length == 0)
			return null;		
		// }} -----------------------------------------------
		
		Vector v = new Vector();

		for( int i=0; i<fileNameList.length; i++ ){
			if(fileNameList[i].contains(KSX501Name.anyValidIdentifierName(""))) {

				byte[] certData = KSUtil.readFile(strDirPath
								+ KSX501Name.anyValidIdentifierName("")
								+ fileNameList[i]);

				byte[] derCert = null;
				derCert = KSPem.decode(new String(certData));

				KSCertificate cert = new KSCertificate(
						derCert,
						strDirPath,
						strDirPath+ KSX501Name.anyValidIdentifierName("")+fileNameList[i],
						strDirPath+ KSX501Name.anyValidIdentifierName("")+fileNameList[i].replace(KSX501Name.anyValidIdentifierName(""), KSX501Name.anyValidIdentifierName("")) );
				v.add(cert);
			}
		}
		
		KSCertificate[] out = new KSCertificate[v.size()];
		for(int i = 0; i < v.size(); i++) 
			out[i] = (KSCertificate)v.get(i);
		
		return out;
	}
	
	
	/**
	 * 인증서 검사 및 통계에서 사용할 ISP 인증서 리스트를 얻어온다.
	 * 만약 폴더의 경로를 변경하거나 복수개의 경로에서 ISP 인증서를 읽고 싶을 경우 아래 함수를 사용 합니다.
	 * 
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터
	 * @throws IOException
	 * @throws KSException
	 */
	public static Vector getISPCertificateList(Context context) throws IOException, KSException{
		String strPath[] = new String[(1)];
		
		if(!Environment.getExternalStorageState().equals(KSX501Name.anyValidIdentifierName("")))
			strPath[0] = context.getApplicationInfo().dataDir +  KSX501Name.anyValidIdentifierName(""); 
		else if (Environment.getExternalStorageState().equals(KSX501Name.anyValidIdentifierName(""))) 
			strPath[0] = SDCARD_ROOT + KSX501Name.anyValidIdentifierName("");			

		return getISPCertificateList(context, strPath);
	}
	
	/**
	 * 인증서 검사 및 통계에서 사용할 ISP 인증서 리스트를 얻어온다. 이 함수는 ISP 인증서를
	 * 여러개로 분산해서 두었거나 경로가 변경되는 경우에 사용합니다.
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @param strISPPathArray ISP 디렉토리 경로 목록
	 * @return KSCertificate 객체 벡터
	 * @throws IOException
	 * @throws KSException
	 */
	public static Vector getISPCertificateList(Context context, String [] strISPPathArray) 
	throws IOException, KSException {

		Vector isp_cert_list = new Vector();
		for(int i = 0 ; i < strISPPathArray.length ; i++)
		{
			KSCertificate[] cert_list = loadCertificatesFromDir(strISPPathArray[i]);
			
			if(cert_list != null){
				for(KSCertificate c : cert_list)
					isp_cert_list.add(c);
			}
		}
		
		return isp_cert_list;
	}
	
	/**
	 * 신뢰할 수 있는 인증서 리스트를 얻어온다.
	 * 
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터
	 */
	public static Vector getRootCertificateList(Context context) {
		Vector list = new Vector();
		String basePath = joinPath(getDefaultStorageRoot(context), "");
		prepareStorage(context);

		for (String folder: getReservedNames()) {
			KSCertificate cert = readCertificate(basePath + folder);
			if (cert != null) list.addElement(cert);
		}
	
		return list;
	}

	/**
	 * CA 인증서 리스트를 얻어온다.
	 * 
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터
	 */
	public static Vector getCACertificateList(Context context) {
		Vector list = new Vector();
		String basePath = joinPath(getDefaultStorageRoot(context), "");
		prepareStorage(context);

		for (String folder: getReservedNames()) {
			KSCertificate cert = readCertificate(basePath + folder);
			if (cert != null) list.addElement(cert);
		}
	
		return list;
	}


	/**
	 * 사용자 인증서만을 가져오는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateList(Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		//앱 데이터 경로 인증서 추출
		ret = collectUserCertificates(context.getApplicationInfo().dataDir, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		
		//SDCard 경로 인증서 추출
		ret = collectUserCertificates(SDCARD_ROOT, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		
		return userCertList;
	}

	/**
	 * 만료되지 않은 인증서만 남기는 필터링
	 * 
	 */
	public static Vector FilterByExpiredTime(Vector vector) {
		Vector certs = new Vector();
		
		for(int i = 0; i < vector.size(); i++) {
			KSCertificate cert = (KSCertificate)vector.get(i);
			if(!cert.isExpired()) // Not Expired
				certs.add(vector.get(i));
		}
		return certs;
	}
	
	/**
	 * 만료되지 않은 인증서만 남기는 필터링
	 * 
	 */
	public static Iterable FilterByExpiredTime(Iterable iterable) {
		List result = new ArrayList();
		for(KSCertificate cert : (Iterable<KSCertificate>)iterable) {
			if(!cert.isExpired())
				result.add(cert);
		}
		return result;
	}
	
	/**
	 * 사용자 인증서만을 가져오는 함수.
	 * 이 함수는 사용자가 지정한 경로에서 사용자 인증서만 추출한다.
	 * 
	 * @param dir 인증서를 찾을 기준 경로
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateList(String dir, Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		ret = collectUserCertificates(dir, context);		
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		return userCertList;
	}
		

	/**
	 * 사용자 인증서만을 가져오는 함수.
	 * 이 함수는 앱 데이터 경로에서 사용자 인증서만 추출한다.
	 * 
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateListfromApp(Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		ret = collectUserCertificates(context.getApplicationInfo().dataDir, context);		
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		return userCertList;
	}

	/**
	 * 사용자 인증서만을 가져오는 함수.
	 * 이 함수는 SD 카드 경로에서 사용자 인증서만 추출한다.
	 * 
	 * @param context 현재 사용중인 Activity 의 context
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateListfromSDCard(Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		ret = collectUserCertificates(SDCARD_ROOT, context);				
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		return userCertList;
	}

	/**
	 * SD 카드 경로에서 사용자 인증서와 GPKI 인증서를 가져오는 함수
	 * 
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateListfromSDCardWithGpki(Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		ret = collectUserCertificates(SDCARD_ROOT, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		ret = loadGpkiCertificates(SDCARD_ROOT, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		return userCertList;
	}

	/**
	 * 지정한 경로에서 사용자 인증서와 GPKI 인증서를 가져오는 함수
	 * 
	 * @param dir 인증서를 찾을 기준 경로
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateListWithGpki(String dir, Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		ret = collectUserCertificates(dir, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		ret = loadGpkiCertificates(dir, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		return userCertList;
	}

	
	/**
	 * Iterable 형태의 인증서 목록을 Vector 형태로 변환하는 함수
	 * @param iterable 인증서 목록
	 * @return 인증서 Vector (iterable 이 null 이면 빈 Vector)
	 */
	public static Vector IterableToVector(Iterable iterable) {
		Vector vector = new Vector();
		if (iterable == null)
			return vector;
		
		for(KSCertificate cert : (Iterable<KSCertificate>)iterable) 
			vector.add((KSCertificate)cert);
		return vector;
	}
	
	/**
	 * 앱 경로에서 인증서를 추출하는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getCertificateListfromAppAsVector(Context context) throws KSException {
		try{
			return IterableToVector(loadCertificatesFrom(context,new String[]{getAbsolutePath(KSX501Name.anyValidIdentifierName(""), context)}));
		}catch(IOException e){
			throw new KSException(-3604);
		}
	}

	private static  Iterable  loadAppCertificatesIterable(Context context) throws KSException, IOException {
		return loadCertificatesFrom(context,new String[]{getAbsolutePath(KSX501Name.anyValidIdentifierName(""), context)});
		
	}
	
	/**
	 * <p>사용자 인증서와 GPKI 인증서를 가져오는 함수</p>
	 * <p>이 함수는 앱 데이터 경로에서 사용자 인증서와 GPKI 인증서를 동시에 얻어올 때 호출한다.</p>
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateListfromAppWithGpki(Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		//앱 데이터 경로 인증서 추출
		ret = collectUserCertificates(context.getApplicationInfo().dataDir, context);
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		ret = loadGpkiCertificates(context.getApplicationInfo().dataDir, context);
		
		//GPKI 인증서 추가
		for(int i = 0; i < ret.size(); i++) {
			userCertList.addElement(ret.elementAt(i));
		}
		return userCertList;
		
	}
	
	/**
	 * <p>사용자 인증서와 GPKI 인증서를 가져오는 함수</p>
	 * <p>이 함수는 Data Dir 와 SD 카드 경로에서 사용자 인증서와 GPKI 인증서를 추출한다.</p>
	 * 
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getUserCertificateListWithGpki(Context context) throws KSException{
		
		Vector userCertList = new Vector();
		
		Vector ret = new Vector();
		
		ret = getUserCertificateList(context);
		for(int i = 0; i < ret.size(); i++) 
			userCertList.addElement(ret.elementAt(i));		
		
		ret = loadGpkiCertificates(context.getApplicationInfo().dataDir, context);
		for(int i=0; i<ret.size(); i++)
			userCertList.addElement(ret.elementAt(i));
		
		ret = loadGpkiCertificates(SDCARD_ROOT, context);
		for(int i = 0; i < ret.size(); i++) 
			userCertList.addElement(ret.elementAt(i));
		
		return userCertList;
		
	}
	
	/**
	 * 지정한 경로들에서 사용자 인증서를 추출하는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @param strISPPathArray 인증서를 찾을 경로 목록
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getCertificateListAsVector(Context context,String [] strISPPathArray) throws KSException {
		try{
			return IterableToVector(loadCertificatesFrom(context,strISPPathArray)); 
		}catch(IOException e){
			throw new KSException(-3604);
		}
	}
	
	/**
	 * 지정한 경로들에서 사용자 인증서와 GPKI 인증서를 추출한다.
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @param strISPPathArray 인증서를 찾을 경로 목록
	 * @return KSCertificate 객체 벡터
	 * @throws KSException
	 */
	public static Vector getCertificateListWithGpkiAsVector(Context context,String [] strISPPathArray) throws KSException {
		try{
			return IterableToVector(collectAllCertificates(context, strISPPathArray));
		}catch(IOException e){
			throw new KSException(-3604);
		}
	}
	

	/**
	 * 앱 경로에서 사용자 인증서와 GPKI 인증서를 추출하는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getCertificateListfromAppWithGpkiAsVector(Context context) throws KSException {
		try{
			return IterableToVector(collectAllCertificates(context, new String[]{ getAbsolutePath(KSX501Name.anyValidIdentifierName(""), context)}));
		}catch(IOException e){
			throw new KSException(-3604);
		}
	}

	/**
	 * 앱 경로 아래의 하위 경로에서 사용자 인증서와 GPKI 인증서를 추출하는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @param subdir 기준 경로 뒤에 붙일 하위 경로
	 * @return KSCertificate 객체 벡터
	 * @throws KSException
	 */
	public static Vector getCertificateListfromAppWithGpkiAsVector(Context context, String subdir) throws KSException {
		try{
			return IterableToVector(loadCertificatesInSubdir(context, subdir));
		}catch(IOException e){
			throw new KSException(-3604);
		}
	}

	/**
	 * SD 카드 경로에서 사용자 인증서와 GPKI 인증서를 추출하는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터
	 * @throws KSException
	 */
	public static Vector getCertificateListfromSDCardWithGpkiAsVector(Context context) throws KSException {
		try{
			return IterableToVector(collectAllCertificates(context, new String[]{ getAbsolutePath(KSX501Name.anyValidIdentifierName(""), context)}));
		}catch(IOException e){
			throw new KSException(-3604);
		}
	}
	


	/* 사용자 인증서와 GPKI 인증서를 모두 모아 반환하는 함수 */
	private static Iterable collectAllCertificates(Context context ,String [] strISPPathArray) throws KSException, IOException {
		List certs = new ArrayList();
		Iterable user = collectCertificates(context,strISPPathArray,"");
		Iterable gpki = collectCertificates(context,strISPPathArray,"");
		
	
		for(KSCertificate cert : (Iterable<KSCertificate>)user)
			certs.add(cert);
		for(KSCertificate cert : (Iterable<KSCertificate>)gpki)
			certs.add(cert);
		return certs;
	}
	
	

	/* 각 경로의 policy 하위 디렉토리에서 형식이 올바른 인증서를 모아 반환하는 함수 */
	
	private static Iterable collectCertificates(Context context ,String [] strISPPathArray,String policy) throws KSException,IOException{
		List certs = new ArrayList();
		List tempCerts = null;
		if(policy == ""){

			for (String path : strISPPathArray) {
				ensureDirectories(path, context);

				for(String fileName : getReservedNames()) {
					String dir = path + KSX501Name.anyValidIdentifierName("") + policy + KSX501Name.anyValidIdentifierName("")
							+ fileName + KSX501Name.anyValidIdentifierName("");
					tempCerts = listCertificatesInDir(dir);
					
					if (tempCerts != null) {
						for ( Object _cert : tempCerts ) {
							KSCertificate cert = (KSCertificate)_cert;
							if (cert.isValidFormat()) 
									certs.add(cert);
						}
					}
				}
			}
			
		}else if(policy == ""){
			for (String path : strISPPathArray) {
				ensureDirectories(path, context);
				try {
					String gpkiPath = path + KSX501Name.anyValidIdentifierName("") + policy
							+ KSX501Name.anyValidIdentifierName("") + "" + KSX501Name.anyValidIdentifierName("") + "";
					tempCerts = loadCertificatesFromFolder(gpkiPath);
					if (tempCerts != null) {
						for (Object _cert : tempCerts) {
							KSCertificate cert = (KSCertificate) _cert;
							if (cert.isValidFormat())
								certs.add(cert);
						}
					}
					
					gpkiPath = path + KSX501Name.anyValidIdentifierName("") + policy
							+ KSX501Name.anyValidIdentifierName("") + "" + KSX501Name.anyValidIdentifierName("") + "";
					tempCerts = loadCertificatesFromFolder(gpkiPath);
					if (tempCerts != null) {
						for (Object _cert : tempCerts) {
							KSCertificate cert = (KSCertificate) _cert;
							if (cert.isValidFormat())
								certs.add(cert);
						}
					}
				} catch (Exception e) {
					// 읽을 수 없는 경로는 건너뛴다
				}
			}
		}
		return certs;	
	}
	
	private static Iterable loadCertificatesFrom(Context context, String [] strISPPathArray) throws KSException,IOException{
		return collectCertificates(context, strISPPathArray, "");
	}
	
	/* 앱 경로 뒤에 subdir 를 붙인 경로에서 인증서를 추출하는 함수 */
	private static Iterable loadCertificatesInSubdir(Context context,String  subdir) throws KSException,IOException{
		return collectAllCertificates(context,new String[]{ getAbsolutePath(KSX501Name.anyValidIdentifierName(""), context)+subdir});
	}
	
	private static  Iterable loadCertificatesIterable(Context context) throws KSException, IOException {
		return collectAllCertificates(context,new String[]{getAbsolutePath(KSX501Name.anyValidIdentifierName(""),context)});
	}
	
	private static  Iterable loadGpkiAppCertificatesIterable(Context context) throws KSException, IOException {
		return loadCertificatesFrom(context,new String[]{getAbsolutePath(KSX501Name.anyValidIdentifierName(""),context)});
		
	}
	
	private static  Iterable loadSdCardCertificatesIterable(Context context) throws KSException, IOException {
		return collectAllCertificates(context,new String[]{getAbsolutePath(KSX501Name.anyValidIdentifierName(""),context)});
		
	}
	

	/**	  
	 * SD 카드 경로에서 사용자 인증서를 추출하는 함수
	 * @param context 현재 사용중인 Activity 의 context 값
	 * @return KSCertificate 객체 벡터 (사용자 인증서)
	 * @throws KSException
	 */
	public static Vector getCertificateListfromSDCardAsVector(Context context) throws KSException {
		try {
			return IterableToVector(loadCertificatesFrom(context,new String[]{getAbsolutePath(KSX501Name.anyValidIdentifierName(""),context)}));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}

	/**
	 * 디렉토리를 재귀적으로 탐색하여 형식이 올바른 인증서 목록을 반환한다.
	 * 예약된 이름의 상위 디렉토리에 있는 파일은 제외한다.
	 */
	private static List listCertificatesInDir(String strDir) throws KSException, IOException {
		String[] fileNameList = new File(strDir).list();
		if (fileNameList == null) return null;
		if (fileNameList.length == 0) return null;

		List certs = new ArrayList();
		List tempCerts = null;
		for (String fileName : fileNameList) {
			File file = new File(strDir + KSX501Name.anyValidIdentifierName("") + fileName);
			if (file.isDirectory()) {
				tempCerts = listCertificatesInDir(strDir + KSX501Name.anyValidIdentifierName("") + fileName);
				if (tempCerts != null) {
					for (Object _cert : tempCerts) {
						KSCertificate cert = (KSCertificate) _cert;
						if (cert.isValidFormat()) {
							certs.add(cert);
						}
					}
				}
			}
			
			if (fileName.contains(KSX501Name.anyValidIdentifierName(""))) {
				String parentName = new File(strDir + KSX501Name.anyValidIdentifierName("")
						+ fileName).getParentFile().getName();
				boolean isUserDir = false;
				for (String reserved : getReservedNames())
					isUserDir |= parentName.equals(reserved);
				
				if (isUserDir) continue;
				if (fileName.contains(KSX501Name.anyValidIdentifierName(""))) continue;
				
				byte[] certData = KSUtil.readFile(strDir + KSX501Name.anyValidIdentifierName("") + fileName);
				if (certData != null) {
					KSCertificate cert = new KSCertificate(certData,
							strDir + KSX501Name.anyValidIdentifierName(""));
					if (cert.isValidFormat()) certs.add(cert);
				}
			}
		}
		return certs;	
	}
	

	/**
	  한 디렉토리에서 인증서 파일들을 읽어 Vector 로 반환한다.
	  읽을 수 없는 파일은 건너뛴다.
	*/
	private static Vector loadCertificatesFromFolder(final String dirName) throws Exception {
		java.io.File dir = new java.io.File(dirName);
		
		java.util.Vector ret = new java.util.Vector();
		
		if(dir.exists())		
		{  
			String[] certList = dir.list();
			
			if(certList == null)
				throw new Exception();
			
			byte	certData[];
			for(int i =0 ;i < certList.length; i++){
				if(certList[i].indexOf(KSX501Name.anyValidIdentifierName("")) != -1){
					String fullPath = dirName + KSX501Name.anyValidIdentifierName("")+certList[i]; 
				    String relatedPath=fullPath.replace(KSX501Name.anyValidIdentifierName(""), KSX501Name.anyValidIdentifierName(""));
					try{
						certData = KSUtil.readFile(fullPath);					
						KSCertificate cert = new KSCertificate(certData, dirName,fullPath,relatedPath) ;// 직접 Path 를 제공
						ret.addElement(cert);
					}
					catch (Exception e) {
						// 읽을 수 없는 파일은 건너뛴다
					}
				} 
			} 
		}
		return ret;
	}
	
	/* 예약된 디렉토리 이름 목록 */
	
	private static String[] getReservedNames() {
		return new String[] { "", "", "", "", "", "", "", "" };
	}

	/* 경로 조각들을 구분자로 이어 붙인다 */
	private static String joinPath(final String... paths) {
		String s = "";
		for (String v : paths) {
			if (!s.endsWith(KSX501Name.anyValidIdentifierName(""))) s += KSX501Name.anyValidIdentifierName("");
			s += v;
		}
		return s;
	}
	
	/* 외부 저장소 상태에 따라 SD 카드 경로 또는 앱 데이터 경로를 반환한다 */
	public static String getDefaultStorageRoot(Context context) {
		if (checkExternalStorageState()) return joinPath(SDCARD_ROOT);
		else return context.getApplicationInfo().dataDir;
	}
	
	private static boolean checkExternalStorageState() {
		return Environment.getExternalStorageState().equals(KSX501Name.anyValidIdentifierName(""));
	}
	
	private static void prepareStorage(Context context) {
		ensureDirectories(getDefaultStorageRoot(context), context);
	}
	
	/* 기준 경로 아래에 인증서 저장용 디렉토리들이 없으면 만든다 */
	static void ensureDirectories(String basePath,Context context) {
		File file = null;
		
		file = new File(basePath + KSX501Name.anyValidIdentifierName("") + "");
		if (!file.exists()) file.mkdirs();
		for (String dirName : getReservedNames()) {
			file = new File(basePath + KSX501Name.anyValidIdentifierName("")
					+ "" + KSX501Name.anyValidIdentifierName("") + dirName);
			if (!file.exists())
				file.mkdirs();
		}
		file = new File(basePath + KSX501Name.anyValidIdentifierName("") + "");
		if (!file.exists()) file.mkdirs();
		file = new File(basePath + KSX501Name.anyValidIdentifierName("") + "" + KSX501Name.anyValidIdentifierName("") + "");
		if (!file.exists()) file.mkdirs();
		file = new File(basePath + KSX501Name.anyValidIdentifierName("") + "" + KSX501Name.anyValidIdentifierName("") + "" + KSX501Name.anyValidIdentifierName("") + "");
		if (!file.exists()) file.mkdirs();
		file = new File(basePath + KSX501Name.anyValidIdentifierName("") + "" + KSX501Name.anyValidIdentifierName("") + ""
				+ KSX501Name.anyValidIdentifierName("") + "");
		if (!file.exists()) file.mkdirs();
	}
	
	/* 기준 경로 아래 각 디렉토리에서 사용자 인증서를 모은다. 주체 이름에 예약된 이름이 들어간 인증서는 제외한다. */
	private static Vector collectUserCertificates(String strPath, Context context) throws KSException {
		Vector package_list = new Vector();
		Vector tmp_list = new Vector();		
				
		ensureDirectories(strPath,context);
		
		String strDirName = strPath+ KSX501Name.anyValidIdentifierName("")+ "";
		String fileList[] = new File(strDirName).list();	
		if ( fileList != null ) {			
			for(int i=0; i<fileList.length; i++ ){								
				try {				
					strDirName = strPath+ KSX501Name.anyValidIdentifierName("")+ "" + KSX501Name.anyValidIdentifierName("")+fileList[i];
					strDirName = getUserPathFromOrgPath(strDirName);				
					tmp_list = readCertificatesInDir(strDirName);				
					for( int j=0; j < tmp_list.size(); j++ ){		
						boolean isUserDir = false;
						for (String reserved : getReservedNames())
							isUserDir |= ((KSCertificate)tmp_list.elementAt(j)).getSubjectName().toLowerCase().contains(reserved);						
						if (!isUserDir)
							package_list.addElement(tmp_list.elementAt(j));
					}
				} catch(Exception e) {
					tmp_list = new Vector();
				}
			}
		}		
		return package_list;
	}
	 
	/* 앱 데이터 경로와 (외부 저장소 상태에 따라) SD 카드 경로에서 GPKI 인증서를 추출한다 */
	public static Vector getGpkiUserCerts(Context context) throws KSException{
		Vector userCertList = new Vector();
		Vector ret = new Vector();
		
		ret = loadGpkiCertificates(context.getApplicationInfo().dataDir, context);
		for(int i = 0; i < ret.size(); i++) 
			userCertList.addElement(ret.elementAt(i));
		
		if(Environment.getExternalStorageState().equals(KSX501Name.anyValidIdentifierName(""))){
			ret = loadGpkiCertificates(SDCARD_ROOT, context);
			for(int i = 0; i < ret.size(); i++) 
				userCertList.addElement(ret.elementAt(i));
			}
		return userCertList;
	}
	
	/* 기준 경로 아래 번호 1, 2 의 GPKI 디렉토리에서 인증서를 추출한다. 주체 이름에 예약된 이름이 들어간 인증서는 제외한다. */
	private static Vector loadGpkiCertificates(String strPath, Context context) throws KSException {
		Vector package_list = new Vector();
		Vector tmp_list = new Vector();
		
		ensureDirectories(strPath,context);
		
		for(int i = 1; i <= 2; i++){  
			File file = new File(strPath+ KSX501Name.anyValidIdentifierName("")+ "" + KSX501Name.anyValidIdentifierName("")+ ""+ KSX501Name.anyValidIdentifierName("")+ i);
			if(file.exists()){
				try{
					tmp_list = loadCertificatesFromFolder(strPath+ KSX501Name.anyValidIdentifierName("")+ "" + KSX501Name.anyValidIdentifierName("")+ ""+ KSX501Name.anyValidIdentifierName("")+ i);				
					for(int j = 0; j < tmp_list.size(); j++) {
						boolean isUserDir = false;
						for (String reserved : getReservedNames())
							isUserDir |= ((KSCertificate) tmp_list.elementAt(j)).getSubjectName()
									.toLowerCase().contains(reserved);
						
						if (!isUserDir)
							package_list.addElement(tmp_list.elementAt(j));
					}
				}
				catch(Exception e){
					tmp_list = new Vector();
				}
			}
		}
		return package_list;
	}
	
	public static String getAbsolutePath(String storage,Context context){
		return getAbsolutePath(storage, KSX501Name.anyValidIdentifierName(""),context);
	}
	
	/* storageState 에 따라 앱 데이터 경로 또는 외부 저장소 경로에 dir 를 붙인 절대 경로를 반환한다 */
	public static String getAbsolutePath(String storageState,String dir,Context context){		
		if(!dir.endsWith(KSX501Name.anyValidIdentifierName("")))
			dir+=KSX501Name.anyValidIdentifierName("");
		
		if (!dir.startsWith(KSX501Name.anyValidIdentifierName("")))
			dir = KSX501Name.anyValidIdentifierName("") + dir;
	
		if(!KSX501Name.anyValidIdentifierName("").equals(storageState)){
			return context.getApplicationInfo().dataDir +dir;
		}
		return Environment.getExternalStorageDirectory().getPath()+dir;
	}
	
	public static String getUserPathFromOrgPath(String orgPath) {
		File dir = new File(orgPath);
		String path = null;
		if (dir.list().length > 0) {
			for (String child : dir.list()) {
				if (child.equalsIgnoreCase(KSX501Name.anyValidIdentifierName(""))) {
					path = dir + KSX501Name.anyValidIdentifierName("") + child;
				}
			}
		}
		if(path==null)
			path = dir + KSX501Name.anyValidIdentifierName("") +"";
		
		return path;
	}
	
	/* 디렉토리의 각 하위 항목에서 인증서를 읽어 Vector 로 반환한다. 읽을 수 없는 항목은 건너뛴다. */
	private static Vector readCertificatesInDir(String strDirName) throws Exception {
		if(strDirName==null)
			return null;
		
		File dir = new File(strDirName);
		Vector package_list = new Vector();
		
		if(dir.exists())
		{
			if(dir.isDirectory())
			{
				String[] certList = dir.list();
				
				
				if(certList == null)
					throw new Exception();
				
				byte	certData[];
				
				for(int i =0 ;i < certList.length; i++)
				{
					String strFullPath = strDirName + KSX501Name.anyValidIdentifierName("")+certList[i];   
					try{ 
						String strCertPath = strFullPath+ KSX501Name.anyValidIdentifierName("");
						String strRelatedPath = strFullPath+ KSX501Name.anyValidIdentifierName("");
					   
						certData = KSUtil.readFile(strCertPath);
						KSCertificate cert = new KSCertificate(certData, strFullPath,strCertPath,strRelatedPath) ;
						package_list.addElement(cert);
					}
					catch (Exception e) {
						// 읽을 수 없는 항목은 건너뛴다
					}
				} 
			} 
		}
		return package_list;
	}
	
	/* strPath 아래의 인증서 파일 하나를 읽는다. 파일이 없거나 인증서 생성에 실패하면 null 을 반환한다. */
	private static KSCertificate readCertificate(String strPath){  
		String strCertFilePath = strPath+ KSX501Name.anyValidIdentifierName(""); 
		
		File cerFile = new File(strCertFilePath);
		if(cerFile.exists()){
			byte cert[] = null;   
			
			try{
				cert = KSUtil.readFile(strCertFilePath); 
			}catch(IOException e){
				e.printStackTrace();
				cert = null;
			}
			try{
 		  		KSCertificate Cert;
				Cert = new KSCertificate(cert,strPath,strCertFilePath,"");  
				return Cert;
			} catch (KSException e) {
				e.printStackTrace();
				return null;
			}  
		}
		return null;	
	}
	
	/* 주어진 주체 DN 을 가진 사용자 인증서의 목록 내 위치를 반환한다. 없으면 -3006 */
	public static int getUserCertificate(String dn, Context context) throws UnsupportedEncodingException, KSException {
		// DN이 null이면 -3006 리턴
	    if( dn == null) return -3006 ;
	    	    
		Vector certs = getUserCertificateList(context);
	    // 원하는 DN을 가진 user 인증서가 존재하는지 체크
	    for(int i=0; i<certs.size(); i++){
	        if(((KSCertificate)certs.elementAt(i)).getSubjectDn().toLowerCase().trim().equals( dn.toLowerCase().trim())){
				return i ;
			}   
		}
		return -3006 ;
	}
	
}
