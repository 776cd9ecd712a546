/*
 * Splash screen that sets its title and version text, then hands off to MainActivity. A background
 * IntroStartTask queues message 0 on IntroHandler after one second. The handler updates the title
 * and queues message 1 a second later, which opens MainActivity and finishes this screen.
 */
package com.dalleria.kswireless2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalleria.kswireless2.R;
import com.dalleria.kswireless2.util.KSW_Handler;
import com.text.codec.EMPTY;

public final class IntroActivity extends Activity {

    TextView titleView;

    boolean initialized;

    KSW_Handler handler;

    TextView versionView;

    // 생성자
    public IntroActivity() {
        super();
        // The handler is created in the constructor so it already exists when onCreate starts the
        // task that posts to it.
        handler = new IntroHandler(this);
    }

    @Override  // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.activity_intro);
        titleView = (TextView)this.findViewById(R.id.txt_inittitle);
        titleView.setText(EMPTY.decode(""));
        versionView = (TextView)this.findViewById(R.id.txt_version);
        versionView.setText("");

        ( new Thread(new IntroStartTask(this))).start();
    }
}
