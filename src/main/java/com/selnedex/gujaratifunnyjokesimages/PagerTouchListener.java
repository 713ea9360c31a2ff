/*
 * Calls tickAdCounter on PagerActivity each time a touch on the pager ends; returning false lets
 * the view process the touch as usual.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final PagerActivity activity;
    PagerTouchListener(PagerActivity activity) {
        this.activity = activity;
    }
    public boolean onTouch(View v, MotionEvent event)
    {
        if(event.getAction()==MotionEvent.ACTION_UP) {
            activity.tickAdCounter();
        }
        return false;
    }
}
