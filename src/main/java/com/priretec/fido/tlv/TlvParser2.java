/*
 * Turns a byte array of tag-length-value elements into an AuthRecord and rejects input that breaks
 * the layout. Each element has a 4-byte header, with a 2-byte length at offset 2, so every handler
 * returns the header plus the value length to move the caller's cursor. parse checks the outer tag
 * 15874, then walks its body through parseElement, which picks a field parser by tag. Tag 15876
 * opens a nested element whose children go back through parseElement with 15876 as their parent.
 * The seenTags map is rebuilt by initSeenTags on every parse call, which lets each tag be accepted
 * once and lets checkRequiredTags demand eight of them at the end.
 */
package com.priretec.fido.tlv;

import com.priretec.fido.constants.StatusCodes;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.dalleria.oms.asm.storage2.AuthenticatorInfoColumns;
import com.dalleria.oms.auth.deregister.DeregisterProcessor;

import java.util.Hashtable;

public class TlvParser2 {

   /**
    * Keyed by tag; true once that tag's value has been stored during the current parse call, and
    * rebuilt by initSeenTags at the start of each call.
    */
   private Hashtable<Short, Boolean> seenTags;

   /**
    * readLength runs first only as a bounds check: it throws if the 4-byte header does not fit at
    * i or the declared length runs past the array, and its return value is ignored. The result is
    * always header plus length, so a value of 9 bytes yields 13.
    */
   private int parseElement(AuthRecord record, byte[] data, int i, short parentTag) throws TlvException {
      this.readLength(data, i);
      short tag = LittleEndianHelper.readShortOffset(data, i);
      // Tags split into two dispatch tables by StatusCodes.isFlag4096; an unmatched tag in either
      // table falls to skipTag with its declared length.
      if (StatusCodes.isFlag4096(tag)) {
         switch (tag) {
            case 15876:
               return this.parseConstructed(record, data, i, parentTag);
            case 15889:
               throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
            case 15890:
               // Tag 15890 is stepped over in any parent without reaching skipTag, so isFlag8192
               // is never checked for it.
               short lenStandalone = LittleEndianHelper.readShortFrom(data, i + 2);
               return lenStandalone + 4;
            default:
               return this.skipTag(tag, LittleEndianHelper.readShortFrom(data, i + 2));
         }
      } else {
         switch (tag) {
            case 11782:
               return this.parseHeaderField(record, data, i, parentTag);
            case 11785:
               return this.parseBlobField(record, data, i, parentTag);
            case 11786:
               return this.parseTextField(record, data, i, parentTag);
            case 11787:
               return this.parseSignatureField(record, data, i, parentTag);
            case 11789:
               return this.parseIntField(record, data, i, parentTag);
            case 11790:
               return this.parseTripleField(record, data, i, parentTag);
            case 11791:
               return this.parseRawField(record, data, i, parentTag);
            case 11792:
               return this.parseDataField(record, data, i, parentTag);
            default:
               return this.skipTag(tag, LittleEndianHelper.readShortFrom(data, i + 2));
         }
      }
   }

