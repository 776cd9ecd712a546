package kr.sv.smatouch.sdk.interfaces;

public interface SendCardRecordsEventListener {
    void OnSendCardRecordsFailed(String code);
}
