// Stand-in for the certificate authority's CMP service, which can't be had (see the class comment).
package cmpca;

import org.spongycastle.asn1.ASN1GeneralizedTime;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERUTCTime;
import org.spongycastle.asn1.cmp.CMPCertificate;
import org.spongycastle.asn1.cmp.CertConfirmContent;
import org.spongycastle.asn1.cmp.CertOrEncCert;
import org.spongycastle.asn1.cmp.CertRepMessage;
import org.spongycastle.asn1.cmp.CertResponse;
import org.spongycastle.asn1.cmp.CertifiedKeyPair;
import org.spongycastle.asn1.cmp.InfoTypeAndValue;
import org.spongycastle.asn1.cmp.PKIBody;
import org.spongycastle.asn1.cmp.PKIConfirmContent;
import org.spongycastle.asn1.cmp.PKIFreeText;
import org.spongycastle.asn1.cmp.PKIHeader;
import org.spongycastle.asn1.cmp.PKIHeaderBuilder;
import org.spongycastle.asn1.cmp.PKIMessage;
import org.spongycastle.asn1.cmp.PKIStatus;
import org.spongycastle.asn1.cmp.PKIStatusInfo;
import org.spongycastle.asn1.crmf.CertReqMessages;
import org.spongycastle.asn1.crmf.CertReqMsg;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x509.TBSCertificate;
import org.spongycastle.asn1.x509.Time;
import org.spongycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Date;

/**
 * Stand-in for the certificate authority's CMP service, which can't be had: a small CA on this machine
 * that answers an initialization request with a certificate that it signs for the requested subject and
 * key (after checking the proof of possession), then confirms the certificate confirmation. Packets are
 * framed as the client frames them: a 4-byte big-endian length counting a flag byte, the flag, the DER.
 */
public final class CmpCaServer implements Runnable {

    static final String VID_RANDOM_OID = "1.2.410.200004.10.1.1.3";
    static final String POLICY_OID = "1.2.410.200005.1.1.1";
    static final long VALIDITY_MILLIS = 365L * 24 * 60 * 60 * 1000;

    private final ServerSocket server;
    private final KeyPair caKey;
    private final X500Name caName = new X500Name("CN=CMP stand-in CA,O=Test,C=KR");
    private final byte[] caCert;
    private final SecureRandom random = new SecureRandom();
    private long serial = 1;

