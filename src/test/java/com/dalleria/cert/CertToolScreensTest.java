package com.dalleria.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalleria.crypto.KSCertLibraryTest;
import com.dalleria.ksw.RSKSWCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.co.evbeno.dgbb.R;

/** The certificate tool screens (crypto, file crypto, sign test, import, issue, permission, PIN registration). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertToolScreensTest {

    private static Intent withExtras() {
        return new Intent().putExtra("mode", 0);
    }

    @Test
    public void signTestScreenOpensOnTheSelectedCertificate() throws Exception {
        RSKSWCertificate selected = new RSKSWCertificate(KSCertLibraryTest.certificate(), null);
        CertSelection.setSelectedCert(selected);

        SignTestActivity screen = Robolectric.buildActivity(SignTestActivity.class, withExtras()).setup().get();

        assertSame(selected, screen.certificate);
        assertNotNull(screen.inputField);
        assertTrue(screen.signButton.hasOnClickListeners());
    }

    @Test
    public void cryptoScreenEncryptStopsAtItsHiddenCharset() {
        CryptoActivity screen = Robolectric.buildActivity(CryptoActivity.class).setup().get();
        screen.firstInput.setText("user");

        screen.encryptButton.performClick();

        // the inputs' URL-encoding charset name is hidden (""), so the encryption ends there, under its
        // progress dialog, before the session check (whose channel the licence keeps closed)
        assertTrue(screen.progressDialog.isShowing());
        assertSame(screen.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(screen.channel);
    }

    @Test
    public void fileCryptoScreenOpensWithItsControls() {
        FileCryptoActivity screen = Robolectric.buildActivity(FileCryptoActivity.class).setup().get();

        assertTrue(screen.encryptButton.hasOnClickListeners());
        assertTrue(screen.decryptLineButton.hasOnClickListeners());
        assertNotNull(screen.fileNameInput);
        assertNotNull(screen.logView);
    }

    @Test
    public void importScreenShowsItsStatusOnOpening() {
        ActivityController<CertImportActivity> controller = Robolectric.buildActivity(CertImportActivity.class);
        controller.get().configString1 = "waiting for the relay";

        CertImportActivity screen = controller.setup().get();

        assertEquals("waiting for the relay", screen.statusText.getText().toString());
        assertTrue(screen.importButton.hasOnClickListeners());
        assertNotNull(screen.passwordInput);
    }

    @Test
    public void issueScreensStartTheRequest() {
        CertIssueActivity issue = Robolectric.buildActivity(CertIssueActivity.class).setup().get();
        assertEquals(View.GONE, issue.hideButton.getVisibility());
        issue.progressBar.setVisibility(View.GONE);
        issue.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, issue.progressBar.getVisibility());
        assertFalse(issue.confirmButton.isEnabled());

        CertIssueActivity2 renew = Robolectric.buildActivity(CertIssueActivity2.class).setup().get();
        assertEquals(View.INVISIBLE, renew.hiddenPinInput.getVisibility());
        assertEquals(View.INVISIBLE, renew.statusText.getVisibility());
        assertTrue(renew.confirmButton.hasOnClickListeners());
        assertNotNull(renew.findViewById(R.id.progress_bar));
    }

    @Test
    public void permissionScreenAsksForItsPermission() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        screen.findViewById(R.id.relayButton).performClick();

        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void pinRegistrationMovesOnAfterFourDigits() {
        PinRegistrationActivity screen = Robolectric.buildActivity(PinRegistrationActivity.class).setup().get();
        assertTrue(screen.pinFirstField.hasFocus());

        screen.pinFirstField.setText("1234");
        assertTrue(screen.pinSecondField.hasFocus());
        screen.pinSecondField.setText("5678");
        assertTrue(screen.pinThirdField.hasFocus());
        screen.pinThirdField.setText("9012");
        assertTrue(screen.nameInput.hasFocus());
        assertFalse(screen.pinFirstField.hasFocus());
    }

    @Test
    public void pinRegistrationAnswersAPortWithLettersWithoutClosing() {
        PinRegistrationActivity screen = Robolectric.buildActivity(PinRegistrationActivity.class).setup().get();
        screen.idInput.setText("127.0.0.1");
        screen.passwordInput.setText("abc123");

        screen.submitButton.performClick();

        assertTrue(screen.dialog.isShowing());
        assertNull(screen.icrProtocol);
    }
}
