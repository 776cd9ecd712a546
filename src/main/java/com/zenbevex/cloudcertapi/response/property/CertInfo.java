/*
 * Carries the descriptive details of one X.509 certificate (fingerprint, subject and issuer names,
 * validity dates, policy OID and serial number) plus a millisecond timestamp. Instances come from
 * three routes: the field-by-field constructor, the certificate constructor, which derives each
 * value from an X509Certificate, and fromJson, which reads them back from a JSON object whose keys
 * match the field names. Dates and the serial are kept as strings, so the class does no date or
 * number handling after construction. It implements Serializable, which lets it be nested in
 * CertInfos and written out by Java serialization.
 */
package com.zenbevex.cloudcertapi.response.property;

import com.zenbevex.cloudcertapi.util.CryptoUtils;
import com.zenbevex.cloudcertapi.util.DateUtils;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CertInfo implements Serializable {
	private static final long serialVersionUID = -8388090303027240415L;
	private String fingerprint;    // 인증서 지문
	private long timestamp;
	private String subject;        // 가입자 DN
	private String notBefore;      // 유효기간 시작일
	private String notAfter;       // 유효기간 만료일
	private String issuer;         // 발급자 DN
	private String policyOID;      // 인증서 정책 OID 값
	private String serial;         // 일련번호

	public CertInfo() {}

	public CertInfo(String _fingerprint, long _timestamp, String _subject,
			String _notBefore, String _notAfter, String _issuer, String _policyOID,
			String _serial) {
		fingerprint = _fingerprint;
		timestamp = _timestamp;
		subject = _subject;
		notBefore = _notBefore;
		notAfter = _notAfter;
		issuer = _issuer;
		policyOID = _policyOID;
		serial = _serial;
	}

	/**
	 * Derives every field from the certificate. If computing the thumbprint throws, the trace is
	 * printed and fingerprint stays null, while the remaining fields are still filled.
	 */
	public CertInfo(X509Certificate x509Cert) {
		try {
			setFingerprint(CryptoUtils.getThumbprint(x509Cert));
		} catch (CertificateEncodingException | NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		setNotBefore(DateUtils.dateToString(x509Cert.getNotBefore()));
		setNotAfter(DateUtils.dateToString(x509Cert.getNotAfter()));
		// X500Principal.getName() gives the RFC 2253 string form of the distinguished name, and
		// the subject below is read the same way.
		setIssuer(x509Cert.getIssuerX500Principal().getName());
		setSubject(x509Cert.getSubjectX500Principal().getName());
		// The timestamp records when this object was built, in epoch milliseconds, not any date
		// taken from the certificate.
		setTimestamp(new Date().getTime());
		// The policy OID is a fixed string here and is not read from the certificate.
		setPolicyOID("1.2.410.200005.1.1.4");
		// Radix 10 gives the decimal form, so a serial of 0x1A is stored as "26".
		setSerial(x509Cert.getSerialNumber().toString(10));
	}

	/**
	 * Returns null when the text is not valid JSON; otherwise delegates to the JSONObject
	 * overload, which can also return null.
	 */
	public static CertInfo fromJson(String s) {
	       JSONObject jsonObject;

	        try {
	            jsonObject = new JSONObject(s);
	        } catch (JSONException e) {
	            e.printStackTrace();
	            return null;
	        }

        return fromJson(jsonObject);
	}

	/**
	 * Each key is read only if present, so a missing key leaves its field at the default: null, or
	 * 0 for timestamp. A JSONException from any read discards the partly filled object and returns
	 * null rather than a partial result.
	 */
	public static CertInfo fromJson(JSONObject json) {
		CertInfo certInfo = new CertInfo();
        try {

            if (json.has("fingerprint"))
            		certInfo.setFingerprint(json.getString("fingerprint"));

            if (json.has("timestamp"))
            		certInfo.setTimestamp(json.getLong("timestamp"));

            if (json.has("subject"))
            		certInfo.setSubject(json.getString("subject"));

            if (json.has("notBefore"))
            		certInfo.setNotBefore(json.getString("notBefore"));

            if (json.has("notAfter"))
            		certInfo.setNotAfter(json.getString("notAfter"));

            if (json.has("issuer"))
            		certInfo.setIssuer(json.getString("issuer"));

            if (json.has("policyOID"))
            		certInfo.setPolicyOID(json.getString("policyOID"));

            if (json.has("serial"))
            		certInfo.setSerial(json.getString("serial"));
        }
        catch(JSONException e) {
        		e.printStackTrace();
        		return null;
        }

        return certInfo;
	}


	public String getFingerprint() {
		return fingerprint;
	}

	public String getIssuer() {
		return issuer;
	}
	public String getNotAfter() {
		return notAfter;
	}
	public String getNotBefore() {
		return notBefore;
	}

	public String getPolicyOID() {
		return policyOID;
	}
	public String getSerial() {
		return serial;
	}
	public String getSubject() {
		return subject;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setNotAfter(String notAfter) {
		this.notAfter = notAfter;
	}

	public void setNotBefore(String notBefore) {
		this.notBefore = notBefore;
	}

	public void setPolicyOID(String policyOID) {
		this.policyOID = policyOID;
	}

	public void setSerial(String _serial) {
		serial = _serial;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CertInfo [");
		if (fingerprint != null) {
			builder.append("fingerprint=");
			builder.append(fingerprint);
			builder.append(", ");
		}
		builder.append("timestamp=");
		builder.append(timestamp);
		builder.append(", ");
		if (subject != null) {
			builder.append("subject=");
			builder.append(subject);
			builder.append(", ");
		}
		if (notBefore != null) {
			builder.append("notBefore=");
			builder.append(notBefore);
			builder.append(", ");
		}
		if (notAfter != null) {
			builder.append("notAfter=");
			builder.append(notAfter);
			builder.append(", ");
		}
		if (issuer != null) {
			builder.append("issuer=");
			builder.append(issuer);
			builder.append(", ");
		}
		if (policyOID != null) {
			builder.append("policyOID=");
			builder.append(policyOID);
			builder.append(", ");
		}
		if (serial != null) {
			builder.append("serial=");
			builder.append(serial);
			builder.append(", ");
		}
		// Object.toString() adds the class name and identity hash at the end. Null fields are left
		// out, but timestamp is a primitive and is always printed.
		if (super.toString() != null) {
			builder.append("toString()=");
			builder.append(super.toString());
		}
		builder.append("]");
		return builder.toString();
	}
}
