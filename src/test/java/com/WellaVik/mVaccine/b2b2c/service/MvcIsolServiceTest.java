package com.WellaVik.mVaccine.b2b2c.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The isolation service answers, through its binder, whether one of its Magisk names is present. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MvcIsolServiceTest {

    @Test
    public void boundServiceReportsMagiskOnlyWhenOneOfItsNamesIsPresent() throws Exception {
        MvcIsolService service = Robolectric.buildService(MvcIsolService.class).create().get();
        IMvcIsolService isol = IMvcIsolService.Stub.asInterface(service.onBind(new Intent()));
        File marker = new File(RuntimeEnvironment.getApplication().getFilesDir(), "magisk");

        service.decodedNames = new String[] { "", marker.getPath() };
        assertFalse(isol.isMagiskPresent());

        assertTrue(marker.createNewFile());
        assertTrue(isol.isMagiskPresent());
    }
}
