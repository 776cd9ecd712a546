package com.dalleria.wellavik.onepass.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dalleria.common.error.OPException;
import com.dalleria.crypto.KSHex;
import com.dalleria.wellavik.onepass.sdk.common.CommandBuilder;
import com.dalleria.wellavik.onepass.sdk.common.KeyStreamGenerator;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.KeyHolder;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.TokenStorage;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;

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
        assertEquals("a lookup waits while the save is with the server", 6073, manager.getToken("card", 1));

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

    @Test
    public void bioTokenKeyGoesToTheServerAndBackWithoutReachingTheLog() throws Exception {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        OPBioAuthKeyManager bioTokens = OPBioAuthKeyManager.getInstance(context);
        byte[] tokenKey = new byte[32];
        Arrays.fill(tokenKey, (byte) 7);
        bioTokens.storeKey("alias", tokenKey);
        bioTokens.resetRecord("alias");
        bioTokens.updateRecord("certificate", "encPrivateKey", "user", "environment");
        KeyPair server = KeyPairGenerator.getInstance("RSA").generateKeyPair();

        String signed = bioTokens.signPayload(server.getPublic().getEncoded(), "payload", "YWxpYXM");

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, server.getPrivate());
        byte[] opened = cipher.doFinal(Base64URLHelper.decode(signed));
        // after the digest: one length byte, then the derived key
        byte[] derivedKey = Arrays.copyOfRange(opened, 33, opened.length);
        assertEquals(opened[32], derivedKey.length);

        // the server sends the derived key back for the device key, after the digest of alias and salt
        ByteArrayOutputStream seedPart = new ByteArrayOutputStream();
        seedPart.write(RaonUtil.SHA256("aliassalt".getBytes("UTF-8")));
        seedPart.write(derivedKey.length);
        seedPart.write(derivedKey);
        bioTokens.setSeedSalt("salt");
        bioTokens.setSeedPart(new KeyHolder(context, true).encrypt(seedPart.toByteArray()));
        assertArrayEquals(tokenKey, bioTokens.loadStoredKey());

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(KSHex.encodeUpper(derivedKey)));
            assertFalse(item.msg, item.msg.contains(Base64URLHelper.encodeToString(derivedKey)));
        }
    }

    @Test
    public void tokenSaveJobWithoutSecureChannelEndsWithAnError() throws Exception {
        InfoJob job = new InfoJob();
        job.setAppendJobList(new JSONArray("[{\"job\":\"tokenSave\"}]"));
        assertEquals(6029, assertThrows(OPException.class,
                () -> CommandBuilder.buildCustomCommands(job, RuntimeEnvironment.getApplication(), new Bundle())).getCode());
    }

    @Test
    public void keyStreamRepeatsNeitherItsBlocksNorAnotherKey() {
        byte[] stream = new KeyStreamGenerator().generate(40);
        assertFalse(Arrays.equals(Arrays.copyOfRange(stream, 0, 20), Arrays.copyOfRange(stream, 20, 40)));
        assertFalse(Arrays.equals(new KeyStreamGenerator().generate(32), new KeyStreamGenerator().generate(32)));
    }

    @Test
    public void payloadLongerThanOneBlockDecryptsWhole() throws Exception {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        byte[] sealed = new AesCipher().encrypt("a token of more than one block".getBytes("UTF-8"), key);
        // the message holds the key's first half and the sealed token's first 16 bytes, the device the rest
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(key, 0, 8);
        message.write(sealed, 0, 16);
        ByteArrayOutputStream kept = new ByteArrayOutputStream();
        kept.write(key, 8, 8);
        kept.write(sealed, 16, sealed.length - 16);
        AuthKeyManager.setSession("card", 2);
        new TokenStorage(context).save("card", Base64URLHelper.encodeToString(new KeyHolder(context).encrypt(kept.toByteArray())),
                "site", "service", "info", "device");

        byte[] token = new AuthKeyManager(context).decryptPayload(Base64URLHelper.encodeToString(message.toByteArray()));
        assertEquals("a token of more than one block", new String(token, "UTF-8"));
    }
}
