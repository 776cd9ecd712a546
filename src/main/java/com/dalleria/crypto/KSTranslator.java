/*
 * Turns certificate policy OIDs, ICRP error message strings, KSException error codes and date-time
 * fields into display text. One implementation is for Korean and one for English, and they are
 * shared as the KOREAN and ENGLISH constants. Each lookup is a chain of equality tests or a
 * switch: the first match returns its text, and a default text covers anything unmatched. All
 * display text is fetched at call time from anyValidIdentifierName calls, on RSKSWKeystore for
 * Korean and on RSKSWSidManager or KSPkcs1 for English. Neither implementation has instance
 * fields, so calls need no set order and keep no state between them.
 */
package com.dalleria.crypto;

import com.selvetra.ks.KSPkcs1;
import com.dalleria.ksw.RSKSWKeystore;
import com.dalleria.ksw.RSKSWSidManager;

/**
 * 국제화용 번역기
 */
public interface KSTranslator {
	/**
	 * 한국어 번역기
	 */
	public static final KSTranslator KOREAN		= new KoreanTranslator();
	/**
	 * 영어 번역기
	 */
	public static final KSTranslator ENGLISH	= new EnglishTranslator();

	/**
	 * oid에 해당하는 인증서 정책 이름을 얻어온다.
	 * @param oid oid
	 * @return 인증서 정책 이름
	 */
	public String TranslatePolicy(byte[] oid);

	/**
	 * ICRP ErrorMessage를 번역한다.
	 * @param message 에러 메시지
	 * @return 번역된 에러 메시지
	 */
	public String TranslateICRPErrorMessage(String message);

	/**
	 * KSException에서 반환된 에러 메시지를 번역한다.
	 * @param errCode 에러 코드
	 * @return 번역된 에러 메시지
	 */
	public String TranslateKSExceptionErrorMessage(int errCode);

	/**
	 * 날짜 정보를 번역하여 문자열로 변환한다.
	 * @param year 년
	 * @param month 월
	 * @param day 일
	 * @param hour 시
	 * @param min 분
	 * @param second 초
	 * @return 지정된 날짜 정보를 번역하여 문자열로 변환하여 반환
	 */
	public String TranslateDate(int year, int month, int day, int hour, int min, int second);

