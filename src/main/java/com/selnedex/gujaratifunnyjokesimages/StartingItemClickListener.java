package com.selnedex.gujaratifunnyjokesimages;

import android.view.View;

/**
 * The index is fixed when the listener is created, and handleItemClick passes exactly that position to openAppAt.
 */
class StartingItemClickListener implements View.OnClickListener {

    final StartingActivity.ItemAdapter owner;
    final int index;

    StartingItemClickListener(StartingActivity.ItemAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        StartingActivity.handleItemClick(owner.activity, index);
    }
}
