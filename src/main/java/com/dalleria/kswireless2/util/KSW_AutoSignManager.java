package com.dalleria.kswireless2.util;

import java.util.Hashtable;

/**
 * Sign data kept while the wireless-sign session runs, dropped when the user leaves.
 */
public final class KSW_AutoSignManager {

    private static final Hashtable<String, Object> SESSION = new Hashtable<>();

    private KSW_AutoSignManager() {
    }

    public static void put(String name, Object value) {
        SESSION.put(name, value);
    }

    public static Object get(String name) {
        return SESSION.get(name);
    }

    public static void clear() {
        SESSION.clear();
    }
}
