/*
 * Opens PagerActivity for the tapped main-grid cell, using the application context for the intent
 * and passing the position captured at construction as the "INDEX" extra.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.Intent;
import android.view.View;

class MainItemClickListener implements View.OnClickListener {
    final MainActivity.GridAdapter adapter;
    final int position;

    MainItemClickListener(MainActivity.GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(),
                PagerActivity.class);
        intent.putExtra("INDEX", position);
        adapter.activity.startActivity(intent);
    }
}
