/*
 * Dialog button handler whose click does nothing, whichever dialog or button calls it.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
