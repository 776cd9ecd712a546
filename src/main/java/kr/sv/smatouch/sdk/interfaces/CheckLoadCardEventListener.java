package kr.sv.smatouch.sdk.interfaces;

public interface CheckLoadCardEventListener {
    void OnCheckLoadCardCanceled(String code);
}
