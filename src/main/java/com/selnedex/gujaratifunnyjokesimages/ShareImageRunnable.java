package com.selnedex.gujaratifunnyjokesimages;

import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareImageRunnable implements Runnable {

    final PagerActivity.ShareImageTask host;

    ShareImageRunnable(PagerActivity.ShareImageTask host) {
        this.host = host;
    }

    /**
     * Shares the fixed file Share/share_image.jpg through the app's FileProvider, so that file must
     * already exist when this runs. The text is the web URL followed by the package name.
     */
    @Override
    public void run() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("image/text");
        i.putExtra(Intent.EXTRA_TEXT,
                host.activity.appState.getWebStoreUrl() + host.activity.getPackageName());
        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(host.activity,
                host.activity.getPackageName() + ".fileprovider",
                new File(Environment.getExternalStorageDirectory(), "Share/share_image.jpg")));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        host.activity.startActivity(Intent.createChooser(i, "Share Image by..."));
    }
}
