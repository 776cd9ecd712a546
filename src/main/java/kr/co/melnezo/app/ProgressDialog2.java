/*
 * Borderless progress dialog showing a tinted spinner and a text message. setMessage only stores
 * the text. onCreate inflates the layout and tints the spinner with the theme's accent color.
 * show() copies the stored text into the view after the base show has run.
 */
package kr.co.melnezo.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;

public class ProgressDialog2 extends Dialog {
    public TextView messageView;
    private String message;
    public ProgressBar progressBar;

    public ProgressDialog2(Context context) {
        super(context);
    }

    public void setMessage(String str) {
        this.message = str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView on the
        // next lines.
        requestWindowFeature(1);
        // Color 0 is fully transparent, so only the inflated layout is visible and the default
        // window frame is not drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.custom_progress_dialog);
        this.messageView = (TextView) findViewById(R.id.messageTextView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.waitProgressBar);
        this.progressBar = progressBar;
        progressBar.getIndeterminateDrawable().setColorFilter(getAccentColor(), PorterDuff.Mode.SRC_IN);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The call comes after
        // setContentView so that it sets the final window size.
        getWindow().setLayout(-1, -2);
    }

    private int getAccentColor() {
        TypedValue typedValue = new TypedValue();
        // Reads colorAccent from the context's theme. If the attribute is absent, getColor falls
        // back to 0, which is transparent and would hide the spinner tint.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = obtainStyledAttributes.getColor(0, 0);
        // A TypedArray must be recycled once read, so the color is copied into a local first.
        obtainStyledAttributes.recycle();
        return color;
    }

    @Override
    public void show() {
        super.show();
        // On first show, onCreate runs inside super.show(), so messageView is null until that call
        // returns. A later setMessage only takes effect on the next show.
        this.messageView.setText(this.message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
