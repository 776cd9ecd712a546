/*
 * Shows a modal guide dialog using the app's alert dialog theme and the guide layout. The close
 * image button and the OK button both dismiss it, with the dialog itself acting as the shared
 * click listener.
 */
package kr.co.evbeno.dgbb.untact;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import kr.co.evbeno.dgbb.R;

public class EBZSMOcrGuideDialog extends Dialog implements View.OnClickListener {

    public ImageButton imgbtn_close;
    public Button btn_ok;

    public EBZSMOcrGuideDialog(Context context) {
        super(context, R.style.MyAlertDialogTheme);

        // The views are looked up only after setContentView, because findViewById on the dialog
        // returns null before a content view is set.
        setContentView(R.layout.dialog_guide);

        imgbtn_close = (ImageButton) findViewById(R.id.imgbtn_close);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        imgbtn_close.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == this.imgbtn_close || v == this.btn_ok) {
            dismiss();
        }
    }


}
