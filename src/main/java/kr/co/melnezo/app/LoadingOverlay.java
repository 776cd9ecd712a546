/*
 * Keeps a full-screen, semi-transparent FrameLayout on top of an activity's content view and shows
 * or hides it on the UI thread. The overlay view is created once per activity and reused by later
 * instances through its indicator id. Helpers build a looping 90-frame animation from drawable
 * resources, size a square ring box whose side is cached in shared preferences, and set a bottom
 * spacer from the overlay's screen position. Static accessors at the bottom expose the private
 * fields and the frame builder to other classes. Constructor failures are only printed, so fields
 * may stay null.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.push.PushAgreement;

/**
 * 프로그레스 다이얼로그
 */
public class LoadingOverlay {

    private Activity activity;
    private FrameLayout overlay;
    private FrameLayout content;
    /**
     * Nothing in this class assigns animation except setAnimation below.
     */
    private AnimationDrawable animation;
    public LoadingOverlay(Activity activity) {
        try {
        	this.activity = activity;
            // If this lookup yields null, content.findViewById in createOverlay throws, the catch
            // there logs it, and overlay stays null.
            this.content = (FrameLayout) activity.findViewById(android.R.id.content);
            createOverlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Show loading progress dialog.
     */
    public void show() {
    	// runOnUiThread lets show be called from any thread; on the UI thread the task runs at
    	// once.
    	activity.runOnUiThread(new LoadingIndicatorTask(this));
    }
    
    /**
     *Hide loading progress dialog.
     */
    public void hide() {
    	// Posted the same way as show, so a hide queued after a show from a background thread runs
    	// after it.
    	activity.runOnUiThread(new ChildViewRemover(this));
    }
    
    /**
     * create overlay.
     */
    private void createOverlay() {
        try {

            // Reusing an existing view with indicator_id keeps several LoadingOverlay instances on
            // one activity from stacking several overlays.
            if (content.findViewById(R.id.indicator_id) == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                		ViewGroup.LayoutParams.MATCH_PARENT,
                		ViewGroup.LayoutParams.MATCH_PARENT);

                this.overlay = new FrameLayout(activity);
                this.overlay.setLayoutParams(layoutParams);
                this.overlay.setClickable(false);
                // Starts GONE, so creating the object shows nothing until show is called.
                this.overlay.setVisibility(View.GONE);
                this.overlay.setId(R.id.indicator_id);
                this.overlay.setBackgroundResource(R.color.background_opacity20);

                // A touch listener is still called although setClickable(false) is set above.
                overlay.setOnTouchListener(new TouchConsumer(this));
                content.addView(overlay);
            } else {
             this.overlay = (FrameLayout) content.findViewById(R.id.indicator_id);
            }
        } catch (Exception e) {
            Log.e(PushAgreement.decodeText(""), TextViewWorker.xorDecode("") + e.toString());
            Logger2.log( PushAgreement.decodeText(""), TextViewWorker.xorDecode(""),e) ;
        }
    }
    
    /**
     * loading progress gif, create animation
     * 
     * @param ctx context
     * @return AnimationDrawable
     */
    private AnimationDrawable createFrameAnimation(Context ctx) {
        try {
            AnimationDrawable animDrawble = new AnimationDrawable();
            // Not one-shot, so the frames repeat until the animation is stopped.
            animDrawble.setOneShot(false);
            // Each of the 90 indices adds one frame of 100 ms, so one full cycle lasts 9 seconds.
            for (int i = 0; i < 90; i++) {
                String file = PushAgreement.decodeText("") + String.format(TextViewWorker.xorDecode(""), i);
                // getIdentifier returns 0 when no resource matches; getDrawable(0) then throws and
                // the catch returns null for the whole animation.
                int resId = ctx.getResources().getIdentifier(file, PushAgreement.decodeText(""), ctx.getPackageName());
                Drawable drawable = ctx.getResources().getDrawable(resId);
                animDrawble.addFrame(drawable, 100);
            }
            return animDrawble;
        } catch (Exception e) {
        	Logger2.log( getClass().getSimpleName(), TextViewWorker.xorDecode(""), e) ;
            return null;
        }
    }

    /**
     * Gives ring_box a square size equal to its larger measured side and returns true when a
     * positive size was found. Example: measured 120 by 80 gives 120, which is saved and applied
     * as 120 by 120.
     */
    private boolean sizeRingBox() {
        View ringbox = this.overlay.findViewById(R.id.ring_box);
        int dimension;
        boolean sized;

        PreferenceStore.getInstance();
        SharedPreferences prefs = PreferenceStore.getPreferences(this.activity);
        // A stored positive value skips measuring, so later calls reuse the first size found.
        dimension = prefs.getInt(PushAgreement.decodeText(""), 0);

        try {
            if (dimension <= 0) {
                // Before layout, measured sizes are 0, so dimension stays 0 and nothing is saved.
                dimension = Math.max(ringbox.getMeasuredWidth(), ringbox.getMeasuredHeight());

                if (dimension > 0) {
                    prefs.edit().putInt(TextViewWorker.xorDecode(""), dimension).commit();
                }
            }

            if (dimension > 0) {
                ViewGroup.LayoutParams layout = ringbox.getLayoutParams();
                layout.width = dimension;
                layout.height = dimension;
                ringbox.setLayoutParams(layout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If ring_box is missing while a stored size exists, the exception is caught yet this
        // still returns true.
        sized = dimension > 0;

        return sized;
    }

    @SuppressWarnings("deprecation")
    private void adjustBottomSpacer() {
        try {
            Rect dim = new Rect();
            this.overlay.getGlobalVisibleRect(dim);

            int statusBarHeight = AppUtils.getStatusBarHeight(this.activity);
            int dialogHeightMinusStatus = dim.top - statusBarHeight;

            View viewById = this.overlay.findViewById(R.id.ring_box_bottom);
            ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
            layoutParams.height = dialogHeightMinusStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Walks from the last character to the first, XORing alternately with 0x23 and 0x5b, starting
     * with 0x23 on the last; output keeps input positions.
     */
    public static String decodeString(String input) {
        int len = input.length();
        char[] output = new char[len];

        // Apply a small transformation
        boolean toggle = true;
        for (int i = len - 1; i >= 0; i--) {
            char c = input.charAt(i);
            if (toggle) {
                c = (char) (c ^ 0x23);
            } else {
                c = (char) (c ^ 0x5b);
            }
            toggle = !toggle;
            output[i] = c;
        }
        return new String(output);
    }

	public static Activity getActivity(LoadingOverlay loadingIndicator) {
		return loadingIndicator.activity;
	}

	public static AnimationDrawable buildAnimation(LoadingOverlay loadingIndicator, Context context) {
		return loadingIndicator.createFrameAnimation(context);
	}

	/**
	 * Stores the drawable in the animation field and returns it so the call can be chained.
	 */
	public static AnimationDrawable setAnimation(LoadingOverlay loadingIndicator, AnimationDrawable aniDrawble) {
		loadingIndicator.animation = aniDrawble;
		return aniDrawble;
	}

	public static AnimationDrawable getAnimation(LoadingOverlay loadingIndicator) {
		return loadingIndicator.animation;
	}

	public static FrameLayout getOverlay(LoadingOverlay loadingIndicator) {
		return loadingIndicator.overlay;
	}

	
}
