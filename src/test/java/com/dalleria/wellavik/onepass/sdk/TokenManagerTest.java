package com.dalleria.wellavik.onepass.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.androidkeystore.AndroidKeyStoreStandIn;

/** A token is wrapped with the device key, kept once committed, and removed on delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenManagerTest {

    @Test
    public void tokenIsKeptOnceCommittedAndGoneAfterDelete() throws Exception {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        OnePassManager manager = new OnePassManager(context);

        assertEquals(6042, manager.checkToken("card"));
        manager.saveToken("card", "secret-value", 1);
        assertEquals("not kept before the server confirms it", 6042, manager.checkToken("card"));

        AuthKeyManager.setInitialized(true);
        new AuthKeyManager(context).commitRecord("card", "site", "service", "info", "device");
        assertEquals(6041, manager.checkToken("card"));

        manager.deleteToken("card", 1);
        assertEquals(6042, manager.checkToken("card"));
    }

    @Test
    public void tokenTooLongOrWithoutIdIsRefused() {
        OnePassManager manager = new OnePassManager(RuntimeEnvironment.getApplication());
        assertEquals(6028, manager.saveToken("", "value", 1));
        assertEquals(6049, manager.saveTokenByteArray("card", new byte[240], 1));
        assertEquals(6028, manager.checkToken(null));
    }
}
