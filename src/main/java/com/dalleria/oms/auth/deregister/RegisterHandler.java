/*
 * Handles a register request for an authenticator and returns the encoded response bytes. It
 * parses the TLV command, loads the authenticator descriptor and its config from the local
 * database, and checks that user verification is allowed for the requested key type. It then
 * builds a signed registration TLV message, wraps an encrypted key handle, writes the counter and
 * key info back to the database, and encodes the response. register makes a software key pair;
 * registerWithTee has a TEE create the key and supply its public key. Both paths share the
 * error-response, verification-check and storage helpers, and failures before storage come back as
 * status-only responses rather than exceptions. After a successful call, the publicCert and
 * signature fields may be set for the getters to read.
 */
package com.dalleria.oms.auth.deregister;

import android.content.Context;

import com.priretec.fido.constants.StatusCodes;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.crypto.RsaPrimitives;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.storage.FileUtil;
import com.priretec.fido.tlv.TlvMessage;
import com.priretec.fido.util.Base64Flagged;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.ChallengeRecord;
import com.dalleria.oms.auth.db.KeyDescriptor;
import com.dalleria.oms.auth.db.KeyRecord;
import com.dalleria.oms.auth.message.RegisterCmd;
import com.dalleria.oms.auth.message.RegisterCmdResponse;
import com.dalleria.oms.auth.utility.RawKeyHandle;
import com.dalleria.oms.auth.utility.crypto.AesCipher;
import com.dalleria.oms.auth.utility.crypto.Base64Codec;
import com.dalleria.oms.auth.utility.crypto.CertConnection;
import com.dalleria.mvaccine.crypto.CryptoException;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

/**
 * Static helpers hold no state; an instance keeps the certificate and signature written by its
 * latest register or registerWithTee call that reached the certificate step.
 */
public class RegisterHandler {
    private static final String LOG_TAG = "Auth_Register";
    public static boolean enabled = true;
    private final String prefix = "";
    /**
     * Written only at the end of register or registerWithTee: a certificate when
     * isPrivateCertAuthnr accepts the descriptor challenge, null otherwise; a call that returns
     * early leaves the previous value in place.
     */
    public byte[] publicCert = null;
    /**
     * Written only by register in its private-certificate branch; registerWithTee never changes
     * it, so it can still hold a value from an earlier register call on the same instance.
     */
    public byte[] signature = null;

