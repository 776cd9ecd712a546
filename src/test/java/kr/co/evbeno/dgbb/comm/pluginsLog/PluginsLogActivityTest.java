package kr.co.evbeno.dgbb.comm.pluginsLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.PluginCallRecord;
import kr.co.melnezo.app.SessionRecord;

/**
 * The plugin-log screen over the log kept in memory: it lists the entries newest first, the search keeps the plugin
 * calls whose action matches, the view button shows plugin calls alone, remove-all empties the log, close ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsLogActivityTest {

    @Test
    public void listsSearchesFiltersAndClearsTheLog() {
        Notifier.getInstance().entries.clear();
        Notifier.getInstance().entries.add(new PluginCallRecord("getCertList", "CDVDGBCertificate1", new JSONArray(), null));
        Notifier.getInstance().entries.add(new SessionRecord("main", "intro"));

        PluginsLogActivity screen = Robolectric.buildActivity(PluginsLogActivity.class).setup().get();
        assertEquals(2, screen.adapter.getItemCount());

        ((EditText) screen.findViewById(R.id.edit_search)).setText("cert");
        assertEquals(1, screen.adapter.getItemCount());
        screen.findViewById(R.id.btn_search_clear).performClick();
        assertEquals(2, screen.adapter.getItemCount());

        screen.findViewById(R.id.btn_view).performClick();
        assertEquals(1, screen.adapter.getItemCount());
        assertTrue(screen.adapter.getItems().get(0) instanceof PluginCallRecord);

        screen.findViewById(R.id.btn_remove_all).performClick();
        assertEquals(0, screen.adapter.getItemCount());
        assertTrue(Notifier.getInstance().entries.isEmpty());

        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
