/*
 * Holds the fields of a registration assertion and turns them into nested tag-length-value blocks.
 * The outer 0x3E01 block wraps an authenticator-data block (0x3E03), followed by either a full
 * attestation block (0x3E07) or a surrogate block (0x3E08), as attestationBasicFull selects.
 * Callers fill the fields through the setters and then call encode, which sizes every block
 * through the length helpers before writing each one into a preallocated array. Sizing runs
 * validate, so a missing required field fails with AuthException before any bytes are written.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Arrays;

/**
 * 
 * FIDO UAF registration assertion, encoded as TLV.
 *
 */
public class RegAssertion {
	/**
	 * Must be exactly 9 bytes; validate rejects null or any other length.
	 */
	private byte[] AAID;
	/**
	 * True selects the full attestation block with signature and certificates; false selects the
	 * surrogate block with the signature alone.
	 */
	private boolean attestationBasicFull;
	private Byte authenticationMode;
	private Short authenticatorVersion;
	/**
	 * Settable and readable, but not written by the encoders, not compared in matches and not
	 * printed by toString.
	 */
	private byte[] bioId;
	/**
	 * Each entry is one encoded certificate, written as its own 0x2E05 element; read only when
	 * attestationBasicFull is true.
	 */
	private byte[][] certificates;
	private byte[] finalChallenge;
	/**
	 * Reached only through the package-private registration-data accessors; it is not encoded and
	 * not compared in matches, only printed by toString.
	 */
	private byte[] kRD;
	private byte[] keyId;
	private byte[] publicKey;
	private Short publicKeyAlgAndEncoding;
	private Integer regCounter;
	private Integer signCounter;
	private byte[] signature;
	private Short signatureAlgAndEncoding;

	/**
	 * Size of the whole encoded assertion, including the outer tag and length; it equals the
	 * length of the array encode returns, narrowed to short.
	 */
	public short getLength() throws AuthException {
		return (short) (4 + getDataLength()); //Tag 2byte + 2byte length + data
	}
	//FullAttestation = Tag(2) + length(2) + Signature + (Cert = Tag(2) + length(2) + certBytes)*
	private short getFullAttestationLength() throws AuthException {
		if (signature == null) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		if (certificates == null) 
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		// Starts with the 0x2E06 signature element (4-byte header plus its bytes), then adds a
		// 4-byte header for each certificate. For example, a 70-byte signature and one 500-byte
		// certificate give 74 + 504 = 578.
		short length = (short) (4 + signature.length);
		for (int i = 0; i < certificates.length; i++) {
			// A null entry stops sizing here, so encodeFullAttestation never reaches a null
			// certificate.
			if (certificates[i] == null){
				throw new AuthException(VerificationMethodDescriptor.decodeString(""));
			}
			length += (4 + certificates[i].length);
		}
		return length; //Tag 2byte + 2byte length
	}
	private short getBasicAttestationLength() throws AuthException {
		if (signature == null) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		// Surrogate content is only the signature element: for example, a 64-byte signature gives
		// 68.
		return (short) (4 + signature.length); //Tag 2byte + 2byte length
	}
	private short getBodyLength() throws AuthException {
		try {
			// Validation runs here so that every path that sizes or encodes the authenticator data
			// rejects missing fields first; the catch rethrows the same exception unchanged.
			validate();
		} catch (AuthException e) {
			throw e;
		}
		// Sum of the six inner elements, each with a 4-byte header. With a 9-byte AAID, a 32-byte
		// challenge, a 32-byte keyId and a 65-byte public key: 13 + 11 + 36 + 36 + 12 + 69 = 177.
		short length = 0;
		length += 2+2+AAID.length; //TAG_AAID(+length) + aaid.length
		length += 2+2+7; //version tag(+length) + version(2) + authentication mode(1) + signature algorithm(2) + public key algorithm(2)
		length += 4+finalChallenge.length; //TAG_CHALLENGE(+length) + finalChallenge.length
		length += 4+keyId.length; //TAG_KEYID(+length) + keyID.length
		length += 2+2+4+4; //counters tag(+length) + signcounter(4) + regcounter(4)
		length += 2+2+publicKey.length; //TAG_PUBLIC_KEY(+length) + publicKey.length
		return length;
	}
	private short getDataLength() throws AuthException {
		// Adds the authenticator data block and the selected attestation block, each with its own
		// 4-byte header. Continuing the example with a 64-byte surrogate signature gives (4 + 177)
		// + (4 + 68) = 253, so getLength returns 257.
		short length = (short) (4 + getBodyLength()); //BodyTag 2byte + 2byte length
		if (attestationBasicFull) length += (4 + getFullAttestationLength()); //(FullAttestationTag 2byte + 2byte length) + bodyLength of Full
		else length += (4 + getBasicAttestationLength()); //(BasicAttestationTag 2byte + 2byte length) + bodyLength of Surrogate
		return length;
	}

