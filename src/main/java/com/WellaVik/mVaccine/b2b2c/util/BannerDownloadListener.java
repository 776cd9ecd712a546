package com.WellaVik.mVaccine.b2b2c.util;

import java.util.List;

/** Who shows the scan screen's banners: starts their download and gets the images that it brings. */
public interface BannerDownloadListener {
    void onExeBannerDownloadAsyncTask(String countryCode, String bannerEnv);

    void onExeBannerDownloadAsyncTask(String countryCode, String[] bannerEnvs);

    void onSetBannerImage(String countryCode, List imageList);
}
