/*
 * Runs the launch screen of a jokes image app. Three content buttons write AdManager.jsonIndex and
 * open MainActivity, and a download button opens DownloadGrid; both routes first check storage
 * permissions, and if one is missing they record the target in pendingAction so
 * onRequestPermissionsResult can finish the navigation. onCreate starts the ad SDKs, stores the
 * screen metrics and package name in the shared AdManager singleton, then builds views whose sizes
 * are all scaled from those metrics, so the metrics must be written before initViews runs. A
 * random variant from 0 to 3 picks the two promoted apps in the bottom panel, and onClick maps the
 * same variant to store packages. A side drawer lists store links, a rate link and a share action,
 * a native ad is loaded into the adbar frame, and Back shows a rate/exit dialog instead of closing
 * the screen.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appnext.base.Appnext;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Random;

public class StartingActivity extends Activity implements View.OnClickListener {
    /**
     * Both storage permissions are checked and requested together, so a missing read or write
     * grant sends the user through the permission request.
     */
    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    TextView thirdButton;
    LinearLayout mainLayout;
    TextView titleView;
    FrameLayout adBar;
    FrameLayout topFrame;
    ImageView menuButton;
    ImageView downloadListButton;
    DrawerLayout drawerLayout;
    ListView listView;
    LinearLayout drawerFrame;
    TextView drawerText;
    LinearLayout valentineFrame;
    LinearLayout valentineGifFrame;
    LinearLayout valentineLetterFrame;
    TextView valentineGifText;
    TextView valentineLetterText;
    ImageView valentineGifIcon;
    ImageView valentineLetterIcon;
    TextView downloadTitle;
    TextView firstButton;
    TextView secondButton;
    /**
     * Shared singleton. onCreate writes the screen size and package name into it, and every size
     * computation in this class reads them back, as do the store URL builders.
     */
    AdManager appState = AdManager.getInstance();
    /**
     * Parallel to titles by index: drawer row i shows icons[i] and titles[i], and openAppAt(i)
     * decides what that row does, so all three must stay in the same order. getCount uses
     * icons.length, so titles must be at least as long as icons.
     */
    int[] icons = new int[]{R.drawable.icon_hindi_jokes, R.drawable.icon_english, R.drawable.icon_love_gif, R.drawable.icon_lovequotes, R.drawable.icon_dslr, R.drawable.icon_funny_animated_sticker, R.drawable.icon_humor, R.drawable.icon_meme, R.drawable.icon_gujarati, R.drawable.icon_myindia, R.drawable.more_list, R.drawable.rate_list, R.drawable.share_list};
    String[] titles = new String[]{"Funny Jokes Hindi Picture", "Funny Jokes English Picture", "Love WAStickers for Whatsapp - Love GIF Stickers", "Love Quotes", "DSLR Photo Effects", "Funny Animated Sticker & Emoji", "Desi Humor - Real Thoughts", "Funny Meme - Reality Thoughts", "Gujarati Recipe ગુજરાતી વાનગી", "India Flag Photo DP", "More Apps", "Rate this app", "Share this app"};
    int bannerHeight = 520;
    /**
     * Stays 0 until onCreate draws a value from 0 to 3. onCreate uses it to pick the panel texts
     * and icons, and onClick uses it to pick the matching store package, so the two if-chains must
     * be changed together.
     */
    int layoutVariant = 0;
    /**
     * onCreate appends a newline, the web store URL prefix and this app's package name. The result
     * is the text sent by drawer position 12.
     */
    String shareText = "Hey, I have found best Funny Jokes in Gujarati. Download from here";
    int counter = 0;
    boolean rateShown = false;
    /**
     * Chooses which screen opens once the permission result arrives: 0 opens MainActivity and any
     * other value opens DownloadGrid. Each branch sets it just before it calls requestPermissions.
     */
    int pendingAction = 0;

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields that initViews filled, so only views
        // registered there can reach these branches.
        if (view == this.downloadListButton) {
            if (hasPermissions(this, storagePermissions)) {
                startActivity(new Intent(getApplicationContext(), DownloadGrid.class));
            } else {
                // 1 sends the pending result to DownloadGrid rather than MainActivity.
                this.pendingAction = 1;
                requestPermissions(this, storagePermissions);
            }
        } else if (view == this.firstButton) {
            // The content index is written before the permission check, so it still holds when
            // onRequestPermissionsResult opens MainActivity later.
            AdManager.jsonIndex = 0;

            if (hasPermissions(this, storagePermissions)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            } else {
                // The three content buttons differ only in the jsonIndex they write (0, 1 or 2).
                // All three set pendingAction to 0.
                this.pendingAction = 0;
                requestPermissions(this, storagePermissions);
            }
        } else if (view == this.secondButton) {
            AdManager.jsonIndex = 1;

            if (hasPermissions(this, storagePermissions)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            } else {
                this.pendingAction = 0;
                requestPermissions(this, storagePermissions);
            }
        } else if (view == this.thirdButton) {
            AdManager.jsonIndex = 2;

            if (hasPermissions(this, storagePermissions)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            } else {
                this.pendingAction = 0;
                requestPermissions(this, storagePermissions);
            }
        } else if (view == this.menuButton) {
            this.drawerLayout.openDrawer(this.drawerFrame);
        } else if (view == this.valentineGifFrame) {
            String name;
            // Uses the same variant values as the labels in onCreate. For example, variant 1
            // labels this frame "3D Photo Effect", and this branch picks the package that matches
            // it.
            if (this.layoutVariant == 0) {
                name = "com.selnedex.englishjokesimages";
            } else if (this.layoutVariant == 1) {
                name = "com.selnedex.photoeffect3d";
            } else if (this.layoutVariant == 2) {
                name = "com.juzzyworlds.lovequotes";
            } else {
                name = "com.selnedex.desihumor";
            }
            // The store URL prefix is tried first. If no activity can handle it, the same package
            // is opened with the web store URL prefix instead.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + name)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + name)));
            }
        } else if (view == this.valentineLetterFrame) {
            String name;
            // Mirrors the branch above for the second panel frame, matching the second label and
            // icon that onCreate set for each variant.
            if (this.layoutVariant == 0) {
                name = "com.selnedex.funnyjokesimages";
            } else if (this.layoutVariant == 1) {
                name = "com.selnedex.gujaratirecipe";
            } else if (this.layoutVariant == 2) {
                name = "com.juzzyworlds.valentinegifstickers";
            } else {
                name = "com.selnedex.paintandsketcheffect";
            }
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + name)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + name)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_screen);
        // Keeps the display on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // Any failure in starting the ad SDK is caught and printed, so the rest of onCreate
            // still runs.
            MobileAds.initialize(this, getResources().getString(R.string.app_id));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The second ad SDK is started with the application context. Exceptions are caught and
            // dropped.
            Appnext.init(getApplicationContext());
        } catch (Exception ex) {

        }

        try {
            // A VmPolicy built with no options enables no detections and no penalties. It replaces
            // the VM policy that was in effect for the process.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The metrics must be stored before initViews, because every size set there is computed
        // from screenWidth and screenHeight.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.appState.screenHeight = displaymetrics.heightPixels;
        this.appState.screenWidth = displaymetrics.widthPixels;
        this.appState.packageName = getPackageName();

        // These three AdManager calls run in this order with the application context, before any
        // view is built.
        this.appState.setupConfig(getApplicationContext());
        this.appState.loadSettings(getApplicationContext());
        this.appState.trackLaunch(getApplicationContext());

        // Builds the share text once, so the drawer's share row sends the finished text.
        this.shareText = this.shareText + "\n" + this.appState.getWebStoreUrl() + getPackageName();

        // initViews must run before the variant block, because that block writes into views that
        // initViews finds.
        initViews();
        // nextInt(4) yields 0 to 3, so the four branches below cover every value.
        this.layoutVariant = new Random().nextInt(4);
        if (this.layoutVariant == 0) {
            this.downloadTitle.setText("Download more Jokes");
            this.valentineGifText.setText("English Jokes\nPictures");
            this.valentineLetterText.setText("Hindi Jokes\nPictures");
            this.valentineGifIcon.setBackgroundResource(R.drawable.icon_english);
            this.valentineLetterIcon.setBackgroundResource(R.drawable.icon_hindi_jokes);
        } else if (this.layoutVariant == 1) {
            this.downloadTitle.setText("Download our more Gujarati apps");
            this.valentineGifText.setText("3D\nPhoto Effect");
            this.valentineLetterText.setText("Gujarati Recipe\nગુજરાતી વાનગી");
            this.valentineGifIcon.setBackgroundResource(R.drawable.icon_3d_effect);
            this.valentineLetterIcon.setBackgroundResource(R.drawable.icon_gujarati);
        } else if (this.layoutVariant == 2) {
            this.downloadTitle.setText("Download our lovely apps");
            this.valentineGifText.setText("Love\nQuotes Pictures");
            this.valentineLetterText.setText("Love\nGIF Stickers");
            this.valentineGifIcon.setBackgroundResource(R.drawable.icon_lovequotes);
            this.valentineLetterIcon.setBackgroundResource(R.drawable.icon_love_gif);
        } else if (this.layoutVariant == 3) {
            this.downloadTitle.setText("Download our more apps");
            this.valentineGifText.setText("Desi\nHumor");
            this.valentineLetterText.setText("Photo Paint\nSketch Effect");
            this.valentineGifIcon.setBackgroundResource(R.drawable.icon_humor);
            this.valentineLetterIcon.setBackgroundResource(R.drawable.icon_sketch);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and is only cleared by a denial, so any single denial cancels the
        // navigation.
        boolean granted = true;
        // One denial among the results blocks navigation. An empty results array leaves granted
        // true, so the pending screen still opens.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                granted = false;
            }
        }
        // The requestCode is not checked. Every request in this class uses code 0, and the target
        // is taken from pendingAction.
        if (granted) {
            // pendingAction 0 comes from the content buttons, which have already written
            // jsonIndex; any other value comes from the download button.
            if (this.pendingAction == 0) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            } else {
                startActivity(new Intent(getApplicationContext(), DownloadGrid.class));
            }
        }
    }

    // Entry point for the drawer list item click listener.
    static void handleItemClick(StartingActivity activity, int position) {
        activity.openAppAt(position);
    }

    private void loadNativeAd(FrameLayout adBar) {
        // The ad unit id comes from resources. A loaded ad is handed to NativeAdLoadedListener,
        // which puts it into the given frame.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(adBar));
        // Video creatives in the native ad start muted.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        // Load events go to AdLoadHandler along with a Handler bound to the calling thread's
        // looper, here the main thread, since initViews runs from onCreate. loadAd is
        // asynchronous, so this method returns before any ad arrives.
        builder.withAdListener(new AdLoadHandler(getApplicationContext(), new Handler())).build().loadAd(new AdRequest.Builder().build());
    }

    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // Each asset view is registered with the ad view before its content is set. The casts
        // below assume the ad layout uses TextView, Button, ImageView and RatingBar for these ids.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is GONE and frees its space. A missing price or rating is INVISIBLE, which
        // keeps the row height.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // setNativeAd is called last, after every asset view is registered and filled, so the ad
        // is bound to a complete view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    private void openAppAt(int position) {
        // The drawer is closed first. Positions 0 to 9 open the store pages of the apps named by
        // titles at the same index, 10 opens a publisher search, 11 opens this app's own page and
        // 12 opens a share chooser. Any other position only closes the drawer.
        this.drawerLayout.closeDrawer(this.drawerFrame);
        if (position == 0) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.selnedex.funnyjokesimages")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.selnedex.funnyjokesimages")));
            }
        } else if (position == 1) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.selnedex.englishjokesimages")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.selnedex.englishjokesimages")));
            }
        } else if (position == 2) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.juzzyworlds.valentinegifstickers")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.juzzyworlds.valentinegifstickers")));
            }
        } else if (position == 3) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.juzzyworlds.lovequotes")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.juzzyworlds.lovequotes")));
            }
        } else if (position == 4) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.jazzyapps.photoeditor")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.jazzyapps.photoeditor")));
            }
        } else if (position == 5) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.funnyanimatedstickers")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.funnyanimatedstickers")));
            }
        } else if (position == 6) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.selnedex.desihumor")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.selnedex.desihumor")));
            }
        } else if (position == 7) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.selnedex.idioticminds")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.selnedex.idioticminds")));
            }
        } else if (position == 8) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.selnedex.gujaratirecipe")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.selnedex.gujaratirecipe")));
            }
        } else if (position == 9) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + "com.selnedex.myindiadp")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + "com.selnedex.myindiadp")));
            }
        } else if (position == 10) { // More apps of the publisher
            try {
                // Uses literal market and https search URLs instead of the AdManager prefixes,
                // with the same fallback on ActivityNotFoundException.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Jazzy%20Worlds")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:Jazzy%20Worlds")));
            }
        } else if (position == 11) {
            try {
                // Uses this app's own package name, so the "Rate this app" row opens this app's
                // store page.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getStoreUrl() + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appState.getWebStoreUrl() + getPackageName())));
            }
        } else if (position == 12) {
            // A plain-text SEND intent that carries shareText, which onCreate built.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT", this.shareText);
            try {
                // The chooser lets the user pick the target app. If nothing can receive the
                // intent, a short toast is shown instead.
                startActivity(Intent.createChooser(sendIntent, "Share App by..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void requestPermissions(Activity context, String[] permissions) {
        // Always uses request code 0. onRequestPermissionsResult does not tell codes apart and
        // uses pendingAction instead.
        ActivityCompat.requestPermissions(context, permissions, 0);
    }

    private void showRateDialog() {
        // The dialog is not cancelable, so Back or a touch outside does not dismiss it and the
        // user must pick Exit, No or Rate. Each button's behaviour lives in its listener class,
        // which receives this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate?");
        builder.setMessage("Aa Jokes ae tamne hasavya??? to 5 star rating aapine amne support karo please.\n- Nisha Trivedi");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", new ExitDialogListener(this));
        builder.setNegativeButton("No", new DismissDialogListener(this));
        builder.setNeutralButton("Rate", new RateAppDialogListener(this));
        builder.show();
    }

    public static boolean hasPermissions(Activity context, String[] permissions) {
        // Returns at the first permission that is not granted, so later entries are not checked.
        for (String permission : permissions) {
            // Any permission not granted fails the whole check. An empty permission array passes.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void initViews() {
        // Finds every view, sizes it from the AdManager screen metrics, attaches click listeners
        // and sets the drawer adapter. The native ad request starts as soon as adBar is found, so
        // it loads while the rest is being set up.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mainLayout = (LinearLayout) findViewById(R.id.main_linear);

        topFrame = (FrameLayout) findViewById(R.id.top_frame);
        // The view with id rate is used as the menu button that opens the drawer in onClick.
        menuButton = (ImageView) findViewById(R.id.rate);
        titleView = (TextView) findViewById(R.id.title);
        downloadListButton = (ImageView) findViewById(R.id.download_list);
        adBar = (FrameLayout) findViewById(R.id.adbar);
        loadNativeAd(adBar);

        drawerFrame = (LinearLayout) findViewById(R.id.drawer_frame);
        drawerText = (TextView) findViewById(R.id.drawer_text);
        listView = (ListView) findViewById(R.id.listview);
        firstButton = (TextView) findViewById(R.id.btn1);
        secondButton = (TextView) findViewById(R.id.btn2);
        thirdButton = (TextView) findViewById(R.id.btn3);
        // Sizes scale from a 720-wide design, in pixels. Integer division truncates, so a width of
        // 1080 gives 1080*40/720 = 60 px.
        firstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 40) / 720);
        secondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 40) / 720);
        thirdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 40) / 720);

        downloadTitle = (TextView) findViewById(R.id.download_title);
        valentineFrame = (LinearLayout) findViewById(R.id.valentine_frame);
        valentineGifFrame = (LinearLayout) findViewById(R.id.valentine_gif);
        valentineLetterFrame = (LinearLayout) findViewById(R.id.valentine_letter);
        valentineGifText = (TextView) findViewById(R.id.valentine_gif_text);
        valentineGifIcon = (ImageView) findViewById(R.id.valentine_gif_icon);
        valentineLetterText = (TextView) findViewById(R.id.valentine_letter_text);
        valentineLetterIcon = (ImageView) findViewById(R.id.valentine_letter_icon);

        // applyLayoutParams touches views found above, so it must run after all the findViewById
        // calls.
        applyLayoutParams();

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);


        menuButton.setOnClickListener(this);
        downloadListButton.setOnClickListener(this);
        valentineGifFrame.setOnClickListener(this);
        valentineLetterFrame.setOnClickListener(this);
        valentineGifFrame.setOnClickListener(this);
        valentineLetterFrame.setOnClickListener(this);
        // The panel captions scale the same way: a 1080-wide screen gives 1080*28/720 = 42 px.
        this.valentineGifText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 28) / 720);
        this.valentineLetterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 28) / 720);
        // A 1080-wide screen gives 1080*20/720 = 30 px for the panel heading.
        this.downloadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 20) / 720);
        // The vertical padding scales with height: a 1920-tall screen gives 1920*5/1280 = 7 px
        // (7.5 truncated).
        this.downloadTitle.setPadding(0, (this.appState.screenHeight * 5) / 1280, 0, (this.appState.screenHeight * 5) / 1280);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.appState.screenWidth * 40) / 720);
        // The drawer header text size comes from AdManager.scale, not from the width ratio used
        // above.
        this.drawerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appState.scale(30.0f));
        // Setting the adapter fills the drawer with one row per entry in icons.
        this.listView.setAdapter(new ItemAdapter());
    }

    private void applyLayoutParams() {
        // Heights scale from a 1280-tall design, so a 1920-tall screen gives 1920*90/1280 = 135
        // px.
        LinearLayout.LayoutParams topFrameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (this.appState.screenHeight * 90) / 1280);
        // The same params object is given to both views, so a later change to it affects both the
        // top frame and the drawer header.
        this.topFrame.setLayoutParams(topFrameParams);
        this.drawerText.setLayoutParams(topFrameParams);
        // The side is taken from screen height on both axes so the button stays square.
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams((this.appState.screenHeight * 70) / 1280, (this.appState.screenHeight * 70) / 1280, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The button size comes from height but its margin from width: a 1080-wide screen gives a
        // 22 px left margin (22.5 truncated).
        menuParams.leftMargin = (this.appState.screenWidth * 15) / 720;
        this.menuButton.setLayoutParams(menuParams);
        // The download button is placed against the right edge and is slightly larger than the
        // menu button: 1920 tall gives 120 px against 105 px.
        FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams((this.appState.screenHeight * 80) / 1280, (this.appState.screenHeight * 80) / 1280, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        downloadParams.rightMargin = (this.appState.screenWidth * 15) / 720;
        this.downloadListButton.setLayoutParams(downloadParams);
        // These edits change the existing params objects in place without calling setLayoutParams.
        // They rely on running in onCreate, before the first layout pass, to take effect. A
        // 1080-wide screen makes each button 1080*500/720 = 750 px wide.
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) this.firstButton.getLayoutParams();
        btnParams.width = (this.appState.screenWidth * 500) / 720;
        btnParams.height = (this.appState.screenHeight * 90) / 1280;
        btnParams = (LinearLayout.LayoutParams) this.secondButton.getLayoutParams();
        btnParams.width = (this.appState.screenWidth * 500) / 720;
        btnParams.height = (this.appState.screenHeight * 90) / 1280;
        // Only the middle button gets vertical margins, which leaves a gap on each side between it
        // and its two neighbours. A 1920-tall screen gives 37 px (37.5 truncated).
        btnParams.topMargin = (this.appState.screenHeight * 25) / 1280;
        btnParams.bottomMargin = (this.appState.screenHeight * 25) / 1280;
        btnParams = (LinearLayout.LayoutParams) this.thirdButton.getLayoutParams();
        btnParams.width = (this.appState.screenWidth * 500) / 720;
        btnParams.height = (this.appState.screenHeight * 90) / 1280;
        LinearLayout.LayoutParams valParams = (LinearLayout.LayoutParams) this.valentineFrame.getLayoutParams();
        // The panel margins are scaled from height even on the horizontal sides.
        valParams.rightMargin = (this.appState.screenHeight * 5) / 1280;
        valParams.leftMargin = (this.appState.screenHeight * 5) / 1280;
        valParams.bottomMargin = (this.appState.screenHeight * 5) / 1280;
        ((LinearLayout.LayoutParams) this.valentineLetterFrame.getLayoutParams()).leftMargin = (this.appState.screenHeight * 8) / 1280;
        valParams = (LinearLayout.LayoutParams) this.valentineGifIcon.getLayoutParams();
        valParams.height = (this.appState.screenHeight * 100) / 1280;
        // The width is copied from the height so each icon stays square: a 1920-tall screen gives
        // 150 by 150 px.
        valParams.width = valParams.height;
        valParams.topMargin = (this.appState.screenHeight * 8) / 1280;
        valParams = (LinearLayout.LayoutParams) this.valentineLetterIcon.getLayoutParams();
        valParams.height = (this.appState.screenHeight * 100) / 1280;
        valParams.width = valParams.height;
        valParams.topMargin = (this.appState.screenHeight * 8) / 1280;
        valParams = (LinearLayout.LayoutParams) this.valentineGifText.getLayoutParams();
        valParams.topMargin = (this.appState.screenHeight * 5) / 1280;
        valParams.bottomMargin = (this.appState.screenHeight * 5) / 1280;
        valParams = (LinearLayout.LayoutParams) this.valentineLetterText.getLayoutParams();
        valParams.topMargin = (this.appState.screenHeight * 5) / 1280;
        valParams.bottomMargin = (this.appState.screenHeight * 5) / 1280;
        // The divider stays at least 1 px on common heights: 1280 gives 2 px and 1920 gives 3 px.
        this.listView.setDividerHeight((this.appState.screenHeight * 2) / 1280);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity directly. Any
        // exit goes through the dialog's buttons.
        showRateDialog();
    }

    /**
     * Builds the drawer rows from the icons and titles arrays and reuses recycled rows through a
     * tagged ViewHolder.
     */
    class ItemAdapter extends BaseAdapter {
        final StartingActivity activity = StartingActivity.this;


        class ViewHolder {
            /**
             * Holds the row's views once they are found, stored on the row with setTag, so a
             * recycled row skips findViewById.
             */
            LinearLayout container;
            ImageView iconView;
            TextView titleView;

            ViewHolder() {
            }
        }

        private ItemAdapter() {
        }

        @Override
        public int getCount() {
            // The row count comes from icons alone, so titles must have at least this many entries
            // or getView will throw.
            return StartingActivity.this.icons.length;
        }

        @Override
        public Object getItem(int index) {
            // The item for a row is its own index, boxed. openAppAt also works from that index.
            return Integer.valueOf(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parentView) {
            ViewHolder holder;
            // Sizing happens only when a row is first inflated. Recycled rows keep their earlier
            // sizes, which are the same for every row.
            if (convertView == null) {
                // Passing the parent with attachToRoot false gives the row suitable layout params
                // without attaching it. The ListView adds the row itself.
                convertView = StartingActivity.this.getLayoutInflater().inflate(R.layout.list_item, parentView, false);
                holder = new ViewHolder();
                holder.container = (LinearLayout) convertView.findViewById(R.id.main_linear);
                holder.iconView = (ImageView) convertView.findViewById(R.id.image);
                holder.titleView = (TextView) convertView.findViewById(R.id.text);
                // A 1920-tall screen gives rows 1920*110/1280 = 165 px high and icons 112 px
                // square (112.5 truncated).
                LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (StartingActivity.this.appState.screenHeight * 110) / 1280);
                holder.container.setLayoutParams(containerParams);
                LinearLayout.LayoutParams iconparams = new LinearLayout.LayoutParams((StartingActivity.this.appState.screenHeight * 75) / 1280, (StartingActivity.this.appState.screenHeight * 75) / 1280);
                iconparams.leftMargin = (StartingActivity.this.appState.screenWidth * 20) / 720;
                iconparams.rightMargin = (StartingActivity.this.appState.screenWidth * 20) / 720;
                holder.iconView.setLayoutParams(iconparams);
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, StartingActivity.this.appState.scale(30.0f));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon and title are set on every call, because a recycled row may still show
            // another index's content.
            holder.iconView.setBackgroundResource(StartingActivity.this.icons[index]);
            holder.titleView.setText(StartingActivity.this.titles[index]);
            // A new listener is attached on every call, so a recycled row sends its click for its
            // current index, not the index it was first built for.
            convertView.setOnClickListener(new StartingItemClickListener(this, index));
            return convertView;
        }
    }

    class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        /**
         * The frame passed in by loadNativeAd. Each loaded ad is shown inside it.
         */
        FrameLayout adContainer;

        public NativeAdLoadedListener(FrameLayout adContainer) {
            this.adContainer = adContainer;
        }

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
            try {
                // Inflated without a parent, so the layout params are given at addView: wrap
                // content, at the bottom.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(StartingActivity.this.getApplicationContext()).inflate(R.layout.adds, null);
                StartingActivity.this.populateAdView(nativeAd, adView);
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                // Clearing the frame first makes a later ad replace the earlier one instead of
                // stacking under it.
                this.adContainer.removeAllViews();
                this.adContainer.addView(adView, fp);
            } catch (Exception e) {
                // Exceptions from inflating, filling or adding the ad view are printed and not
                // rethrown.
                e.printStackTrace();
            }
        }
    }
}
