package com.quarira.transkey;

/** Settings of the keypad library shared with its host. */
public class Global {
    /** Debug logging of the keypad and its host screens. */
    public static boolean debug = false;
}
