// Stand-in for the Appnext SDK's banner view (not served here); see BaseBannerView.
package com.appnext.banners;

import android.content.Context;

public class BannerView extends BaseBannerView {

    public BannerView(Context context) {
        super(context);
    }
}
