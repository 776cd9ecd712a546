/*
 * Defines an exception type that carries a numeric error code, taken from a large table of
 * negative constants grouped into bands, plus an optional message. Constructors set the inherited
 * errorCode, the local message, or both. getMessage either returns that message or builds text
 * from the code, first asking a translator and then, for codes outside a fixed list, scanning this
 * class's own declared fields by reflection for one holding the code. IS_RSKSW_CMP_ERR tests
 * whether a code falls in the CMP band. decodeString, a character-wise XOR transform, supplies
 * strings that getMessage compares and appends, and three further helpers return their argument
 * unchanged.
 */
package com.dalleria.ksw;

import com.dalleria.crypto.KSHex;

import java.lang.reflect.Field;

/**
 * Reads and writes errorCode, a field inherited from KSException, so every code-based path in
 * getMessage depends on what the constructors stored there.
 */
public class RSKSWException extends com.selvetra.ks.KSException {

    private static final long version = 1L;

    /**
     * The empty string and null mean different things here: empty sends getMessage down the
     * code-formatting path, while null makes it defer to the superclass message.
     */
    private String	message = "";

    // Exception error codes
    public static final int RSKSW_SUCCESS               = 0;
    /**
     * Base code of the general band; the subcodes below count down from it (-8001, -8002, and so
     * on), and all codes are negative so they cannot collide with RSKSW_SUCCESS.
     */
    public static final int RSKSW_ERR                   = -8000;
    public static final int RSKSW_ERR_MALLOC_FAILED     = -8001;
    public static final int RSKSW_ERR_INVALID_INPUT     = -8002;

    public static final int RSKSW_ERR_GET_UNIQUE_ID_FAILED = -8003;
    public static final int RSKSW_ERR_CRYPTO_FILE_NOT_EXIST = -8004;
    public static final int RSKSW_ERR_GETLIBPATH_FAILED   = -8005;
    public static final int RSKSW_ERR_LIBPATH_TOO_LONG    = -8006;
    public static final int RSKSW_ERR_SELFTEST_FAILED     = -8007;
    public static final int RSKSW_ERR_BUFFER_OVERFLOW     = -8008;
    public static final int RSKSW_ERR_IO                  = -8009;

    public static final int RSKSW_ERR_LICENSE_CHECK_FAILED = -8010;
    public static final int RSKSW_ERR_LICENSE_DBLCHECK_FAILED = -8011;
    public static final int RSKSW_ERR_LICENSE_WRONG_OPTIONS = -8012;
    public static final int RSKSW_ERR_LICENSE_NOTALLOWED_FUNC = -8013;

    /**
     * This band (-8021 to -8025) and the socket band below (-8031 to -8040) are placed around the
     * certificate codes -8041 and -8042, so source order does not follow numeric order.
     */
    public static final int RSKSW_ERR_LOAD_CRYPTO_FAILED       = -8021;
    public static final int RSKSW_ERR_LOAD_KSWJNI_FAILED       = -8022;
    public static final int RSKSW_ERR_SELFTEST_CRYPTO_FAILED   = -8023;
    public static final int RSKSW_ERR_SELFTEST_KSWJNI_FAILED   = -8024;
    public static final int RSKSW_ERR_EXECUTE_CRYPTO_FAILED    = -8025;

    public static final int RSKSW_ERR_INVALID_CERT			   = -8041;
    public static final int RSKSW_ERR_INVALID_KEY			   = -8042;

    public static final int RSKSW_ERR_SOCK_GETADDR_FAILED      = -8031;
    public static final int RSKSW_ERR_SOCK_CREATE_FAILED       = -8032;
    public static final int RSKSW_ERR_SOCK_CONNECT_FAILED      = -8033;
    public static final int RSKSW_ERR_SOCK_TIMEOUT             = -8034;
    public static final int RSKSW_ERR_SOCK_GETSOCKOPT_FAILED   = -8035;
    public static final int RSKSW_ERR_SOCK_SELECT_FAILED       = -8036;
    public static final int RSKSW_ERR_SOCK_SETFD_FAILED        = -8037;
    public static final int RSKSW_ERR_SOCK_RECV_FAILED         = -8038;
    public static final int RSKSW_ERR_SOCK_SEND_FAILED         = -8039;
    public static final int RSKSW_ERR_SOCK_BUFFER_OVERFLOW     = -8040;

