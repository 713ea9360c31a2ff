package com.selnedex.gujaratifunnyjokesimages;

/**
 * Keeps the adapter; neither callback takes any action.
 */
class DownloadImageCallback implements c.d.a.j {
    final DownloadImageActivity.ImagePagerAdapter adapter;

    DownloadImageCallback(DownloadImageActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a() {

    }

    @Override
    public void onSuccess() {

    }

}
