/*
 * Handles clicks inside rows of the plugin log list in PluginsLogActivity. The row's position
 * comes from the clicked view's tag and selects an item from the activity's adapter. The item's
 * exact class picks one of three branches: plugin call, push message, or session record. In each
 * branch the input and output areas toggle one shared JsonViewer in that row, and only one of the
 * two can be open at once. For plugin calls, three callback buttons choose which callback the row
 * shows and ask the adapter to rebind it.
 */
package kr.co.melnezo.app;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.pluginsLog.JsonViewer;
import kr.co.evbeno.dgbb.comm.pluginsLog.PluginsLogActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogItemClickListener implements View.OnClickListener {

    public final PluginsLogActivity activity;

    public LogItemClickListener(PluginsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The row position must be stored as an Integer tag on every clickable child; a missing or
        // non-Integer tag throws here.
        final int i = (Integer) view.getTag();
        // The class names must match exactly, so a subclass of PluginCallRecord or PushMessage
        // falls through to the last branch. That branch handles every other item as a
        // SessionRecord.
        if (activity.adapter.getItems().get(i).getClass().getName().equals(PluginCallRecord.class.getName())) {
            PluginCallRecord infoBox = (PluginCallRecord) activity.adapter.getItems().get(i);

            if (view.getId() == R.id.linear_in) { //Input 아이템 클릭

                // findViewByPosition only returns a row while it is laid out, which holds for a
                // click that came from that row.
                View child = activity.layoutManager.findViewByPosition(i);
                JsonViewer jsonViewer = (JsonViewer) child.findViewById(R.id.jsonviewer);
                LinearLayout linear_in = (LinearLayout) child.findViewById(R.id.linear_in);
                LinearLayout linear_out = (LinearLayout) child.findViewById(R.id.linear_out);

                // Opening one side always closes the other, so at most one of the flags is true.
                infoBox.inputExpanded = !infoBox.inputExpanded;
                infoBox.outputExpanded = false;

                // Everything is hidden and the backgrounds set back to 0 (transparent) first. Only
                // the side that ends up open is shown again and highlighted opaque white
                // (0xFFFFFFFF).
                jsonViewer.setVisibility(View.GONE);
                linear_in.setBackgroundColor(0);
                linear_out.setBackgroundColor(0);

                // With no args the input side is marked open but the viewer stays hidden.
                if (infoBox.inputExpanded && infoBox.args != null) {
                    jsonViewer.setJson(infoBox.args);
                    jsonViewer.setVisibility(View.VISIBLE);
                    linear_in.setBackgroundColor(0xFFFFFFFF);
                }

            } else if (view.getId() == R.id.linear_out) { //Output 아이템 클릭

                View child = activity.layoutManager.findViewByPosition(i);
                JsonViewer jsonViewer = (JsonViewer) child.findViewById(R.id.jsonviewer);
                LinearLayout linear_in = (LinearLayout) child.findViewById(R.id.linear_in);
                LinearLayout linear_out = (LinearLayout) child.findViewById(R.id.linear_out);

                infoBox.outputExpanded = !infoBox.outputExpanded;
                infoBox.inputExpanded = false;

                jsonViewer.setVisibility(View.GONE);
                linear_in.setBackgroundColor(0);
                linear_out.setBackgroundColor(0);

                // The output is shown as a JSON object if there is one, and otherwise as a JSON
                // array. If there is neither, the viewer stays hidden.
                if (infoBox.outputExpanded) {
                    JSONObject obj = infoBox.getJsonObject();
                    if (obj != null) {
                        jsonViewer.setJson(obj);
                        jsonViewer.setVisibility(View.VISIBLE);
                        linear_out.setBackgroundColor(0xFFFFFFFF);
                        // The early return keeps the array check from running once an object has
                        // been shown.
                        return;
                    }

                    JSONArray arr = infoBox.getJsonArray();
                    if (arr != null) {
                        jsonViewer.setJson(arr);
                        jsonViewer.setVisibility(View.VISIBLE);
                        linear_out.setBackgroundColor(0xFFFFFFFF);
                    }
                }

            } else if (view.getId() == R.id.btn_callback1) { //Callback 1 클릭

                // The three buttons choose callback index 0, 1 or 2. notifyItemChanged rebinds
                // only this row so it shows the chosen callback.
                infoBox.currentIndex = 0;
                activity.adapter.notifyItemChanged(i);

            } else if (view.getId() == R.id.btn_callback2) { //Callback 2 클릭

                infoBox.currentIndex = 1;
                activity.adapter.notifyItemChanged(i);

            } else if (view.getId() == R.id.btn_callback3) { //Callback 3 클릭

                infoBox.currentIndex = 2;
                activity.adapter.notifyItemChanged(i);

            }

        } else if (activity.adapter.getItems().get(i).getClass().getName().equals(PushMessage.class.getName())) {
            PushMessage pushMessage = (PushMessage) activity.adapter.getItems().get(i);

            if (view.getId() == R.id.linear_in) {

                View child = activity.layoutManager.findViewByPosition(i);
                JsonViewer jsonViewer = (JsonViewer) child.findViewById(R.id.jsonviewer);
                LinearLayout linear_in = (LinearLayout) child.findViewById(R.id.linear_in);
                LinearLayout linear_out = (LinearLayout) child.findViewById(R.id.linear_out);

                pushMessage.inputExpanded = !pushMessage.inputExpanded;
                pushMessage.outputExpanded = false;

                jsonViewer.setVisibility(View.GONE);
                linear_in.setBackgroundColor(0);
                linear_out.setBackgroundColor(0);

                // The body is a string parsed here on each click. If it is not valid JSON, an
                // empty object is shown instead of failing.
                if (pushMessage.inputExpanded && pushMessage.body != null) {
                    try {
                        jsonViewer.setJson(new JSONObject(pushMessage.body));
                    } catch (Exception e) {
                        jsonViewer.setJson(new JSONObject());
                    }
                    jsonViewer.setVisibility(View.VISIBLE);
                    linear_in.setBackgroundColor(0xFFFFFFFF);
                }

            } else if (view.getId() == R.id.linear_out) {

                View child = activity.layoutManager.findViewByPosition(i);
                JsonViewer jsonViewer = (JsonViewer) child.findViewById(R.id.jsonviewer);
                LinearLayout linear_in = (LinearLayout) child.findViewById(R.id.linear_in);
                LinearLayout linear_out = (LinearLayout) child.findViewById(R.id.linear_out);

                pushMessage.outputExpanded = !pushMessage.outputExpanded;
                pushMessage.inputExpanded = false;

                jsonViewer.setVisibility(View.GONE);
                linear_in.setBackgroundColor(0);
                linear_out.setBackgroundColor(0);

                // The output side parses value the same way, with an empty object shown on a parse
                // failure.
                if (pushMessage.outputExpanded && pushMessage.value != null) {
                    try {
                        jsonViewer.setJson(new JSONObject(pushMessage.value));
                    } catch (Exception e) {
                        jsonViewer.setJson(new JSONObject());
                    }
                    jsonViewer.setVisibility(View.VISIBLE);
                    linear_out.setBackgroundColor(0xFFFFFFFF);
                }

            }

        } else {
            // In this branch recipient fills the input side and content fills the output side.
            // Both are parsed from strings with the same empty-object fallback.
            SessionRecord infoBox = (SessionRecord) activity.adapter.getItems().get(i);

            if (view.getId() == R.id.linear_in) {

                View child = activity.layoutManager.findViewByPosition(i);
                JsonViewer jsonViewer = (JsonViewer) child.findViewById(R.id.jsonviewer);
                LinearLayout linear_in = (LinearLayout) child.findViewById(R.id.linear_in);
                LinearLayout linear_out = (LinearLayout) child.findViewById(R.id.linear_out);

                infoBox.inputExpanded = !infoBox.inputExpanded;
                infoBox.outputExpanded = false;

                jsonViewer.setVisibility(View.GONE);
                linear_in.setBackgroundColor(0);
                linear_out.setBackgroundColor(0);

                if (infoBox.inputExpanded && infoBox.recipient != null) {
                    try {
                        jsonViewer.setJson(new JSONObject(infoBox.recipient));
                    } catch (Exception e) {
                        jsonViewer.setJson(new JSONObject());
                    }
                    jsonViewer.setVisibility(View.VISIBLE);
                    linear_in.setBackgroundColor(0xFFFFFFFF);
                }

            } else if (view.getId() == R.id.linear_out) { //Output 아이템 클릭

                View child = activity.layoutManager.findViewByPosition(i);
                JsonViewer jsonViewer = (JsonViewer) child.findViewById(R.id.jsonviewer);
                LinearLayout linear_in = (LinearLayout) child.findViewById(R.id.linear_in);
                LinearLayout linear_out = (LinearLayout) child.findViewById(R.id.linear_out);

                infoBox.outputExpanded = !infoBox.outputExpanded;
                infoBox.inputExpanded = false;

                jsonViewer.setVisibility(View.GONE);
                linear_in.setBackgroundColor(0);
                linear_out.setBackgroundColor(0);

                if (infoBox.outputExpanded && infoBox.content != null) {
                    try {
                        jsonViewer.setJson(new JSONObject(infoBox.content));
                    } catch (Exception e) {
                        jsonViewer.setJson(new JSONObject());
                    }
                    jsonViewer.setVisibility(View.VISIBLE);
                    linear_out.setBackgroundColor(0xFFFFFFFF);
                }

            }
        }

    }

}
