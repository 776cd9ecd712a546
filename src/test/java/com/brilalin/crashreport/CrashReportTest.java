package com.brilalin.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import crashserver.CrashReportServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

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

    /** An uncaught crash is saved as a report for the next start, and handed on to the handler that was there before. */
    @Test
    public void uncaughtCrashIsSavedAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the flag that lets only the first crash of a process be saved lives as long as the test JVM
        Field caught = CrashReport.class.getDeclaredField("crashCatch");
        caught.setAccessible(true);
        caught.set(null, false);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        List<String[]> filesWhenHandedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            handedOn.add(e);
            filesWhenHandedOn.add(new File(app.getFilesDir(), "CrashReport").list());
        });
        try {
            CrashReport.getInstance().setSingleCrash(false);
            CrashReport.getInstance().initCrashReport(app, "http://127.0.0.1:1/crash");
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn.get(0));
            // the previous handler ends the process, so the report is on disk before it is called
            assertEquals(1, filesWhenHandedOn.get(0).length);

            File dir = new File(app.getFilesDir(), "CrashReport");
            File[] saved = dir.listFiles();
            for (int i = 0; i < 200 && (saved == null || saved.length == 0 || saved[0].length() == 0); i++) {
                Thread.sleep(25);
                saved = dir.listFiles();
            }
            JSONObject report = new JSONObject(new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
            assertTrue(report.getString("err_msg").startsWith("java.lang.IllegalStateException: boom"));
            assertEquals(app.getPackageName(), report.getString("app_id"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
