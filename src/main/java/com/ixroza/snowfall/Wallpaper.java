/*
 * Live wallpaper entry point: it creates a preference-backed WallpaperService renderer, hands it
 * to libGDX, and disposes its asset manager when destroyed.
 */
package com.ixroza.snowfall;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class Wallpaper extends AndroidLiveWallpaperService {

    WallpaperService launch;

    @Override
    public void onCreateApplication() {
        launch = new WallpaperService(this);
        initialize(launch);
        super.onCreateApplication();
    }

    @Override
    public void onDestroy() {
        launch.dispose();
        super.onDestroy();
    }
}
