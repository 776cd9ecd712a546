package kr.co.melnezo.app;

import android.view.View;

import com.vlk.multimager.activities.GalleryActivity;

import kr.co.evbeno.dgbb.R;

public class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryItemClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }
    @Override
    public void onClick(View view) {
        long l10 = (long) view.getTag(R.id.image_id);
        this.activity.IIIIIIIiii.iIiIIiiiii(view, l10);
        GalleryActivity.iIiIIiiiii(this.activity);
    }
}
