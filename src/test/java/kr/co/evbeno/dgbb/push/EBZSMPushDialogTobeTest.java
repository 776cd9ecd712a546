package kr.co.evbeno.dgbb.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.evbeno.dgbb.R;

/**
 * The push dialog shows the pushed message (its extra's key is hidden, "" here) and keeps the receive toggle: turned on
 * and closed, the next dialog opens with it on.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMPushDialogTobeTest {

    @Test
    public void dialogShowsTheMessageAndKeepsTheToggleOnClose() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), EBZSMPushDialogTobe.class).putExtra("", "pushed body");
        EBZSMPushDialogTobe dialog = Robolectric.buildActivity(EBZSMPushDialogTobe.class, push).setup().get();
        assertEquals("pushed body", ((TextView) dialog.findViewById(R.id.txtText)).getText().toString());
        ToggleButton toggle = dialog.findViewById(R.id.push_toggle);
        assertFalse(toggle.isChecked());

        toggle.setChecked(true);
        dialog.mOnClose(toggle);
        assertTrue(dialog.isFinishing());

        EBZSMPushDialogTobe next = Robolectric.buildActivity(EBZSMPushDialogTobe.class, push).setup().get();
        assertTrue(((ToggleButton) next.findViewById(R.id.push_toggle)).isChecked());
    }
}
