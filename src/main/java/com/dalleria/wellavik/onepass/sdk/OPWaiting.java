/*
 * A waiting view that inflates its layout, takes the AnimationDrawable from an image's background
 * and starts it during construction. Resource ids are looked up at runtime through
 * RaonUtil.getResourceID. In the layout editor the layout is inflated from R directly and no
 * animation is set up. findIntArrayField separately reads a public static int[] field by
 * reflection from a class named after the app package.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;

import java.lang.reflect.Field;

/**
 * 대기 상태를 보여주기 위한 OPWaiting 클래스
 */
public class OPWaiting extends LinearLayout {

    private View rootView;
    /**
     * Stays null in edit mode or when the image view is not found.
     */
    private AnimationDrawable animation = null;

    private final static String emptyString = "";

	public OPWaiting(Context context) {
        super(context);
        init(context, null);
	}
	public OPWaiting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
	}

	@SuppressWarnings("ConstantConditions")
	private void init(Context context, AttributeSet attrs) {
        OnePassLogger.d(emptyString, AesCipher.decode(emptyString), MetadataStatement.decodeString(emptyString));
		LayoutInflater infService = (LayoutInflater)getContext().getSystemService(AesCipher.decode(emptyString));
		// In edit mode only the compile-time layout is inflated, so animation stays null and the
		// start below is skipped.
		if (isInEditMode()) {
			infService.inflate(R.layout.op_waiting, this, true);
		} else{
			rootView = infService.inflate(RaonUtil.getResourceID(MetadataStatement.decodeString(emptyString), AesCipher.decode(emptyString), context), this, true);
			ImageView animationView = (ImageView) rootView.findViewById(RaonUtil.getResourceID(MetadataStatement.decodeString(emptyString), AesCipher.decode(emptyString), context));
			if (animationView != null) {
				animation = (AnimationDrawable) animationView.getBackground();
			}		
						
			// The font is only applied when the view is built from XML, since only then is attrs
			// non-null.
			if (attrs != null) {
				TextView t = (TextView) rootView.findViewById(RaonUtil.getResourceID(MetadataStatement.decodeString(emptyString), AesCipher.decode(emptyString), context));
				if (t != null)
				{
					RaonUtil.setGlobalFont(context, t, true);				
				}
			}
		}
		if (animation != null)
		{
			animation.start();
		}
        OnePassLogger.d(emptyString, MetadataStatement.decodeString(emptyString), AesCipher.decode(emptyString));
	}
	
	
	/**
	 * Uses the animation found in init, so it needs that lookup to have succeeded.
	 */
	public void startAnimation(){
		animation.start();
	}
	public void stopAnimation(){
		animation.stop();
	}	
	
	
	/**
	 * Static 변수를 이용하여 값을 읽어 오기 위한 메소드
	 *
	 * @param context layout resource 의 id 읽어 오기 위한 application context
	 * @param name 읽어 오려고 하는 static 변수
	 * @return   지정된 static 변수의 결과 (값을 읽지 못한 경우 null)
	 */
	public static final int[] findIntArrayField(Context context, String name) {
        try {
            OnePassLogger.i(emptyString, MetadataStatement.decodeString(emptyString), new StringBuilder().insert(0, context.getPackageName()).append(AesCipher.decode(emptyString)).toString());
            // The class name is the context's package name with a suffix appended, and it is
            // loaded by name at runtime.
            Class<?> tmp = Class.forName(new StringBuilder().insert(0, context.getPackageName()).append(MetadataStatement.decodeString(emptyString)).toString());
            for (Field f : tmp.getFields()) {
                if (f.getName().equals(name)) {
                    // get(null) reads a static field. The first field with a matching name is
                    // returned; a failed cast is caught below and gives null.
                    int[] value = (int[]) f.get(null);
                    OnePassLogger.d(emptyString, AesCipher.decode(emptyString), MetadataStatement.decodeString(emptyString));
                    return value;
                }
            }
        }
        catch (Throwable e) {
            OnePassLogger.e(emptyString, AesCipher.decode(emptyString), new StringBuilder().insert(0, MetadataStatement.decodeString(emptyString)).append(e.getMessage()).toString());
        }
        OnePassLogger.d(emptyString, AesCipher.decode(emptyString), MetadataStatement.decodeString(emptyString));
		return null;
	}
}
