package kr.sv.smatouch.sdk.interfaces;

public interface InitializeSmaTouchEventListener {
}
