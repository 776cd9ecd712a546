package kr.co.evbeno.dgbb.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kr.co.evbeno.dgbb.EBZSMIntro;

/**
 * The screen that a push notification opens (PushManager names it to the push agent): it hands the push's action and
 * extras on to the app's start, which passes them to the main shell, and closes.
 */
public class EBZSMPushReceiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, EBZSMIntro.class);
        intent.setAction(getIntent().getAction());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
