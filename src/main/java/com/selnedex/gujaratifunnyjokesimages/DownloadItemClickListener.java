/*
 * Click handler for one DownloadGrid cell: it starts DownloadImageActivity from the grid activity
 * and passes the cell position, fixed when the listener is built, as the "INDEX" extra.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.Intent;
import android.view.View;

class DownloadItemClickListener implements View.OnClickListener {
    final DownloadGrid.ImageGridAdapter adapter;
    final int position;

    DownloadItemClickListener(DownloadGrid.ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.grid,
                DownloadImageActivity.class);
        intent.putExtra("INDEX", position);
        adapter.grid.startActivity(intent);
    }
}