    public static final int RSKSW_ERR_SAVE_CERT_FAILED  	   = -8051;
    public static final int RSKSW_ERR_DELETE_CERT_FAILED 	   = -8052;
    public static final int RSKSW_ERR_DELETE_KEY_FAILED 	   = -8053;
    public static final int RSKSW_ERR_UPDATE_CERT_FAILED 	   = -8054;

    public static final int RSKSW_ERR_GET_PHONENUM_FAILED 	   = -8061;
    public static final int RSKSW_ERR_GET_CERTLIST_FAILED 	   = -8062;


    /**
     * The BIO codes occupy -8071 to -8079 with no base constant of their own.
     */
    public static final int RSKSW_ERR_BIO_E1_IS_NULL  			    = -8071;
    public static final int RSKSW_ERR_BIO_FAIL_TO_SAVE_E1 		    = -8072;
    public static final int RSKSW_ERR_BIO_FAIL_TO_DELETE_E1 	    = -8073;
    public static final int RSKSW_ERR_BIO_GET_RAND_FAIL             = -8074;
    public static final int RSKSW_ERR_BIO_INVALID_E1                = -8075;
    public static final int RSKSW_ERR_BIO_NOT_SUPPORTED_IN_DEFAULT_KEY_TYPE = -8076;
    public static final int RSKSW_ERR_BIO_SHOULD_LEFT_1KEY          = -8077;
    public static final int RSKSW_ERR_BIO_NONEXIST_KEYTYPE          = -8078;
    public static final int RSKSW_ERR_BIO_SHOULD_LEFT_DEFAULT_KEY 	= -8079;

    // crypto error code is lower range.
    public static final int RSKSW_ERR_PKCS1                    = -8100;
    public static final int RSKSW_ERR_PKCS1_TOO_LARGE_INTEGER  = -8101;
    public static final int RSKSW_ERR_PKCS1_WRONG_KEY_TYPE     = -8102;

    public static final int RSKSW_ERR_PKCS5                    = -8120;
    public static final int RSKSW_ERR_PKCS5_NOT_SUPPORTED_ALGID   = -8121;
    public static final int RSKSW_ERR_PKCS5_INVALID_DERTYPE    = -8122;
    public static final int RSKSW_ERR_PKCS5_INVALID_PADDING    = -8123;

    public static final int RSKSW_ERR_PKCS7                    = -8140;
    public static final int RSKSW_ERR_PKCS7_NOT_SUPPORTED_ALGID   = -8141;
    public static final int RSKSW_ERR_PKCS7_INVALID_CERT       = -8142;

    public static final int RSKSW_ERR_PKCS8                    = -8160;
    public static final int RSKSW_ERR_PKCS8_NOT_SUPPORTED_OID  = -8161;
    public static final int RSKSW_ERR_PKCS8_OID_NOT_EXIST      = -8162;

    public static final int RSKSW_ERR_PKCS10                   = -8180;
    public static final int RSKSW_ERR_PKCS10_INVALID_INPUT     = -8181;
    public static final int RSKSW_ERR_PKCS10_INVALID_OPTVAL    = -8182;
    public static final int RSKSW_ERR_PKCS10_WRONG_KEY_SIZE    = -8183;
    public static final int RSKSW_ERR_PKCS10_OID_NOT_EXIST     = -8184;
    public static final int RSKSW_ERR_PKCS10_NOT_SUPPORTED_OID = -8185;


    public static final int RSKSW_ERR_ASN1                     = -8210;
    public static final int RSKSW_ERR_ASN1_BAD_LENGTH          = -8211;
    public static final int RSKSW_ERR_ASN1_BAD_DATA            = -8212;

    /**
     * The DER band (-8200) lies numerically between the PKCS10 codes (-8180s) and the ASN1 codes
     * (-8210s), even though it is listed after ASN1.
     */
    public static final int RSKSW_ERR_DER                      = -8200;
    public static final int RSKSW_ERR_DER_INVALID_TAG          = -8201;
    public static final int RSKSW_ERR_DER_INVALID_LENGTH       = -8202;

    public static final int RSKSW_ERR_X509                     = -8220;
    public static final int RSKSW_ERR_X509_INVALID_INPUT       = -8223;
    public static final int RSKSW_ERR_X509_UNSUPPORTED_CERT    = -8225;
    public static final int RSKSW_ERR_X509_DECODE_ERROR        = -8226;

    public static final int RSKSW_ERR_SYM                         = -8300;
    public static final int RSKSW_ERR_SYM_DEC_FAILED              = -8301;
    public static final int RSKSW_ERR_SYM_WRONG_PADDING           = -8302;

