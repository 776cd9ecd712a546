/*
 * Turns certificate policy OIDs, integer exception codes, string error codes and date-time fields
 * into display text in one of two languages. Callers pick one of the two shared instances declared
 * on the interface. Each translation method walks an ordered chain of comparisons, returns the
 * text of the first match, and falls back to a default when nothing matches. Every text comes from
 * a decryptString call made at call time, and neither implementation keeps any fields, so a single
 * instance per language can serve every caller. The two implementations share this structure but
 * format dates differently, and the Korean policy chain lists five Initech entries that the
 * English one lacks.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSOid;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSDer;
/**
 * Contract for one display language. For policies and error codes, both implementations shown
 * answer unknown values with a fallback text instead of throwing.
 */
public interface KSTranslator {

	/**
	 * Shared Korean instance. Interface fields are implicitly public static final, and the
	 * implementation holds no state, so this one object can be reused everywhere.
	 */
	public static final KSTranslator KOREAN = new KoreanTranslator();
	/**
	 * Shared English instance, created when the interface is initialized together with the Korean
	 * one.
	 */
	public static final KSTranslator ENGLISH = new EnglishTranslator();
	
	/**
	 * Takes policy OID bytes and matches them through KSDer.oidByteCompare. Null is accepted and
	 * gets its own branch rather than an exception.
	 */
	String TranslatePolicy(byte[] policy);
	
	/**
	 * Maps an integer error code. Both implementations recognise the same 25 negative codes and
	 * return a default text for every other value.
	 */
	String TranslateKSExceptionErrorMessage(int error);
	/**
	 * Maps a string error code. An unrecognised code is not dropped: it is echoed back after a
	 * prefix.
	 */
	String TranslateICRPErrorMessage(String error);
	/**
	 * The fields are passed separately and are not checked against a calendar. Each implementation
	 * chooses its own field order and padding.
	 */
	String TranslateDate(int year, int month, int day, int hour, int minute, int second);
	
	/**
	 * 한국어 번역기
	 * @ingroup KSTranslator
	 */
	static final class KoreanTranslator implements KSTranslator {

