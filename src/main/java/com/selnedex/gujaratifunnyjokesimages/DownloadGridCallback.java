/*
 * Picasso load callback tied to a DownloadGrid image adapter; both success and error are left
 * without any action.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.squareup.picasso.Callback;

class DownloadGridCallback implements Callback {
    final DownloadGrid.ImageGridAdapter adapter;

    DownloadGridCallback(DownloadGrid.ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {

    }

}
