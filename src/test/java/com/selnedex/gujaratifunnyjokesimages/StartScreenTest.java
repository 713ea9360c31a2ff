/*
 * Tests the start screen: what its start sets up in AdManager and preferences, and the category
 * and saved-pictures buttons with their storage permission request. It also covers the drawer
 * rows, the promo tiles, the back-press rate dialog, and the fallback of store links to the web.
 * Links are checked through the data string of the next started intent, built from the PLAY or WEB
 * prefix and a package name. Some tests set layoutVariant by hand after start, so the link a tile
 * opens does not depend on the variant picked at start.
 */
package com.selnedex.gujaratifunnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class StartScreenTest extends AppTest {
    static final String PLAY = "market://details?id=";
    static final String WEB = "http://play.google.com/store/apps/details?id=";
    /**
     * The action Android's permission request starts; the shadow records it as a started activity.
     */
    static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    StartingActivity startScreen() {
        return start(StartingActivity.class, null);
    }

    @Test
    public void startSetsUpTheAppAndFillsTilesAndDrawer() {
        StartingActivity activity = startScreen();
        AdManager manager = AdManager.getInstance();
        assertEquals(app.getPackageName(), manager.packageName);
        // readJson gives the stored text, and decrypt must turn it into a URL that starts with the
        // local server's first-category path.
        assertTrue(manager.decrypt(manager.readJson(app)).startsWith("http://localhost:8089/0/"));
        // Each start adds one to launchCount in the settings preferences: 1 after the first start,
        // 2 after the second.
        assertEquals(1, app.getSharedPreferences("settings", 0).getInt("launchCount", 0));
        startScreen();
        assertEquals(2, app.getSharedPreferences("settings", 0).getInt("launchCount", 0));

        List<String> titles = Arrays.asList("Download more Jokes", "Download our more Gujarati apps",
                "Download our lovely apps", "Download our more apps");
        // The title is one of four, so only membership in the list is checked.
        assertTrue(titles.contains(activity.downloadTitle.getText().toString()));
        assertFalse(activity.valentineGifText.getText().toString().isEmpty());
        // The drawer list has 13 rows; the last one, at position 12, is the share row.
        assertEquals(13, activity.listView.getAdapter().getCount());
        assertEquals("Share this app", ((TextView) activity.listView.getAdapter().getView(12, null, activity.listView)
                .findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void openedNotificationLogsItsKeyAndButton() throws Exception {
        // The result carries customkey in the payload's additional data and a taken action with
        // its id.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = new JSONObject().put("customkey", "joke42");
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.ActionTaken;
        result.action.actionID = "open-button";
        // Two log lines are expected under the OneSignalExample tag in this order: the key first,
        // then the button.
        OneSignal.handleNotificationOpen(result);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneSignalExample");
        assertEquals("customkey set with value: joke42", logs.get(0).msg);
        assertEquals("Button pressed with id: open-button", logs.get(1).msg);
    }

    @Test
    public void categoryButtonOpensItsGridWhenStorageIsAllowed() {
        shadowOf(app).grantPermissions(STORAGE);
        StartingActivity activity = startScreen();
        activity.secondButton.performClick();
        // The tap sets the category before anything starts: the second button gives jsonIndex 1.
        assertEquals(1, AdManager.jsonIndex);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void categoryButtonAsksForStorageAndOpensOnlyWhenAllAreGranted() {
        StartingActivity activity = startScreen();
        activity.thirdButton.performClick();
        assertEquals(2, AdManager.jsonIndex);
        // Without permission the tap still records index 2, but only requests both storage
        // permissions and starts no grid yet.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(REQUEST, nextStarted().getAction());

        // 0 means granted and -1 denied: a single denial opens nothing, and all granted opens the
        // grid.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{0, -1});
        assertNull(nextStarted());
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void downloadListButtonOpensSavedPicturesOnceGranted() {
        StartingActivity activity = startScreen();
        activity.downloadListButton.performClick();
        assertEquals(REQUEST, nextStarted().getAction());
        // After the grant the pending request opens the saved grid; once the permissions are held,
        // the tap opens it directly.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        assertEquals(DownloadGrid.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(app).grantPermissions(STORAGE);
        activity.downloadListButton.performClick();
        assertEquals(DownloadGrid.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Lets the drawer's slide run: it moves each time a frame is drawn. */
    static void slide(DrawerLayout drawer) {
        // 40 steps of 20 ms give the slide 800 ms of looper time, and computeScroll moves the
        // drawer each step as a drawn frame would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerRowsOpenStorePagesAndShare() {
        StartingActivity activity = startScreen();
        activity.menuButton.performClick();
        slide(activity.drawerLayout);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerFrame));

        ListView list = activity.listView;
        // Row 0 both closes the drawer and opens the first store page.
        list.getAdapter().getView(0, null, list).performClick();
        slide(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerFrame));
        assertEquals(PLAY + "com.selnedex.funnyjokesimages", nextStarted().getDataString());
        list.getAdapter().getView(10, null, list).performClick();
        // Row 10 opens a store search by publisher, row 11 this app's own page, and row 12 a share
        // chooser whose text ends with the web link on its own line.
        assertEquals("market://search?q=pub:Jazzy%20Worlds", nextStarted().getDataString());
        list.getAdapter().getView(11, null, list).performClick();
        assertEquals(PLAY + app.getPackageName(), nextStarted().getDataString());
        list.getAdapter().getView(12, null, list).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + WEB + app.getPackageName()));
    }

    @Test
    public void promoTilesOpenTheStorePagesOfTheVariantShown() {
        StartingActivity activity = startScreen();
        // layoutVariant decides where each tile leads: variant 2's gif tile and variant 3's letter
        // tile open different packages.
        activity.layoutVariant = 2;
        activity.valentineGifFrame.performClick();
        assertEquals(PLAY + "com.juzzyworlds.lovequotes", nextStarted().getDataString());
        activity.layoutVariant = 3;
        activity.valentineLetterFrame.performClick();
        assertEquals(PLAY + "com.selnedex.paintandsketcheffect", nextStarted().getDataString());
    }

    @Test
    public void withoutAStoreAppLinksFallBackToTheWebAndShareToAToast() {
        // Only the web URLs get a resolving activity, so the market links cannot resolve and the
        // code must fall back.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        for (String id : new String[]{"com.selnedex.desihumor", "com.selnedex.myindiadp", app.getPackageName()}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + id)), browser);
        }
        // With checkActivities on, starting an intent that nothing resolves throws, which the
        // screen has to handle.
        shadowOf(app).checkActivities(true);
        StartingActivity activity = startScreen();

        activity.layoutVariant = 3;
        // Variant 3's gif tile falls back to the web page of its package.
        activity.valentineGifFrame.performClick();
        assertEquals(WEB + "com.selnedex.desihumor", nextStarted().getDataString());
        activity.listView.getAdapter().getView(9, null, activity.listView).performClick();
        assertEquals(WEB + "com.selnedex.myindiadp", nextStarted().getDataString());
        // The rate dialog's neutral button falls back to the web page too.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(WEB + app.getPackageName(), nextStarted().getDataString());

        // The share chooser has no resolving activity here, so nothing starts and a toast is shown
        // instead.
        activity.listView.getAdapter().getView(12, null, activity.listView).performClick();
        assertNull(nextStarted());
        assertEquals("No Application can found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheRateDialog() {
        StartingActivity activity = startScreen();
        // Back shows a dialog instead of leaving: neutral opens the store page, negative only
        // closes the dialog, and positive finishes the activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(PLAY + app.getPackageName(), nextStarted().getDataString());

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeTypeChoosesTheLinkPrefixes() {
        AdManager manager = AdManager.getInstance();
        // loadSettings runs first, and the values it leaves give the Play link prefixes.
        manager.loadSettings(app);
        assertEquals(PLAY, manager.getStoreUrl());
        assertEquals(WEB, manager.getWebStoreUrl());
        // storeType 1 and 2 switch both prefixes, and 3 gives empty prefixes.
        manager.storeType = 1;
        assertEquals("amzn://apps/android?p=", manager.getStoreUrl());
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=", manager.getWebStoreUrl());
        manager.storeType = 2;
        assertEquals("samsungapps://ProductDetail/", manager.getStoreUrl());
        assertEquals("http://www.samsungapps.com/appquery/appDetail.as?appId=", manager.getWebStoreUrl());
        manager.storeType = 3;
        assertEquals("", manager.getStoreUrl());
        assertEquals("", manager.getWebStoreUrl());
    }
}
