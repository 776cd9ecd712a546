/*
 * Runs a two-stage certificate import over socket connections and stores the result through
 * RSKSWCertManager. pushImport1 sends the certificate and bio serials, after an optional
 * preliminary message when a previous uid is stored, and writes a fresh salt to SharedPreferences.
 * pushImport2 reads that salt back and derives the encryption and MAC keys from it. It then
 * fetches an encrypted body, decrypts it, checks the password against the key blob and saves the
 * certificate. Instance fields carry the salt, keys, response body and password-attempt count
 * between calls, so pushImport2 must follow the pushImport1 whose salt it needs.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSPkcs1;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalleria.crypto.KSICRProtocolTools;
import com.dalleria.crypto.KSNet;
import com.dalleria.crypto.KSNetException;
import com.dalleria.crypto.KSPkcs5;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.mvaccine.crypto.Sha1Digest;
import com.dalleria.crypto.KSSha2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;

public final class RSKSWPushRelay  extends KSICRProtocolTools {
    /**
     * Used both as the hash-loop count in deriveKey and as the PBKDF2 iteration count.
     */
    static final int PBKDF2_ITERATIONS = 1024;
    static final int KEY_LENGTH = 32;
    /**
     * Exact number of bytes readResponse reads before parsing the command and payload length.
     */
    static final int HEADER_SIZE = 44;
    static final int LENGTH_FIELD_SIZE = 4;
    /**
     * Number of SecureRandom bytes that createSalt hashes into the salt.
     */
    static final int SALT_SOURCE_LENGTH = 32;
    /**
     * Static, so setMaxPasswordAttemptCount changes the limit for every instance, while the
     * counter below is per instance.
     */
    private static int maxPasswordAttemptCount = 5;
    private int passwordAttemptCount = 0;
    private byte[] salt = null;
    /**
     * Filled from bytes 16..31 of the 32-byte derived key; encryptionKey below takes bytes 0..15.
     */
    private byte[] macKey = new byte[16];
    private byte[] encryptionKey = new byte[16];
    /**
     * Passed as the last argument to every encryptSeedPad call unless the constructor is given a
     * non-empty replacement.
     */
    private byte[] defaultBytes = {0x30, 0x30, 0x30, 0x30, 0x30};
    private Context context = null;
    private String serverAddress = null;
    private int serverPort = 0;
    KSNet primaryNet = null;
    KSNet secondaryNet = null;
    KSNet tertiaryNet = null;
    /**
     * Overwritten by each public call and by verifyPasswordAndSave, so it holds only the latest
     * outcome.
     */
    Hashtable resultTable = null;
    private byte[] certificateData = null;
    private byte[] keyBlob = null;
    private byte[] extraCertificateData = null;
    private byte[] extraKeyBlob = null;
    /**
     * Whole response body kept by readResponse; while non-null, pushImport2 skips the network step
     * and goes straight to password verification, so password retries reuse one fetched body.
     */
    private byte[] sessionData = null;
    /**
     * Set together with sessionData; makes decryptStoredData also extract the third and fourth
     * fields.
     */
    private boolean hasExtraData = false;

    //Public APIs
    @Override
    public void close(){
        // All three closes share one try, so an exception from an earlier close skips the later
        // ones and is swallowed.
        try {
            if(primaryNet != null){
                primaryNet.close();
            }

            if(secondaryNet != null){
                secondaryNet.close();
            }

            if(tertiaryNet != null){
                tertiaryNet.close();
            }
        } catch (KSNetException ignored) {

        }
    }

    /**
     * Returns a table with an error code and a message under two keys; failures are reported in
     * the table rather than thrown.
     */
    public Hashtable pushImport1(String certSn, String bioSn) {
        resultTable = new Hashtable();
        // Both serials are needed: certSn goes into the preliminary message and both go into the
        // main one.
        if (certSn == null || bioSn == null) {
            resultTable.put(KSPkcs1.decodeString(""), Integer.toString(-8002));
            resultTable.put(RSKSWSidManager.decodeString(""), new RSKSWException(-8002).getMessage());
            return resultTable;
        }

        SharedPreferences prefs;
        prefs = context.getSharedPreferences(
                KSPkcs1.decodeString(""),
                Context.MODE_PRIVATE);
        String prevUid = prefs.getString(RSKSWSidManager.decodeString(""),
                null);
        // Only with a stored uid is a preliminary message sent; its response replaces resultTable
        // but does not stop the main exchange below.
        if (prevUid != null) {
            // open socket

            try {
                primaryNet = new KSNet(serverAddress, serverPort);
            } catch (KSNetException e) {
                return errorResult("");
            }

            byte[] uidBytes = null;

            try {
                // The stored uid is decoded with the same mode 3 that is used to encode the salt,
                // and it is padded into the seed header.
                uidBytes = RSKSWUtils.decode(prevUid, 3);
                byte[] seed = encryptSeedPad(KSPkcs1.decodeString("").getBytes(), uidBytes, defaultBytes);
                // The header gets certSn appended with a two-byte length, and its bytes 2..3 are
                // rewritten with the new body length.
                byte[] sendHeader = appendLengthPrefixed(seed, certSn);

                // send
                try {
                    primaryNet.write(sendHeader);

                } catch (IOException e) {
                    resultTable.put(RSKSWSidManager.decodeString(""), "");
                    resultTable.put(KSPkcs1.decodeString(""), com.dalleria.ksw.RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));

                    try {
                        primaryNet.close();
                    } catch (KSNetException e2) {
                        return errorResult("");
                    }

                    return resultTable;
                }

                // receive
                resultTable = readResponse(primaryNet);

                try {
                    primaryNet.close();
                } catch (KSNetException e) {
                    return errorResult("");
                }
            } catch (RSKSWException e) {
                resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(e.errorCode));
                resultTable.put(KSPkcs1.decodeString(""), e.getMessage());
                return resultTable;
            }
        }

        // A new salt is made on every call and replaces the stored one, so keys derived later
        // match only this call's salt.
        salt = createSalt(createSaltSource());

        try {
            prefs = context.getSharedPreferences(
                    RSKSWSidManager.decodeString(""),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // pushImport2 reads this entry back under the same key and decoding mode; apply()
            // writes asynchronously.
            editor.putString(KSPkcs1.decodeString(""), RSKSWUtils.encode(salt, 3));
            editor.apply();
        } catch (RSKSWException e) {
            e.printStackTrace();
            resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(e.errorCode));
            resultTable.put(KSPkcs1.decodeString(""), e.getMessage());
            return resultTable;
        }


        byte[] sendHeader;

        try {
            byte[] seed = encryptSeedPad(RSKSWSidManager.decodeString("").getBytes(), salt, defaultBytes);
            // Both serials are appended after the seed header; a serial longer than 65535 bytes
            // raises RSKSWException and ends here.
            sendHeader = appendTwoFields(seed, certSn, bioSn);
        } catch (RSKSWException e) {
            resultTable.put(KSPkcs1.decodeString(""), Integer.toString(e.errorCode));
            resultTable.put(RSKSWSidManager.decodeString(""), e.getMessage());
            return resultTable;
        }

        // open socket
        try {
            // Each exchange opens its own connection and closes it after one request and one
            // response.
            secondaryNet = new KSNet(serverAddress, serverPort);
        } catch (KSNetException e) {
            return errorResult("");
        }

        // send
        try {
            secondaryNet.write(sendHeader);

        } catch (IOException e) {
            resultTable.put(KSPkcs1.decodeString(""), "");
            resultTable.put(RSKSWSidManager.decodeString(""), com.dalleria.ksw.RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));

            try {
                secondaryNet.close();
            } catch (KSNetException e2) {
                return errorResult("");
            }
            return resultTable;
        }

        // receive
        resultTable = readResponse(secondaryNet);

        try {
            secondaryNet.close();
        } catch (KSNetException e) {
            return errorResult("");
        }
        return resultTable;
    }


    /**
     * Initialises the library with the given context before querying the state for the push flag.
     */
    public static int getLibraryState(Context context) {
        RSKSWLibrary.getInstance(context);
        return RSKSWLibrary.getLibraryState(RSKSWLibrary.crpushFlag);
    }

    public RSKSWPushRelay(Context context, String address, int port) throws RSKSWException {
        this(context, address, port, null);
    }

    /**
     * The library state is checked first, so a negative state throws before any field is set.
     */
    public RSKSWPushRelay(Context context, String address, int port, byte[] defaultBytes) throws RSKSWException {
        RSKSWLibrary.getInstance(null);
        int stateError = RSKSWLibrary.getLibraryState(RSKSWLibrary.crpushFlag);

        if (stateError < 0) {
            throw new RSKSWException(stateError);
        }
        this.context = context;
        serverAddress = address;
        serverPort = port;
        // A null or empty array keeps the default padding bytes.
        if(defaultBytes != null && defaultBytes.length >0){
            this.defaultBytes = defaultBytes;
        }
    }

    /**
     * The uid is the password bytes checked against the received key blob; MTRANSKEY mode converts
     * it first.
     */
    public Hashtable pushImport2(byte[] uid) {
        resultTable = new Hashtable();
        if (uid == null || uid.length == 0) {
            resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(-8002));
            resultTable.put(KSPkcs1.decodeString(""), new RSKSWException(-8002).getMessage());
            return resultTable;
        }

        // The network step runs only when no body is held yet; after a wrong password the same
        // body is checked again.
        if(sessionData == null) {
            SharedPreferences prefs;

            try {
                prefs = context.getSharedPreferences(
                        RSKSWSidManager.decodeString(""),
                        Context.MODE_PRIVATE);
                String prevSalt = prefs.getString(KSPkcs1.decodeString(""), null);
                // The salt comes from the entry written by pushImport1; if nothing is stored, the
                // decode result decides whether an exception is caught below.
                salt = RSKSWUtils.decode(prevSalt, 3);

                // The 32-byte key is split as encryptionKey = bytes 0..15 and macKey = bytes
                // 16..31, which is the order decryptSeedUnpad receives them in later.
                byte[] key = deriveKey();

                System.arraycopy(key, 0, encryptionKey, 0, 16);
                System.arraycopy(key, 16, macKey, 0, 16);

            } catch (RSKSWException e) {
                e.printStackTrace();
                resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(e.errorCode));
                resultTable.put(KSPkcs1.decodeString(""), e.getMessage());
                return resultTable;
            }


            byte[] seed;
            try {
                seed = encryptSeedPad(RSKSWSidManager.decodeString("").getBytes(), salt, defaultBytes);
            } catch (RSKSWException e) {
                return errorResult("");
            }

            // open socket
            try {
                tertiaryNet = new KSNet(serverAddress, serverPort);
            } catch (KSNetException e) {
                return errorResult("");
            }

            try {
                // Only the padded seed is sent here; no serials are appended.
                tertiaryNet.write(seed);
            } catch (IOException e) {
                resultTable.put(KSPkcs1.decodeString(""), "");
                resultTable.put(RSKSWSidManager.decodeString(""), com.dalleria.ksw.RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
                try {
                    tertiaryNet.close();
                } catch (KSNetException e2) {
                    return resultTable;
                }
                return resultTable;
            }
            // receive
            resultTable = readResponse(tertiaryNet);

            try {
                tertiaryNet.close();
            } catch (KSNetException e) {
                return errorResult("");
            }

            // The code comes from readResponse or errorResult; both always put an entry under this
            // key.
            String errorCode = (String) resultTable.get(KSPkcs1.decodeString(""));

            // if receive error response, then return.
            if (!errorCode.equals("")) {
                if (!errorCode.equals("") ) {
                    return resultTable;
                }
            }
        }


        // Reached either after a fresh fetch or directly when sessionData was already held.
        return (resultTable = verifyPasswordAndSave(uid));
    }

    public int getMaxPasswordAttemptCount() {
        return maxPasswordAttemptCount;
    }

    public void resetPasswordAttemptCount() {
        passwordAttemptCount = 0;
    }

    /**
     * Changes the static limit for all instances; verifyPasswordAndSave locks out once the counter
     * reaches it.
     */
    public void setMaxPasswordAttemptCount(int count) {
        maxPasswordAttemptCount = count;
    }

    public int getCurrentPasswordAttemptCount() {
        return passwordAttemptCount;
    }

    // Private APIs
    private byte[] appendTwoFields(byte[] seedHeader, String certSN, String bioSN) throws RSKSWException {
        // Layout: seed header, 2-byte big-endian certSn length, certSn, 2-byte bio length, bio.
        // Example: an 8-byte header with 3 and 5 byte serials gives 20 bytes.
        int index = 0;
        byte[] certSnData = certSN.getBytes();
        byte[] bioData = bioSN.getBytes();

        if (certSnData.length > 65535) {
            throw new RSKSWException(KSPkcs1.decodeString(""));
        }

        if (bioData.length > 65535) {
            throw new RSKSWException(RSKSWSidManager.decodeString(""));
        }

        // The extra 4 bytes hold the two 2-byte length prefixes.
        byte[] allData = new byte[seedHeader.length + certSnData.length + bioData.length + 4];

        System.arraycopy(seedHeader, 0, allData, index, seedHeader.length);
        index += seedHeader.length;

        // The length is stored high byte first, so a 300-byte serial gives 0x01 0x2C.
        int dataLength = certSnData.length;
        allData[index++] = (byte) ((dataLength >>> 8) & 0xFF);
        allData[index++] = (byte) (dataLength & 0xFF);

        System.arraycopy(certSnData, 0, allData, index, certSnData.length);
        index += certSnData.length;

        dataLength = bioData.length;

        allData[index++] = (byte) ((dataLength >>> 8) & 0xFF);
        allData[index++] = (byte) (dataLength & 0xFF);

        System.arraycopy(bioData, 0, allData, index, bioData.length);
        index += bioData.length;

        // Bytes 2..3 of the header hold the length of everything after the first four bytes; in
        // the example, 20 - 4 = 16 is written as 0x00 0x10.
        index -= 4;

        allData[2] = (byte) ((index >>> 8) & 0xFF);
        allData[3] = (byte) (index & 0xFF);

        // Wipes the getBytes copies of the serials once they are in allData.
        Arrays.fill(certSnData, (byte)0x00);
        Arrays.fill(bioData, (byte)0x00);

        return allData;
    }

    /**
     * Builds the same layout as appendTwoFields with only one length-prefixed field, so only 2
     * extra bytes are allocated.
     */
    private byte[] appendLengthPrefixed(byte[] seedHeader, String errorCode) throws RSKSWException {
        int index = 0;
        byte[] errorCodeData = errorCode.getBytes();

        if (errorCodeData.length > 65535) {
            throw new RSKSWException(RSKSWSidManager.decodeString(""));
        }

        byte[] allData = new byte[seedHeader.length + errorCodeData.length + 2];

        System.arraycopy(seedHeader, 0, allData, index, seedHeader.length);
        index += seedHeader.length;

        int dataLength = errorCodeData.length;
        allData[index++] = (byte) ((dataLength >>> 8) & 0xFF);
        allData[index++] = (byte) (dataLength & 0xFF);

        System.arraycopy(errorCodeData, 0, allData, index, errorCodeData.length);

        index += errorCodeData.length;
        // For a 10-byte header and a 6-byte field the array is 18 bytes, so 14 is written as 0x00
        // 0x0E at bytes 2..3.
        index -= 4;

        allData[2] = (byte) ((index >>> 8) & 0xFF);
        allData[3] = (byte) (index & 0xFF);

        return allData;
    }

    /**
     * Reads the fixed header, checks the command against three accepted values, then reads exactly
     * the advertised body. Any read or parse failure returns a fresh errorResult table.
     */
    private Hashtable readResponse(KSNet ksNet) {
        byte[] headerData = new byte[HEADER_SIZE];
        Hashtable resultData = new Hashtable();

        try {
            ksNet.read(headerData);
        } catch (IOException e) {
            return errorResult("");
        }

        // The command and the payload length are both parsed from the same 44-byte header.
        String command = readPrefixString(headerData);
        if (command.equals(RSKSWSidManager.decodeString(""))
                || command.equals(KSPkcs1.decodeString(""))
                || command.equals(RSKSWSidManager.decodeString(""))) {
            int bodySize = 0;
            try {
                // A negative size is rejected below; zero gives an empty body.
                bodySize = getPayloadLength(headerData);
            } catch (RSKSWException e) {
                return errorResult("");
            }
            if (bodySize < 0) {
                return errorResult("");
            }
            byte[] responseBuffer;

            try {
                // The body is read before any field is parsed, so the connection is drained to the
                // advertised size.
                responseBuffer = readBody(ksNet, bodySize);
            } catch (IOException e) {
                return errorResult("");
            }

            // The first field is used as the response code, and the second is stored under the
            // other key.
            String firstField = extractFirstFieldAsString(responseBuffer);
            String secondField = extractStringField(responseBuffer);

            resultData.put(KSPkcs1.decodeString(""), firstField);
            resultData.put(RSKSWSidManager.decodeString(""), secondField);

            // Only this command keeps the body for decryption; the other accepted commands only
            // report their two fields.
            if (command.equals(KSPkcs1.decodeString(""))) {
                if (firstField.equals("")) {
                    sessionData = responseBuffer;
                } else if (firstField.equals("")) {
                    sessionData = responseBuffer;
                    hasExtraData = true;
                }
            }
        } else {
            return errorResult("");
        }
        return resultData;
    }

    /**
     * Reads exactly bodySize bytes in pieces of at most 8192; for example, 20000 is read as 8192,
     * 8192 and 3616.
     */
    private byte[] readBody(KSNet ksNet, int bodySize) throws IOException {
        // Initial capacity is capped, so a large advertised size does not allocate all at once;
        // the stream grows as data arrives.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(bodySize, 8192));
        byte[] chunk = new byte[8192];
        int remaining = bodySize;
        while (remaining > 0) {
            int len = Math.min(remaining, chunk.length);
            // Full pieces reuse chunk, and only the last, shorter piece gets a new array of exact
            // length, since readFully fills the array it is given.
            byte[] part = (len == chunk.length) ? chunk : new byte[len];
            ksNet.readFully(part);
            out.write(part, 0, len);
            remaining -= len;
        }
        return out.toByteArray();
    }

    /**
     * Reports the two plaintext fields from sessionData, then decrypts it and loads the
     * certificate and key blob fields for verifyPasswordAndSave.
     */
    private Hashtable decryptStoredData() {
        Hashtable resultData = new Hashtable();

        String originalSid =extractFirstFieldAsString(sessionData);
        String sn =extractStringField(sessionData);

        resultData.put(RSKSWSidManager.decodeString(""), originalSid);
        resultData.put(KSPkcs1.decodeString(""), sn);

        byte[] decryptedData  = null;
        try {
            // The keys come from deriveKey in pushImport2; any exception from decryption becomes
            // an errorResult.
            decryptedData = decryptSeedUnpad(sessionData, macKey, encryptionKey);
        } catch (Exception e) {
            return errorResult("");
        }

        try{
            // Each extraction failure has its own code, from -8841 to -8844, so the caller can
            // tell which field failed.
            certificateData = extractHeaderField(decryptedData);
        }catch(Exception e){
            return errorResult(Integer.toString(-8841));
        }

        try{
            keyBlob = extractSecondField(decryptedData);
        }catch(Exception e){
            return errorResult(Integer.toString(-8842));
        }

        if (certificateData == null) {
            return errorResult("");
        }
        if (keyBlob == null) {
            return errorResult("");
        }

        // The second certificate and key are needed only for the four-argument saveCert call.
        if(hasExtraData){
            try{
                extraCertificateData = extractThirdField(decryptedData);
            }catch(Exception e){
                return errorResult(Integer.toString(-8843));
            }
            try{
                extraKeyBlob = extractFourthField(decryptedData);
            }catch(Exception e){
                return errorResult(Integer.toString(-8844));
            }

            if (extraCertificateData == null) {
                return errorResult("");
            }
            if (extraKeyBlob == null) {
                return errorResult("");
            }
        }
        return resultData;
    }

    /**
     * Enforces the attempt limit, then decrypts, checks the password and saves. Every path wipes
     * the decrypted secrets before returning.
     */
    private Hashtable verifyPasswordAndSave(byte[] uid) {
        // Example with a limit of 5: after five wrong passwords the counter is 5, so this call
        // drops the body and fails. The counter stays at 5 until resetPasswordAttemptCount is
        // called, so later calls fail here too.
        if (passwordAttemptCount >= maxPasswordAttemptCount) {
            sessionData = null;
            hasExtraData = false;
            clearSecrets();
            return errorResult("");
        }

        // Replaces resultTable, so the wrong-password branch below adds its code to the fields
        // decrypted here.
        resultTable = decryptStoredData();
        String errorCode = (String) resultTable.get(KSPkcs1.decodeString(""));

        if (!errorCode.equals("") && !errorCode.equals("")) {
            clearSecrets();
            return resultTable;
        }
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        RSKSWCertManager certMgr = RSKSWCertManager.getInstance(context);
        boolean isCorrectPassword = false;

        try {

            // In MTRANSKEY mode the uid is converted into the password bytes using the path prefix
            // before checking.
            if (RSKSWCertManager.getCertPwdMode() == RSKSWShared.RSKSWConstCertPwdMode.MTRANSKEY) {
                uid = RSKSWUtils.getPasswdFromTranskeyEncData(com.dalleria.ksw.RSKSWCertManager.pathPrefix.getBytes(), uid);
            }

            // The password is checked against the received key blob before anything is saved.
            isCorrectPassword = pkcs8.checkPwd(keyBlob, uid);

            // Outside MTRANSKEY mode this is the caller's array, so the caller's password bytes
            // are zeroed too.
            if (uid != null)
                Arrays.fill(uid, (byte) 0x00);

            if (isCorrectPassword) {
                // Both extras are null only when the two-field layout was used or clearSecrets ran
                // earlier.
                if (extraCertificateData == null && extraKeyBlob == null) {
                    isCorrectPassword = certMgr.saveCert(certificateData, keyBlob);
                    clearSecrets();

                    if (isCorrectPassword) {
                        passwordAttemptCount = 0;
                        return errorResult("");
                    } else {
                        return errorResult("");
                    }
                } else {
                    // A successful save resets the counter, so a later import starts with full
                    // attempts.
                    isCorrectPassword = certMgr.saveCert(certificateData, keyBlob, extraCertificateData, extraKeyBlob);
                    clearSecrets();

                    if (isCorrectPassword) {
                        passwordAttemptCount = 0;
                        return errorResult("");
                    } else {
                        return errorResult("");
                    }
                }
            } else {
                // Only a wrong password increases the counter; decrypt, save and I/O failures
                // leave it unchanged.
                passwordAttemptCount++;
                resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(-8501));
                resultTable.put(KSPkcs1.decodeString(""), com.dalleria.ksw.RSKSWUtils.getTranslator().TranslateKSExceptionErrorMessage(-8501));
                clearSecrets();
                return resultTable;
            }
        } catch (IOException e) {
            e.printStackTrace();
            resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(-8009));
            resultTable.put(KSPkcs1.decodeString(""), new RSKSWException(-8009).getMessage());
            clearSecrets();
            return resultTable;
        } catch (com.dalleria.ksw.RSKSWException e) {
            e.printStackTrace();
            resultTable.put(RSKSWSidManager.decodeString(""), Integer.toString(e.errorCode));
            resultTable.put(KSPkcs1.decodeString(""), e.getMessage());
            clearSecrets();
            return resultTable;
        }
    }

    /**
     * Zeroes and drops only the four decrypted arrays; sessionData, salt and both keys are kept,
     * so another password attempt can decrypt the same body again.
     */
    private void clearSecrets(){

        if(certificateData != null) {
            Arrays.fill(certificateData, (byte) 0x00);
            certificateData = null;
        }

        if(keyBlob != null) {
            Arrays.fill(keyBlob, (byte) 0x00);
            keyBlob = null;
        }

        if(extraCertificateData != null) {
            Arrays.fill(extraCertificateData, (byte) 0x00);
            extraCertificateData = null;
        }

        if(extraKeyBlob != null) {
            Arrays.fill(extraKeyBlob, (byte) 0x00);
            extraKeyBlob = null;
        }
    }


    /**
     * Builds a fresh table with the code and its translated message; it does not change
     * resultTable.
     */
    private Hashtable errorResult(String errorCode) {
        Hashtable errorTable = new Hashtable();
        errorTable.put(RSKSWSidManager.decodeString(""), errorCode);
        errorTable.put(KSPkcs1.decodeString(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(errorCode));
        return errorTable;
    }

    /**
     * Each call draws new random bytes, so each pushImport1 stores a different salt.
     */
    private byte[] createSaltSource() {
        byte[] source = new byte[SALT_SOURCE_LENGTH];
        new java.security.SecureRandom().nextBytes(source);
        return source;
    }

    /**
     * The salt is the KSSha2 digest of the random source; its length is whatever that digest
     * produces.
     */
    private byte[] createSalt(byte[] source) {
        try {
            return new KSSha2().digest(source);
        } catch (RSKSWException e) {
            // Wrapped as unchecked, so pushImport1's RSKSWException handlers do not catch it and
            // it propagates to the caller.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Two-step derivation: a hash chain over the salt gives 20 bytes, then PBKDF2 with the salt
     * and those bytes gives the 32-byte key split by pushImport2.
     */
    private byte[] deriveKey() throws RSKSWException {
        KSPkcs5 kspkcs5;
        byte[] result = new byte[20];


        // securityLevel is inherited, so its value decides which hash chain runs.
        if(securityLevel == RSKSWConstCRSecLevel_SHA1){
            Sha1Digest sha1 = new Sha1Digest();
            byte[] digest = sha1.digest(salt);

            // Together with the first digest, the salt is hashed 1024 times in all: 1 + 1023.
            for (int i = 0; i < PBKDF2_ITERATIONS - 1; i++) {
                digest = sha1.digest(digest);
            }

            System.arraycopy(digest, 0, result, 0, 20);

        } else  if(securityLevel == RSKSWConstCRSecLevel_SHA256) {
            KSSha2 sha2 = new KSSha2();
            byte[] digest = sha2.digest(salt);

            // Each round hashes only the first 20 bytes of the previous digest, keeping the input
            // the same size as a SHA-1 digest.
            for (int i = 0; i < PBKDF2_ITERATIONS - 1; i++) {
                digest = sha2.digest(Arrays.copyOf(digest, 20));
            }

            // only the first 20 bytes of the final digest are used
            System.arraycopy(digest, 0, result, 0, 20);
        }

        kspkcs5 = new KSPkcs5();
        // The 20-byte hash-chain result is passed with the salt for 1024 iterations and stretched
        // to KEY_LENGTH = 32 bytes.
        result = kspkcs5.PBKDF2(salt, result, PBKDF2_ITERATIONS, KEY_LENGTH);

        return result;
    }
}
