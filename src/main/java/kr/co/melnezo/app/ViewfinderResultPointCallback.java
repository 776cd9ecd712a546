/*
 * Forwards each candidate point found by the ZXing decoder to the ViewfinderView, which collects
 * such points to draw over the camera preview.
 */
package kr.co.melnezo.app;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.client.android.ViewfinderView;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}
