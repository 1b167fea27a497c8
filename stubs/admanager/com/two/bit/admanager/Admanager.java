/*
 * Stand-in for the ad library's Admanager: ads are not rebuilt. Every call only logs the request,
 * and no ad is ever loaded or shown.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.View;

public class Admanager {

    private static final String TAG = "Admanager";

    public void loadBanner(Activity activity, View container, String bannerId) {
        Log.d(TAG, "banner " + bannerId + " requested, none shown");
    }

    public void showInterstitial(Activity activity) {
        Log.d(TAG, "interstitial requested, none shown");
    }

    public void reloadInterstitial(Activity activity, String fullpageId) {
        Log.d(TAG, "interstitial " + fullpageId + " reloaded, none loaded");
    }

    public void setPreferenceData(PreferenceFragment fragment, String key) {
        Log.d(TAG, "ad row " + key + " left empty");
    }
}
