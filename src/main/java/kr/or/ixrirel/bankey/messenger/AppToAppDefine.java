package kr.or.ixrirel.bankey.messenger;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * What this app and the certificate app exchange through AppToAppManager: the commands, the result codes, the names of
 * the parameters, and the request and response, sealed with the certificate key of the session (AES-CBC, a random
 * IV before the ciphertext, Base64).
 */
public class AppToAppDefine {
    public static final String SERVICE_PACKAGE = "kr.or.ixrirel.bankey";
    public static final String SERVICE_ACTION = "kr.or.ixrirel.bankey.messenger.APP_TO_APP";
    /** The Bundle entry of a message that holds the sealed request or response. */
    public static final String PARAM = "param";

    public static final int COMMAND_TYPE_ISSUE = 1;
    public static final int COMMAND_TYPE_LOGIN = 2;
    public static final int COMMAND_TYPE_TRANSFER = 3;
    public static final int COMMAND_TYPE_DELETE = 4;
    public static final int COMMAND_TYPE_CHANGEPWD = 5;

    public static final String ERROR_OK = "0000";
    public static final String ERROR_DEFAULT = "9999";
    public static final String ERROR_NOT_EXIST = "1001";
    public static final String ERROR_NETWORK = "1002";
    public static final String ERROR_USER_CANCLE = "1003";
    public static final String ERROR_SIGN_CANCLE = "1004";
    public static final String ERROR_LIMIT_FIVE = "1005";
    public static final String ERROR_NEED_FIRST_BANK_REG = "1006";
    public static final String ERROR_CREATE = "1007";
    public static final String ERROR_NOT_TERMS = "1008";
    public static final String ERROR_NOT_AUTH = "1009";
    public static final String ERROR_INTERGRITY = "1010";

    public static final String TRTYPE = "trType";
    public static final String SESSIONKEY = "sessionKey";
    public static final String BANKCD = "bankCd";
    public static final String BANKNM = "bankNm";
    public static final String USERID = "userId";
    public static final String RNNO = "rnno";
    public static final String MPNO = "mpno";
    public static final String PRVAGYN = "prvAgYn";
    public static final String HSLFCTFYN = "hslfCtfYn";
    public static final String ORIDOC = "oriDoc";
    public static final String SIGNTYCD = "signTyCd";
    public static final String SIGNCTFMES = "signCtfMes";
    public static final String BIRTH = "birth";
    public static final String ERRCD = "errCd";
    public static final String RANDOMNUM = "randomNum";
    public static final String SIGNEDDOC = "signedDoc";
    public static final String SORIGINDOC = "sOriginDoc";
    public static final String SSNUMBER = "ssNumber";
    public static final String COMTY = "comTy";

    public interface AppToAppCallback {
        void onComplete(String result);
    }

    static String seal(String key, String plain) throws Exception {
        return seal(key.getBytes(StandardCharsets.UTF_8), plain);
    }

    static String seal(byte[] key, String plain) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] sealed = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, sealed, 16, body.length);
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    static String open(String key, String sealed) throws Exception {
        return open(key.getBytes(StandardCharsets.UTF_8), sealed);
    }

    static String open(byte[] key, String sealed) throws Exception {
        byte[] data = Base64.decode(sealed, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    public static class AppToAppRequest {
        /** The request sealed with the certificate key, or ERROR_DEFAULT when it can't be made. */
        public String setReqParam(String certKey, String sessionKey, int commandType, String bankCd, String userId,
                String rnno, String mpno, String prvAgYn, String hslfCtfYn, String oriDoc, String signTyCd,
                String bankNm, String signCtfMes, String birth) {
            return setReqParam(certKey.getBytes(StandardCharsets.UTF_8), sessionKey, commandType, bankCd, userId, rnno,
                    mpno, prvAgYn, hslfCtfYn, oriDoc, signTyCd, bankNm, signCtfMes, birth);
        }

        public String setReqParam(byte[] certKey, String sessionKey, int commandType, String bankCd, String userId,
                String rnno, String mpno, String prvAgYn, String hslfCtfYn, String oriDoc, String signTyCd,
                String bankNm, String signCtfMes, String birth) {
            try {
                JSONObject request = new JSONObject();
                request.put(TRTYPE, commandType);
                request.put(SESSIONKEY, sessionKey);
                request.put(BANKCD, bankCd);
                request.put(USERID, userId);
                request.put(RNNO, rnno);
                request.put(MPNO, mpno);
                request.put(PRVAGYN, prvAgYn);
                request.put(HSLFCTFYN, hslfCtfYn);
                request.put(ORIDOC, oriDoc);
                request.put(SIGNTYCD, signTyCd);
                request.put(BANKNM, bankNm);
                request.put(SIGNCTFMES, signCtfMes);
                request.put(BIRTH, birth);
                return seal(certKey, request.toString());
            } catch (Exception e) {
                return ERROR_DEFAULT;
            }
        }
    }

    public static class AppToAppResponse {
        private JSONObject response = new JSONObject();

        /** Opens the response with the certificate key: its text, or ERROR_DEFAULT when it doesn't open. */
        public String setDecResParam(String certKey, String sealed) {
            return setDecResParam(certKey.getBytes(StandardCharsets.UTF_8), sealed);
        }

        public String setDecResParam(byte[] certKey, String sealed) {
            try {
                String plain = open(certKey, sealed);
                response = new JSONObject(plain);
                return plain;
            } catch (Exception e) {
                response = new JSONObject();
                return ERROR_DEFAULT;
            }
        }

        public String getResParam(String name) {
            return response.optString(name, "");
        }
    }
}
