/*
 * Picasso load callback bound to a MainActivity grid adapter; success and error both run no code.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.squareup.picasso.Callback;

class MainCallback implements Callback {
    final MainActivity.GridAdapter adapter;

    MainCallback(MainActivity.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {

    }

}
