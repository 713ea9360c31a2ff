// Stand-in for the Appnext SDK (not served here): an interstitial's callback.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String adId, AppnextAdCreativeType creativeType);
}
