package com.dalleria.mvaccine.crypto;

public interface NpkiPaths {
    public static final String CROSSCERT_DIR = "/sdcard/NPKI/CrossCert";
    public static final String CROSSCERT_NAME = "CrossCert";
    public static final String CROSSCERT_USER_DIR = "/sdcard/NPKI/CrossCert/USER";
    public static final String EMPTY_VALUE = "";
    public static final String EMPTY_PATH = "";
    public static final String EMPTY_NAME = "";
    public static final String EMPTY_DIR = "";
    public static final String EMPTY_PREFIX = "";
    public static final String EMPTY_SUFFIX = "";
    public static final String KICA_DIR = "/sdcard/NPKI/KICA";
    public static final String KICA_NAME = "KICA";
    public static final String KICA_USER_DIR = "/sdcard/NPKI/KICA/USER";
    public static final String KISA_DIR = "/sdcard/NPKI/KISA";
    public static final String KISA_NAME = "KISA";
    public static final String NCASIGN_USER_DIR = "/sdcard/NPKI/NCASign/USER";
    public static final String NPKI_CROSSCERT_DIR = "NPKI/CrossCert";
    public static final String NPKI_ROOT_DIR = "/sdcard/NPKI";
    public static final String NPKI_SIGNKOREA_DIR = "NPKI/SignKorea";
    public static final String NPKI_TRADESIGN_DIR = "NPKI/TradeSign";
    public static final String NPKI_ZENBEVEX_DIR = "NPKI/zenbevex";
    public static final String SIGNKOREA_DIR = "/sdcard/NPKI/SignKorea";
    public static final String SIGNKOREA_NAME = "SignKorea";
    public static final String SIGNKOREA_USER_DIR = "/sdcard/NPKI/SignKorea/USER";
    public static final String TRADESIGN_DIR = "/sdcard/NPKI/TradeSign";
    public static final String TRADESIGN_NAME = "TradeSign";
    public static final String TRADESIGN_USER_DIR = "/sdcard/NPKI/TradeSign/USER";
    public static final String USER_DIR_NAME = "USER";
    public static final String ZENBEVEX_DIR = "/sdcard/NPKI/zenbevex";
    public static final String ZENBEVEX_NAME = "zenbevex";
    public static final String ZENBEVEX_USER_DIR = "/sdcard/NPKI/zenbevex/USER";
}
