package com.brilalin.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import crashserver.CrashReportServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A crash saved by an earlier run is sent to the crash server at start, and removed once the server took it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {

    @Test
    public void savedCrashIsSentAndThenDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "CrashReport");
        dir.mkdirs();
        File saved = new File(dir, "crash1");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write("{\"stack\":\"java.lang.IllegalStateException: boom\"}".getBytes(StandardCharsets.UTF_8));
        }
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try (CrashReportServer server = new CrashReportServer()) {
            CrashReport.getInstance().setDirectDelete(false);
            CrashReport.getInstance().initCrashReport(app, server.url());
            for (int i = 0; i < 200 && saved.exists(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, server.crashes().size());
            assertEquals("java.lang.IllegalStateException: boom", server.crashes().get(0).getString("stack"));
            assertFalse(saved.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
