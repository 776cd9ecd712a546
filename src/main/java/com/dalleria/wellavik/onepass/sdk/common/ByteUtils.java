package com.dalleria.wellavik.onepass.sdk.common;

import java.util.Arrays;

/**
 * Byte, String 데이터를 처리할 때 사용한다.
 *
 */
public class ByteUtils {

  /**
   * 입력된 Byte 배열을 모두 0으로 치환한다.
   * @param target 0으로 치환할 대상 Byte 배열
   */
  public static void wipe(byte[] target) {
    if (target != null) {
      Arrays.fill(target, (byte) 0);
    }
  }


  /**
   * 입력된 바이트 배열이 Null이거나 길이가 0 인지 여부를 반환한다.
   * @param target 검사할 Byte 배열
   * @return target이 NULL이거나 길이가 0인 경우 true
   */
  public static boolean isNullOrEmpty (byte[] target) {
    return ((target == null) ? true : ((target.length <= 0) ? true : false));
  }

  /**
   * 입력된 String이 Null 또는 Empty 인지 여부를 반환한다.
   * @param target 검사할 String
   * @return target이 NULL이거나 Empty인 경우 true
   */
  public static boolean isNullOrEmpty (String target) {
    return ((target == null) ? true : ((target.isEmpty()) ? true : false));
  }

  /**
   * Source Byte 배열을 Destination 배열로 복사한다.
   * @param src Source Byte 배열
   * @param dst Destination Byte 배열
   */
  public static void copy (byte[] src, byte[] dst) {
    System.arraycopy(src, 0, dst, 0, src.length);
  }

  /**
   * 입력된 두 Byte 배열이 같은지 여부를 비교한다.
   * @param byte1 비교할 source Byte 배열
   * @param byte2 비교할 destination Byte 배열
   * @return 같은 경우 true
   */
  public static boolean contentEquals (byte[] byte1, byte[] byte2) {
    return Arrays.equals(byte1, byte2);

  }

}
