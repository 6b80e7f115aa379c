/*
 * Robolectric tests for the gallery screen and its full-image viewer, run against real PNG files
 * written into the app's gallery save folder. Each test saves files through saved(), builds the
 * activity, and drains the main looper with idle() before reading the grid or a dialog. It then
 * checks files on disk, adapter state and started intents. Storage permissions are granted in
 * setUp so the list loads on creation; one test revokes them to see the request. The viewer test
 * chains gallery to viewer and back, feeding the viewer's launch intent to the gallery as a result
 * so the gallery reloads.
 */
package com.telleTro.sTattosIncPIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.SaveType;
import app.storage.StorageHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Both read and write storage permissions; the permission test expects the activity to request
     * exactly these two, in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The folder the gallery lists, taken from StorageHelper so the test files land where the
     * activity reads them.
     */
    private File folder;

    @Before
    public void setUp() {
        folder = new File(StorageHelper.getInstance(RuntimeEnvironment.getApplication()).getSaveDirectory(SaveType.GALLERY));
        // Granted before any activity is built; without it the activity asks for permission
        // instead of listing, as the refusal test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Three saved images; the newest is the last one made, and comes first. */
    private List<File> saved() throws Exception {
        File[] files = new File[3];
        // Filled from the end. i = 0 writes files[2] in black at time 1,000,000, i = 1 writes
        // files[1] in rgb(80,0,0) at 1,001,000, and i = 2 writes files[0] in rgb(160,0,0) at
        // 1,002,000. The list order therefore matches the expected newest-first listing, and index
        // 1 carries the colour the viewer test reads.
        for (int i = 0; i < 3; i++) {
            files[2 - i] = Host.photo(folder, 40, 40, Color.rgb(80 * i, 0, 0));
            // Fixed times make the order rest on these values and not on the clock at the moment
            // each file was written.
            files[2 - i].setLastModified(1_000_000L + i * 1000);
        }
        return Arrays.asList(files);
    }

    /**
     * Runs every task queued on the paused main looper; adapter binding and dialog display only
     * take effect after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the RecyclerView has laid out its children before the caller counts or clicks
     * them.
     */
    private static RecyclerView grid(Activity gallery) {
        idle();
        return gallery.findViewById(R.id.rvGallery);
    }

    /**
     * Clicks a button of the newest dialog. It idles before so the dialog is shown, and after so
     * the click's work, such as deleting and reloading, has run.
     */
    private static void answer(int button) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listsNewestFirstAndAnEmptyGalleryLeadsToCreate() throws Exception {
        List<File> files = saved();
        Avyayaya_GalleryActivity_AA gallery = Robolectric.buildActivity(Avyayaya_GalleryActivity_AA.class).setup().get();
        // The activity's list must equal saved()'s newest-first order, and each file gets a cell;
        // the create prompt stays hidden while images exist.
        assertEquals(files, gallery.imageFiles);
        assertEquals(3, grid(gallery).getChildCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_create).getVisibility());

        // With the folder emptied, a fresh activity shows the create prompt; tapping it starts the
        // start screen and finishes the gallery.
        for (File file : files) {
            file.delete();
        }
        Avyayaya_GalleryActivity_AA empty = Robolectric.buildActivity(Avyayaya_GalleryActivity_AA.class).setup().get();
        View create = empty.findViewById(R.id.ll_create);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        assertEquals(Avyayaya_AppStartActivity_AA.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void withoutPermissionItAsksAndARefusalIsTold() {
        // Denial overrides the grant from setUp, so the activity finds the permissions missing at
        // creation.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Avyayaya_GalleryActivity_AA gallery = Robolectric.buildActivity(Avyayaya_GalleryActivity_AA.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // The permission result is delivered by hand. A refusal must show the toast and leave
        // galleryAdapter unset.
        gallery.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertNull(gallery.galleryAdapter);
    }

    @Test
    public void deleteModeSelectsAndDeletesTheChosenFiles() throws Exception {
        List<File> files = saved();
        Avyayaya_GalleryActivity_AA gallery = Robolectric.buildActivity(Avyayaya_GalleryActivity_AA.class).setup().get();
        // In delete mode a tap selects a cell instead of opening the viewer.
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        grid(gallery).getChildAt(0).performClick();
        // Tapping cell 2 twice selects it and then clears it, so only files[0] stays selected and
        // no viewer is started.
        grid(gallery).getChildAt(2).performClick();
        grid(gallery).getChildAt(2).performClick();
        assertEquals(List.of(files.get(0)), gallery.galleryAdapter.selectedFiles);
        assertEquals(View.VISIBLE, grid(gallery).getChildAt(0).findViewById(R.id.vSelected).getVisibility());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        shadowOf(gallery).clickMenuItem(R.id.action_done);
        // Confirming removes only the selected file from disk, the grid reloads to two cells and
        // delete mode ends.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(files.get(0).exists());
        assertTrue(files.get(1).exists());
        assertEquals(2, grid(gallery).getChildCount());
        assertFalse(gallery.galleryAdapter.deleteMode);

        // Done with nothing selected just leaves delete mode.
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        // Dialog count taken before Done; an unchanged count afterwards shows no confirmation was
        // shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(gallery).clickMenuItem(R.id.action_done);
        assertFalse(gallery.galleryAdapter.deleteMode);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Keeps the wallpaper set; Robolectric's own wallpaper shadow needs a class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Last bitmap passed to setBitmap, kept static so the test can read what the viewer's call
         * passed in.
         */
        static Bitmap system;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            system = bitmap;
            return 1;
        }
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void theViewerSharesSetsTheWallpaperAndDeletes() throws Exception {
        List<File> files = saved();
        Avyayaya_GalleryActivity_AA gallery = Robolectric.buildActivity(Avyayaya_GalleryActivity_AA.class).setup().get();
        // Tapping cell 1 opens the viewer for result with image_position 1, the second-newest
        // file.
        grid(gallery).getChildAt(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(1, opened.intent.getIntExtra("image_position", -1));
        Avyayaya_FullImageViewActivity_AA viewer = Host.start(opened.intent);
        idle();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(files.get(1).getPath(), viewer.currentPath);
        // render needs the pager laid out; the centre pixel must be rgb(80,0,0), the colour
        // saved() gave files[1].
        Bitmap page = Host.render(viewer.viewPager);
        assertEquals(Color.rgb(80, 0, 0), page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        // Paging to 2 must update currentPath, and the share, wallpaper and delete steps below all
        // act on files[2].
        viewer.viewPager.setCurrentItem(2);
        assertEquals(files.get(2).getPath(), viewer.currentPath);

        viewer.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider; decoding it back to a bitmap
        // 40 pixels wide shows that it resolves to the saved file.
        assertEquals("com.telleTro.sTattosIncPIC.fileprovider", uri.getAuthority());
        assertEquals(40, android.graphics.BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(uri)).getWidth());

        viewer.findViewById(R.id.iv_set_wall_paper).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // files[2] is black, so the recorded wallpaper pixel must be rgb(0,0,0).
        assertEquals(Color.rgb(0, 0, 0), Wallpaper.system.getPixel(5, 5));

        viewer.findViewById(R.id.iv_delete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(files.get(2).exists());
        assertTrue(viewer.isFinishing());
        // The viewer's result is delivered by hand. The gallery reloads to two cells, and a
        // decoration count of 1 shows the reload does not stack another item decoration.
        shadowOf(gallery).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals(2, grid(gallery).getChildCount());
        assertEquals(1, grid(gallery).getItemDecorationCount());
    }
}
