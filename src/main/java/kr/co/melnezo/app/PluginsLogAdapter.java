/*
 * Feeds a RecyclerView with a mixed log list of PluginCallRecord, PushMessage and SessionRecord
 * entries, shown in the reverse of the order received. Two lists are kept: originalItems holds the
 * full reversed copy, and displayedItems holds what the view shows, which filter narrows and later
 * restores. getItemViewType picks one of three layouts from each entry's exact class, and
 * onCreateViewHolder inflates that layout. onBindViewHolder then fills the shared LogViewHolder
 * fields using the same class test. The three class checks must stay in step, or a holder would be
 * bound with fields its layout lacks.
 */
package kr.co.melnezo.app;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.pluginsLog.PluginsLogActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class PluginsLogAdapter extends RecyclerView.Adapter<LogViewHolder> {

    /**
     * Used in binding to turn a plugin result status into a display label.
     */
    public final PluginsLogActivity activity;

    /**
     * View type codes; getItemViewType returns them and onCreateViewHolder compares against them,
     * so the three values must stay distinct.
     */
    private int pluginViewType = 0;
    private int restViewType = 1;
    private int otherViewType = 2;

    /**
     * Full reversed list that filter always searches, so narrowing never loses entries.
     */
    private ArrayList<Object> originalItems;
    /**
     * List the adapter counts and binds; after an empty filter it is the same object as
     * originalItems.
     */
    private ArrayList<Object> displayedItems;

    /**
     * Clones before reversing so the caller's list keeps its order; the clone is shallow, so the
     * entries themselves are shared with the caller.
     */
    public PluginsLogAdapter(PluginsLogActivity activity, ArrayList<Object> items) {
        this.activity = activity;

        ArrayList<Object> newItems = (ArrayList<Object>) items.clone();
        Collections.reverse(newItems);

        // A second clone gives originalItems its own list object, separate from the one assigned
        // to displayedItems.
        originalItems = (ArrayList<Object>)newItems.clone();
        displayedItems = newItems;
    }

    /**
     * Returns the live displayed list, not a copy, so positions match the view's positions.
     */
    public ArrayList<Object> getItems() {
        return this.displayedItems;
    }

    /**
     * Rebuilds both lists exactly as the constructor does; unlike filter, it does not call
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList<Object> items) {
        ArrayList<Object> newItems = (ArrayList<Object>) items.clone();
        Collections.reverse(newItems);

        originalItems = (ArrayList<Object>)newItems.clone();
        displayedItems = newItems;
    }

    /**
     * searchText must be non-null, since its length is read first; the result is always rebuilt
     * from originalItems, so successive filters never compound.
     */
    public void filter(String searchText) {

        // Empty text skips matching and shows everything.
        if (searchText.length() > 0) {

            ArrayList<Object> items = new ArrayList<Object>();

            for (int i = 0; i < originalItems.size(); i++) {
                // Compares exact class names, so a subclass of PluginCallRecord or PushMessage
                // falls through to the SessionRecord branch.
                if (originalItems.get(i).getClass().getName().equals(PluginCallRecord.class.getName())) {
                    // Plugin calls match on action, ignoring case; for example "get" matches
                    // "getInfo" and "GETLIST".
                    if (((PluginCallRecord)originalItems.get(i)).action.toLowerCase().indexOf(searchText.toLowerCase()) >= 0) {
                        items.add(originalItems.get(i));
                    }
                } else if (originalItems.get(i).getClass().getName().equals(PushMessage.class.getName())) {
                    // Push messages match on key, case-sensitively.
                    if (((PushMessage)originalItems.get(i)).key.indexOf(searchText) >= 0) {
                        items.add(originalItems.get(i));
                    }
                } else {
                    // Any other entry is cast to SessionRecord and matched on sender,
                    // case-sensitively; an entry of another type would throw ClassCastException
                    // here.
                    if (((SessionRecord)originalItems.get(i)).sender.indexOf(searchText) >= 0) {
                        items.add(originalItems.get(i));
                    }
                }
            }

            this.displayedItems = items;
        } else {
            // Shares the originalItems object rather than copying it.
            this.displayedItems =  originalItems;
        }

        notifyDataSetChanged();
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so each branch inflates the layout whose fields
        // onBindViewHolder fills for that class.
        if (viewType == pluginViewType) {
            // plugin with callback
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_plugins_log_item, parent, false);
            return new LogViewHolder(this, view);
        } else if (viewType == restViewType) {
            // rest api log
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rest_log_item, parent, false);
            return new LogViewHolder(this, view);
        } else {
            // other log entries
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_others_log_item, parent, false);
            return new LogViewHolder(this, view);
        }
    }

    /**
     * Uses the same exact-class test as filter and onBindViewHolder, so every entry that is
     * neither of the two named classes gets the third layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.displayedItems.get(position).getClass().getName().equals(PluginCallRecord.class.getName())) {
            return pluginViewType;
        } else if (this.displayedItems.get(position).getClass().getName().equals(PushMessage.class.getName())) {
            return restViewType;
        } else {
            return otherViewType;
        }
    }

    /**
     * Holders are recycled, so each branch resets visibility, tags and backgrounds before applying
     * the entry's expansion state.
     */
    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        if (this.displayedItems.get(position).getClass().getName().equals(PluginCallRecord.class.getName())) {
            // plugin with callback
            PluginCallRecord record = (PluginCallRecord)this.displayedItems.get(position);
            // A new formatter is built on every bind.
            SimpleDateFormat sdf = new SimpleDateFormat(WebViewHelper.xorDecode(""));
            // Numbers count down from the list size; with 5 entries, position 0 shows 5 and
            // position 4 shows 1, which matches the original order while unfiltered.
            holder.numView.setText("" + (this.displayedItems.size() - position));
            holder.pluginView.setText(record.callbackId);
            holder.actionView.setText(record.action);
            // A record without a callback context shows a fixed string instead of an id.
            if (record.callbackContext != null) {
                holder.pluginIdView.setText(record.callbackContext.getCallbackId());
            } else {
                holder.pluginIdView.setText(UiUtils.decryptString(""));
            }
            if (record.timestamp != null) {
                holder.inTimeView.setText(sdf.format(record.timestamp));
            } else {
                holder.inTimeView.setText(WebViewHelper.xorDecode(""));
            }

            holder.tranCodeView.setText(record.args.toString());

            // Tags each clickable view with the adapter position, so the position can be read back
            // from the view later.
            holder.inLayout.setTag(Integer.valueOf(position));
            holder.outLayout.setTag(Integer.valueOf(position));
            holder.callback1Button.setTag(Integer.valueOf(position));
            holder.callback2Button.setTag(Integer.valueOf(position));
            holder.callback3Button.setTag(Integer.valueOf(position));

            // All three buttons are hidden first, so a recycled holder never keeps buttons from an
            // earlier record.
            holder.callback1Button.setVisibility(View.INVISIBLE);
            holder.callback2Button.setVisibility(View.INVISIBLE);
            holder.callback3Button.setVisibility(View.INVISIBLE);

            // One button is shown per result, up to three; a fourth or later result gets no
            // button.
            for (int i = 0; i < record.results.size(); i++) {
                if (i == 0) {
                    holder.callback1Button.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.callback2Button.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    holder.callback3Button.setVisibility(View.VISIBLE);
                }
            }

            // record.currentIndex must be a valid index into timestamps whenever timestamps is
            // non-empty.
            if (record.timestamps.size() <= 0 || record.timestamps.get(record.currentIndex) == null) {
                holder.outTimeView.setText(UiUtils.decryptString(""));
            } else {
                holder.outTimeView.setText(sdf.format(record.timestamps.get(record.currentIndex)));
            }

            if (record.results.size() > 0) {
                holder.outLayout.setVisibility(View.VISIBLE);

                // currentIndex selects which of the stored results is shown, and must be within
                // results.
                PluginResult result = record.results.get(record.currentIndex);
                holder.statusView.setText(activity.getLabel(result.getStatus()));
                holder.keepView.setText(result.getKeepCallback() ? WebViewHelper.xorDecode("") : UiUtils.decryptString(""));
                holder.outArgsView.setText(result.getMessage());
            } else {
                holder.outLayout.setVisibility(View.INVISIBLE);
            }

            // Clears any expansion left on a recycled holder before this record's state is
            // applied.
            holder.jsonViewer.setVisibility(View.GONE);
            holder.inLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.outLayout.setBackgroundColor(Color.TRANSPARENT);

            // Input expansion takes precedence; output is shown only when input is not expanded.
            if (record.inputExpanded == true) {
                if (record.args != null) {
                    holder.jsonViewer.setJson(record.args);
                    holder.jsonViewer.setVisibility(View.VISIBLE);
                    holder.inLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                if (record.outputExpanded == true) {
                    // Output is tried first as a JSON object, then as an array; if both are null,
                    // the viewer stays hidden.
                    JSONObject jo = record.getJsonObject();

                    if (jo != null) {
                        holder.jsonViewer.setJson(jo);
                        holder.jsonViewer.setVisibility(View.VISIBLE);
                        holder.outLayout.setBackgroundColor(Color.WHITE);
                    } else {
                        JSONArray ja = record.getJsonArray();
                        if (ja != null) {
                            holder.jsonViewer.setJson(ja);
                            holder.jsonViewer.setVisibility(View.VISIBLE);
                            holder.outLayout.setBackgroundColor(Color.WHITE);
                        }
                    }
                }
            }
        } else if (this.displayedItems.get(position).getClass().getName().equals(PushMessage.class.getName())) {
            // rest api log
            PushMessage rec = (PushMessage)this.displayedItems.get(position);
            // Same numbering and tagging scheme as the plugin branch, but without callback
            // buttons.
            SimpleDateFormat sdf = new SimpleDateFormat(WebViewHelper.xorDecode(""));
            holder.numView.setText("" + (this.displayedItems.size() - position));
            // The urgent flag selects which of two fixed strings appears in the status field.
            holder.statusView.setText(rec.urgent ? UiUtils.decryptString("") : WebViewHelper.xorDecode(""));
            holder.urlView.setText(rec.key);
            if (rec.createdAt != null) {
                holder.inTimeView.setText(sdf.format(rec.createdAt));
            } else {
                holder.inTimeView.setText(UiUtils.decryptString(""));
            }

            holder.isPostView.setText(rec.title);
            holder.tranCodeView.setText(rec.body);

            holder.inLayout.setTag(Integer.valueOf(position));
            holder.outLayout.setTag(Integer.valueOf(position));

            // The output section appears only once updatedAt is set.
            if (rec.updatedAt != null) {
                holder.outTimeView.setText(sdf.format(rec.updatedAt));
                holder.outLayout.setVisibility(View.VISIBLE);
            } else {
                holder.outTimeView.setText(WebViewHelper.xorDecode(""));
                holder.outLayout.setVisibility(View.INVISIBLE);
            }

            holder.outArgsView.setText(rec.value);
            holder.jsonViewer.setVisibility(View.GONE);
            holder.inLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.outLayout.setBackgroundColor(Color.TRANSPARENT);

            // Body and value are parsed as JSON objects on demand; text that fails to parse shows
            // an empty object rather than hiding the viewer.
            if (rec.inputExpanded == true) {
                if (rec.body != null) {
                    try {
                        JSONObject jo = new JSONObject(rec.body);
                        holder.jsonViewer.setJson(jo);
                    } catch (Exception e) {
                        holder.jsonViewer.setJson(new JSONObject());
                    }
                    holder.jsonViewer.setVisibility(View.VISIBLE);
                    holder.inLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                if (rec.outputExpanded == true) {
                    if (rec.value != null) {
                        try {
                            JSONObject jo = new JSONObject(rec.value);
                            holder.jsonViewer.setJson(jo);
                        } catch (Exception e) {
                            holder.jsonViewer.setJson(new JSONObject());
                        }
                        holder.jsonViewer.setVisibility(View.VISIBLE);
                        holder.outLayout.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        } else {
            // other log entries
            SessionRecord rec = (SessionRecord)this.displayedItems.get(position);
            // Any entry not caught by the two class checks is bound as a SessionRecord, with
            // sender as the url field and recipient as the input text.
            SimpleDateFormat sdf = new SimpleDateFormat(UiUtils.decryptString(""));
            holder.numView.setText("" + (this.displayedItems.size() - position));
            holder.urlView.setText(rec.sender);
            if (rec.createdAt != null) {
                holder.inTimeView.setText(sdf.format(rec.createdAt));
            } else {
                holder.inTimeView.setText(WebViewHelper.xorDecode(""));
            }

            holder.tranCodeView.setText(rec.recipient);

            holder.inLayout.setTag(Integer.valueOf(position));
            holder.outLayout.setTag(Integer.valueOf(position));

            // The output section appears only once updatedAt is set; content is its text.
            if (rec.updatedAt != null) {
                holder.outTimeView.setText(sdf.format(rec.updatedAt));
                holder.outLayout.setVisibility(View.VISIBLE);
            } else {
                holder.outTimeView.setText(UiUtils.decryptString(""));
                holder.outLayout.setVisibility(View.INVISIBLE);
            }

            holder.outArgsView.setText(rec.content);
            holder.jsonViewer.setVisibility(View.GONE);
            holder.inLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.outLayout.setBackgroundColor(Color.TRANSPARENT);

            // Same precedence as the other branches: recipient is shown when input is expanded,
            // otherwise content when output is expanded; text that does not parse shows an empty
            // object.
            if (rec.inputExpanded == true) {
                if (rec.recipient != null) {
                    try {
                        JSONObject jo = new JSONObject(rec.recipient);
                        holder.jsonViewer.setJson(jo);
                    } catch (Exception e) {
                        holder.jsonViewer.setJson(new JSONObject());
                    }

                    holder.jsonViewer.setVisibility(View.VISIBLE);
                    holder.inLayout.setBackgroundColor(Color.WHITE);
                }
            } else if (rec.outputExpanded == true) {
                if (rec.content != null) {
                    try {
                        JSONObject jo = new JSONObject(rec.content);
                        holder.jsonViewer.setJson(jo);
                    } catch (Exception e) {
                        holder.jsonViewer.setJson(new JSONObject());
                    }

                    holder.jsonViewer.setVisibility(View.VISIBLE);
                    holder.outLayout.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, reporting an empty view instead of throwing.
        if (this.displayedItems != null) {
            return this.displayedItems.size();
        }

        return 0;
    }
}
