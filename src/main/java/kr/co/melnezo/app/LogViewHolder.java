/*
 * RecyclerView row holder for one plugins log entry. The constructor looks up every label, layout
 * and button of the item view once, so binding code can fill them without repeated findViewById
 * calls. It also hides the embedded JsonViewer and routes clicks on the in and out sections, and
 * on whichever callback buttons exist, to the single click listener held by the adapter's
 * activity.
 */
package kr.co.melnezo.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.pluginsLog.JsonViewer;

public class LogViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the holder can reach the owning activity's click listener.
     */
    public final PluginsLogAdapter adapter;
    public LinearLayout outLayout;
    public LinearLayout inLayout;
    public TextView numView;
    public TextView pluginView;
    public TextView actionView;
    public TextView pluginIdView;
    public TextView isPostView;
    public TextView urlView;
    public TextView inTimeView;
    public TextView tranCodeView;
    public TextView inArgsView;
    public Button callback1Button;
    public Button callback2Button;
    public Button callback3Button;
    public TextView outTimeView;
    public TextView statusView;
    public TextView keepView;
    public TextView outArgsView;
    public JsonViewer jsonViewer;

    public LogViewHolder(PluginsLogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Every id must name a view of the cast type in the row layout. inLayout, outLayout and
        // jsonViewer are used below without null checks, so the layout must contain all three.
        this.inLayout = (LinearLayout) itemView.findViewById(R.id.linear_in);
        this.outLayout = (LinearLayout) itemView.findViewById(R.id.linear_out);
        this.numView = (TextView) itemView.findViewById(R.id.tv_num);
        this.pluginView = (TextView) itemView.findViewById(R.id.tv_plugin);
        this.actionView = (TextView) itemView.findViewById(R.id.tv_action);
        this.pluginIdView = (TextView) itemView.findViewById(R.id.tv_plugin_id);
        this.isPostView = (TextView) itemView.findViewById(R.id.tv_is_post);
        this.urlView = (TextView) itemView.findViewById(R.id.tv_url);
        this.inTimeView = (TextView) itemView.findViewById(R.id.tv_in_time);
        this.tranCodeView = (TextView) itemView.findViewById(R.id.tv_tran_code);
        this.inArgsView = (TextView) itemView.findViewById(R.id.tv_in_args);
        this.callback1Button = (Button) itemView.findViewById(R.id.btn_callback1);
        this.callback2Button = (Button) itemView.findViewById(R.id.btn_callback2);
        this.callback3Button = (Button) itemView.findViewById(R.id.btn_callback3);
        this.outTimeView = (TextView) itemView.findViewById(R.id.tv_out_time);
        this.statusView = (TextView) itemView.findViewById(R.id.tv_plugin_status);
        this.keepView = (TextView) itemView.findViewById(R.id.tv_plugin_keep);
        this.outArgsView = (TextView) itemView.findViewById(R.id.tv_out_args);
        this.jsonViewer = (JsonViewer) itemView.findViewById(R.id.jsonviewer);
        // Every new holder starts with the JSON viewer hidden; it appears only if binding code
        // makes it visible.
        this.jsonViewer.setVisibility(View.GONE);

        this.inLayout.setOnClickListener(adapter.activity.clickListener);
        this.outLayout.setOnClickListener(adapter.activity.clickListener);
        // The three callback buttons are optional in the layout, and each is wired only when it
        // was found, unlike the two sections above.
        if (this.callback1Button != null) {
            this.callback1Button.setOnClickListener(adapter.activity.clickListener);
        }
        if (this.callback2Button != null) {
            this.callback2Button.setOnClickListener(adapter.activity.clickListener);
        }
        if (this.callback3Button != null) {
            this.callback3Button.setOnClickListener(adapter.activity.clickListener);
        }
    }
}
