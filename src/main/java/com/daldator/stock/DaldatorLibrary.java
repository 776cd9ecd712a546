/*
 * Client library that binds to an external Android service over AIDL, sends requests through
 * DaldatorCon and posts every asynchronous result to the caller's Handler as a Message. The
 * expected order is setHandler, then daldatorConnect, which creates the shared InterLock session
 * and binds; onServiceConnected registers mCallbcak, bindRes issues the connect request, and
 * connectRes posts DALDATOR_CONNECT_RES. appVerifyReq then runs a two-step handshake, verifyAppRes
 * followed by sessionKeyRes. Both the connect and verify flows have a timer thread that posts
 * RESULT_FAIL after NETWORK_TIMEOUT, and a synchronized claim flag lets only the first of the
 * timer or the callback post a result. Request payloads and a time-based checksum are encrypted
 * through the static session and Base64, and daldatorDisconnect tears all of this down.
 */
package com.daldator.stock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import java.util.Calendar;
import java.util.List;

//인증 라이브러리 클래스
public class DaldatorLibrary {

//	인증 결과 성공
	public static final int RESULT_SUCCESS = 1;
	// 인증 결과 실패
	public static final int RESULT_FAIL = 0;
	// 인증 결과 취소
	public static final int RESULT_CANCEL = 2;

	/**
	 * Detailed failure codes that arrive from the service as errCode or size and are forwarded as
	 * arg1; they sit at 100-106 so they never collide with RESULT_FAIL, RESULT_SUCCESS or
	 * RESULT_CANCEL.
	 */
	public static final int RESULT_FAIL_UNUSER = 100;
	public static final int RESULT_FAIL_USIM_NOT_SUPPORT = 101;
	public static final int RESULT_FAIL_CHECKSUM = 102;
	public static final int RESULT_FAIL_NEED_UPDATE = 103;
	public static final int RESULT_FAIL_MAX_CERT = 104;
	public static final int RESULT_FAIL_NEED_VERIFY_APP = 105;
	public static final int RESULT_FAIL_EMPTY_PHONENUM = 106;

	/**
	 * Message.what values, one per kind of reply, so the handler can tell which request a message
	 * answers.
	 */
	public static final int VERIFY_APP_RES = 3701;
	public static final int CERT_LIST_RES = 3702;
	public static final int CERT_RES = 3703;

	public static final int CERT_LIST_USIM_RES = 3704;

	public static final int VERIFY_PIN_RES = 3705;
	public static final int SIGN_RES = 3706;

	public static final int DALDATOR_CONNECT_RES = 3707;

	public static final int USIM_CONNECT_RES = 3708;

	public static final int DALDATOR_JOIN_RES = 3709;

	public static final int SAVE_CERT_RES = 3710;

	// 세션 암복호화 인터페이스
	public static InterLock inter = new InterLock();
	// 공용 인스턴스
	public static DaldatorLibrary acnn = new DaldatorLibrary();
	// 인증 API 서비스와 연결하는 객체
	private DaldatorConnection ubicon;

	/**
	 * Milliseconds each timer thread sleeps before posting a failure; it is static, so
	 * setNetworkTimeout changes it for every instance (10000 is 10 s).
	 */
	private static int NETWORK_TIMEOUT = 10000;

	/**
	 * Static binder shared by all instances: set in onServiceConnected and cleared only when
	 * daldatorDisconnect unbinds; every request wraps it again with asInterface.
	 */
	private static IBinder service = null;

	// 애플케이션 컨텍스트 객체
	private Context mContext = null;
	// 암호화된 인증 데이터
	private byte[] mAppVerifyData = null;
	// 앱 검증 데이터를 생성하는 인터페이스
	private InterLock mJniInterface = null;

	// 이벤트 핸들러 객체
	private Handler acHandler = null;

	// 인증 API 서비스를 바인딩 결과값
	private boolean daldatorConnectResult = false;
	// USIM 연결 모드 여부
	private boolean isConnectUSIM = false;

