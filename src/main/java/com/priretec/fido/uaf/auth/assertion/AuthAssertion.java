/*
 * Holds the fields of one authentication assertion and serializes them into nested
 * tag-length-value blocks: an outer block wrapping a signed-data block and a signature block.
 * Callers fill the fields through the setters, then call encodeWithSignature, or encodeAuthData
 * for just the signed part. Both validate first through getDataLength and checkFields, and throw
 * AuthException when a required field is missing or inconsistent. Lengths are computed ahead of
 * time, and the writers check that the bytes written fill the buffer exactly. matches compares two
 * assertions field by field, and toString renders them as text.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyUtil;

import java.util.Arrays;

public class AuthAssertion {
   private byte[] AAID;
   /**
    * Boxed so that an unset value is null. checkFields requires it, and the mode decides whether
    * trContentHash may be present.
    */
   private Byte authenticationMode;
   private Short authenticatorVersion;
   private byte[] authnrNonce;
   /**
    * Stored and returned only; it takes no part in encoding, matches or toString.
    */
   private byte[] bioId;
   private byte[] finalChallenge;
   private byte[] keyId;
   private Integer signCounter;
   private byte[] signature;
   private Short signatureAlgAndEncoding;
   /**
    * Set only through the package-private setter; toString prints it, but it is neither encoded
    * nor compared.
    */
   private byte[] signedData;
   private byte[] trContentHash;

   /**
    * Total bytes produced by encodeWithSignature: the full length plus the 4-byte outer header.
    * With an 8-byte nonce, a 32-byte challenge, no content hash, a 32-byte key id and a 70-byte
    * signature, getDataLength gives 118, the full length is 122 + 74 = 196, and this returns 200.
    */
   public short getEncodedLength() throws AuthException {
      return (short)(this.getFullLength() + 4);
   }

   // signed data TLV plus signature TLV
   private short getFullLength() throws AuthException {
      short length = (short)(4 + this.getDataLength());
      // Checked after getDataLength has validated the other fields, so those errors come first;
      // the signature is the one field checkFields does not cover.
      if(this.signature == null) {
         throw new AuthException(DiscoveryData.decode(""));
      } else {
         // The signature block is a 4-byte header plus the signature bytes. The sum is narrowed to
         // short, so totals above 32767 wrap negative.
         length = (short)(length + (4 + (short)this.signature.length));
         return length;
      }
   }

   private short getDataLength() throws AuthException {
      try {
         this.checkFields();
      } catch (AuthException e) {
         throw e;
      }

      // Mode 1 must not carry a content hash, and mode 2 must carry one; any other mode value is
      // accepted with or without it.
      if(this.authenticationMode.byteValue() == 1 && this.trContentHash != null) {
         throw new AuthException(AuthKeyUtil.decode(""));
      } else if(this.authenticationMode.byteValue() == 2 && this.trContentHash == null) {
         throw new AuthException(DiscoveryData.decode(""));
      } else {
         int hashLength;
         if(this.trContentHash == null) {
            hashLength = 0;
         } else {
            hashLength = this.trContentHash.length;
         }

         // fixed part: AAID and assertion info TLVs plus the nonce TLV header
         short length = (short)(this.authnrNonce.length + 26);
         // Each following 4 is one block header, paired with the value length added after it:
         // challenge, content hash (0 bytes when absent, but its header is still written) and key
         // id.
         length = (short)(length + 4);
         length = (short)(length + this.finalChallenge.length);
         length = (short)(length + 4);
         length = (short)(length + hashLength);
         length = (short)(length + 4);
         length = (short)(length + this.keyId.length);
         // Counter block: a header, then the fixed 4-byte value that encodeAuthData writes with
         // putInt.
         length = (short)(length + 4);
         length = (short)(length + 4);
         return length;
      }
   }

   /**
    * Requires a 9-byte AAID and every other signed field except the content hash, whose presence
    * the mode governs. The first missing field found raises the exception.
    */
   private void checkFields() throws AuthException {
      if(this.AAID != null && this.AAID.length == 9) {
         if(this.authenticatorVersion == null) {
            throw new AuthException(DiscoveryData.decode(""));
         } else if(this.authenticationMode == null) {
            throw new AuthException(AuthKeyUtil.decode(""));
         } else if(this.signatureAlgAndEncoding == null) {
            throw new AuthException(DiscoveryData.decode(""));
         } else if(this.authnrNonce == null) {
            throw new AuthException(AuthKeyUtil.decode(""));
         } else if(this.finalChallenge == null) {
            throw new AuthException(DiscoveryData.decode(""));
         } else if(this.keyId == null) {
            throw new AuthException(AuthKeyUtil.decode(""));
         } else if(this.signCounter == null) {
            throw new AuthException(DiscoveryData.decode(""));
         }
      } else {
         throw new AuthException(AuthKeyUtil.decode(""));
      }
   }

   /**
    * Calls getFullLength first, which runs all validation and the signature check, so nothing is
    * allocated for an invalid assertion. The outer length field holds the full length, which
    * excludes the outer header itself.
    */
   public byte[] encodeWithSignature() throws AuthException {
      short fullLength = this.getFullLength();
      byte[] encoded = new byte[fullLength + 4];
      int offset = 0;
      TLVHelper.putShortAt((short)15874, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortFrom(fullLength, encoded, offset);
      offset = offset + 2;
      // Embeds the signed-data block exactly as encodeAuthData produces it, header included, so
      // the signature block follows it directly.
      byte[] authData = this.encodeAuthData();
      TLVHelper.copyInto(authData, encoded, offset);
      offset = offset + authData.length;
      TLVHelper.putShortAt((short)11782, encoded, offset);
      offset = offset + 2;
      short signatureLength = (short)this.signature.length;
      TLVHelper.putShortFrom(signatureLength, encoded, offset);
      offset = offset + 2;
      TLVHelper.copyInto(this.signature, encoded, offset);
      offset = offset + this.signature.length;
      // Confirms that the precomputed length matched the bytes actually written. If getDataLength
      // and the writers disagree, the result is this exception rather than a buffer with unused
      // trailing bytes.
      if(offset != encoded.length) {
         throw new AuthException(AuthKeyUtil.decode(""));
      } else {
         return encoded;
      }
   }

   /**
    * Writes the signed-data block: its header with getDataLength as the length, then the AAID,
    * assertion info, nonce, final challenge, content hash, key id and counter blocks in that
    * order. This order and these sizes must stay aligned with the sums in getDataLength.
    */
   public byte[] encodeAuthData() throws AuthException {
      short dataLength = this.getDataLength();
      byte[] encoded = new byte[dataLength + 4];
      int offset = 0;
      TLVHelper.putShortAt((short)15876, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortFrom(dataLength, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortAt((short)11787, encoded, offset);
      offset = offset + 2;
      short aaidLength = (short)this.AAID.length;
      TLVHelper.putShortFrom(aaidLength, encoded, offset);
      offset = offset + 2;
      TLVHelper.copyInto(this.AAID, encoded, offset);
      offset = offset + this.AAID.length;
      // assertion info: version, mode and signature algorithm
      TLVHelper.putShortAt((short)11790, encoded, offset);
      offset = offset + 2;
      // The info value is always 5 bytes: 2 for the version, 1 for the mode and 2 for the
      // signature algorithm.
      TLVHelper.putShortFrom((short)5, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShort(this.authenticatorVersion.shortValue(), encoded, offset);
      offset = offset + 2;
      encoded[offset] = this.authenticationMode.byteValue();
      offset = offset + 1;
      TLVHelper.putShort(this.signatureAlgAndEncoding.shortValue(), encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortAt((short)11791, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortFrom((short)this.authnrNonce.length, encoded, offset);
      offset = offset + 2;
      TLVHelper.copyInto(this.authnrNonce, encoded, offset);
      offset = offset + this.authnrNonce.length;
      TLVHelper.putShortAt((short)11786, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortFrom((short)this.finalChallenge.length, encoded, offset);
      offset = offset + 2;
      TLVHelper.copyInto(this.finalChallenge, encoded, offset);
      offset = offset + this.finalChallenge.length;
      TLVHelper.putShortAt((short)11792, encoded, offset);
      offset = offset + 2;
      // A missing hash still gets a header with length 0, which matches the 4 bytes counted for it
      // by getDataLength.
      if(this.trContentHash == null) {
         TLVHelper.putShortFrom((short)0, encoded, offset);
         offset = offset + 2;
      } else {
         TLVHelper.putShortFrom((short)this.trContentHash.length, encoded, offset);
         offset = offset + 2;
         TLVHelper.copyInto(this.trContentHash, encoded, offset);
         offset = offset + this.trContentHash.length;
      }

      TLVHelper.putShortAt((short)11785, encoded, offset);
      offset = offset + 2;
      short keyIdLength = (short)this.keyId.length;
      TLVHelper.putShortFrom(keyIdLength, encoded, offset);
      offset = offset + 2;
      TLVHelper.copyInto(this.keyId, encoded, offset);
      offset = offset + this.keyId.length;
      TLVHelper.putShortAt((short)11789, encoded, offset);
      offset = offset + 2;
      TLVHelper.putShortFrom((short)4, encoded, offset);
      offset = offset + 2;
      TLVHelper.putInt(this.signCounter.intValue(), encoded, offset);
      offset = offset + 4;
      if(offset != encoded.length) {
         throw new AuthException(DiscoveryData.decode(""));
      } else {
         return encoded;
      }
   }

   /**
    * Returns true only when all ten fields that go into the encoding agree, signature included.
    * Arrays are compared by content through equalBytes, and boxed values through equalObjects;
    * signedData and bioId are not compared.
    */
   public boolean matches(AuthAssertion assertion) {
      if(assertion == null) {
         return false;
      } else if(!FIDODebug.equalBytes(this.AAID, assertion.getAAID())) {
         return false;
      } else if(!FIDODebug.equalObjects(this.authenticationMode, assertion.getAuthenticationMode())) {
         return false;
      } else if(!FIDODebug.equalObjects(this.authenticatorVersion, assertion.getAuthenticatorVersion())) {
         return false;
      } else if(!FIDODebug.equalBytes(this.authnrNonce, assertion.getAuthnrNonce())) {
         return false;
      } else if(!FIDODebug.equalBytes(this.finalChallenge, assertion.getFinalChallenge())) {
         return false;
      } else if(!FIDODebug.equalBytes(this.keyId, assertion.getKeyId())) {
         return false;
      } else if(!FIDODebug.equalBytes(this.signature, assertion.getSignature())) {
         return false;
      } else if(!FIDODebug.equalObjects(this.signatureAlgAndEncoding, assertion.getSignatureAlgAndEncoding())) {
         return false;
      } else if(!FIDODebug.equalObjects(this.signCounter, assertion.getSignCounter())) {
         return false;
      } else if(!FIDODebug.equalBytes(this.trContentHash, assertion.getTrContentHash())) {
         return false;
      } else {
         return true;
      }
   }

   public byte[] getAAID() {
      return this.AAID;
   }

   /**
    * Unlike the other getters, this returns a primitive, so calling it before the mode is set
    * throws NullPointerException.
    */
   public byte getAuthenticationMode() {
      return this.authenticationMode.byteValue();
   }

   public Short getAuthenticatorVersion() {
      return this.authenticatorVersion;
   }

   public byte[] getAuthnrNonce() {
      return this.authnrNonce;
   }

   public byte[] getFinalChallenge() {
      return this.finalChallenge;
   }

   public byte[] getKeyId() {
      return this.keyId;
   }

   public byte[] getSignature() {
      return this.signature;
   }

   public Short getSignatureAlgAndEncoding() {
      return this.signatureAlgAndEncoding;
   }

   public Integer getSignCounter() {
      return this.signCounter;
   }

   public byte[] getSignedData() {
      return this.signedData;
   }

   public byte[] getTrContentHash() {
      return this.trContentHash;
   }

   public byte[] getBioId() {
      return this.bioId;
   }

   /**
    * Setters store the array reference as given, so later changes to the caller's array show up in
    * the encoding and in matches.
    */
   public void setAAID(byte[] aaid) {
      this.AAID = aaid;
   }

   public void setAuthenticationMode(Byte authenticationMode) {
      this.authenticationMode = authenticationMode;
   }

   public void setAuthenticatorVersion(Short authenticatorVersion) {
      this.authenticatorVersion = authenticatorVersion;
   }

   public void setAuthnrNonce(byte[] authnrNonce) {
      this.authnrNonce = authnrNonce;
   }

   public void setFinalChallenge(byte[] finalChallenge) {
      this.finalChallenge = finalChallenge;
   }

   public void setKeyId(byte[] keyId) {
      this.keyId = keyId;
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

   /**
    * Package-private, so only code in this package can attach signed data.
    */
   void setSignedData(byte[] signedData) {
      this.signedData = signedData;
   }

   public void setTrContentHash(byte[] trContentHash) {
      this.trContentHash = trContentHash;
   }

   public void setBioId(byte[] bioId) {
      this.bioId = bioId;
   }

   @Override
   public String toString() {
      // Builds a labelled dump of every field except bioId, printing arrays element by element
      // through Arrays.toString. The labels come from the two decode helpers in turn.
      StringBuilder builder = (new StringBuilder()).insert(0, AuthKeyUtil.decode(""));
      builder = builder.append(Arrays.toString(this.AAID)).append(DiscoveryData.decode(""));
      builder = builder.append(this.authenticatorVersion).append(AuthKeyUtil.decode(""));
      builder = builder.append(this.authenticationMode).append(DiscoveryData.decode(""));
      builder = builder.append(this.signatureAlgAndEncoding).append(AuthKeyUtil.decode(""));
      builder = builder.append(Arrays.toString(this.authnrNonce)).append(DiscoveryData.decode(""));
      builder = builder.append(Arrays.toString(this.finalChallenge)).append(AuthKeyUtil.decode(""));
      builder = builder.append(Arrays.toString(this.trContentHash)).append(DiscoveryData.decode(""));
      builder = builder.append(Arrays.toString(this.keyId)).append(AuthKeyUtil.decode(""));
      builder = builder.append(this.signCounter).append(DiscoveryData.decode(""));
      builder = builder.append(Arrays.toString(this.signature)).append(AuthKeyUtil.decode(""));
      builder = builder.append(Arrays.toString(this.signedData)).append(DiscoveryData.decode(""));
      return builder.toString();
   }
}
