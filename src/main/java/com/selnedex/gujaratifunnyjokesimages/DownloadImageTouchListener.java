/*
 * Calls countInteraction on the DownloadImageActivity each time a touch ends with ACTION_UP;
 * returning false leaves the event to the view's own handling.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.view.MotionEvent;
import android.view.View;

class DownloadImageTouchListener implements View.OnTouchListener {
    final DownloadImageActivity activity;

    DownloadImageTouchListener(DownloadImageActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if(event.getAction()==MotionEvent.ACTION_UP) {
            activity.countInteraction();
        }
        return false;
    }
}
