package kr.co.melnezo.app;

import android.app.Application;
import android.content.Intent;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;

/** Posted by the Application at its start: starts the simple-info notification service. */
public class PostTask implements Runnable {
    public final Application application;

    public PostTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.application, SimpleInfoNotificationService.class);
        intent.setAction(SimpleInfoNotificationService.ACTION_REFRESH);
        this.application.startService(intent);
    }
}
