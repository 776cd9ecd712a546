package com.dalleria.ksw;

import com.selvetra.ks.KSBase64;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPem;
import com.dalleria.crypto.KSPkcs5;
import com.dalleria.crypto.KSRand;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.KSSha2;
import com.dalleria.crypto.KSTranslator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public final class RSKSWUtils {
	private static final String EMPTY_STRING = "";
	private static final byte[] EMPTY_BYTES = {};
	private static KSTranslator translator;

	public static void setLanguage(int setLanguage) {
		if (setLanguage == 1) {
			setTranslator(KSTranslator.KOREAN);
		}

		if (setLanguage == 2) {
			setTranslator(KSTranslator.ENGLISH);
		}
	}

	public static void setTranslator(KSTranslator t) {
		translator = t;
	}

	public static KSTranslator getTranslator() {
		if (translator == null) {
			translator = KSTranslator.KOREAN;
		}

		return translator;
	}

	public String getSOVersion() {
		final byte[] versionStr = new byte[50];
		final KSNative nativeCall = KSNative.getInstance();
		final int verLen = nativeCall.getVersion(versionStr);
		return new String(versionStr, 0, verLen);
	}

	public static byte[] decode(String encText, int encodingType) throws RSKSWException {
		if (encText == null)
			return null;

		switch (encodingType) {
		case RSKSW_ENCODING_HEXUP:
			return KSHex.decode(encText);
		case RSKSW_ENCODING_HEXLOW:
			return KSHex.decode(encText);
		case RSKSW_ENCODING_BASE64:
			return KSBase64.decode(encText);
		case RSKSW_ENCODING_PEMCERT:
			return KSPem.decode(encText);
		default:
			throw new RSKSWException(-8907);
		}
	}

	public static byte[] genSecRandom(int len) throws RSKSWException {
		return new KSRand().getRand(len);
	}

	public static String encode(RSKSWCertificate certificate, int encodingType) throws RSKSWException {
		return encode(certificate == null ? null : certificate.getCertData(), encodingType);
	}

	public static String encode(byte[] baData, int encodingType) throws RSKSWException {
		if (baData == null)
			return null;

		switch (encodingType) {
		case RSKSW_ENCODING_HEXUP:
			return KSHex.encodeUpper(baData);
		case RSKSW_ENCODING_HEXLOW:
			return KSHex.encodeLower(baData);
		case RSKSW_ENCODING_BASE64:
			return new String(KSBase64.encode(baData));
		case RSKSW_ENCODING_PEMCERT:
			String certType = EMPTY_STRING;
			return KSPem.encode(certType, baData);
		default:
			throw new RSKSWException(-8907);
		}
	}

	public static byte[] readFile(String filePath) throws IOException {

		if (filePath == null || filePath.length() == 0) {
			throw new IOException(RSKSWException.decodeString(EMPTY_STRING));
		}

		File target = new File(filePath);
		if (!target.exists())
			throw new IOException(KSSha2.unmaskString(EMPTY_STRING));

		int size = (int) target.length();

		if (size == 0) {
			return null;
		}

		byte[] buf = new byte[size];

		FileInputStream file = new FileInputStream(filePath);

		file.read(buf);

		file.close();

		return buf;
	}

	public static void saveFile(String filePath, byte[] data) throws IOException {
		final FileOutputStream output = new FileOutputStream(filePath, true);
		output.write(data);
		output.close();
	}

	public static void saveFile(String filePath, byte[] data, int offset, int len) throws IOException {
		final FileOutputStream output = new FileOutputStream(filePath, true);
		output.write(data, offset, len);
		output.close();
	}

	public static void saveFileAppend(String filePath, byte[] data, boolean append) throws IOException {
		final FileOutputStream output = new FileOutputStream(filePath, append);
		output.write(data);
		output.close();
	}

	public static String getVersion() {
		return EMPTY_STRING;
	}

	public static String makeKeyFilePath(String pathTmp) {
		String filePath = pathTmp;
		if (filePath.contains(KSSha2.unmaskString(EMPTY_STRING))) {
			filePath = filePath.replace(RSKSWException.decodeString(EMPTY_STRING), EMPTY_STRING);
		} else if (filePath.contains(KSSha2.unmaskString(EMPTY_STRING))) {
			filePath = filePath.replace(RSKSWException.decodeString(EMPTY_STRING), EMPTY_STRING);
		}

		File fileTemp = new File(filePath + KSSha2.unmaskString(EMPTY_STRING));
		if (fileTemp.exists() && filePath.indexOf(EMPTY_STRING) > -1) {
			return filePath + RSKSWException.decodeString(EMPTY_STRING);
		}

		if (filePath.indexOf(EMPTY_STRING) > -1) {
			if (filePath.contains(KSSha2.unmaskString(EMPTY_STRING))) {
				return filePath.replace(RSKSWException.decodeString(EMPTY_STRING), KSSha2.unmaskString(EMPTY_STRING));
			} else {
				return filePath;
			}
		}

		return null;
	}

	public static String makeCertFilePath(String pathTmp) {
		String filePath = pathTmp;
		if (filePath.contains(RSKSWException.decodeString(EMPTY_STRING))) {
			filePath = filePath.replace(KSSha2.unmaskString(EMPTY_STRING), EMPTY_STRING);
		} else if (filePath.contains(RSKSWException.decodeString(EMPTY_STRING))) {
			filePath = filePath.replace(KSSha2.unmaskString(EMPTY_STRING), EMPTY_STRING);
		}

		File fileTemp = new File(filePath + RSKSWException.decodeString(EMPTY_STRING));
		if (fileTemp.exists() && filePath.indexOf(EMPTY_STRING) > -1) {
			return filePath + KSSha2.unmaskString(EMPTY_STRING);
		}

		if (filePath.indexOf(EMPTY_STRING) > -1) {
			if (filePath.contains(RSKSWException.decodeString(EMPTY_STRING))) {
				return filePath.replace(KSSha2.unmaskString(EMPTY_STRING), RSKSWException.decodeString(EMPTY_STRING));
			} else {
				return filePath;
			}
		}

		return filePath;
	}

	// Turns a YYYYMMDD... (15 bytes) or YYMMDD... time string into a day count.
	public static int getTimeNum(byte[] time) {
		int[] date = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

		int year;
		int month;
		int day;

		if (time.length == 15) {
			year = (time[0] - '0') * 1000 + (time[1] - '0') * 100 + (time[2] - '0') * 10 + (time[3] - '0');
			month = (time[4] - '0') * 10 + (time[5] - '0');
			day = (time[6] - '0') * 10 + (time[7] - '0');
		} else {
			year = (time[0] - '0') * 10 + (time[1] - '0');
			month = (time[2] - '0') * 10 + (time[3] - '0');
			day = (time[4] - '0') * 10 + (time[5] - '0');
		}

		int leap = (year - 1) / 4;

		leap = (month <= 2 || year % 4 != 0) ? leap : leap + 1;

		return 365 * year + date[month - 1] + day + leap;
	}

	public static byte[] decryptSeed(byte[] enc, byte[] key, byte[] iv) {
		try {
			byte[] dec = new KSSeed().CBCDecrypt(enc, key, iv);
			byte padByte = dec[dec.length - 1];
			if (padByte > 16)
				return null;

			byte[] ret = new byte[dec.length - padByte];
			System.arraycopy(dec, 0, ret, 0, dec.length - padByte);
			return ret;
		} catch (Exception e) {
		}

		return null;
	}

	public static byte[] decryptSeedNoPadding(byte[] enc, byte[] key, byte[] iv) {
		try {
			byte[] dec = new KSSeed().CBCDecrypt(enc, key, iv);
			return dec;
		} catch (Exception e) {
		}

		return null;
	}

	public static byte[] encryptSeed(byte[] pad, byte[] key, byte[] iv) {
		int padSize = 16 - pad.length % 16;
		byte[] ret = new byte[pad.length + padSize];

		System.arraycopy(pad, 0, ret, 0, pad.length);
		for (int i = 0; i < padSize; i++) {
			ret[pad.length + i] = (byte) padSize;
		}

		try {
			KSSeed seed = new KSSeed();
			ret = seed.CBCEncrypt(ret, key, iv);
			return ret;
		} catch (RSKSWException e) {
			return null;
		}
	}

	public static boolean bytesCmp(byte[] a, byte[] b) {
		int size = a.length;
		if (size != b.length) {
			return false;
		}

		for (int i = 0; i < size; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}

		return true;
	}

	public static byte[] encryptSeedNoPadding(byte[] pad, byte[] key, byte[] iv) {
		if (pad.length % 16 != 0) {
			return null;
		}

		try {
			KSSeed seed = new KSSeed();
			byte[] ret = seed.CBCEncrypt(pad, key, iv);
			return ret;
		} catch (RSKSWException e) {
			return null;
		}
	}

	public static int diffTime(byte[] a1, byte[] b1) {
		return getTimeNum(b1) - getTimeNum(a1);
	}

	public static boolean isISOControl(char ch) {
		if (ch <= 159) {
			if (ch <= '\u001f' || ch >= 127) {
				return true;
			}
		}

		return false;
	}

	public static void removeBytes(byte[] erase) {
		if (erase == null) {
			return;
		}

		for (int i = 0; i < erase.length; i++) {
			erase[i] = 0;
		}
	}

	public static byte[] getPasswdFromTranskeyEncData(byte[] encData, byte[] iv, boolean isNeedSeedDecrypt) throws RSKSWException {
		if (encData == null || encData.length == 0) {
			throw new RSKSWException(-8922);
		}

		if (iv == null || iv.length == 0) {
			throw new RSKSWException(-8002);
		}

		byte[] pwd = null;

		byte[] rawKey = EMPTY_BYTES;
		byte[] pwBytes = RSKSWUtils.xor(rawKey);

		byte[] ivBytes;
		if (isNeedSeedDecrypt) {
			ivBytes = new byte[encData.length];
			System.arraycopy(encData, 0, ivBytes, 0, encData.length);
		} else {
			ivBytes = RSKSWUtils.deriveKey(encData);
		}

		KSSeed kSeed = new KSSeed();
		byte[] decData = null;

		try {
			decData = kSeed.CBCDecrypt(iv, pwBytes, ivBytes);

			// The password ends at the first zero byte.
			int pwdLen = 0;
			for (; pwdLen < decData.length && decData[pwdLen] != (byte) 0; pwdLen++)
				;
			pwd = new byte[pwdLen];
			System.arraycopy(decData, 0, pwd, 0, pwdLen);

			Arrays.fill(decData, (byte) 0);
		} catch (RSKSWException e) {
			RSKSWLog.printStackTrace(e);
			throw new RSKSWException(-8923);
		} finally {
			Arrays.fill(pwBytes, (byte) 0);
			Arrays.fill(ivBytes, (byte) 0);
		}

		return pwd;
	}

	public static byte[] getPasswdFromTranskeyEncData(byte[] encData, byte[] iv) throws RSKSWException {
		return getPasswdFromTranskeyEncData(encData, iv, false);
	}

	// XORs the input with a repeating 16-byte key.
	static byte[] xor(byte[] source) {
		byte[] key = EMPTY_BYTES;

		byte[] out = new byte[source.length];
		for (int i = 0, j = 0; i < source.length; i++, j++) {
			if (j >= 16) {
				j = 0;
			}

			out[i] = (byte) (source[i] ^ key[j]);
		}

		return out;
	}

	private static byte[] deriveKey(byte[] data) {
		byte[] salt = EMPTY_BYTES;

		KSPkcs5 pbkdf = new KSPkcs5();

		byte[] key = null;

		try {
			key = pbkdf.PBKDF2(data, salt, 1024, 16);
		} catch (RSKSWException e) {
		}

		return key;
	}

	public static String getUniqueId() throws RSKSWException {
		String deviceInfo = null;

		try {
			final String ID_FILE_SUFFIX = KSSha2.unmaskString(EMPTY_STRING);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				final File file = new File(RSKSWShared.context.getApplicationInfo().dataDir + ID_FILE_SUFFIX);
				if (file.exists()) {
					final BufferedReader reader = new BufferedReader(new FileReader(file));

					deviceInfo = reader.readLine();

					reader.close();
				} else {
					final String uuid = UUID.randomUUID().toString();

					final FileWriter fw = new FileWriter(file);
					fw.write(uuid);
					fw.close();

					deviceInfo = uuid;
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				final TelephonyManager telManager = (TelephonyManager) RSKSWShared.context.getSystemService(RSKSWException.decodeString(EMPTY_STRING));

				deviceInfo = telManager.getImei();
				if (deviceInfo == null || deviceInfo.length() == 0) {
					deviceInfo = telManager.getMeid();
				}

				final File file = new File(RSKSWShared.context.getApplicationInfo().dataDir + ID_FILE_SUFFIX);
				if (!file.exists()) {
					FileWriter fw = new FileWriter(file);
					fw.write(deviceInfo);
					fw.close();
				}
			} else {
				deviceInfo = ((TelephonyManager) RSKSWShared.context.getSystemService(RSKSWException.decodeString(EMPTY_STRING))).getDeviceId();
			}

			if (deviceInfo == null || deviceInfo.length() == 0) {
				deviceInfo = Settings.Secure.getString(RSKSWShared.context.getContentResolver(), KSSha2.unmaskString(EMPTY_STRING));
			}
		} catch (SecurityException e) {
			throw new RSKSWException(-8951, e.getMessage());
		} catch (Exception e) {
			throw new RSKSWException(-8003);
		}

		return deviceInfo;
	}

	public static boolean startsWith(byte[] byteArr, byte[] prefix) {
		if (byteArr == null)
			return false;

		int prefixLen = prefix.length;
		int buffLen = byteArr.length;
		if (prefixLen > buffLen)
			return false;

		int i = 0;
		for (; i < prefixLen; i++) {
			if (prefix[i] != byteArr[i])
				return false;
		}

		return true;
	}

	public static boolean isAsnPrefix(byte[] byteArr) {
		byte[] asn1Prefix = {0x30, (byte) 0x82};

		if (startsWith(byteArr, EMPTY_BYTES))
			return true;

		if (startsWith(byteArr, asn1Prefix))
			return true;

		return false;
	}

	public static byte[] intToByte(int i) {
		byte[] bOut = { (byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i };
		return bOut;
	}

	public static char forDigit(int digit, int radix) {
		if ((digit >= radix) || (digit < 0)) {
			return '\u0000';
		}
		if ((radix < 2) || (radix > 36)) {
			return '\u0000';
		}
		if (digit < 10) {
			return (char) ('0' + digit);
		}
		return (char) ('a' + digit - 10);
	}

	public static boolean existFile(String filePath) {
		if (filePath == null) {
			return false;
		}
		File target = new File(filePath);
		if (target.isFile()) {
			return true;
		}
		return false;
	}

	public static boolean isValidPassword(byte[] pwBytes) throws RSKSWException {
		if (pwBytes.length < 10) {
			throw new RSKSWException(-8911);
		}

		boolean bEng = false;
		boolean bNum = false;
		boolean bSpc = false;
		for (byte pw : pwBytes) {
			if ((pw == '\'') || (pw == '\\') || (pw == '|') || (pw == '"')) {
				throw new RSKSWException(-8915);
			}

			if ((pw >= 'a') && (pw <= 'z')) {
				bEng = true;
			}
			if ((pw >= 'A') && (pw <= 'Z')) {
				bEng = true;
			}

			if ((pw >= '0') && (pw <= '9')) {
				bNum = true;
			}
			if ((pw >= ' ') && (pw <= '/')) {
				bSpc = true;
			}
			if ((pw >= ':') && (pw <= '@')) {
				bSpc = true;
			}
			if ((pw >= '[') && (pw <= '`')) {
				bSpc = true;
			}
			if ((pw >= '{') && (pw <= '~')) {
				bSpc = true;
			}
		}

		if (!bEng) {
			throw new RSKSWException(-8912);
		}

		if (!bNum) {
			throw new RSKSWException(-8913);
		}

		if (!bSpc) {
			throw new RSKSWException(-8914);
		}

		return ((bNum) && (bEng) && (bSpc));
	}

	public static final int RSKSW_ENCODING_BINARY = 0;
	public static final int RSKSW_ENCODING_HEXUP = 1;
	public static final int RSKSW_ENCODING_HEXLOW = 2;
	public static final int RSKSW_ENCODING_BASE64 = 3;
	public static final int RSKSW_ENCODING_PEMCERT = 4;
	public static final int TYPE_LANGUAGE_KR = 1;
	public static final int TYPE_LANGUAGE_US = 2;
}
