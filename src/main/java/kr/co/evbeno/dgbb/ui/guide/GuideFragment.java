/*
 * Shows one guide page as a single image chosen by the page position and by the screen's
 * height-to-width ratio. Three image sets cover wide, tall and middle screens. The view's height
 * is set so that, at full screen width, it keeps the proportions of the chosen set. newInstance
 * stores the position in the arguments, onCreate reads it back, and onCreateView picks the image.
 */
package kr.co.evbeno.dgbb.ui.guide;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PushMessage;

/**
 * 가이드 이미지 한 페이지를 보여주는 Fragment
 */
public class GuideFragment extends Fragment {
	public int position;
	public ImageView imageView;

	/**
	 * Puts the position in the arguments bundle so it is available again when the system recreates
	 * the fragment.
	 */
	public static GuideFragment newInstance(int _position) {
		GuideFragment f = new GuideFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(AppUtils.xorDecode(""), _position);
		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to page 0 when the key is absent.
		position = getArguments().getInt(PushMessage.xorString(""), 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_guide, container, false);

		imageView = (ImageView) v.findViewById(R.id.imgview);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Height divided by width; e.g. 1080 by 2340 gives about 2.17, which selects the tall set.
		float ratio = (float)height / (float)width;

		Logger2.log(AppUtils.xorDecode(""),
				String.format(PushMessage.xorString(""),
						width, height, ratio));

		if(ratio < 1.44) { // 1080 * 1427

			// Ratio below 1.44 uses the wide set; width 1200 gives 1200*1427/1080 = 1585 after
			// integer division, multiplying first so the fraction is not lost.
			int desiredHeight = (width * 1427) / 1080;
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// Changing the params of the freshly inflated view is enough for its first layout.
			params.height = desiredHeight;

			// Positions outside 0 to 4 set no image, leaving the view empty.
			if(position==0)
				imageView.setImageResource(R.drawable.dgbb2024_guide_w_01);
			else if(position==1)
				imageView.setImageResource(R.drawable.dgbb2024_guide_w_02);
			else if(position==2)
				imageView.setImageResource(R.drawable.dgbb2024_guide_w_03);
			else if(position==3)
				imageView.setImageResource(R.drawable.dgbb2024_guide_w_04);
			else if(position==4)
				imageView.setImageResource(R.drawable.dgbb2024_guide_w_05);

		}else if(ratio>1.9) { // 720 * 1680 21:9

			// Ratio above 1.9 uses the tall set; width 1080 gives 1080*1680/720 = 2520.
			int desiredHeight = (width * 1680) / 720;
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.height = desiredHeight;

			if(position==0)
				imageView.setImageResource(R.drawable.dgbb2024_guide_h_01);
			else if(position==1)
				imageView.setImageResource(R.drawable.dgbb2024_guide_h_02);
			else if(position==2)
				imageView.setImageResource(R.drawable.dgbb2024_guide_h_03);
			else if(position==3)
				imageView.setImageResource(R.drawable.dgbb2024_guide_h_04);
			else if(position==4)
				imageView.setImageResource(R.drawable.dgbb2024_guide_h_05);

		}else { // 1080 * 1920 16:9

			// Ratios from 1.44 to 1.9 use the 16:9 set; a 1080 by 1920 screen (ratio about 1.78)
			// gets exactly 1920.
			int desiredHeight = (width * 1920) / 1080;
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.height = desiredHeight;

			if(position==0)
				imageView.setImageResource(R.drawable.dgbb2024_guide_01);
			else if(position==1)
				imageView.setImageResource(R.drawable.dgbb2024_guide_02);
			else if(position==2)
				imageView.setImageResource(R.drawable.dgbb2024_guide_03);
			else if(position==3)
				imageView.setImageResource(R.drawable.dgbb2024_guide_04);
			else if(position==4)
				imageView.setImageResource(R.drawable.dgbb2024_guide_05);
		}

		return v;
	}
}
