/*
 * Holds the settings needed to start the SDK: antenna position, polling time, history bytes,
 * service state, phone number and USIM number. Callers fill it through setConfigInfo or the single
 * setters, then pass it to check. check accepts it only when the service state matches a decoded
 * constant and the other fields are present, and may also write default values back into the same
 * object.
 */
package kr.sv.smatouch.sdk.config;

import java.util.Set;

import kr.sv.smatouch.sdk.Application;

/**
 * 설정 정보
 *
 */
public class ConfigParameter
{
	/**
	 * Antenna position, polling time and service state start as empty strings, not null, so check
	 * can call equals and trim on them; the history byte set and both numbers start as null.
	 */
	private String mAtnPos = "";
	private String mPollingTime = "";
	private Set<String> mHistBytes;
	private String mServiceStt = "";
	private String mPhoneNumber;
	private String mUsimNumber;


	/**
	 * Stores all six values without validating them; check does the validation afterwards.
	 */
	public void setConfigInfo(String atnPos, String pollingTime, Set<String> histBytes, String serviceStt, String phone, String usim ) {
		setAntPos(atnPos);
		setPollingTime(pollingTime);
		setHistBytes(histBytes);
		setServiceStt(serviceStt);
		setPhoneNumber(phone);
		setUsimNumber(usim);
	}

	public void setAntPos(String antPos) { mAtnPos = antPos; }
	public void setPollingTime(String pollingTime) { mPollingTime = pollingTime; }
	public void setHistBytes(Set<String> histBytes) { mHistBytes = histBytes; }
	public void setServiceStt(String serviceStt) { mServiceStt = serviceStt; }
	public void setPhoneNumber(String phoneNumber) { mPhoneNumber = phoneNumber; }
	public void setUsimNumber(String usimNumber) { mUsimNumber = usimNumber; }

	public String getAntPos() { return mAtnPos; }
	public String getPollingTime() { return mPollingTime; }
	public Set<String> getHistBytes() { return mHistBytes; }
	public String getServiceStt() { return mServiceStt; }
	public String getPhoneNumber() { return mPhoneNumber; }
	public String getUsimNumber() { return mUsimNumber; }

	/**
	 * Runs the checks in order and stops at the first one that fails, logging an error and
	 * returning false. If any check throws, for example because the history byte set is still
	 * null, the exception is printed and the result is also false.
	 */
	public static boolean check( ConfigParameter configParameter )
	{
		try
		{
			/**
			 * 1. 서비스 상태 확인
			 */
			if( configParameter.getServiceStt().equals(Application.decodeString("")) )
			{
				/**
				 * 2. 히스토릭 바이트 확인
				 */
				if( configParameter.getHistBytes().size() != 0 )
				{
					/**
					 * 3. 전화번호, USIM 번호 확인
					 */
					String phoneNumber = configParameter.getPhoneNumber();
					String usimNumber = configParameter.getUsimNumber();
					// The null test comes before length(), so a null number fails the check
					// instead of throwing.
					if( phoneNumber != null && phoneNumber.length() > 0
							&& usimNumber != null && usimNumber.length() > 0)
					{
						/**
						 * 안테나 위치, 폴링 시간이 비어 있으면 값 설정
						 */
						if ( configParameter.getAntPos().trim().length() == 0
								&& configParameter.getPollingTime().trim().length() == 0)
						{
							// Defaults are written only when both values are blank after trimming.
							// For example, antPos "  " with pollingTime "" gets defaults, but
							// antPos "" with pollingTime "500" is left unchanged.
							configParameter.setAntPos( Application.decodeString("") );
							configParameter.setPollingTime( Application.decodeString("") );
						}
						
						return true;
					}
					else
					{
                        LogMgr.e( Application.decodeString(""), Application.decodeString("") );
					}
				}
				else
				{
                    LogMgr.e( Application.decodeString(""), Application.decodeString("") );
				}
			}
			else
			{
                LogMgr.e( Application.decodeString(""),
                        Application.decodeString("") + configParameter.getServiceStt() + Application.decodeString("") );
			}
		}
		catch( Exception e )
		{
            e.printStackTrace();
		}
		return false;
	}
}
