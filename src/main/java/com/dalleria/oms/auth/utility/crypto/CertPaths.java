/*
 * Holds directory locations as string constants: absolute folders under /sdcard/NPKI, their USER
 * subfolders, bare folder names and paths relative to the storage root. Interface fields are
 * implicitly public static final, so callers read them directly and nothing can reassign them.
 */
package com.dalleria.oms.auth.utility.crypto;

public interface CertPaths {
    /**
     * Matches the last segment of every constant ending in _USER_DIR, so a user folder can be
     * formed as the base directory plus a slash plus this name.
     */
    String USER_DIR_NAME = "USER";
    String KICA_USER_DIR = "/sdcard/NPKI/KICA/USER";
    String NCASIGN_USER_DIR = "/sdcard/NPKI/NCASign/USER";
    String KISA_DIR_NAME = "KISA";
    String KISA_DIR = "/sdcard/NPKI/KISA";
    String TRADE_SIGN_DIR_NAME = "TradeSign";
    String ZENBEVEX_DIR_NAME = "zenbevex";
    String CROSS_CERT_DIR = "/sdcard/NPKI/CrossCert";
    String ZENBEVEX_DIR = "/sdcard/NPKI/zenbevex";
    String CROSS_CERT_NAME = "CrossCert";
    String CROSS_CERT_USER_DIR = "/sdcard/NPKI/CrossCert/USER";
    String KICA_NAME = "KICA";
    String KICA_DIR = "/sdcard/NPKI/KICA";
    String SIGNKOREA_NAME = "SignKorea";
    String SIGNKOREA_DIR = "/sdcard/NPKI/SignKorea";
    String SIGNKOREA_USER_DIR = "/sdcard/NPKI/SignKorea/USER";
    String TRADE_SIGN_DIR = "/sdcard/NPKI/TradeSign";
    String TRADE_SIGN_USER_DIR = "/sdcard/NPKI/TradeSign/USER";
    String ZENBEVEX_USER_DIR = "/sdcard/NPKI/zenbevex/USER";
    String NPKI_DIR = "/sdcard/NPKI";
    /**
     * These name the same folders as the absolute constants, but without the leading /sdcard/
     * segment.
     */
    String NPKI_CROSS_CERT_PATH = "NPKI/CrossCert";
    String NPKI_ZENBEVEX_PATH = "NPKI/zenbevex";
    String NPKI_SIGNKOREA_PATH = "NPKI/SignKorea";
    String NPKI_TRADE_SIGN_PATH = "NPKI/TradeSign";
    String EMPTY_A = "";
    String EMPTY_B = "";
    String EMPTY_C = "";
    String EMPTY_D = "";
    String EMPTY_E = "";
    String EMPTY_F = "";
}
