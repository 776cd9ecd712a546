/*
 * Dialog click listener that ignores every click.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
