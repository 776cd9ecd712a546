/*
 * Static text helpers that build a timestamp string from the pattern "yyyyMMddHHmmss", turn a
 * numeric string into an amount grouped with "#,##0" and followed by " 원", test whether a string
 * parses, and pad or cut a string to a fixed width on the left or right. Every step goes through
 * static dispatch calls on Application$LoadCardActivity$CashbeeLoadClientThread with numeric ids,
 * and the results are cast to String or primitives. The methods share no state and can be called
 * in any order.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

public class StringFormatter {
	public static String getDate()
	{
		// The formatter is created before the value it formats is fetched, so the string returned
		// depends on the two calls that follow.
		Object dtFormat= Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1951317106,new Object[]{"yyyyMMddHHmmss"});
		Object callThis=  Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1393212539, null);
		Object method=  Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(callThis, 914537592, null);
		return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(dtFormat, 369540217,
				new Object[]{method});
	}
	public static String getCurrency(String str) throws Exception
	{
		try{
			// The parsed value is held as an int and widened to long only when passed to the
			// formatter, so the amount is limited to the int range.
			int n = (int) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1698120585,
					new Object[]{str});
			Object formatter=  Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-286081932,
					new Object[]{"#,##0"});
			Object strBuilder=       Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
			Object thisFormatter= Application$LoadCardActivity$CashbeeLoadClientThread
					.invokeMethod(formatter,
							-1868055435, new Object[]{(long) n});
			return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread
							.invokeMethod(strBuilder, -600456419, new Object[]{thisFormatter}), -600456419,
					new Object[]{" 원"}), 1241760602, null);
		}catch(Exception e){
			// The exception is handed to the dispatcher and then rethrown unchanged, so callers
			// still see the original failure.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
			throw e;
		}
	}
	
	public static boolean isStringDouble(String str)
	{
		try{
			// Only NumberFormatException is turned into false; any other exception from the
			// dispatch call leaves the method uncaught.
			double d=(double) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(338607222,
					new Object[]{str});
			return true;
		}catch(NumberFormatException nfe){
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfe, 635485247,null);
			return false;
		}
	}
	
	public static String leftPad(String originalString,int fieldlength,String padstr){
        Object sb;
		String paddedString = originalString;
		try{
		    // The original string's length is read twice, once for the test and once for the pad
		    // count; with a field length of 5 and a 2-character string, the loop runs 3 times.
		    if(fieldlength > (int)  Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(originalString,182370805,null))
		    {
		           int padcount = fieldlength - (int) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(originalString,182370805,null);
		           for(int i=0;i<padcount;i++) {
				         // Each round starts from a new object and gives it padstr before the
				         // current padded text, so the padding accumulates at the front.
				         sb= Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null);
						  Object resultLeft=	 Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{padstr});
				         resultLeft=	 Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultLeft, -600456419, new Object[]{paddedString});
						  paddedString= (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultLeft, 1241760602, null);
		           }
		    }else{
		        // already long enough: cut to the field length
		        paddedString=(String)Application$LoadCardActivity$CashbeeLoadClientThread.
						invokeMethod(originalString, -2088582670,
								new Object[]{0,fieldlength});
		    }
		}catch(NullPointerException npe){
			// A NullPointerException or any other exception is passed to the dispatcher and
			// swallowed; the method then returns whatever paddedString held when the failure
			// happened.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(npe, -736379794,null);
		}catch(Exception e){
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
		}
		
		// Both padding methods end with the same static id 286964789 applied to the padded text.
		return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789,
				new Object[]{paddedString});
	}
	
	public static String rightPad(String originalString,int fieldlength,String padstr){
		Object sb;
		String paddedString = originalString;
		try{
		    if(fieldlength > (int) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(originalString,182370805,null))
		    {
		           int padcount = fieldlength - (int)
						  Application$LoadCardActivity$CashbeeLoadClientThread.
								  invokeMethod(originalString, 182370805, null);
		           for(int i=0;i<padcount;i++) {
				         sb= Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null);
						  // This is the mirror of leftPad: the current text is given first and
						  // padstr second, so the padding accumulates at the end.
						  Object resultRight=	 Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{paddedString});
						  resultRight=  	 Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultRight, -600456419, new Object[]{padstr});
							paddedString=(String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultRight, 1241760602, null);
		           }
		    }else{
		        // already long enough: cut to the field length
						paddedString=(String)Application$LoadCardActivity$CashbeeLoadClientThread.
								invokeMethod(originalString, -2088582670,
										new Object[]{0,fieldlength});
		    }
		}catch(NullPointerException npe){
			// Unlike leftPad, only NullPointerException is caught here; any other exception
			// propagates to the caller.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(npe, -736379794,null);
		}
		return (String)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod
				(286964789,new Object[]{paddedString});
	}
	
}
