/*
 * Parses and builds a sign command message made of nested tag-length-value fields, and keeps its
 * parts in mutable fields. parse walks a byte array with one running offset. It checks the
 * mandatory tags in a fixed order, peeks at the next tag to decide whether an optional field is
 * present, and fills a new object through its setters. toBytes works the other way: length() first
 * calls validate() to require mode, signed data and signature, then sums the field sizes so that
 * an exact-size buffer can be filled in the same order parse reads. Both directions turn an
 * IndexOutOfBoundsException into a TlvException, and sameAs compares two instances field by field.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.tlv.TlvMessage;
import com.priretec.fido.util.ValueUtil;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage.SdReadWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sign command TLV message.
 * <p>
 * 0x3403 command tag and total length, 0x280D header holding the 1-byte mode,
 * optional prefix (0x2804), signed data (0x2E0A), optional extension (0x2810),
 * signature (0x2805), optional trailer data (0x2803) and any number of items (0x2801).
 * Every field is tag (2 bytes), length (2 bytes) and value.
 */
public class SignCommand {
    private static final String TAG = "SignCmd";

    /**
     * Boxed so that null can mean "not set"; validate rejects a null mode, and toBytes unboxes it
     * into a single byte.
     */
    private Byte mode;
    private byte[] prefix;
    private byte[] signedData;
    private byte[] extension;
    private byte[]   signature;
    private byte[] trailerData;
    /**
     * Each entry is the value of one 0x2801 field, in message order; null means the message
     * carries no items.
     */
    private byte[][] items;

