/*
 * Dialog click handler that, on the positive button, opens an app named by a decoded string, then,
 * for any button, clears CommonUtil.isRun and ends the process.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.DialogInterface;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  public final Context context;

  public ExitDialogListener(Context context)
  {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // -1 is the positive button
    if (which == -1)
      AppUtils.openApp(this.context, DGBBioSignOnePassManager.decodeString(""));
    // Runs after either button, so the negative button also terminates the process.
    CommonUtil.isRun = false;
    System.exit(0);
  }
}
