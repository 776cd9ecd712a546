/*
 * Draws a TextView's text turned a quarter turn by measuring with width and height swapped, then
 * rotating the canvas before painting the text layout. A TOP vertical gravity selects
 * top-to-bottom reading; anything else reads bottom-to-top.
 */
package kr.co.evbeno.dgbb.untact.finoocr;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public final class VerticalTextView extends AppCompatTextView {

    private final boolean mTopDown;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity)
                && (gravity&Gravity.VERTICAL_GRAVITY_MASK)==Gravity.TOP) {
            setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK)|Gravity.BOTTOM);
            mTopDown = true;
        } else {
            mTopDown = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if horizontal by swapping the specs, then reports the result swapped; e.g.
        // text measured at 200x40 makes the view 40x200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        // save and restore keep the translate and rotate calls within this draw.
        canvas.save();

        if (mTopDown) {
            // Top-down shifts right by the width and turns clockwise. Bottom-up shifts down by the
            // height and turns counterclockwise.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Padding is applied in the rotated frame, because the layout is drawn directly and not
        // through super.onDraw.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        getLayout().draw(canvas);
        canvas.restore();
    }

}
