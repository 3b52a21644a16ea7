/*
 * A single Robolectric test method drives the app: it seeds preferences, builds the start intent,
 * sets each activity up in turn, idles the main looper, renders the decor view to a PNG and prints
 * the visible texts. xhdpi counts 2 px per dp, so a full-screen decor view is 822 by 1720 px.
 */
package com.caldazo.dark;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: runs the app in Robolectric as a device does (the
 * application, then the manifest's launcher activity and each activity it hands on to, up to
 * resumed), saves target/screen.png and prints the texts on screen. -Dreturning=true seeds
 * key_welcome_show as a returning user's preferences hold it; -Dactivity=<class> starts that
 * activity by an explicit intent instead, for the screens that nothing in this version routes to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("returning")) {
            // commit writes synchronously, so the value is saved before the first activity reads
            // it.
            app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE).edit()
                    .putBoolean("key_welcome_show", true).commit();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("activity") != null) {
            intent = new Intent().setClassName(app, System.getProperty("activity"));
        }
        Activity activity = launch(intent);
        Intent next;
        // An activity that finishes during setup, for example one that forwards to another, is
        // replaced by the next activity it started; getNextStartedActivity takes that intent off
        // the queue, and the loop stops at the first activity that stays or when nothing was
        // started.
        while (activity.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        // Idling runs the posted work, so the view tree is settled before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, which happens when it
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (target/screen.png)");
        printTexts(root);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // getComponent must be non-null, because the activity class is loaded by name from it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with their whole subtree; texts print
        // depth-first in child order, indented by two spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
