/*
 * Converts between byte arrays, hex text and integers. In the byte-to-text direction each byte
 * becomes two hex characters, either through the "%02X" format or by putting "0" in front of any
 * one-character result. getBytes goes the other way, reading two characters per output byte.
 * getBytesInt and getLongHexString pass their data through a buffer whose ordering is set from the
 * same static field id before they read the value back. reverseArrayInt works in place on plain
 * Java arrays. No method keeps state between calls.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

public class TypeConverter {
	/**
	 * 바이트 배열을 HEX값을 가진 문자열로 변환하는 메소드
	 * @param aBytes 변경할 data
	 * @return HEX String
	 */
	public static String BytesToString(byte[] aBytes) {
		// A null array fails at aBytes.length before any dispatch happens; otherwise the whole
		// range is passed, from offset 0 to the full length.
		return ((String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
				1080016361,new Object[]{aBytes,0,aBytes.length}));
	}

	/**
	 * 0을 붙여서 Byte 길이로 데이터 받도록 하기
	 *
	 * @param bytes
	 * @param offset
	 * @param length
	 * @return String
	 */
	public static String BytesToString(byte[] bytes, int offset, int length) {
		if (bytes == null)
			return null;
		// The accumulator is created once and receives one formatted piece per byte, so the output
		// grows by the width of each piece in input order.
		Object sb = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(
				294503196,null);
		for (int i = 0; i < length; i++) {
			try {
				// Each byte's value is passed through the format "%02X", which gives uppercase hex
				// at least two digits wide; a byte worth 10 gives "0A".
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
						240960237,
						new Object[]{
								"%02X",
								new Object[]{
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod
												(-616972826,new Object[]{bytes[offset + i]})
								}
						})});
			} catch (Exception e) {
				// An index past the end of bytes, for example offset 3 and length 4 on a 5-byte
				// array, fails inside this try, so that byte and all later ones are left out.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
				// stop at the first failure and return what was converted so far
				break;
			}

		}
		return (String)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, 1241760602,
				null);
	}

	/**
	 * Convert byte value to hex data
	 *
	 * @param byteValue
	 * @return
	 */
	public static String getByteHex(byte byteValue) {
		String result = "";
		int s = byteValue;
		// Masking keeps only the low 8 bits, so negative bytes map into 0..255: byte -1 becomes
		// 255 and byte -128 becomes 128.
		s = s & 0xff;
		try {
			String hexValue = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
							-1165967755,new Object[]{s}),
							657702383,null);
			// Only a one-character result gets "0" put in front, so the byte always gives two
			// characters; longer results are left as they are.
			if ((int) Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(hexValue, 182370805, null) == 1) {
				hexValue = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.
								invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.
												invokeMethod(
														Application$LoadCardActivity$CashbeeLoadClientThread.
																newInstance(294503196, null),
														-600456419, new Object[]{"0"}),
										-600456419, new Object[]{hexValue}),
						1241760602, null);
			}
			// The two empty strings given before hexValue add no characters, so result equals
			// hexValue.
			result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					Application$LoadCardActivity$CashbeeLoadClientThread.
							invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.
											invokeMethod(
													Application$LoadCardActivity$CashbeeLoadClientThread.
															invokeMethod(
																	Application$LoadCardActivity$CashbeeLoadClientThread.
																			newInstance(
																					294503196,null)
																	, -600456419, new Object[]{""}),
											-600456419, new Object[]{""}),
											-600456419, new Object[]{hexValue}),
									1241760602, null);
		} catch(Exception e) {
			// On failure result is still "", so the method returns the final call's output for an
			// empty string.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
		}
		return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789,
				new Object[]{result});
	}
	/**
	 * Convert integer data value to hex data
	 *
	 * @param intValue
	 * @return
	 */
	public static String getIntHex(int intValue)
	{
		String result = "";			

		// Unlike getByteHex, the int is not masked and there is no try, so any failure in these
		// calls goes to the caller.
		result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
						-1165967755,new Object[]{intValue}), 657702383, null);
		if ((int) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(result, 182370805,
						null) == 1)
		{
			 result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
			 Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					 Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					 Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(
							 294503196, null),
					 -600456419,new Object[]{"0"}),
					 -600456419,new Object[]{result}),
					 1241760602,null);
		}

		result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
				Application$LoadCardActivity$CashbeeLoadClientThread.
						invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.
										invokeMethod(
												Application$LoadCardActivity$CashbeeLoadClientThread.
														invokeMethod(
																Application$LoadCardActivity$CashbeeLoadClientThread.
																		newInstance(294503196,
																				null),
																-600456419, new Object[]{""}),
														-600456419, new Object[]{""}),
												-600456419, new Object[]{result}),
										1241760602, null);

		return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
				286964789,
				new Object[] { result});
	}
	/**
	 * HEX 값을 바이트시퀀스로 변환
	 * @param hex 변경할 HEX 데이터
	 * @return Byte Data
	 */
	public static byte[] getBytes(String hex) throws Exception
	{
		try{
			// The call given " " and "" runs before the length is read, so byteCount and every
			// index below refer to the string it returns.
			hex = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hex,
					1846656912, new Object[]{" ", ""});
			int byteCount = (int) Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(
							hex, 182370805,null);
			// The output holds one byte for each pair of characters; with an odd count, integer
			// division drops the last half pair, but the final loop round still reads index j + 1,
			// which equals byteCount.
			byte[] byteValue = new byte[byteCount / 2];
			int j = 0;
			int k = 0;
			for (j = 0; j < byteCount; j += 2)
			{
				k = j / 2;
				// The first character of the pair becomes the high four bits of the byte: with
				// digit values 10 and 15, x becomes 160 and then 175.
				int x = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.
						invokeStaticMethod(
								248036845,
						new Object[]{
								Character.valueOf(
										((Character)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
												hex,576437740,new Object[]{j})).charValue()),
								Integer.valueOf(16)
						})).intValue() << 4;
				x += ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.
						invokeStaticMethod(
								248036845,
						new Object[]{
								Character.valueOf(
										((Character)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
												hex,576437740,new Object[]{j + 1}))
												.charValue()),
								Integer.valueOf(16)
						})).intValue();
				// The cast keeps the low 8 bits, so 175 is stored as byte -81.
				byteValue[k] = ((byte) x);
			}
			return byteValue;
		}catch(Exception e){
			// The exception is handed to the dispatcher and rethrown, so callers receive no
			// partial array.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
			throw e;
		}
	}
	/**
	 * 바이트배열을 HEX 값을 가진 문자열로 변환
	 * @param data 변경할 data
	 * @param limit 출력할 길이
	 * @return Hex String
	 */
	public static String getHexString(byte[] data, int limit) {
		String result = "";
		try{
			// The limit is capped at the array size, so a limit of 10 on 4 bytes converts 4; a
			// zero or negative limit skips the loop and the method returns from "".
			limit = limit > data.length ? data.length : limit;
	
			for (int i = 0; i < limit; i++) {
				int hex = data[i];
				hex = hex & 0xff;
				// Masking with 0xff above gives every byte a value in 0..255 before it is
				// converted, and a one-character result then gets a leading "0".
				String byteHex = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
								-1165967755,new Object[]{hex}),
								657702383,null);
				if ((int) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(byteHex, 182370805,
						null) == 1)
				{
					byteHex = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
							Application$LoadCardActivity$CashbeeLoadClientThread.
									invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.
													invokeMethod(
															Application$LoadCardActivity$CashbeeLoadClientThread.
																	newInstance(294503196, null),
															-600456419, new Object[]{"0"}),
											-600456419, new Object[]{byteHex}),
							1241760602, null);
				}
				 // A new object is built on each round from the text so far plus the new pair, so
				 // the output keeps the array order.
				 result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.
				 		invokeMethod(
				 				Application$LoadCardActivity$CashbeeLoadClientThread.
				 						invokeMethod(
				 								Application$LoadCardActivity$CashbeeLoadClientThread.
				 										invokeMethod(
				 												Application$LoadCardActivity$CashbeeLoadClientThread.
				 														invokeMethod(
				 																Application$LoadCardActivity$CashbeeLoadClientThread.
				 																		newInstance(294503196,
				 																				null),
																		-600456419,new Object[]{result}),
														-600456419, new Object[]{""}),
										-600456419, new Object[]{byteHex}),
						1241760602, null);
				
				 if(i<data.length-1)
				 {
					 result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.
							 invokeMethod(
							 		Application$LoadCardActivity$CashbeeLoadClientThread.
							 				invokeMethod(
							 						Application$LoadCardActivity$CashbeeLoadClientThread.
							 								invokeMethod(
							 										Application$LoadCardActivity$CashbeeLoadClientThread.
							 												newInstance(294503196, null),
																	-600456419, new Object[]{result}),
											-600456419, new Object[]{""}),
									1241760602,null);
				 }
			}
		}catch(Exception e){
			// A null data array fails at data.length inside the try, so the method returns the
			// final call's output for the empty starting result.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
		}
		return (String) Application$LoadCardActivity$CashbeeLoadClientThread.
				invokeStaticMethod(
						286964789,new Object[]{result});
	}

	/**
	 * 문자열데이터를 바이트로 변환한 뒤 정수로 읽는다.
	 *
	 * @param hex
	 * @return int 값
	 */
	public static int getBytesInt(String hex) throws Exception
	{
		try{
			// The hex text is turned into bytes before the buffer is built, and any exception from
			// these steps is logged and rethrown.
			byte[] bytes=  (byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
					1260241395,new Object[]{hex});
			Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeStaticMethod(-1124876822,new Object[]{bytes.length});
			Object buffer= Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeStaticMethod(-505365005,new Object[]{bytes});
			// The ordering is set from the static field before the int is read, so the result
			// depends on it; getLongHexString uses the same field id.
			Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(buffer,1998700017,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1587396080)});
			int iBytes=(int)Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(buffer,-1501118994,null);
			return iBytes;
		}catch(Exception e){
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
			throw e;
		}
	}
	
	/**
	 * 배열을 뒤집어주는 메소드
	 * @param array 뒤집을 배열
	 */
	public static void reverseArrayInt(int[] array){
		int temp;
		// Only the first half of the indices is visited, each swapped with its mirror: [1,2,3,4,5]
		// swaps positions 0 and 4, then 1 and 3, giving [5,4,3,2,1]. The middle element of an odd
		// length stays put, an empty array is left as it is, and a null array throws.
		for(int i=0; i<array.length/2; i++)
		{
			temp = array[i];
			array[i] = array[array.length - 1 - i];
			array[array.length - 1 - i] = temp;
		}
	}
	/**
	 * 정수데이터를 Hex 로 변환하여준다.
	 *
	 * @param data
	 * @return String
	 */
	public static String getLongHexString(long data)
	{
		String result = "";

		try{
			// The buffer size is Long.SIZE / 8, which is 8, enough for one long.
			Object buffer = Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeStaticMethod(
							-1124876822,new Object[]{Long.SIZE / 8});
			Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(buffer,460635639,new Object[]{data});
			// The ordering is set after the long has been written, before the byte array is taken
			// out and converted.
			Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(buffer,1998700017,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.
									getStaticField(1587396080)});
			byte[] bytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(buffer,-971457036,null);
			result=(String)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
					-557334034,new Object[]{
							bytes,
							bytes.length
					});
			// keep only the last 8 characters
			int rstLen=(int)Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(result,182370805,null);
			// If this trim or any later step fails, result already holds the untrimmed converted
			// text, and that is what goes to the final call.
			result=(String)Application$LoadCardActivity$CashbeeLoadClientThread.
					invokeMethod(result,-2088582670,
							new Object[]{rstLen-8,rstLen});
		}catch(Exception e){
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265,null);
		}
		return (String)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
				286964789,new Object[]{result});
	}
}
