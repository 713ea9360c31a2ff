/*
 * Appnext click callback that holds the AdManager; a click on the ad runs no code.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.appnext.core.callbacks.OnAdClicked;

class AppnextClickedListener implements OnAdClicked {
    final AdManager manager;

    AppnextClickedListener(AdManager manager) {
        this.manager = manager;
    }

    public void adClicked() {

    }
}
