/*
 * Robolectric tests for the sticker and icon picker screens, which list asset images in a grid and
 * return the tapped one as a result. Each test starts the screen with Host.start, idles the main
 * looper through grid() before reading cells, and checks the returned result with assertReturned.
 * The first test walks a table of mode extras, expected asset paths and expected is_color flags.
 * The others check the icon screen's category buttons and the ad counter held in AdConfig's static
 * fields.
 */
package com.telleTro.sTattosIncPIC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.effects.core.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickersTest {
    private static List<String> assets(String folder, String... names) {
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(name.isEmpty() ? "" : "file:///android_asset/" + folder + "/" + name);
        }
        return paths;
    }

    private static RecyclerView grid(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rvIconCollection);
    }

    /**
     * The is_color default is the opposite of the expected value, so a missing extra fails instead
     * of passing by default.
     */
    private static void assertReturned(Activity activity, String path, boolean isColor) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("image_path"));
        assertEquals(isColor, shadowOf(activity).getResultIntent().getBooleanExtra("is_color", !isColor));
    }

    @Test
    public void eachModeListsItsFolderInOrderAndATapReturnsTheChoice() {
        // Each row holds the mode extra (null sends none), the expected paths in display order,
        // and the expected is_color. With no extra the screen lists the lights folder; mode 2, the
        // tattoos, is the only one not returned as colour.
        Object[][] modes = {
                {null, assets("stickers_lights", "light_1.png", "light_2.png"), true},
                {2, assets("stickers_tattoo", "tattoo_1.png", "tattoo_2.png"), false},
                {0, assets("stickers_frames", "", "frame_1.png", "frame_2.png"), true},
                {3, assets("stickers_neon", "neon_1.png", "neon_2.png", "neon_3.png"), true}};
        for (Object[] mode : modes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Avyayaya_StickersActivity_AA.class);
            if (mode[0] != null) {
                intent.putExtra("mode", (Integer) mode[0]);
            }
            Avyayaya_StickersActivity_AA stickers = Host.start(intent);
            List<?> expected = (List<?>) mode[1];
            assertEquals(expected, stickers.stickerNames);
            RecyclerView grid = grid(stickers);
            assertEquals(expected.size(), grid.getChildCount());
            // Cells must be square.
            assertEquals(grid.getChildAt(0).getWidth(), grid.getChildAt(0).getHeight());
            int last = expected.size() - 1;
            // Tapping the last cell returns its path; for frames that is frame_2.png, not the
            // empty entry.
            grid.getChildAt(last).performClick();
            assertReturned(stickers, (String) expected.get(last), (Boolean) mode[2]);
            // Only the tattoo mode is checked for a white background.
            if (Integer.valueOf(2).equals(mode[0])) {
                assertEquals(Color.WHITE, ((ColorDrawable) stickers.findViewById(R.id.rl_main_parent).getBackground()).getColor());
            }
        }
        // The frames' empty entry shows as the "none" cell.
        Avyayaya_StickersActivity_AA frames = Host.start(new Intent(RuntimeEnvironment.getApplication(),
                Avyayaya_StickersActivity_AA.class).putExtra("mode", 0));
        // Cell 0 holds the empty path and shows the none label; cell 1 is a real frame and hides
        // it.
        assertEquals(View.VISIBLE, grid(frames).getChildAt(0).findViewById(R.id.tvNone).getVisibility());
        assertEquals(View.GONE, grid(frames).getChildAt(1).findViewById(R.id.tvNone).getVisibility());
    }

    @Test
    public void iconScreenReloadsNeonOnlyAndReturnsAColourSticker() {
        Avyayaya_IconActivity_AA icons = Host.start(new Intent(RuntimeEnvironment.getApplication(), Avyayaya_IconActivity_AA.class));
        assertEquals(assets("stickers_neon", "neon_1.png", "neon_2.png", "neon_3.png"), icons.stickerNames);
        // Emptied by hand, so any entries seen later can only come from a reload.
        icons.stickerNames.clear();
        for (int id : new int[]{R.id.rl_cat, R.id.rl_dog, R.id.rl_flowers, R.id.rl_glasses, R.id.rl_hair, R.id.rl_hat}) {
            icons.findViewById(id).performClick();
        }
        // None of the six other category buttons refill the list.
        assertEquals(0, icons.stickerNames.size());
        // Neon refills all three entries, and tapping the middle cell returns neon_2.png as a
        // colour sticker.
        icons.findViewById(R.id.rl_neon).performClick();
        RecyclerView grid = grid(icons);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).performClick();
        assertReturned(icons, "file:///android_asset/stickers_neon/neon_2.png", true);
    }

    @Test
    public void anInterstitialPastTheThresholdNeverFillsAndTheOverlayGoes() {
        // Static counters set before the screen starts; creating the screen raises adsCount from 5
        // to 6.
        AdConfig.adsCount = 5;
        AdConfig.adsCountShow = 2;
        Avyayaya_StickersActivity_AA stickers = Host.start(new Intent(RuntimeEnvironment.getApplication(), Avyayaya_StickersActivity_AA.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, AdConfig.adsCount);
        // The interstitial never fills here, yet the progress overlay must end INVISIBLE.
        assertEquals(View.INVISIBLE, stickers.findViewById(R.id.progress_overlay).getVisibility());
    }
}
