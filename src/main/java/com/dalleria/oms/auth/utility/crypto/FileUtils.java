package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.ByteConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static void closeQuietly(FileInputStream fileInputStream) {
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return;
            }
        }
        return;
    }

    public static void closeQuietly(FileOutputStream fileOutputStream) {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return;
            }
        }
        return;
    }

    public static void appendBytes(String sFilePath, byte[] bArrData) {
        FileOutputStream fileoutstream = null;
        try {
            fileoutstream = new FileOutputStream(sFilePath, true);
            fileoutstream.write(bArrData);
        } catch (FileNotFoundException fne) {
            fne.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            closeQuietly(fileoutstream);
        }
    }

    public static void writeBytes(String sFilePath, byte[] bArrData, boolean isWrite) {
        FileOutputStream fileoutstream = null;
        try {
            fileoutstream = new FileOutputStream(sFilePath, isWrite);
            fileoutstream.write(bArrData);
        } catch (FileNotFoundException fne) {
            fne.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            closeQuietly(fileoutstream);
        }
    }

    public static void appendRange(String sFilePath, byte[] bArrData, int offset, int length) {
        FileOutputStream fileoutstream = null;
        try {
            fileoutstream = new FileOutputStream(sFilePath, true);
            fileoutstream.write(bArrData, offset, length);
        } catch (FileNotFoundException fne) {
            fne.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            closeQuietly(fileoutstream);
        }
    }

    public static byte[] readFileBytes(String absoluteFilePath) {
        byte[] bytes = new byte[((int) new File(absoluteFilePath).length())];
        FileInputStream fileInStream = null;
        try {
            fileInStream = new FileInputStream(absoluteFilePath);
            fileInStream.read(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(fileInStream);
        }
        return bytes;
    }

    public static int daysBetween(byte[] dateStr1, byte[] dateStr2) {
        return dateToDayNumber(dateStr2) - dateToDayNumber(dateStr1);
    }

    // Converts a six-digit ASCII date into a day count.
    public static int dateToDayNumber(byte[] dateStr) {
        int day = ((dateStr[0] - '0') * 10) + (dateStr[1] - '0');
        int month = ((dateStr[2] - '0') * 10) + (dateStr[3] - '0');
        int dayOfMonth = ((dateStr[4] - '0') * 10) + (dateStr[5] - '0');
        int[] monthDays = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int totalDays = (day * 365) + monthDays[month - 1];
        totalDays += dayOfMonth;
        int leapYears = (day - 1) / 4;
        if (month > 2 && day % 4 == 0) {
            leapYears++;
        }
        return totalDays + leapYears;
    }

    // Decodes one- to three-byte UTF-8 sequences; the result ends with a NUL.
    public static char[] decodeUtf8(byte[] buffer, int length) {
        int j = 0;
        char[] converted = new char[((length * 2) + 2)];
        int index = 0;
        while (index < length) {
            if ((buffer[index] & 128) != 0) {
                if ((buffer[index] & 224) == 192) {
                    converted[j] = (char) ((((buffer[index] & 31) << 6) + (buffer[index + 1] & 63)));
                    j++;
                    index++;
                } else if ((buffer[index] & 240) == 224) {
                    converted[j] = (char) (((((buffer[index] & 15) << 12) + ((buffer[index + 1] & 63) << 6)) + (buffer[index + 2] & 63)));
                    j++;
                    index += 2;
                } else {
                    converted[j] = '?';
                    j++;
                }
            } else {
                converted[j] = (char) buffer[index];
                j++;
            }
            index++;
        }
        converted[j] = '\u0000';
        j++;
        converted[j] = '\u0000';
        char[] finalArray = new char[j];
        System.arraycopy(converted, 0, finalArray, 0, j);
        return finalArray;
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static char toRadixDigit(int value, int radix) {
        if (value >= radix || value < 0 || radix < 2 || radix > 36) {
            return '\u0000';
        }
        if (value < 10) {
            return (char) (value + 48);
        }
        return (char) (value + 87);
    }

    public static boolean isNonPrintable(char c) {
        if (c > '\u009f') {
            return false;
        }
        if (c <= 31 || c >= 127) {
            return true;
        }
        return false;
    }

    public static byte[] newByteArray(int value) {
        return ByteConverter.toBytes(value);
    }
}
