/*
 * Launches the app under Robolectric from its own launcher intent, lets the splash's delay pass on
 * the paused main looper and builds whichever activity the splash started, with the intent it
 * sent. The visible texts are walked depth-first, and the decor view is drawn into a bitmap that
 * is saved as a PNG. Native graphics mode and the fixed screen qualifier give the drawing real
 * pixels and a fixed size.
 */
package com.altetor.fetalmovement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetor.fetalmovement.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host, Robolectric, as the launcher would: the splash, its 500 ms, then the
 * main screen that it opens. Prints the main screen's texts and writes its picture to
 * target/main-screen.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The activity is resolved from the manifest's launcher entry rather than named, so the
        // test follows whatever the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advancing the clock by 500 ms runs the splash's delayed task; with less time
        // getNextStartedActivity would return null and the next line would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded from the started intent's component; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> main = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(main, next).setup().get().getWindow().getDecorView();
        printTexts(screen);

        // setup has already laid out the window, so the decor view has its size; createBitmap
        // throws if either dimension were zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the JVM's working directory, and FileOutputStream
        // fails if target does not exist there.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // GONE and INVISIBLE views are skipped together with all their descendants.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed and not descended into; an empty one is not a ViewGroup,
        // so it prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so the output follows the order in which the
            // children are drawn.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
