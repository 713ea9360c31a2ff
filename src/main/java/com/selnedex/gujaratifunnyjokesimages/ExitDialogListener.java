package com.selnedex.gujaratifunnyjokesimages;

import android.content.DialogInterface;

/**
 * Closes the dialog, then finishes StartingActivity.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    final StartingActivity activity;

    ExitDialogListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