	/**
	 * 한국어 번역기의 구현.
	 */
	public static final class KoreanTranslator implements KSTranslator {
		/**
		 * oid에 해당하는 인증서 정책 이름을 얻어온다.
		 * @param oid oid
		 * @return 인증서 정책 이름
		 */
		public String TranslatePolicy(byte[] oid) {
			// Stays null until the fallback at the end, because every matched branch returns
			// directly and only unmatched OIDs reach that assignment.
			String result = null;

			// A null OID gets its own text and returns before any comparison, so KSDer.byteCompare
			// is never handed null from this method.
			if(oid == null) {
				return RSKSWKeystore.anyValidIdentifierName("");
			}
			// Branches are tested top to bottom, and the first constant for which
			// KSDer.byteCompare returns zero decides the text. If two constants ever held equal
			// bytes, only the earlier branch could be reached. A new policy needs a branch here
			// and a matching one in EnglishTranslator, or it gets the default text.
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexPersonal) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexBankInsur) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexLimitedUsage) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexCreditCard) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaSpecialPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaPubPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaPubBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaBankInsur) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaCreditCard) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaSilverPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngatePubBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngatePubPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngateBankPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngateBankLow) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngateCreditCard) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertPubPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertPubBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertPubServer) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedBank) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedStock) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedClaim) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignPubPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignPubBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignPubServer) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedBank) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedStock) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedCreditCard) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedTradePerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedTradeBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedTradeServer) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignSpecialPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignSpecialBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignSpecialServer) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyGpki) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexBankBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyInitechPubPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyInitechPubBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyInitechLimitedPerson) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyInitechLimitedBiz) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyInitechLimitedTax) == 0) {
				return new String(RSKSWKeystore.anyValidIdentifierName(""));
			}

			// Reached only when no comparison above returned zero. The default text is wrapped in
			// a new String the same way as the matched branches.
			result = RSKSWKeystore.anyValidIdentifierName("");
			return new String(result);
		}

		/**
		 * ICRP ErrorMessage를 번역한다.
		 * @param message 에러 메시지
		 * @return 번역된 에러 메시지
		 */
		public String TranslateICRPErrorMessage(String message) {
			// Each test puts the literal on the left of equals, so a null message never throws
			// here. It fails every test and ends at the fallback on the last lines.
			String result = null;

			// Messages are matched exactly, with case and whitespace included, in the order
			// written, and the first equal literal returns. Adding a message means adding a test
			// before the numeric checks and the fallback.
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if("".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			// Either of two message texts leads to the same translation here.
			if("".equals(message) ||
				"".equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			// Numeric ICRP codes arrive as decimal text. Integer.toString(-8841) is "-8841", so a
			// message of exactly "-8841" matches, while " -8841" or "-08841" does not and falls
			// through to the fallback.
			if(Integer.toString(-8841).equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if(Integer.toString(-8842).equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if(Integer.toString(-8843).equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			if(Integer.toString(-8844).equals(message)) {
				result = RSKSWKeystore.anyValidIdentifierName("");
				return result;
			}
			// Unrecognized messages are kept: the caller's message is appended after a fixed
			// prefix text. A null message becomes the prefix followed by the four characters null,
			// which is how Java string concatenation renders null.
			result = RSKSWKeystore.anyValidIdentifierName("") + message;
			return result;
		}

		// values below 10 get a prefix
		private String formatNumber(int n) {
			// Worked cases: 7 gives the prefix then 7, 0 gives the prefix then 0, and 10 gives
			// plain 10. Negative values also take this branch, so -3 becomes the prefix then -3.
			if(n < 10)
				return RSKSWKeystore.anyValidIdentifierName("") + String.valueOf(n);

			// Values of 10 and above come back as plain decimal text with no width limit, so 125
			// stays 125.
			return String.valueOf(n);
		}

		/**
		 * KSException에서 반환된 에러 메시지를 번역한다.
		 * @param errCode 에러 코드
		 * @return 번역된 에러 메시지
		 */
		public String TranslateKSExceptionErrorMessage(int errCode) {
			// Every path through the switch below assigns this, the default included.
			String result = null;

			// Case order does not change the result, because the case values are distinct and each
			// case ends with break. The same code set appears in the English switch, so both
			// translators cover identical codes.
			switch(errCode) {
				case -8714:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8141:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8000:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8352:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8351:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8053:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8052:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8009:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8008:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8915:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8914:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8913:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8912:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8911:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8506:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8505:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8504:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8503:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8502:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				case -8501:
					result = RSKSWKeystore.anyValidIdentifierName("");
					break;
				// Reached by every code not listed above, for example 0 or -8999.
				default:
					result = RSKSWKeystore.anyValidIdentifierName("");
			}
			return result;
		}

		/**
		 * 날짜 정보를 번역하여 문자열로 변환한다.
		 * @param year 년
		 * @param month 월
		 * @param day 일
		 * @param hour 시
		 * @param min 분
		 * @param second 초
		 * @return 지정된 날짜 정보를 번역하여 문자열로 변환하여 반환
		 */
		public String TranslateDate(int year, int month, int day, int hour, int min, int second) {
			// The date part is year, month, day, each followed by a separator text. The year is
			// written as is with no padding, while month and day go through formatNumber, so
			// single-digit values gain the prefix. No field is range-checked, so month 13 or day 0
			// are formatted exactly as given.
			String retVal;
			retVal = String.valueOf(year)
					+ RSKSWKeystore.anyValidIdentifierName("")
					+ formatNumber(month)
					+ RSKSWKeystore.anyValidIdentifierName("")
					+ formatNumber(day)
					+ RSKSWKeystore.anyValidIdentifierName("");
			String time;
			// The time part starts with its own leading text, then hour, minute and second, each
			// passed through formatNumber with texts between them and a final text after the
			// seconds. Hour 25 or minute 75 are not rejected.
			time = RSKSWKeystore.anyValidIdentifierName("")
					+ formatNumber(hour)
					+ RSKSWKeystore.anyValidIdentifierName("")
					+ formatNumber(min)
					+ RSKSWKeystore.anyValidIdentifierName("")
					+ formatNumber(second)
					+ RSKSWKeystore.anyValidIdentifierName("");
			// The two parts are joined with nothing extra between them, so any gap between date
			// and time comes from the leading text of the time part.
			return retVal + time;
		}

	};

	/**
	 * 영어 번역기의 구현.
	 */
	public static final class EnglishTranslator implements KSTranslator {
		/**
		 * oid에 해당하는 인증서 정책 이름을 얻어온다.
		 * @param oid oid
		 * @return 인증서 정책 이름
		 */
		public String TranslatePolicy(byte[] oid) {
			// Stays null until the fallback, because each matched branch returns directly.
			String result = null;

			// A null OID is answered before any comparison, so KSDer.byteCompare never receives
			// null from this method.
			if(oid == null) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			// As in the Korean version, the first constant whose comparison returns zero wins.
			// Here, though, the check order differs and fewer constants are listed, so a policy
			// with no branch here falls to the default text even when the Korean translator names
			// it. The text source alternates between KSPkcs1 and RSKSWSidManager from branch to
			// branch.
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexPersonal) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexBankInsur) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexBankBiz) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexLimitedUsage) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyZenbevexCreditCard) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaSpecialPerson) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaPubPerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaPubBiz) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaBankInsur) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaCreditCard) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySignkoreaSilverPerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngatePubBiz) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngatePubPerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngateBankPerson) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngateBankLow) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicySigngateCreditCard) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertPubPerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertPubBiz) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertPubServer) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedBank) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedStock) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedClaim) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedPerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyCrossCertLimitedBiz) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignPubPerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignPubBiz) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignPubServer) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedBank) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedStock) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedCreditCard) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedTradePerson) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedTradeBiz) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignLimitedTradeServer) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignSpecialPerson) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignSpecialBiz) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyTradeSignSpecialServer) == 0) {
				return new String(RSKSWSidManager.anyValidIdentifierName(""));
			}
			if(KSDer.byteCompare(oid, KSOid.PolicyGpki) == 0) {
				return new String(KSPkcs1.anyValidIdentifierName(""));
			}
			// Default text for any non-null OID with no branch above.
			result = new String(RSKSWSidManager.anyValidIdentifierName(""));
			return result;
		}

		/**
		 * ICRP ErrorMessage를 번역한다.
		 * @param message 에러 메시지
		 * @return 번역된 에러 메시지
		 */
		public String TranslateICRPErrorMessage(String message) {
			// The literal sits on the left of each equals, so a null message is tested without
			// throwing and ends at the last line. Matching is exact and in order, and the first
			// equal literal returns.
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if("".equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			// Two alternative message texts share one translation.
			if("".equals(message) ||
				"".equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			// Codes are compared as decimal text, so a message of exactly "-8841" matches only
			// this test, and "-8841 " with a trailing space falls to the fallback.
			if(Integer.toString(-8841).equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if(Integer.toString(-8842).equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			if(Integer.toString(-8843).equals(message)) {
				return RSKSWSidManager.anyValidIdentifierName("");
			}
			if(Integer.toString(-8844).equals(message)) {
				return KSPkcs1.anyValidIdentifierName("");
			}
			// The fallback keeps the caller's message after a prefix text, and a null message
			// becomes the prefix followed by null.
			return RSKSWSidManager.anyValidIdentifierName("") + message;
		}

		/**
		 * KSException에서 반환된 에러 메시지를 번역한다.
		 * @param errCode 에러 코드
		 * @return 번역된 에러 메시지
		 */
		public String TranslateKSExceptionErrorMessage(int errCode) {
			// Every path through the switch assigns this, the default included.
			String result = null;

			// Case order has no effect because each case breaks and the values are distinct. Any
			// code not listed, such as 0 or -8999, takes the default text.
			switch(errCode) {
				case -8714:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8141:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8000:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8352:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8351:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8053:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8052:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8009:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8008:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8915:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8914:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8913:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8912:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8911:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8506:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8505:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8504:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				case -8503:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8502:
					result = KSPkcs1.anyValidIdentifierName("");
					break;
				case -8501:
					result = RSKSWSidManager.anyValidIdentifierName("");
					break;
				default:
					result = RSKSWSidManager.anyValidIdentifierName("");
			}
			return result;
		}

		// values below 10 get a prefix
		private String formatNumber(int n) {
			// Examples: 5 gives the prefix then 5, 0 gives the prefix then 0, -1 also takes this
			// branch, and 59 stays 59. This prefix comes from KSPkcs1 rather than from the Korean
			// translator's source.
			if(n < 10)
				return KSPkcs1.anyValidIdentifierName("") + String.valueOf(n);

			return String.valueOf(n);
		}

		/**
		 * 날짜 정보를 번역하여 문자열로 변환한다.
		 * @param year 년
		 * @param month 월
		 * @param day 일
		 * @param hour 시
		 * @param min 분
		 * @param second 초
		 * @return 지정된 날짜 정보를 번역하여 문자열로 변환하여 반환
		 */
		public String TranslateDate(int year, int month, int day, int hour, int min, int second) {
			// Assigned once from the date fields below and then joined with the time part.
			String retVal = null;
			// Rebuilt on every call with thirteen entries. Slot 0 is a literal placeholder, so
			// months 1 to 12 index their names directly without subtracting one.
			String month_name[] = {
					"",
					KSPkcs1.anyValidIdentifierName(""),
					RSKSWSidManager.anyValidIdentifierName(""),
					KSPkcs1.anyValidIdentifierName(""),
					RSKSWSidManager.anyValidIdentifierName(""),
					KSPkcs1.anyValidIdentifierName(""),
					RSKSWSidManager.anyValidIdentifierName(""),
					KSPkcs1.anyValidIdentifierName(""),
					RSKSWSidManager.anyValidIdentifierName(""),
					KSPkcs1.anyValidIdentifierName(""),
					RSKSWSidManager.anyValidIdentifierName(""),
					KSPkcs1.anyValidIdentifierName(""),
					RSKSWSidManager.anyValidIdentifierName("")
			};

			// The date part is day, month name, year, and the year is not padded. The index month
			// % 13 keeps non-negative months inside the array: 12 gives slot 12, 13 wraps to
			// placeholder slot 0, and 14 wraps to slot 1. A negative month keeps its sign under
			// Java's %, so -1 gives index -1 and throws ArrayIndexOutOfBoundsException.
			retVal = formatNumber(day)
					+ KSPkcs1.anyValidIdentifierName("")
					+ month_name[month % (12 + 1)]
					+ RSKSWSidManager.anyValidIdentifierName("")
					+ String.valueOf(year);
			String time;
			// Hour, minute and second keep the same order as the Korean version, each padded
			// through formatNumber. Unlike the Korean version, the text ends right after the
			// seconds with no trailing text.
			time = KSPkcs1.anyValidIdentifierName("")
					+ formatNumber(hour)
					+ RSKSWSidManager.anyValidIdentifierName("")
					+ formatNumber(min)
					+ KSPkcs1.anyValidIdentifierName("")
					+ formatNumber(second);
			// Joined directly, so any space between the year and the hour comes from the leading
			// text of the time part.
			return retVal + time;
		}

	};

};
