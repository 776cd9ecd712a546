package kr.co.evbeno.dgbb.onepass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import kr.co.evbeno.dgbb.onepass.setting.Config;

/** A OnePass authentication that the notification service runs for its user, without a screen of the app. */
public class DGBOnePassManagerForNotibank {
    private static final int WHAT_AUTH = 1;

    public interface OnNotibankSilentResult {
        void onSuccess(String result);

        void onError();
    }

    private final OnePassManager onePassManager;
    private final OnNotibankSilentResult listener;

    public DGBOnePassManagerForNotibank(Context context, String userId, OnNotibankSilentResult listener) {
        this.listener = listener;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                int resultCode = message.getData().getInt(OnePassManager.RESULT_CODE);
                if (resultCode == OnePassManager.RESULT_OK) {
                    DGBOnePassManagerForNotibank.this.listener.onSuccess(message.getData().getString(OnePassManager.RESULT_MSG));
                } else {
                    DGBOnePassManagerForNotibank.this.listener.onError();
                }
                onePassManager.release();
            }
        };
        this.onePassManager = new OnePassManager(context, handler);
        this.onePassManager.setInitInfo(Config.getSvcUrl(), Config.getSiteId(), Config.getSvcId(), userId);
    }

    public void authNotibank() {
        if (onePassManager.authentication("", onePassManager.getServiceTranId(), WHAT_AUTH) != OnePassManager.RESULT_OK) {
            listener.onError();
        }
    }
}
