/*
 * Starts an activity from the video call activity with an intent whose action comes from
 * StringDecoder and whose data is the given URL. Any exception, for example when no activity can
 * handle the intent, is printed and swallowed, so the thread that posted this runnable keeps
 * going.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

/**
 * 주어진 URL로 인텐트를 실행하는 Runnable
 *
 * @see kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity
 */
public class UrlLauncherRunnable implements Runnable {
    public final EBZRNVideoCallActivity activity;
    public final String url;

    public UrlLauncherRunnable(EBZRNVideoCallActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Intent intent;
            intent = new Intent();
            intent.setAction(StringDecoder.decode(""));
            // Uri.parse does not validate the text, so a malformed URL only fails, if at all, when
            // the activity starts.
            intent.setData(Uri.parse(this.url));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