    public static final int RSKSW_ERR_ASYM                        = -8350;
    public static final int RSKSW_ERR_SIGN_FAILED                 = -8351;
    public static final int RSKSW_ERR_ENVELOPE_FAILED             = -8352;

    public static final int RSKSW_ERR_KCDSA_INVALID_PARAM         = -8361;
    public static final int RSKSW_ERR_KCDSA_INVALID_INPUT         = -8362;
    public static final int RSKSW_ERR_KCDSA_INVALID_PUBKEY        = -8363;
    public static final int RSKSW_ERR_KCDSA_INVALID_KEYPAIR       = -8364;
    public static final int RSKSW_ERR_KCDSA_INVALID_SIGNATURE     = -8365;



    public static final int RSKSW_ERR_UTIL = -8900;
    public static final int RSKSW_ERR_BASE64_INVALID_FORMAT = -8901;
    public static final int RSKSW_ERR_BASE64_ENCODE_FAIL = -8902;
    public static final int RSKSW_ERR_BASE64_DECODE_FAIL = -8903;
    public static final int RSKSW_ERR_HEX_INVALID_FORMAT = -8904;
    public static final int RSKSW_ERR_HEX_ENCODE_FAIL = -8905;
    public static final int RSKSW_ERR_HEX_DECODE_FAIL = -8906;
    public static final int RSKSW_ERR_UTIL_NOT_SUPPORTED_ENCODING = -8907;
    public static final int RSKSW_ERR_PWD_SAME_OLD_N_NEW                   = -8910;
    public static final int RSKSW_ERR_PWD_SHORT_LENGTH = -8911;
    public static final int RSKSW_ERR_PWD_NO_ALPHABET = -8912;
    public static final int RSKSW_ERR_PWD_NO_NUMERIC = -8913;
    public static final int RSKSW_ERR_PWD_NO_SPECIAL_CHAR = -8914;
    public static final int RSKSW_ERR_PWD_UNAVAILABLE_CHAR = -8915;

    public static final int RSKSW_ERR_INVALID_RSSECDATA = -8921;
    public static final int RSKSW_ERR_MTRANKEY_RANDOM_IS_NULL = -8922;
    public static final int RSKSW_ERR_MTRANKEY_DECRYPT_FAILED = -8923;


    public static final int RSKSW_ERR_INVALID_PASSWORD         = -8501;
    /**
     * Every code from -8501 to -8506 appears in the case list of getMessage, so their text comes
     * only from the translator; the base -8500 does not appear there and goes through the field
     * scan.
     */
    public static final int RSKSW_ERR_WRAP                     = -8500;
    public static final int RSKSW_ERR_GET_VIDRANDOM_FAILED     = -8503;
    public static final int RSKSW_ERR_SELF_VERIFY_FAILED       = -8504;
    public static final int RSKSW_ERR_CRL_VERIFY_FAILED        = -8505;
    public static final int RSKSW_ERR_GET_RANDOM_FAILED        = -8506;
    public static final int RSKSW_ERR_CHANGE_PASSWORD_FAILED   = -8502;

