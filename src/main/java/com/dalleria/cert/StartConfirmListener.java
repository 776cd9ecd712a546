/*
 * On click, opens ButtonActivity from MainActivity2 with an explicit intent that carries no
 * extras; the clicked view is ignored.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

final class StartConfirmListener
    implements android.view.View.OnClickListener
{

    final MainActivity2 activity;

    public final void onClick(View arg0)
    {
        Intent intent = new Intent(activity, com.dalleria.cert.ButtonActivity.class);
        activity.startActivity(intent);
    }

    StartConfirmListener(MainActivity2 activity)
    {
        this.activity = activity;
    }
}
