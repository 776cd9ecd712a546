package com.zalrira.pushagent.daegubank.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Static helpers for yyyyMMddHHmmss, yyyyMMdd and HHmmss strings. Each call creates its own
 * SimpleDateFormat, so no formatter is shared between threads. The getNow* and getYesterdayDate
 * helpers format in Asia/Seoul, while the parsing helpers use the device's default time zone.
 */
@SuppressWarnings("WeakerAccess, unused")
public class DateUtil {
	/**
     * 기본 시간 포멧 (예 : 20130129162244). 년-월-일 시:분:초
     */
    public static final String DEFAULT_FORMAT = "yyyyMMddHHmmss";
    
    /**
     * 날짜 포멧 (예 : 20130129). 년-월-일
     */
    public static final String DATE_FORMAT = "yyyyMMdd";
    
    public static final String TIME_FORMAT = "HHmmss";

    /**
     * 14자리 날짜 문자열(yyyyMMddHHmmss)을 밀리초로 변환
     * @return
     */
	public static long changeDateToMilliSecond(String strDate) {
		// Null, blank, or any length other than 14 returns 0. A parse failure also returns 0, so 0
		// means invalid input as well.
		if(strDate == null || strDate.trim().equals("") || strDate.length() != 14 ) return 0;
		
		SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FORMAT);
        long mDate = 0;
		try {
			mDate = sdf.parse(strDate).getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return mDate;
	}
    
