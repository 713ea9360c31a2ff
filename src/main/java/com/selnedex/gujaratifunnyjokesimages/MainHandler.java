/*
 * Reveals MainActivity's ad bar on message code 123, which AdLoadHandler sends after an ad loads;
 * it returns false so the Handler continues processing.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler implements Handler.Callback {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message.what == 123) {
            activity.adBar.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
