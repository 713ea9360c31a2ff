// Stand-in for the AdMob SDK's banner (not served here): no network; an ad asked for loads at once
// and is reported to the listener; the banner shows nothing and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is checked here, whereas AdMob throws when size or unit id was never set.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdLoaded();
    }
}
