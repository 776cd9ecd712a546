/*
 * Holds one RecyclerView item's image and outline views, looked up once from the item view at
 * construction so binding can reuse them, plus the creating ImageThumbnailAdapter.
 */
package kr.co.melnezo.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.evbeno.dgbb.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
   public final ImageThumbnailAdapter adapter;
   public FrameLayout outline;
   public ImageView image;

   public ImageViewHolder(ImageThumbnailAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      this.image = (ImageView)itemView.findViewById(R.id.iv_img);
      this.outline = (FrameLayout)itemView.findViewById(R.id.fl_outline);
   }
}
