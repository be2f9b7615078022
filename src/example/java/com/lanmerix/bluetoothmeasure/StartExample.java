/*
 * Runs the app under Robolectric as one test: it starts the local backend server, opens the
 * launcher activity, then for up to five steps lets the main looper run and opens whatever
 * activity the current one started. When the guide screen starts nothing by itself, the test jumps
 * its pager to the third page and clicks the enter image to move on. The last activity is then
 * laid out, its shown texts printed depth-first, and its decor view drawn into a bitmap saved as
 * PNG. The server is stopped in finally even if a step throws.
 */
package com.lanmerix.bluetoothmeasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanmerix.bluetoothmeasure.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The start example (README): Robolectric plays the host. It starts the backend replacement, launches the
 * activity the manifest names as launcher, follows the screens the program opens by itself (and the guide's
 * "enter" button on a first run), then prints the visible texts of the screen it reaches and writes its PNG
 * to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 8090 is fixed.
        BackendServer server = BackendServer.start(8090);
        try {
            // The package manager resolves the launcher activity from the merged manifest of
            // BuildConfig.APPLICATION_ID.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
            Activity activity = open(launch);
            // Five hops at most, so screens that keep opening each other cannot loop forever.
            for (int step = 0; step < 5; step++) {
                // idleFor advances the paused main looper's clock by 2 s, running delayed posts
                // such as a splash timer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null && activity instanceof GuideActivity) {
                    // First run: the user swipes to the guide's last page and taps its enter image.
                    ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    activity.findViewById(R.id.img_start).performClick();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // No started activity means the current screen is the one to capture.
                if (next == null) break;
                activity = open(next);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("Screen reached: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The decor view already has its size from the layout pass run by setup() and the idle
            // above; NATIVE graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, so an implicit intent without
        // a component fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opening " + type.getSimpleName());
        // setup() drives create, start, resume and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree; empty texts are not printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
