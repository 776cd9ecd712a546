/*
 * ResultHandler subclass with an empty entry list: the count is zero, selection is ignored, and
 * both index lookups return zero, so any index passed in yields 0 rather than failing.
 */
package kr.co.melnezo.app;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * A {@link ResultHandler} stub that offers no buttons.
 */
public final class ResultStub extends ResultHandler {
  public ResultStub(Activity activity, ParsedResult parsedResult, Result result) {
    super(activity, parsedResult, result);
  }

  @Override
  public int getEntryCount() {
    return 0;
  }

  @Override
  public int getEntryAt(int index) {
    return 0;
  }

  @Override
  public void setSelectedEntry(int index) { }

  @Override
  public int getSelectedIndex() {
    return 0;
  }
}
