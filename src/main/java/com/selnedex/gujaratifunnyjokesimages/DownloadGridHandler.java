/*
 * Message callback for the DownloadGrid screen. Code 123, which AdLoadHandler sends once an ad
 * loads, shows the ad bar. Code 1 refreshes the grid: with names present it creates the adapter on
 * first use or notifies the existing one and shows the grid, otherwise it shows the empty text.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadGridHandler implements Handler.Callback {
    final DownloadGrid grid;

    DownloadGridHandler(DownloadGrid grid) {
        this.grid = grid;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message.what == 123) {
            grid.adBar.setVisibility(View.VISIBLE);
        }
        if(message.what == 1) {

            if(grid.config.names.size() > 0) {
                if (grid.adapter == null) {
                    grid.adapter = grid.new ImageGridAdapter();
                    grid.gridView.setAdapter(grid.adapter);
                } else {
                    grid.adapter.notifyDataSetChanged();
                }
                grid.gridView.setVisibility(View.VISIBLE);
                grid.emptyText.setVisibility(View.GONE);
            } else {
                grid.gridView.setVisibility(View.GONE);
                grid.emptyText.setVisibility(View.VISIBLE);
            }
        }
        // Returns false, so the Handler's own handleMessage still runs after this callback.
        return false;
    }
}
