/*
 * Builds AlertDialogs on an inflated custom layout in place of the stock dialog frame. The title,
 * message and icon setters write straight into views found in that layout, and each setter returns
 * this for chaining. The layout must provide the views alertTitle, message, icon, titleDivider,
 * customPanel and topPanel, or the lookups return null.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.wellavik.onepass.sdk.R;

public class CustomAlertBuilder extends AlertDialog.Builder {

  private View rootView;
  private TextView titleView;
  private TextView messageView;
  private ImageView iconView;
  private View titleDividerView;

  public CustomAlertBuilder(Context context) {
    super(context);

    // The layout is inflated without a parent and handed to setView, so the dialog body is this
    // view.
    rootView = View.inflate(context, R.layout.op_custom_dialog_layout, null);

    this.setView(rootView);

    titleView = (TextView) (rootView.findViewById(R.id.alertTitle));

    messageView = (TextView) rootView.findViewById(R.id.message);
    iconView = (ImageView) rootView.findViewById(R.id.icon);

    titleDividerView = rootView.findViewById(R.id.titleDivider);
  }

  /**
   * Color.parseColor throws IllegalArgumentException for a string it cannot parse, for example a
   * name it does not know.
   */
  public CustomAlertBuilder setTitleDividerColor(String color) {

    titleDividerView.setBackgroundColor(Color.parseColor(color));
    return this;
  }

  public CustomAlertBuilder setTitleDividerColor(int color) {

    titleDividerView.setBackgroundColor(color);
    return this;
  }

  @Override
  public CustomAlertBuilder setTitle(CharSequence title) {

    titleView.setText(title);
    return this;
  }

  public CustomAlertBuilder setTitleColor(String color) {

    titleView.setTextColor(Color.parseColor(color));

    return this;
  }

  public CustomAlertBuilder setTitleColor(int color) {

    titleView.setTextColor(color);

    return this;
  }

  @Override
  public CustomAlertBuilder setMessage(int id) {

    messageView.setText(id);

    return this;
  }

  @Override
  public CustomAlertBuilder setMessage(CharSequence message) {

    messageView.setText(message);

    return this;
  }

  @Override
  public CustomAlertBuilder setIcon(int id) {

    iconView.setImageResource(id);

    return this;
  }

  @Override
  public CustomAlertBuilder setIcon(Drawable drawable) {

    iconView.setImageDrawable(drawable);
    return this;
  }

  /**
   * customPanel must be a FrameLayout. Each call inflates and adds another view, so repeated calls
   * stack their views in the same panel.
   */
  public CustomAlertBuilder addCustomView(int customView, Context context) {

    View vi = View.inflate(context, customView, null);

    ((FrameLayout) rootView.findViewById(R.id.customPanel)).addView(vi);

    return this;
  }


  @Override
  public AlertDialog show() {

    // Whether the top panel shows is decided at show time from the title view's current text, so
    // setTitle calls made at any point before show still count.
    if (titleView.getText().equals("")) {
      rootView.findViewById(R.id.topPanel).setVisibility(View.GONE);
    }

    return super.show();
  }

}
