/*
 * Sets values on the settings screen's preference fragment directly, then reads the "snowfall"
 * preferences file to check that they arrived there as ints and a boolean. It then taps the share
 * row through the fragment's list, checks the chooser that row starts, and checks that back
 * finishes the activity.
 */
package com.ixroza.snowfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the settings screen copies every change into the "snowfall" file the wallpaper reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changesReachTheSnowfallFileAndShareRowOffersText() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The fragment must sit in the activity's content container; otherwise the lookup gives
        // null and the calls below throw.
        PreferenceFragment fragment =
                (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);

        ((ListPreference) fragment.findPreference("background")).setValue("4");
        ((ListPreference) fragment.findPreference("density")).setValue("3");
        ((CheckBoxPreference) fragment.findPreference("flakestatus")).setChecked(true);

        // The list values are set as the strings "4" and "3" but are read back here as ints, so
        // the copy has to convert them.
        SharedPreferences snowfall = settings.getSharedPreferences("snowfall", 0);
        assertEquals(4, snowfall.getInt("Bg", 0));
        // Speed is never set above, so 2 is the value the file holds for an untouched speed.
        assertEquals(2, snowfall.getInt("Speed", 0));
        assertEquals(3, snowfall.getInt("Density", 0));
        assertTrue(snowfall.getBoolean("Status", false));

        // Runs pending main-thread work so the fragment's list has its rows bound before the
        // adapter is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        int share = 0;
        // The search has no bound: with no row keyed "share", getItem runs past the end and the
        // test fails with an exception.
        while (!"share".equals(((Preference) list.getAdapter().getItem(share)).getKey())) {
            share++;
        }
        list.performItemClick(null, share, 0);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Snowfall"));

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
