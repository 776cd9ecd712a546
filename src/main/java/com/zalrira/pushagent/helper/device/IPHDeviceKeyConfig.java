package com.zalrira.pushagent.helper.device;

/**
 * Tables and clock state for IPHDeviceKey. DUKEY_TABLE_SEED starts with a character that a hex
 * key never holds, as generateKey counts its indexes from the end of the table.
 */
public class IPHDeviceKeyConfig {
    private static final String SEED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public final String[] DUKEY_TABLE_SEED = SEED.split("");
    public final String[] TUKEY_TABLE_SEED = SEED.split("");
    /** 62^7: time ids stay within seven characters */
    public final long TUKEY_TIME_BASE = 3521614606208L;
    public long TUKEY_TIME_CURR = 0L;

    private static class InstanceHolder {
        private static final IPHDeviceKeyConfig INSTANCE = new IPHDeviceKeyConfig();
    }

    public static IPHDeviceKeyConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
