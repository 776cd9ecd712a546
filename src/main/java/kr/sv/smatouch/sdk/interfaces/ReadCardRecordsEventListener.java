package kr.sv.smatouch.sdk.interfaces;

public interface ReadCardRecordsEventListener {
    void OnReadCardRecordsCanceled(String code);
}
