package kr.sv.smatouch.sdk.interfaces;

public interface CancelLoadEventListener {
    void OnCancelLoadFailed(String code);
}
