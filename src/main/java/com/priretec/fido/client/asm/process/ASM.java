package com.priretec.fido.client.asm.process;

import android.content.Intent;

import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyUtil;

import java.util.Vector;

/**
 * 클라이언트에 설치된 FIDO 인증장치들의 등록정보를 총괄하는 ASM 객체
 * 
 */
public class ASM
{
	private static final String		CLASS_NAME					= "";
	
	private Intent 					asmIntent;				// ASM Intent
	private Vector<AuthenticatorInfo> 	authinfolist 	= new Vector<AuthenticatorInfo>();		// 인증장치 정보 저장 리스트
	private Vector<AppRegistration[]> 	reginfolist 	= new Vector<AppRegistration[]>();		// 인증장치 등록정보 저장 리스트
	private Vector<AuthenticatorInfo> 	selectedlist  = new Vector<AuthenticatorInfo>();		// interface로 전달된 인증장치 정보 저장 리스트 (선택된 리스트)
	
	/**
	 * 인증장치 등록유무 확인
	 * @param AAID Authenticator를 식별하는 ID
	 * @return Authenticator 등록유무 
	 */
	public boolean isRegistered(String AAID)
	{
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode("") + AAID);

		boolean selected = false;
		for( int i = 0; i < authinfolist.size(); i++ )
		{
			String aaid = authinfolist.get(i).getAaid(); 

			if( aaid.equals(AAID) == true  && reginfolist.get(i).length > 0)
				selected = true;
		}
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		return selected;
	}
	
	/**
	 * 인증장치 인덱스 확인
	 * @param AAID Authenticator를 식별하는 ID
	 * @return Authenticator 인덱스 
	 */
	public Short findAuthenticatorIndex(String AAID)
	{
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode("") + AAID);

		Short selection = -1;
		for( int i = 0; i < authinfolist.size(); i++ )
		{
			String aaid = authinfolist.get(i).getAaid(); 

			if( aaid.indexOf(AAID) != -1 )
				selection = authinfolist.get(i).getAuthenticatorIndex();
		}
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		return selection;
	}
	
	/**
	 * ASM Intent get 메소드
	 * @return Intent
	 */
	public Intent getAsmIntent(){
		return asmIntent;
	}
	
	/**
	 * ASM Intent set 메소드
	 * @param ai Intent
	 */
	public void setAsmIntent(Intent ai){
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		this.asmIntent = ai;
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
	}
	
	/**
	 * 인증장치들의 정보를 ASM 인증장치 정보 저장 리스트에 추가
	 * @param authinfos Authenticator 정보 array
	 */
	public void addAuthenticatorInfos(AuthenticatorInfo[] authinfos){
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		for( AuthenticatorInfo info : authinfos) if( info != null ) this.authinfolist.add(info);
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
	}
	
	/**
	 * ASM 인증장치 정보 저장 리스트에 해당 인증장치가 있는지 확인
	 * @param aaid Authenticator를 식별하는 ID
	 * @return 해당 인증장치 존재여부
	 */
	public boolean hasAuthenticator(String aaid){
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode("") + aaid);
		for( AuthenticatorInfo info : authinfolist)
		{
			if(info.getAaid().indexOf(aaid) != -1) {
				OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
				return true;
			}
		}
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		return false;
	}
	
	/**
	 * ASM가 지원하는 인증장치정보 get 메소드
	 * @return AuthInfo 리스트
	 */
	public Vector<AuthenticatorInfo> getAuthInfoList()
	{
		return authinfolist;
	}
	
	/**
	 * 인증장치 등록 정보 get 메소드
	 * @return AppRegistration 배열 리스트
	 */
	public Vector<AppRegistration[]> getRegInfoList()
	{
		return reginfolist;
	}
	
	/**
	 * 식별자를 통해 등록 정보 얻음
	 * @param i 식별자
	 * @return 해당 식별자로 부터 얻은 등록정보
	 */
	public AppRegistration[] getRegistrations(int i)
	{
		return reginfolist.get(i);
	}
	
	/**
	 * ASM 인증장치 저장 리스트와 인증장치 등록정보 저장 리스트 크기 일치화
	 */
	public void syncRegistrationSize()
	{
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		reginfolist.setSize(authinfolist.size());
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
	}
	
	/**
	 * 인증장치 등록정보 저장 리스트에 해당 인증장치의 등록정보 추가
	 * @param idx 인증장치 위치
	 * @param records 해당 인증장치 등록정보
	 */
	public void setRegistrations(int idx, AppRegistration[] records)
	{
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode("") + idx);
		reginfolist.set(idx, records);
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
	}
		
	/**
	 * interface으로부터 전달된 인증장치 정보들을 선택된 인증장치 정보 리스트에 추가
	 * @param ai 인증장치
	 */
	public void addSelectedInfo(AuthenticatorInfo ai)
	{
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		this.selectedlist.add(ai);
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
	}
	
	/**
	 * ASM 객체 초기화
	 */
	public void reset()
	{
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
		
		this.asmIntent = null;
		this.authinfolist.clear();
		this.selectedlist.clear();
		this.reginfolist.clear();
		
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), AuthKeyUtil.decode(""));
	}
}
