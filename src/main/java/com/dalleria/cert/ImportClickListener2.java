/*
 * Forwards a click on any view to CertImportActivity.import2Start; the view argument is ignored.
 */
package com.dalleria.cert;

import android.view.View;

final class ImportClickListener2
    implements android.view.View.OnClickListener
{

    final CertImportActivity activity;

    public final void onClick(View arg0)
    {
        activity.import2Start();
    }

    ImportClickListener2(CertImportActivity activity)
    {
        this.activity = activity;
    }
}