	/**
	 * Checks only that fields are present, plus the AAID length; empty arrays pass, and signature
	 * and certificates are checked separately during attestation sizing.
	 */
	private void validate() throws AuthException {
		if (AAID == null || AAID.length != 9) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		if (authenticatorVersion == null) 
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		if (authenticationMode == null) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		if (signatureAlgAndEncoding == null) 
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		if (publicKeyAlgAndEncoding == null) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		if (finalChallenge == null) 
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		if (keyId == null) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		if (signCounter == null) 
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		if (regCounter == null) 
			throw new AuthException(VerificationMethodDescriptor.decodeString(""));
		if (publicKey == null) 
			throw new AuthException(MetadataTOCJwt.decodeString(""));
	}
	// encode method
	/*
	 * RegAssertion ::= RegAssertionTag(2) 
	 * 		| length(2) 
	 * 		| AuthenticatorData 
	 * 		| FullAttestation or SurrogateAttestation
	 * AuthenticatorData ::= AuthenticatorDataTag(2) | length(2) | TLV Data
	 * FullAttestation ::= FullAttestationTag(2)| length(2)| Signature | Cert* 
	 * SurrogateAttestation ::= SurrogateAttestationTag(2)| length(2)| Signature
	 * Signature ::= SignatureTag(2)| length(2)| signature bytes
	 * Cert ::= AttestationCertTag(2)| length(2)| cert bytes
	 */
	//encoding RegResponse
	public byte[] encode() throws AuthException {
		short length = getDataLength();
		// The array is sized up front from getDataLength, which leaves out this outer 4-byte
		// header; the blocks written below must fill it exactly.
		byte[] data = new byte[4 + length]; // Tag(2)|length(2)|data
		
		// Tag
		TLVHelper.putShortAt((short) 0x3E01, data, 0);
		// length
		TLVHelper.putShortFrom(length, data, 2);

		// encodeAuthenticatorData sizes itself again through getBodyLength, so validation runs a
		// second time here.
		byte[] body = encodeAuthenticatorData(); //TLV
		TLVHelper.copyInto(body, data, 4); //AuthenticatorData
		// i marks where the attestation block starts, directly after the authenticator data block.
		int i = 4 + body.length;

		// encode full or surrogate attestation data (TLV)
		byte[] signedData;
		if (attestationBasicFull) {
			signedData = encodeFullAttestation();
		} else {
			signedData = encodeSurrogateAttestation();
		}
		TLVHelper.copyInto(signedData, data, i);

		// Compares the end of the written attestation block with the end of the array. If the
		// sizing helpers and the encoders disagree, AuthException is raised instead of a partly
		// filled array being returned.
		if (i + signedData.length != data.length) //checking data length
			throw new AuthException(MetadataTOCJwt.decodeString(""));

		return data;
	}
	public byte[] encodeFullAttestation() throws AuthException {
		// i tracks the write offset; each element header moves it 2 bytes for the tag and 2 for
		// the length.
		int i, j;
		// Tag - Full Attestation
		short length = getFullAttestationLength();
		// length covers the signature element and all certificate elements, but not this block's
		// own 4-byte header.
		byte[] data = new byte[4 + length];
		TLVHelper.putShortAt((short) 0x3E07, data, 0);
		TLVHelper.putShortFrom(length, data, 2); // length
		// - Tag - Signature
		TLVHelper.putShortAt((short) 0x2E06, data, i = 4);
		// - length
		TLVHelper.putShortFrom((short) signature.length, data, i += 2);
		// - Signature
		TLVHelper.copyInto(signature, data, i += 2);
		// Moves past the signature bytes to where the first certificate element begins.
		i += signature.length;
		// Certificates
		for (j = 0; j < certificates.length; j++) {
			// - Tag - AttestationCert
			TLVHelper.putShortAt((short) 0x2E05, data, i);
			// - length
			TLVHelper.putShortFrom((short) certificates[j].length, data, i + 2); //get j'th certificate length
			// - encoded cert
			TLVHelper.copyInto(certificates[j], data, i + 4);
			// Steps past the certificate and its 4-byte header, so the last iteration ends exactly
			// at data.length.
			i += certificates[j].length + 4;
		}
		return data;
	}
	public byte[] encodeSurrogateAttestation() throws AuthException {
		// Tag - Surrogate Attestation
		// length
		int i = 0;
		// Sizing confirms the signature is present before it is read below.
		short length = getBasicAttestationLength();
		byte[] data = new byte[4 + length];
		// Layout: tag at offset 0, length at 2, signature tag at 4, signature length at 6,
		// signature bytes from 8.
		TLVHelper.putShortAt((short) 0x3E08, data, i);
		TLVHelper.putShortFrom(length, data, i += 2); // length
		// - Tag - Signature
		TLVHelper.putShortAt((short) 0x2E06, data, i += 2);
		// - length
		TLVHelper.putShortFrom((short) signature.length, data, i += 2);
		// - Signature
		TLVHelper.copyInto(signature, data, i += 2);
		return data;
	}
	public byte[] encodeAuthenticatorData() throws AuthException {
		// AuthenticatorData(Tag|length| TLV Data) - AAID(Tag|length|AAID) ...
		int i = 0;
		
		// Runs validate, so every field used below is non-null and AAID is 9 bytes.
		short length = getBodyLength();
		byte[] data = new byte[4 + length];
		
		TLVHelper.putShortAt((short) 0x3E03, data, i);
		TLVHelper.putShortFrom(length, data, i += 2); // length - all tlv value length
		
		// Each element's tag is written at the offset reached after the previous element's value.
		TLVHelper.putShortAt((short) 0x2E0B, data, i += 2);
		TLVHelper.putShortFrom((short) AAID.length, data, i += 2);
		TLVHelper.copyInto(AAID, data, i += 2);

		// authenticator , algorithm 
		TLVHelper.putShortAt((short) 0x2E0E, data, i += AAID.length);
		// Fixed 7-byte value: the version, the mode and the two algorithm codes packed back to
		// back.
		TLVHelper.putShortFrom((short) 7, data, i += 2); //AuthenticatorVersion(2) + AuthenticationMode(1) + SignatureAlgorithm(2) + PublicKeyAlgorithm(2)
		
		TLVHelper.putShort(authenticatorVersion, data, i += 2);
		
		// The mode takes a single byte, so the next offset advances by 1 instead of 2.
		data[i += 2] = authenticationMode;  //set Authentication Mode value
		
		TLVHelper.putShort(signatureAlgAndEncoding, data, i += 1);
		TLVHelper.putShort(publicKeyAlgAndEncoding, data, i += 2);
		
		TLVHelper.putShortAt((short) 0x2E0A, data, i += 2);
		TLVHelper.putShortFrom((short) finalChallenge.length, data, i += 2);
		TLVHelper.copyInto(finalChallenge, data, i += 2);
		
		TLVHelper.putShortAt((short) 0x2E09, data, i += finalChallenge.length);
		TLVHelper.putShortFrom((short) keyId.length, data, i += 2);
		TLVHelper.copyInto(keyId, data, i += 2);
		
		TLVHelper.putShortAt((short) 0x2E0D, data, i += keyId.length);
		// The counters element has a fixed 8-byte value: the sign counter, then the reg counter, 4
		// bytes each, with i advancing by 4 after each.
		TLVHelper.putShortFrom((short) 8, data, i += 2);
		TLVHelper.putInt(signCounter, data, i += 2); // sign counter
		TLVHelper.putInt(regCounter, data, i += 4); //reg counter
		
		TLVHelper.putShortAt((short) 0x2E0C, data, i += 4);
		TLVHelper.putShortFrom((short) publicKey.length, data, i += 2);
		TLVHelper.copyInto(publicKey, data, i += 2);

		// Its size is 4 + getBodyLength(), which encode relies on when placing the attestation
		// block after it.
		return data;
	}
	