	// 유비키 API 서비스의 연결 응답 타임아웃 스레드
	Thread updateThread = null;
	// 유비키 API 서비스의 인증 응답 값
	// 유비키 API 서비스의 인증 응답 타이머에 의한 핸들러
	// 실제 유비키 API 서비스에서 응답 값이 와도 타이머에 의한 응답에 이어서 중복 호출 방지 플래그
	public volatile boolean isDaldatorConnectReturned = false;
	// 유비키 API 서비스의 인증 응답 타이머에 의한 핸들러의 시작
	public boolean isDaldatorConnectStarted = false;

	private Runnable runDaldatorConnectTimer = new Runnable()
	{
		@Override
		public void run()
		{
			proDaldatorConnectTimer();
		}
	};

	// 인증 데이터 검증을 처리하는곳의 응답값
	// 인증 데이터 검증을 처리하는곳의 응답 타이머에 의한 핸들러
	// 실제 인증 데이터 검증을 처리하는곳에서 응답 값이 와도 타이머에 의한 응답에 이어서 중복 호출 방지 플래그
	Thread verifyThread = null;
	/**
	 * Volatile because binder threads and the timer thread both touch it; claimAppVerifyReturn is
	 * the only place that sets it during a flow.
	 */
	public volatile boolean isAppVerifyReturned = false;
	// 인증 데이터 검증을 처리하는곳의 응답 타이머에 의한 핸들러의 시작 점검
	public boolean isAppVerifyStarted = false;

	private Runnable runAppVerifyTimer = new Runnable()
	{
		@Override
		public void run()
		{
			proAppVerifyTimer();
		}
	};

