/*
 * Base class for the screen tests. The @Before method clears static state that would otherwise
 * carry from one test to the next, and places public storage inside external storage. start builds
 * an activity through its whole setup and lets the main thread run for 100 ms. follow takes the
 * intent the previous screen started and builds that screen from it. waitFor alternates
 * main-looper time with real sleeps until work done on background threads has reached the main
 * thread.
 */
package com.selnedex.gujaratifunnyjokesimages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: a fresh AdManager per test, the screens' start, and waiting for
 * work that ends on the main thread (Picasso, AsyncTask).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The two storage permissions the screens ask for; tests grant them to skip the permission
     * request.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    Application app;

    @Before
    public void freshState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulling instance makes getInstance build a fresh manager; jsonIndex goes back to the
        // first category and DownloadGrid.handler is dropped.
        AdManager.instance = null;
        AdManager.jsonIndex = 0;
        DownloadGrid.handler = null;
        // As on a device, the public folders lie inside external storage. FileProvider keeps the
        // folders it was first asked for; each test has its own.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is FileProvider's private static map, reached by reflection because the class
        // offers no public way to reset it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 100 ms of looper time lets posted work and short delays run before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screen that the activity just started, built from the intent it started it with. */
    <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        // Fails before building anything if the last started screen is not the expected class.
        assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
        return start(screen, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 50 ms looper time plus a 20 ms real sleep: about 15 s of simulated
        // time and 6 s of wall time before the final assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to finish, since idling the looper does
            // not run them.
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
