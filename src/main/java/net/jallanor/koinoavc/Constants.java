/*
 * Groups default flag constants; Defaults.ENABLED is true.
 */
package net.jallanor.koinoavc;

public class Constants {
    public static interface Defaults {

        public static final boolean ENABLED = true;
    }
}