   /**
    * Elements may appear in any order; duplicates, wrong parents, length mismatches, missing
    * required tags or a mode/extra conflict each end in a TlvException.
    */
   public AuthRecord parse(byte[] data) throws TlvException {
      AuthRecord out = new AuthRecord();
      int consumed = 0;
      // Fewer than 4 bytes cannot hold the outer header.
      if (data == null || data.length < 4) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      }
      short magic = LittleEndianHelper.readShortOffset(data, 0);
      if (magic != 15874) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else {
         this.initSeenTags();
         // readLength at offset 0 ensures bodyLen fits in the array; cursor 4 points just past the
         // outer header.
         short bodyLen = this.readLength(data, 0);
         int cursor = 4;

         // At least one element is parsed before the length test, so a body of 0 makes readLength
         // at offset 4 throw. With bodyLen 20 and elements of 13 and 8 bytes, consumed reaches 21
         // and the overshoot throws.
         while (true) {
            int r = this.parseElement(out, data, cursor, (short) 15874);
            consumed += r;
            cursor += r;
            if (consumed >= bodyLen) {
               if (consumed != bodyLen) {
                  throw new TlvException(DeregisterProcessor.decodeString(""));
               }

               // Required tags are checked only once the body is exactly consumed, because earlier
               // some fields may not have been read yet.
               try {
                  this.checkRequiredTags();
                  break;
               } catch (TlvException var11) {
                  throw var11;
               }
            }
         }

         // The mode byte comes from tag 11790. Mode 1 forbids the 11792 extra value and mode 2
         // requires it; any other mode accepts either case.
         byte typePref = out.getMode();
         if (typePref == 1 && out.getExtra() != null) {
            throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
         } else if (typePref == 2 && out.getExtra() == null) {
            throw new TlvException(DeregisterProcessor.decodeString(""));
         } else {
            return out;
         }
      }
   }

   /**
    * Accepted only once and only inside 15876. The value must be exactly 9 bytes and is stored as
    * the nonce, so the method returns 13.
    */
   private int parseSignatureField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11787)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         if (len != 9) {
            throw new TlvException(DeregisterProcessor.decodeString(""));
         } else {
            byte[] nonce = LittleEndianHelper.copyRange(data, start + 4, len);
            record.setNonce(nonce);
            this.seenTags.put((short) 11787, true);
            return len + 4;
         }
      }
   }

   /**
    * The 5-byte value is a 2-byte slot at start+4, a mode byte at start+6 and a 2-byte version at
    * start+7. The method returns 9.
    */
   private int parseTripleField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11790)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         if (len != 5) {
            throw new TlvException(DeregisterProcessor.decodeString(""));
         } else {
            int valOffset = start + 4;
            short slot = LittleEndianHelper.readShortAt(data, valOffset);
            valOffset += 2;
            byte b = data[valOffset++];
            short verShort = LittleEndianHelper.readShortAt(data, valOffset);
            record.setSlot(slot);
            record.setMode(b);
            record.setVersion(verShort);
            this.seenTags.put((short) 11790, true);
            return len + 4;
         }
      }
   }

   /**
    * Any length is accepted here, because parseElement has already checked it against the array;
    * the bytes become the handle.
    */
   private int parseRawField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11791)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         byte[] raw = LittleEndianHelper.copyRange(data, start + 4, len);
         record.setHandle(raw);
         this.seenTags.put((short) 11791, true);
         return len + 4;
      }
   }

   /**
    * The value must be exactly 4 bytes and is read as one int sequence, so the method returns 8.
    */
   private int parseIntField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11789)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         if (len != 4) {
            throw new TlvException(DeregisterProcessor.decodeString(""));
         } else {
            int single = LittleEndianHelper.readIntAt(data, start + 4);
            record.setSequence(single);
            this.seenTags.put((short) 11789, true);
            return len + 4;
         }
      }
   }

   /**
    * Copies the value of any length into the label, only inside 15876.
    */
   private int parseTextField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11786)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         byte[] txt = LittleEndianHelper.copyRange(data, start + 4, len);
         record.setLabel(txt);
         this.seenTags.put((short) 11786, true);
         return len + 4;
      }
   }

   /**
    * Copies the value of any length into the checksum, only inside 15876.
    */
   private int parseBlobField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11785)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         byte[] digest = LittleEndianHelper.copyRange(data, start + 4, len);
         record.setChecksum(digest);
         this.seenTags.put((short) 11785, true);
         return len + 4;
      }
   }

   /**
    * Unlike the other fields, this one is valid only directly under the outer 15874 element, never
    * inside 15876.
    */
   private int parseHeaderField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11782)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (parentTag != 15874) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         byte[] hdr = LittleEndianHelper.copyRange(data, start + 4, len);
         record.setPayload(hdr);
         this.seenTags.put((short) 11782, true);
         return len + 4;
      }
   }

   /**
    * The nested element is allowed once and only at the outer level, so a 15876 inside itself
    * fails the parent check. Child bounds are checked against the whole array, and an overshoot of
    * len is caught after the last child. A len of 0 still parses one child, which always
    * overshoots and throws.
    */
   private int parseConstructed(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 15876)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (parentTag != 15874) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         int innerConsumed = 0;
         int pos = start + 4;

         while (true) {
            int r = this.parseElement(record, data, pos, (short) 15876);
            innerConsumed += r;
            pos += r;
            if (innerConsumed >= len) {
               if (innerConsumed != len) {
                  throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
               }

               // The tag is marked seen only after all children are parsed.
               this.seenTags.put((short) 15876, true);
               int totalLen = len + 4;
               // keeps the whole constructed element, header included
               byte[] rawTlv = LittleEndianHelper.copyRange(data, start, totalLen);
               // With len 30, 34 bytes starting at the tag are stored and 34 is returned.
               record.setTrailer(rawTlv);
               return totalLen;
            }
         }
      }
   }

   /**
    * The extra value is not in checkRequiredTags, so it is optional unless the mode byte is 2.
    */
   private int parseDataField(AuthRecord record, byte[] data, int start, short parentTag) throws TlvException {
      if (this.seenTags.get((short) 11792)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (parentTag != 15876) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else {
         short len = LittleEndianHelper.readShortFrom(data, start + 2);
         byte[] payload = LittleEndianHelper.copyRange(data, start + 4, len);
         record.setExtra(payload);
         this.seenTags.put((short) 11792, true);
         return len + 4;
      }
   }

   /**
    * Tags for which isFlag8192 holds are rejected with the tag number in the message; any other
    * tag is skipped as len + 4.
    */
   private int skipTag(short tag, short len) throws TlvException {
      if (StatusCodes.isFlag8192(tag)) {
         String errMsg = AuthenticatorInfoColumns.decodeString("") + tag + DeregisterProcessor.decodeString("");
         throw new TlvException(errMsg);
      } else {
         return len + 4;
      }
   }

   /**
    * With a 20-byte array and start 4, the header needs start ≤ 16 and the length must be within
    * 0..12. A negative short length is rejected.
    */
   private short readLength(byte[] data, int start) throws TlvException {
      if (start < 0 || start > data.length - 4) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      }
      short len = LittleEndianHelper.readShortFrom(data, start + 2);
      if (len < 0 || len > data.length - start - 4) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      }
      return len;
   }

   /**
    * Seeds false for all nine handled tags so the field parsers can unbox get() results without
    * finding a missing key.
    */
   private void initSeenTags() {
      this.seenTags = new Hashtable<>();
      this.seenTags.put((short) 15876, false);
      this.seenTags.put((short) 11787, false);
      this.seenTags.put((short) 11790, false);
      this.seenTags.put((short) 11791, false);
      this.seenTags.put((short) 11786, false);
      this.seenTags.put((short) 11785, false);
      this.seenTags.put((short) 11792, false);
      this.seenTags.put((short) 11789, false);
      this.seenTags.put((short) 11782, false);
   }

   /**
    * Checks eight tags in a fixed order and throws on the first one missing; 11792 is the only
    * seeded tag not required.
    */
   private void checkRequiredTags() throws TlvException {
      if (!this.seenTags.get((short) 15876)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (!this.seenTags.get((short) 11787)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (!this.seenTags.get((short) 11790)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (!this.seenTags.get((short) 11791)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (!this.seenTags.get((short) 11786)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (!this.seenTags.get((short) 11785)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      } else if (!this.seenTags.get((short) 11789)) {
         throw new TlvException(AuthenticatorInfoColumns.decodeString(""));
      } else if (!this.seenTags.get((short) 11782)) {
         throw new TlvException(DeregisterProcessor.decodeString(""));
      }
   }

   // XORs characters from the end, alternating keys 30 and 10
   public static String decryptString(String s) {
      // The last character always uses key 30, so the key for an index depends on its distance
      // from the end. For length 3, indexes 2, 1 and 0 use 30, 10 and 30. Applying the method
      // twice returns the input, because XOR undoes itself.
      int i = s.length();
      char[] temp = new char[i];
      --i;

      while (i >= 0) {
         char c1 = s.charAt(i);
         temp[i] = (char)(c1 ^ 30);
         if (--i < 0) {
            break;
         }

         char c2 = s.charAt(i);
         temp[i] = (char)(c2 ^ 10);
         --i;
      }
      return new String(temp);
   }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
