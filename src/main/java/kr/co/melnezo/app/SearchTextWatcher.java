/*
 * Filters the PluginsLogActivity list as the user types in its search field; only onTextChanged
 * does work.
 */
package kr.co.melnezo.app;

import android.text.Editable;
import android.text.TextWatcher;

import kr.co.evbeno.dgbb.comm.pluginsLog.PluginsLogActivity;

public class SearchTextWatcher implements TextWatcher {

    public final PluginsLogActivity activity;

    public SearchTextWatcher(PluginsLogActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The text is read from activity.searchEdit rather than from s, so filtering follows that
        // field's current content.
        String text = activity.searchEdit.getText().toString();
        activity.adapter.filter(text);
    }

    @Override public void afterTextChanged(Editable s) {

    }
}
