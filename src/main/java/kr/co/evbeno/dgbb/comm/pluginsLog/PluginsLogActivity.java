/*
 * Shows the entries collected by the Notifier singleton in a RecyclerView and lets the user switch
 * source, filter by type, search and clear them. onCreate binds the buttons to onClick, sets a
 * PluginsLogAdapter on the live entries list, and attaches touch and text listeners that each
 * receive this activity. onClick then swaps the adapter's items according to two cyclic counters,
 * memoryMode and viewMode. getLabel maps ids 0 to 9 to decoded label strings.
 */
package kr.co.evbeno.dgbb.comm.pluginsLog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.melnezo.app.LogItemClickListener;
import kr.co.melnezo.app.MultiTouchListener;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.PluginsLogAdapter;
import kr.co.melnezo.app.PluginsLogClearListener;
import kr.co.melnezo.app.PluginsLogListener;
import kr.co.melnezo.app.SearchTextWatcher;
import kr.co.melnezo.app.WebViewHelper;

public class PluginsLogActivity extends Activity implements View.OnClickListener {


    public LinearLayoutManager layoutManager;
    public PluginsLogAdapter adapter;
    public Button btnMemory, btnView, btnRemoveAll, btnClose, btnSearchClear;
    public String labelText = Util.decodeXor("");
    public EditText searchEdit;
    public RecyclerView recyclerView;

    /**
     * Source selector: 0 means the live Notifier entries list, 1 means records from
     * loadRecords(true). btnMemory cycles it 0, 1, 0.
     */
    public int memoryMode = 0;
    /**
     * Type filter cycled 0, 1, 2, 3, 0 by btnView. The value itself is passed to getEntriesByType.
     */
    public int viewMode = 0;
    /**
     * Built during field initialisation with this activity, so it exists before onCreate runs.
     */
    public View.OnClickListener clickListener = new LogItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugins_log);

        btnMemory = (Button)findViewById(R.id.btn_memory);
        btnView = (Button)findViewById(R.id.btn_view);
        btnRemoveAll = (Button)findViewById(R.id.btn_remove_all);
        btnClose = (Button)findViewById(R.id.btn_close);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        searchEdit = (EditText)findViewById(R.id.edit_search);
        btnSearchClear = (Button) findViewById(R.id.btn_search_clear);

        btnMemory.setOnClickListener(this);
        btnView.setOnClickListener(this);
        btnRemoveAll.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSearchClear.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the live entries list, which matches the initial memoryMode of 0.
        adapter = new PluginsLogAdapter(this, Notifier.getInstance().entries);
        recyclerView.setAdapter(adapter);

        MultiTouchListener mTouchListener = new MultiTouchListener();
        mTouchListener.setLogging(true);
        mTouchListener.setConsumeTouch(false);
        // Touch gestures on the list go to a PluginsLogListener that holds this activity.
        mTouchListener.setCallback(new PluginsLogListener(this));
        recyclerView.setOnTouchListener(mTouchListener);

        // Search text changes are handled by a SearchTextWatcher that also holds this activity.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        if (view == btnClose) {
            finish();
        } else if (view == btnRemoveAll) {
            // In mode 0 the live list is emptied at once and the adapter refreshed. In mode 1 the
            // clearing is handed to a PluginsLogClearListener through a titled confirm dialog.
            if(memoryMode == 0){
                Notifier.getInstance().entries.clear();
                adapter.setItems(Notifier.getInstance().entries);
                adapter.notifyDataSetChanged();
            } else {
                WebViewHelper.showTitledConfirmDefault(
                        this,
                        Util.decodeXor(""),
                        AuthenticatorInfoContext.decodeXor(""),
                        new PluginsLogClearListener(this));
            }
        } else if (view == btnMemory) {
            // Example: from 1 the increment gives 2, which wraps to 0, so the live list is shown
            // again.
            this.memoryMode = memoryMode + 1;
            if (memoryMode >= 2) memoryMode = 0;

            if (memoryMode == 0) {
                adapter.setItems(Notifier.getInstance().entries);
                adapter.notifyDataSetChanged();
                btnMemory.setText(Util.decodeXor(""));
                Toast.makeText(this, AuthenticatorInfoContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            } else if (memoryMode == 1) {
                // Mode 1 shows records from loadRecords(true) in place of the live list, and in
                // this mode remove-all goes through the dialog branch above.
                adapter.setItems(Notifier.getInstance().loadRecords(true));
                adapter.notifyDataSetChanged();
                btnMemory.setText(Util.decodeXor(""));
                Toast.makeText(this, AuthenticatorInfoContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            }
        } else if (view == btnView) {
            this.viewMode = viewMode + 1;
            // Example: from 3 the increment gives 4, which wraps to 0. The four branches below
            // each pass viewMode unchanged to getEntriesByType and differ only in the decoded
            // button text and toast.
            if (viewMode >= 4) viewMode = 0;

            if (viewMode == 0) {
                adapter.setItems(Notifier.getInstance().getEntriesByType(viewMode));
                adapter.notifyDataSetChanged();
                btnView.setText(Util.decodeXor(""));
                Toast.makeText(this, AuthenticatorInfoContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            } else if (viewMode == 1) {
                adapter.setItems(Notifier.getInstance().getEntriesByType(viewMode));
                adapter.notifyDataSetChanged();
                btnView.setText(Util.decodeXor(""));
                Toast.makeText(this, AuthenticatorInfoContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            } else if (viewMode == 2) {
                adapter.setItems(Notifier.getInstance().getEntriesByType(viewMode));
                adapter.notifyDataSetChanged();
                btnView.setText(Util.decodeXor(""));
                Toast.makeText(this, AuthenticatorInfoContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            } else if (viewMode == 3) {
                adapter.setItems(Notifier.getInstance().getEntriesByType(viewMode));
                adapter.notifyDataSetChanged();
                btnView.setText(Util.decodeXor(""));
                Toast.makeText(this, AuthenticatorInfoContext.decodeXor(""), Toast.LENGTH_SHORT).show();
            }
        } else if (view == btnSearchClear) {
            // Emptying the field counts as a text change, so the SearchTextWatcher registered in
            // onCreate sees it like any other edit.
            searchEdit.setText("");
        }
    }

    /**
     * Even ids 0 to 8 are decoded with Util and odd ids 1 to 9 with AuthenticatorInfoContext. Any
     * other id, including a negative one, gives an empty string.
     */
    public String getLabel(int id) {
        switch (id) {
            case 0:
                return Util.decodeXor("");
            case 1:
                return AuthenticatorInfoContext.decodeXor("");
            case 2:
                return Util.decodeXor("");
            case 3:
                return AuthenticatorInfoContext.decodeXor("");
            case 4:
                return Util.decodeXor("");
            case 5:
                return AuthenticatorInfoContext.decodeXor("");
            case 6:
                return Util.decodeXor("");
            case 7:
                return AuthenticatorInfoContext.decodeXor("");
            case 8:
                return Util.decodeXor("");
            case 9:
                return AuthenticatorInfoContext.decodeXor("");
            default: return "";
        }
    }
}
