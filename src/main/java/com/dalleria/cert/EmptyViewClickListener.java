/*
 * A view click listener that does nothing and only holds the CertificateDetailActivity it was
 * built with.
 */
package com.dalleria.cert;

import android.view.View;

final class EmptyViewClickListener
  implements View.OnClickListener
{
  public void onClick(View view) {}
  
  EmptyViewClickListener(CertificateDetailActivity act)
  {
    activity = act;
  }
  
  final CertificateDetailActivity activity;
}
