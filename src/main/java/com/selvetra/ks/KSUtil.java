package com.selvetra.ks;

import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPkcs5;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.KSHex;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Util Class
 */
public final class KSUtil {

    /** Korean localized text mode. */
    public static final int TYPE_LANGUAGE_KR = 1;

    /** English localized text mode. */
    public static final int TYPE_LANGUAGE_US = 2;

    /** Library version string. */
    public static final String ver = "";

    /** Internal translator state shared across the library. */
    private static KSTranslator translator;

    private static final byte[] xorKey = {};

    /**
     * Reads all bytes from the specified file path.
     *
     * @param path file path to read
     * @return file contents as a byte array, or {@code null} when the file is empty
     * @throws IOException if the path is empty, the file does not exist, or reading fails
     */
    public static byte[] readFile(String path) throws IOException {
        if (path == null || path.length() == 0)
            throw new IOException(KSString.decodeText(""));

        File f = new File(path);
        if (f.exists() == false)
            throw new IOException(KSHex.decodeText(""));

        int len = (int) f.length();
        if (len == 0)
            return null;

        byte[] bout = new byte[len];

        FileInputStream fin = new FileInputStream(path);
        fin.read(bout);
        fin.close();
        fin = null;

        return bout;
    }

    /**
     * Appends a byte array to the specified file, preserving existing content.
     *
     * @param path output file path
     * @param buf bytes to write
     * @throws IOException if file writing fails
     */
    public static void saveFile(String path, byte[] buf) throws IOException {
        FileOutputStream fos = new FileOutputStream(path, true);
        fos.write(buf);
        fos.close();
    }

    /**
     * Appends a byte array to the specified file or overwrites it, depending on the append flag.
     *
     * @param path output file path
     * @param buf bytes to write
     * @param isappend {@code true} to append, {@code false} to overwrite
     * @throws IOException if file writing fails
     */
    public static void saveFileAppend(String path, byte[] buf, boolean isappend) throws IOException {
        FileOutputStream fos = new FileOutputStream(path, isappend);
        fos.write(buf);
        fos.close();
    }

    /**
     * Appends the first {@code plen} bytes from {@code buf} starting at {@code start}.
     */
    public static void saveFile(String path, byte[] buf, int start, int plen) throws IOException {
        FileOutputStream fos = new FileOutputStream(path, true);
        fos.write(buf, start, plen);
        fos.close();
    }

    /**
     * Checks whether {@code buf} starts with the bytes contained in {@code str}.
     */
    public static boolean startsWith(byte[] buf, byte[] str) {
        if (buf == null) {
            return false;
        }

        if (str.length > buf.length)
            return false;

        for (int i = 0; i < str.length; i++)
            if (str[i] != buf[i]) {
                return false;
            }

        return true;
    }

    /**
     * Returns the character representing {@code digit} in the radix {@code iv}.
     * <p>
     * Digits {@code 0}-{@code 9} map to {@code '0'}-{@code '9'}, larger values map to lowercase
     * letters. Invalid digits or radixes return {@code '\0'}.
     * </p>
     */
    public static char forDigit(int digit, int iv) {
        char ret;

        if ((digit < iv) && (digit >= 0) && (iv >= 2)
            && (iv <= 36)) {

            if (digit < 10)
                ret = (char) (digit + 48);
            else {
                ret = (char) (digit + 87);
            }
        } else {
            ret = 0;
        }
        return ret;
    }

    public static byte[] intToByte(int a) {
        byte[] ret = {};

        return ret;
    }

    /**
     * Checks whether the specified character is an ISO control character.
     *
     * @param ch character to test
     * @return {@code true} when the character is in a control range
     */
    public static boolean isISOControl(char ch) {
        return (ch <= '\u009F' && ch >= '\u0000') && (ch <= '\u001F' || ch >= '\u007F');
    }