		/**
		 * This is a linear scan. Null is tested first, then each known OID is compared in turn,
		 * and the first call that returns zero decides the result. A late entry such as the last
		 * Initech one therefore costs a comparison against every earlier OID.
		 */
		@Override
		public String TranslatePolicy(byte[] policy) {
			// Null has a separate branch from the no-match fallback at the end, and it keeps
			// oidByteCompare from ever receiving null.
			if (policy == null)
				return KSHex.decryptString("");
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexPersonal) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexBankBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexCombinationNumber) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexBankInsur) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexCreditCard) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexLimitedUsageTax) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexLimitedUsage) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaSpecialPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaPubBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaBankInsur) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaCreditCard) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaSilverPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngatePubBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngatePubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngateBankPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngateBankLow) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngateCreditCard) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertPubBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertPubServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedBank) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedStock) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedClaim) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignPubBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignPubServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedBank) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedStock) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedCreditCard) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedTradePerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedTradeBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedTradeServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignSpecialPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignSpecialBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignSpecialServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyGpki) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyInitechPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyInitechPubBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyInitechLimitedPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyInitechLimitedBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyInitechLimitedTax) == 0)
				return new String(KSHex.decryptString(""));
			
			// Reached for any non-null policy whose bytes matched none of the listed OIDs.
			return new String(KSHex.decryptString(""));
		}

		/**
		 * A plain if-chain on int codes. The order is not numeric (the -1501 block comes before
		 * -1101), but each code appears only once, so reordering would not change any result.
		 */
		@Override
		public String TranslateKSExceptionErrorMessage(int error) {
			// For example, error -3004 is tested against twenty earlier codes and matches on the
			// twenty-first comparison.
			if (error == -1001)
				return KSHex.decryptString("");
			else if (error == -1002)
				return KSHex.decryptString("");
			else if (error == -1501)
				return KSHex.decryptString("");
			else if (error == -1502)
				return KSHex.decryptString("");
			else if (error == -1503)
				return KSHex.decryptString("");
			else if (error == -1504)
				return KSHex.decryptString("");
			else if (error == -1505)
				return KSHex.decryptString("");
			else if (error == -1101)
				return KSHex.decryptString("");
			else if (error == -1102)
				return KSHex.decryptString("");
			else if (error == -1006)
				return KSHex.decryptString("");
			else if (error == -1007)
				return KSHex.decryptString("");
			else if (error == -1003)
				return KSHex.decryptString("");
			else if (error == -1004)
				return KSHex.decryptString("");
			else if (error == -1005)
				return KSHex.decryptString("");
			else if (error == -1201)
				return KSHex.decryptString("");
			else if (error == -1000)
				return KSHex.decryptString("");
			else if (error == -2000)
				return KSHex.decryptString("");
			else if (error == -3001)
				return KSHex.decryptString("");
			else if (error == -3002)
				return KSHex.decryptString("");
			else if (error == -3003)
				return KSHex.decryptString("");
			else if (error == -3004)
				return KSHex.decryptString("");
			else if (error == -3005)
				return KSHex.decryptString("");
			else if (error == -3006)
				return KSHex.decryptString("");
			else if (error == -3007)
				return KSHex.decryptString("");
			else if (error == -3008)
				return KSHex.decryptString("");
			// Any other value, such as 0, a positive number or -1008, gets this default text.
			return KSHex.decryptString("");
		}
		
		/**
		 * Each branch calls equals on a string literal rather than on the argument, so a null
		 * error never throws at a comparison.
		 */
		@Override
		public String TranslateICRPErrorMessage(String error) {
			// The comparisons run top to bottom and the first true one returns. Later branches are
			// reached only when every earlier one is false.
			if ("".equals(error)) {
				return KSHex.decryptString("");
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			// Unmatched codes are appended after a decoded prefix. Because StringBuilder.append
			// writes a null String as the four characters "null", a null error produces the prefix
			// followed by "null", and code "X9" produces the prefix followed by "X9".
			return (new StringBuilder()).append(KSHex.decryptString("")).append(error).toString();
		}
		
		/**
		 * Pads single-digit values by prepending a decoded prefix. The test is only value < 10, so
		 * negative values take this branch too: -3 becomes the prefix followed by "-3".
		 */
		private String padTwoDigits(int value) {
			if (value < 10) {
				return (new StringBuilder()).append(KSHex.decryptString("")).append(String.valueOf(value)).toString();
			} else {
				// Values of 10 or more pass through unchanged. For example, 45 stays "45" and 123
				// stays "123", so the result is not capped at two characters.
				return String.valueOf(value);
			}
		}
		
		/**
		 * Builds the year, month and day part first and the hour, minute and second part second,
		 * with decoded separators between the fields. No range checks are made, so month 13 or
		 * hour 25 is printed as given.
		 */
		@Override
		public String TranslateDate(int year, int month, int day, int hour, int minute, int second) {
			// The year is not padded, so year 987 appears as "987", while month and day both go
			// through padTwoDigits (month 3 gets the prefix, month 11 does not).
			String datePart = (new StringBuilder()).append(String.valueOf(year)).append(KSHex.decryptString("")).append(padTwoDigits(month)).append(KSHex.decryptString("")).append(padTwoDigits(day)).append(KSHex.decryptString("")).toString();
			// The time part opens with its own separator so it can follow the date part directly.
			// For example, hour 7, minute 45 and second 5 produce padded 7, "45" and padded 5,
			// each followed by a separator.
			String timePart = (new StringBuilder()).append(KSHex.decryptString("")).append(padTwoDigits(hour)).append(KSHex.decryptString("")).append(padTwoDigits(minute)).append(KSHex.decryptString("")).append(padTwoDigits(second)).append(KSHex.decryptString("")).toString();
			
			// Joins the two parts without adding any text of its own, so all spacing comes from
			// the separators inside each part.
			return (new StringBuilder()).append(datePart).append(timePart).toString();
		}
	}
	
	/**
	 * Member classes of an interface are implicitly public and static, so this class behaves like
	 * the Korean one even without the static keyword. It follows the same method structure but
	 * uses its own date layout and leaves out the Initech policy entries.
	 */
	final class EnglishTranslator implements KSTranslator {

		/**
		 * Uses the same ordered OID scan as the Korean version. The Initech policies are not
		 * listed here, so those OIDs reach the fallback text.
		 */
		@Override
		public String TranslatePolicy(byte[] policy) {
			// Null is handled first, so oidByteCompare is never passed null.
			if (policy == null)
				return KSHex.decryptString("");
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexPersonal) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexBankBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexCombinationNumber) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexBankInsur) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexCreditCard) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexLimitedUsageTax) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyZenbevexLimitedUsage) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaSpecialPerson) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaPubBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaBankInsur) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaCreditCard) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySignkoreaSilverPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngatePubBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngatePubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngateBankPerson) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngateBankLow) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicySigngateCreditCard) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertPubBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertPubServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedBank) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedStock) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedClaim) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyCrossCertLimitedBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignPubPerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignPubBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignPubServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedBank) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedStock) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedCreditCard) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedTradePerson) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedTradeBiz) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignLimitedTradeServer) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignSpecialPerson) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignSpecialBiz) == 0)
				return new String(KSHex.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyTradeSignSpecialServer) == 0)
				return new String(KSString.decryptString(""));
			else if (KSDer.oidByteCompare(policy, KSOid.PolicyGpki) == 0)
				return new String(KSHex.decryptString(""));
			
			// Default for any non-null policy that matched none of the listed OIDs, including the
			// Initech ones.
			return new String(KSString.decryptString(""));
		}

		/**
		 * Uses the same literal-first equals chain as the Korean version, so a null error never
		 * throws at a comparison and falls through to the fallback.
		 */
		@Override
		public String TranslateICRPErrorMessage(String error) {
			// The branches are checked in order and the first true comparison returns its text.
			if ("".equals(error)) {
				return KSString.decryptString("");
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSString.decryptString("");				
			}
			else if ("".equals(error)) {
				return KSHex.decryptString("");				
			}
			// The fallback appends the raw code after a decoded prefix. A null code is written as
			// "null" by StringBuilder.append.
			return (new StringBuilder()).append(KSString.decryptString("")).append(error).toString();
		}

		/**
		 * Orders the fields as day, month name, year, then time. The month is looked up by index
		 * in a table rather than printed as a number.
		 */
		@Override
		public String TranslateDate(int year, int month, int day, int hour, int minute, int second) {
		    // The table is rebuilt on every call and has 13 entries. Index 0 is a plain literal,
		    // and indexes 1 to 12 are decoded names, so month 1 selects the first decoded entry.
		    String[] monthNames = {"", KSHex.decryptString(""), KSString.decryptString(""),
		            KSHex.decryptString(""), KSString.decryptString(""),
		            KSHex.decryptString(""), KSString.decryptString(""),
		            KSHex.decryptString(""), KSString.decryptString(""),
		            KSHex.decryptString(""), KSString.decryptString(""),
		            KSHex.decryptString(""), KSString.decryptString("")};
		    
		    // month % 13 keeps months 0 to 12 in range, wraps 13 to index 0 and wraps 14 to index
		    // 1. Java keeps the sign of the dividend, so month -1 gives index -1 and throws
		    // ArrayIndexOutOfBoundsException. The day is padded, but the year is printed as is.
		    String datePart = (new StringBuilder()).append(padTwoDigits(day)).append(KSHex.decryptString("")).append(monthNames[month % 13]).append(KSString.decryptString("")).append(String.valueOf(year)).toString();
		    // The time part opens with its own separator. Unlike the Korean version, nothing is
		    // appended after the padded seconds.
		    String timePart = (new StringBuilder()).append(KSHex.decryptString("")).append(padTwoDigits(hour)).append(KSString.decryptString("")).append(padTwoDigits(minute)).append(KSHex.decryptString("")).append(padTwoDigits(second)).toString();
			
		    // Date part followed by time part, with no extra text between them.
		    return (new StringBuilder()).append(datePart).append(timePart).toString();
		}

		/**
		 * Checks the same 25 codes as the Korean chain, in the same order. Only the source of each
		 * returned text differs.
		 */
		@Override
		public String TranslateKSExceptionErrorMessage(int error) {
			// For example, -1000 sits after -1201 in the chain, so it is reached only after
			// fifteen unequal comparisons.
			if (error == -1001)
				return KSString.decryptString("");
			else if (error == -1002)
				return KSHex.decryptString("");
			else if (error == -1501)
				return KSString.decryptString("");
			else if (error == -1502)
				return KSHex.decryptString("");
			else if (error == -1503)
				return KSString.decryptString("");
			else if (error == -1504)
				return KSHex.decryptString("");
			else if (error == -1505)
				return KSString.decryptString("");
			else if (error == -1101)
				return KSHex.decryptString("");
			else if (error == -1102)
				return KSString.decryptString("");
			else if (error == -1006)
				return KSHex.decryptString("");
			else if (error == -1007)
				return KSString.decryptString("");
			else if (error == -1003)
				return KSHex.decryptString("");
			else if (error == -1004)
				return KSString.decryptString("");
			else if (error == -1005)
				return KSHex.decryptString("");
			else if (error == -1201)
				return KSString.decryptString("");
			else if (error == -1000)
				return KSHex.decryptString("");
			else if (error == -2000)
				return KSString.decryptString("");
			else if (error == -3001)
				return KSHex.decryptString("");
			else if (error == -3002)
				return KSString.decryptString("");
			else if (error == -3003)
				return KSHex.decryptString("");
			else if (error == -3004)
				return KSString.decryptString("");
			else if (error == -3005)
				return KSHex.decryptString("");
			else if (error == -3006)
				return KSString.decryptString("");
			else if (error == -3007)
				return KSHex.decryptString("");
			else if (error == -3008)
				return KSString.decryptString("");
			// Default for any code outside the list, including zero and every positive value.
			return KSHex.decryptString("");
		}

		/**
		 * Applies the same rule as the Korean helper: values under 10, negatives included, get a
		 * decoded prefix, and all others pass through. For example, 9 becomes the prefix followed
		 * by "9", and 30 stays "30".
		 */
		private String padTwoDigits(int str) {
			// Only the value itself is tested, so a two-digit negative such as -12 also gets the
			// prefix.
			if (str < 10) {
				return (new StringBuilder()).append(KSHex.decryptString("")).append(String.valueOf(str)).toString();
			} else {
				// Used for every value of 10 or more, with no upper limit on length.
				return String.valueOf(str);
			}
		}
	}
}
