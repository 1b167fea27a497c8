/*
 * Opens the app's launcher activity the way Android does, by resolving the package's launch intent
 * and building the class it names. It then checks the preview view and taps each of the four
 * buttons. Every click is matched against the next intent Robolectric recorded, so the checks run
 * in click order, and a button that starts nothing fails on a null intent.
 */
package com.ixroza.snowfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 1, and the README's start: the manifest's launcher entry, opened as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsPreviewAndEachButtonStartsItsIntent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry and its class is loaded by
        // name, so the test follows whichever activity the manifest marks as the start.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        Activity launcher = Robolectric.buildActivity(start, launch).setup().get();

        ViewGroup preview = launcher.findViewById(R.id.previewLayout);
        // The preview's first child must be the GL view; an empty layout makes getChildAt return
        // null, and the check fails.
        assertTrue(preview.getChildAt(0) instanceof GLSurfaceView);
        ShadowActivity shadow = shadowOf(launcher);

        launcher.findViewById(R.id.setwallpaper).performClick();
        Intent set = shadow.getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName("com.ixroza.snowfall", "com.ixroza.snowfall.Wallpaper"),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        launcher.findViewById(R.id.rate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // This is the same form Utils.rateThisApp builds from the package name.
        assertEquals("market://details?id=com.ixroza.snowfall", rate.getDataString());

        launcher.findViewById(R.id.settings).performClick();
        assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        launcher.findViewById(R.id.share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Snowfall"));
    }
}
