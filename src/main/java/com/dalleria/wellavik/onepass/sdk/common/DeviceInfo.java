/*
 * Contract for reporting a device's model, host and ID, plus three size constants of 20.
 */
package com.dalleria.wellavik.onepass.sdk.common;

public interface DeviceInfo {

    int DIGEST_SIZE = 0x14; //20

    int HASH_LENGTH = 0x14; //20

    int BYTE_LENGTH = 0x14; //20

    String getModel();
    String getHost();
    String getDeviceId();
}
