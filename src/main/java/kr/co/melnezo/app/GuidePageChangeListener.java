package kr.co.melnezo.app;

import androidx.viewpager.widget.ViewPager;

import kr.co.evbeno.dgbb.ui.guide.EBZSMGuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final EBZSMGuideActivity activity;

    public GuidePageChangeListener(EBZSMGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
