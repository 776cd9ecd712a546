/*
 * Declares an empty, final Android Activity that overrides no lifecycle methods.
 */
package com.selvetra.activity;

import android.app.Activity;

public final class AppActivity extends Activity
{
}
