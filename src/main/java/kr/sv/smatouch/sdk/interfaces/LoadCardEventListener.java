package kr.sv.smatouch.sdk.interfaces;

public interface LoadCardEventListener {
    void OnLoadCardFailed(String code);
}
