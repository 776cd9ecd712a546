/*
 * Feeds a RecyclerView grid of gallery images and tracks which ones the user has picked. Each
 * bound row loads its picture through Picasso, sized to one column's share of the screen width.
 * The row is tagged with the image's IIIIIIIiii value and given the shared click listener, and
 * that same value is the key kept in selectedIds. Taps reach toggleSelection through the gallery
 * callback, which edits the tapped view in place, while clearSelection rebinds every row.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.utils.Image;

import java.util.ArrayList;

import kr.co.evbeno.dgbb.R;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GalleryActivity.ImageSelection {
    public Activity activity;
    private View.OnClickListener itemClickListener;
    public ReportData selectionConfig;
    /**
     * Holds the IIIIIIIiii values of picked images in pick order; its size never exceeds
     * selectionConfig.getLevel() through toggleSelection.
     */
    private ArrayList<Long> selectedIds;
    private int screenWidth;
    public int columnCount;
    public ArrayList<Image> images;

    public ImageGridAdapter(Activity activity, ArrayList<Image> arrayList, int i, ReportData multimagerExtra) {
        this.activity = activity;
        this.images = arrayList;
        this.columnCount = i;
        this.selectionConfig = multimagerExtra;
        this.selectedIds = new ArrayList<>();
        Point point = new Point();
        // Screen width in pixels is read only here, so thumbnail sizes keep the width measured
        // when the adapter was built.
        Display defaultDisplay = ((WindowManager) activity.getSystemService(PayloadInfo.decodeText(""))).getDefaultDisplay();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public long getItemId(int i) {
        return this.images.get(i).IIIIIIIiii;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageGridViewHolder(this, ((LayoutInflater) this.activity.getSystemService(WebViewHelper.xorDecode(""))).inflate(R.layout.image_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageGridViewHolder viewHolder2 = (ImageGridViewHolder) viewHolder;
        Image image = this.images.get(i);
        // IIIIiiIIii being true picks the portrait height dimension, otherwise the landscape one.
        Float rowHeight = image.IIIIiiIIii ? Float.valueOf(this.activity.getResources().getDimension(R.dimen.image_height_portrait)) : Float.valueOf(this.activity.getResources().getDimension(R.dimen.image_height_landscape));
        if (viewHolder2.image != null) {
            // Target size is one column wide: with screenWidth 1080 and columnCount 3, each image
            // is at most 360 px wide. onlyScaleDown leaves smaller images at their size, and
            // centerInside keeps the aspect ratio. columnCount must be nonzero or the division
            // throws.
            Picasso.with(this.activity).load(image.IIIiiiiIIi).placeholder(R.drawable.image_processing).error(R.drawable.no_image).resize(this.screenWidth / this.columnCount, rowHeight.intValue()).onlyScaleDown().centerInside().into(viewHolder2.image);
        }
        if (this.selectedIds.contains(image.IIIIIIIiii)) {
            // A resolved value of 0 means no overlay color, but the check mark is still shown.
            if (this.selectionConfig.getResolvedValue() != 0) {
                viewHolder2.frameLayout.setForeground(new ColorDrawable(this.selectionConfig.getResolvedValue()));
            }
            viewHolder2.selectedImage.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so an unselected row must clear any overlay and check mark
            // left from the item it showed before.
            viewHolder2.frameLayout.setForeground(null);
            viewHolder2.selectedImage.setVisibility(View.GONE);
        }
        // The tag lets the click listener find which image a tapped row holds.
        viewHolder2.setLayoutTag(R.id.image_id, image.IIIIIIIiii);
        viewHolder2.parentLayout.setOnClickListener(this.itemClickListener);
    }

    /**
     * Flips one image's selection and repaints the given row view directly rather than notifying
     * the adapter; the view must contain the frameLayout and selectedImageView children.
     */
    public void toggleSelection(View view, long j) {
        if (this.selectedIds.contains(j)) {
            this.selectedIds.remove(Long.valueOf(j));
            ((FrameLayout) view.findViewById(R.id.frameLayout)).setForeground(null);
            ((ImageView) view.findViewById(R.id.selectedImageView)).setVisibility(View.GONE);
        } else if (this.selectedIds.size() < this.selectionConfig.getLevel()) {
            // Reached only while fewer than getLevel() images are picked: with a level of 3 and
            // three already picked, tapping a fourth unselected image changes nothing.
            this.selectedIds.add(j);
            if (this.selectionConfig.getResolvedValue() != 0) {
                ((FrameLayout) view.findViewById(R.id.frameLayout)).setForeground(new ColorDrawable(this.selectionConfig.getResolvedValue()));
            }
            ((ImageView) view.findViewById(R.id.selectedImageView)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void iIiIIiiiii(View view, long imageId) {
        toggleSelection(view, imageId);
    }

    public void clearSelection() {
        this.selectedIds.clear();
        // Rebinding every row is needed because rows on screen still carry overlays set directly
        // by toggleSelection.
        notifyDataSetChanged();
    }

    /**
     * Edits the existing list in place and sends no notification, so the caller must notify
     * afterwards. Passing the adapter's own list empties it, since clear runs before addAll.
     */
    public void replaceImages(ArrayList<Image> arrayList) {
        this.images.clear();
        this.images.addAll(arrayList);
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public ArrayList<Long> getSelectedIds() {
        return this.selectedIds;
    }

    /**
     * Rows pick up the listener when bound; rows already bound keep the previous one until
     * rebound.
     */
    public void setItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }
}
