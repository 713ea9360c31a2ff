package com.selnedex.gujaratifunnyjokesimages;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog, then finishes the activity that showed it.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before finishing so the dialog window is not left on a finished activity.
        dialog.dismiss();
        activity.finish();
    }
}
