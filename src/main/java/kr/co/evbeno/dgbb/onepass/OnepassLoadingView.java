/*
 * Builds a semi-transparent overlay that centers a 60 dp image cycling through five drawable
 * frames. Both constructors store the context and run the same setup, which builds the animation,
 * attaches it to a new image view, adds that view and starts the animation at once.
 */
package kr.co.evbeno.dgbb.onepass;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.StringPair2;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.CertUtil;

public class OnepassLoadingView extends FrameLayout {
    /**
     * Kept so setup can create the child image view and look up frame resources by name.
     */
    private Context mContext;

    public OnepassLoadingView(Context context) {
        super(context);
        this.mContext = context;

        initialize();
    }

    public OnepassLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initialize();
    }

    private void initialize() {
        // The image is fixed at 60 by 60 dp, converted to pixels, and centered inside the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Logger2.dpToPx(60), Logger2.dpToPx(60));
        params.gravity = Gravity.CENTER;
        ImageView loadingImg = new ImageView(mContext);
        AnimationDrawable animationDrawable = makeAnimationDrawable(mContext);
        this.setBackgroundResource(R.color.background_opacity50);
        loadingImg.setImageDrawable(animationDrawable);
        loadingImg.setLayoutParams(params);
        loadingImg.setBackgroundResource(R.drawable.bg_loading);
        this.addView(loadingImg);
        // Started only after the drawable is set on the image view and the view is added.
        animationDrawable.start();
    }

    private AnimationDrawable makeAnimationDrawable(Context context) {
        try {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.setOneShot(false);
            int startNumber = 1;
            int endNumber = 5;
            int imageType;
            Drawable drawable;
            int count = endNumber;
            // Frame numbers run from 1 through 5 inclusive; each number is formatted into a
            // resource name that is resolved to an ID within this app's package, so all five
            // resources must exist.
            for (; startNumber <= count; startNumber++) {
                String imageSource = CertUtil.xorDecode("") + String.format(StringPair2.xorDecode(""), startNumber);
                imageType = context.getResources().getIdentifier(imageSource, CertUtil.xorDecode(""), context.getPackageName());
                drawable = context.getResources().getDrawable(imageType);
                // Each frame shows for 200 ms, and setOneShot(false) makes the five-frame cycle of
                // 1000 ms repeat.
                animationDrawable.addFrame(drawable, 200);
            }
            return animationDrawable;
        } catch (Exception e) {
            Logger2.log(getClass().getSimpleName(), StringPair2.xorDecode(""), e);
        }
        return null;
    }
}
