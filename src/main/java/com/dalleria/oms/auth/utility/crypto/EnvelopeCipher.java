/*
 * Builds and opens a password-encrypted container: an outer DER sequence holding an
 * algorithm-identifier sequence followed by an octet string of ciphertext. seal writes the
 * identifier with OID_15, a fresh random salt and the iteration count, then encrypts a
 * SignedMessage built from the message and context. open reads the identifier back through
 * parseHeader, which sets mode, salt and iterations, and for mode 13 also variant, altMode and
 * secondaryKey. decryptBody then uses those fields to pick the cipher. The fields are instance
 * state, so an instance used for both seal and open carries the values from its last call.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.auth.message.SignCmdResp;

public class EnvelopeCipher {
    public DerCodec codec = new DerCodec();

    // 4, 13 or 15, chosen from the algorithm object id
    public int mode = 15;

    public int variant;

    /**
     * Either 4 or 15, set by parseMode for mode 13 containers and passed to the secondary cipher
     * in decryptBody.
     */
    public int altMode;

    /**
     * Octet string read by parseMode; in the code here it is used only to construct the mode 13
     * cipher in decryptBody.
     */
    public byte[] secondaryKey;

    /**
     * Eight random bytes from buildRandomParams when sealing, or the octet string read by
     * parseKeyParams when opening.
     */
    public byte[] salt;

    /**
     * Written into the header by seal and replaced by the parsed count in parseKeyParams.
     */
    public int iterations = 1024;

    public byte[] seal(byte[] plainMessage, byte[] password, byte[] context) throws CryptoException {
        // buildHeader must run before encryptBlock, because it generates the salt that
        // encryptBlock reads; the same salt goes into the header so that open reads back the salt
        // that was used.
        byte[] encodedParams = buildHeader();
        SignedMessage signedMessage = new SignedMessage();
        byte[] data = signedMessage.buildMessage(plainMessage, context);
        byte[] encryptedData = encryptBlock(data, password);
        byte[] finalData = new byte[encodedParams.length + encryptedData.length];
        System.arraycopy(encodedParams, 0, finalData, 0, encodedParams.length);
        System.arraycopy(encryptedData, 0, finalData, encodedParams.length, encryptedData.length);

        // Result is SEQUENCE { algorithm header, OCTET STRING ciphertext }, the layout open
        // parses.
        return codec.wrapSequence(finalData);
    }

    public SignedMessage open(byte[] encryptedContainer, byte[] password) throws CryptoException {
        int index = 0;

        DecodeResult result = codec.readSequence(encryptedContainer, index);

        index += result.headerLen;
        index += parseHeader(encryptedContainer, index);

        byte[] signedMessage = decryptBody(encryptedContainer, index, password);

        // A null body from the cipher is logged and turned into a null return rather than an
        // exception, so callers must check for null.
        if (signedMessage == null) {
            DebugLog.logWithTag(MessageText.e_4(""),
                    SignCmdResp.decode(""));
            return null;
        }

        return new SignedMessage(signedMessage);
    }

    public byte[] buildHeader() throws CryptoException {
        // Sealing always uses OID_15 with salt and count parameters, which parseHeader reads back
        // as mode 15.
        byte[] rfcObjectId = AlgorithmOids.OID_15;
        byte[] randomParams = buildRandomParams();
        byte[] algId = new byte[rfcObjectId.length + randomParams.length];
        System.arraycopy(rfcObjectId, 0, algId, 0, rfcObjectId.length);
        System.arraycopy(randomParams, 0, algId, rfcObjectId.length, randomParams.length);
        byte[] header = codec.wrapSequence(algId);

        return header;
    }

    public byte[] buildRandomParams() throws CryptoException {
        RandomBytes rndGen = new RandomBytes();

        // The salt is kept in the field as a side effect, not only encoded, so encryptBlock can
        // use it.
        salt = rndGen.generateBytes(8);
        byte[] encodedSalt = codec.wrapOctetString(salt);
        byte[] iterationValue = codec.encodeInteger(iterations);
        byte[] params = new byte[encodedSalt.length + iterationValue.length];
        System.arraycopy(encodedSalt, 0, params, 0, encodedSalt.length);
        System.arraycopy(iterationValue, 0, params, encodedSalt.length, iterationValue.length);
        byte[] result = codec.wrapSequence(params);

        return result;
    }

    public int parseHeader(byte[] encryptedContainer, int index) throws CryptoException {
        int start = index;
        DecodeResult result = codec.readSequence(encryptedContainer, index);

        index += result.headerLen;
        result = codec.readObjectId(encryptedContainer, index);

        byte[] idModel = result.bytes;

        index += result.headerLen;

        // compareRange matches the parsed id against the constant from the constant's third byte
        // onward, over the parsed id's length, and a zero result picks the branch. Mode 13 carries
        // a nested structure, while modes 4 and 15 share the salt-and-count layout.
        if (codec.compareRange(idModel, 0, AlgorithmOids.OID_13, 2, idModel.length) == 0) {
            mode = 13;
            index += parseAlgorithm(encryptedContainer, index);
        } else if (codec.compareRange(idModel, 0, AlgorithmOids.OID_4, 2, idModel.length) == 0) {
            mode = 4;
            index += parseKeyParams(encryptedContainer, index);
        } else if (codec.compareRange(idModel, 0, AlgorithmOids.OID_15, 2, idModel.length) == 0) {
            mode = 15;
            index += parseKeyParams(encryptedContainer, index);
        } else {
            throw new CryptoException(MessageText.e_4(""));
        }

        return index - start;
    }

    public int parseKeyParams(byte[] encryptedContainer, int index) throws CryptoException {
        int start = index;

        DecodeResult result = codec.readSequence(encryptedContainer, index);
        index += result.headerLen;

        result = codec.readOctetString(encryptedContainer, index);
        salt = result.bytes;
        index += result.headerLen;

        result = codec.readInteger(encryptedContainer, index);
        // The iteration count is taken from the readInteger result's bitCount field.
        iterations = result.bitCount;

        index += result.headerLen;

        return index - start;
    }

    /**
     * Mode 13 parameters are a sequence of two parts read in order: the variant id with its own
     * salt and count, then the mode id with secondaryKey.
     */
    public int parseAlgorithm(byte[] encryptedContainer, int index) throws CryptoException {
        int start = index;

        DecodeResult result = codec.readSequence(encryptedContainer, index);
        index += result.headerLen;
        index += parseVariant(encryptedContainer, index);
        index += parseMode(encryptedContainer, index);

        return index - start;
    }

    public int parseVariant(byte[] encryptedContainer, int index) throws CryptoException {
        int start = index;

        DecodeResult result = codec.readSequence(encryptedContainer, index);
        index += result.headerLen;

        result = codec.readObjectId(encryptedContainer, index);

        byte[] idModel = result.bytes;

        index += result.headerLen;

        // 12 is the only variant accepted; any other id throws.
        if (codec.compareRange(idModel, 0, AlgorithmOids.OID_12, 2, idModel.length) == 0) {
            variant = 12;
        } else {
            throw new CryptoException(SignCmdResp.decode(""));
        }

        index += parseKeyParams(encryptedContainer, index);

        return index - start;
    }

    public int parseMode(byte[] encryptedContainer, int index) throws CryptoException {
        int start = index;

        DecodeResult result = codec.readSequence(encryptedContainer, index);

        index += result.headerLen;
        result = codec.readObjectId(encryptedContainer, index);

        byte[] idModel = result.bytes;

        index += result.headerLen;

        if (codec.compareRange(idModel, 0, AlgorithmOids.OID_4, 2, idModel.length) == 0) {
            altMode = 4;
        } else if (codec.compareRange(idModel, 0, AlgorithmOids.OID_15, 2, idModel.length) == 0) {
            altMode = 15;
        } else {
            throw new CryptoException(SignCmdResp.decode(""));
        }

        // The octet string after the mode id becomes secondaryKey.
        result = codec.readOctetString(encryptedContainer, index);

        secondaryKey = result.bytes;

        index += result.headerLen;

        return index - start;
    }

    public byte[] encryptBlock(byte[] signedMessage, byte[] password) throws CryptoException {
        PasswordCipher cipher = new PasswordCipher();
        byte[] encrypted = cipher.encryptWithIterations(signedMessage, password, salt, iterations);

        return codec.wrapOctetString(encrypted);
    }

    public byte[] decryptBody(byte[] encryptedContainer, int index, byte[] password) throws CryptoException {
        DecodeResult result = codec.readOctetString(encryptedContainer, index);
        // This local shadows the field: it holds the ciphertext octet string, while
        // this.secondaryKey in case 13 is the key read by parseMode.
        byte[] secondaryKey = result.bytes;

        index += result.headerLen;

        // Modes 4 and 15 take the same path with the mode passed to the cipher. Mode 13 builds the
        // cipher from secondaryKey and altMode and calls decrypt instead. parseHeader only sets 4,
        // 13 or 15, so the default branch is reached only through setMode.
        switch (getMode()) {
            case 4:
                DebugLog.logWithTag(MessageText.e_4(""),
                        SignCmdResp.decode(""));

                PasswordCipher cipher = new PasswordCipher();

                cipher.setMode(getMode());

                return cipher.decryptWithIterations(secondaryKey, password, salt, iterations);

            case 15:
                DebugLog.logWithTag(MessageText.e_4(""),
                        SignCmdResp.decode(""));

                cipher = new PasswordCipher();
                cipher.setMode(getMode());

                return cipher.decryptWithIterations(secondaryKey, password, salt, iterations);

            case 13:
                DebugLog.logWithTag(MessageText.e_4(""),
                        SignCmdResp.decode(""));

                PasswordCipher secCipher = new PasswordCipher(this.secondaryKey);

                secCipher.setMode(this.altMode);

                return secCipher.decrypt(secondaryKey, password, salt, iterations);

            default: {
                throw new CryptoException(MessageText.e_4(""));
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
