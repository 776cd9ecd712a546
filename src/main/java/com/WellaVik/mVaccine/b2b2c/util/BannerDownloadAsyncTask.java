package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner (advertising) download: the banner server is not rebuilt, so it brings no
 * images and hands the listener an empty list, which leaves the scan screen without banners.
 */
public final class BannerDownloadAsyncTask extends AsyncTask<String, Void, List> {
    final Context context;
    final String countryCode;
    final BannerDownloadListener listener;

    public BannerDownloadAsyncTask(Context context, String countryCode, BannerDownloadListener listener) {
        this.context = context;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    @Override
    protected List doInBackground(String... bannerEnvs) {
        return new ArrayList();
    }

    @Override
    protected void onPostExecute(List images) {
        if (listener != null) listener.onSetBannerImage(countryCode, images);
    }
}
