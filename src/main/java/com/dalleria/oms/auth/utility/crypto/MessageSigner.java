/*
 * Loads a password-protected private key and wraps the inherited CryptoCodec operations in sign,
 * seal and envelope helpers. The key-loading constructors read a key file, unwrap it with
 * PinPolicyStore, pass the result to init and set the static loaded flag. The sign helpers read
 * certificate and key bytes from memory, from two paths or from a base directory, and pass them to
 * encryptWithContext; the String and Base64 variants encode that result with Base64Codec2 or
 * Base64Codec. The seal helpers delegate to buildEnvelopeSimple and parseEnvelope, and
 * buildSignedEnvelope packs a payload and an encoded certificate part into a length-prefixed
 * array.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.priretec.fido.tlv.AuthRecord;
import com.dalleria.oms.asm.storage2.AuthenticatorInfoColumns;

import java.io.IOException;

public class MessageSigner extends CryptoCodec
{
    static final String CERT_FILE_NAME = "signCert.der";
    static final String KEY_FILE_NAME  = "signPri.key";

    /**
     * Read once at class load from the system property named by
     * AuthenticatorInfoColumns.decodeString, and used to join a directory and a file name.
     */
    static final String FILE_SEPARATOR = System.getProperty(AuthenticatorInfoColumns.decodeString(""));
    /**
     * Static, so it is shared by every instance: after one constructor succeeds, every later
     * key-loading constructor returns at once without reading a file or calling init.
     */
    static boolean      loaded         = false;

    public MessageSigner()
    {
    }

    public MessageSigner(String rootDir, String path, String password)
        throws IOException, CryptoException
    {
        // The flag is set only after init succeeds, so a failed unwrap or read leaves it false and
        // a later call can retry.
        if (loaded)
            return;

        byte[] enc  = FileUtils.readFileBytes(path);
        byte[] priv = new PinPolicyStore().unwrapWithPassword(enc, password);
        if (priv == null)
            throw new CryptoException(AuthenticatorInfoColumns.decodeString(""));

        init(priv);
        loaded = true;
    }

    public MessageSigner(String path, String password)
        throws IOException, CryptoException
    {
        if (loaded)
            return;

        // The key file path is path, then FILE_SEPARATOR, then signPri.key.
        byte[]   encBuf = FileUtils.readFileBytes(new StringBuilder().insert(0, path).append(FILE_SEPARATOR).append(KEY_FILE_NAME).toString());
        PinPolicyStore wrapper    = new PinPolicyStore();

        byte[] privBuf = wrapper.unwrapWithPassword(encBuf, password);
        if (privBuf == null)
        {
            throw new CryptoException(AuthRecord.xorDecode(""));
        }
        else
        {          
            init(privBuf);
            loaded = true;
        }
    }

    public byte[] signWithKeys(byte[] content, byte[] certData, byte[] keyData, String password)
        throws CryptoException
    {
        return encryptWithContext(content, certData, keyData, password);
    }

    public byte[] signWithFiles(byte[] content, String certPath, String keyPath, String password)
        throws IOException, CryptoException
    {
        byte[] certData = FileUtils.readFileBytes(certPath);
        byte[] keyData  = FileUtils.readFileBytes(keyPath);

        return encryptWithContext(content, certData, keyData, password);
    }

    public byte[] signWithDirectory(byte[] content, String basePath, String password)
        throws IOException, CryptoException
    {
        // Both files come from basePath followed by a separator string from the decode helpers and
        // the fixed file name, so the directory must hold signCert.der and signPri.key.
        byte[] certData = FileUtils.readFileBytes(new StringBuilder().insert(0, basePath).append(AuthRecord.xorDecode("")).append(CERT_FILE_NAME).toString());
        byte[] keyData  = FileUtils.readFileBytes(new StringBuilder().insert(0, basePath).append(AuthenticatorInfoColumns.decodeString("")).append(KEY_FILE_NAME).toString());

        return encryptWithContext(content, certData, keyData, password);
    }

    public String signToString(byte[] content, byte[] certData, byte[] keyData, String password)
        throws CryptoException
    {
        // Base64Codec2.encode returns bytes, and they are turned into a String with the platform
        // default charset; the signToBase64 family below uses Base64Codec, which returns a String
        // directly.
        return new String(Base64Codec2.encode(signWithKeys(content, certData, keyData, password)));
    }

    public String signFilesToString(byte[] content, String certPath, String keyPath, String password)
        throws IOException, CryptoException
    {
        return new String(Base64Codec2.encode(signWithFiles(content, certPath, keyPath, password)));
    }

    public String signDirectoryToString(byte[] content, String basePath, String password)
        throws IOException, CryptoException
    {
        return new String(Base64Codec2.encode(signWithDirectory(content, basePath, password)));
    }

    public String signToBase64(byte[] content, byte[] certData, byte[] keyData, String password)
        throws CryptoException
    {
        return Base64Codec.encode(signWithKeys(content, certData, keyData, password));
    }

    public String signFilesToBase64(byte[] content, String certPath, String keyPath, String password)
        throws IOException, CryptoException
    {
        return Base64Codec.encode(signWithFiles(content, certPath, keyPath, password));
    }

    public String signDirectoryToBase64(byte[] content, String basePath, String password)
        throws IOException, CryptoException
    {
        return Base64Codec.encode(signWithDirectory(content, basePath, password));
    }

    public byte[] sealWithKey(byte[] payload, byte[] key)
        throws CryptoException
    {
        return buildEnvelopeSimple(payload, key);
    }

    public String sealToString(byte[] payload, byte[] key)
        throws CryptoException
    {
        return new String(Base64Codec2.encode(buildEnvelopeSimple(payload, key)));
    }

    public String sealToBase64(byte[] payload, byte[] key)
        throws CryptoException
    {
        return Base64Codec.encode(buildEnvelopeSimple(payload, key));
    }

    public byte[] sealData(byte[] sealedData)
        throws CryptoException
    {
        // Null input is rejected before parseEnvelope, and the Base64 variants below decode first
        // and then arrive here.
        if (sealedData == null)
            throw new CryptoException(AuthRecord.xorDecode(""));

        return parseEnvelope(sealedData);
    }

    public byte[] sealEncodedData(byte[] encodedData)
        throws CryptoException
    {
        byte[] decoded = Base64Codec.decodeBytes(encodedData);
        return sealData(decoded);
    }

    public byte[] sealBase64String(String base64Str)
        throws CryptoException
    {
        byte[] decoded = Base64Codec.decode(base64Str);
        return sealData(decoded);
    }

    public byte[] signWithDirectoryDefault(byte[] payload, String basePath, String password)
        throws IOException, CryptoException
    {
        // A null extra is passed through to encodeWithSession, with the files read exactly as in
        // signWithDirectoryAndPassword.
        return signWithDirectoryAndPassword(payload, basePath, password, null);
    }

    public byte[] signWithDirectoryAndPassword(byte[] payload, String basePath, String password, String extra)
        throws IOException, CryptoException
    {
        byte[] certData = FileUtils.readFileBytes(new StringBuilder().insert(0, basePath).append(AuthRecord.xorDecode("")).append(CERT_FILE_NAME).toString());
        byte[] keyData  = FileUtils.readFileBytes(new StringBuilder().insert(0, basePath).append(AuthenticatorInfoColumns.decodeString("")).append(KEY_FILE_NAME).toString());

        return buildSignedEnvelope(payload, certData, keyData, password, extra);
    }

    public byte[] buildSignedEnvelope(byte[] payload, byte[] certData, byte[] keyData, String password, String extra)
        throws IOException, CryptoException
    {
        PacketEncoder enc      = new PacketEncoder();
        // Encodes the certificate bytes together with the inherited state field and extra; keyData
        // and password are accepted but not passed on here.
        byte[]        certPart = enc.encodeWithSession(certData, state, extra);

        // 1-byte version, 2-byte payload length, payload, 2-byte part length, part
        byte[] envelope = new byte[1 + 2 + payload.length + 2 + certPart.length];
        envelope[0] = 1;
        // Both length fields keep only the low 16 bits, high byte first, so payload and certPart
        // are expected to be under 65536 bytes.
        envelope[1] = (byte)((payload.length >>> 8) & 0xff);
        envelope[2] = (byte)(payload.length & 0xff);

        System.arraycopy(payload, 0, envelope, 3, payload.length);
        // With a 300-byte payload, envelope[1] and envelope[2] are 0x01 and 0x2C, the certPart
        // length goes at indexes 303 and 304, and certPart starts at 305.
        envelope[3 + payload.length]     = (byte)((certPart.length >>> 8) & 0xff);
        envelope[3 + payload.length + 1] = (byte)(certPart.length & 0xff);

        System.arraycopy(certPart, 0, envelope, 3 + payload.length + 2, certPart.length);
        return envelope;
    }
}
