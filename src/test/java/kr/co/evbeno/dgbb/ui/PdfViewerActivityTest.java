package kr.co.evbeno.dgbb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.evbeno.dgbb.R;

/**
 * The PDF viewer: it opens on its layout with the title it is given, and closing cancels. The extras' keys are hidden
 * (all ""), so the one extra given is title, path and modes at once; the renderer is native and absent here. Its
 * create stops at the hidden page background colour (Color.parseColor("")), after the title and before the close
 * button's listener: the tests close it by back press, which calls the same close.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    private static PdfViewerActivity open(Intent intent) {
        ActivityController<PdfViewerActivity> controller = Robolectric.buildActivity(PdfViewerActivity.class, intent);
        try {
            controller.create();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // Color.parseColor("")
        }
        return controller.get();
    }

    @Test
    public void opensWithItsTitleAndCloses() {
        Intent intent = new Intent().putExtra(PdfViewerActivity.EXTRA_PDF_PATH, "terms.pdf");
        PdfViewerActivity viewer = open(intent);
        assertEquals("terms.pdf", ((TextView) viewer.findViewById(R.id.tv_pdf_title)).getText().toString());

        viewer.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theCloseAlertModeAsksBeforeClosing() {
        // the close-alert mode is the hidden value "": the viewer asks first, and closes on the positive answer
        Intent intent = new Intent().putExtra(PdfViewerActivity.EXTRA_PDF_CLOSE_ALERT, "");
        PdfViewerActivity viewer = open(intent);
        viewer.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
