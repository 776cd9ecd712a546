package com.priretec.andr.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SSO token goes through the provider that the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsoStorageTest {

    @Test
    public void tokenStoredAndReadThroughManifestProvider() {
        Context context = RuntimeEnvironment.getApplication();
        SsoAndroid sso = new SsoAndroid("http://127.0.0.1:1/sso");
        sso.setEnckey("0123456789abcdef");
        assertNull(sso.getSsoToken(context));

        sso.setSsoToken(context, "TOKEN123");
        assertNotEquals("TOKEN123", new SsoStorage().getSsoToken(context));
        assertEquals("TOKEN123", sso.getSsoToken(context));

        sso.setSsoToken(context, "");
        assertNull(sso.getSsoToken(context));

        // a key change: the old token no longer decrypts; a key of wrong length: the token is not stored plain
        sso.setSsoToken(context, "TOKEN123");
        sso.setEnckey("fedcba9876543210");
        assertNull(sso.getSsoToken(context));
        sso.setEnckey("short");
        sso.setSsoToken(context, "TOKEN123");
        assertNotEquals("TOKEN123", new SsoStorage().getSsoToken(context));
    }

    @Test
    public void sameTokenStoredTwiceIsNotStoredAlike() {
        Context context = RuntimeEnvironment.getApplication();
        SsoAndroid sso = new SsoAndroid("http://127.0.0.1:1/sso");
        sso.setEnckey("0123456789abcdef");
        sso.setSsoToken(context, "TOKEN123");
        String first = new SsoStorage().getSsoToken(context);
        sso.setSsoToken(context, "TOKEN123");
        assertNotEquals(first, new SsoStorage().getSsoToken(context));
        assertEquals("TOKEN123", sso.getSsoToken(context));
    }

    /** As on a device whose manifest lacks the provider: the resolver refuses it and the storage keeps the token. */
    @Test
    public void tokenKeptInTheStorageWhenNoProviderIsRegistered() {
        Context noProvider = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ContentResolver getContentResolver() {
                throw new IllegalArgumentException("Unknown URL " + SsoStorage.CONTENT_URI);
            }
        };
        SsoAndroid sso = new SsoAndroid("http://127.0.0.1:1/sso");
        sso.setEnckey("0123456789abcdef");
        sso.setSsoToken(noProvider, "TOKEN123");
        assertEquals("TOKEN123", sso.getSsoToken(noProvider));
    }

    @Test
    public void accountAndServiceTreeCodesGetTheirOwnText() {
        assertEquals("Token is null", SsoConst.returnToString(SsoConst.E_GETSRVTREE_TOKEN_NULL));
        assertEquals("LDAP Server Error", SsoConst.returnToString(-3001));
    }
}
