/*
 * Static helpers that show snackbars, set up a toolbar, check device features and color views,
 * plus small color math and a string decoder. Where a tint helper checks for a color of 0, it
 * leaves the view unchanged. tintBackground uses darkenColor to derive the status bar color from a
 * toolbar color.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.push.PushAgreement;

public class UiUtils {
    public static void logError(String tag, String description) {
        Log.e(tag, description);
    }

    /**
     * Shows for Snackbar.LENGTH_SHORT, with the message view allowed up to 10 lines so long text
     * wraps.
     */
    public static void showIndefiniteSnackbar(View view, String text) {
        Snackbar make = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        TextView textView = make.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(10);
        make.show();
    }

    /**
     * Shows for Snackbar.LENGTH_LONG with the same 10-line limit.
     */
    public static void showShortSnackbar(View view, String text) {
        Snackbar make = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        TextView textView = make.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(10);
        make.show();
    }

    /**
     * The action bar comes from the toolbar just set, so setSupportActionBar must run first. Only
     * the up arrow depends on justTitle; the built-in title is always hidden and a custom view
     * enabled instead.
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, boolean justTitle) {
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(justTitle);
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Returns the package manager's answer for the feature named by a PushAgreement-decoded
     * string.
     */
    public static boolean hasSystemFeatureOne(Context context) {
        if (context.getPackageManager().hasSystemFeature(PushAgreement.decodeXor(""))) {
            return true;
        }
        return false;
    }

    /**
     * Same check for a second feature name, decoded with ScrambledText.
     */
    public static boolean hasSystemFeatureTwo(Context context) {
        if (context.getPackageManager().hasSystemFeature(ScrambledText.unscramble(""))) {
            return true;
        }
        return false;
    }

    //set background color
    public static void tintBackground(Activity activity, View view, int i) {
        // A color of 0 leaves every view untouched. The ImageButton test must come before the
        // ImageView one because ImageButton is a subclass of ImageView. Both branches require a
        // GradientDrawable background, whose color is changed and set back.
        if (!(i == 0)) {
            if (view instanceof ImageButton) {
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) view;
                GradientDrawable gradientDrawable = (GradientDrawable) appCompatImageButton.getBackground();
                gradientDrawable.setColor(i);
                // setBackground exists from API 16; older releases use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    appCompatImageButton.setBackground(gradientDrawable);
                } else {
                    appCompatImageButton.setBackgroundDrawable(gradientDrawable);
                }
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                GradientDrawable gradientDrawable2 = (GradientDrawable) imageView.getBackground();
                gradientDrawable2.setColor(i);
                if (Build.VERSION.SDK_INT >= 16) {
                    imageView.setBackground(gradientDrawable2);
                } else {
                    imageView.setBackgroundDrawable(gradientDrawable2);
                }
            } else if (view instanceof Toolbar) {
                ((Toolbar) view).setBackgroundColor(i);
                // Status bar coloring needs API 21. Translucency is cleared and Integer.MIN_VALUE,
                // the value of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, is added so setStatusBarColor
                // takes effect. The bar gets a darker shade of the toolbar color.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = activity.getWindow();
                    window.clearFlags((int) WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags((int) Integer.MIN_VALUE);
                    window.setStatusBarColor(darkenColor(i));
                }
            }
        }
    }

    public static void tintText(View view, int i) {
        // Only Button views are colored, and a color of 0 is skipped.
        if (!(i == 0) && view instanceof Button) {
            ((Button) view).setTextColor(i);
        }
    }

    public static void tintButtonBackground(View view, int i, int i2) {
        // 16842910 and 16842919 are android.R.attr.state_enabled and state_pressed. ColorStateList
        // uses the first entry that matches, so entry order decides which color wins.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842910}, new int[]{16842919}}, new int[]{i, i2});
        if ((view instanceof AppCompatButton)) {
            ((AppCompatButton) view).setSupportBackgroundTintList(colorStateList);
        }
    }

    public static void tintViews(int i, int i2, View... viewArr) {
        // The empty state set matches any state and is listed first; 16842919 is
        // android.R.attr.state_pressed.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0], new int[]{16842919}}, new int[]{i, i2});
        for (View view : viewArr) {
            if ((view instanceof AppCompatButton)) {
                // setBackgroundTintList is available on View from API 21; earlier releases use the
                // AppCompat support tint.
                if (Build.VERSION.SDK_INT >= 21) {
                    ((AppCompatButton) view).setBackgroundTintList(colorStateList);
                } else {
                    ((AppCompatButton) view).setSupportBackgroundTintList(colorStateList);
                }
            }
            // Image views get i as a color filter and text views as text color; neither uses the
            // pressed color i2.
            if ((view instanceof AppCompatImageView)) {
                ((AppCompatImageView) view).setColorFilter(i);
            }
            if ((view instanceof AppCompatTextView)) {
                ((AppCompatTextView) view).setTextColor(i);
            }
        }
    }

    public static int darkenColor(int i) {
        // Scales each channel by 0.8 and truncates, returning an opaque color: red 100, green 150,
        // blue 200 become 80, 120, 160. The input's alpha is dropped.
        return Color.rgb((int) (((double) Color.red(i)) * 0.8d), (int) (((double) Color.green(i)) * 0.8d), (int) (((double) Color.blue(i)) * 0.8d));
    }

    public static int halfTransparentColor(int i) {
        // Keeps red, green and blue and sets alpha to 127 of 255, about half opacity, replacing
        // any alpha the input had.
        return Color.argb(127, Color.red(i), Color.green(i), Color.blue(i));
    }

    /**
     * Walks from the last character to the first, XORing characters alternately with 71 and 115.
     * The last gets 71, the one before 115, and so on, so each position's key depends on its
     * distance from the end. The output has the same length, and an empty input returns an empty
     * string.
     */
    public static String decryptString(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = str.charAt(i);
            int i2 = i - 1;
            cArr[i] = (char) (charAt ^ 71);
            // With an odd length the 71 step lands on index 0 and the loop breaks here; with an
            // even length the 115 step covers index 0 and the while condition ends it.
            if (i2 >= 0) {
                i = i2 - 1;
                cArr[i2] = (char) (str.charAt(i2) ^ 115);
            } else {
                break;
            }
        }
        return new String(cArr);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}
