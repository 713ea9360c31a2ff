package com.selnedex.gujaratifunnyjokesimages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

/**
 * Passes a finished ad load to a Handler so the screen can reveal its ad bar.
 */
public class AdLoadHandler extends AdListener {
    Handler handler;
    private Context context;

    public AdLoadHandler(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Message msg = new Message();
        // 123 is the code MainHandler, PagerHandler and the download handlers check before showing
        // adBar.
        msg.what = 123;
        // With no handler, a finished load is dropped.
        if(handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
    }

    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
    }

    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    public void onAdClosed() {
        // Code to be executed when the interstitial ad is closed.
    }
}
