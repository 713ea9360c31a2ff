// Stand-in for the Appnext SDK (not served here): an interstitial's callback.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
