package com.WellaVik.mVaccine.b2b2c.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WellaVik.mVaccine.b2b2c.util.EncodedPair;

import java.util.ArrayList;
import java.util.Map;

/** The apps that the scan found, each with its threat and a box that marks it for removal. */
final class ResultAdapter extends BaseAdapter {
    final ArrayList items;

    ResultAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map getItem(int position) {
        return (Map) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            Context context = parent.getContext();
            holder = new ViewHolder(this);
            holder.checkBox = new CheckBox(context);
            holder.titleView = new TextView(context);
            holder.subtitleView = new TextView(context);
            LinearLayout row = new LinearLayout(context);
            row.addView(holder.checkBox);
            row.addView(holder.titleView);
            row.addView(holder.subtitleView);
            row.setTag(holder);
            view = row;
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Map item = getItem(position);
        holder.titleView.setText(String.valueOf(item.get("target")));
        holder.subtitleView.setText(String.valueOf(item.get("result")));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked("".equals(item.get(EncodedPair.decode((Object) ""))));
        holder.checkBox.setOnCheckedChangeListener(new CheckedStateListener(this, item));
        return view;
    }

    /** Marks every app, or none, as the check-all box does. */
    void checkAllItems(boolean checked) {
        for (Object item : items) {
            ((Map) item).put(EncodedPair.decode((Object) ""), checked ? "" : EncodedPair.decode((Object) ""));
        }
        notifyDataSetChanged();
    }
}
