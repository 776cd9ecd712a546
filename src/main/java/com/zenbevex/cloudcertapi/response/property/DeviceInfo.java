/*
 * Holds what is known about one device: its name, an update time kept as an unparsed string, a
 * login count, a public key identifier and an owner flag. The class has only the implicit
 * no-argument constructor, so values are set after construction, and unset fields stay null, 0 or
 * false.
 */
package com.zenbevex.cloudcertapi.response.property;

public class DeviceInfo {
    private String deviceName;
    private String updatedAt;
    private int loginCount;
    private String pubkId;
    private boolean owner;

    public String getDeviceName() {
        return deviceName;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public String getPubkId() {
        return pubkId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setPubkId(String pubkId) {
        this.pubkId = pubkId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


    /**
     * String fields are omitted when null, but loginCount and the owner flag are primitives and
     * always printed. Owner comes last, so the text ends without a trailing separator.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DeviceInfo [");
        if (deviceName != null) {
            builder.append("deviceName=");
            builder.append(deviceName);
            builder.append(", ");
        }
        if (updatedAt != null) {
            builder.append("updatedAt=");
            builder.append(updatedAt);
            builder.append(", ");
        }
        builder.append("loginCount=");
        builder.append(loginCount);
        builder.append(", ");
        if (pubkId != null) {
            builder.append("pubkId=");
            builder.append(pubkId);
            builder.append(", ");
        }
        builder.append("isOwner=");
        builder.append(owner);
        builder.append("]");
        return builder.toString();
    }
}
