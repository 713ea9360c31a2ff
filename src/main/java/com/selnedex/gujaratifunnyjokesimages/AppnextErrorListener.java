/*
 * Appnext error callback that holds the AdManager; it receives the error text but ignores it.
 */
package com.selnedex.gujaratifunnyjokesimages;

import com.appnext.core.callbacks.OnAdError;

class AppnextErrorListener implements OnAdError {
    final AdManager manager;
    AppnextErrorListener(AdManager manager) {
        this.manager = manager;
    }

    public void adError(String error) {

    }
}
