/*
 * Holds the views of one image picker grid cell: the image, a selection marker, and the two
 * layouts around them. They are looked up once, when the holder is built, so binding code can
 * reuse them. Binding code marks the parent layout through setLayoutId and setLayoutTag.
 */
package kr.co.melnezo.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vlk.multimager.views.AutoImageView;

import kr.co.evbeno.dgbb.R;

public class ImageGridViewHolder extends RecyclerView.ViewHolder {
  public AutoImageView image;
  public ImageView selectedImage;
  public FrameLayout frameLayout;
  public RelativeLayout parentLayout;
  public final ImageGridAdapter adapter;


  /**
   * View holder for media images
   *
   * @param itemView - view
   */
  public ImageGridViewHolder(ImageGridAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    image = itemView.findViewById(R.id.imageView);
    selectedImage = itemView.findViewById(R.id.selectedImageView);
    parentLayout = itemView.findViewById(R.id.parentLayout);
    frameLayout = itemView.findViewById(R.id.frameLayout);

    // A tint color of 0 means none is configured, and the selection marker then keeps its own
    // background.
    if (adapter.selectionConfig.getTintColor() != 0) {
      UiUtils.tintBackground(adapter.activity, selectedImage, adapter.selectionConfig.getTintColor());

    }
  }

  public void setLayoutId(int id) {
    this.parentLayout.setId(id);
  }

  /**
   * Stores viewType under the key id on the parent layout, so it can later be read back with
   * getTag(id).
   */
  public void setLayoutTag(int id, long viewType) {
    this.parentLayout.setTag(id, viewType);
  }

}
