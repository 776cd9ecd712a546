package com.quarira.transkey;

import android.content.Intent;

/** The keypad's end: done with the cipher data of what was typed, or cancel. */
public interface ITransKeyActionListener {
    void done(Intent data);

    void cancel(Intent data);
}
