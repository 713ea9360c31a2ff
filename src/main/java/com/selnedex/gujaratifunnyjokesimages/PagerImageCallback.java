/*
 * Picasso callback for pager images; success and error are both empty, so a load result changes
 * nothing.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.squareup.picasso.Callback;

class PagerImageCallback implements Callback {

    final PagerActivity.ImagePagerAdapter host;

    PagerImageCallback(PagerActivity.ImagePagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
    }
}
