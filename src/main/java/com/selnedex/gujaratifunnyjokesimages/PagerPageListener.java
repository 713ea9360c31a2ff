package com.selnedex.gujaratifunnyjokesimages;

import androidx.viewpager.widget.ViewPager;

class PagerPageListener implements  ViewPager.OnPageChangeListener {

    final PagerActivity activity;

    PagerPageListener(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int state) {
        // pageIndex is set before refreshDownloadButton so the refresh sees the new value.
        activity.pageIndex = state;
        activity.refreshDownloadButton();
    }

    @Override
    public void onPageScrolled(int state, float offset, int offsetPixels) {

    }
}
