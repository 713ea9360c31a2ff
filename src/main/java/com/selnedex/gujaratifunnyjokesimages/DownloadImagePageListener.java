package com.selnedex.gujaratifunnyjokesimages;

import androidx.viewpager.widget.ViewPager;

class DownloadImagePageListener implements  ViewPager.OnPageChangeListener {

    final DownloadImageActivity activity;

    DownloadImagePageListener(DownloadImageActivity pagerActivity) {
        this.activity = pagerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the selected page as the activity's index; the other callbacks ignore theirs.
        activity.index = position;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