	/**
	 * check two assertions same : true. different : false.
	 * @param crd
	 * 		 data to compare
	 * @return true if two instance are same.
	 */
	public boolean matches(RegAssertion crd) {
		// Returns false at the first differing field; kRD and bioId are not part of the
		// comparison.
		if (crd == null) return false;
		if (!FIDODebug.equalBytes(AAID, crd.getAAID())) return false;
		if (!FIDODebug.equalObjects(authenticatorVersion, crd.getAuthenticatorVersion())) return false;
		if (!FIDODebug.equalObjects(authenticationMode, crd.getAuthenticationMode())) return false;
		if (!FIDODebug.equalObjects(signatureAlgAndEncoding, crd.getSignatureAlgAndEncoding())) return false;
		if (!FIDODebug.equalObjects(publicKeyAlgAndEncoding, crd.getPublicKeyAlgAndEncoding())) return false;
		if (!FIDODebug.equalBytes(finalChallenge, crd.getFinalChallenge())) return false;
		if (!FIDODebug.equalBytes(keyId, crd.getKeyId())) return false;
		if (!FIDODebug.equalObjects(signCounter, crd.getSignCounter())) return false;
		if (!FIDODebug.equalObjects(regCounter, crd.getRegCounter())) return false;
		if (!FIDODebug.equalBytes(publicKey, crd.getPublicKey())) return false;
		// The attestation type is compared before the signature and certificates that depend on
		// it.
		if (isAttestationBasicFull() != crd.isAttestationBasicFull()) return false;
		if (!FIDODebug.equalBytes(signature, crd.getSignature())) return false;
		if (!FIDODebug.equalByteArrays(certificates, crd.getCertificates())) return false;
		return true;
	}
	
