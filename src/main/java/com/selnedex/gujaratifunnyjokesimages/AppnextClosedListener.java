/*
 * Restarts the AdManager cooldown when an Appnext interstitial closes, blocking ads for another
 * full timer period.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextClosedListener implements OnAdClosed {
    final AdManager manager;

    AppnextClosedListener(AdManager manager) {
        this.manager = manager;
    }

    public void onAdClosed() {
        manager.startCooldown();
    }
}
