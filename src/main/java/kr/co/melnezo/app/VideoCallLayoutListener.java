package kr.co.melnezo.app;

import android.view.ViewTreeObserver;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

/**
 * A one-time pre-draw hook for the video call layout. Once ll_content has been measured, it works
 * out the sizes of the remote and local video views. Then it removes itself and runs, in order,
 * the call-parameter reload, talk-page load, video layout update and SDK setup.
 */
public class VideoCallLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final EBZRNVideoCallActivity activity;

    public VideoCallLayoutListener(EBZRNVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        try {
            // If any stored size is already nonzero, measuring is skipped and the stored sizes are
            // kept.
            if (EBZRNVideoCallActivity.getLastContentHeight(activity) != 0 || 
                EBZRNVideoCallActivity.getFullWidth(activity) != 0 || 
                EBZRNVideoCallActivity.getFullHeight(activity) != 0) {
                // The listener removes itself first so that later pre-draw passes do not repeat
                // the setup. If an exception comes before this removal, the listener stays
                // registered and tries again on the next frame.
                activity.findViewById(R.id.ll_content).getViewTreeObserver().removeOnPreDrawListener(this);
                EBZRNVideoCallActivity.reloadCallParams(activity);
                EBZRNVideoCallActivity.loadTalkPage(activity);
                EBZRNVideoCallActivity.updateVideoLayoutFrom(activity);
                EBZRNVideoCallActivity.initSdksFrom(activity);
            } else {
                EBZRNVideoCallActivity.setLastContentHeight(activity, EBZRNVideoCallActivity.getScrollView(activity).getHeight());
                EBZRNVideoCallActivity.setFullWidth(activity, activity.findViewById(R.id.ll_content).getWidth());
                EBZRNVideoCallActivity.setFullHeight(activity, activity.findViewById(R.id.ll_content).getHeight());
                // 원격 화면의 너비(width)는 화면 전체 길이
                EBZRNVideoCallActivity.setRemoteWidth(activity, EBZRNVideoCallActivity.getFullWidth(activity));
                // 4:3의 비율
                EBZRNVideoCallActivity.setRemoteHeight(activity, (EBZRNVideoCallActivity.getRemoteWidth(activity) / 4) * 3);
                // 자신의 비디오는 원격의 사이즈의 1/3 로 처리한다. 비율은 3:4
                EBZRNVideoCallActivity.setLocalHeight(activity, EBZRNVideoCallActivity.getRemoteHeight(activity) / 3);
                // Example: with a width of 1080, the remote height is 1080/4*3 = 810, the local
                // height is 810/3 = 270 and the local width is 270/3*4 = 360. Integer division
                // truncates, so a width of 1082 also gives 810.
                EBZRNVideoCallActivity.setLocalWidth(activity, (EBZRNVideoCallActivity.getLocalHeight(activity) / 3) * 4);
                activity.findViewById(R.id.ll_content).getViewTreeObserver().removeOnPreDrawListener(this);
                EBZRNVideoCallActivity.reloadCallParams(activity);
                EBZRNVideoCallActivity.loadTalkPage(activity);
                EBZRNVideoCallActivity.updateVideoLayoutFrom(activity);
                EBZRNVideoCallActivity.initSdksFrom(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true lets the current frame draw, even after an exception.
        return true;
    }
}
