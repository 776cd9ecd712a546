package com.lormerex.issacweb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

import android.util.Base64;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.PolicyInformation;

/**
 * The PKI functions of the module. A certificate or a private key lives in a memory block that CertCreate (or
 * ByteAlloc) hands out: a 4-byte big-endian length, then the DER (X.509 for a certificate, PKCS#8 for a key).
 */
public class IssacWebAPI {
    public static final int IW_SUCCESS = 0;
    public static final int IW_ERR_INVALID_CERTIFICATE = 0x00000BB8;
    public static final int IW_ERR_INVALID_INPUT = 0x00000BBA;
    public static final int IW_ERR_BUFFER_TOO_SMALL = 0x00000BBB;
    public static final int IW_ERR_FILE = 0x00000BBC;
    public static final int IW_ERR_INVALID_PFX = 0x00000BBD;

    private static final int MEMORY_SIZE = 16 * 1024;
    private static final String[] KEY_USAGES = {"digitalSignature", "nonRepudiation", "keyEncipherment",
            "dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};

    public static byte[] CertCreate() {
        return ByteAlloc(MEMORY_SIZE);
    }

    public static byte[] ByteAlloc(int size) {
        return new byte[size];
    }

    public static int CertDelete(byte[] memory) {
        Arrays.fill(memory, (byte) 0);
        return IW_SUCCESS;
    }

    static int store(byte[] memory, byte[] der) {
        if (memory == null || der == null)
            return IW_ERR_INVALID_INPUT;
        if (der.length + 4 > memory.length)
            return IW_ERR_BUFFER_TOO_SMALL;
        memory[0] = (byte) (der.length >> 24);
        memory[1] = (byte) (der.length >> 16);
        memory[2] = (byte) (der.length >> 8);
        memory[3] = (byte) der.length;
        System.arraycopy(der, 0, memory, 4, der.length);
        return IW_SUCCESS;
    }

    /** The DER that a memory block holds, or null when it holds nothing. */
    static byte[] load(byte[] memory) {
        if (memory == null || memory.length < 4)
            return null;
        int length = ((memory[0] & 0xff) << 24) | ((memory[1] & 0xff) << 16) | ((memory[2] & 0xff) << 8) | (memory[3] & 0xff);
        if (length <= 0 || length > memory.length - 4)
            return null;
        return Arrays.copyOfRange(memory, 4, 4 + length);
    }

    private static X509Certificate parse(byte[] data) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(data));
    }

    public static int CertRead(byte[] memory, byte[] buffer, int length) {
        try {
            return store(memory, parse(Arrays.copyOf(buffer, length)).getEncoded());
        } catch (Exception e) {
            return IW_ERR_INVALID_CERTIFICATE;
        }
    }

    public static int ReadCertFile(byte[] memory, String fileName) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(fileName).toPath());
        } catch (Exception e) {
            return IW_ERR_FILE;
        }
        return CertRead(memory, data, data.length);
    }

    public static int WriteCertFile(String fileName, byte[] memory) {
        byte[] der = load(memory);
        if (der == null)
            return IW_ERR_INVALID_CERTIFICATE;
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(der);
            return IW_SUCCESS;
        } catch (Exception e) {
            return IW_ERR_FILE;
        }
    }

    /** A DN with lower-case attribute names and no spaces after the commas: "cn=name,ou=people,o=government,c=kr". */
    private static String dn(X500Principal principal) {
        StringBuilder result = new StringBuilder();
        for (String rdn : principal.getName(X500Principal.RFC2253).split(",(?=[A-Za-z0-9.]+=)")) {
            int eq = rdn.indexOf('=');
            if (result.length() > 0)
                result.append(',');
            result.append(rdn.substring(0, eq).toLowerCase(Locale.ROOT)).append(rdn.substring(eq));
        }
        return result.toString();
    }

    /** One item of the certificate, by the info types of Certificate (SUBJECT 1 .. POLICY 9); null when it can't be read. */
    public static String CertGetInfo(byte[] memory, int type) throws Exception {
        byte[] der = load(memory);
        if (der == null)
            return null;
        X509Certificate cert = parse(der);
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        switch (type) {
            case 1: return dn(cert.getSubjectX500Principal());
            case 2: return dn(cert.getIssuerX500Principal());
            case 3: return date.format(cert.getNotBefore());
            case 4: return date.format(cert.getNotAfter());
            case 5: return cert.getSerialNumber().toString(16);
            case 6: {
                boolean[] usage = cert.getKeyUsage();
                List<String> names = new ArrayList<>();
                for (int i = 0; usage != null && i < usage.length && i < KEY_USAGES.length; i++)
                    if (usage[i])
                        names.add(KEY_USAGES[i]);
                return String.join(" | ", names);
            }
            case 7: return cert.getSigAlgName();
            case 8: {
                Collection<List<?>> names = cert.getSubjectAlternativeNames();
                List<String> values = new ArrayList<>();
                for (List<?> name : names == null ? Collections.<List<?>>emptyList() : names)
                    values.add(String.valueOf(name.get(1)));
                return String.join(",", values);
            }
            case 9: {
                byte[] extension = cert.getExtensionValue("2.5.29.32");
                if (extension == null)
                    return "";
                List<String> oids = new ArrayList<>();
                for (PolicyInformation info : CertificatePolicies.getInstance(ASN1OctetString.getInstance(extension).getOctets()).getPolicyInformation())
                    oids.add(info.getPolicyIdentifier().getId());
                return String.join(",", oids);
            }
            default: return null;
        }
    }

    /** The certificate as PEM text. */
    public static String GetReadableCert(byte[] memory) {
        byte[] der = load(memory);
        if (der == null)
            return null;
        return "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(der, Base64.DEFAULT) + "-----END CERTIFICATE-----\n";
    }

    /** The certificate's DER as Base64. */
    public static String GetCertFromMemory(byte[] memory) {
        byte[] der = load(memory);
        return der == null ? null : Base64.encodeToString(der, Base64.NO_WRAP);
    }

    /**
     * Reads a PFX (PKCS#12): its first key entry becomes the signing certificate and key, its second the key-management
     * pair, and the other certificates of the chains fill others, up to maxOthers.
     */
    public static int ImportCnKsFromPFX(byte[] signCert, byte[] signKey, byte[] kmCert, byte[] kmKey, byte[][] others,
                                        int maxOthers, byte[] pfx, String password) {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(pfx, 0, derLength(pfx)), password.toCharArray());
            byte[][] certs = {signCert, kmCert};
            byte[][] keys = {signKey, kmKey};
            int pair = 0, other = 0;
            for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                if (!store.isKeyEntry(alias) || pair >= 2)
                    continue;
                java.security.cert.Certificate[] chain = store.getCertificateChain(alias);
                Key key = store.getKey(alias, password.toCharArray());
                if (certs[pair] != null && store(certs[pair], chain[0].getEncoded()) != IW_SUCCESS)
                    return IW_ERR_BUFFER_TOO_SMALL;
                if (keys[pair] != null && store(keys[pair], key.getEncoded()) != IW_SUCCESS)
                    return IW_ERR_BUFFER_TOO_SMALL;
                for (int i = 1; others != null && i < chain.length && other < Math.min(maxOthers, others.length); i++)
                    if (others[other] != null)
                        store(others[other++], chain[i].getEncoded());
                pair++;
            }
            return pair > 0 ? IW_SUCCESS : IW_ERR_INVALID_PFX;
        } catch (Exception e) {
            return IW_ERR_INVALID_PFX;
        }
    }

    /** Writes the pairs (with the other certificates as their chains) to the start of pfx as PKCS#12. */
    public static int ExportCnKsToPFX(byte[] pfx, String password, byte[] signCert, byte[] signKey, byte[] kmCert,
                                      byte[] kmKey, byte[][] others, int maxOthers) {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            List<java.security.cert.Certificate> chainRest = new ArrayList<>();
            for (int i = 0; others != null && i < Math.min(maxOthers, others.length); i++) {
                byte[] der = load(others[i]);
                if (der != null)
                    chainRest.add(parse(der));
            }
            byte[][][] pairs = {{signCert, signKey}, {kmCert, kmKey}};
            String[] aliases = {"sign", "km"};
            for (int i = 0; i < 2; i++) {
                byte[] cert = load(pairs[i][0]), key = load(pairs[i][1]);
                if (cert == null || key == null)
                    continue;
                List<java.security.cert.Certificate> chain = new ArrayList<>();
                chain.add(parse(cert));
                chain.addAll(chainRest);
                store.setKeyEntry(aliases[i], factory.generatePrivate(new PKCS8EncodedKeySpec(key)),
                        password.toCharArray(), chain.toArray(new java.security.cert.Certificate[0]));
            }
            if (store.size() == 0)
                return IW_ERR_INVALID_INPUT;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            store.store(out, password.toCharArray());
            if (out.size() > pfx.length)
                return IW_ERR_BUFFER_TOO_SMALL;
            System.arraycopy(out.toByteArray(), 0, pfx, 0, out.size());
            return IW_SUCCESS;
        } catch (Exception e) {
            return IW_ERR_INVALID_INPUT;
        }
    }

    /** The length of the DER element at the start of data (a buffer may hold zeros after it), or all of data. */
    private static int derLength(byte[] data) {
        if (data.length < 2 || data[0] != 0x30)
            return data.length;
        int first = data[1] & 0xff;
        if (first == 0x80)
            return data.length;
        if (first < 0x80)
            return Math.min(data.length, 2 + first);
        int count = first & 0x7f, length = 0;
        for (int i = 0; i < count && 2 + i < data.length; i++)
            length = (length << 8) | (data[2 + i] & 0xff);
        return Math.min(data.length, 2 + count + length);
    }
}
