/*
 * Lists one category's images as a shuffled grid of thumbnails, plus a title bar, a banner ad and
 * interstitial requests. onCreate sizes the views from the AdManager screen size, then fills the
 * shared appState.ids list only when the device is online. GridAdapter reads that same list for
 * its count and loads each thumbnail with Picasso. The download-list button opens DownloadGrid.
 * Grid item clicks go to MainItemClickListener, and PagerActivity's adapter counts the same
 * appState.ids list.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;

public class MainActivity extends Activity implements View.OnClickListener {

	FrameLayout adBar;
	FrameLayout topFrame;
	LinearLayout mainLayout;

	GridView gridView;
	GridAdapter adapter;

	ImageView backButton;
	ImageView downloadListButton;
	/**
	 * Each activity holds the instance from getInstance, and click counts, screen size, titles and
	 * the ids list are read and written through it.
	 */
	AdManager appState = AdManager.getInstance();
	/**
	 * Completed in onCreate by adding a newline, the store URL and the package name.
	 */
	String shareText = "Hey, I have found best Funny Jokes in Gujarati. Download from here";
	boolean adLoaded = false;

	/**
	 * Created in setupAds before loadBanner, because loadBanner hands it to AdLoadHandler.
	 */
	Handler handler;
	TextView titleView;

	
	@SuppressWarnings("deprecation")
	private void showNoInternetDialog() {
		// The dialog is cancelable, so dismissing it by touch or back skips ExitDialogListener,
		// which only the OK button triggers.
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Attention");
		alert.setMessage("You are not connected with Internet, Please connect with Internet.");
		alert.setCancelable(true);

		alert.setPositiveButton("OK", new ExitDialogListener(this));
		alert.show();
	}

	// Shows an interstitial once the click counter reaches its threshold
	final void tickAdCounter() {
		// With a threshold of 3, the third click reaches 3, resets the count to 0 and requests an
		// ad with force true.
		appState.clickCount++;
		if (appState.clickCount >= appState.clickThreshold) {
			appState.clickCount = 0;
			appState.maybeShowAd(getApplicationContext(), true);
		}
	}
	
	
	/**
	 * Must run after setContentView, because every findViewById here needs the inflated layout,
	 * and applyLayoutSizes needs these fields filled first.
	 */
	private void initViews() {
		mainLayout = (LinearLayout) findViewById(R.id.main_linear);
		topFrame = (FrameLayout) findViewById(R.id.top_frame);
		backButton = (ImageView) findViewById(R.id.rate);
		titleView = (TextView) findViewById(R.id.title);
		downloadListButton = (ImageView) findViewById(R.id.download_list);
		adBar = (FrameLayout) findViewById(R.id.adbar);
		gridView = (GridView) findViewById(R.id.gridView1);
		applyLayoutSizes();
		
		backButton.setOnClickListener(this);
		downloadListButton.setOnClickListener(this);
		
		// AdManager.jsonIndex picks the category, and populateGrid uses the same index into sizes,
		// so the title matches the grid.
		titleView.setText(appState.titles[AdManager.jsonIndex]);
        // Text size scales from a 720-pixel-wide reference; a 1080-pixel-wide screen gives
        // 1080*40/720 = 60 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appState.screenWidth*40/720));
	}

	
	/**
	 * All sizes scale from a 720x1280 reference with integer division. On a 1920-pixel-high screen
	 * the top bar is 135 px, the back button 105 px and the download-list button 120 px square.
	 */
	private void applyLayoutSizes() {
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, appState.screenHeight*90/1280);
		topFrame.setLayoutParams(topParams);

		LayoutParams lpbtn = new FrameLayout.LayoutParams(appState.screenHeight*70/1280,
				appState.screenHeight*70/1280, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		lpbtn.leftMargin = appState.screenWidth*15/720;
		backButton.setLayoutParams(lpbtn);
		
		lpbtn = new FrameLayout.LayoutParams(appState.screenHeight*80/1280, appState.screenHeight*80/1280,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		lpbtn.rightMargin = appState.screenWidth*15/720;
		downloadListButton.setLayoutParams(lpbtn);
		
		gridView.setVerticalSpacing(appState.screenHeight*4/1280);
	}
	private void populateGrid() {
		// Clearing first keeps repeated calls from piling up ids; with sizes[jsonIndex] = 3 the
		// list becomes 1, 2, 3 and is then shuffled, for example to 3, 1, 2.
		appState.ids.clear();
		for (int i = 0; i < appState.sizes[AdManager.jsonIndex]; i++) {
			appState.ids.add(i + 1);
		}
		Collections.shuffle(appState.ids);
		// The adapter is created and attached only once; later calls only notify it that
		// appState.ids changed.
		if (adapter == null) {
			adapter = new GridAdapter();
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        appState.maybeShowAd(getApplicationContext(), true);
    }
	@Override
	public void onClick(View arg0) {
		if (arg0 == downloadListButton) {
			startActivity(new Intent(getApplicationContext(), DownloadGrid.class));
		} else if (arg0 == backButton) {

			// The back button closes this screen and then requests an interstitial.
			finish();
			appState.maybeShowAd(getApplicationContext(),true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		shareText = shareText +"\n" +appState.getStoreUrl() + getPackageName();
		initViews();
		
		// The grid is filled and the main layout made visible only when isOnline reports a
		// connection; otherwise the ids list is left untouched and the dialog appears.
		if (appState.isOnline(MainActivity.this)) {
			populateGrid();
			mainLayout.setVisibility(View.VISIBLE);
		} else {
			showNoInternetDialog();
		}
		// Ads are set up whether or not the device is online.
		setupAds();
		gridView.setOnTouchListener(new MainTouchListener(this));
		// This request passes false, while back presses and counted clicks pass true.
		appState.maybeShowAd(getApplicationContext(), false);
	}

	private void setupAds() {
		// The bar starts hidden; loadBanner only adds the banner view and starts its request.
		adBar.setVisibility(View.GONE);
		handler = new Handler(new MainHandler(this));
		loadBanner(adBar);
	}

	
	/**
	 * Builds the banner in code from the banner_id string resource and attaches AdLoadHandler with
	 * the handler, so setupAds must create the handler first.
	 */
	private void loadBanner(FrameLayout frame) {
		AdView adView = new AdView(MainActivity.this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdLoadHandler(this,handler));
		frame.addView(adView, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	class GridAdapter extends BaseAdapter {
		/**
		 * The adapter counts appState.ids, and getItem returns the position itself rather than an
		 * id.
		 */
		final MainActivity activity = MainActivity.this;

		private GridAdapter() {
		}

		@Override
		public int getCount() {
			return appState.ids.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ThumbnailHolder holder;
			// A holder and all sizing are set up only when a view is newly inflated; recycled
			// views reuse the holder stored in their tag.
			if(convertView==null){
				convertView = getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
				holder = new ThumbnailHolder();
				holder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
				
				// Two square cells per row with a small gap; a 1080-pixel-wide screen gives
				// (int)(1080/2.02) = 534 px per side.
				int w = (int)(appState.screenWidth/2.02);
				LayoutParams lp = new FrameLayout.LayoutParams(w,w,Gravity.CENTER);
				holder.frame.setLayoutParams(lp);

				lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER);
				// A 4/1280-of-height margin on every side lets the black frame background show as
				// a border, 6 px on a 1920-pixel-high screen.
				lp.topMargin = appState.screenHeight*4/1280;
				lp.bottomMargin = appState.screenHeight*4/1280;
				lp.leftMargin = appState.screenHeight*4/1280;
				lp.rightMargin = appState.screenHeight*4/1280;
				holder.thumbnail.setLayoutParams(lp);
				holder.thumbnail.setScaleType(ScaleType.CENTER_CROP);
				holder.frame.setBackgroundColor(getResources().getColor(android.R.color.black));
				convertView.setTag(holder);
			}else{
				holder = (ThumbnailHolder)convertView.getTag();
			}
			Picasso p = Picasso.with(getApplicationContext());
			// The URL comes from getImageUrl for the adapter position, and the placeholder shows
			// until Picasso finishes or fails.
			RequestCreator rq = p.load(appState.getImageUrl(getApplicationContext(), position));
			rq.placeholder(R.drawable.loading2);
			rq.into(holder.thumbnail, new MainCallback(this));
			// The listener is replaced on every bind, so a recycled view always reports its
			// current position.
			convertView.setOnClickListener(new MainItemClickListener(this,position));
			return convertView;
		}

		class ThumbnailHolder{
			
			ImageView thumbnail;
			FrameLayout frame;
		}
	}
}
