/*
 * Click listener that toggles a view group between visible and gone. It re-renders a summary text
 * through JsonViewer.formatJson with the new expanded state and copies the new visibility onto an
 * optional second view.
 */
package kr.co.melnezo.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.evbeno.dgbb.comm.pluginsLog.JsonViewer;

public class JsonToggleListener implements View.OnClickListener {
    public final JsonViewer viewer;
    public final ViewGroup group;
    public final TextView summaryView;
    public final Object inArgs;
    public final Object outArgs;
    public final boolean compact;
    public final boolean pretty;
    public final TextView extraView;

    public JsonToggleListener(JsonViewer viewer, ViewGroup group,
                              TextView summaryView, Object inArgs, Object outArgs,
                              boolean compact, boolean pretty, TextView extraView) {
        this.viewer = viewer;
        this.group = group;
        this.summaryView = summaryView;
        this.inArgs = inArgs;
        this.outArgs = outArgs;
        this.compact = compact;
        this.pretty = pretty;
        this.extraView = extraView;
    }

    @Override
    public void onClick(View v) {
        // With no group there is nothing to toggle, so the click is ignored and the summary text
        // stays as it was.
        if (group == null) {
            return;
        }
        int visibility = group.getVisibility();
        boolean expand;
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so a click from
        // INVISIBLE expands the group.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE;
            expand = false;
        } else {
            visibility = View.VISIBLE;
            expand = true;
        }
        // The summary is re-rendered before the visibility changes. Only expand varies between
        // clicks; compact and pretty are fixed when the listener is built.
        summaryView.setText(JsonViewer.formatJson(viewer, inArgs, outArgs, compact, expand, pretty));
        group.setVisibility(visibility);
        // extraView is optional and simply follows the group's new visibility.
        if (extraView != null) {
            extraView.setVisibility(visibility);
        }
    }
}
