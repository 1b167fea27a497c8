/*
 * Models one falling snow particle. The constructor picks a random sprite type, spin, start
 * height, home column and fall speed from the WallpaperService fields, and update moves it down by
 * speedY while it sways sideways around its home column and turns. Settings are read only in the
 * constructor, so changed preferences reach only particles created afterwards.
 */
package com.ixroza.snowfall;

public class Dots {

    float posX, posY, speedY = 0, pos;
    int type, direction, max = 2, wave = 0, retard = 20;
    float angle;
    WallpaperService launch;

	public Dots(WallpaperService launch) {
        this.launch = launch;
        if (launch.flakestatus) {
            max = 4;
        }
        else max = 2;

        type = getRandom(1, max);
        angle = getRandom(0, 360);
        // The particle starts between screen_Height and 1.25 × screen_Height, which with a y-up
        // camera is at or above the top edge.
        posY = getRandom(launch.screen_Height, launch.screen_Height + launch.screen_Height / 4);

        direction = getRandom(1, 2);

        if (direction == 1) {
            pos = posX = getRandom(launch.screen_Width / 2, launch.screen_Width - 10);
        }
        else if (direction == 2) {
            pos = posX = getRandom(0, launch.screen_Width / 2);
        }

        switch(launch.speed){
            case 1:
               speedY = getRandomFloat(0.3f, 0.8f);
                break;

            case 2:
                speedY = getRandomFloat(0.8f, 1.3f);
                break;

            case 3:
                speedY = getRandomFloat(1.2f, 1.9f);
                break;

        }


        // wave sets the sway period: posX repeats every 2π·wave units of fall. For example, wave
        // 200 gives about 1257 units, more than a 711-unit-tall 16:9 portrait screen, so a
        // particle sways less than one full cycle.
        wave = getRandom(170, 240);
    }

    private float getRandomFloat(float start, float end) {
        double invertedRange = 1.0 / (end - start);
        double bucket = (Math.random() / invertedRange);
        return (float) (start + bucket);
    }

    /**
     * The result covers end - start + 1 values from start. (1, 2) gives 1 or 2, (170, 240) gives
     * 170..240. The float version spans end - start, so (0.3, 0.8) gives 0.3 up to 0.8.
     */
    private int getRandom(float start, float end) {
        double invertedRange = 1.0 / (end - start + 1);
        double bucket = (Math.random() / invertedRange);
        return (int) (start + bucket);
    }

    public void update() {
        if (direction == 1) {
            angle += 0.7;
            if (angle > 360) {
                angle = 0;
            }
            posX =  pos - (float) Math.cos(posY / wave) * 50 ;
        }
        else {
            angle -= 0.7;
            if (angle < 0) {
                angle = 360;
            }
            posX =  pos + (float) Math.cos(posY / wave) * 50;
        }

        posY -= speedY;
    }
}
