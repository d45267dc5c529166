/*
 * Drives the app's first launch as a user would, then records every screen it reaches. start()
 * finds the launcher activity through the package manager, builds it and answers the privacy
 * dialog only if one is showing. It then builds the activity that the answer started, since
 * Robolectric only records that start. Each screen's decor view goes to show, which prints the
 * view tree through dump and renders the same view into a PNG file.
 */
package com.gartevex.administration.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not part of the suite: no Surefire pattern matches the name). Starts the stand-in
 * servers, taps the launcher icon, accepts the privacy dialog and reaches the main screen,
 * printing each screen's texts and saving a PNG of it under target/start/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The servers are started before any activity is built, so requests made during setup
        // already find them listening.
        StubServers.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gartevex.administration.exam");
        // The class comes from the launch intent's component, so the run follows whatever the
        // manifest marks as launcher. setup() takes the activity through create, start and resume
        // to visible, so the window is laid out before show draws it.
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show("start", start.getWindow().getDecorView());
        // getLatestDialog returns the most recently created dialog, or null when none was created.
        // The isShowing check skips one that was already dismissed.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show("privacy", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.btn_agree).performClick();
        }
        // The shadow only records the intent started by the agree click, so the next screen has to
        // be built here by hand.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs work posted to the main looper during setup, so the screenshot shows what it
        // produced.
        ShadowLooper.idleMainLooper();
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View decor) throws Exception {
        System.out.println("== " + name);
        dump(decor, "");
        // The bitmap takes the decor's laid-out size. Bitmap.createBitmap throws
        // IllegalArgumentException if the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode, drawing produces real pixels rather than a blank bitmap.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start/" + name + ".png");
        // The path is relative to the working directory. mkdirs creates target/start when it is
        // missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen saved to " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that indents each level by two more spaces. A view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = "";
        try {  // TextView and QMUIQQFaceView both have getText()
            // getMethod finds a public getText on any class. Views without one throw
            // NoSuchMethodException, which leaves text empty. A TextView showing OK prints as
            // TextView "OK".
            text = " \"" + v.getClass().getMethod("getText").invoke(v) + "\"";
        } catch (ReflectiveOperationException ignored) { }
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
