/*
 * Stand-in for the ad library's application class (com.two.bit.admanager is served by no
 * registry). It only hands the activities their Admanager.
 */
package com.two.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {

    private Admanager admanager;

    @Override
    public void onCreate() {
        super.onCreate();
        admanager = new Admanager();
    }

    public Admanager getAdmanager() {
        return admanager;
    }
}
