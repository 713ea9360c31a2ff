package com.selnedex.gujaratifunnyjokesimages;

import androidx.viewpager.widget.ViewPager;

class PagerPageListener implements  ViewPager.e {

    final PagerActivity activity;

    PagerPageListener(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int state) {
        // pageIndex is set before refreshDownloadButton so the refresh sees the new value.
        activity.pageIndex = state;
        activity.refreshDownloadButton();
    }

    @Override
    public void a(int state, float offset, int offsetPixels) {

    }
}
