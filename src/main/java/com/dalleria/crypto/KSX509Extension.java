package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

/**
 * The extensions of an X.509 certificate that the code reads: the first certificate policy and
 * the subject alternative name (which carries the VID).
 */
public class KSX509Extension {

    private static final byte[] OID_CERTIFICATE_POLICIES = {0x55, 0x1D, 0x20};
    private static final byte[] OID_SUBJECT_ALT_NAME = {0x55, 0x1D, 0x11};

    /** bytes that the extensions take, header included */
    public int ret;
    public CertificatePolicies certificatePolicies;
    /** DER GeneralNames of the subjectAltName extension */
    public byte[] subjectAltName;

    public static class CertificatePolicies {
        /** content bytes of the first policy identifier */
        public byte[] policyOid;
    }

    public KSX509Extension(byte[] data, int offset) throws RSKSWException {
        KSDerType all = KSDer.dSEQUENCE(data, offset);
        ret = all.ret + all.len;
        int p = offset + all.ret;
        int end = offset + ret;
        while (p < end) {
            KSDerType ext = KSDer.dSEQUENCE(data, p);
            int next = p + ext.ret + ext.len;
            int q = p + ext.ret;
            KSDerType oid = KSDer.dOBJECTIDENTIFIER(data, q);
            q += oid.ret;
            if (data[q] == 0x01) {
                q += KSDer.dBOOLEAN(data, q).ret;
            }
            KSDerType value = KSDer.dOCTETSTRING(data, q);
            if (KSDer.byteCompare(oid.dest, OID_CERTIFICATE_POLICIES) == 0) {
                KSDerType policies = KSDer.dSEQUENCE(value.dest, 0);
                KSDerType info = KSDer.dSEQUENCE(value.dest, policies.ret);
                certificatePolicies = new CertificatePolicies();
                certificatePolicies.policyOid = KSDer.dOBJECTIDENTIFIER(value.dest, policies.ret + info.ret).dest;
            } else if (KSDer.byteCompare(oid.dest, OID_SUBJECT_ALT_NAME) == 0) {
                subjectAltName = value.dest;
            }
            p = next;
        }
    }
}
