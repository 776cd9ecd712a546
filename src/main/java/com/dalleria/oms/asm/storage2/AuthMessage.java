/*
 * Holds a label, a payload and a checksum as a plain mutable record and renders them for display,
 * with labels obtained from helper decoders. The static decodeString restores a string by XORing
 * each character with one of two fixed keys, and decodeText returns its input unchanged.
 */
package com.dalleria.oms.asm.storage2;

import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.dalleria.oms.auth.sd.AuthSetup;

import java.util.Arrays;

/**
 * 인증 메시지 데이터 클래스
 */
public class AuthMessage {
    private String label;
    private byte[] payload;
    private byte[] checksum;

    /**
     * 레이블 get
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Payload get
     */
    public byte[] getPayload() {
        // Returns the stored array itself, not a copy, so writes by the caller change this
        // message's payload; setPayload likewise keeps the caller's reference.
        return this.payload;
    }

    /**
     * Checksum get
     */
    public byte[] getChecksum() {
        return this.checksum;
    }

    /**
     * 레이블 set
     */
    public void setLabel(String str) {
        this.label = str;
    }

    /**
     * Payload set
     */
    public void setPayload(byte[] data) {
        this.payload = data;
    }

    /**
     * Checksum set
     */
    public void setChecksum(byte[] data) {
        this.checksum = data;
    }

    @Override
    public String toString() {
        // Arrays.toString renders each array as bracketed signed byte values, or "null" when the
        // field was never set; a null label also appends as "null".
        return new StringBuilder()
                .insert(0, AuthSetup.decryptString("")).append(label)
                .append(ASMAccessDlgSDKHelper.decode("")).append(Arrays.toString(payload))
                .append(AuthSetup.decryptString("")).append(Arrays.toString(checksum))
                .append(ASMAccessDlgSDKHelper.decode("")).toString();
    }

    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        // 끝에서부터 두 키를 번갈아 XOR 하여 문자열 복원
        int index = length - 1;
        // Keys alternate backwards from the last character. For a three-character input, positions
        // 2 and 0 are XORed with '\n' (10) and position 1 with 'N' (78); the break stops the loop
        // once position 0 has been handled.
        while (index >= 0) {
            int next = index - 1;
            chars[index] = (char) (str.charAt(index) ^ '\n');
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 'N');
        }
        return new String(chars);
    }

    public static String decodeText(String s) {
        return s;
    }
}
