/*
 * Shared helpers for the Robolectric tests: a fake https layer, a looper pump that waits on
 * background work, activity launch from an intent, and bitmap and PNG output. serve() installs a
 * URL handler once per JVM and afterwards only changes a system property. Every connection reads
 * that property when getInputStream is called, so later calls switch the answer without
 * reinstalling. await() alternates main-looper idling with either short real sleeps or 100 ms
 * simulated steps, depending on whether the AsyncTask pool has work. photo() and render() let
 * tests write known pixel colours and read them back.
 */
package com.telleTro.sTattosIncPIC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Test host helpers: the phone's network (every https address answers with the body set by
 * serve(), or fails without one), waiting for the main looper, following started screens, and
 * rendering a view to a PNG.
 */
public final class Host {
    /**
     * System property key holding the current body, so the handler installed once reads whatever
     * the latest serve() set.
     */
    private static final String BODY = "host.https.body";

    private Host() {
    }

    /** Every https request now answers with body, or fails when body is null. */
    public static void serve(String body) {
        if (body == null) {
            System.clearProperty(BODY);
        } else {
            System.setProperty(BODY, body);
        }
        try {
            // Returning null for other protocols leaves http, file and the rest on the JVM's
            // default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new HttpURLConnection(url) {
                        @Override
                        public InputStream getInputStream() throws IOException {
                            // Read on each call, so a body set or cleared after the connection was
                            // opened still applies.
                            String text = System.getProperty(BODY);
                            if (text == null) {
                                // With no body, every https read fails; this is how tests get a
                                // network error.
                                throw new IOException("no network answer");
                            }
                            return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
                        }

                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
            // One factory per JVM; it reads the body from the system property each time.
        }
    }

    /**
     * Runs the main looper until done holds, letting simulated time pass in steps only while no
     * background task runs, up to simulatedMillis of it (and 30 s of real time).
     */
    public static boolean await(BooleanSupplier done, long simulatedMillis) {
        // The AsyncTask pool is inspected so that simulated time stands still while real
        // background work is pending.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long realEnd = System.currentTimeMillis() + 30_000;
        // t counts simulated time only. For example, simulatedMillis 250 with no background work
        // steps t through 0, 100, 200 and 300, so up to 300 ms pass. The 30 s real limit ends the
        // loop if background work never drains.
        for (long t = 0; t <= simulatedMillis && System.currentTimeMillis() < realEnd; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            // Busy pool: sleep 5 ms of real time without advancing t, so waiting on a thread
            // doesn't spend the simulated budget.
            if (background.getActiveCount() > 0 || !background.getQueue().isEmpty()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                t += 100;
            }
        }
        // One last check after the loop, so a condition met by the final step still counts.
        return done.getAsBoolean();
    }

    /** Builds, shows and returns the activity that the intent starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name an explicit component, whose class is loaded by reflection; an
            // unknown class fails the test with an AssertionError.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, resume and visibility, so the returned activity is
            // already showing.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes a w x h PNG of one colour and returns it. */
    public static File photo(File dir, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // nanoTime in the name keeps files made in a tight loop from overwriting one another.
        File file = new File(dir, "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so reading the file back gives exactly this colour, which the pixel
            // checks rely on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view drawn into a bitmap of its size. */
    public static Bitmap render(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the view, as it shows now, to a PNG. */
    public static void png(View view, File file) throws IOException {
        // Creates any missing parent folders; a file with no parent path fails here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            render(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
