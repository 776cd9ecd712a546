/*
 * A dialog button listener that takes no action on click and only keeps the PermissionActivity
 * passed to it.
 */
package com.dalleria.cert;

import android.content.DialogInterface;

final class EmptyDialogListener
  implements DialogInterface.OnClickListener
{
  public void onClick(DialogInterface dialog, int which) {}
  
  EmptyDialogListener(PermissionActivity act)
  {
    activity = act;
  }
  
  final PermissionActivity activity;
}
