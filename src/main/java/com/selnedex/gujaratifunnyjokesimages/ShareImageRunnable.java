package com.selnedex.gujaratifunnyjokesimages;

import android.content.Intent;
import android.net.Uri;

class ShareImageRunnable implements Runnable {

    final PagerActivity.ShareImageTask host;

    ShareImageRunnable(PagerActivity.ShareImageTask host) {
        this.host = host;
    }

    /**
     * Shares the fixed file share_image.jpg, so that file must already exist when this runs. The
     * text is the web URL followed by the package name.
     */
    @Override
    public void run() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("image/text");
        i.putExtra(Intent.EXTRA_TEXT,
                host.activity.appState.getWebStoreUrl() + host.activity.getPackageName());
        i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Share/share_image.jpg"));
        host.activity.startActivity(Intent.createChooser(i, "Share Image by..."));
    }
}