    // CMP error code
    public static final int RSKSW_ERR_CMP                  	   = -8700;
    public static final int RSKSW_ERR_CMP_INVALID_TYPE         = -8701;
    public static final int RSKSW_ERR_CMP_ERRBUF_OVERFLOW      = -8702;
    public static final int RSKSW_ERR_CMP_INVALID_TAG          = -8703;
    public static final int RSKSW_ERR_CMP_INVALID_LENGTH       = -8704;
    public static final int RSKSW_ERR_CMP_SIGN_FAILED          = -8705;
    public static final int RSKSW_ERR_CMP_CLNTNONCE_MISMATCH   = -8706;
    public static final int RSKSW_ERR_CMP_SRVRNONCE_MISMATCH   = -8707;
    public static final int RSKSW_ERR_CMP_INVALID_CONTEXT      = -8708;
    public static final int RSKSW_ERR_CMP_INVALID_CERTMEM      = -8709;
    public static final int RSKSW_ERR_CMP_INVALID_CERTREQID    = -8710;
    public static final int RSKSW_ERR_CMP_MSG_NOT_SUPPORTED    = -8711;
    public static final int RSKSW_ERR_CMP_INVALID_STATUS       = -8713;
    public static final int RSKSW_ERR_CMP_CONNECT_FAIL         = -8714;
    public static final int RSKSW_ERR_CMP_SEND_FAIL            = -8715;
    public static final int RSKSW_ERR_CMP_RECV_FAIL            = -8716;
    public static final int RSKSW_ERR_CMP_KEYGENERATE_FAIL     = -8717;
    public static final int RSKSW_ERR_CMP_PUBKEYENCODE_FAIL    = -8718;
    public static final int RSKSW_ERR_CMP_PUBKEYDECODE_FAIL    = -8719;
    public static final int RSKSW_ERR_CMP_EME_ENCRYPT_FAIL     = -8721;
    /**
     * -8720 is listed after -8721; the values are distinct, so only their order differs.
     */
    public static final int RSKSW_ERR_CMP_PRIKEYENCODE_FAIL    = -8720;
    public static final int RSKSW_ERR_CMP_TBSCERTDECODE_FAIL   = -8722;
    public static final int RSKSW_ERR_CMP_USERCERTOPEN_FAIL    = -8723;
    public static final int RSKSW_ERR_CMP_CACERTOPEN_FAIL      = -8724;
    public static final int RSKSW_ERR_CMP_PRIKEYDECODE_FAIL    = -8725;
    public static final int RSKSW_ERR_CMP_SIGN_FAIL            = -8726;
    public static final int RSKSW_ERR_CMP_DESCBC_FAIL          = -8727;
    public static final int RSKSW_ERR_CMP_INVALID_OPTMSG       = -8728;
    public static final int RSKSW_ERR_CMP_INVALID_OPTVAL       = -8729;
    public static final int RSKSW_ERR_CMP_BLOCKENCRYPT_FAIL    = -8730;
    public static final int RSKSW_ERR_CMP_BLOCKDECRYPT_FAIL    = -8731;
    public static final int RSKSW_ERR_CMP_CIPHERINIT_FAIL      = -8732;
    public static final int RSKSW_ERR_CMP_CIPHERUPDATE_FAIL    = -8733;
    public static final int RSKSW_ERR_CMP_CIPHERFINAL_FAIL     = -8734;
    public static final int RSKSW_ERR_CMP_NONEXIST_USERCERT    = -8751;
    public static final int RSKSW_ERR_CMP_NONEXIST_USERKEY     = -8752;
    public static final int RSKSW_ERR_CMP_NONEXIST_KMCERT      = -8753;
    public static final int RSKSW_ERR_CMP_NONEXIST_KMKEY       = -8754;
    public static final int RSKSW_ERR_CMP_PKIERROR             = -8799;

    // CHE error code
    public static final int RSKSW_ERR_CHE                  	   = -8800;
    public static final int RSKSW_ERR_CHE_INVALID_SERVERCERT   = -8801;
    public static final int RSKSW_ERR_CHE_SERVERCERT_EXPIRED   = -8802;
    public static final int RSKSW_ERR_CHE_CACERT_EXPIRED       = -8803;
    public static final int RSKSW_ERR_CHE_SERVERCERT_UPDATE    = -8804;
    public static final int RSKSW_ERR_CHE_BAD_MAC              = -8805;
    public static final int RSKSW_ERR_CHE_CHAINVERIFY_FAIL     = -8806;
    public static final int RSKSW_ERR_CHE_INVALID_SID          = -8811;
    public static final int RSKSW_ERR_CHE_INVALID_KEY          = -8812;
    public static final int RSKSW_ERR_CHE_INVALID_IV           = -8813;
    public static final int RSKSW_ERR_CHE_INVALID_MAC          = -8814;
    public static final int RSKSW_ERR_CHE_GETSID_FAILED        = -8815;
    /**
     * This holds the same value as RSKSW_ERR_QRRELAY below, so a field lookup in getMessage for
     * -8820 can match either name.
     */
    public static final int RSKSW_ERR_CHE_INVALID_FORMAT       = -8820;

    // ICRP error code
    public static final int RSKSW_ERR_ICRP                     = -8840;
    public static final int RSKSW_ERR_ICRP_IMPORT_INVALID_CERT	       = -8841;
    public static final int RSKSW_ERR_ICRP_IMPORT_INVALID_KEY          = -8842;
    public static final int RSKSW_ERR_ICRP_IMPORT_INVALID_KMCERT       = -8843;
    public static final int RSKSW_ERR_ICRP_IMPORT_INVALID_KMKEY        = -8844;
    public static final int RSKSW_ERR_ICRP_EXPORT_INVALID_CERT         = -8845;
    public static final int RSKSW_ERR_ICRP_EXPORT_INVALID_KEY          = -8846;
    public static final int RSKSW_ERR_ICRP_EXPORT_INVALID_KMCERT       = -8847;
    public static final int RSKSW_ERR_ICRP_EXPORT_INVALID_KMKEY        = -8848;
    public static final int RSKSW_ERR_ICRP_EXPORT_FAIL_TO_DECRYPT      = -8849;


