// Stand-in for the Appnext SDK (not served here): the banner sizes the app asks for.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
