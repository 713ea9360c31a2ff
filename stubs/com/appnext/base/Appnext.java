// Stand-in for the Appnext SDK (not served here): start-up does nothing.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    public static void init(Context context) {
    }
}
