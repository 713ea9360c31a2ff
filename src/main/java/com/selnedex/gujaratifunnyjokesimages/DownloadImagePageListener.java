package com.selnedex.gujaratifunnyjokesimages;

import androidx.viewpager.widget.ViewPager;

class DownloadImagePageListener implements  ViewPager.e {

    final DownloadImageActivity activity;

    DownloadImagePageListener(DownloadImageActivity pagerActivity) {
        this.activity = pagerActivity;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int state) {
        // Stores the value passed to b as the activity's index; the other callbacks ignore theirs.
        activity.index = state;
    }

    @Override
    public void a(int state, float offset, int offsetPixels) {
    }
}
