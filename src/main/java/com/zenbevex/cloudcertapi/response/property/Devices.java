/*
 * Wraps an array of DeviceInfo entries. Its toString prints nothing between the brackets when the
 * array is null; otherwise it prints each element through DeviceInfo.toString, with null elements
 * shown as "null".
 */
package com.zenbevex.cloudcertapi.response.property;

import java.util.Arrays;

public class Devices {
    private DeviceInfo[] deviceNames;

    public DeviceInfo[] getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(DeviceInfo[] deviceNames) {
        this.deviceNames = deviceNames;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Devices [");
        if (deviceNames != null) {
            builder.append("deviceNames=");
            builder.append(Arrays.toString(deviceNames));
        }
        builder.append("]");
        return builder.toString();
    }
}
