/*
 * Runs the app from splash to main screen with native graphics, prints each visible text and draws
 * the window to a PNG. start idles the looper so the splash can start its next activity, builds
 * MainActivity from that intent, lets loading settle, then walks and draws the decor view.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part. Starts the server stand-in, launches
 * SplashActivity, lets it hand over to MainActivity, prints the texts on screen and writes
 * target/start.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must run before the splash so the API URL properties point at the local server.
        TestServer.get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let any delayed hand-over in the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so MainActivity is built from the
        // splash's intent to keep its extras.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Fifty rounds of 100 ms looper time with 20 ms real sleeps, 5 s of looper time in all,
        // give responses from other threads time to reach the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        printTexts(root);
        // Width and height come from the layout pass during setup, and NATIVE graphics mode gives
        // real pixels for draw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    private static void printTexts(View view) {
        // Invisible subtrees are skipped, so only texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
