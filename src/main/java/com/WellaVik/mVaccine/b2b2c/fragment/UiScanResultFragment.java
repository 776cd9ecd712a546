package com.WellaVik.mVaccine.b2b2c.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The scan screen's fragment: it runs the scan, shows the app being scanned and lists the apps found. */
public class UiScanResultFragment extends Fragment {
    String logTag = "";
    ScanController controller;
    Future<?> scanTask;
    private ExecutorService scanExecutor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new ScanController(this);
        scanExecutor = Executors.newSingleThreadExecutor();
        scanTask = scanExecutor.submit(controller::scan);
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        if (scanExecutor != null) {
            scanExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        ResultAdapter adapter = new ResultAdapter(controller.resultStore.getVList());
        ImageView icon = new ImageView(context);
        controller.iconView = icon;
        controller.animationTarget = icon;
        CheckBox checkAll = new CheckBox(context);
        checkAll.setOnCheckedChangeListener(new CheckAllListener(this, adapter));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(icon);
        layout.addView(checkAll);
        layout.addView(list);
        return layout;
    }

    /** Turns the icon of the app being scanned. */
    Animation createAnimation() {
        Animation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        return rotation;
    }
}
