package kr.co.melnezo.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final EBZSMIntro intro;

    public AppSettingsClickListener(EBZSMIntro i) {
        this.intro = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            try {
                Intent intent = new Intent(AuthenticatorInfoContext.decodeXor(""));
                intent.setData(Uri.parse(AppUtils.xorDecode("") + this.intro.getPackageName()));
                intent.setFlags(268435456);
                this.intro.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent intent = new Intent(AuthenticatorInfoContext.decodeXor(""));
                intent.setFlags(268435456);
                this.intro.startActivity(intent);
            }
            this.intro.finish();
            return;
        }
        if (i == -2) {
            this.intro.finish();
        }
    }
}
