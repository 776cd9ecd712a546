/*
 * Wraps another BarcodeCallback and passes it each decoded result and each batch of candidate
 * result points; the BarCodeView is only stored.
 */
package kr.co.melnezo.app;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.Iterator;
import java.util.List;

import kr.co.evbeno.dgbb.comm.qrcode.BarCodeView;

public class ForwardingBarcodeCallback implements BarcodeCallback {
  private BarcodeCallback callback;
  public final BarCodeView view;

  public ForwardingBarcodeCallback(BarCodeView view, BarcodeCallback callback) {
    this.view = view;
    this.callback = callback;
  }

  public void barcodeResult(BarcodeResult result) {
      this.callback.barcodeResult(result);
  }

  public void possibleResultPoints(List<ResultPoint> points) {
    Iterator<ResultPoint> it = points.iterator();

    while (it.hasNext()) {
      ResultPoint point = it.next();
    }

    // The list is forwarded unchanged, so the wrapped callback sees the same points the scanner
    // reported.
    this.callback.possibleResultPoints(points);
  }
}
