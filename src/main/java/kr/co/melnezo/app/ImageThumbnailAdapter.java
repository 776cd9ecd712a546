/*
 * A RecyclerView adapter that shows each Image as a square thumbnail through Picasso. The item at
 * selectedIndex gets a blue outline and all others a black one. onCreateViewHolder hands each new
 * holder and this adapter to a ThumbnailClickListener, so clicks can reach the shared selection
 * state.
 */
package kr.co.melnezo.app;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vlk.multimager.utils.Image;

import java.util.ArrayList;

import kr.co.evbeno.dgbb.R;

/**
 * 이미지 미리보기를 제공하기 위한 이미지 썸네일 어댑터
 */
public class ImageThumbnailAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public ArrayList<Image> images;
    /**
     * The thumbnail edge in pixels, computed once from 100dp when the first view is created; 0
     * means not yet computed.
     */
    private float thumbnailSize = 0;

    /**
     * The position drawn with the highlight colour. Outlines are set only in onBindViewHolder, so
     * changing this value needs a rebind before rows repaint.
     */
    public int selectedIndex = 0;
    public ImageCallback selectionListener = null;

    public ImageThumbnailAdapter(ArrayList<Image> images) {
        this.images = images;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_img, parent, false);
        if (thumbnailSize == 0) {
            // For example, at a display density of 3.0, 100dp becomes 300 px.
            thumbnailSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, v.getContext().getResources().getDisplayMetrics());
        }
        ImageViewHolder viewHolder = new ImageViewHolder(this, v);
        v.setOnClickListener(new ThumbnailClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = images.get(position);
        // Images larger than the square are scaled down to fit inside it with their aspect ratio
        // kept; smaller images stay as they are. The int cast drops any fractional pixel.
        Picasso.with(holder.itemView.getContext())
                .load(image.IIIiiiiIIi)
                .resize((int) thumbnailSize, (int) thumbnailSize)
                .onlyScaleDown()
                .centerInside()
                .into(holder.image);

        // The selected row is painted RGB(28,61,188) and every other row black.
        int color;
        //selectedIndex 체크
        if(selectedIndex == position) color = Color.rgb(28,61,188);
        else color = Color.BLACK;
        holder.outline.setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
