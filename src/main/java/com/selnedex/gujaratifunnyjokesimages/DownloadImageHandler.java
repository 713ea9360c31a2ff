/*
 * Shows the DownloadImageActivity ad bar on message code 123, the code AdLoadHandler sends when an
 * ad loads; other codes are ignored and the message passes on.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadImageHandler implements Handler.Callback {
    final DownloadImageActivity activity;

    DownloadImageHandler(DownloadImageActivity activity) {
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
