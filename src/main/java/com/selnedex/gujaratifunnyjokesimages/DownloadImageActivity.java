/*
 * Pages full-screen through the image paths in config.names, starting at the INDEX extra. The
 * previous, next, delete and share buttons act on the tracked index. onCreate binds and sizes the
 * views, installs the adapter, jumps to the start page, then sets up the handler and banner ads
 * before attaching page and touch listeners. Deleting removes the file and its path from the
 * shared list and posts a message to DownloadGrid's static handler. It then rebuilds the pager, or
 * closes the screen when nothing is left. Sharing sends the current file through the app's
 * FileProvider, with the store URL as text.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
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

import common.key.chars.ImageKeyFirstChar;
import common.key.chars.ImageKeyFourthChar;
import common.key.chars.ImageKeyThirdChar;
import common.key.chars.SharedKeyChar;

import java.io.File;

/**
 * Full-screen pager over config.names, opened at the INDEX extra, with delete and share for
 * the current image.
 */
public class DownloadImageActivity extends Activity implements OnClickListener {
    BannerView bannerView;
    /* Widgets */
    FrameLayout topFrame;
    LinearLayout bottomBar;
    FrameLayout adBar;
    ImageView backButton;
    Button previousButton;
    Button nextButton;
    Button deleteButton;
    Button shareButton;
    TextView titleText;
    ViewPager pager;
    ImagePagerAdapter adapter;
    /**
     * This is the position that delete and share act on; it is set from the INDEX extra and
     * stepped back after some deletions in onClick.
     */
    int index = 0;

    /* App Config */
    AdManager config = AdManager.getInstance();

    /* AdMob */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pager_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bindViews();

        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so callers must supply them; a
        // missing INDEX key reads as 0.
        index = extras.getInt("INDEX");
        // The adapter must already be set, or there are no pages to move to.
        pager.setCurrentItem(index);

        initAds();
        try {
            bannerView = new BannerView(this);
            bannerView.setPlacementId(getResources().getString(R.string.banner_id_appnext));
            bannerView.setBannerSize(BannerSize.BANNER);
            LinearLayout ll=(LinearLayout)findViewById(R.id.ad_appnext);
            ll.addView(bannerView);
            bannerView.loadAd(new BannerAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        pager.setOnPageChangeListener(new DownloadImagePageListener(this));
        pager.setOnTouchListener(new DownloadImageTouchListener(this));

        config.maybeShowAd(getApplicationContext(), false);
    }

    /**
     * Joins four characters in a fixed order: image first, the shared one also used by
     * DownloadGrid.buildAdKey, then image third and fourth.
     */
    public static String buildAdKey() {
        return Character.toString(ImageKeyFirstChar.value) +
                Character.toString(SharedKeyChar.value) +
                Character.toString(ImageKeyThirdChar.value) +
                Character.toString(ImageKeyFourthChar.value);
    }

    private void bindViews() {
        topFrame = findViewById(R.id.top_frame);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title_text);
        pager = findViewById(R.id.pager);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        adBar = findViewById(R.id.ad_bar);
        bottomBar = findViewById(R.id.bottom_linear);
        deleteButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * config.screenWidth / 720);
        // The layout's download button becomes the delete button by swapping its background and
        // text here.
        deleteButton.setBackgroundResource(R.drawable.delete);
        deleteButton.setText("Delete");

        applyLayoutSizes();

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void applyLayoutSizes() {

        int b = (90 * config.screenHeight) / 1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b);
        topFrame.setLayoutParams(lp);

