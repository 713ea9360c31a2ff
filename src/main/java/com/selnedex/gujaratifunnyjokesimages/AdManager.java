/*
 * Holds ad and image-catalog state shared by every screen, reached through getInstance.
 * maybeShowAd picks an interstitial network at random and falls back to the others in turn. Each
 * successful show calls startCooldown, which blocks ads until an AdCooldownTimer finishes. Image
 * addresses come from an asset chosen by jsonIndex, decrypted once with secretKey, cached in
 * textCache and filled with an id from ids. setupConfig must run before getImageUrl, because until
 * secretKey is set decryption yields an empty string.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;

import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class AdManager {

    /**
     * Selects the catalog, 0 to 2; it picks the asset in readJson and indexes textCache and
     * prefixes, each sized for three entries.
     */
    public static int jsonIndex = 0;
    /**
     * Starts at 720, the base width in scale, so scale returns its input unchanged until a real
     * width is stored.
     */
    public int screenWidth = 720;
    public int screenHeight = 1280;

    /**
     * Catalog ids read by position in getImageUrl and imageFileName; an index past the end throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<Integer> ids = new ArrayList<Integer>();
    public ArrayList<String> names = new ArrayList<String>();
    public int currentIndex = 0;
    /**
     * One tap counter for all screens; at clickThreshold it resets and an interstitial is asked for.
     */
    public int clickCount = 0;
    public int clickThreshold = 3;
    public String packageName;
    public int defaultSize = 40;

    public final String appTitle = "Gujarati Funny Picture Jokes";
    public String secretKey;
    public int[] sizes = new int[] { 884, 647, 979 };
    public String[] titles = new String[] { "Gujarati Jokes", "Hindi Chutkule Jokes", "Hindi Majedar Jokes" };
    public String[] prefixes = new String[] { "a", "b", "c" };
    /**
     * One decrypted URL template per catalog; null or empty means not loaded yet, so a failed
     * decrypt is retried on the next call.
     */
    String[] textCache = new String[3];
    InterstitialAd fbInterstitial;
    Interstitial appnextInterstitial;
    /**
     * Gate read by maybeShowAd: startCooldown sets it false and AdCooldownTimer.onFinish sets it
     * true again.
     */
    boolean canShowAd = true;
    CountDownTimer cooldownTimer = null;
    public static AdManager instance = null;


    com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    /**
     * 0, 1 or 2 selects the store links in getStoreUrl and getWebStoreUrl; any other value yields
     * empty strings.
     */
    int storeType = 0;
    public final String marketUrl = "market://details?id=";
    public final String playStoreUrl = "http://play.google.com/store/apps/details?id=";
    public final String samsungUrl = "samsungapps://ProductDetail/";
    public final String samsungWebUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
    public final String amazonUrl = "amzn://apps/android?p=";
    public final String amazonWebUrl = "http://www.amazon.com/gp/mas/dl/android?p=";

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AdManager getInstance() {
        if(instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The decrypt key: the grid's key part followed by the image screen's.
     */
    public void setupConfig(Context context) {
        secretKey = DownloadGrid.buildAdKey() + DownloadImageActivity.buildAdKey();
    }

    /**
     * storeType comes from the store_type setting the app ships with.
     */
    public void loadSettings(Context context) {
        storeType = context.getResources().getInteger(R.integer.store_type);
    }

    /**
     * Counts launches in the app's SharedPreferences.
     */
    public void trackLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Reads the stored count, defaulting to 0 so the first launch stores 1, and writes the
        // incremented value asynchronously with apply.
        prefs.edit().putInt("launchCount", prefs.getInt("launchCount", 0) + 1).apply();
    }

    public float scale(float dp)
    {
        // Scales a size given for a 720-pixel-wide layout to the stored width; for example 40 with
        // screenWidth 1080 gives 40 × 1080 / 720 = 60.
        return (dp * screenWidth) / 720f;
    }


    public boolean isOnline(Context context) {
        if(context == null) return false;
        ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi networks count; other transports count as offline.
        return (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTED);
    }

    /**
     * Loads the whole selected asset as a UTF-8 string, returning an empty string if opening or
     * reading throws IOException.
     */
    public String readJson( Context context) {
        String json = null; InputStream is = null;
        try {
            if(jsonIndex == 0) is = context.getAssets().open("array.json");
            else if(jsonIndex == 1) is = context.getAssets().open("error1.json");
            else if(jsonIndex == 2) is = context.getAssets().open("error2.json");
            int fileSize = is.available();
            byte[] buffer = new byte[fileSize];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) { ex.printStackTrace(); return ""; }
        return json;
    }
    /**
     * Builds the Appnext interstitial and its five callbacks only once, then requests an ad on
     * every call; AppnextLoadedListener shows it as soon as it loads. Any exception is swallowed.
     */
    public void loadAppnext(Context context)
    {
        try {
            if(appnextInterstitial == null) {
                appnextInterstitial = new Interstitial(context, context.getResources().getString(R.string.interstitial_id_appnext));
                appnextInterstitial.setBackButtonCanClose( true );
                //set callbacks.
                appnextInterstitial.setOnAdLoadedCallback(new AppnextLoadedListener(this));
                appnextInterstitial.setOnAdOpenedCallback(new AppnextOpenedListener(this));
                appnextInterstitial.setOnAdClickedCallback(new AppnextClickedListener(this));
                appnextInterstitial.setOnAdClosedCallback(new AppnextClosedListener(this));
                appnextInterstitial.setOnAdErrorCallback(new AppnextErrorListener(this));
            }
            appnextInterstitial.loadAd();
        }
        catch(Exception ex) {}
    }

    public void loadFacebook(Context context)
    {
        try{
            fbInterstitial = new InterstitialAd(context, context.getResources().getString(R.string.interstitial_id_fb));
            fbInterstitial.loadAd();
        }
        catch(Exception ex) {}
    }

    /**
     * Creates a new AdMob interstitial and starts loading it with a default request; unlike the
     * other loaders, exceptions here are not caught.
     */
    public void loadAdmob(Context context)
    {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    public String getImageUrl(Context context, int index)
    {
        // A null slot is turned into an empty one, so the next check covers both the never-loaded
        // and the failed-decrypt cases.
        if (textCache[jsonIndex] == null) textCache[jsonIndex] = "";
        if (textCache[jsonIndex].equals("")) {
            textCache[jsonIndex] = decrypt(readJson(context));
        }
        // Every "JAINEX" in the template becomes the id at index; for example, with ids.get(2) =
        // 345 each "JAINEX" turns into "345".
        return textCache[jsonIndex].replace("JAINEX", String.valueOf(ids.get(index)));
    }
    /**
     * Shows the AdMob interstitial only if one is loaded and starts the cooldown on success, then
     * requests a fresh ad whether or not one was shown; returns whether it showed.
     */
    public boolean showAdmobAd(Context context)
    {
        boolean showad = false;
        try {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
                showad = true;
                startCooldown();
            }
        } catch (Exception ex) { ex.printStackTrace(); }
        loadAdmob(context);
        return showad;
    }
    /**
     * Returns only the link prefix for the store chosen by storeType 0, 1 or 2; any other value
     * gives an empty string.
     */
    public String getStoreUrl() {
        if(storeType == 0) return marketUrl;
        if(storeType == 1) return amazonUrl;
        if(storeType == 2) return samsungUrl;
        return "";
    }
    /**
     * Any failure, such as input without three ']'-separated parts or a wrong key, is printed and
     * returned as an empty string.
     */
    public String decrypt(String json)
    {
        try {
            return StringDecrypter.decrypt(secretKey, json);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public String imageFileName(int index)
    {
        // For example, jsonIndex 1 and ids.get(0) = 57 give "image_b57.jpg".
        return "image_" + prefixes[jsonIndex] + String.valueOf(ids.get(index)) + ".jpg";
    }


    /**
     * Cancels any running cooldown first so only the newest timer can re-enable ads, then blocks
     * ads for 18 seconds; the 1-second ticks do nothing.
     */
    public void startCooldown() {
        try {
            if(cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        canShowAd = false;
        cooldownTimer = new AdCooldownTimer(this, 18000, 1000);
        cooldownTimer.start();
    }

    public String getWebStoreUrl() {
        if(storeType == 0) return playStoreUrl;
        if(storeType == 1) return amazonWebUrl;
        if(storeType == 2) return samsungWebUrl;
        return "";
    }

    /**
     * Does nothing while the cooldown is active. The Facebook branch needs both random draws to
     * pass, so when skipFacebook is false a third of all calls start with Facebook and a sixth
     * start with AdMob.
     */
    public void maybeShowAd(Context context, boolean skipFacebook)
    {
        // Half the calls show nothing. With skipFacebook true, only AdMob and then Appnext are
        // tried. Otherwise, two calls in three try Facebook, then AdMob, then Appnext.
        if(canShowAd) {
            Random rand = new Random();
            if (rand.nextInt(2) == 1) {
                if (skipFacebook == true) {
                    if (showAdmobAd(context) == false) {
                        // If AdMob had nothing ready, Appnext is loaded and shows itself from its
                        // loaded callback.
                        loadAppnext(context);
                    }
                } else {
                    if (rand.nextInt(3) <= 1) {
                        if (showFacebookAd(context) == false) {
                            if (showAdmobAd(context) == false) {
                                loadAppnext(context);
                            }
                        }
                    } else {
                        if (showAdmobAd(context) == false) {
                            loadAppnext(context);
                        }
                    }
                }
            }
        }
    }


    /**
     * Follows the same pattern as showAdmobAd: it shows a loaded Facebook ad and starts the
     * cooldown, then always loads a replacement.
     */
    public boolean showFacebookAd(Context context)
    {
        boolean showad = false;
        try {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
                showad = true;
                startCooldown();
            }
        } catch (Exception ex) { ex.printStackTrace(); }
        loadFacebook(context);
        return showad;
    }
}
