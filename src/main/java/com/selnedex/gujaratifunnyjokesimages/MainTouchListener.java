/*
 * Advances MainActivity's ad counter through tickAdCounter whenever a touch ends; it returns false
 * so the touched view still receives and handles the event.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    MainTouchListener(MainActivity activity) {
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
