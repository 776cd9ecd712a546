/*
 * Shows a five-page guide in a ViewPager with a row of five dot indicators. onCreate binds the
 * views, highlights the first dot, then attaches GuidePagerAdapter and GuidePageChangeListener,
 * both given this activity. updateDots is public, which leaves it callable from that page-change
 * listener. Leaving by the start button or by back first writes false through
 * PreferenceStore.saveBoolean10.
 */
package kr.co.evbeno.dgbb.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.GuidePageChangeListener;
import kr.co.melnezo.app.GuidePagerAdapter;
import kr.co.melnezo.app.PreferenceStore;

/**
 * 앱 사용 가이드 화면을 페이지로 보여주는 액티비티
 */
public class EBZSMGuideActivity extends AppCompatActivity implements View.OnClickListener {
	public ViewPager viewPager;
	public Button startButton;
	public ImageView dot1;
	public ImageView dot2;
	public ImageView dot3;
	public ImageView dot4;
	public ImageView dot5;
	public FragmentPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		startButton = (Button) findViewById(R.id.btn_start);
		dot1 = (ImageView) findViewById(R.id.iv_1);
		dot2 = (ImageView) findViewById(R.id.iv_2);
		dot3 = (ImageView) findViewById(R.id.iv_3);
		dot4 = (ImageView) findViewById(R.id.iv_4);
		dot5 = (ImageView) findViewById(R.id.iv_5);

		startButton.setOnClickListener(this);

		// Highlights the first dot before the adapter is attached, because no page-change event
		// fires for the initial page.
		updateDots(0);

		pagerAdapter  = new GuidePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
	}

	/**
	 * Resets every dot to gray, then colours the selected one; positions outside 0 to 4 leave all
	 * dots gray.
	 */
	public void updateDots(int selectedPos) {
		dot1.setImageResource(R.drawable.circle_gray);
		dot2.setImageResource(R.drawable.circle_gray);
		dot3.setImageResource(R.drawable.circle_gray);
		dot4.setImageResource(R.drawable.circle_gray);
		dot5.setImageResource(R.drawable.circle_gray);

		if (selectedPos == 0)
			dot1.setImageResource(R.drawable.circle_green);
		else if(selectedPos == 1)
			dot2.setImageResource(R.drawable.circle_green);
		else if(selectedPos == 2)
			dot3.setImageResource(R.drawable.circle_green);
		else if(selectedPos == 3)
			dot4.setImageResource(R.drawable.circle_green);
		else if(selectedPos == 4)
			dot5.setImageResource(R.drawable.circle_green);
	}

	@Override
	public void onBackPressed() {
		// Both exits store the same false value, so back and start leave the preference in the
		// same state.
		PreferenceStore.getInstance().saveBoolean10(this, false);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Compares by reference, so only clicks on the start button finish the screen.
		if (v == startButton) {
			PreferenceStore.getInstance().saveBoolean10(this, false);
			this.finish();
		}
	}
}
