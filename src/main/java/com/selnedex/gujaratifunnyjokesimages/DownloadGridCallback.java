package com.selnedex.gujaratifunnyjokesimages;

/**
 * Keeps the adapter; neither callback takes any action.
 */
class DownloadGridCallback implements c.d.a.j {
    final DownloadGrid.ImageGridAdapter adapter;

    DownloadGridCallback(DownloadGrid.ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a() {

    }

    @Override
    public void onSuccess() {

    }

}
