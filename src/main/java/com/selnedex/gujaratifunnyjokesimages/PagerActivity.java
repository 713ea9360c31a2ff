/*
 * Shows a category's images one per page in a ViewPager, starting at the "INDEX" intent extra,
 * with previous/next, download and share buttons and two banner ads. Page count comes from the
 * shared appState.ids list, and URLs from getImageUrl. Downloads and shares run as AsyncTasks that
 * stream the image at pageIndex to external storage while a ProgressDialog is shown.
 * DownloadImageTask writes into a Pictures subfolder and asks the media scanner to index the file,
 * then refreshDownloadButton disables the button once that file exists. ShareImageTask overwrites
 * one fixed file and hands it to ShareImageRunnable.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class PagerActivity extends Activity implements View.OnClickListener {

	BannerView appnextBanner;
	FrameLayout adBar;
	FrameLayout topFrame;
	TextView titleText;
	
	ImageView backButton;

	ViewPager pager;
	Button previousButton;
	Button nextButton;
	AdManager appState = AdManager.getInstance();
	/**
	 * Set from the intent extra in onCreate; refreshDownloadButton and both tasks read this field,
	 * not pager.getCurrentItem().
	 */
	int pageIndex = 0;
	ImagePagerAdapter pagerAdapter;

	LinearLayout bottomLayout;
	Button downloadButton;
	Button shareButton;
	/**
	 * The onCreate instance is replaced by each task's onPreExecute, and that task's onPostExecute
	 * dismisses the one it created.
	 */
	private ProgressDialog progressDialog;

	Handler handler;

	/**
	 * Must run after setContentView, and applyLayoutSizes relies on the fields found here.
	 */
	private void initViews() {
		topFrame = (FrameLayout) findViewById(R.id.top_frame);
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title_text);
		pager = (ViewPager) findViewById(R.id.pager);
		previousButton = (Button) findViewById(R.id.previous);
		nextButton = (Button) findViewById(R.id.next);
		adBar = (FrameLayout) findViewById(R.id.ad_bar);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_linear);
		downloadButton = (Button) findViewById(R.id.download);
		shareButton = (Button) findViewById(R.id.share);

		titleText.setText(appState.titles[AdManager.jsonIndex]);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appState.screenWidth*40/720));
		
		applyLayoutSizes();

		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
    }

	// Shows an interstitial once the click counter reaches its threshold
	final void tickAdCounter() {
		appState.clickCount++;
		if (appState.clickCount >= appState.clickThreshold) {
			appState.clickCount = 0;
			appState.maybeShowAd(getApplicationContext(), true);
		}
	}
	
	/**
	 * Uses the same 720x1280 reference as the grid screen. On a 1920-pixel-high screen the top bar
	 * is 135 px, the bottom bar 180 px, the previous, next, download and share buttons 180 px
	 * squares and the back button 120 px.
	 */
	private void applyLayoutSizes() {
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, appState.screenHeight*90/1280);
		topFrame.setLayoutParams(topParams);

		LinearLayout.LayoutParams lptop = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, appState.screenHeight*120/1280);
		bottomLayout.setLayoutParams(lptop);

		LayoutParams lpbtn = new FrameLayout.LayoutParams(appState.screenHeight*120/1280,
				appState.screenHeight*120/1280, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		previousButton.setLayoutParams(lpbtn);
		
		lpbtn = new FrameLayout.LayoutParams(appState.screenHeight*120/1280, appState.screenHeight*120/1280,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		nextButton.setLayoutParams(lpbtn);
		
		
		lpbtn = new FrameLayout.LayoutParams(appState.screenHeight*120/1280, appState.screenHeight*120/1280,
				Gravity.CENTER);
		downloadButton.setLayoutParams(lpbtn);
		// The download and share buttons are given one shared LayoutParams object, so both get the
		// same centered 120/1280-of-height square.
		shareButton.setLayoutParams(lpbtn);
		
		lpbtn = new FrameLayout.LayoutParams(appState.screenHeight*80/1280, appState.screenHeight*80/1280,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		backButton.setLayoutParams(lpbtn);
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
        appState.maybeShowAd(getApplicationContext(), true);
    }
	@Override
	public void onClick(View arg0) {
		if (arg0 == downloadButton) {
			// Download, previous and next advance the shared interstitial counter; share and back
			// do not.
			tickAdCounter();
			new DownloadImageTask().execute();
		}else if (arg0 == shareButton) {
			new ShareImageTask().execute();
		}else if (arg0 == previousButton) {
			tickAdCounter();
			// ViewPager clamps the requested index to the adapter range, so previous on the first
			// page and next on the last page stay put.
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		} else if (arg0 == nextButton) {
			tickAdCounter();
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		} else if (arg0 == backButton) {
	        // Here the interstitial is requested before finish, the reverse of the category
	        // grid's back button.
	        appState.maybeShowAd(getApplicationContext(), true);
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pager_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		progressDialog = new ProgressDialog(this);
		initViews();
		// getExtras must not be null, so the starting intent has to carry extras; getInt gives 0
		// when "INDEX" is absent.
		pageIndex = getIntent().getExtras().getInt("INDEX");
		pagerAdapter = new ImagePagerAdapter();
		pager.setAdapter(pagerAdapter);
		// The adapter is set first so the pager knows its count when it moves to the starting
		// page.
		pager.setCurrentItem(pageIndex);
		setupAds(); 
		// Runs once pageIndex is known, so the button starts greyed out when that image is already
		// saved.
		refreshDownloadButton();
		
		// Appnext banner view
		try{	
			// Any exception while building or loading this second banner is caught and printed, so
			// the screen still opens without it.
			appnextBanner = new BannerView(this);
			appnextBanner.setPlacementId(getResources().getString(R.string.banner_id_appnext));
			appnextBanner.setBannerSize(BannerSize.BANNER);	
			((LinearLayout) findViewById(R.id.ad_appnext)).addView(appnextBanner);		
			appnextBanner.loadAd(new BannerAdRequest());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		pager.setOnPageChangeListener(new PagerPageListener(this));
		pager.setOnTouchListener(new PagerTouchListener(this));
		// Like the grid screen, the first request on open passes false.
		appState.maybeShowAd(getApplicationContext(), false);
	}

	private void setupAds() {
		adBar.setVisibility(FrameLayout.GONE);
		handler = new Handler(new PagerHandler(this));
		loadBanner(adBar);
	}
	
	void refreshDownloadButton(){
		// The button is re-enabled first, so a missing file or an exception while checking leaves
		// it usable.
		downloadButton.setEnabled(true);
		downloadButton.setAlpha(1.0f);
		try {
			File path = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// Same folder and imageFileName(pageIndex) name that DownloadImageTask writes, so a
			// finished download disables the button.
			String uripath = "Gujarati Funny Picture Jokes" + File.separator + appState.imageFileName(pageIndex);
			File file = new File(path, uripath);
			if(file.exists()){
				downloadButton.setEnabled(false);
				downloadButton.setAlpha(0.5f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same setup as the grid screen's banner; setupAds creates the handler before this runs so
	 * AdLoadHandler receives it.
	 */
	private void loadBanner(FrameLayout frame) {
		AdView adView = new AdView(PagerActivity.this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdLoadHandler(this,handler));
		frame.addView(adView, new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	class ImagePagerAdapter extends PagerAdapter {

		private ImagePagerAdapter() {
		}

		@Override
		public int getCount() {
			// The count depends on appState.ids, which the grid screen fills, so it is 0 if that
			// list is empty.
			return appState.ids.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new page view is inflated for every instantiation; nothing is recycled.
			View root = getLayoutInflater().inflate(R.layout.image_pager_item, container, false);
			FrameLayout frame = (FrameLayout) root.findViewById(R.id.main_frame);
			ScaleImageView thumbnail = (ScaleImageView) root.findViewById(R.id.image);
			
			LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER);
			frame.setLayoutParams(lp);

			lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER);
			// Margins are 7/1280 of height top and bottom and 10/1280 at the sides, about 10 and
			// 15 px on a 1920-pixel-high screen.
			lp.topMargin = appState.screenHeight*7/1280;
			lp.bottomMargin = appState.screenHeight*7/1280;
			lp.leftMargin = appState.screenHeight*10/1280;
			lp.rightMargin = appState.screenHeight*10/1280;
			thumbnail.setLayoutParams(lp);
			thumbnail.setScaleType(ScaleType.FIT_CENTER);
			Picasso p = Picasso.with(getApplicationContext());
			RequestCreator rq = p.load(appState.getImageUrl(getApplicationContext(), position));
			rq.placeholder(R.drawable.loading);
			rq.into(thumbnail, new PagerImageCallback(this));
			// The inflated root is both added to the container and returned as the page key, which
			// isViewFromObject and destroyItem rely on.
			container.addView(root, 0);
			return root;
			 
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	}

	private class DownloadImageTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... aurl) {
			int count;
			File file = null;
			InputStream input = null;
			FileOutputStream output = null;
			try {

				// The URL comes from pageIndex at the time the task runs in the background.
				String Url = appState.getImageUrl(
						getApplicationContext(), pageIndex);
				URL url = new URL(Url);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				int lenghtOfFile = conexion.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				// Files go into a subfolder of the public Pictures directory, created with its
				// parents when missing.
				path = new File(path,"Gujarati Funny Picture Jokes");
				if (!path.exists()) {
					path.mkdirs();
				}
				String uripath = path.getPath() + File.separator +  appState.imageFileName(pageIndex);
				file = new File(uripath);
				input = url.openStream();

				BufferedInputStream inp = new BufferedInputStream(input);

				output = new FileOutputStream(file);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = inp.read(data)) != -1) {
					total += count;
					// publishing the progress....
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				inp.close();

				// Scanning has its own try, so a failure here is only printed and the download
				// still returns null as success.
				try {
					// From KitKat on, only the new file is scanned; older versions get a
					// media-mounted broadcast for the whole external storage.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri contentUri = Uri.fromFile(file);
						intent.setData(contentUri);
						sendBroadcast(intent);
					} else {
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_MOUNTED,
								Uri.parse("file://"
										+ Environment
												.getExternalStorageDirectory())));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				// A failed download closes its streams, removes the partial file and returns the
				// error, which onPostExecute reports.
				e.printStackTrace();
				try {
					if (input != null) input.close();
					if (output != null) output.close();
				} catch (Exception ignored) {
				}
				// output is only set after file, so a non-null output means file points to the
				// partly written file.
				if (output != null) file.delete();
				return e.toString();
			}
			// Null signals success to onPostExecute.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// The values are the integer strings built in doInBackground, so parseInt gets plain
			// digits.
			progressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// A fresh horizontal dialog per download, shown as a bar that onProgressUpdate moves.
			progressDialog = new ProgressDialog(PagerActivity.this);
			progressDialog.setMessage("Downloading Image...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String error) {
			progressDialog.setProgress(0);
			progressDialog.dismiss();

			Toast.makeText(PagerActivity.this, error == null ? "Image Downloaded Succesfully"
					: "Image Download Failed", Toast.LENGTH_SHORT).show();
			// Rechecks the saved file, so after a successful download the button is disabled and
			// dimmed to half opacity.
			refreshDownloadButton();
		}
	}


	class ShareImageTask extends AsyncTask<String, String, String> {
		final PagerActivity activity = PagerActivity.this;

		private ShareImageTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream input = null;
			FileOutputStream output = null;
			try {
				String dwnload_file_path = appState.getImageUrl(getApplicationContext(),pageIndex);
				URL url = new URL(dwnload_file_path);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				int lenghtOfFile = conexion.getContentLength();

				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				// Every share writes to the same Share/share_image.jpg under external storage,
				// replacing the previous one.
				File dir = new File(Environment.getExternalStorageDirectory(),
						"/Share");
				if (!dir.exists())
					dir.mkdirs();
				String downloadpath = Environment
						.getExternalStorageDirectory() + "/Share/share_image.jpg";

				input = new BufferedInputStream(url.openStream());

				output = new FileOutputStream(downloadpath);

				byte data[] = new byte[1024];

				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// This task does not override onProgressUpdate, so these values never reach
					// the dialog.
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				// A failed fetch closes its streams and returns the error, so onPostExecute shares
				// nothing.
				try {
					if (input != null) input.close();
					if (output != null) output.close();
				} catch (Exception ignored) {
				}
				return e.toString();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// This dialog keeps the default style and only shows a wait message; it cannot be
			// cancelled while the fetch runs.
			progressDialog = new ProgressDialog(PagerActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String error) {
			progressDialog.dismiss();

			// ShareImageRunnable runs only after the wait dialog is dismissed, and only once the
			// picture was fetched.
			if (error == null) {
				runOnUiThread(new ShareImageRunnable(this));
			} else {
				Toast.makeText(PagerActivity.this, "Image Share Failed", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
