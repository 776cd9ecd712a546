package kr.co.melnezo.app;

import android.content.DialogInterface;

import com.vlk.multimager.activities.GalleryActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final GalleryActivity activity;

    public DialogCancelListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
