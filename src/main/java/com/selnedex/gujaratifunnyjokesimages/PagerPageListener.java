/*
 * Tracks the page shown in PagerActivity: on each selection it stores the position in pageIndex
 * and then calls refreshDownloadButton, in that order. The scroll callbacks do nothing.
 */
package com.selnedex.gujaratifunnyjokesimages;

import androidx.viewpager.widget.ViewPager;

class PagerPageListener implements  ViewPager.OnPageChangeListener {

    final PagerActivity activity;

    PagerPageListener(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        activity.refreshDownloadButton();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }
}
