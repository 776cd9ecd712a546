/*
 * Sends a tap on the certificate list to one of several screens, chosen by the list's extraValue.
 * Each match takes the certificate at the tapped position from the static
 * CertListActivity.userCerts, stores it on the activity and in CertSelection, opens the target
 * activity and finishes the list. A value with no match shows an error dialog instead.
 */
package com.dalleria.cert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSHex;
import com.dalleria.ksw.RSKSWCertificate;

final class CertListItemListener implements AdapterView.OnItemClickListener {
    final CertListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // extraValue decides the next screen; it must be non-null, since equals is called on it.
        if (activity.extraValue.equals(KSHex.decode(""))) {
            Intent intent = new Intent(activity, CertificateDetailActivity.class);
            // position indexes userCerts directly, so the list adapter must show certificates in
            // the same order.
            activity.selectedCert = (RSKSWCertificate) CertListActivity.userCerts.get(position);
            // CertSelection hands the choice over because the Intent carries no extras; the target
            // reads it in onCreate.
            CertSelection.setSelectedCert(activity.selectedCert);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.extraValue.equals(KSBigInt.decode(""))) {
            Intent intent = new Intent(activity, PinRegistrationActivity.class);
            activity.selectedCert = (RSKSWCertificate) CertListActivity.userCerts.get(position);
            CertSelection.setSelectedCert(activity.selectedCert);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.extraValue.equals(KSHex.decode(""))) {
            Intent intent = new Intent(activity, CertIssueActivity2.class);
            activity.selectedCert = (RSKSWCertificate) CertListActivity.userCerts.get(position);
            CertSelection.setSelectedCert(activity.selectedCert);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Reached when extraValue matches none of the compared labels.
            activity.buildErrorDialog(KSBigInt.decode(""), KSHex.decodeString(""));
        }
    }

    CertListItemListener(CertListActivity certListActivity) {
        activity = certListActivity;
    }
}
