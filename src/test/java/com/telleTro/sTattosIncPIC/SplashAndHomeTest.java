/*
 * Checks the splash and home screens by what they show and start, with the main looper paused so
 * each test idles or advances it by hand. With no network, the splash must show a dialog whose OK
 * finishes it. A settings answer that is bad or fails to load must be toasted, and home must still
 * open after three seconds. Home must turn a picked file into an editor launch and must open the
 * gallery.
 */
package com.telleTro.sTattosIncPIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.telleTro.sTattosIncPIC.Avyayaya_LightPhotoMAke_AA.Avyayaya_SplashScreen_AA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashAndHomeTest {
    /**
     * Fresh for each test and deleted after it; it holds the picked photo.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void withNoNetworkOkEndsTheApp() {
        // Setting the shadow's default network inactive is what makes the splash see no
        // connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        Activity splash = Robolectric.buildActivity(Avyayaya_SplashScreen_AA.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Network Not Available! Please Check your Internet Connection!!", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click is handled through a posted message, so the finish only
        // happens once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreadableOrFailedSettingsAreToldAndStillLeadHome() {
        // Each row is the served answer and the toast it must give: text that is not JSON, or a
        // null answer, which the test treats as a failed load.
        String[][] cases = {{"not json", "Could not read the settings"}, {null, "Could not load the settings"}};
        for (String[] c : cases) {
            Host.serve(c[0]);
            Avyayaya_SplashScreen_AA splash = Robolectric.buildActivity(Avyayaya_SplashScreen_AA.class).setup().get();
            // Polls for up to 5000 ms until the splash has set delayHandler; only then are the
            // toast and the pending home launch expected to exist.
            assertTrue(Host.await(() -> splash.delayHandler != null, 5000));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // Home opens only after the splash's three seconds.
            assertNull(shadowOf(splash).peekNextStartedActivity());
            // Moves the paused looper's clock three seconds ahead, which runs the delayed launch
            // of home.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(Avyayaya_AppStartActivity_AA.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void homeOpensTheEditorOnAPickedPhotoAndTheGallery() throws Exception {
        File photo = Host.photo(dir.getRoot(), 20, 20, Color.RED);
        Activity home = Robolectric.buildActivity(Avyayaya_AppStartActivity_AA.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Avyayaya_FaceAgingActivity_AA.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getStringExtra("blend_image_path"));

        // The editor launch was consumed above, so the next started intent must be the gallery's.
        home.findViewById(R.id.btn_creations).performClick();
        assertEquals(Avyayaya_GalleryActivity_AA.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
