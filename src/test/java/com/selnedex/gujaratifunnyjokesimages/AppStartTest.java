/*
 * Starts the app the way the launcher would. It asks the package manager for the launch intent,
 * builds whichever activity that intent names, and lets the main looper run its queued work. The
 * window's decor view is then drawn into a bitmap and written as a PNG. Only after that are the
 * title and the start screen's tiles and buttons checked. The image server runs for the whole test
 * and is stopped in finally, even when an assertion fails.
 */
package com.selnedex.gujaratifunnyjokesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import imageserver.ImageServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start as Android does it: the manifest's application and launcher activity, with the
 * stand-in image server running; the screen it shows is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsTheLauncherAndSavesItsScreen() throws Exception {
        HttpServer server = ImageServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Confirms that the application Robolectric created is the manifest's
            // ExampleApplication.
            assertTrue(app instanceof ExampleApplication);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class is looked up by name from the launch intent, so the test follows whatever
            // activity the manifest marks as launcher.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View decor = activity.getWindow().getDecorView();
            // Width and height come from the decor after setup has laid it out; w360dp-h640dp at
            // xhdpi is a 720 by 1280 pixel screen.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            assertEquals("Gujarati Funny Picture Jokes", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            // isShown needs the view and every ancestor to be visible, so a hidden parent layout
            // also fails this check.
            for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.valentine_gif, R.id.valentine_letter, R.id.rate, R.id.download_list}) {
                assertTrue(activity.findViewById(id).isShown());
            }
        } finally {
            server.stop(0);
        }
    }
}
