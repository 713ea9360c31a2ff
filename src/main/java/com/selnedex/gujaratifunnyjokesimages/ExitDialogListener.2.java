package com.selnedex.gujaratifunnyjokesimages;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before finishing so the dialog window is not left on a finished activity.
        dialog.dismiss();
        activity.finish();
    }
}