    /**
     * Requires the whole array to be exactly one command: the length after the 4-byte command tag
     * and length must equal bytes.length minus 4, and every byte must be used by a known field.
     * For example, a message with mode, 3 bytes of signed data and a 2-byte signature is
     * 4+4+1+(4+3)+(4+2) = 22 bytes, so its total field must read 18.
     */
    public static SignCommand parse(byte[] bytes) throws TlvException {
        OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
        try {
            SignCommand obj = new SignCommand();

            // A null array is rejected before any read so that it fails with a TlvException, not a
            // NullPointerException.
            if (bytes == null) {
                OnePassLogger.e(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                throw new TlvException();
            }

            int offset=0;
            if (LittleEndianHelper.readShortOffset(bytes, offset) != 0x3403) { //command tag
                OnePassLogger.e(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                throw new TlvException(TlvMessage.decodeString(""));
            }

            //lv
            short total=LittleEndianHelper.readShortFrom(bytes, offset+2);
            // The total covers everything after the first 4 bytes, so a buffer that is shorter or
            // longer than the declared total is refused before any field is read.
            if(total+4 !=bytes.length){
                OnePassLogger.e(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                OnePassLogger.d(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                throw new TlvException(SdReadWriter.unscramble(""));
            }
            offset=offset+4;

            //header & value
            if (LittleEndianHelper.readShortOffset(bytes, offset) != 0x280D) {
                OnePassLogger.e(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                throw new TlvException(TlvMessage.decodeString(""));
            }

            // The header value is only the mode byte, so any length other than 1 is refused rather
            // than skipped.
            short signCmdHeaderLen = LittleEndianHelper.readShortOffset(bytes, offset+2);
            if (signCmdHeaderLen != 1) {
                OnePassLogger.e(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                throw new TlvException(SdReadWriter.unscramble(""));
            }
            offset=offset+4;

            //1byte
            obj.setMode(Byte.valueOf(bytes[offset]));
            // Advances past the mode; since signCmdHeaderLen was checked to be 1, this always
            // moves by exactly one byte.
            offset=offset+signCmdHeaderLen;

            //optional field, Prefix
            if ( LittleEndianHelper.readShortOffset(bytes, offset) == 0x2804) {
                // The prefix is present only when its tag comes right after the mode; otherwise
                // the offset is left as is and the same position is checked for the signed data
                // tag.
                short prefixDataLen = LittleEndianHelper.readShortOffset(bytes, offset+2);
                byte[] prefix = LittleEndianHelper.copyRange(bytes, offset+4, prefixDataLen);
                obj.setPrefix(prefix);
                offset = offset+4+prefixDataLen;
            }


            //mandatory field, signed data
            if (LittleEndianHelper.readShortOffset(bytes, offset) != 0x2E0A) {
                OnePassLogger.e(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                throw new TlvException(TlvMessage.decodeString(""));
            }
            // Signed data has no fallback: if its tag is missing at this offset, the whole parse
            // fails above.
            short signFinalDataLen = LittleEndianHelper.readShortOffset(bytes, offset+2);
            byte[] signedData = LittleEndianHelper.copyRange(bytes, offset+4, signFinalDataLen);
            obj.setSignedData(signedData);
            offset = offset+4+signFinalDataLen;

            //optional field, Extension
            if (LittleEndianHelper.readShortOffset(bytes, offset) == 0x2810) {
                // The extension may sit only between signed data and signature; a 0x2810 tag found
                // anywhere else is not recognised here.
                short extDataLen = LittleEndianHelper.readShortOffset(bytes, offset+2);
                byte[] extension = LittleEndianHelper.copyRange(bytes, offset+4, extDataLen);
                obj.setExtension(extension);
                offset = offset+4+extDataLen;
            }

            //mandatory field, signature
            if (LittleEndianHelper.readShortOffset(bytes, offset) != 0x2805) {
                OnePassLogger.e(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                throw new TlvException(SdReadWriter.unscramble(""));
            }

            // After the signature, the offset marks the end of the mandatory part, and anything
            // still left must be trailer data and/or items.
            short signatureLen = LittleEndianHelper.readShortOffset(bytes, offset+2);
            byte[] signature = LittleEndianHelper.copyRange(bytes, offset+4, signatureLen);
            obj.setSignature(signature);
            offset = offset+4+signatureLen;


            // Ending exactly after the signature is a complete message; both optional tails are
            // set to null explicitly so the object reflects their absence.
            if(offset==bytes.length){ //no trailer data and no items
                OnePassLogger.i(TAG,TlvMessage.decodeString(""), SdReadWriter.unscramble(""));

                obj.setTrailerData(null);
                obj.setItems((byte[][])null);

                OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                return obj;
            }

            //optional field, trailer data
            if (LittleEndianHelper.readShortOffset(bytes, offset) == 0x2803) {
                //lv
                short trailerDataTotalLen = LittleEndianHelper.readShortOffset(bytes, offset+2);
                // The offset advances by 4 plus the declared length, so a length that runs past
                // the array end raises an index error that the catch below turns into a
                // TlvException.
                byte[] trailerData = LittleEndianHelper.copyRange(bytes, offset+4, trailerDataTotalLen);
                obj.setTrailerData(trailerData);
                offset = offset+4+trailerDataTotalLen;

                // Trailer data may end the message; otherwise items must follow it.
                if(offset==bytes.length){ //no items
                    OnePassLogger.i(TAG,TlvMessage.decodeString(""), SdReadWriter.unscramble(""));

                    obj.setItems((byte[][])null);

                    OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                    return obj;
                }
            }

            // Bytes left after the signature (and any trailer data) are accepted only if they
            // start with the item tag, so an unknown tag here fails the parse.
            if (LittleEndianHelper.readShortOffset(bytes, offset) != 0x2801) {
                OnePassLogger.e(TAG, TlvMessage.decodeString(""),SdReadWriter.unscramble(""));
                OnePassLogger.d(TAG,TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
                throw new TlvException(TlvMessage.decodeString(""));
            }
            // Collects items in order. At least one item is read, because the tag was just
            // checked.
            List<byte[]> items = new ArrayList<byte[]>();
            // Reads one item per pass. For example, items of 5 and 2 bytes move the offset by 9
            // and then by 6, and the loop stops when the offset reaches the array end or the next
            // 2 bytes are not 0x2801.
            do{
                //one item per pass, while the item tag repeats
                short singleItemLen=LittleEndianHelper.readShortFrom(bytes, offset+2); //lv
                byte[] singleAuthData = HexEncoder.slice(bytes, offset+4, singleItemLen);
                items.add(singleAuthData);
                offset=offset+4+singleItemLen;

            }while(!((bytes.length == offset) || (LittleEndianHelper.readShortOffset(bytes, offset)!= 0x2801)));

            // Converts the list into the byte[][] form stored in the field, keeping the order of
            // the items.
            obj.setItems(items.toArray(new byte[0][]));

            // The loop can stop on a tag other than 0x2801; such leftover bytes make the message
            // invalid rather than being ignored.
            if(offset != bytes.length){
                OnePassLogger.e(TAG, SdReadWriter.unscramble(""),TlvMessage.decodeString(""));
                OnePassLogger.d(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                throw new TlvException(SdReadWriter.unscramble(""));
            }

            OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            return obj;
        } catch (IndexOutOfBoundsException e) {
            // Any read past the end of the array during parsing, such as from a truncated buffer
            // or an oversized declared length, is reported here and rethrown as a TlvException.
            OnePassLogger.e(TAG, TlvMessage.decodeString(""),new StringBuilder().insert(0, SdReadWriter.unscramble("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            throw new TlvException(TlvMessage.decodeString(""));
        }
    }

    /**
     * Returns the full encoded size, including the command tag and length. Each field present adds
     * 4 bytes of tag and length plus its value, and validate() runs first so the mandatory arrays
     * can be dereferenced.
     */
    short length() throws TlvException {
        OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));

        try {
            validate();
        } catch (TlvException e) {
            OnePassLogger.e(TAG, SdReadWriter.unscramble(""),TlvMessage.decodeString("")+e.getMessage());
            OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
            throw e;
        }

        // command tag+length (4), header tag+length (4), mode (1)
        short len=4+4+1;

        // Optional fields add their 4-byte header only when non-null, matching what toBytes
        // writes.
        if(prefix!=null){
            len+=(4+prefix.length);
        }

        len+=(4+signedData.length);

        if(this.extension!=null){
            len+=(4+extension.length);
        }

        len+=(4+signature.length);

        if(trailerData!=null){
            len+=(4+trailerData.length);
        }

        // Each item adds its own 4-byte header, so two items of 5 and 2 bytes add 9 + 6 = 15.
        if(items!=null){
            for (int i=0; i<items.length; i++) {
                len+=(4+items[i].length);
            }
        }

        OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
        return len;
    }

    /**
     * Checks only that the three mandatory parts are set; it returns true on success and throws on
     * the first null it finds, in the order mode, signed data, signature.
     */
    boolean validate() throws TlvException {
        OnePassLogger.d(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
        if(this.mode==null){
            OnePassLogger.e(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
            OnePassLogger.d(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
            throw new TlvException(SdReadWriter.unscramble(""));
        }
        if(this.signedData==null){
            OnePassLogger.e(TAG,TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            throw new TlvException(TlvMessage.decodeString(""));
        }
        if(this.signature==null){
            OnePassLogger.e(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
            OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
            throw new TlvException(SdReadWriter.unscramble(""));
        }
        OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
        return true;
    }

    /**
     * Writes the fields in the same order parse expects, so that parse(toBytes()) rebuilds an
     * equal object under sameAs.
     */
    public byte[] toBytes() throws TlvException {
        OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
        byte[] bytes = null;
        try {
            // length() also validates, so a missing mode, signed data or signature stops the
            // encoding here before any bytes are written.
            short totalLen = length();
            // The buffer is sized exactly; every write below must land inside it.
            bytes = new byte[totalLen];

            int offset = 0;

            //command tag and length of the rest
            short uafCmdLen=(short)(totalLen-4);
            // The value written next to the command tag excludes those first 4 bytes, mirroring
            // the total+4 check in parse.
            LittleEndianHelper.putShortFrom((short) 0x3403, bytes, offset);
            LittleEndianHelper.putShortAt(uafCmdLen, bytes, offset+2);
            offset = offset+4;

            //header tag, length 1
            LittleEndianHelper.putShortFrom((short) 0x280D, bytes, offset);
            LittleEndianHelper.putShortAt((short) 1, bytes, offset+2);
            offset = offset+4;

            //mode, 1 Byte
            bytes[offset]=this.mode;
            // Mode takes one raw byte with no tag of its own; it is the value of the 0x280D header
            // written just above.
            offset = offset+1;

            //prefix (Optinal)
            if(this.prefix!=null){
                LittleEndianHelper.putShortFrom((short) 0x2804, bytes, offset);
                LittleEndianHelper.putShortAt((short)prefix.length, bytes, offset+2);
                LittleEndianHelper.copyInto(this.prefix, bytes, offset+4);
                offset = offset+4+this.prefix.length;
            }

            //signedData (Mandatory)
            LittleEndianHelper.putShortFrom((short) 0x2E0A, bytes, offset);
            LittleEndianHelper.putShortAt((short)signedData.length, bytes, offset+2);
            LittleEndianHelper.copyInto(this.signedData, bytes, offset+4);
            offset = offset+4+this.signedData.length;


            //extension (Optinal)
            if(this.extension!=null){
                LittleEndianHelper.putShortFrom((short) 0x2810, bytes, offset);
                LittleEndianHelper.putShortAt((short)extension.length, bytes, offset+2);
                LittleEndianHelper.copyInto(this.extension, bytes, offset+4);
                offset = offset+4+this.extension.length;
            }

            //signature (Mandatory)
            LittleEndianHelper.putShortFrom((short) 0x2805, bytes, offset);
            LittleEndianHelper.putShortAt((short)signature.length, bytes, offset+2);
            LittleEndianHelper.copyInto(this.signature, bytes, offset+4);
            offset = offset+4+signature.length;

            //trailerData (Optinal)
            if(this.trailerData!=null){
                LittleEndianHelper.putShortFrom((short) 0x2803, bytes, offset);
                LittleEndianHelper.putShortAt((short)trailerData.length, bytes, offset+2);
                LittleEndianHelper.copyInto(this.trailerData, bytes, offset+4);
                offset = offset+4+this.trailerData.length;
            }

            //items
            if(this.items!=null){
                for(int i = 0; i < items.length; i++){
                    LittleEndianHelper.putShortFrom((short) 0x2801, bytes, offset);
                    LittleEndianHelper.putShortAt((short)items[i].length, bytes, offset+2);
                    LittleEndianHelper.copyInto(this.items[i], bytes, offset+4);
                    offset = offset+4+items[i].length;
                }
            }

            // A final offset that differs from the precomputed length means length() and the
            // writes below it have drifted apart, so the result is refused instead of being
            // returned with unfilled bytes.
            if(offset!=totalLen){
                OnePassLogger.e(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                OnePassLogger.d(TAG,SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
                throw new TlvException(SdReadWriter.unscramble(""));
            }else{
                OnePassLogger.d(TAG, TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            }


            return bytes;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG,TlvMessage.decodeString(""),new StringBuilder().insert(0, SdReadWriter.unscramble("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG,TlvMessage.decodeString(""), SdReadWriter.unscramble(""));
            throw new TlvException(TlvMessage.decodeString(""));
        }
    }

    /**
     * Compares all seven fields through ValueUtil, with items compared as a whole array of arrays;
     * returns false for a null argument.
     */
    public boolean sameAs(SignCommand other) {
        if (other == null) {
            return false;
        }
        if (!ValueUtil.isEqualBytes(prefix,other.getPrefix())) {
            return false;
        }
        if (!ValueUtil.isEqualByte(mode, other.getMode())) {
            return false;
        }
        if (!ValueUtil.isEqualBytes(signedData, other.getSignedData())) {
            return false;
        }
        if (!ValueUtil.isEqualBytes(signature, other.getSignature())) {
            return false;
        }
        if (!ValueUtil.isEqualBytes(extension, other.getExtension())) {
            return false;
        }
        if (!ValueUtil.isEqualBytes(trailerData, other.getTrailerData())) {
            return false;
        }
        if (!ValueUtil.isEqualByteMatrix(items, other.getItems())) {
            return false;
        }

        return true;
    }

    public byte[] getPrefix() { return this.prefix; }

    public Byte getMode() { return this.mode; }

    public byte[] getSignedData() { return this.signedData; }

    /**
     * Returns the stored array itself, so changes made through it change this object.
     */
    public byte[][] getItems() {
        return this.items;
    }

    public byte[] getSignature() { return this.signature; }

    public byte[] getExtension() { return this.extension; }

    public byte[] getTrailerData() { return this.trailerData; }

    /**
     * Counts 2 bytes plus the contents for each item, unlike length(), which counts 4 per item.
     * For items of 5 and 2 bytes this gives (2+5)+(2+2) = 11, and it gives 0 when items is null.
     */
    public short itemsLength() {
        OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
        short len=0;

        if(items!=null){
            for(int i = 0; i < items.length; i++){
                len+=(2+this.items[i].length);
            }
        }
        OnePassLogger.d(TAG, SdReadWriter.unscramble(""), TlvMessage.decodeString(""));
        return len;
    }

    public void setPrefix(byte[] prefix) { this.prefix = prefix; }

    public void setMode(Byte mode) {
        this.mode = mode;
    }

    public void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }

    /**
     * Stores the array as given; null means no item fields, both for length() and for toBytes.
     */
    public void setItems(byte[][] items) {
        this.items = items;
    }

    public void setSignature(byte[] signature) { this.signature = signature; }

    public void setExtension(byte[] extension) { this.extension = extension; }

    public void setTrailerData(byte[] trailerData) { this.trailerData = trailerData; }

    /**
     * Joins every field, with byte arrays rendered through Arrays.toString. Items is a byte[][],
     * so Arrays.toString shows its inner arrays as array references, not their contents.
     */
    @Override
    public String toString() {
        return   TlvMessage.decodeString("") + this.mode
                + SdReadWriter.unscramble("") + Arrays.toString(this.prefix)
                + TlvMessage.decodeString("") + Arrays.toString(this.signedData)
                + SdReadWriter.unscramble("") + Arrays.toString(this.extension)
                + TlvMessage.decodeString("") + Arrays.toString(this.signature)
                + SdReadWriter.unscramble("") + Arrays.toString(this.trailerData)
                + TlvMessage.decodeString("") + Arrays.toString(this.items)
                + SdReadWriter.unscramble("");
    }
}
