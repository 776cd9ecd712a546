/*
 * Delegates a click on its view to the result log activity's cureApp method, passing no data from
 * the view.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

final class CureAppClickListener implements View.OnClickListener {
    final ResultLogActivity activity;

    @Override
    public void onClick(View view) {
        activity.cureApp();
    }

    CureAppClickListener(ResultLogActivity activity) {
        this.activity = activity;
    }
}
