/*
 * Drives the four hide screens under Robolectric. Each category is an index from 0 to 3, used the
 * same way in SCREENS, FABS and hideLocation, and every test loops over that index. Helpers open a
 * screen and flush the main looper, reach a grid cell by adapter position, and return a picked Uri
 * as an activity result. The tests check that picked files are copied into the hide folder, that
 * multi-selection moves files to the visible folder, how a selection ends, image preview and the
 * ad tile.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.UltimateFileHiderApp;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.SelectableAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HideActivitiesTest {

    /**
     * Index i means the same category in SCREENS, FABS and hideLocation: 0 images, 1 videos, 2
     * audio, 3 other files.
     */
    private static final Class<?>[] SCREENS = {ImageHideActivity.class, VideoHideActivity.class,
            AudioHideActivity.class, OtherFileHideActivity.class};
    private static final int[] FABS = {R.id.image_fab, R.id.video_fab, R.id.audio_fab, R.id.other_fab};

    /** The media store's provider, as far as the picker's content: Uris need it: their data column. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Set by the test before a content: Uri is picked. Every query answers with one row
         * holding this path, whatever Uri was asked for.
         */
        String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Built from the caller's projection, so the column name matches the DATA column that
            // getRealPathFromUri asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String hideLocation(int screen) {
        // Read at call time because the application's onCreate assigns these static paths.
        return new String[]{UltimateFileHiderApp.IMAGE_HIDE_LOCATION, UltimateFileHiderApp.VIDEO_HIDE_LOCATION,
                UltimateFileHiderApp.AUDIO_HIDE_LOCATION, UltimateFileHiderApp.OTHER_FILE_HIDE_LOCATION}[screen];
    }

    private static File write(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // Each file's content is its own name, so copies of different files can never compare
        // equal by accident.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static ActivityController<? extends Activity> open(int screen) {
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) SCREENS[screen]).setup();
        // Runs posted work such as the grid's layout, so views and the adapter's items are in
        // place before the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.common_recycler);
    }

    private static View cell(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null until layout has run, which is why the
        // looper is idled first.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Plays out a pick from start to finish. Clicking the FAB must start an activity for result,
     * and the result comes back as RESULT_OK with the Uri as data. Pausing before the result and
     * resuming after it follows the order Android uses when another activity returns.
     */
    private static void pick(ActivityController<? extends Activity> controller, int fab, Uri picked) {
        Activity activity = controller.get();
        activity.findViewById(fab).performClick();
        // If the click started nothing, this returns null and the test fails with a
        // NullPointerException.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
    }

    @Test
    public void pickedFilesAreCopiedIntoTheHideFolderAndListedAfterTheAdTile() throws Exception {
        MediaProvider media = new MediaProvider();
        ShadowContentResolver.registerProviderInternal("media", media);
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        for (int screen = 0; screen < SCREENS.length; screen++) {
            File one = write(downloads, "one" + screen + ".dat");
            File two = write(downloads, "two" + screen + ".dat");
            // The second pick is a content: Uri, so the screen must look up its path through the
            // provider; the first pick is a plain file: Uri.
            media.path = two.getAbsolutePath();
            ActivityController<? extends Activity> controller = open(screen);
            pick(controller, FABS[screen], Uri.fromFile(one));
            pick(controller, FABS[screen], Uri.parse("content://media/external/file/" + screen));

            for (File picked : new File[]{one, two}) {
                assertArrayEquals(Files.readAllBytes(picked.toPath()),
                        Files.readAllBytes(new File(hideLocation(screen), picked.getName()).toPath()));
            }
            // Two picked files plus the ad tile at position 0 make 3 entries.
            assertEquals(3, grid(controller.get()).getAdapter().getItemCount());
        }
    }

    /**
     * Clicks unhide, then polls up to 200 times at 20 ms, about 4 seconds in all. Each round idles
     * the main looper so the background task's result is delivered, and polling stops once the
     * grid shrinks to remaining entries.
     */
    private static void unhideAndWait(Activity activity, int remaining) throws Exception {
        activity.findViewById(R.id.unhide_btn).performClick();
        for (int wait = 0; wait < 200 && grid(activity).getAdapter().getItemCount() > remaining; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(remaining, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void selectedFilesAreMovedToTheVisibleFolder() throws Exception {
        File visible = new File(Environment.getExternalStorageDirectory(), "UnHiddenFiles");
        for (int screen = 0; screen < SCREENS.length; screen++) {
            write(new File(hideLocation(screen)), "a" + screen);
            write(new File(hideLocation(screen)), "b" + screen);
            Activity activity = open(screen).get();
            View unhide = activity.findViewById(R.id.unhide_btn);
            View fab = activity.findViewById(FABS[screen]);

            // With nothing selected, a tap does not start a selection, so the unhide button stays
            // hidden.
            cell(activity, 1).performClick();
            assertFalse(unhide.isShown());
            // A long press reports itself handled and selects cell 1. The next tap on the same
            // cell deselects it, and the screen shows the FAB again.
            assertTrue(cell(activity, 1).performLongClick());
            cell(activity, 1).performClick();
            assertFalse(unhide.isShown());
            assertTrue(fab.isShown());
            // A long press selects 1, then a tap adds 2, because taps toggle while a selection
            // exists. Unhide shows and the FAB hides while anything is selected.
            cell(activity, 1).performLongClick();
            cell(activity, 2).performClick();
            assertTrue(unhide.isShown());
            assertFalse(fab.isShown());
            assertEquals(View.VISIBLE, cell(activity, 2).findViewById(R.id.selected_mark).getVisibility());

            // Both files are moved, leaving only the ad tile, so 1 entry remains.
            unhideAndWait(activity, 1);
            assertTrue(new File(visible, "a" + screen).exists() && new File(visible, "b" + screen).exists());
            // Unhide moves files rather than copying them, so the hide folder ends up empty.
            assertEquals(0, new File(hideLocation(screen)).list().length);
            assertTrue(fab.isShown());
        }
    }

    @Test
    public void aSelectionEndsWithItsUnhideOrWhenTheScreenResumes() throws Exception {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            File folder = new File(hideLocation(screen));
            write(folder, "x" + screen);
            ActivityController<? extends Activity> controller = open(screen);
            Activity activity = controller.get();
            // A long press selects cell 1. Pausing and resuming must clear that selection, which
            // brings back the FAB.
            cell(activity, 1).performLongClick();
            controller.pause().resume();
            assertFalse(activity.findViewById(R.id.unhide_btn).isShown());
            assertTrue(activity.findViewById(FABS[screen]).isShown());

            // After the clear, the same cell can be selected again and unhidden, which empties the
            // folder.
            cell(activity, 1).performLongClick();
            unhideAndWait(activity, 1);
            // x is written again, so both x and y are now in the hide folder.
            write(folder, "x" + screen);
            write(folder, "y" + screen);
            controller.pause().resume();
            SelectableAdapter adapter = (SelectableAdapter) grid(activity).getAdapter();
            // The folder's listing order is not fixed, so the test looks up y's position in the
            // adapter list before selecting it.
            cell(activity, adapter.getAlbumImagesList().get(1).getAlbumImages().endsWith("y" + screen) ? 1 : 2)
                    .performLongClick();
            unhideAndWait(activity, 2);
            // Only the selected file moves, so x stays hidden.
            assertTrue(new File(folder, "x" + screen).exists());
        }
    }

    @Test
    public void aTapOnAnImageWithNothingSelectedPreviewsIt() throws Exception {
        write(new File(UltimateFileHiderApp.IMAGE_HIDE_LOCATION), "photo.png");
        Activity activity = open(0).get();
        // With nothing selected, a tap on an image cell shows a dialog that contains the full_img
        // view.
        cell(activity, 1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.full_img));
    }

    @Test
    public void aTapOnTheAdTileOpensItsStorePage() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            Activity activity = open(screen).get();
            // Position 0 is the ad tile on every screen, and tapping it starts an ACTION_VIEW
            // activity.
            cell(activity, 0).performClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }
}
