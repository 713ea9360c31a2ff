/*
 * Dialog button handler that dismisses the dialog and does nothing else, whichever button was
 * pressed.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final StartingActivity activity;

    DismissDialogListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
