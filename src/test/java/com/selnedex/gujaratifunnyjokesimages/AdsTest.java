/*
 * Checks ads across the screens through the shared AdManager singleton, which AppTest resets
 * before each test. The screens are started one after another in the same test, so their ad bars
 * and touch listeners all report to one manager. The tap test counts touches from two different
 * screens toward a single threshold. The cooldown test calls maybeShowAd directly and advances the
 * main looper's clock to watch canShowAd come back.
 */
package com.selnedex.gujaratifunnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;

import java.time.Duration;

public class AdsTest extends AppTest {

    @Test
    public void loadedBannersRevealEachScreensAdBar() {
        // StartingActivity is started first, as in the app, before the other screens; its instance
        // is not needed here.
        start(StartingActivity.class, null);
        Intent atFirst = new Intent().putExtra("INDEX", 0);
        MainActivity main = start(MainActivity.class, null);
        PagerActivity pager = start(PagerActivity.class, atFirst);
        DownloadGrid grid = start(DownloadGrid.class, null);
        DownloadImageActivity saved = start(DownloadImageActivity.class, atFirst);
        for (View adBar : new View[]{main.adBar, pager.adBar, grid.adBar, saved.adBar}) {
            assertEquals(View.VISIBLE, adBar.getVisibility());
        }
        // MainActivity is left out of this check; only the other three screens must hold exactly
        // one child in ad_appnext.
        for (Activity screen : new Activity[]{pager, grid, saved}) {
            assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_appnext)).getChildCount());
        }
    }

    @Test
    public void tapsOnAnyScreenCountTowardOneThresholdWhereAnInterstitialIsAskedFor() {
        start(StartingActivity.class, null);
        MainActivity main = start(MainActivity.class, null);
        DownloadGrid grid = start(DownloadGrid.class, null);
        AdManager manager = AdManager.getInstance();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        // Resetting the count makes the modulo arithmetic below start from zero, whatever touches
        // the screens' start left behind.
        manager.clickCount = 0;
        // An ACTION_DOWN touch is not counted; only the ACTION_UP touches below raise clickCount.
        shadowOf(main.gridView).getOnTouchListener().onTouch(main.gridView, down);
        assertEquals(0, manager.clickCount);

        // Stops after 300 taps or as soon as canShowAd goes false; the final assertion requires
        // that the second case happened.
        for (int tap = 1; tap <= 300 && manager.canShowAd; tap++) {
            // Alternating between the two screens' grids shows that both listeners add to the same
            // counter.
            View gridView = tap % 2 == 0 ? main.gridView : grid.gridView;
            shadowOf(gridView).getOnTouchListener().onTouch(gridView, up);
            // clickCount wraps to zero at the threshold: with a threshold of 5, taps 1 to 5 leave
            // 1, 2, 3, 4, 0.
            assertEquals(tap % manager.clickThreshold, manager.clickCount);
            // canShowAd may drop only on a tap that completes a threshold, the moment an
            // interstitial is asked for.
            assertTrue(manager.canShowAd || tap % manager.clickThreshold == 0);
        }
        assertFalse(manager.canShowAd);
    }

    @Test
    public void loadedNativeAdFillsTheStartScreensAdBar() {
        StartingActivity activity = start(StartingActivity.class, null);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) activity.adBar.getChildAt(0);
        // Headline and call to action are filled from the loaded ad's text.
        assertEquals("Stand-in ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The icon is removed from layout (GONE), while price and star rating are only INVISIBLE,
        // so both kinds of hiding are pinned.
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());
    }

    @Test
    public void noInterstitialWhileTheCooldownRunsAndAgainAfterIt() {
        AdManager manager = AdManager.getInstance();
        // Calls with false until canShowAd drops, capped at 100 calls; the interstitial stays
        // loaded afterwards, as isLoaded shows.
        for (int i = 0; i < 100 && manager.canShowAd; i++) manager.maybeShowAd(app, false);
        assertFalse(manager.canShowAd);
        InterstitialAd loaded = manager.admobInterstitial;
        assertTrue(loaded.isLoaded());

        // While the cooldown runs, even calls with true leave the very same interstitial object in
        // place.
        for (int i = 0; i < 20; i++) manager.maybeShowAd(app, true);
        assertSame(loaded, manager.admobInterstitial);
        // 17 seconds of main-looper time is not enough for canShowAd to return, but one more
        // second is, so the cooldown ends between 17 and 18 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertFalse(manager.canShowAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(manager.canShowAd);

        // With true after the cooldown, the loaded interstitial is used up (isLoaded turns false)
        // and a new InterstitialAd object replaces it.
        for (int i = 0; i < 100 && manager.canShowAd; i++) manager.maybeShowAd(app, true);
        assertFalse(manager.canShowAd);
        assertFalse(loaded.isLoaded());
        assertNotSame(loaded, manager.admobInterstitial);
    }
}
