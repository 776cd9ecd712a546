package kr.co.evbeno.dgbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt builds reach the app: its layouts inflate and its values resolve. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void introLayoutInflatesAndValuesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        View intro = LayoutInflater.from(context).inflate(R.layout.intro_activity, null);
        assertTrue(intro instanceof ViewGroup);
        assertEquals("kr.co.evbeno.dgbb", context.getPackageName());
        assertNotNull(context.getString(R.string.app_name));
    }
}
