package com.dalleria.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalleria.crypto.KSCertLibraryTest;
import com.dalleria.crypto.KSPem;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWCmp;
import com.dalleria.license.RSLicenseChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import kr.co.evbeno.dgbb.R;

/** The certificate screens: each opens with its layout on the selected certificate and does its first action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertScreensTest {

    private byte[] cert;
    private RSKSWCertificate selected;

    @Before
    public void selectCertificate() throws Exception {
        cert = KSCertLibraryTest.certificate();
        // the key-management certificate is read from the certificate's folder path
        File certFile = File.createTempFile("signCert", ".der");
        certFile.deleteOnExit();
        Files.write(certFile.toPath(), cert);
        selected = new RSKSWCertificate(cert, certFile.getPath());
        CertSelection.setSelectedCert(selected);
    }

    private static Intent withExtras() {
        return new Intent().putExtra("mode", 0);
    }

    @Test
    public void uploadScreenShowsTheSelectedCertificate() throws Exception {
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class).setup().get();

        assertArrayEquals(cert, KSPem.decode(screen.certText.getText().toString()));
    }

    @Test
    public void issueIsRefusedWithoutALicence() {
        RSKSWCmp cmp = new RSKSWCmp(RuntimeEnvironment.getApplication(), "127.0.0.1", 4512, 200);
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, cmp.issueInit("ref", "auth", null, null, true));
        assertEquals(-8002, cmp.issueMain());
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, cmp.cmpSave());
    }

    @Test
    public void listScreenLoadsThroughTheLicensedCertificateStore() {
        CertListActivity screen = Robolectric.buildActivity(CertListActivity.class, withExtras()).setup().get();
        assertSame(screen.certListView, screen.getTabHost().getCurrentView());
        assertTrue(screen.findViewById(R.id.tab2_listView) instanceof ListView);

        screen.modeCheckBox.performClick();

        assertEquals(String.valueOf(RSKSWCertManager.getLibraryState(screen)), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailScreensShowTheSelectedCertificate() {
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class).setup().get();
        assertEquals(selected.getSubjectDn(), ((TextView) detail.findViewById(R.id.cert_subject)).getText().toString());
        assertEquals(selected.getIssuerDn(), ((TextView) detail.findViewById(R.id.cert_issuer)).getText().toString());

        detail.buttonIssuer.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(selected.getSubjectCn()));

        CertDetailActivity km = Robolectric.buildActivity(CertDetailActivity.class).setup().get();
        assertEquals(selected.getSerialNumber(), ((TextView) km.findViewById(R.id.cert_detail_serial)).getText().toString());
        assertEquals(selected.getSubjectDn(), ((TextView) km.findViewById(R.id.cert_detail_subject)).getText().toString());
        assertEquals(selected.getNotAfter(), ((TextView) km.findViewById(R.id.cert_detail_not_after)).getText().toString());
    }

    @Test
    public void detailScreenMarksAnExpiredCertificate() throws Exception {
        long now = System.currentTimeMillis();
        byte[] expired = KSCertLibraryTest.certificateValid(now - 2 * 86400000L, now - 86400000L);
        CertSelection.setSelectedCert(new RSKSWCertificate(expired, "expired"));

        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class).setup().get();

        assertNotNull(detail.findViewById(R.id.cert_list_exp).getBackground());
    }

    @Test
    public void keyManagementScreenShowsItsReadErrorWithAnIcon() throws Exception {
        // no key-management certificate where the certificate's folder points
        CertSelection.setSelectedCert(new RSKSWCertificate(cert, "missing"));

        Robolectric.buildActivity(CertDetailActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.getContext().getDrawable(shadowOf(dialog).getIconId()));
    }

    @Test
    public void viewAndInfoScreensOpenOnTheSelectedCertificate() {
        CertViewActivity view = Robolectric.buildActivity(CertViewActivity.class).setup().get();
        assertSame(selected, view.cert);
        assertNotNull(view.inputField);
        assertTrue(view.actionButton.hasOnClickListeners());

        CertInfoActivity info = Robolectric.buildActivity(CertInfoActivity.class).setup().get();
        assertSame(selected, info.selectedCert);
        info.confirmButton.performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void pinScreenChecksThePinThroughTheLicensedStore() {
        CertPinActivity screen = Robolectric.buildActivity(CertPinActivity.class).setup().get();
        screen.pinEdit.setText("1234");

        screen.submitButton.performClick();

        assertEquals("false", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectScreenOpensOnTheSelectedCertificate() {
        CertSelectActivity screen = Robolectric.buildActivity(CertSelectActivity.class).setup().get();

        assertSame(selected, screen.cert);
        assertSame(screen.confirmButton, screen.findViewById(0x7f03006e));
        assertSame(screen.passwordField, screen.findViewById(0x7f03006f));
    }

    @Test
    public void hashScreenShowsTheRootCertificateHash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the root certificate file, where the loader reads it
        Files.write(new File(app.getApplicationInfo().dataDir + "KISA").toPath(), cert);

        CertHashActivity screen = Robolectric.buildActivity(CertHashActivity.class).setup().get();
        assertEquals(selected.getCertHashHex(), screen.certHashText.getText().toString());

        screen.finishButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainScreensOpenTheCertificateScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.firstButton.performClick();
        assertEquals(MainActivity2.class.getName(), nextStarted(main));
        main.secondButton.performClick();
        assertEquals(CertListActivity.class.getName(), nextStarted(main));

        ButtonActivity buttons = Robolectric.buildActivity(ButtonActivity.class).setup().get();
        buttons.firstButton.performClick();
        assertEquals(CertIssueActivity.class.getName(), nextStarted(buttons));
        buttons.secondButton.performClick();
        assertEquals(CertListActivity.class.getName(), nextStarted(buttons));
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
