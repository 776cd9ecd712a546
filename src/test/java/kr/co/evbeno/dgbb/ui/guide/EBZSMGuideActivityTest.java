package kr.co.evbeno.dgbb.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.PreferenceStore;

/** The guide: five pages whose dot follows the page shown; leaving it by back press also marks it seen. */
@RunWith(RobolectricTestRunner.class)
public class EBZSMGuideActivityTest {

    private static int dot(EBZSMGuideActivity guide, int id) {
        return shadowOf(((ImageView) guide.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDotFollowsThePageAndBackMarksItSeen() {
        EBZSMGuideActivity guide = Robolectric.buildActivity(EBZSMGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(R.drawable.circle_green, dot(guide, R.id.iv_1));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.circle_gray, dot(guide, R.id.iv_1));
        assertEquals(R.drawable.circle_green, dot(guide, R.id.iv_3));

        assertTrue(PreferenceStore.getInstance().loadBoolean11(guide));
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertFalse(PreferenceStore.getInstance().loadBoolean11(guide));
    }
}