	// 인증 API서비스의 콜백
	IDaldatorConCallback mCallbcak = new IDaldatorConCallback.Stub()
	{

		// After the service reports that binding succeeded, this picks the connect request from
		// isConnectUSIM; on failure nothing is posted, so in normal mode only the timer reports
		// that case.
		@Override
		public void bindRes(boolean success) throws RemoteException {

			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			if(success) {
				if(isConnectUSIM == false)
					con.daldatorConnectReq();
				else
					con.usimConnectReq();
			}
		}

		@Override
		public void connectRes(boolean success, int errCode) throws RemoteException {

			// Interrupting the timer makes its sleep throw, and the exception is swallowed, so the
			// timer posts nothing after a real reply.
			try	{
				if(updateThread!=null && updateThread.isAlive())
					updateThread.interrupt();
			} catch (Exception e) {
			}

			if(success) {
				if(isConnectUSIM == false) {
					// Every callback path sets this flag before sending, so only one
					// DALDATOR_CONNECT_RES comes from the callback per connect attempt.
					if(claimDaldatorConnectReturn())
					{
						sendMessage(DALDATOR_CONNECT_RES, RESULT_SUCCESS);
					}
				}
				else
				{
					// USIM-mode replies skip the claim flag, so every connectRes in that mode
					// posts a message.
					sendMessage(USIM_CONNECT_RES, RESULT_SUCCESS);
				}
			}
			else {
				if(isConnectUSIM == false) {
					// Only RESULT_FAIL_UNUSER and RESULT_FAIL_NEED_UPDATE pass through; any other
					// code is reduced to RESULT_FAIL. For example, errCode 102 is posted as
					// RESULT_FAIL.
					if(errCode==RESULT_FAIL_UNUSER){
						if(claimDaldatorConnectReturn()) {
							sendMessage(DALDATOR_CONNECT_RES, RESULT_FAIL_UNUSER);
						}
					}
					else if(errCode==RESULT_FAIL_NEED_UPDATE){
						if(claimDaldatorConnectReturn()) {
							sendMessage(DALDATOR_CONNECT_RES, RESULT_FAIL_NEED_UPDATE);
						}
					}
					else {
						if(claimDaldatorConnectReturn())
						{
							sendMessage(DALDATOR_CONNECT_RES, RESULT_FAIL);
						}
					}
				}
				else {
					if(errCode==RESULT_FAIL_UNUSER){
						sendMessage(USIM_CONNECT_RES, RESULT_FAIL_UNUSER);
					}
					else if(errCode==RESULT_FAIL_NEED_UPDATE){
						sendMessage(USIM_CONNECT_RES, RESULT_FAIL_NEED_UPDATE);
					}
					else {
						sendMessage(USIM_CONNECT_RES, RESULT_FAIL);
					}
				}
			}
		}

		@Override
		public void daldatorJoinRes(boolean success, int errCode) throws RemoteException {

			// Both modes map results the same way: CANCEL, CHECKSUM and NEED_VERIFY_APP pass
			// through, and everything else becomes RESULT_FAIL. There is no timer or claim flag
			// for join replies.
			if(success) {
				if(isConnectUSIM == false)
					sendMessage(DALDATOR_JOIN_RES, RESULT_SUCCESS);
				else
					sendMessage(DALDATOR_JOIN_RES, RESULT_SUCCESS);
			}
			else {
				if(isConnectUSIM == false) {
					if(errCode==RESULT_CANCEL)
						sendMessage(DALDATOR_JOIN_RES, RESULT_CANCEL);
					else if(errCode==RESULT_FAIL_CHECKSUM)
						sendMessage(DALDATOR_JOIN_RES, RESULT_FAIL_CHECKSUM);
					else if(errCode==RESULT_FAIL_NEED_VERIFY_APP)
						sendMessage(DALDATOR_JOIN_RES, RESULT_FAIL_NEED_VERIFY_APP);
					else
						sendMessage(DALDATOR_JOIN_RES, RESULT_FAIL);
				}
				else {
					if(errCode==RESULT_CANCEL)
						sendMessage(DALDATOR_JOIN_RES, RESULT_CANCEL);
					else if(errCode==RESULT_FAIL_CHECKSUM)
						sendMessage(DALDATOR_JOIN_RES, RESULT_FAIL_CHECKSUM);
					else if(errCode==RESULT_FAIL_NEED_VERIFY_APP)
						sendMessage(DALDATOR_JOIN_RES, RESULT_FAIL_NEED_VERIFY_APP);
					else
						sendMessage(DALDATOR_JOIN_RES, RESULT_FAIL);
				}
			}
		}

		@Override
		public void verifyAppRes(boolean success, String data) throws RemoteException {

			try{
				if(success){
					// Layout: one length byte, that many public-key bytes, one byte n, then n
					// big-endian bytes of session-key length. Example: 03 AA BB CC 02 00 20 gives
					// key AABBCC, n=2 and sessionKeyLen 0x0020 = 32.
					byte[] encSessionData = CustomBase64.decode(data);

					int pos = 0;
					int intValueLen = convertToInt(encSessionData, pos, 1);
					pos++;
					byte[] sPubKey = new byte[intValueLen];
					System.arraycopy(encSessionData, pos, sPubKey, 0, sPubKey.length);
					pos += intValueLen;
					intValueLen = convertToInt(encSessionData, pos, 1);
					pos++;
					int sessionKeyLen = convertToInt(encSessionData, pos, intValueLen);

					// The shared session produces the encrypted session key from the server key,
					// and it is sent back Base64-encoded. The timer keeps running here because
					// success is only posted later, from sessionKeyRes.
					byte[] encSessionKey = inter.GetEncSessionKey(sPubKey, sessionKeyLen);
					String sendSessionKey = CustomBase64.encode(encSessionKey);

					sessionKeyReq(sendSessionKey);
				}
				else {
					try	{
						if(verifyThread!=null && verifyThread.isAlive())
							verifyThread.interrupt();
					} catch (Exception e) {
					}

					if(claimAppVerifyReturn()) {
						sendMessage(VERIFY_APP_RES, RESULT_FAIL);
					}
				}
			}
			catch (Exception e)
			{
				// Any exception, such as lengths that run past the decoded data, ends the flow the
				// same way as success == false.
				e.printStackTrace();
				try {
					if(verifyThread!=null && verifyThread.isAlive())
						verifyThread.interrupt();
				} catch (Exception e1) {
				}

				if(claimAppVerifyReturn()) {
					sendMessage(VERIFY_APP_RES, RESULT_FAIL);
				}
			}
		}

		@Override
		public void sessionKeyRes(boolean success) throws RemoteException {

			// Final step of app verification: the timer is stopped and the claim flag keeps a late
			// timer from posting a second VERIFY_APP_RES.
			try	{
				if(verifyThread!=null && verifyThread.isAlive())
					verifyThread.interrupt();
			} catch (Exception e) {
			}

			if(success){

				if(claimAppVerifyReturn()) {
					sendMessage(VERIFY_APP_RES, RESULT_SUCCESS);
				}
			}
			else {
				if(claimAppVerifyReturn()) {
					sendMessage(VERIFY_APP_RES, RESULT_FAIL);
				}
			}
		}

		@Override
		public void certRes(boolean success, String data) throws RemoteException {

			if(success) {
				// getDecData returns null when decryption throws, so a success message can carry a
				// null obj.
				byte[] result = getDecData(data);

				sendMessage(CERT_RES, RESULT_SUCCESS, result);
			}
			else {
				// On failure, data holds an error name instead of ciphertext; only the exact
				// string "RESULT_FAIL_CHECKSUM" gets its own code.
				if(data.equals("RESULT_FAIL_CHECKSUM"))
					sendMessage(CERT_RES, RESULT_FAIL_CHECKSUM);
				else
					sendMessage(CERT_RES, RESULT_FAIL);
			}
		}

		@Override
		public void signRes(boolean success, String data) throws RemoteException {
			if(success) {
				byte[] result = getDecData(data);

				sendMessage(SIGN_RES, RESULT_SUCCESS, result);
			}
			else {
				if(data.equals("RESULT_FAIL_USIM_NOT_SUPPORT"))
					sendMessage(SIGN_RES, RESULT_FAIL_USIM_NOT_SUPPORT);
				else if(data.equals("RESULT_FAIL_CHECKSUM"))
					sendMessage(SIGN_RES, RESULT_FAIL_CHECKSUM);
				else
					sendMessage(SIGN_RES, RESULT_FAIL);
			}
		}

		@Override
		public void certListRes(boolean success, int size, String data) {

			if(success) {
				byte[] result = getDecData(data);

				// The entry count goes in arg2 and the decrypted list in obj.
				sendMessage(CERT_LIST_RES, RESULT_SUCCESS, size, result);
			}
			else {
				// On failure, the size argument carries the error code instead of a count.
				if(size==RESULT_FAIL_CHECKSUM)
					sendMessage(CERT_LIST_RES, RESULT_FAIL_CHECKSUM);
				else
					sendMessage(CERT_LIST_RES, RESULT_FAIL);
			}

		}

		@Override
		public void certListUsimRes(boolean success, int size, String data) {

			if(success) {
				byte[] result = getDecData(data);

				sendMessage(CERT_LIST_USIM_RES, RESULT_SUCCESS, size, result);
			}
			else {
				if(size==RESULT_FAIL_USIM_NOT_SUPPORT)
					sendMessage(CERT_LIST_USIM_RES, RESULT_FAIL_USIM_NOT_SUPPORT);
				else if(size==RESULT_FAIL_CHECKSUM)
					sendMessage(CERT_LIST_USIM_RES, RESULT_FAIL_CHECKSUM);
				else
					sendMessage(CERT_LIST_USIM_RES, RESULT_FAIL);
			}
		}

		@Override
		public void verifyPinRes(boolean success, int size) {

			if(success) {
				// size is always forwarded in arg2, whatever the outcome.
				sendMessage(VERIFY_PIN_RES, RESULT_SUCCESS, size);
			}
			else {
				if(size==RESULT_FAIL_USIM_NOT_SUPPORT)
					sendMessage(VERIFY_PIN_RES, RESULT_FAIL_USIM_NOT_SUPPORT, size);
				else if(size==RESULT_FAIL_CHECKSUM)
					sendMessage(VERIFY_PIN_RES, RESULT_FAIL_CHECKSUM, size);
				else
					sendMessage(VERIFY_PIN_RES, RESULT_FAIL, size);
			}
		}
	};

