package kr.co.melnezo.app;

/** State of the barcode capture handler. */
public enum DecodeState {
    PREVIEW,
    SUCCESS,
    DONE
}
