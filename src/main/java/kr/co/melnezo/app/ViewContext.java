package kr.co.melnezo.app;

import android.content.Context;
import android.view.View;

/**
 * An implementation of {@link ViewContextHolder} that wraps a {@link View}.
 */
public class ViewContext implements ViewContextHolder {

    public final ViewHelper owner;

    /** The view backing this context. */
    public final View rootView;

    private View view;

    public ViewContext(ViewHelper owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
        this.view = rootView;
    }

    @Override
    public View findViewById(int resId) {
        View v = this.view;
        return v.findViewById(resId);
    }

    @Override
    public Context getContext() {
        View v = this.view;
        return v.getContext();
    }
}
