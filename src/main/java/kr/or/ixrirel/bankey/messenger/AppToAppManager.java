package kr.or.ixrirel.bankey.messenger;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Talks to the certificate app's messenger service: startBindService binds it and answers ERROR_OK once it is
 * bound, send hands it a command with its Bundle and answers what the service replies.
 */
public class AppToAppManager {
    private static AppToAppManager instance;

    private final Context context;
    private AppToAppDefine.AppToAppCallback callback;
    private Messenger service;
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            callback.onComplete(data == null ? null : data.getString(AppToAppDefine.PARAM));
        }
    });

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = new Messenger(binder);
            callback.onComplete(AppToAppDefine.ERROR_OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private AppToAppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppToAppManager getInstance(Activity activity, AppToAppDefine.AppToAppCallback callback) {
        if (instance == null)
            instance = new AppToAppManager(activity);
        instance.callback = callback;
        return instance;
    }

    public static String decodeString(String s) {
        return s;
    }

    public void startBindService() {
        if (service != null) {
            callback.onComplete(AppToAppDefine.ERROR_OK);
            return;
        }
        Intent intent = new Intent(AppToAppDefine.SERVICE_ACTION).setPackage(AppToAppDefine.SERVICE_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            context.unbindService(connection);
            callback.onComplete(AppToAppDefine.ERROR_NOT_EXIST);
        }
    }

    public void send(int commandType, Bundle bundle) {
        if (service == null) {
            callback.onComplete(AppToAppDefine.ERROR_DEFAULT);
            return;
        }
        Message message = Message.obtain(null, commandType);
        message.setData(bundle);
        message.replyTo = replyTo;
        try {
            service.send(message);
        } catch (RemoteException e) {
            callback.onComplete(AppToAppDefine.ERROR_DEFAULT);
        }
    }
}