	/**
	 * Passed to bindService and unbindService. On connect it stores the binder in the static field
	 * and registers mCallbcak; disconnect callbacks do nothing, so service keeps the old binder.
	 */
	private class DaldatorConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {

			service = binder;
			DaldatorCon con = DaldatorCon.Stub.asInterface(binder);

			try {
				if (service != null)
					con.registerCallback(mCallbcak);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}

	/**
	 * Encrypts the current Unix time in whole seconds as decimal text; for example, 1234567890123
	 * ms becomes "1234567890". It relies on the session from daldatorConnect and returns null if
	 * encryption throws.
	 */
	private String getChecksum()
	{
		String result = null;
		try
		{
			Calendar cal = Calendar.getInstance();
			long now = cal.getTimeInMillis();

			long temp = now / 1000L;
			String str = (new StringBuilder()).append(temp).toString();

			result = getEncData(str.getBytes());
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Encrypts through the shared session, then Base64-encodes; returns null on any exception.
	 */
	private String getEncData(byte[] decData)
	{
		String result = null;
		try
		{
			byte[] temp = inter.GetEncryptData(decData);

			result = CustomBase64.encode(temp);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reverse of getEncData: Base64-decodes, then decrypts; returns null on any exception.
	 */
	private byte[] getDecData(String encData)
	{
		byte[] result = null;
		try
		{
			byte[] temp = CustomBase64.decode(encData);
			result = inter.GetDecryptData(temp);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses mContext, not the context argument, so mContext must already be set, as daldatorConnect
	 * does. The explicit package confines the intent to that one app.
	 */
	public boolean bind(Context context)
	{
		boolean result = false;
		Intent intent = new Intent("com.daldator.connect");
		intent.setPackage("com.daldator");

		result = mContext.bindService(intent, ubicon,
				Context.BIND_AUTO_CREATE);
		if (result == false) {
			mContext.unbindService(ubicon);
		}

		return result;
	}

	/**
	 * Returns only whether binding started; the connect outcome arrives later as
	 * DALDATOR_CONNECT_RES, from the callback or from the timer.
	 */
	public boolean daldatorConnect(Context context)
	{
		isDaldatorConnectReturned = false;
		isDaldatorConnectStarted = false;

		boolean result = false;

		// 단말에 전화번호가 있는지 확인
		boolean hasPhoneNumber = true;
		try
		{
			TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			// If there is no TelephonyManager, the flag becomes false and the next line throws,
			// which is swallowed. If the manager exists but getLine1Number throws, for example
			// without permission, the flag stays true.
			hasPhoneNumber = mgr != null;

			String phnumber = mgr.getLine1Number();
			if(phnumber==null || phnumber.length()<=0)
				hasPhoneNumber = false;

		} catch (Exception e)
		{
		}

		mContext = context;

		// The shared session is created before binding, because every later checksum and payload
		// is encrypted through it. daldatorDisconnect releases it.
		inter.CreateSession();

		isConnectUSIM = false;

		result = bind(mContext);
		daldatorConnectResult = result;

		// With no phone number, a bound attempt fails at once and marks the flow returned, so a
		// later connectRes is suppressed; the binding stays and true is returned.
		if(hasPhoneNumber==false)
		{
			if(result==true) {
				isDaldatorConnectReturned = true;
				sendMessage(DALDATOR_CONNECT_RES, RESULT_FAIL);
			}
		}
		else {
			if(result==true)
				doDaldatorConnectTimer();
		}

		return result;
	}

	public void doDaldatorConnectTimer()
	{
		// Only one timer thread runs per attempt. daldatorConnect clears the flag before each new
		// attempt.
		if(isDaldatorConnectStarted==false) {
			isDaldatorConnectStarted = true;
			isDaldatorConnectReturned = false;
			updateThread = new Thread(null, runDaldatorConnectTimer,
					"Thread_DaldatorConnectTimer");
			updateThread.start();
		}
	}

	/**
	 * After the sleep, failure is posted only if the thread was not interrupted and no reply has
	 * claimed the flow; an interrupt during the sleep lands in the empty catch.
	 */
	public void proDaldatorConnectTimer()
	{
		try{
			Thread.sleep(NETWORK_TIMEOUT);
			if((updateThread==null || updateThread.isInterrupted()==false) && claimDaldatorConnectReturn())
				sendMessage(DALDATOR_CONNECT_RES, RESULT_FAIL);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * appVerifyReq clears isAppVerifyStarted first, so each verify request starts a fresh timer
	 * thread.
	 */
	public void doAppVerifyTimer()
	{
		if(isAppVerifyStarted==false) {
			isAppVerifyStarted = true;
			isAppVerifyReturned = false;
			verifyThread = new Thread(null, runAppVerifyTimer, "Thread_AppVerifyTimer");
			verifyThread.start();
		}
	}

	/**
	 * After the timeout, whether failure is posted depends on the claim flag, not on interrupt
	 * status; isAppVerifyStarted is cleared so a later request can start a new timer.
	 */
	public void proAppVerifyTimer()
	{
		try{
			Thread.sleep(NETWORK_TIMEOUT);
			try{
				if(verifyThread==null || verifyThread.isInterrupted()==false)
					isAppVerifyStarted = false;
				if(claimAppVerifyReturn()) {
					sendMessage(VERIFY_APP_RES, RESULT_FAIL);
				}
			}
			catch (Exception e)
			{
				isAppVerifyStarted = false;
				if(claimAppVerifyReturn()) {
					sendMessage(VERIFY_APP_RES, RESULT_FAIL);
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Stops both timers and resets all four flags so the next attempt starts clean, then
	 * unregisters the callback, unbinds and releases the shared session.
	 */
	public void daldatorDisconnect() {

		try	{
			if(updateThread!=null && updateThread.isAlive())
				updateThread.interrupt();
		} catch (Exception e) {
		}

		try	{
			if(verifyThread!=null && verifyThread.isAlive())
				verifyThread.interrupt();
		} catch (Exception e) {
		}

		isDaldatorConnectReturned = false;
		isDaldatorConnectStarted = false;

		isAppVerifyReturned = false;
		isAppVerifyStarted = false;

		DaldatorCon con = DaldatorCon.Stub.asInterface(service);
		try {
			if (service != null)
				con.unregisterCallback(mCallbcak);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// The service is unbound only when daldatorConnect's bind succeeded. The flag is cleared
		// first, so a second disconnect skips the unbind.
		if (daldatorConnectResult == true) {
			daldatorConnectResult = false;

			mContext.unbindService(ubicon);
			service = null;
		}

		inter.ReleaseSession();
	}

	/**
	 * Each instance gets its own InterLock for verify data and its own connection object, while
	 * session encryption always goes through the static inter.
	 */
	public DaldatorLibrary()
	{
		mJniInterface = new InterLock();
		ubicon = new DaldatorConnection();
	}

	/**
	 * The value is read when each timer thread starts sleeping, so it also affects timers created
	 * after the call.
	 */
	public static void setNetworkTimeout(int timeout)
	{
		NETWORK_TIMEOUT = timeout;
	}

	/**
	 * Every result is posted to this handler, and sendMessage dereferences it, so it must be set
	 * before any request or connect.
	 */
	public boolean setHandler(Handler handler)
	{
		acHandler = handler;
		return true;
	}

	/**
	 * Returns true only when verifyAppReq was sent; the outcome arrives as VERIFY_APP_RES. It
	 * returns false when not bound, when verify data is null, when service is null or on any
	 * exception.
	 */
	public boolean appVerifyReq(String appId, byte[] devCert)
	{
		isAppVerifyReturned = false;
		isAppVerifyStarted = false;

		boolean result = false;
		// appVerifyReq works only after a successful bind in daldatorConnect.
		if(daldatorConnectResult == false)
			result = false;
		else
		{
			mAppVerifyData = mJniInterface.CreateVerifyData(devCert);

			if(mAppVerifyData == null)
				result = false;
			else
			{
				DaldatorCon con = DaldatorCon.Stub.asInterface(service);

				try
				{
					if(service!=null)
					{

						String sendAppVerifyData = CustomBase64.encode(mAppVerifyData);

						// The app's versionCode is sent as a string, with "1" used when the
						// package lookup fails.
						String versionName = "1";

						try {
							versionName = Integer.toString(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The timer starts before the remote call, so a request that never gets a
						// reply still ends in RESULT_FAIL.
						doAppVerifyTimer();

						con.verifyAppReq(appId, versionName, sendAppVerifyData);
						result = true;
					}
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					result = false;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * Called from verifyAppRes on a binder thread, as the second step of app verification.
	 */
	public boolean sessionKeyReq(String encSessionKey)
	{
		boolean result = false;
		try {
			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			result = con.sessionKeyReq(checksum, encSessionKey);
		} catch(RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	/**
	 * Like the other requests, it sends an encrypted checksum and returns the service's acceptance
	 * flag; the data comes later through the matching callback, and a RemoteException yields
	 * false.
	 */
	public boolean certListReq()
	{
		boolean result = false;
		try {
			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			result = con.certListReq(checksum);
		} catch(RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	public boolean certListUSIMReq()
	{
		boolean result = false;
		try {
			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			result = con.certListUsimReq(checksum);
		} catch(RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	public boolean verifyPinReq(byte[] pin)
	{
		boolean result = false;
		try {

			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			// The PIN and the checksum are both encrypted with the shared session before the call.
			String encPin = getEncData(pin);

			String checksum = getChecksum();

			result = con.verifyPinReq(checksum, encPin);
		} catch(RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	public boolean signReq(int selectedAlias, byte[] signedData)
	{
		boolean result = false;
		try {
			// Goes through acnn, but getEncData uses the static session, so the ciphertext matches
			// a call on this instance.
			String encSignString = acnn.getEncData(signedData);

			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			result = con.signReq(checksum, selectedAlias, encSignString);
		} catch(RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	public boolean certReq(int selectedAlias)
	{
		boolean result = false;
		try {
			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			result = con.certReq(checksum, selectedAlias);
		} catch(RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	/**
	 * Synchronous: returns the decrypted bytes, the bytes of "RESULT_FAIL_CHECKSUM" when the
	 * service reports that error, or null on a null reply or RemoteException, so callers must
	 * check for the marker.
	 */
	public byte[] getCertList()
	{
		byte[] result = null;
		try {
			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			String encCertList = con.getCertList(checksum);
			if(encCertList==null)
				result = null;
			else {
				if(encCertList.equals("RESULT_FAIL_CHECKSUM"))
					result = encCertList.getBytes();
				else
					result = getDecData(encCertList);
			}
		} catch(RemoteException e) {
			e.printStackTrace();

			result = null;
		}

		return result;
	}

	public byte[] getCertListUSIM()
	{
		byte[] result = null;
		try {
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			String checksum = getChecksum();
			String encCertList = con.getCertListUsim(checksum);
			if(encCertList==null)
				result = null;
			else {
				if(encCertList.equals("RESULT_FAIL_CHECKSUM"))
					result = encCertList.getBytes();
				else
					result = getDecData(encCertList);
			}
		} catch(RemoteException e) {
			e.printStackTrace();

			result = null;
		}

		return result;
	}

	public byte[] getCert(int selectedAlias)
	{
		byte[] result = null;
		try {

			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			String encInfo = con.getCert(checksum, selectedAlias);
			if(encInfo==null)
				result = null;
			else {
				if(encInfo.equals("RESULT_FAIL_CHECKSUM"))
					result = encInfo.getBytes();
				else
					result = getDecData(encInfo);
			}
		} catch(RemoteException e) {
			e.printStackTrace();

			result = null;
		}

		return result;
	}

	/**
	 * Packs [4-byte big-endian alias length][alias][4-byte length][cert]; a 3-byte alias and a
	 * 5-byte cert give 16 bytes starting 00 00 00 03. Returns the service's int, or 0 for null
	 * input or a RemoteException.
	 */
	public int saveCert(byte[] alias, byte[] cert) {
		try {
			if(alias == null || cert == null)
				return 0;
			int pos = 0;

			int length = alias.length;
			byte[] temp = new byte[4+length + 4+cert.length];
			temp[pos++] = (byte)(length >> 24);
			temp[pos++] = (byte)(length >> 16);
			temp[pos++] = (byte)(length >> 8);
			temp[pos++] = (byte)length;
			System.arraycopy(alias, 0, temp, pos, length);
			pos += length;

			length = cert.length;
			temp[pos++] = (byte)(length >> 24);
			temp[pos++] = (byte)(length >> 16);
			temp[pos++] = (byte)(length >> 8);
			temp[pos++] = (byte)length;
			System.arraycopy(cert, 0, temp, pos, length);

			String checksum = getChecksum();
			DaldatorCon con = DaldatorCon.Stub.asInterface(service);

			String encCert = getEncData(temp);
			return con.saveCert(checksum, encCert);

		} catch(RemoteException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Needs a successful bind from daldatorConnect; the result arrives as DALDATOR_JOIN_RES.
	 */
	public boolean daldatorJoinReq() {
		boolean result = false;

		try {
			if(daldatorConnectResult == false)
				result = false;
			else {
				DaldatorCon con = DaldatorCon.Stub.asInterface(service);

				String checksum = getChecksum();

				result = con.daldatorJoinReq(checksum);
			}
		} catch (RemoteException e) {
			e.printStackTrace();

			result = false;
		}

		return result;
	}

	/**
	 * Overloads fill a missing arg2 with -1 and a missing payload with null.
	 */
	private void sendMessage(int Msg, int arg)
	{
		sendMessage(Msg, arg, -1, null);
	}

	private void sendMessage(int Msg, int arg, byte[] data)
	{
		sendMessage(Msg, arg, -1, data);
	}

	private void sendMessage(int Msg, int arg1, int arg2)
	{
		sendMessage(Msg, arg1, arg2, null);
	}

	/**
	 * Posting through the handler moves delivery from binder or timer threads onto the handler's
	 * own thread.
	 */
	private void sendMessage(int Msg, int arg1, int arg2, Object data)
	{
		Message hdMsg = acHandler.obtainMessage();
		hdMsg.what = Msg;
		hdMsg.arg1 = arg1;
		hdMsg.arg2 = arg2;
		hdMsg.obj = data;

		acHandler.sendMessage(hdMsg);
	}

	/**
	 * Test-and-set under the instance lock: the first caller, callback or timer, gets true and
	 * every later one gets false until the flow is reset.
	 */
	private synchronized boolean claimDaldatorConnectReturn()
	{
		if(isDaldatorConnectReturned)
			return false;
		isDaldatorConnectReturned = true;
		return true;
	}

	private synchronized boolean claimAppVerifyReturn()
	{
		if(isAppVerifyReturned)
			return false;
		isAppVerifyReturned = true;
		return true;
	}

	// 빅엔디언 바이트열을 정수로 변환
	private int convertToInt(byte[] data, int pos, int len)
	{
		// Reads each byte as unsigned and shifts the total left 8 bits per byte; {0x01, 0xF4}
		// gives 1*256+244 = 500. With len > 4, only the last four bytes survive.
		int intValue = 0;
		int i = 0;
		for (i = pos;i < (pos + len);i++)
		{
			int nData = data[i];
			if(nData < 0)
				nData += 256;

			intValue = (intValue << 8) + nData;
		}

		return intValue;
	}

	/**
	 * Scans installed applications for that package name; any exception is treated as not
	 * installed.
	 */
	public static boolean isDaldatorInstalled(Context context) {
		boolean result = false;
		try {
			List<ApplicationInfo> packages;
			PackageManager pm = context.getPackageManager();
			packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo packageInfo : packages) {
				if(packageInfo.packageName.equals("com.daldator")) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
}
