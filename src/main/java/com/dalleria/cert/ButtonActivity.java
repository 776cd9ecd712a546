/*
 * Inflates the two-button layout, looks up both buttons by raw resource id, and attaches a
 * FirstButtonListener to the first and an ActivityLaunchListener to the second.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import kr.co.evbeno.dgbb.R;

public final class ButtonActivity extends Activity {

    Button firstButton;
    Button secondButton;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.button_activity);
        // If an id is not in the inflated layout, findViewById returns null and the listener setup
        // below throws.
        this.firstButton = (Button)this.findViewById(2130903093);
        this.secondButton = (Button)this.findViewById(2130903210);
        this.firstButton.setOnClickListener(new FirstButtonListener(this));
        this.secondButton.setOnClickListener(new ActivityLaunchListener(this));
    }
}
