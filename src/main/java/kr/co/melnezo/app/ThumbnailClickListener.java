/*
 * Moves the adapter's single selection to the clicked thumbnail and redraws the old and new rows.
 * It then tells the selection listener, if one is set, which image was chosen and gives both the
 * old and new indices.
 */
package kr.co.melnezo.app;

import android.view.View;

import com.vlk.multimager.utils.Image;

public class ThumbnailClickListener implements View.OnClickListener{
    public final ImageViewHolder holder;
    public final ImageThumbnailAdapter adapter;

    public ThumbnailClickListener(ImageThumbnailAdapter adapter, ImageViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final int orgSelectedIdx = adapter.selectedIndex;
        // The old index is saved first so both rows can be refreshed; clicking the already
        // selected item refreshes the same row twice.
        adapter.selectedIndex = this.holder.getLayoutPosition();
        adapter.notifyItemChanged(orgSelectedIdx);
        adapter.notifyItemChanged(adapter.selectedIndex);
        final Image image = adapter.images.get(adapter.selectedIndex);
        if(adapter.selectionListener != null) {
            adapter.selectionListener.onImageReady(image, orgSelectedIdx, adapter.selectedIndex );
        }
    }
}
