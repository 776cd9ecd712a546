package com.WellaVik.mVaccine.b2b2c.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.solrelia.smartmedic.SmartMedic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The receiver that the intro registers for package broadcasts scans a newly installed app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanReceiverTest {

    Intent installAndBroadcast(Application app, String packageName) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        app.registerReceiver(new ScanReceiver(), filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null)));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void installedMalwareIsOfferedForRemoval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), SmartMedic.SIGNATURES).toPath(), "com.example.bad=Trojan.Test\n".getBytes(StandardCharsets.UTF_8));
        SmartMedic.refresh(app);

        Intent started = installAndBroadcast(app, "com.example.bad");
        assertNotNull(started);
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("com.example.bad", started.getData().getSchemeSpecificPart());
    }

    @Test
    public void installedCleanAppIsLeftAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), SmartMedic.SIGNATURES).toPath(), "com.example.bad=Trojan.Test\n".getBytes(StandardCharsets.UTF_8));
        SmartMedic.refresh(app);

        assertNull(installAndBroadcast(app, "com.example.clean"));
    }
}
