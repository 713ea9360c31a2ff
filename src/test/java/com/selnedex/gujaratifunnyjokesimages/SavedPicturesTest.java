/*
 * Covers the saved-pictures grid and its pager using files written straight into the download
 * folder, with no server. savePictures writes small JPEGs named the way a first-category download
 * names them, and returns the folder's listing; the grid must show that list reversed. The delete
 * tests hold on to the grid's own names list, because the pager removes entries from it and the
 * grid is then redrawn.
 */
package com.selnedex.gujaratifunnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest extends AppTest {
    /** Saves pictures as a download does and returns their paths in the order the folder lists them. */
    static List<String> savePictures(int count) throws Exception {
        File dir = CategoryPicturesTest.saved("");
        dir.mkdirs();
        for (int i = 1; i <= count; i++) {
            // Each picture is 12 by 12 pixels; the thumbnail check later uses that width to know
            // the saved file itself was decoded.
            Bitmap picture = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
            // Gives each file its own opaque colour: i * 0x302010 steps each channel and OR with
            // 0xFF000000 sets full alpha, so i = 2 gives 0xFF604020.
            picture.eraseColor(0xFF000000 | (i * 0x302010));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "image_a" + i + ".jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        List<String> paths = new ArrayList<>();
        // listFiles has no fixed order, so the expected order is taken from this listing rather
        // than from the loop above.
        for (File file : dir.listFiles()) paths.add(file.getAbsolutePath());
        return paths;
    }

    DownloadImageActivity openSaved(DownloadGrid grid, int position) {
        grid.gridView.getChildAt(position).performClick();
        return follow(DownloadImageActivity.class);
    }

    @Test
    public void gridListsSavedPicturesNewestFirstAndBackCloses() throws Exception {
        List<String> listed = savePictures(3);
        DownloadGrid grid = start(DownloadGrid.class, null);
        // Newest first is checked as the folder's own listing order reversed.
        Collections.reverse(listed);
        assertEquals(listed, grid.config.names);
        assertEquals(View.VISIBLE, grid.gridView.getVisibility());
        // With pictures present, the grid is VISIBLE and the empty text is GONE.
        assertEquals(View.GONE, grid.emptyText.getVisibility());
        ImageView first = grid.gridView.getChildAt(0).findViewById(R.id.image);
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 12);

        grid.backButton.performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void withNoSavedPicturesTheEmptyTextShows() {
        DownloadGrid grid = start(DownloadGrid.class, null);
        // An empty folder swaps the two: grid GONE and empty text VISIBLE.
        assertEquals(View.GONE, grid.gridView.getVisibility());
        assertEquals(View.VISIBLE, grid.emptyText.getVisibility());
    }

    @Test
    public void tapOpensThePagerWhosePageIsTheIndex() throws Exception {
        savePictures(4);
        DownloadImageActivity pager = openSaved(start(DownloadGrid.class, null), 1);
        // index starts at the tapped position, moves by one per button press, and follows the
        // pager when it is set to 3.
        assertEquals(1, pager.index);
        pager.nextButton.performClick();
        assertEquals(2, pager.index);
        pager.previousButton.performClick();
        pager.previousButton.performClick();
        assertEquals(0, pager.index);
        pager.pager.setCurrentItem(3);
        assertEquals(3, pager.index);
    }

    @Test
    public void deleteRemovesThePictureTellsTheGridAndKeepsTheIndexInRange() throws Exception {
        savePictures(3);
        DownloadGrid grid = start(DownloadGrid.class, null);
        // The very list the pager edits, so its removals show up here without a reread.
        List<String> names = grid.config.names;
        grid.gridView.getChildAt(1).performClick();
        // Built through an ActivityController so the test can later pause, stop and destroy it and
        // watch the grid react.
        ActivityController<DownloadImageActivity> screen = Robolectric.buildActivity(DownloadImageActivity.class, nextStarted()).setup();
        DownloadImageActivity pager = screen.get();
        assertEquals("Delete", pager.deleteButton.getText().toString());

        String middle = names.get(1);
        // Deleting the middle of three leaves two; index stays 1 and now points at what was the
        // last picture.
        pager.deleteButton.performClick();
        idle();
        assertFalse(new File(middle).exists());
        assertEquals(2, names.size());
        assertEquals(1, pager.index);
        // After idle the grid's adapter reports the removal with a count of 2.
        assertEquals(2, grid.gridView.getAdapter().getCount());

        String last = names.get(1);
        // Deleting at index 1 with two left clamps index and the pager to 0, the last valid page.
        pager.deleteButton.performClick();
        assertFalse(new File(last).exists());
        assertEquals(0, pager.index);
        assertEquals(0, pager.pager.getCurrentItem());

        // Deleting the only picture empties the list and finishes the pager.
        pager.deleteButton.performClick();
        assertTrue(names.isEmpty());
        assertTrue(pager.isFinishing());
        // Finishing does not run the lifecycle by itself here; driving it to destroy and idling
        // lets the grid show its empty text.
        screen.pause().stop().destroy();
        idle();
        assertEquals(View.VISIBLE, grid.emptyText.getVisibility());
    }

    @Test
    public void aPictureThatCannotBeDeletedStaysListed() throws Exception {
        savePictures(2);
        DownloadGrid grid = start(DownloadGrid.class, null);
        File folder = new File(grid.config.names.get(0));
        // Replacing the first picture with a non-empty directory of the same name makes
        // File.delete fail.
        folder.delete();
        new File(folder, "inside").mkdirs();
        List<String> before = new ArrayList<>(grid.config.names);
        DownloadImageActivity pager = openSaved(grid, 0);
        pager.deleteButton.performClick();
        // A failed delete changes nothing: the list, the directory and the open pager all stay as
        // they were.
        assertEquals(before, grid.config.names);
        assertTrue(folder.exists());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void shareOpensTheChooserWithTheFileAndStoreLink() throws Exception {
        savePictures(2);
        DownloadGrid grid = start(DownloadGrid.class, null);
        DownloadImageActivity pager = openSaved(grid, 1);
        pager.shareButton.performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Item 1 of the grid's list is the shared file, checked through the content provider.
        CategoryPicturesTest.assertSharedAsContent(share, new File(grid.config.names.get(1)));
    }
}
