package com.melnorel.deviceauth.melnezo;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device-auth sum: the device's facts, '$'-joined and SEED-sealed, open again to the same facts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KtbUtilsTest {

    @Test
    public void encryptedSumOpensToDeviceFacts() {
        Application app = RuntimeEnvironment.getApplication();
        String sealed = KtbUtils.getEncSum("", 0, false, app);
        String sum = new SeedCipher2().decryptAsString(Base64Util.decode(sealed), new byte[0]);
        assertTrue(sum, sum.startsWith(Build.MODEL + "$" + Build.DEVICE + "$" + Build.VERSION.RELEASE + "$"));
    }
}
