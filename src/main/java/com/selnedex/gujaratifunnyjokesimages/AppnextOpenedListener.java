/*
 * Appnext open callback that holds the AdManager; the ad opening runs no code.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.appnext.core.callbacks.OnAdOpened;

class AppnextOpenedListener implements OnAdOpened {
    final AdManager manager;

    AppnextOpenedListener(AdManager manager) {
        this.manager = manager;
    }

    public void adOpened() {

    }
}