    /**
     * Decrypts SEED CBC data and removes the trailing padding whose length is given by the last byte.
     *
     * @param inData encrypted input bytes
     * @param pKey SEED key
     * @param pIv 16-byte initialization vector
     * @return decrypted bytes without padding, or {@code null} on failure
     */
    public static byte[] decryptSeed(byte[] inData, byte[] pKey, byte[] pIv) {
        byte[] retBuf = null;

        try {
            KSSeed seed = new KSSeed();
            byte[] seedBuf = seed.CBCDecrypt(inData, pKey, pIv);
            int rSize = seedBuf[seedBuf.length - 1];

            if (rSize > 16) {
                System.out.println(KSString.decodeText(""));
            }
            retBuf = new byte[seedBuf.length - rSize];

            System.arraycopy(seedBuf, 0, retBuf, 0, seedBuf.length - rSize);

            return retBuf;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return retBuf;
    }

    /**
     * Decrypts SEED CBC data without removing any padding.
     */
    public static byte[] decryptSeedNoPadding(byte[] inData, byte[] pKey, byte[] pIv) {
        try {
            KSSeed seed = new KSSeed();

            byte[] retBuf = seed.CBCDecrypt(inData, pKey, pIv);

            return retBuf;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Encrypts data with SEED CBC and PKCS padding.
     */
    public static byte[] encryptSeed(byte[] inData, byte[] pKey, byte[] pIv) {
        byte[] outData = null;

        int i = 0;

        int size = inData.length;
        int pad_size = 16 - size % 16;

        outData = new byte[size + pad_size];

        System.arraycopy(inData, 0, outData, 0, size);

        for (i = 0; i < pad_size; i++)
            outData[size + i] = (byte) pad_size;

        KSSeed seed = new KSSeed();

        try {
            outData = seed.CBCEncrypt(outData, pKey, pIv);

        } catch (KSException e) {

            e.printStackTrace();
            return null;
        }

        return outData;
    }

    /**
     * Encrypts data with SEED CBC without adding padding.
     */
    public static byte[] encryptSeedNoPadding(byte[] inData, byte[] pKey, byte[] pIv) {
        byte[] outData = null;

        int size = inData.length;

        if (size % 16 != 0) {
            System.out.println(KSHex.decodeText(""));

            return null;
        }

        KSSeed seed = new KSSeed();

        try {
            outData = seed.CBCEncrypt(inData, pKey, pIv);

        } catch (KSException e) {
            e.printStackTrace();
            return null;
        }

        return outData;
    }

    /**
     * Extracts the year, month, and day from a yyyymmdd or yymmdd byte sequence and computes
     * a day count.
     */
    public static int getTimeNum(byte[] datetime) {

        int yy = 0;
        int mm = 0;
        int dd = 0;

        int[] mmdd = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

        int time = 0;

        if (datetime.length == 15) {
            yy =
                (datetime[0] - 48) * 1000 + (datetime[1] - 48) * 100
                + (datetime[2] - 48) * 10 + (datetime[3] - 48);
            mm = (datetime[4] - 48) * 10 + (datetime[5] - 48);
            dd = (datetime[6] - 48) * 10 + (datetime[7] - 48);
        } else {
            yy = (datetime[0] - 48) * 10 + (datetime[1] - 48);
            mm = (datetime[2] - 48) * 10 + (datetime[3] - 48);
            dd = (datetime[4] - 48) * 10 + (datetime[5] - 48);
        }

        time += yy * 365 + mmdd[mm - 1] + dd;

        time += (yy - 1) / 4;
        if (mm > 2 && yy % 4 == 0)
            time += 1;

        return time;
    }

    /**
     * Returns the day difference between two date byte sequences.
     */
    public static int diffTime(byte[] before, byte[] after) {
        int dayBefore = getTimeNum(before);
        int dayAfter = getTimeNum(after);

        return dayAfter - dayBefore;
    }

    /**
     * Compares two byte arrays for exact equality.
     */
    public static boolean bytesCmp(byte[] arr1, byte[] arr2) {
        boolean ret = true;

        int len = arr1.length;

        if (len != arr2.length) {
            return false;
        }

        for (int i = 0; i < len; i++) {
            if (arr1[i] != arr2[i]) {
                return false;
            }
        }

        return ret;
    }

    /**
     * Normalizes an explicit certificate path to a certificate file path.
     */
    public static String makeCertFilePath(String certPath) {
        String certFilePath = certPath;
        String keyFilePath = null;

        if (certPath.contains(KSHex.decodeText(""))) {
            certFilePath = certPath.replace(KSString.decodeText(""), "");
        } else if (certPath.contains(KSHex.decodeText(""))) {
            certFilePath = certPath.replace(KSString.decodeText(""), "");
        }

        if ((new File(certFilePath + KSHex.decodeText(""))
            ).exists() && certFilePath.indexOf("") > -1) {
            keyFilePath = certFilePath + KSString.decodeText("");
        }
        else if (certFilePath.indexOf("") > -1) {
            if (certFilePath.contains(KSHex.decodeText(""))) {
                keyFilePath = certFilePath.replace(KSString.decodeText(""), KSHex.decodeText(""));
            }
            else {
                keyFilePath = certFilePath;
            }

        } else {
            keyFilePath = null;
        }

        return (keyFilePath == null) ? certFilePath : keyFilePath;
    }

    /**
     * Normalizes an explicit certificate path to a key file path.
     */
    public static String makeKeyFilePath(String certPath) {

        String certFilePath = certPath;
        String keyFilePath = null;

        if (certPath.contains(KSString.decodeText(""))) {
            certFilePath = certPath.replace(KSHex.decodeText(""), "");
        } else if (certPath.contains(KSString.decodeText(""))) {
            certFilePath = certPath.replace(KSHex.decodeText(""), "");
        }

        if ((new File(certFilePath + KSString.decodeText(""))
            ).exists() && certFilePath.indexOf("") > -1) {
            keyFilePath = certFilePath + KSHex.decodeText("");
        }
        else if (certFilePath.indexOf("") > -1) {
            if (certFilePath.contains(KSString.decodeText(""))) {
                keyFilePath = certFilePath.replace(KSHex.decodeText(""), KSString.decodeText(""));
            }
            else {
                keyFilePath = certFilePath;
            }

        } else {
            keyFilePath = null;
        }

        return keyFilePath;
    }

    /**
     * Reads and validates a private key file.
     */
    public static byte[] readKeyFile(String pFile) throws KSException, IOException {
        String fileToRead = makeKeyFilePath(pFile);
        byte[] keyBytes = readFile(fileToRead);

        if (keyBytes == null) {
            throw new KSException(-3607);
        }

        else if (!isAsnPrefix(keyBytes)) {
            throw new KSException(-3609);
        }

        return keyBytes;
    }

    public static boolean isAsnPrefix(byte[] data) {
        boolean retVal = false;
        byte[] asnPrefix = {48,-126};
        byte[] p8Pki = {};

        if (startsWith(data,p8Pki)) {
            if(data.length > 3) {
                retVal = true;
            }
        } else if (startsWith(data,asnPrefix)) {
            if(data.length > 4) {
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Returns the version string of the native library.
     */
    public String getSOVersion() {
        byte[] ret = new byte[50];
        int length = 0;
        KSNative nLib = KSNative.getInstance();

        length = nLib.getVersion(ret);

        return new String(ret,0,length);
    }


    /**
     * Sets the process-wide {@link KSTranslator} used for user-facing text.
     */
    public static void setTranslator(KSTranslator translator) {
        KSUtil.translator = translator;
    }

    /**
     * Configures the built-in translator based on the requested language code.
     */
    public static void setLanguage(int lang) {
        if (lang == TYPE_LANGUAGE_KR) {
            setTranslator(KSTranslator.KOREAN);
        }
        if (lang == TYPE_LANGUAGE_US) {
            setTranslator(KSTranslator.ENGLISH);
        }
    }

    /**
     * Returns the active translator, defaulting to Korean when no custom translator is configured.
     */
    public static KSTranslator getTranslator() {
        if (translator == null) {
            translator = KSTranslator.KOREAN;
        }

        return translator;
    }

    /**
     * Returns the built-in library version identifier.
     */
    public static String getVersion() {

        return ver;
    }

    private static byte[] deriveKey(byte[] pwd) {

        byte[] retVal = null;

        byte[] salt = {};

        KSPkcs5 pkcs5 = new KSPkcs5();

        try {
            retVal = pkcs5.PBKDF2(pwd, salt, 1024, 16);
        } catch (KSException e) {
            e.printStackTrace();
        }

        return retVal;
    }

    /**
     * Decrypts password data using the built-in key and an IV derived from {@code pwd}.
     *
     * @param pwd bytes from which the IV is derived
     * @param encData encrypted password data
     * @return decrypted password bytes up to the first zero byte
     * @throws KSException for invalid input or decryption failures
     */
    public static byte[] getPasswdFromTranskeyEncData(byte[] pwd,
                                                      byte[] encData) throws KSException {

        byte[] retVal = null;

        byte[] xKey = null;
        byte[] derivedKey = null;

        xKey = xorBytes(xorKey);

        if (pwd == null || encData == null) {

            throw new KSException(-3501);            
        }

        derivedKey = deriveKey(pwd);

        KSSeed seed = new KSSeed();

        try {
            byte[] retBuf = seed.CBCDecrypt(encData, xKey, derivedKey);

            int i;
            for (i = 0; i < retBuf.length; ++i)
                if (retBuf[i] == 0x00)
                    break;

            retVal = new byte[i];
            System.arraycopy(retBuf, 0, retVal, 0, i);

            removeBytes(retBuf);

        } 
        catch (KSException e){
            throw e;
        } finally {

            removeBytes(xKey);
            removeBytes(derivedKey);
        }

        return retVal;  
    }

    static byte[] xorBytes(byte[] x) {

        byte[] keys = {};
        int i = 0;
        int j = 0;

        byte[] l = new byte[x.length];

        for (i = 0; i < x.length; ++i, j++) {

            if (j >= 16)
                j = 0;
            l[i] = (byte) (x[i] ^ keys[j]);
        }

        return l;
    }

    /**
     * Zeroes the contents of the array.
     */
    public static void removeBytes(byte[] x) {
        if (x == null) {
            return;
        }
        for (int i = 0; i < x.length; i++) {
            x[i] = 0;
        }
    }

    /**
     * Checks whether a password satisfies the length, forbidden character and character class rules.
     */
    public static boolean isValidPassword(byte[] pwd) throws KSException {
        boolean retVal = true;
        boolean isSymbol = false;
        boolean isNumber = false;
        boolean isLetter = false;
        if (pwd.length < 10) {

            throw new KSException(-1501);
        }

        for (byte c : pwd) {
            if (c == (byte) 0x27 || c == (byte) 0x5C || c == (byte) 0x7C
                || c == (byte) 0x22) {
                throw new KSException(-1505);
            }
            if (c >= (byte) 0x61 && c <= (byte) 0x7A) {
                isLetter = true;
            }
            if (c >= (byte) 0x41 && c <= (byte) 0x5A) {
                isLetter = true;
            }
            if (c >= (byte) 0x30 && c <= (byte) 0x39) {
                isNumber = true;
            }
            if (c >= (byte) 0x20 && c <= (byte) 0x2F) {
                isSymbol = true;
            }
            if (c >= (byte) 0x3A && c <= (byte) 0x40) {
                isSymbol = true;
            }
            if (c >= (byte) 0x5B && c <= (byte) 0x60) {
                isSymbol = true;
            }
            if (c >= (byte) 0x7B && c <= (byte) 0x7E) {
                isSymbol = true;
            }
        }

        if (!isLetter) {
            throw new KSException(-1502);
        }

        if (!isNumber) {
            throw new KSException(-1503);
        }

        if (!isSymbol) {
            throw new KSException(-1504);
        }

        return retVal;
    }
}
