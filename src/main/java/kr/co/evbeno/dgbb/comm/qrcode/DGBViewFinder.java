/*
 * Scan-screen overlay that inflates layout_qrscan_viewfinder into itself and exposes its top,
 * bottom and countdown text views. Callers can set their text through the public fields or the
 * getters. Each constructor stores the context before initView runs, because initView inflates
 * with that context.
 */
package kr.co.evbeno.dgbb.comm.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class DGBViewFinder extends RelativeLayout {

    public Context context = null;

    public TextView topTextView;
    public TextView bottomTextView;
    public TextView countDownView;

    public DGBViewFinder(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DGBViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * findViewById gives null for any id missing from the layout, and the matching field and
     * getter then return null.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_qrscan_viewfinder, this);

        topTextView = (TextView) this.findViewById(R.id.txt_ViewFinder_top);
        bottomTextView = (TextView) this.findViewById(R.id.txt_ViewFinder_Bottom);
        countDownView = (TextView) this.findViewById(R.id.txt_ViewFinder_CountDown);
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    public TextView getBottomTextView() {
        return bottomTextView;
    }

    public TextView getCountDownTextView() {
        return countDownView;
    }

    private void logMessage(String text) {
        Util.logcat(AAIDListContext.decodeXor(""), text);
    }

}
