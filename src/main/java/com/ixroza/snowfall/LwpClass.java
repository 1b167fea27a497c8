/*
 * Owns the snow scene drawn by WallpaperService: a background texture, a sprite atlas and the list
 * of live Dots particles. The constructor loads assets and seeds six particles. Each present call
 * first updates the population, adding at most one particle and moving and culling the rest, then
 * draws the background followed by every particle. The background is picked by launch.background
 * and reloaded by loadBackground when that setting changes.
 */
package com.ixroza.snowfall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LwpClass {

    List<Dots> partList = new ArrayList<Dots>();
    SpriteBatch batch;
    TextureAtlas atlas;
    WallpaperService launch;

    /**
     * Draw width and height for each sprite, indexed like particle; filled from the atlas regions
     * in initialize.
     */
    float sizes[][] = new float[4][2];
    Texture bg;
    protected TextureAtlas.AtlasRegion particle[] = new TextureAtlas.AtlasRegion[4];

    public LwpClass(WallpaperService launch, SpriteBatch spriteBatch) {

        this.batch = spriteBatch;
        this.launch = launch;
        loadBackground();
        getTexture("snowfall");
        declareAssets();
        initialize();
    }

    /**
     * Loads the atlas synchronously through the shared AssetManager on first use, blocking until
     * done, and returns the cached instance on later calls. The manager must already exist, and
     * create builds it before this object.
     */
    protected void getTexture(String fileName) {
        if (!launch.manager.isLoaded("assets/snowfall/" + fileName)) {
            launch.manager.load("assets/snowfall/" + fileName, TextureAtlas.class);
            launch.manager.finishLoading();
        }
        atlas = launch.manager.get("assets/snowfall/" + fileName, TextureAtlas.class);
    }

    protected TextureAtlas.AtlasRegion image(String fName) {
        return atlas.findRegion(fName);
    }


    /**
     * A background value outside 1..5 leaves bg as it was, which is null if no earlier value
     * matched.
     */
    public void loadBackground() {
        switch (launch.background) {
            case 1:
                bg = new Texture(Gdx.files.internal("assets/snowfall/bg1.jpg"));
                break;

            case 2:
                bg = new Texture(Gdx.files.internal("assets/snowfall/bg2.jpg"));
                break;

            case 3:
                bg = new Texture(Gdx.files.internal("assets/snowfall/bg3.jpg"));
                break;

            case 4:
                bg = new Texture(Gdx.files.internal("assets/snowfall/bg4.jpg"));
                break;

            case 5:
                bg = new Texture(Gdx.files.internal("assets/snowfall/bg5.jpg"));
                break;
        }
    }


    private void declareAssets() {

        particle[0] = image("snow1");
        particle[1] = image("snow2");
        particle[2] = image("flake1");
        particle[3] = image("flake2");

        for(int row = 0; row < 4; row++) {
            for(int col = 0; col < 2; col++) {
                sizes[row][col] = 1;
            }
        }

    }

    private void initialize() {
        for (int i = 1; i <= 6; i++) {
            partList.add(new Dots(launch));
        }

        for(int row = 0; row < 4; row++) {
            for(int col = 0 ; col < 2; col++) {
                switch(col) {
                    case 0:
                        // Snow sprites draw at half their region size, so a 64×64 region becomes
                        // 32×32.
                        sizes[row][col] = particle[row].getRegionWidth() / 2.0f;
                        break;
                    case 1:
                        sizes[row][col] = particle[row].getRegionHeight() / 2.0f;
                        break;
                }
            }
        }

        // Flakes are drawn smaller than snow
        sizes[2][0] = particle[2].getRegionWidth() / 2.5f;
        sizes[2][1] = particle[2].getRegionHeight() / 2.5f;

        sizes[3][0] = particle[3].getRegionWidth() / 2.5f;
        sizes[3][1] = particle[3].getRegionHeight() / 2.5f;

    }

    /**
     * Adds only one particle per frame, so after a density increase the count climbs gradually.
     * Lowering density removes nothing; the surplus just falls off screen.
     */
    private void addDots() {
        if (partList.size() < launch.density) {
            partList.add(new Dots(launch));
        }
    }

    private void removeDots() {
        Iterator<Dots> iter = partList.iterator();
        while (iter.hasNext()) {
            Dots dot = iter.next();
            // Movement happens here, so each particle moves once per frame before the bounds
            // check.
            dot.update();
            // A particle is dropped once it is more than 40 units past the bottom, left or right
            // edge. There is no top check because particles start above the screen.
            if (dot.posY < -40) {
                iter.remove();
            }
            else if (dot.posX < -40) {
                iter.remove();
            }
            else if (dot.posX > launch.screen_Width + 40) {
                iter.remove();
            }
        }
    }

    public void update() {
        addDots();
        removeDots();
    }

    private void drawDots(Dots dot) {
        // Type 1..4 maps to particle and sizes index type − 1. The origin is half the draw size,
        // so rotation by angle spins the sprite about its centre.
        switch (dot.type) {
            case 1:
                batch.draw(particle[0], dot.posX, dot.posY, sizes[0][0] / 2, sizes[0][1] / 2,
                        sizes[0][0], sizes[0][1], 1.0f, 1.0f, dot.angle);
                break;

            case 2:
                batch.draw(particle[1], dot.posX, dot.posY, sizes[1][0] / 2, sizes[1][1] / 2,
                        sizes[1][0], sizes[1][1], 1.0f, 1.0f, dot.angle);
                break;

            case 3:
                batch.draw(particle[2], dot.posX, dot.posY, sizes[2][0] / 2, sizes[2][1] / 2,
                        sizes[2][0], sizes[2][1], 1.0f, 1.0f, dot.angle);
                break;

            case 4:
                batch.draw(particle[3], dot.posX, dot.posY, sizes[3][0] / 2, sizes[3][1] / 2,
                        sizes[3][0], sizes[3][1], 1.0f, 1.0f, dot.angle);
                break;
        }
    }

    /**
     * Must be called between batch.begin and batch.end. update runs first so the drawn positions
     * are this frame's.
     */
    public void present() {
        update();
        batch.draw(bg,0,0,bg.getWidth(),bg.getHeight());
        for(Dots dots : partList) {
            drawDots(dots);
        }

    }

}
