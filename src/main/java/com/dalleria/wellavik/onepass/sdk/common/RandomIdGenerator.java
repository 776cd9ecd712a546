/*
 * Produces identifier strings of at least 20 characters for DeviceInfo: model as upper-case hex,
 * host as decimal digits, and device id from the current time in milliseconds. Each method appends
 * random SecureRandom digits until the string reaches 20 characters. Longer strings are kept
 * unchanged.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import java.security.SecureRandom;

/**
 * device id, model, host 에 대해 최소 20자리의 난수 문자열을 생성한다.
 *
 */
public class RandomIdGenerator implements DeviceInfo {

  /**
   * model 값으로 사용할 랜덤 Hex 값을 생성한다.
   */
  @Override
  public String getModel() {

    String deviceId = Long.toHexString((System.currentTimeMillis() & new SecureRandom().nextLong() | new SecureRandom().nextLong()) ^ new SecureRandom().nextLong()).toUpperCase();

    // A 16-character hex value, for example, gets 4 random digits appended to reach 20.
    for (int i = deviceId.length(); i < 20; i++) {
      deviceId = new StringBuilder().insert(0, deviceId).append(new SecureRandom().nextInt(10)).toString();
    }

    return deviceId;
  }

  /**
   * host 값으로 사용할 랜덤 값을 생성한다.
   */
  @Override
  public String getHost() {

    String deviceId = Long.toString(Math.abs((System.currentTimeMillis() & new SecureRandom().nextLong() | new SecureRandom().nextLong()) ^ new SecureRandom().nextLong()));

    for (int i = deviceId.length(); i < 20; i++) {
      deviceId = new StringBuilder().insert(0, deviceId).append(new SecureRandom().nextInt(10)).toString();
    }

    return deviceId;
  }

  @Override
  public synchronized String getDeviceId() {

    long deviceId = 0;

    try {
      // Sleeping 1 ms inside a synchronized method keeps two calls on the same instance from
      // reading the same millisecond. If the sleep is interrupted, the id starts from 0 and is
      // then padded.
      Thread.sleep(1);
      deviceId = System.currentTimeMillis();
    } catch (InterruptedException e1) {
      // ignore
    }

    String str = Long.toString(deviceId);

    for (int i = str.length(); i < 20; i++) {
      str = new StringBuilder().insert(0, str).append(new SecureRandom().nextInt(10)).toString();
    }

    return str;
  }

}
