package com.selnedex.gujaratifunnyjokesimages;

/**
 * Keeps the adapter; neither callback takes any action.
 */
class MainCallback implements c.d.a.j {
    final MainActivity.GridAdapter adapter;

    MainCallback(MainActivity.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a() {

    }

    @Override
    public void onSuccess() {

    }

}