    /**
     * A date on the same calendar day as now (first 8 characters) gives the locale's am/pm marker
     * and a 12-hour time. Any other day gives a date such as "2013년 01월 29일". Input shorter than 8
     * characters returns "".
     */
    public static String convertChatDate(String dateStr) {
    	String aa = null;
    	try{
    		aa = dateStr.substring(0, 8);
    		if(aa.equals(DateUtil.getNowDate().substring(0, 8))) {
    			aa =  DateUtil.convertDate(dateStr,DEFAULT_FORMAT, "aa hh:mm");
    			return aa;
    		}
    		else {
    			aa = DateUtil.convertDate(dateStr,DEFAULT_FORMAT, "yyyy년 MM월 dd일");
    		}
    	}catch(StringIndexOutOfBoundsException e) {
    		aa = "";
    	}
    	return aa;
    }
    /**
     * 날짜 문자열의 포멧 변환
     * @param date
     * @param format
     * @param toFormat
     * @return
     */
    public static String convertDate(String date, String format, String toFormat) {
    	// Returns null when date does not match format.
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	String parseDate = null;
    	try {
			Date parsed = sdf.parse(date);
			 sdf = new SimpleDateFormat(toFormat);
			 parseDate = sdf.format(parsed);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
    	return parseDate;
    }
    
    public static String convertDate(Calendar cal, String format) {
    	
    	String parseDate = null;
    	
    	try {
    		SimpleDateFormat sdf = new SimpleDateFormat(format);
			parseDate = sdf.format(cal.getTime());
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	return parseDate;
    }
    
    /**
     * 하루차이
     * @param prevDate
     * @param compDate
     * @return
     */
    public static long diffOfDate(String prevDate,String compDate) {
    	long gap = 0;
    	try {
    		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	    	
			Date prev = sdf.parse(prevDate);
	    	Date compare = sdf.parse(compDate);
	    	gap = compare.getTime() - prev.getTime();
	    	// Counts whole days, truncated: 20130129 to 20130201 gives 3. A later prevDate gives a
	    	// negative count, and a parse failure gives 0.
	    	gap = gap / (60 * 60 * 24 * 1000);
		
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	return gap;
    }
    
    /**
     * 같은 날짜에서 두 시각(HHmmss)의 차이를 초 단위로 반환
     * @param prevTime
     * @param compTime
     * @param date
     * @return
     */
    public static long diffOfTime(String prevTime,String compTime, String date) {
    	long gap = 0;
    	try {
    		SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FORMAT);
	    	
    		// A leading "00" hour is rewritten to "24" (in prevTime only when compTime is also in
    		// hour 00), which the lenient parser rolls over to 00
    		// of the next day. So prev 230000 and comp 001000 give 4200 seconds, not -82200.
    		String rCompTime = date+DateUtil.getTimeChange(compTime, "00","24");
    		String rPrevTime = date+(compTime.startsWith("00") ? DateUtil.getTimeChange(prevTime, "00","24") : prevTime);

    		Date prev = sdf.parse(rPrevTime);
	    	Date compare = sdf.parse(rCompTime);
	    	gap = compare.getTime() - prev.getTime();
	    	gap = gap / (1000);
		
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	return gap;
    }
    
    
    /**
     * Returns the current time as 14 digits in Asia/Seoul, whatever the device zone is.
     */
    public static String getNowDate() {
    	SimpleDateFormat dfDateNow = new SimpleDateFormat();
		dfDateNow.applyPattern(DEFAULT_FORMAT);
		dfDateNow.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		Date nDate = new Date();
		return dfDateNow.format(nDate.getTime());
    }
    
    public static String getNowDateMo() {
    	SimpleDateFormat dfDateNow = new SimpleDateFormat();
		dfDateNow.applyPattern(DATE_FORMAT);
		dfDateNow.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		Date nDate = new Date();
		return dfDateNow.format(nDate.getTime());
    }
    
    public static String getNowTime() {
    	SimpleDateFormat dfDateNow = new SimpleDateFormat();
    	dfDateNow.applyPattern(TIME_FORMAT);
    	dfDateNow.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
    	Date nDate = new Date();
    	String nowDate = dfDateNow.format(nDate.getTime());
    	nowDate = DateUtil.getTimeChange(nowDate,"24","00");
    	return nowDate;
    }
    
    /**
     * 시각 문자열이 prev 로 시작하면 앞 두 자리를 next 로 바꾼다
     * @param date
     * @param prev
     * @param next
     * @return
     */
    private static String getTimeChange(String date, String prev, String next) {
    	int isHours = date.indexOf(prev);
    	
    	String output = date;
    	// Only a match at index 0 is replaced, so a "24" in the minutes or seconds, as in
    	// "122400", is left as it is.
    	if(isHours != -1 && isHours == 0) {
    		output = next + date.substring(2);
    	}
    		
    	return output;
    }
    
    /**
     * 주어진 날짜의 다음 날 계산
     * @param date
     * @return
     */
    public static String getAfterOnMonth(String date) {
    	// This is calendar day arithmetic: 20131231 gives 20140101. Input that does not parse as
    	// yyyyMMdd leaves nDate null, and setTime then throws.
    	SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
    	Date nDate = null;
		try {
			nDate = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

    	Calendar cal = Calendar.getInstance();
		cal.setTime(nDate);
		cal.add(Calendar.DATE, 1);
    	
		return format.format(cal.getTime());
    }
    
    /**
     * 내일 날짜
     * @param date
     * @return
     */
    public static String getTomorrowDate(String date) {
    	SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
    	Date nDate = null;
		try {
			nDate = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	 
    	long curTime = nDate.getTime(); 
    	// Adds a fixed 86,400,000 ms rather than a calendar day, so 20130129 gives 20130130.
    	long addTime = curTime + ( 1000 * 60 * 60 * 24 );
    	nDate.setTime( addTime );

		return format.format(new Date(addTime));
    }
    
    /**
     * 어제 날짜
     * @return
     */
    public static String getYesterdayDate() {
    	SimpleDateFormat dfDateNow = new SimpleDateFormat();
		dfDateNow.applyPattern(DATE_FORMAT);
		dfDateNow.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		long yesTime = (new Date()).getTime() + -1 * (long)(24 * 60 * 60 * 1000);
		Date yesDate = new Date(yesTime);
		return dfDateNow.format(yesDate);
    }
    
    /**
     * 현재시간와 비교 (현재시간이 시작~종료 시각 사이이면 false)
     * @param prevDate
     * @param compareDate
     * @return
     */
    public static Boolean getCompareDate(String prevDate,String compareDate) {
    	// Both arguments are HHmmss. Returns false when now lies strictly between today's start
    	// and the end, and true otherwise. A parse error also returns false. A non-numeric time
    	// makes parseInt throw NumberFormatException, which is not caught here.
    	SimpleDateFormat format = new SimpleDateFormat(DEFAULT_FORMAT);
    	try {
    		prevDate = DateUtil.getTimeChange(prevDate,"24", "00");
    		Date nowDate = format.parse(getNowDate());
    		
    		Date sTime = format.parse(getNowDateMo()+prevDate);
    		
    		String eDate = "";
    		
    		// When the start is numerically later than the end, the window crosses midnight:
    		// 220000 to 060000 ends at 06:00 tomorrow.
    		if(Integer.parseInt(prevDate) > Integer.parseInt(compareDate) )
    		{
    			eDate = DateUtil.getTomorrowDate(getNowDateMo());
    			eDate += compareDate;
    		}else {
    			eDate = getNowDateMo() + compareDate;
    		}
    		
    		Date eTime = format.parse(eDate);
			
	        if(nowDate.after(sTime) && nowDate.before(eTime)) {
	        	return false;
	        }
	        return true;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
    }

    public static boolean isDateAfter(String yyyyMMdd, String nowyyyyMMdd) throws Exception {
        // Returns true only when nowyyyyMMdd is strictly later, so equal dates give false. Any
        // parse error is rethrown as a plain Exception.
        boolean bol = false;
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        
        SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_FORMAT); // 대상 주기설정 날짜 포멧
        try {
            Date date = sdf2.parse(nowyyyyMMdd); //nowyyyyMMdd는 To
            bol = date.after(sdf.parse(yyyyMMdd));
        }catch (Exception e) {
            throw new Exception("error "+e);
        }
        
        if(bol) {  
            return true;
        }  
        
        return false;   
    }
    
    public static boolean isTimeAfter(String yyyyMMddHHmmss, String nowyyyyMMddHHmmss) throws Exception {
    	boolean bol = false;
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.DEFAULT_FORMAT);
        
        SimpleDateFormat sdf2 = new SimpleDateFormat(DateUtil.DEFAULT_FORMAT); // 대상 주기설정 날짜 포멧
        try {
            Date date = sdf2.parse(nowyyyyMMddHHmmss); //nowyyyyMMdd는 To
            bol = date.after(sdf.parse(yyyyMMddHHmmss));
        }catch (Exception e) {
            throw new Exception("error "+e);
        }
        
        if(bol) {  
            return true;
        }  
        
        return false;
    }
	
	/**
	 * 밀리초를 날짜 문자열로 변환
	 * @return
	 */
	public static String getMillisecondsToDate(final long lTime) {
		// hh is the 12-hour field and the pattern has no am/pm marker. The default zone is used.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date date = new Date(lTime);

		return sdf.format(date);
	}

	/**
	 * 현재시간이 방해금지 시간에 포함 되었는지 여부 파악
	 * @param startTime
	 * @param endTime
	 * @param nowTime
	 * @return
	 */
	public static boolean isDoNotDisturb(String startTime, String endTime, String nowTime) {

		// Only the first four characters of each argument (HHmm) are used. Short or non-numeric
		// input is logged and treated as outside the window.
		try {
			int startHour = Integer.parseInt(startTime.substring(0,2));
			int startMin = Integer.parseInt(startTime.substring(2,4));
			int endHour = Integer.parseInt(endTime.substring(0,2));
			int endMin = Integer.parseInt(endTime.substring(2,4));
			int now_hh = Integer.parseInt(nowTime.substring(0,2));
			int now_mm = Integer.parseInt(nowTime.substring(2,4));

			Date start = new Date();
			start.setHours(startHour);
			start.setMinutes(startMin);
			Date end = new Date();
			end.setHours(endHour);
			end.setMinutes(endMin);
			Date now = new Date();
			now.setHours(now_hh);
			now.setMinutes(now_mm);

			return isDoNotDisturb(start, end, now);
			
		} catch(Exception e) {
			CLog.e(e.toString());
		}

		return false;
	}

	/**
	 * 현재시간이 방해금지 시간에 포함 되었는지 여부 파악
	 * @param start
	 * @param end
	 * @param now
	 * @return
	 */
	public static boolean isDoNotDisturb(Date start, Date end, Date now){
		// The window runs from start to end, widened by one minute on each side, with both bounds
		// excluded. This method modifies the end and now objects passed in.
		boolean result = true;

		// 종료시간 1분 증가
		Date startGap = new Date();
		startGap.setHours(start.getHours());
		Date endGap = new Date();
		endGap.setHours(end.getHours());
		// 종료시간이 시작시간보다 이전이면 24시 부터 다음날 05시 까지 해석하도록..
		boolean endNextDay = end.before(start);
		if(endNextDay) {
			end.setDate(end.getDate() + 1);
		}
		// 현재시간이 시작시간 보다 이후이면 종료시간은 다음날,
		// 시작날짜의 +1 을 하는 이유는 00시부터 05시 까지처럼 시작시간이 현재보다 이전 종료보다 이전일때 현재 시간을 해당 값으로 설정 비교를 하기 위함입니다.
		startGap.setTime(start.getTime() - 60000);
		endGap.setTime(end.getTime() + 60000);
		// When now is before start and the window crosses midnight, now moves to tomorrow. For
		// 22:00 to 06:00, now 03:00 becomes tomorrow 03:00, which is before tomorrow 06:00 and so
		// counts as inside.
		if(now.before(start) && (endNextDay || end.getDate() >= start.getDate() + 1)){
			now.setDate(now.getDate() + 1);
		}
		if(!(now.after(startGap) && now.before(endGap))){
			result = false;
		}

		SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
		CLog.i("DoNotDisturbTime -> " + result + " " + format.format(start) + " ~ " + format.format(end) + " currentTime " + format.format(now));

		return result;
	}

}
