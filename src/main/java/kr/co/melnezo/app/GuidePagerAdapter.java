/*
 * Pager adapter for the guide screen that builds one GuideFragment per page from its position.
 */
package kr.co.melnezo.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kr.co.evbeno.dgbb.ui.guide.EBZSMGuideActivity;
import kr.co.evbeno.dgbb.ui.guide.GuideFragment;

public class GuidePagerAdapter extends FragmentPagerAdapter {
	public final EBZSMGuideActivity activity;

	public GuidePagerAdapter(EBZSMGuideActivity ac, FragmentManager fm) {
		super(fm);
		activity = ac;
	}

	@Override
	public Fragment getItem(int position) {
		return GuideFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		// The page count is fixed, so positions 0 through 4 are passed to
		// GuideFragment.newInstance.
		return 5;
	}
}
