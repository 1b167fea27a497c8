/*
 * Settings screen: an activity that hosts one preference fragment plus ad handling. The fragment
 * builds its UI from an XML preference resource. Whenever any default shared preference changes,
 * it copies the current background, speed, density and flake values as numbers into the private
 * "snowfall" preferences, which the wallpaper reads on resume. The ad manager is kept in a static
 * field set by the fragment and used by both classes.
 */
package com.ixroza.snowfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Settings extends PreferenceActivity {

    private PreferenceActivity context;

    /**
     * Accepts only MyFragment's class name; any other fragment name is refused.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return MyFragment.class.getName().equals(fragmentName);
    }

    public static class MyFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        SharedPreferences preference;

        PreferenceCategory catPref;
        private PreferenceScreen prefScreen;
        PreferenceFragment preferenceFragment;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.wallpapersettings);
            // Listens on the default preferences that the XML screen writes to, not on the
            // "snowfall" file the values are copied into.
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
            preference = getActivity().getSharedPreferences(
                    "snowfall", Context.MODE_PRIVATE);
            preferenceFragment = this;

            // Both the "share" and "ratethisapp" keys must be in wallpapersettings, or
            // findPreference returns null here.
            findPreference("share").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference arg0) {
                    Utils.share(getActivity(), getResources().getString(R.string.app_name));
                    return true;
                }
            });

            findPreference("ratethisapp").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference arg0) {
                    Utils.rateThisApp(getActivity());
                    return true;
                }
            });


            // Initialise Ads
            admanager = ((AdApplication) getActivity().getApplication()).getAdmanager();
            admanager.setPreferenceData(this, "mKey");


        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("Bg",
                    Integer.valueOf(sharedPreferences.
                            getString("background", "1")));

            editor.putInt("Speed",
                    Integer.valueOf(sharedPreferences.
                            getString("speed", "2")));

            editor.putInt("Density",
                    Integer.valueOf(sharedPreferences.
                            getString("density", "2")));


            editor.putBoolean("Status",
                    sharedPreferences.getBoolean("flakestatus", false));

            // commit writes synchronously, so the values are stored before this method returns.
            editor.commit();

        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Replaces the default preference view with settings_layout and puts the banner inside
            // it. This runs after onCreate, where admanager is set.
            View adContainer = inflater.inflate(R.layout.settings_layout, container, false);

            String banner_id = getResources().getString(R.string.banner_id);
            admanager.loadBanner(getActivity(), adContainer, banner_id);

            return adContainer;
        }


    }

    private static Admanager admanager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        admanager.showInterstitial(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        getFragmentManager()
                .beginTransaction()

                .replace(android.R.id.content, new MyFragment())
                .commit();


    }

}
