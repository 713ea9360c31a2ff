/*
 * Shows the Appnext interstitial as soon as it finishes loading, then starts the AdManager
 * cooldown; if showing throws, the exception is swallowed and the cooldown is skipped.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

class AppnextLoadedListener implements OnAdLoaded {
    final AdManager manager;

    AppnextLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    public void adLoaded(String adId, AppnextAdCreativeType creativeType) {
        try {
            manager.appnextInterstitial.showAd();
            manager.startCooldown();
        } catch (Exception ex) { }
    }
}
