package com.selnedex.gujaratifunnyjokesimages;

import androidx.viewpager.widget.ViewPager;

class DownloadImagePageListener implements  ViewPager.OnPageChangeListener {

    final DownloadImageActivity activity;

    DownloadImagePageListener(DownloadImageActivity pagerActivity) {
        this.activity = pagerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int state) {
        // Stores the selected page as the activity's index; the other callbacks ignore theirs.
        activity.index = state;
    }

    @Override
    public void onPageScrolled(int state, float offset, int offsetPixels) {
    }
}