    // QR relay related error
    public static final int RSKSW_ERR_QRRELAY                       = -8820;
    public static final int RSKSW_ERR_QRRELAY_CAMERA_NOTEXIST       = -8822;
    public static final int RSKSW_ERR_QRRELAY_WRONG_QRCODE          = -8823;
    public static final int RSKSW_ERR_QRRELAY_BACK_TO_PREV_STATE    = -8824;
    public static final int RSKSW_ERR_QRRELAY_FAILTOCOMM            = -8825;
    public static final int RSKSW_ERR_QRRELAY_WRONG_DOMAIN          = -8827;
    public static final int RSKSW_ERR_QRRELAY_WRONG_SVRCERT         = -8826;
    public static final int RSKSW_ERR_QRRELAY_TIMEOUT               = -8828;
    public static final int RSKSW_ERR_QRRELAY_NOT_TRUSTED_SVR       = -8829;
    public static final int RSKSW_ERR_QRRELAY_WRONG_CACERT          = -8830;

    public static final int RSKSW_ERR_QRRELAY_NOT_SUPPORTED_ENCODING = -8835;
    public static final int RSKSW_ERR_QRRELAY_GET_KEYSTORE_FAILED    = -8836;
    public static final int RSKSW_ERR_QRRELAY_NOT_SUPPORTED_KEYSOTRE = -8837;

    /**
     * The FM band runs from -8860 to -8869, below the ICRP band and above the util band at -8900.
     */
    public static final int RSKSW_ERR_FM                   = -8860;
    public static final int RSKSW_ERR_FM_FILE_READ_FAIL    = -8861;
    public static final int RSKSW_ERR_FM_FILE_NOTFOUND	   = -8862;
    public static final int RSKSW_ERR_FM_WRONG_HEADER_LENGTH	 = -8863;
    public static final int RSKSW_ERR_FM_WRONG_HEADER_TYPE		 = -8864;
    public static final int RSKSW_ERR_FM_WRONG_HASH       	 = -8865;
    public static final int RSKSW_ERR_FM_ENCRYPT_FAIL		 = -8866;
    public static final int RSKSW_ERR_FM_DECRYPT_FAIL		 = -8867;
    public static final int RSKSW_ERR_FM_FILE_IO_FAIL	 	 = -8868;
    public static final int RSKSW_ERR_FM_EMPTY_FILE	 		 = -8869;


    public static final int RSKSW_ERR_ANDROID							= -8950;
    public static final int RSKSW_ERR_ANDROID_PERM_DENIAL				= -8951;


    /**
     * These are positive sizes, not error codes, but the reflective scan in getMessage still
     * visits them; because they are positive, they cannot equal a negative error code.
     */
    public static final int CERT_SIZE_MAX						  		= 2048;
    public static final int MAX_PATH_LEN						  		= 64;



    /**
     * Leaves message as the empty string and errorCode at whatever the superclass gives it, so
     * getMessage formats the code.
     */
    public RSKSWException(){

    }

    /**
     * message stays empty, so getMessage builds its text from this code rather than from any
     * string.
     */
    public RSKSWException( int _code ){
        errorCode = _code;
    }

