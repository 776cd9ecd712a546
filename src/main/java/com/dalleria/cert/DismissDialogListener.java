/*
 * Dismisses the dialog field of the CertSelectActivity it was built with when any button of the
 * attached dialog is clicked.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(CertSelectActivity act)
  {
	  activity = act;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    activity.dialog.dismiss();
  }
  
  final CertSelectActivity activity;
}
