/*
 * Starts a local server on port 18080, launches MainTabActivity under Robolectric, and follows at
 * most one started activity. It then renders that screen into a 1080x1920 bitmap and writes the
 * image plus its visible texts. The server is stopped in finally, even when launching or writing
 * throws.
 */
package com.brarano.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.ui.MainTabActivity;
import com.brarano.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the stand-in server, launches the launcher activity under Robolectric and
 * writes what the first screen shows (target/start/screen.png and target/start/texts.txt).
 * Run with: mvn test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(18080);
        try {
            // setup() moves the activity through create, start and resume and makes it visible.
            ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
            android.app.Activity shown = controller.get();
            // Fifty idle passes with 20 ms pauses, about one second, give posted work and server
            // replies time to run on the main looper.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // If the first activity started another one, that activity is built from the recorded
            // intent and becomes the one captured. Only this one hop is followed.
            android.content.Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = shown.getWindow().getDecorView();
            // Measuring and laying out the decor at exactly 1080x1920 makes its size match the
            // bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // Native graphics mode, set on the class, makes this draw produce real pixels.
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
                // The first line names the captured activity class, followed by each non-empty
                // text.
                texts.println(shown.getClass().getName());
                listTexts(root, texts);
            }
        } finally {
            server.stop();
        }
    }

    private static void listTexts(View view, PrintWriter out) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, so texts inside
        // hidden containers are not listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        // Walks depth-first in child order, so texts come out in layout tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
