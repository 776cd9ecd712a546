/*
 * Names the token info table with its aaid, uvtoken and asmtoken columns, reads them from the
 * cursor's current row, and builds new random tokens. The two token columns are read as byte
 * arrays and aaid as text.
 */
package com.dalleria.oms.asm.storage2;

import android.database.Cursor;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.crypto.StringDecoder;
import com.priretec.fido.encoding.HexEncoder;
import com.dalleria.oms.asm.context.LockStatusContext;

/**
 * TokenInfoTable 테이블의 컬럼 데이터
 */
public class TokenColumns {
    public static final String uvTokenColumn = "uvtoken";
    public static final String aaidColumn = "aaid";
    public static final String tokenInfoTable = "tokeninfotbl";
    public static final String asmTokenColumn = "asmtoken";

    public static String readAaid(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("aaid"));
    }

    public static byte[] readAsmToken(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("asmtoken"));
    }

    public static String getLockStatusLabel() {
        return LockStatusContext.decode("");
    }

    public static String getSuffixTag() {
        return StringDecoder.decode("");
    }

    /**
     * Fills 32 bytes from PassCodeCipher.nextBytes, hex-encodes them, and wraps the text between
     * labels from LockStatusContext.decode and StringDecoder.decode. If the random source throws
     * TlvException, the method returns null instead of a token, so every caller must handle null.
     */
    public static String generateToken() {
        byte[] tokenBytes = new byte[32];
        try {
            PassCodeCipher.nextBytes(tokenBytes);
        } catch (TlvException e) {
            return null;
        }
        String encoded = HexEncoder.encode(tokenBytes);
        return new StringBuilder().insert(0, LockStatusContext.decode("")).append(encoded).append(StringDecoder.decode("")).toString();
    }

    public static byte[] readUvToken(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("uvtoken"));
    }
}
