/*
 * Overlay view that inflates layout_qrscan_viewfinder into itself and keeps references to three
 * TextViews: top, bottom and countdown. Callers reach them through the public fields or the
 * getters to show prompts and remaining time. Both constructors store the context before initView,
 * because the inflater is obtained from that field.
 */
package kr.co.evbeno.dgbb.comm.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.ReportData;

public class DGBViewFinder extends RelativeLayout {

    public Context context = null;

    public TextView topTextView;
    public TextView bottomTextView;
    public TextView countDownTextView;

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
     * Views are looked up on this view after inflation. An id missing from the layout leaves its
     * field, and its getter's result, null.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_qrscan_viewfinder, this);

        topTextView = (TextView) this.findViewById(R.id.txt_ViewFinder_top);
        bottomTextView = (TextView) this.findViewById(R.id.txt_ViewFinder_Bottom);
        countDownTextView = (TextView) this.findViewById(R.id.txt_ViewFinder_CountDown);
    }

    public TextView getTopTextView() {
        return this.topTextView;
    }

    public TextView getBottomTextView() {
        return this.bottomTextView;
    }

    public TextView getCountDownTextView() {
        return this.countDownTextView;
    }

    private void logMessage(String msg) {
        Logger2.log(ReportData.xorDecode(""), msg);
    }
}
