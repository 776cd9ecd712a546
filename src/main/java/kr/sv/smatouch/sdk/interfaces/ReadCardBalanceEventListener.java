package kr.sv.smatouch.sdk.interfaces;

public interface ReadCardBalanceEventListener {
    void OnReadCardBalanceCanceled(String code);
}
