/*
 * Shows the images saved in the public Pictures folder's "Gujarati Funny Picture Jokes" directory
 * as a grid of square thumbnails, or an empty-state text when there are none. onCreate binds the
 * views and sizes them from the screen size, creates the static handler and an AdMob banner, then
 * fills the shared config.names list with file paths and attaches an adapter that reads that list
 * live. A tapped cell is handed to DownloadItemClickListener with its position.
 * DownloadImageActivity reports deletions through the static handler, which is cleared on destroy.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import common.key.chars.GridKeyFifthChar;
import common.key.chars.GridKeyFirstChar;
import common.key.chars.GridKeySecondChar;
import common.key.chars.GridKeySixthChar;
import common.key.chars.GridKeyThirdChar;
import common.key.chars.SharedKeyChar;

import java.io.File;
import java.util.Collections;

public class DownloadGrid extends Activity implements OnClickListener {

    /* Widgets */
    FrameLayout topFrame;
    FrameLayout adBar;
    ImageView backButton;
    TextView titleText;
    TextView emptyText;
    GridView gridView;
    ImageGridAdapter adapter;

    /* App Config */
    AdManager config = AdManager.getInstance();

    /* AdMob */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.download_grid);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // bindViews must run first, since initAds, loadImages and the touch listener all use the
        // view fields it assigns.
        bindViews();
        initAds();
        loadImages();
        gridView.setOnTouchListener(new DownloadGridTouchListener(this));

        // The Appnext banner goes into the ad_appnext layout; any failure there is printed and the
        // screen still opens.
        try {
            BaseBannerView banner = new BannerView(this);
            banner.setPlacementId(getResources().getString(R.string.banner_id_appnext));
            banner.setBannerSize(BannerSize.BANNER);
            LinearLayout ll=(LinearLayout)findViewById(R.id.ad_appnext);
            ll.addView(banner);
            banner.loadAd(new BannerAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        config.maybeShowAd(getApplicationContext(), false);
    }

    /**
     * Joins six characters, read from separate holder classes, in a fixed order: grid first,
     * second and third, the shared one, then grid fifth and sixth.
     */
    public static String buildAdKey() {
        return Character.toString(GridKeyFirstChar.value) +
                Character.toString(GridKeySecondChar.value) +
                Character.toString(GridKeyThirdChar.value) +
                Character.toString(SharedKeyChar.value) +
                Character.toString(GridKeyFifthChar.value) +
                Character.toString(GridKeySixthChar.value);
    }

    private void bindViews() {
        topFrame = findViewById(R.id.top_frame);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.top_text);
        emptyText = findViewById(R.id.no_data);
        adBar = findViewById(R.id.ad_bar);
        gridView = findViewById(R.id.gridView);

        applyLayoutSizes();
        // Text sizes are pixels scaled to width from a 720-wide design, e.g. 40*1080/720 = 60 px
        // on a 1080-wide screen.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * config.screenWidth / 720);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(35));

        backButton.setOnClickListener(this);
    }

    private void applyLayoutSizes() {

        // Heights scale from a 1280-tall design with integer division: on a 1920-tall screen the
        // top bar is 90*1920/1280 = 135 px, the square back button 120 px and the row spacing 6
        // px.
        int b = (90 * config.screenHeight) / 1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b);
        topFrame.setLayoutParams(lp);

        b = (80 * config.screenHeight) / 1280;
        FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(b, b, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        backButton.setLayoutParams(bp);

        gridView.setVerticalSpacing((4 * config.screenHeight) / 1280);
    }

    private void loadImages() {
        // Cleared first so reopening the grid rebuilds the shared list instead of appending
        // duplicates.
        config.names.clear();
        String root = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)) + File.separator + "Gujarati Funny Picture Jokes";

        File sourcefile = new File(root);
        if (sourcefile.isDirectory()) {
            File files[] = sourcefile.listFiles();

            // listFiles() returns null when the directory cannot be read
            if (files != null && files.length > 0) {
                // Every entry's absolute path is added, whatever its type, in the order
                // File.listFiles gives, which is not guaranteed.
                for (int i = 0; i < files.length; i++) {
                    String imagePath = files[i].getAbsolutePath();
                    config.names.add(imagePath);
                }
            }
        }
        // A missing or empty folder leaves the list empty and shows the no-data text instead of
        // the grid.
        if (config.names.size() > 0) {
            try {
                // Reversing only flips the listing order; it does not sort by name or date.
                Collections.reverse(config.names);
            } catch (Exception e) {
                // ignore
            }
            // The adapter reads config.names live, so any change to that list must be
            // followed by a refresh of the grid.
            adapter = new ImageGridAdapter();
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static handler goes with this screen, so it holds no destroyed activity.
        handler = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity; the application context passed here
        // outlives this finishing screen.
        config.maybeShowAd(getApplicationContext(), true);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so other views never arrive here.
        if (view == backButton) {
            config.maybeShowAd(getApplicationContext(), true);
            finish();
        }
    }

    private void initAds() {
        adBar.setVisibility(View.GONE);
        // The handler is created before loadBannerAd because AdLoadHandler receives it at
        // construction; loading first would hand it null.
        handler = new Handler(new DownloadGridHandler(this));
        loadBannerAd(adBar);
    }

    /**
     * Shows an ad every clickThreshold interactions. For example, with clickThreshold 3 the third
     * call shows one and resets the count. With 0 or 1, every call shows one.
     */
    final void countInteraction() {
        config.clickCount++;
        if (config.clickCount >= config.clickThreshold) {
            // The count resets before the ad request, so the next ad needs a full threshold of new
            // calls.
            config.clickCount = 0;
            config.maybeShowAd(getApplicationContext(), true);
        }
    }

    private void loadBannerAd(FrameLayout frame) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        // SMART_BANNER sizes the ad to the screen width; it is centred horizontally in the frame,
        // and a default request starts loading at once.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdLoadHandler(this, handler));
        FrameLayout.LayoutParams pr = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, pr);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Each cell is a square frame of screenWidth/2.02 px, e.g. 1080/2.02 gives 534 px, so two
     * cells take 1068 of 1080 px.
     */
    class ImageGridAdapter extends BaseAdapter {
        /**
         * Lets code that holds only the adapter reach the enclosing activity.
         */
        final DownloadGrid grid = DownloadGrid.this;
        class ImageGridViewHolder {
            FrameLayout frame;
            ImageView imageView;
        }

        @Override
        public int getCount() {
            return config.names.size();
        }

        @Override
        public Object getItem(int i) {
            // The item is the position itself, not the path stored at that position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ImageGridViewHolder holder;
            // Sizing and styling happen only when a cell is inflated; recycled cells reuse the
            // holder stored in the tag and keep those settings.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.image_list_item,
                        viewGroup, false);
                holder = new ImageGridViewHolder();
                holder.frame = view.findViewById(R.id.main_frame);
                holder.imageView = view.findViewById(R.id.image);
                int w = (int) (config.screenWidth / 2.02);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
                holder.frame.setLayoutParams(lp);
                FrameLayout.LayoutParams lpIV = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                // The inset is 4 px per 1280 of screen height on all four sides, horizontal ones
                // included, e.g. 6 px at 1920 tall; the frame's color1 background shows in this
                // gap.
                lpIV.topMargin = (4 * config.screenHeight) / 1280;
                lpIV.bottomMargin = (4 * config.screenHeight) / 1280;
                lpIV.leftMargin = (4 * config.screenHeight) / 1280;
                lpIV.rightMargin = (4 * config.screenHeight) / 1280;
                holder.imageView.setLayoutParams(lpIV);
                holder.imageView.setScaleType(ScaleType.CENTER_CROP);
                holder.frame.setBackgroundColor(getResources().getColor(R.color.color1));

                view.setTag(holder);
            } else {
                holder = (ImageGridViewHolder) view.getTag();
            }

            // The image at position i is loaded on every bind, recycled or not, with loading2
            // shown until it arrives.
            RequestCreator r = Picasso.with(getApplicationContext())
                    .load(new File(config.names.get(i)));
            r.placeholder(R.drawable.loading2);
            r.into(holder.imageView, new DownloadGridCallback(this));

            // A fresh listener is set on every bind so a recycled cell reports its current
            // position, not the one it was inflated for.
            view.setOnClickListener(new DownloadItemClickListener(this, i));

            return view;
        }
    }
}
