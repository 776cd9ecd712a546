/*
 * Holds one result row's title, subtitle and checkbox views, together with the adapter that owns
 * them.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {
    public TextView titleView;
    public CheckBox checkBox;
    public TextView subtitleView;

    final ResultAdapter parent;

    ViewHolder(ResultAdapter adapter) {
        super();
        this.parent = adapter;
    }
}
