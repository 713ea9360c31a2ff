// Stand-in for the Appnext SDK's banner (not served here): no network; the banner shows nothing and
// takes no room.
package com.appnext.banners;

import android.content.Context;
import android.view.View;

public class BaseBannerView extends View {

    public BaseBannerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize bannerSize) {
    }

    public void loadAd(BannerAdRequest request) {
    }
}
