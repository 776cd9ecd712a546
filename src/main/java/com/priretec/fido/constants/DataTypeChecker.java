package com.priretec.fido.constants;

import com.priretec.fido.encoding.LittleEndianHelper;

public class DataTypeChecker {

    public static boolean isType0(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 0) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType1(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 1) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType2(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 2) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType3(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 3) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType4(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 4) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType5(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 5) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType6(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 6) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }

    public static boolean isType7(byte[] data) {
        try {
            if (LittleEndianHelper.readShort(data) == 7) {
                return true;
            }
        } catch (Exception exception) {
            // Unreadable input counts as no match
        }
        return false;
    }
}
