/*
 * Shows the app's launch screen: an embedded libGDX preview of the snow scene, buttons to set the
 * live wallpaper, rate, open settings and share, and a banner ad. Button clicks go through onClick
 * by view id. Setting the wallpaper and opening settings are each followed by an interstitial,
 * which onResume reloads whenever the screen comes back to the front.
 */
package com.ixroza.snowfall;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Launcher extends AndroidApplication implements View.OnClickListener {

    Button setWallpaper, rateApp, settings, moreFree, featured, share;
    View previewView;
    Admanager admanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallpaper_launcher);

        // Wallpaper preview
        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        RelativeLayout glBox = findViewById(R.id.previewLayout);


        // The no-argument WallpaperService has no preferences, so getSettingValue does nothing and
        // the preview always uses the field defaults: background 1, speed 2, density 35, flakes
        // off.
        WallpaperService listener = new WallpaperService();
        previewView = this.initializeForView(listener, configuration);
        glBox.addView(previewView);

        // Different Buttons
        setWallpaper = initButton(R.id.setwallpaper);

        rateApp = initButton(R.id.rate);

        settings = initButton(R.id.settings);

        share = initButton(R.id.share);


        //   Initialise Banner
        admanager = ((AdApplication) getApplication()).getAdmanager();

        String banner_id = getResources().getString(R.string.banner_id);
        // A null container is passed, so where the banner goes is left to the ad manager.
        admanager.loadBanner(this, null, banner_id);


    }

    /**
     * Looks up a button and registers this activity as its click listener. The id must exist in
     * wallpaper_launcher, or findViewById returns null and setOnClickListener throws.
     */
    private Button initButton(int id) {
        Button button = findViewById(id);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setwallpaper:
                setWallpaper(this);
                admanager.showInterstitial(this);
                break;

            case R.id.rate:
                Utils.rateThisApp(this);
                break;

            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                admanager.showInterstitial(this);
                break;

            case R.id.share:
                Utils.share(this, getResources().getString(R.string.app_name));
                break;

            default:
                break;
        }
    }


    /**
     * From Jelly Bean on, this opens the system preview for the Wallpaper service directly. Older
     * versions only get the generic live wallpaper chooser, so a toast tells the user which entry
     * to pick.
     */
    public void setWallpaper(Activity context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            String pkg = Wallpaper.class.getPackage().getName();
            String cls = Wallpaper.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            Toast.makeText(context, "Set " + context.getResources().getString(R.string.app_name) + " Wallpaper", Toast.LENGTH_LONG).show();
        }
        context.startActivityForResult(intent, 0);

    }

    @Override
    protected void onResume() {
        super.onResume();



        admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