    public CmpCaServer(int port) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        caKey = generator.generateKeyPair();
        caCert = sign(caName, SubjectPublicKeyInfo.getInstance(caKey.getPublic().getEncoded()), null);
        server = new ServerSocket(port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The CA's own certificate, which signs what it issues. */
    public byte[] getCaCertificate() {
        return caCert.clone();
    }

    public void start() {
        Thread thread = new Thread(this, "cmp-ca");
        thread.setDaemon(true);
        thread.start();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                serve(new DataInputStream(socket.getInputStream()), socket.getOutputStream());
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    private void serve(DataInputStream in, OutputStream out) throws IOException, GeneralSecurityException {
        PKIMessage request = PKIMessage.getInstance(read(in));
        if (request.getBody().getType() != PKIBody.TYPE_INIT_REQ) {
            return;
        }
        CertReqMsg msg = CertReqMessages.getInstance(request.getBody().getContent()).toCertReqMsgArray()[0];
        SubjectPublicKeyInfo spki = msg.getCertReq().getCertTemplate().getPublicKey();
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(spki.getEncoded()));
        Signature popo = Signature.getInstance("SHA256withRSA");
        popo.initVerify(key);
        popo.update(msg.getCertReq().getEncoded());
        byte[] popoSignature = org.spongycastle.asn1.crmf.POPOSigningKey.getInstance(msg.getPopo().getObject())
                .getSignature().getBytes();
        if (!popo.verify(popoSignature)) {
            PKIStatusInfo rejected = new PKIStatusInfo(PKIStatus.rejection, new PKIFreeText("proof of possession fails"));
            write(out, reply(request, PKIBody.TYPE_INIT_REP,
                    new CertRepMessage(null, new CertResponse[] {new CertResponse(new ASN1Integer(0), rejected)}), null));
            return;
        }
        X500Name subject = X500Name.getInstance(request.getHeader().getSender().getName());
        byte[] cert = sign(subject, spki, POLICY_OID);
        byte[] vidRandom = new byte[20];
        random.nextBytes(vidRandom);
        CertResponse granted = new CertResponse(new ASN1Integer(0), new PKIStatusInfo(PKIStatus.granted),
                new CertifiedKeyPair(new CertOrEncCert(CMPCertificate.getInstance(cert))), null);
        write(out, reply(request, PKIBody.TYPE_INIT_REP,
                new CertRepMessage(new CMPCertificate[] {CMPCertificate.getInstance(caCert)}, new CertResponse[] {granted}),
                new InfoTypeAndValue(new ASN1ObjectIdentifier(VID_RANDOM_OID), new DEROctetString(vidRandom))));

        PKIMessage confirm = PKIMessage.getInstance(read(in));
        byte[] hash = CertConfirmContent.getInstance(confirm.getBody().getContent()).toCertStatusArray()[0]
                .getCertHash().getOctets();
        if (confirm.getBody().getType() == PKIBody.TYPE_CERT_CONFIRM
                && Arrays.equals(hash, MessageDigest.getInstance("SHA-1").digest(cert))) {
            write(out, reply(confirm, PKIBody.TYPE_CONFIRM, new PKIConfirmContent(), null));
            read(in);
        }
    }

    private PKIMessage reply(PKIMessage request, int type, org.spongycastle.asn1.ASN1Encodable content, InfoTypeAndValue info) {
        PKIHeaderBuilder header = new PKIHeaderBuilder(PKIHeader.CMP_2000, new GeneralName(caName),
                request.getHeader().getSender())
                .setTransactionID(request.getHeader().getTransactionID())
                .setMessageTime(new ASN1GeneralizedTime(new Date()));
        if (info != null) {
            header.setGeneralInfo(info);
        }
        return new PKIMessage(header.build(), new PKIBody(type, content));
    }

    /** A certificate for subject and key, signed by the CA (self-signed when spki is the CA's own). */
    private byte[] sign(X500Name subject, SubjectPublicKeyInfo spki, String policy) throws IOException, GeneralSecurityException {
        AlgorithmIdentifier sha256Rsa = new AlgorithmIdentifier(
                org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serial++)));
        tbs.setSignature(sha256Rsa);
        tbs.setIssuer(caName);
        tbs.setStartDate(new Time(new DERUTCTime(new Date(now - 60000))));
        tbs.setEndDate(new Time(new DERUTCTime(new Date(now + VALIDITY_MILLIS))));
        tbs.setSubject(subject);
        tbs.setSubjectPublicKeyInfo(spki);
        if (policy != null) {
            tbs.setExtensions(new Extensions(new Extension(Extension.certificatePolicies, false, new DEROctetString(
                    new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(policy)))))));
        }
        TBSCertificate tbsCert = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(caKey.getPrivate());
        signer.update(tbsCert.getEncoded());
        return Certificate.getInstance(new DERSequence(new org.spongycastle.asn1.ASN1Encodable[] {
                tbsCert, sha256Rsa, new DERBitString(signer.sign())})).getEncoded();
    }

    private static byte[] read(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 1 || length > 65536) {
            throw new IOException("packet length " + length);
        }
        in.readByte();
        byte[] data = new byte[length - 1];
        in.readFully(data);
        return data;
    }

    private static void write(OutputStream out, PKIMessage message) throws IOException {
        byte[] der = message.getEncoded();
        int length = der.length + 1;
        out.write(new byte[] {(byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length, 0});
        out.write(der);
        out.flush();
    }
}
