/*
 * Dismisses the dialog, then opens this app's store page, built from the store URL plus the
 * package name.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppDialogListener implements DialogInterface.OnClickListener {

    final StartingActivity activity;

    RateAppDialogListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appState.getStoreUrl() + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appState.getWebStoreUrl() + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
