/*
 * Full-screen alert dialog that shows a permission notice layout and sets resultCode to 100 when
 * its OK button closes it. Callers read resultCode after dismissal, and it stays 0 if the dialog
 * closes any other way.
 */
package kr.co.melnezo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kr.co.evbeno.dgbb.R;

public class PermissionInfoDialog extends AlertDialog implements View.OnClickListener {
    public int resultCode;
    public Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_info);

        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }

    public PermissionInfoDialog(Context context) {
        super(context, R.style.fullscreendialog);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            resultCode = 100;
            dismiss();
        }
    }
}
