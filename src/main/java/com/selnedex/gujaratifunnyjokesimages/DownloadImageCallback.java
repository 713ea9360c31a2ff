/*
 * Picasso load callback tied to a DownloadImageActivity pager adapter; neither success nor error
 * triggers any action.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.squareup.picasso.Callback;

class DownloadImageCallback implements Callback {
    final DownloadImageActivity.ImagePagerAdapter adapter;

    DownloadImageCallback(DownloadImageActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {

    }

}
