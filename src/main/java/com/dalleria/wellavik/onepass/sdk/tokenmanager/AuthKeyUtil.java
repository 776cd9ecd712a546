/*
 * Parses DER-encoded certificate bytes with a JCE CertificateFactory, either to read the serial
 * number or to return the parsed X509Certificate. It also provides a null default and an XOR
 * string routine. The two parsers differ in what they return and how they fail:
 * getCertificateSerial turns any exception into a checked OPException with code 6037, while
 * parseCertificate rethrows it as an unchecked RuntimeException. The static methods share no
 * state.
 */
package com.dalleria.wellavik.onepass.sdk.tokenmanager;

import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.Pkcs7Signer;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AuthKeyUtil
{
    private static final String logTag = "OPAuthKeyUtil";

    public static String getCertificateSerial(byte[] derEncodedData) throws OPException
    {
        OnePassLogger.d(logTag, Pkcs7Signer.decodeString(""), CodeAccuracyDescriptor.decodeString(""));

        try
        {
            // The factory type comes from a decoded constant; an unsupported type throws
            // CertificateException here, which the catch below handles.
            CertificateFactory certificateFactory = CertificateFactory.getInstance(Pkcs7Signer.decodeString(""));
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(derEncodedData);
            // The cast throws ClassCastException if the factory yields a certificate that is not
            // X509Certificate, and that is caught too.
            X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
            OnePassLogger.i(logTag, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString("") + cert.getSerialNumber().toString());
            OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));
            // The serial is a BigInteger printed in base 10, so serial 0x1F comes back as "31".
            return cert.getSerialNumber().toString();
        }
        catch (Exception e)
        {
            OnePassLogger.e(logTag, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString("") + e.getMessage());
            OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));

            // Every failure becomes OPException 6037 with the original message, which may be null.
            // That includes a null input array, because ByteArrayInputStream throws
            // NullPointerException on it.
            throw new OPException(e.getMessage(), 6037);
        }
    }

    public static X509Certificate parseCertificate(byte[] derEncodedData)
    {
        OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""),Pkcs7Signer.decodeString(""));
        X509Certificate cert = null;

        try
        {
            // The factory type here comes from CodeAccuracyDescriptor.decodeString, not
            // Pkcs7Signer.decodeString as in getCertificateSerial.
            CertificateFactory certificateFactory = CertificateFactory.getInstance(CodeAccuracyDescriptor.decodeString(""));
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(derEncodedData);
            cert = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
            OnePassLogger.d(logTag, Pkcs7Signer.decodeString(""),CodeAccuracyDescriptor.decodeString(""));
        }
        catch (Exception e)
        {
            OnePassLogger.e(logTag, Pkcs7Signer.decodeString(""),CodeAccuracyDescriptor.decodeString("") + e.getMessage());
            OnePassLogger.d(logTag, Pkcs7Signer.decodeString(""),CodeAccuracyDescriptor.decodeString(""));
            // Wrapping keeps the signature free of checked exceptions; callers reach the original
            // error through getCause(). cert is returned only after generateCertificate and the
            // cast succeed.
            throw new RuntimeException(e);
        }

        return cert;
    }

    /**
     * Returns null on every call, so callers must treat the result as absent.
     */
    public static String defaultValue()
    {
        return null;
    }

    // XORs characters from the end, alternating between two key bytes
    public static String decode(String k) {
        String value = "";
        int keyLength = k.length();
        char[] r = new char[keyLength];

        // For a 3-char input, index 2 gets 0x10, index 1 gets 0x0A and index 0 gets 0x10. Applying
        // decode to its own output gives back the original string.
        for (int i = keyLength - 1; i >= 0; i--) {
            r[i] = (char) (k.charAt(i) ^ 0x10);
            i--;
            if (i < 0) break;
            r[i] = (char) (k.charAt(i) ^ 0xA);
        }

        value = new String(r);
        return value;
    }
}
