/*
 * Counts each finger lift on the DownloadGrid as an interaction; it returns false, so the touched
 * view still handles the event normally.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.view.MotionEvent;
import android.view.View;

class DownloadGridTouchListener implements View.OnTouchListener {
    final DownloadGrid grid;

    DownloadGridTouchListener(DownloadGrid grid) {
        this.grid = grid;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
       if(event.getAction()==MotionEvent.ACTION_UP) {
           grid.countInteraction();
       }
        return false;
    }
}