    /**
     * Passing null here sets message to null, which makes getMessage return the superclass message
     * instead of formatting a code.
     */
    public RSKSWException(String s) {
        super(s);
        message = s;
    }
    /**
     * message keeps its empty default, so getMessage formats errorCode and does not use any text
     * taken from the cause.
     */
    public RSKSWException(Throwable cause) {
        super(cause);
    }
    /**
     * Both fields are set; a non-empty s is returned as is by getMessage, while an empty s falls
     * back to formatting _code.
     */
    public RSKSWException( int _code, String s )
    {
        super(s);
        errorCode = _code;
        message = s;
    }
    /**
     * There are three outcomes: null message gives the superclass text, a non-empty message is
     * returned verbatim, and an empty message produces text built from errorCode.
     */
    @Override
    public String getMessage()
    {
        if( message == null ){
            return super.getMessage();
        }else{
            if( message.length() > 0 )
            {
                return message;
            }

            // The translator's text is the default label; only the field scan in the default
            // branch can replace it.
            String localMessage = RSKSWUtils.getTranslator().TranslateKSExceptionErrorMessage(errorCode);

            // The listed codes keep the translator text, and every other code, including
            // RSKSW_ERR_WRAP at -8500, tries the reflective field scan.
            switch( errorCode )
            {
                case RSKSW_ERR_CMP_CONNECT_FAIL:
                case RSKSW_ERR_PKCS7_NOT_SUPPORTED_ALGID:
                case RSKSW_ERR_BUFFER_OVERFLOW:
                case RSKSW_ERR:
                case RSKSW_ERR_ENVELOPE_FAILED:
                case RSKSW_ERR_SIGN_FAILED:
                case RSKSW_ERR_DELETE_KEY_FAILED:
                case RSKSW_ERR_DELETE_CERT_FAILED:
                case RSKSW_ERR_PWD_UNAVAILABLE_CHAR:
                case RSKSW_ERR_PWD_NO_SPECIAL_CHAR:
                case RSKSW_ERR_PWD_NO_NUMERIC:
                case RSKSW_ERR_PWD_NO_ALPHABET:
                case RSKSW_ERR_PWD_SHORT_LENGTH:
                case RSKSW_ERR_GET_RANDOM_FAILED:
                case RSKSW_ERR_CRL_VERIFY_FAILED:
                case RSKSW_ERR_SELF_VERIFY_FAILED:
                case RSKSW_ERR_GET_VIDRANDOM_FAILED:
                case RSKSW_ERR_CHANGE_PASSWORD_FAILED:
                case RSKSW_ERR_INVALID_PASSWORD:
                    break;

                default:{
                    // look for a declared field holding this error code
                    for( Field field : RSKSWException.class.getDeclaredFields() )
                    {
                        if( field == null ) continue;
                        try
                        {
                            // The name test is evaluated first, so getInt runs only on a name
                            // match. getInt on a non-int field such as the String message or the
                            // long version throws IllegalArgumentException, which is caught below.
                            // The object argument is ignored for static fields. getDeclaredFields
                            // has no defined order, so for a duplicated value such as -8820 the
                            // first match found wins.
                            if( decodeString("").equals(field.getName()) && field.getInt(this) == errorCode ){
                                localMessage = field.getName();
                                // This break ends only the field loop; the break after the default
                                // block is what leaves the switch.
                                break;
                            }
                        }
                        catch( IllegalArgumentException e )
                        { continue; }
                        catch (IllegalAccessException e)
                        { continue; }
                    }
                }break;
            }

            // The code is appended by string concatenation between two decoded separator strings;
            // for example, errorCode -8805 contributes the characters "-8805".
            return  localMessage + KSHex.decodeString("") + errorCode + decodeString("");
        }


    }

    /**
     * Both bounds are strict: -8701 and -8799 return true, while -8700 (RSKSW_ERR_CMP) and -8800
     * (RSKSW_ERR_CHE) return false.
     */
    public static final boolean IS_RSKSW_CMP_ERR( int _errCode ){
        return ( _errCode < RSKSW_ERR_CMP && _errCode > RSKSW_ERR_CHE );
    };

    // decodes an obfuscated string by XOR-ing its characters with alternating keys
    public static String decodeString(String s) {
        // The output has the same length as the input, and each char maps one-to-one, so no
        // characters are added or dropped.
        int length = s.length();
        char[] cs = new char[length];
        // Walks from the last index down in steps of two, handling a pair of characters per pass;
        // the last index and every second index before it get key 0x1e, and the others get 0xb.
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int next = i - 1;
            cs[i] = (char) (charAt ^ 0x1e);
            // With an odd length, the final pass reaches index 0 with no partner, so the loop
            // stops here; for length 3, indices 2 and 0 use 0x1e and index 1 uses 0xb.
            if (next < 0) {
                break;
            }
            i = next - 1;
            // Since XOR with a fixed key undoes itself, running decodeString twice on a string
            // returns the original.
            cs[next] = (char) (s.charAt(next) ^ 0xb);
        }
        return new String(cs);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    /**
     * Returns its argument unchanged, so a null argument comes back as null.
     */
    public static String decodeName(String s) {
        return s;
    }

    /**
     * Returns its argument unchanged, like decode and decodeName.
     */
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
