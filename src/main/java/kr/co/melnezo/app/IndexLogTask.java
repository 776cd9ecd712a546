/*
 * Runnable that, when run, writes one debug entry through AppLog whose text ends with the index
 * captured at construction.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

/**
 * 인덱스 값을 로그로 남기는 작업
 */
public class IndexLogTask implements Runnable {
  public final EBZRNVideoCallActivity activity;
  public final int index;

  public IndexLogTask(EBZRNVideoCallActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void run() {
    String tag = ResultDataContext.decodeXor("");
    // String.valueOf gives the decimal text of the index, so index 7 appends "7" after the
    // ReportData prefix.
    String log = ReportData.xorDecode("") + String.valueOf(this.index);
    AppLog.logDebug(tag, log);
  }
}
