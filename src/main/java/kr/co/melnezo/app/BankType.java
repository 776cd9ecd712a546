package kr.co.melnezo.app;

/** The bank a video call is made for (EBZRNConfig). */
public enum BankType {
    DEFAULT,
    ALT,
    UNKNOWN
}
