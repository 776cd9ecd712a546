package com.WellaVik.mVaccine.b2b2c.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The root check job runs on its own thread through the SmartMedic engine and waits for the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootCheckTest {
    @Test
    public void deviceWithoutSuIsNotRooted() {
        String[] message = new String[1];
        assertEquals(CommonUtil.ROOTING_NONE, CommonUtil.c(RuntimeEnvironment.getApplication(), false, message));
        assertEquals(null, message[0]);
    }
}
