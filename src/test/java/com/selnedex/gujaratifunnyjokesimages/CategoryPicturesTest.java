/*
 * Exercises the category screens against a local image server that is started before and stopped
 * after every test. It covers the thumbnail grid, the pager a thumbnail opens, saving a picture to
 * public Pictures, sharing one through a content URI, and how AdManager builds each picture's URL
 * and file name. openCategory taps a start-screen button so the category index is set as in the
 * app, then follow builds the grid from the started intent; openPicture does the same from a grid
 * cell. Downloads and shares finish on other threads, so those tests wait for a toast or a started
 * activity.
 */
package com.selnedex.gujaratifunnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import imageserver.ImageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryPicturesTest extends AppTest {
    HttpServer server;

    @Before
    public void startImageServer() throws Exception {
        server = ImageServer.start();
    }

    @After
    public void stopImageServer() {
        server.stop(0);
    }

    /** The category's grid, opened from the start screen as a person does. */
    MainActivity openCategory(int button) {
        // Granted up front so the tap goes straight to the grid instead of a permission request.
        shadowOf(app).grantPermissions(STORAGE);
        start(StartingActivity.class, null).findViewById(button).performClick();
        return follow(MainActivity.class);
    }

    PagerActivity openPicture(MainActivity grid, int position) {
        grid.gridView.getChildAt(position).performClick();
        return follow(PagerActivity.class);
    }

    /**
     * Where a download is expected to land: a fixed subfolder of public Pictures.
     */
    static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Gujarati Funny Picture Jokes/" + name);
    }

    @Test
    public void gridShowsTheCategoryPicturesFromTheImageHost() throws Exception {
        MainActivity activity = openCategory(R.id.btn2);
        assertEquals("Hindi Chutkule Jokes", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        // The ids are copied and sorted so the check does not depend on their order in appState;
        // there must be 647 of them, running from 1 to 647.
        List<Integer> ids = new ArrayList<>(activity.appState.ids);
        Collections.sort(ids);
        assertEquals(647, ids.size());
        assertEquals(Integer.valueOf(1), ids.get(0));
        assertEquals(Integer.valueOf(647), ids.get(646));

        ImageView thumbnail = activity.gridView.getChildAt(0).findViewById(R.id.image);
        // Waits until the thumbnail holds a decoded bitmap 160 pixels wide, the width the served
        // picture has here.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 160);
    }

    @Test
    public void withoutNetworkTheDialogClosesTheScreen() {
        // Removing the mobile network entry leaves the device without a network before the screen
        // starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MainActivity activity = start(MainActivity.class, null);
        // Offline, the main layout stays INVISIBLE and a dialog shows; its positive button
        // finishes the activity.
        assertEquals(View.INVISIBLE, activity.mainLayout.getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topButtonsOpenSavedPicturesAndClose() {
        MainActivity activity = openCategory(R.id.btn1);
        activity.downloadListButton.performClick();
        // Only the started intent is checked; the saved-pictures screen itself is not built here.
        assertEquals(DownloadGrid.class.getName(), nextStarted().getComponent().getClassName());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thumbnailOpensThePagerWhichMovesByButtonsAndSwipes() {
        MainActivity grid = openCategory(R.id.btn3);
        // Tapping cell 1 opens the pager already at item 1.
        PagerActivity pager = openPicture(grid, 1);
        assertEquals("Hindi Majedar Jokes", pager.titleText.getText().toString());
        assertEquals(1, pager.pager.getCurrentItem());
        pager.nextButton.performClick();
        // pageIndex follows the buttons: next from 1 gives 2, and two taps of previous give 0.
        assertEquals(2, pager.pageIndex);
        pager.previousButton.performClick();
        pager.previousButton.performClick();
        assertEquals(0, pager.pageIndex);
        // Setting the pager directly also updates pageIndex, so the index tracks page changes and
        // not only button clicks.
        pager.pager.setCurrentItem(5);
        assertEquals(5, pager.pageIndex);
    }

    @Test
    public void downloadSavesThePictureAndDisablesTheButtonForThatPage() throws Exception {
        MainActivity grid = openCategory(R.id.btn1);
        PagerActivity pager = openPicture(grid, 0);
        // The expected name joins image_a, the first category's prefix, with the first id.
        File file = saved("image_a" + grid.appState.ids.get(0) + ".jpg");
        // Deleted first so a file left by an earlier run cannot make the length check pass.
        file.delete();
        assertTrue(pager.downloadButton.isEnabled());

        pager.downloadButton.performClick();
        // The toast text is matched exactly as the app spells it.
        waitFor(() -> "Image Downloaded Succesfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.length() > 0);
        assertFalse(pager.downloadButton.isEnabled());
        // The disabled button is dimmed to alpha 0.5, and the delta of 0 demands exactly that
        // value.
        assertEquals(0.5f, pager.downloadButton.getAlpha(), 0f);

        pager.nextButton.performClick();
        // Another page re-enables the button at full alpha, and coming back disables it again, so
        // the disabled state belongs to the page.
        assertTrue(pager.downloadButton.isEnabled());
        assertEquals(1f, pager.downloadButton.getAlpha(), 0f);
        pager.previousButton.performClick();
        assertFalse(pager.downloadButton.isEnabled());
    }

    @Test
    public void aFailedDownloadIsReportedAndLeavesNoFile() throws Exception {
        PagerActivity pager = openPicture(openCategory(R.id.btn1), 0);
        File file = saved("image_a" + pager.appState.ids.get(0) + ".jpg");
        file.delete();
        // Stopping the server before the tap makes the fetch fail.
        server.stop(0);
        pager.downloadButton.performClick();
        waitFor(() -> "Image Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves no partial file and keeps the button usable.
        assertFalse(file.exists());
        assertTrue(pager.downloadButton.isEnabled());
    }

    @Test
    public void shareFetchesThePictureAndOpensTheChooser() throws Exception {
        PagerActivity pager = openPicture(openCategory(R.id.btn1), 2);
        // Deleted first so the size check below proves a fresh write.
        File shared = new File(Environment.getExternalStorageDirectory(), "Share/share_image.jpg");
        shared.delete();
        pager.shareButton.performClick();
        // Any started activity is taken as the sign that the background fetch has finished.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shared.length() > 0);
        // The started intent is a chooser; the share intent itself sits inside it under
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertSharedAsContent(share, shared);
    }

    /** Another app gets the picture through the app's content provider, not a raw file path. */
    static void assertSharedAsContent(Intent share, File file) {
        // The stream must be a content URI with a read grant that resolves through the content
        // resolver to a row whose name and size match the file on disk.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The query goes through FileProvider, whose folder cache AppTest clears, so the URI
        // resolves against this test's storage.
        try (Cursor picture = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(picture.moveToFirst());
            assertEquals(file.getName(), picture.getString(picture.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), picture.getLong(picture.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void templateAndIdGiveEachCategoryItsUrlAndFileName() {
        AdManager manager = AdManager.getInstance();
        // setupConfig runs first so that getImageUrl has the configuration it reads.
        manager.setupConfig(app);
        // With ids [42, 7], position 1 puts id 7 in the URL and position 0 puts id 42 in the file
        // name.
        manager.ids.addAll(Arrays.asList(42, 7));
        String[] prefixes = {"a", "b", "c"};
        for (int category = 0; category < 3; category++) {
            // jsonIndex picks the category: 0, 1 and 2 give URL folders 0, 1 and 2 and file
            // prefixes a, b and c.
            AdManager.jsonIndex = category;
            assertEquals("http://localhost:8089/" + category + "/7.jpg", manager.getImageUrl(app, 1));
            assertEquals("image_" + prefixes[category] + "42.jpg", manager.imageFileName(0));
        }
    }

    @Test
    public void aWrongKeyGivesNoUrlAndIsRetriedWithTheRightOne() {
        AdManager manager = AdManager.getInstance();
        manager.ids.add(3);
        // A wrong secretKey makes getImageUrl return an empty string rather than throw.
        manager.secretKey = "wrong";
        assertEquals("", manager.getImageUrl(app, 0));
        // setupConfig puts the right key back, and the same call then gives the URL for id 3.
        manager.setupConfig(app);
        assertEquals("http://localhost:8089/0/3.jpg", manager.getImageUrl(app, 0));
    }
}