        // The same 120-per-1280 value sets the bottom bar's height and the side of each square
        // button, e.g. 180 px on a 1920-tall screen.
        b = (120 * config.screenHeight) / 1280;
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b);
        bottomBar.setLayoutParams(blp);

        FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(b, b, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        previousButton.setLayoutParams(bp);

        bp = new FrameLayout.LayoutParams(b, b, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        nextButton.setLayoutParams(bp);

        // Delete and share use one LayoutParams object, so both are centred at the same size.
        bp = new FrameLayout.LayoutParams(b, b, Gravity.CENTER);
        deleteButton.setLayoutParams(bp);
        shareButton.setLayoutParams(bp);

        // The back button is 80 per 1280 of height, e.g. 120 px at 1920 tall.
        b = (80 * config.screenHeight) / 1280;
        FrameLayout.LayoutParams bpb = new FrameLayout.LayoutParams(b, b, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        backButton.setLayoutParams(bpb);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        config.maybeShowAd(getApplicationContext(), true);
    }

    @Override
    public void onClick(View view) {

        if (view == deleteButton) {
            // The click is counted before the delete is tried, so a delete that fails still counts
            // toward the next ad.
            countInteraction();

            try {
                File file = new File(config.names.get(index));
                // A missing file or a failed delete leaves the list, pager and index unchanged.
                if (file.exists() && file.delete()) {

                    config.names.remove(index);
                    Message msg = new Message();
                    // The code what = 1 is what DownloadGrid's handler receives for this deletion.
                    msg.what = 1;
                    // The grid may not have been created, or may be destroyed, so its handler can be null.
                    if (DownloadGrid.handler != null)
                        DownloadGrid.handler.sendMessage(msg);


                    if (config.names.size() > 0) {
                        // Only deleting the last page moves the index back: with 3 paths, deleting
                        // index 2 leaves 2 and shows index 1, while deleting index 0 stays at 0,
                        // which now holds the next image.
                        if (index >= config.names.size()) {
                            index--;
                        }
                        // A new adapter rebuilds every page; with PagerAdapter's default
                        // getItemPosition, a plain change notice would keep already-built pages,
                        // deleted file included.
                        pager.setAdapter(new ImagePagerAdapter());
                        pager.setCurrentItem(index);
                        return;
                    }

                    // The last image was deleted, so the screen closes.
                    finish();
                }
            } catch (Exception e1) {
                // Any exception, such as an out-of-range index, is printed and the click ends.
                e1.printStackTrace();
            }
            return;

        } else if (view == shareButton) {
            // Sharing is not counted toward ads. The text is the web store URL followed by the
            // package name.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("image/text");
            i.putExtra(Intent.EXTRA_TEXT, config.getWebStoreUrl()
                    + getPackageName());
            // The authority must match the FileProvider declared for this package; getUriForFile
            // throws IllegalArgumentException for a file outside the provider's configured paths.
            i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", new File(config.names.get(index))));
            // Lets the app picked in the chooser read the content URI.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Share Image by..."));
            return;

        } else if (view == previousButton) {
            countInteraction();
            int current = pager.getCurrentItem();
            // ViewPager clamps the target, so previous on the first page and next on the last stay
            // put.
            pager.setCurrentItem(current - 1);
        } else if (view == nextButton) {
            countInteraction();
            int current = pager.getCurrentItem();
            pager.setCurrentItem(current + 1);
        } else if (view == backButton) {
            config.maybeShowAd(getApplicationContext(), true);
            finish();
        }
    }

    private void initAds() {
        adBar.setVisibility(View.GONE);
        // The handler is built before loadBannerAd because AdLoadHandler receives it at
        // construction.
        handler = new Handler(new DownloadImageHandler(this));
        loadBannerAd(adBar);
    }

    /**
     * This follows the same rule as DownloadGrid.countInteraction: the threshold-th call resets
     * config.clickCount to 0 and asks for an ad.
     */
    final void countInteraction() {
        config.clickCount++;
        if (config.clickCount >= config.clickThreshold) {
            config.clickCount = 0;
            config.maybeShowAd(getApplicationContext(), true);
        }
    }

    private void loadBannerAd(FrameLayout frame) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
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
     * Builds a fresh page for each position with no view recycling; the private constructor allows
     * creation only from inside DownloadImageActivity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return config.names.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = getLayoutInflater().inflate(R.layout.image_pager_item, container, false);
            FrameLayout frame = imageLayout.findViewById(R.id.main_frame);
            ScaleImageView imageView = imageLayout.findViewById(R.id.image);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            frame.setLayoutParams(lp);
            FrameLayout.LayoutParams lpIV = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Insets are 7 per 1280 of height vertically and 10 horizontally, e.g. 10 px and 15 px
            // at 1920 tall.
            lpIV.topMargin = (7 * config.screenHeight) / 1280;
            lpIV.bottomMargin = (7 * config.screenHeight) / 1280;
            lpIV.leftMargin = (10 * config.screenHeight) / 1280;
            lpIV.rightMargin = (10 * config.screenHeight) / 1280;
            imageView.setLayoutParams(lpIV);
            // FIT_CENTER keeps the whole image visible, unlike the grid's CENTER_CROP.
            imageView.setScaleType(ScaleType.FIT_CENTER);

            // Loads the file at this position, showing loading until it decodes;
            // DownloadImageCallback receives the result.
            RequestCreator r = Picasso.with(getApplicationContext())
                    .load(new File(config.names.get(position)));
            r.placeholder(R.drawable.loading);
            r.into(imageView, new DownloadImageCallback(this));

            container.addView(imageLayout, 0);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so a match means the
            // same view.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view built for this page; nothing is kept for reuse.
            container.removeView((View) object);

        }
    }
}