    /**
     * Fills a TlvMessage from the descriptor and command, encodes the freshly generated public key
     * as the trailer, then signs the encoded header. All header fields and the trailer must be set
     * before encodeHeader is called, because the signature covers exactly what was set up to that
     * point. Body and chunks are attached afterwards and are not part of the signed bytes.
     */
    private static TlvMessage buildSoftwareRegistration(RegisterCmd cmd, KeyDescriptor keyDescriptor, KeyPair keyPair, byte[][] certs, byte[] digest) throws TlvException {
        OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));

        TlvMessage msg = new TlvMessage();
        msg.setHeader(keyDescriptor.getChallenge());
        msg.setVersion((short) 1);
        msg.setType(StatusCodes.STATUS_BYTE_0X01);
        msg.setMode(keyDescriptor.getAttestationType());
        msg.setFlags(keyDescriptor.getCryptoAlgorithm());
        msg.setKeyData(cmd.getAuthData());

        // register passes its digest argument through unchanged; when it is null, 32 random bytes
        // are used, and that value later becomes the key handle user data and the stored IV, so it
        // ties the message to the stored record.
        byte[] tempDigest = digest;
        if (digest == null) {
            tempDigest = new byte[32];
            try {
                PassCodeCipher.fillRandom(tempDigest);
            } catch (TlvException e) {
                OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
                OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
                OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
                // The original exception text is only logged; the new exception makes register
                // answer with status 1.
                throw new TlvException(CertConnection.decode(""));
            }
        }
        msg.setDigest(tempDigest);
        OnePassLogger.printHex("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""), tempDigest);

        // The descriptor counter goes into the message as is; storeKeyRecord later writes counter
        // + 1, so a counter of 4 is sent as 4 and stored as 5.
        msg.setSequence(keyDescriptor.getCounter());
        msg.setLifetime(0);

        byte[] attestation = null;
        try {
            // The trailer encoding depends on both the descriptor attestation type and the crypto
            // algorithm, the same pair already written into the mode and flags fields.
            attestation = PassCodeCipher.encodePublicKey(keyPair.getPublic(),
                    keyDescriptor.getAttestationType(), keyDescriptor.getCryptoAlgorithm());
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            throw new TlvException(LockStatusContext.decode(""));
        }
        msg.setTrailer(attestation);

        try {
            // Encoding the header here is what makes the signed bytes match the mode, flags,
            // digest, sequence and trailer set above; moving any setter below this line would
            // leave that field unsigned.
            byte[] header = msg.encodeHeader();

            short algo = keyDescriptor.getCryptoAlgorithm();
            short l = cmd.getKeyType();
            // For key type 15879 the header is signed with a key decoded from the descriptor's
            // decrypted public key data instead of the new private key, and the stored
            // certificates are attached as chunks. Any other key type signs with the generated
            // private key and attaches no certificates.
            if (l == 15879) {
                msg.setExtended(true);
                byte[] compressedPublic = decryptEmbeddedData(keyDescriptor.getPublicKeyData());
                byte[] compressedCipher = PassCodeCipher.decodeKey(compressedPublic, algo);
                byte[] payload = PassCodeCipher.sign(compressedCipher, header, algo);

                OnePassLogger.i("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
                OnePassLogger.printHex("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""), payload);

                msg.setBody(payload);
                msg.setChunks(certs);
            } else {
                msg.setExtended(false);
                byte[] payload = PassCodeCipher.sign(keyPair.getPrivate(), header, algo);
                msg.setBody(payload);
            }
        } catch (TlvException e) {
            // Any failure in encoding, key decoding or signing ends up here and is rethrown as a
            // single TlvException.
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            throw new TlvException(CertConnection.decode(""));
        }
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        return msg;
    }

    /**
     * Builds the same message layout as the software path, but the public key comes from the TEE
     * and the digest is used exactly as given, with no random fallback. registerWithTee passes the
     * 32 random bytes it used to create the TEE key. Only key type 15879 is supported; any other
     * type fails.
     */
    private static TlvMessage buildTeeRegistration(RegisterCmd cmd, KeyDescriptor keyDescriptor, byte[][] certs, TEE tee, byte[] digest) throws TlvException {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));

        TlvMessage msg = new TlvMessage();
        msg.setHeader(keyDescriptor.getChallenge());
        msg.setVersion((short) 1);
        msg.setType(StatusCodes.STATUS_BYTE_0X01);
        msg.setMode(keyDescriptor.getAttestationType());
        msg.setFlags(keyDescriptor.getCryptoAlgorithm());
        msg.setKeyData(cmd.getAuthData());

        byte[] tempDigest = digest;

        msg.setDigest(tempDigest);

        msg.setSequence(keyDescriptor.getCounter());
        msg.setLifetime(0);

        byte[] attestation = null;
        // The digest doubles as the TEE key identifier, so it must be the same value that was
        // passed to tee.createKey.
        PublicKey publicKey = tee.getPublicKey(tempDigest);

        // A missing TEE public key stops the build before any trailer is encoded.
        if (publicKey == null) {
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            throw new TlvException(LockStatusContext.decode(""));
        }
        try {
            attestation = PassCodeCipher.encodePublicKey(publicKey,
                    keyDescriptor.getAttestationType(), keyDescriptor.getCryptoAlgorithm());
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            throw new TlvException(CertConnection.decode(""));
        }
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + Base64Codec.encode(attestation));
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + Base64Codec.encode(publicKey.getEncoded()));


        OnePassLogger.printHex("Auth_Register", attestation);
        msg.setTrailer(attestation);

        try {
            byte[] header = msg.encodeHeader();

            short algo = keyDescriptor.getCryptoAlgorithm();
            short l = cmd.getKeyType();
            // Same extended signing as the software path: the header is signed with the key
            // decoded from the descriptor data, and the certificates are attached.
            if (l == 15879) {
                msg.setExtended(true);
                byte[] compressedPublic = decryptEmbeddedData(keyDescriptor.getPublicKeyData());
                byte[] compressedCipher = PassCodeCipher.decodeKey(compressedPublic, algo);
                byte[] payload = PassCodeCipher.sign(compressedCipher, header, algo);

                msg.setBody(payload);
                msg.setChunks(certs);
            } else {
                // This throw is caught by the catch just below and rethrown, so registerWithTee
                // answers any non-15879 key type with status 1.
                OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
                throw new TlvException(LockStatusContext.decode(""));
            }
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            throw new TlvException(CertConnection.decode(""));
        }
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        return msg;
    }

    private static void dumpMessage(TlvMessage msg, String baseName) {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));

        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + baseName);

        byte[] encoded = null;
        try {
            encoded = msg.encode();
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return;
        }
        FileUtil.writeStorageFileBytes(encoded, baseName + LockStatusContext.decode(""));
        FileUtil.writeStorageFileText(Base64Flagged.encodeToStringFlagged(encoded),
                baseName + CertConnection.decode(""), "UTF-8");
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
    }

    /**
     * Builds a response that carries only the status. If encoding fails, the result is null, and
     * callers pass that null straight back as their return value. Statuses used here: 1 for
     * lookup, parse, crypto, encode and storage failures, 2 when the token check fails, 7 when
     * isVerificationAllowed refuses.
     */
    private static byte[] buildErrorResponse(short error) {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + error);

        byte[] encoded = null;
        RegisterCmdResponse rsp = new RegisterCmdResponse();
        rsp.setStatus(error);
        try {
            encoded = rsp.toBytes();
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + e.getMessage());
        }
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        return encoded;
    }

    /**
     * Key type 15879 needs the descriptor's user-verified flag and key type 15880 needs its
     * enrolled flag; every other key type is refused. For example, type 15880 with enrolled true
     * passes whatever the user-verified flag says.
     */
    private static boolean isVerificationAllowed(short keyType, KeyDescriptor keyDescriptor) {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + keyType);

        if (keyType == 15879) {
            if (keyDescriptor.isUserVerified()) {
                OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
                OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
                return true;
            }
            OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return false;
        }
        if (keyType == 15880) {
            if (keyDescriptor.isEnrolled()) {
                OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
                OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
                return true;
            }
            OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return false;
        }
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        return false;
    }

    /**
     * Performs two separate database writes, both keyed by the descriptor challenge: first the
     * registration counter is set to counter + 1, then the key info record is written. If the
     * second write fails, the counter has already advanced.
     */
    private static boolean storeKeyRecord(AuthDbHelper helper, KeyDescriptor keyDescriptor, byte[] keyHandle, byte[] userData) {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));

        if (!helper.updateRegCounter(keyDescriptor.getChallenge(), keyDescriptor.getCounter() + 1)) {
            OnePassLogger.w("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + keyDescriptor.getCounter());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return false;
        }
        // The command's key handle is stored as the record digest and the message digest as the
        // record IV, with length 0.
        ChallengeRecord keyRecord = new ChallengeRecord();
        keyRecord.setPayload(keyDescriptor.getChallenge());
        keyRecord.setDigest(keyHandle);
        keyRecord.setIv(userData);
        keyRecord.setLength(0);

        if (!helper.updateKeyInfo(keyRecord)) {
            OnePassLogger.w("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + keyRecord.toString());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return false;
        }
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        return true;
    }

    /**
     * Runs the software registration path in a fixed order: parse, descriptor lookup by the
     * command mode, config lookup, token check, verification check, key generation, message build,
     * key-handle encryption, response encoding, storage, then the optional certificate. Each
     * failure up to storage returns status-only response bytes. Only the certificate step throws.
     * keyIv, when given, replaces the descriptor extensions as the key-handle encryption key;
     * digest may be null.
     */
    public byte[] register(Context context, byte[] request, byte[] keyIv, byte[] digest) throws TlvException {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + HexEncoder.encode(request));

        RegisterCmd command = null;
        try {
            // A request that does not parse gets status 1 before the database is touched.
            command = RegisterCmd.parse(request);
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return errorResponse;
        }
        RegisterCmdResponse response = new RegisterCmdResponse();

        AuthDbHelper dbHelper = AuthDbHelper.getInstance(context);

        // The command mode selects which stored authenticator descriptor is used.
        KeyDescriptor keyDescriptor = dbHelper.getAuthenticatorByIndex(command.getMode());
        if (keyDescriptor == null) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + command.getMode() + LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        KeyRecord keyRecord = dbHelper.getConfig(keyDescriptor.getChallenge());

        if (keyRecord == null) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        // Only this software path checks the command's extension data against the stored config; a
        // failed check returns status 2.
        boolean status = UvTokenGenerator.verify(keyRecord, command.getExtensionData());
        if (!status) {
            byte[] errorResponse = buildErrorResponse((short) 2);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }


        if (!isVerificationAllowed(command.getKeyType(), keyDescriptor)) {
            byte[] errorResponse = buildErrorResponse((short) 7);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            return errorResponse;
        }
        TlvMessage msg;
        KeyPair keyPair = null;
        try {
            // A new key pair is generated for each request, using the descriptor's algorithm; its
            // private key ends up inside the encrypted key handle.
            keyPair = PassCodeCipher.generateKeyPair(keyDescriptor.getCryptoAlgorithm());
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }
        // Certificates are fetched for every request, but only the 15879 signing path attaches
        // them.
        byte[][] certs = dbHelper.getCerts(keyDescriptor.getChallenge());
        try {
            msg = buildSoftwareRegistration(command, keyDescriptor, keyPair, certs, digest);
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }
        // The key handle carries the command key handle as its aaid, the encoded private key, the
        // app parameter as user id, and the message digest as user data.
        RawKeyHandle keyHandle = new RawKeyHandle();
        keyHandle.setAaid(command.getKeyHandle());
        keyHandle.setKeyHandle(keyPair.getPrivate().getEncoded());
        keyHandle.setUserId(command.getAppParam());
        keyHandle.setUserData(msg.getDigest());

        byte[] encryptedKeyHandle = null;
        try {
            // A non-null keyIv takes precedence; otherwise the descriptor extensions are used as
            // the encryption key.
            if (keyIv != null) {
                encryptedKeyHandle = keyHandle.encrypt(keyIv);
            } else {
                encryptedKeyHandle = keyHandle.encrypt(keyDescriptor.getExtensions());
            }
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        // Status 0 marks success; the response carries the registration message as payload and the
        // encrypted key handle as extension data.
        response.setStatus((short) 0);
        response.setPayload(msg);
        response.setExtData(encryptedKeyHandle);

        byte[] responseBody = null;
        try {
            // The response is encoded before anything is stored, so an encoding failure leaves the
            // database unchanged.
            responseBody = response.toBytes();
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);

            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        // Storage runs only after the response bytes exist; if it fails, those bytes are dropped
        // and status 1 is returned instead.
        boolean result = storeKeyRecord(dbHelper, keyDescriptor, command.getKeyHandle(), msg.getDigest());
        if (!result) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }


        try {
            // The challenge bytes are turned into a String with the platform default charset for
            // this check. Because the database was already updated above, an exception thrown from
            // this block comes after the counter and key info were written.
            if (ASMUtility.isPrivateCertAuthnr(new String(keyDescriptor.getChallenge()))) {
                publicCert = RsaPrimitives.createCertificate(keyPair.getPublic().getEncoded());
                // The certificate bytes are signed with the new private key, and the result is
                // kept for getSignature.
                signature = sign(publicCert, keyPair.getPrivate());
                OnePassLogger.i("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + OPBase64URLHelper.encodeToString(keyPair.getPublic().getEncoded()));
            } else {
                publicCert = null;
            }
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.toString());
            // Rethrown with code 6096 and the original message, not turned into a response.
            throw new TlvException(6096, e.getMessage());
        }

        OnePassLogger.i("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(responseBody));
        OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
        return responseBody;
    }

    /**
     * Uses a JCA Signature: initSign with the private key, one update with the whole input, then
     * sign. Any exception during setup or signing is logged and replaced by a TlvException that
     * does not carry the original cause.
     */
    private byte[] sign(byte[] challenge, PrivateKey privateKey) throws TlvException {
        Signature signature;

        try {
            signature = Signature.getInstance("", "");

            //input key to signature object
            signature.initSign(privateKey);

            signature.update(challenge);

            //return value from signature object
            return signature.sign();
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, LockStatusContext.decode(""), e.getMessage());
            throw new TlvException(CertConnection.decode(""));
        }
    }

    /**
     * Runs the TEE registration path. Unlike register, it has no token check, the private key
     * stays inside the TEE, and it is identified by 32 random bytes that also serve as the message
     * digest. TEE key creation errors are thrown with a negated code rather than answered. Other
     * failures up to storage return status-only responses, except a random-generation failure,
     * which returns null.
     */
    public byte[] registerWithTee(Context context, byte[] request, TEE tee) throws TlvException {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        OnePassLogger.i("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + HexEncoder.encode(request));

        RegisterCmd command = null;
        try {
            command = RegisterCmd.parse(request);
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return errorResponse;
        }
        RegisterCmdResponse response = new RegisterCmdResponse();

        AuthDbHelper dbHelper = AuthDbHelper.getInstance(context);

        KeyDescriptor keyDescriptor = dbHelper.getAuthenticatorByIndex(command.getMode());
        if (keyDescriptor == null) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + command.getMode() + LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        KeyRecord keyRecord = dbHelper.getConfig(keyDescriptor.getChallenge());

        if (keyRecord == null) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            return errorResponse;
        }

        if (!isVerificationAllowed(command.getKeyType(), keyDescriptor)) {
            byte[] errorResponse = buildErrorResponse((short) 7);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }
        TlvMessage msg;
        // This single random value is the TEE key identifier, the message digest, the key handle
        // user data and the stored IV.
        byte[] publicKeyTop = new byte[32];
        try {
            PassCodeCipher.fillRandom(publicKeyTop);
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            // Returns null rather than an error response, so callers must handle a null result.
            return null;
        }
        try {
            // The key must exist in the TEE before buildTeeRegistration asks for its public key;
            // readyToSign is called only when the descriptor challenge differs from the compared
            // bytes.
            tee.createKey(publicKeyTop);
            if (!Arrays.equals(keyDescriptor.getChallenge(), "".getBytes()))
                tee.readyToSign(publicKeyTop);
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            // The error code is negated when rethrown, so a TEE code of 5 reaches the caller as
            // -5.
            throw new TlvException(e.getErrorCode() * -1, e.getMessage());
        }

        byte[][] certs = dbHelper.getCerts(keyDescriptor.getChallenge());

        try {
            msg = buildTeeRegistration(command, keyDescriptor, certs, tee, publicKeyTop);
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }
        RawKeyHandle keyHandle = new RawKeyHandle();
        keyHandle.setAaid(command.getKeyHandle());
        // No private key material is available here, so the key-handle field gets a single zero
        // byte.
        keyHandle.setKeyHandle(new byte[1]);
        keyHandle.setUserId(command.getAppParam());
        keyHandle.setUserData(msg.getDigest());

        byte[] encryptedKeyHandle = null;
        try {
            // An encryption failure is only logged; the response is then built with null extension
            // data and still reported as status 0.
            encryptedKeyHandle = keyHandle.encrypt(new byte[16]);
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
        }

        response.setStatus((short) 0);
        response.setPayload(msg);
        response.setExtData(encryptedKeyHandle);

        byte[] responseBody = null;
        try {
            responseBody = response.toBytes();
        } catch (TlvException e) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        // Same storage step as register, run only after the response bytes were encoded
        // successfully.
        boolean result = storeKeyRecord(dbHelper, keyDescriptor, command.getKeyHandle(), msg.getDigest());
        if (!result) {
            byte[] errorResponse = buildErrorResponse((short) 1);
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(errorResponse));
            OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
            return errorResponse;
        }

        try {
            if (ASMUtility.isPrivateCertAuthnr(new String(keyDescriptor.getChallenge()))) {
                // The public key is fetched again from the TEE with the same identifier. No
                // signature is made on this path, so the signature field keeps whatever it held
                // before.
                PublicKey mainPublicKey = tee.getPublicKey(publicKeyTop);
                publicCert = RsaPrimitives.createCertificate(mainPublicKey.getEncoded());
            } else {
                publicCert = null;
            }
        } catch (TlvException e) {
            OnePassLogger.e("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + e.toString());
            throw new TlvException(6096, e.getMessage());
        }

        OnePassLogger.i("Auth_Register", CertConnection.decode(""), LockStatusContext.decode("") + HexEncoder.encode(responseBody));
        OnePassLogger.d("Auth_Register", CertConnection.decode(""), LockStatusContext.decode(""));
        return responseBody;

    }

    /**
     * Builds a table of 20 hex strings, parses each into bytes, decrypts the input with AesCipher
     * using the local key and table entry 17, then strips trailing padding. It returns null when
     * any table entry is null or empty, or when decryption throws CryptoException. The
     * buildSoftwareRegistration and buildTeeRegistration extended-signing paths use the result as
     * the data for the signing key.
     */
    public static byte[] decryptEmbeddedData(byte[] embeddedData) {
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        byte[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


        String[] tzk = new String[]{LockStatusContext.decode(""), CertConnection.decode(""),
                LockStatusContext.decode(""), CertConnection.decode(""), LockStatusContext.decode(""), CertConnection.decode(""), LockStatusContext.decode(""), CertConnection.decode(""),
                LockStatusContext.decode(""), CertConnection.decode(""), LockStatusContext.decode(""), CertConnection.decode(""), LockStatusContext.decode(""), CertConnection.decode(""),
                LockStatusContext.decode(""), CertConnection.decode(""), LockStatusContext.decode(""), CertConnection.decode(""),
                LockStatusContext.decode(""), CertConnection.decode("")};


        // Each row is replaced by its parsed array below, so the initial 32-byte rows are never
        // used; the final length of a row is half its string length.
        byte[][] KArrayDec = new byte[20][32];

        for (int i = 0; i < 20; i++) {
            if (tzk[i] == null || tzk[i].length() == 0) {
                return null;
            }
            // Two hex characters make one byte, for example "0a1f" becomes 0x0A, 0x1F; with an odd
            // length, the last character is ignored by the integer division.
            byte[] keyBytes = new byte[tzk[i].length() / 2];
            for (int k = 0; k < keyBytes.length; k++) {
                keyBytes[k] = (byte) Integer.parseInt(tzk[i].substring(k * 2, k * 2 + 2), 16);
            }
            KArrayDec[i] = keyBytes;
        }
        AesCipher cipherObj = new AesCipher();

        byte[] ret;
        try {
            ret = cipherObj.decrypt(embeddedData, key, KArrayDec[17]);


            // strip trailing padding only when every padding byte carries the pad length
            byte padBy = ret[ret.length - 1];
            boolean isPaddedByte = false;

            // A last byte of zero means no padding is removed.
            if (padBy != 0x00) {
                isPaddedByte = true;

                // Walks back over padBy bytes. For a 16-byte result ending in three 0x03 bytes, it
                // checks indices 15, 14 and 13, stops at i = 12 = 16 - 1 - 3, and the result is
                // cut to 13 bytes. A mismatching byte keeps the full length.
                int i = ret.length - 1;
                while (i > ret.length - 1 - padBy) {
                    if (ret[i] != padBy) {
                        isPaddedByte = false;
                        break;
                    }
                    i--;
                }

                // Catches a negative padBy (a last byte of 0x80 or above, since Java bytes are
                // signed): the loop never runs, i stays at length - 1, and this comparison marks
                // the data as not padded.
                if (i != ret.length - 1 - padBy) {
                    isPaddedByte = false;
                }
            }

            byte[] copydata;

            // Both branches build a new array, so the caller never receives the decryptor's own
            // output buffer.
            if (isPaddedByte == true) {
                copydata = new byte[ret.length - padBy];
                System.arraycopy(ret, 0, copydata, 0, ret.length - padBy);
                ret = copydata;
            } else {
                copydata = new byte[ret.length];
                System.arraycopy(ret, 0, copydata, 0, ret.length);
                ret = copydata;
            }
        } catch (CryptoException e) {
            OnePassLogger.e("Auth_Register", LockStatusContext.decode(""), CertConnection.decode("") + e.getMessage());
            OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
            return null;
        }
        OnePassLogger.d("Auth_Register", LockStatusContext.decode(""), CertConnection.decode(""));
        return ret;
    }

    /**
     * Returns the field itself, not a copy; it is meaningful only after a register or
     * registerWithTee call on this instance.
     */
    public byte[] getPublicCert() {
        return publicCert;
    }

    /**
     * Returns the field itself; only register writes it, and only in its private-certificate
     * branch.
     */
    public byte[] getSignature() {
        return signature;
    }

    private static char digitChar(int digit, int radix) {
        if (digit < radix && digit >= 0 && radix >= 2 && radix <= 36) {
            return (char) (digit < 10 ? digit + 48 : digit + 87);
        }
        return '\0';
    }

    private static boolean isControlChar(char c) {
        return c <= '\u009f' && (c <= '\u001f' || c >= '\u007f');
    }
}
