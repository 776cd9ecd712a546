/*
 * Receives the app info list from the native scanner and replaces the app list table's contents
 * with it. It then reads the rows back and passes them on through AppUtil.onAppListLoaded,
 * together with the stored context, path and result listener.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.solrelia.smartmedic.core.SmartMedicJni;

import java.util.ArrayList;
import java.util.List;

final class ApkInfoListener implements SmartMedicJni.ApkInfoCallback {
    final ResultListener callback;
    final Context context;
    final String path;

    ApkInfoListener(Context context, String path, ResultListener callback) {
        this.context = context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onApkInfo(List appList) {
        DBManager dbManager = DBManager.getInstance(
                context,
                StringHelper.decode(""),
                null,
                2
        );

        // 테이블 재생성
        dbManager.createAppListTable();
        dbManager.deleteAppList();

        // 앱 리스트를 DB에 저장
        for (int i = 0; i < appList.size(); i++) {
            String appInfo = (String) appList.get(i);
            // Each entry must split into at least four parts or indexing throws; note parts 3 and
            // 2 are passed in swapped order.
            String[] splitInfo = appInfo.split(StringDecoder.decode(""));

            // 각 부분을 DB에 저장
            String temp = StringHelper.decode("");
            Log.d(AppUtil.TAG, temp + i + StringDecoder.decode("") + splitInfo);

            dbManager.insertAppList(
                    splitInfo[0],
                    splitInfo[1],
                    splitInfo[3],
                    splitInfo[2]
            );
        }

        // DB에서 읽어온 데이터를 로그로 출력
        ArrayList dbList = dbManager.getAppList();
        Log.d(AppUtil.TAG, StringHelper.decode("") + dbList);

        // 비동기 작업 완료 처리
        AppUtil.onAppListLoaded(
                context,
                path,
                callback,
                dbList
        );
    }
}
