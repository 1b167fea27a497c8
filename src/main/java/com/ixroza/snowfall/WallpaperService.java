/*
 * libGDX listener that renders the snow scene, both as the live wallpaper and in the launcher
 * preview. create sets up a camera 400 units wide, the sprite batch, the asset manager and the
 * LwpClass scene. render draws one frame through it, and resume pulls the latest settings from the
 * private "snowfall" preferences, which exist only when built with the Wallpaper constructor.
 */
package com.ixroza.snowfall;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WallpaperService implements ApplicationListener{
    private LwpClass play;
    public int background = 1;
    public int speed = 2;
    public int density = 35;
    public boolean flakestatus;
    /**
     * World size in camera units, set by fixCameraViewPort and read by Dots and LwpClass.
     */
    float screen_Width, screen_Height;
    OrthographicCamera camera;
    SpriteBatch batcher;
    SharedPreferences preference;

    public WallpaperService() {
    }

    AssetManager manager;

    public WallpaperService(Wallpaper wallpaper) {
        preference = wallpaper.getSharedPreferences("snowfall", Context.MODE_PRIVATE);

    }

    void fixCameraViewPort(OrthographicCamera camera){
        screen_Width = 400;
        // Height keeps the screen's aspect ratio, so 1080×1920 pixels gives 400 × 1920/1080 ≈
        // 711.1 units.
        screen_Height = 400  *   ( (float)  Gdx.graphics.getHeight()/Gdx.graphics.getWidth() );
        camera.setToOrtho(false,screen_Width,screen_Height);
        camera.position.set(screen_Width/2,screen_Height/2,0);
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        fixCameraViewPort(camera);
        batcher = new SpriteBatch();
        manager = new AssetManager();
        play = new LwpClass(this,batcher);
    }
    @Override
    public void render() {
        Gdx.graphics.getGL20();
        batcher.setProjectionMatrix(camera.combined);
        camera.update();
        batcher.begin();
        batcher.enableBlending();
        play.present();
        batcher.end();
    }
    @Override
    public void pause() {

    }
    @Override
    public void resume() {
        getSettingValue();
    }
    public void getSettingValue() {
        if (preference != null) {
            // Reloads the texture only when the stored background differs. play must already
            // exist, which holds because libGDX calls create before resume.
            if (background != preference.getInt("Bg", 1)) {
                background = preference.getInt("Bg", 1);
                play.loadBackground();
            }

            flakestatus = preference.getBoolean("Status", false);

            switch (preference.getInt("Speed", 2)) {
                case 1:
                    speed = 1;
                    break;
                case 2:
                    speed = 2;
                    break;
                case 3:
                    speed = 3;
                    break;
                default:
                    break;
            }

            // Density level 1, 2 or 3 becomes a maximum of 20, 35 or 50 particles. Unknown levels
            // keep the previous value, as with speed.
            switch (preference.getInt("Density", 2)) {
                case 1:
                    density = 20;
                    break;
                case 2:
                    density = 35;
                    break;
                case 3:
                    density = 50;
                    break;
                default:
                    break;

            }

        }
    }
    @Override
    public void resize(int arg0, int arg1) {
    }
    @Override
    public void dispose() {
        manager.dispose();
    }
}
