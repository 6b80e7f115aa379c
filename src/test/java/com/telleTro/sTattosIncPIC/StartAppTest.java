/*
 * Runs the app from its launcher intent with a complete, valid settings answer and expects exactly
 * the splash and then home. After that, the splash's values must sit in the shared AdConfig
 * fields.
 */
package com.telleTro.sTattosIncPIC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.effects.core.config.AdConfig;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would: the launcher screen from the manifest, then each screen it
 * opens, each written as a PNG to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void splashLeadsToHome() throws Exception {
        // Every asserted value occurs only once in this answer, so "banner" can only have come
        // from Tattvaya_Fbanner and 3 only from Tattvaya_AdsCountShow.
        Host.serve("{\"Tattvaya_FAppid\":\"app\",\"Tattvaya_Fbanner\":\"banner\",\"Tattvaya_Ffull\":\"full\","
                + "\"Tattvaya_SDeveloper\":\"dev\",\"Tattvaya_SAppid\":\"sapp\",\"Tattvaya_PNumber\":\"1\","
                + "\"Tattvaya_OS_ID\":\"os\",\"Tattvaya_AdsCount\":0,\"Tattvaya_AdsCountShow\":3,"
                + "\"Tattvaya_AAppid\":\"aapp\",\"Tattvaya_ABanner\":\"abanner\",\"Tattvaya_AFull\":\"afull\"}");
        Context context = RuntimeEnvironment.getApplication();
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<String> shown = new ArrayList<>();
        while (next != null) {
            Activity screen = Host.start(next);
            String name = screen.getClass().getSimpleName();
            shown.add(name);
            // Numbered from 1 in the order shown, e.g. 1-Avyayaya_SplashScreen_AA.png.
            Host.png(screen.getWindow().getDecorView(), new File("target/screens/" + shown.size() + "-" + name + ".png"));
            // The result of await is ignored: if nothing starts within 10 s,
            // getNextStartedActivity gives null and the loop ends, as it should after home.
            Host.await(() -> shadowOf(screen).peekNextStartedActivity() != null, 10_000);
            next = shadowOf(screen).getNextStartedActivity();
        }
        // An exact list, so any extra or missing screen fails.
        assertEquals(List.of("Avyayaya_SplashScreen_AA", "Avyayaya_AppStartActivity_AA"), shown);
        // The splash filled the shared ad settings from the answer.
        assertEquals("banner", AdConfig.facebookBannerId);
        assertEquals("full", AdConfig.facebookInterstitialId);
        assertEquals("afull", AdConfig.admobInterstitialId);
        assertEquals(3, AdConfig.adsCountShow);
    }
}
