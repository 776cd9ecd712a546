/*
 * A dialog that shows a code and, once showCode is called, a countdown driven by
 * CountdownTickTimer. The static accessors let classes that hold the dialog reach its private
 * listener and time view. Views are looked up in the constructor right after the layout is set, so
 * showCode only works on a fully constructed dialog.
 */
package kr.co.melnezo.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;

public class CertCloudDialog extends Dialog {
  private final int SECOND_DELAY = 1000;
  /**
   * 1000 ms × 60 × 3 = 180000 ms, or three minutes.
   */
  private final long TIMEOUT_MS = SECOND_DELAY * 60 * 3;

  private DialogInterface.OnClickListener listener;
  private TextView timeTextView;
  private TextView codeTextView;
  private CountDownTimer countDownTimer;

  private Context context;

  /**
   * Static so that other classes given this dialog, rather than subclasses, can read the listener.
   */
  public static DialogInterface.OnClickListener getListener(CertCloudDialog dialog) {
    return dialog.listener;
  }

  public static TextView getTimeTextView(CertCloudDialog dialog) {
    return dialog.timeTextView;
  }

  public CertCloudDialog(Context context, DialogInterface.OnClickListener listener) {
    super(context, R.style.AppDialog);

    // The layout must be set before initViews, because findViewById returns nothing until it is
    // inflated.
    setContentView(R.layout.dialog_cert_cloud);
    this.context = context;
    this.listener = listener;
    initViews();
  }

  private void initViews() {
    codeTextView = (TextView) findViewById(R.id.txt_CertCloudDialog_Code);
    timeTextView = (TextView) findViewById(R.id.txt_CertCloudDialog_CountDownTime);

    findViewById(R.id.btn_negative).setOnClickListener(new NegativeButtonListener(this));
    findViewById(R.id.btn_close).setOnClickListener(new DialogNegativeListener(this));
  }

  public void showCode(String code) {
    codeTextView.setText(code);

    // Runs for TIMEOUT_MS and ticks every SECOND_DELAY ms, giving 180 one-second ticks before it
    // finishes.
    countDownTimer = new CountdownTickTimer(this, TIMEOUT_MS, SECOND_DELAY);
    countDownTimer.start();
  }
}