	//get/set methods
	/**
	 * AAID identifies the authenticator.
	 * @return aaid
	 */
	public byte[] getAAID() {
		return AAID;
	}
	/**
	 * get the attestation tag matching the attestation type (full or surrogate)
	 * @return attestation tag
	 */
	public short getTagType() {
		// Returns the same tag values encode writes for the full and surrogate blocks.
		if (isAttestationBasicFull()) return (short) 0x3E07;
		else return (short) 0x3E08;
	}
	public Byte getAuthenticationMode() {
		return authenticationMode;
	}
	public Short getAuthenticatorVersion() {
		return authenticatorVersion;
	}
	/**
	 * get attestation certificates
	 * @return certificates
	 */
	public byte[][] getCertificates() {
		return certificates;
	}
	public byte[] getFinalChallenge() {
		return finalChallenge;
	}
	public byte[] getKeyId() {
		return keyId;
	}
	/**
	 * Package-private accessor for kRD, which is not part of the encoding.
	 */
	byte[] getRegistrationData() {
		return kRD;
	}
	public byte[] getPublicKey() {
		return publicKey;
	}
	/**
	 * algorithm and encoding of public key
	 * @return PublicKeyAlgAndEncoding
	 */
	public Short getPublicKeyAlgAndEncoding() {
		return publicKeyAlgAndEncoding;
	}
	public Integer getRegCounter() {
		return regCounter;
	}
	public byte[] getSignature() {
		return signature;
	}
	/**
	 * algorithm and encoding of signature
	 * @return SignatureAlgAndEncoding
	 */
	public Short getSignatureAlgAndEncoding() {
		return signatureAlgAndEncoding;
	}
	public Integer getSignCounter() {
		return signCounter;
	}
	public byte[] getBioId() {
		return bioId;
	}
	public boolean isAttestationBasicFull() {
		return attestationBasicFull;
	}
	
	public void setAAID(byte[] aAID) {
		AAID = aAID;
	}
	public void setAttestationBasicFull(boolean attestationBasicFull) {
		this.attestationBasicFull = attestationBasicFull;
	}
	public void setAuthenticationMode(Byte authenticationMode) {
		this.authenticationMode = authenticationMode;
	}
	public void setAuthenticatorVersion(Short authenticatorVersion) {
		this.authenticatorVersion = authenticatorVersion;
	}
	public void setCertificates(byte[][] certificates) {
		this.certificates = certificates;
	}
	public void setFinalChallenge(byte[] finalChallenge) {
		this.finalChallenge = finalChallenge;
	}
	public void setKeyId(byte[] keyId) {
		this.keyId = keyId;
	}
	void setRegistrationData(byte[] kRD) {
		this.kRD = kRD;
	}
	public void setPublicKey(byte[] publicKey) {
		this.publicKey = publicKey;
	}
	public void setPublicKeyAlgAndEncoding(Short publicKeyAlgAndEncoding) {
		this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding;
	}
	public void setRegCounter(Integer regCounter) {
		this.regCounter = regCounter;
	}
	public void setSignature(byte[] signature) {
		this.signature = signature;
	}
	public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
		this.signatureAlgAndEncoding = signatureAlgAndEncoding;
	}
	public void setSignCounter(Integer signCounter) {
		this.signCounter = signCounter;
	}
	public void setBioId(byte[] bioId) {
		this.bioId = bioId;
	}
	@Override
	public String toString() {
		// Appends each field in turn after a string from decodeString, leaving out bioId.
		// Arrays.toString on the two-dimensional certificates array prints each inner array's
		// identity string, not its bytes.
		StringBuilder sb = new StringBuilder();
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(Arrays.toString(AAID));
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(authenticatorVersion);
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(authenticationMode);
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(signatureAlgAndEncoding);
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(publicKeyAlgAndEncoding);
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(Arrays.toString(finalChallenge));
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(Arrays.toString(keyId));
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(signCounter);
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(regCounter);
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(Arrays.toString(publicKey));
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(attestationBasicFull);
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(Arrays.toString(signature));
		sb.append(MetadataTOCJwt.decodeString(""));
		sb.append(Arrays.toString(certificates));
		sb.append(VerificationMethodDescriptor.decodeString(""));
		sb.append(Arrays.toString(kRD));
		sb.append(MetadataTOCJwt.decodeString(""));
		return sb.toString();
	}
}
