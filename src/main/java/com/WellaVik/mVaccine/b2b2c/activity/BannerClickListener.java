package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.WellaVik.mVaccine.b2b2c.util.EncodedPair;

/** Opens the page that a scan-screen banner links to (its tag, which is also its id). */
final class BannerClickListener implements View.OnClickListener {
    final BackgroundScanActivity activity;
    final EncodedPair banner;

    BannerClickListener(BackgroundScanActivity activity, EncodedPair banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getTag())));
    }
}
