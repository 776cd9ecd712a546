// Stand-in for the Multimager image-picker library (com.vlk.multimager), which no registry serves.
// The grid's image view: a plain ImageView.
package com.vlk.multimager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoImageView extends ImageView {
    public AutoImageView(Context context) {
        super(context);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
