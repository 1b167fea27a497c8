/*
 * One falling flake. The constructor decodes a drawable chosen by currentFrame and shrinks it by a
 * multiple of engine.ldp. animate moves mX and mY by speed times elapsed milliseconds, with the
 * horizontal direction set by the screen band of the spawn x and by the frame kind. doDraw paints
 * at mX, mY, and checkBorder tells when the flake has left the screen.
 */
package com.ixroza.snowfall;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Snow {

	public float x, y;
	public float mX, mY;
	int currentFrame;
	Resources res;
	Bitmap snow;
	int width, height;
	int size;
	// per-frame movement steps
	double stepX, altStepX, stepY;
	long frameTime;
	// speeds of progression
	double speedX, speedY;

	// from the ENGINE

	int left;
	/**
	 * Indexed by currentFrame, so that must be 0 to 4; the first three entries share one drawable
	 * and differ only by the scaling in init.
	 */
	int[] snowImage = {R.drawable.snow1, R.drawable.snow1, R.drawable.snow1,
			R.drawable.snowflake1, R.drawable.snowflake4};

	int frame = 0;
	// adjustable:
	double moveDiff = 10;

	// original value
	double orgMoveDiff = moveDiff;

	Wallpaper.WallpaperEngine engine;

	public Snow(Resources resources, int currentFrame, float x, float y,
			float speedX, float speedY, Wallpaper.WallpaperEngine engine) {
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
		this.currentFrame = currentFrame;
		res = resources;
		this.engine = engine;

		snow = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
				snowImage[currentFrame]));
		width = snow.getWidth();
		height = snow.getHeight();
		size = engine.ldp;
		init();

	}

	/**
	 * Shrinks both sides by size times 4 for frames 0 and 2, times 1 for frame 1, and times 8 for
	 * frames 3 and 4. A 40-pixel image with size 2 becomes 32 pixels for frame 0. The result must
	 * stay above zero, or createScaledBitmap throws.
	 */
	void init() {
		if (currentFrame == 0 || currentFrame == 2) {
			snow = Bitmap
					.createScaledBitmap(snow, width - (size * 4), height
							- (size * 4), false);
		} else if (currentFrame == 1) {
			snow = Bitmap
					.createScaledBitmap(snow, width - (size * 1), height
							- (size * 1), false);
		} else if (currentFrame == 3 || currentFrame == 4) {
			snow = Bitmap
					.createScaledBitmap(snow, width - (size * 8), height
							- (size * 8), false);
		}
		// mX and mY carry the moving position while x and y keep the spawn point. animate picks
		// its band from x, which never changes, so a flake keeps one drift pattern for life.
		mX = x;
		mY = y;
	}

	public void doDraw(Canvas canvas) {
		canvas.drawBitmap(snow, mX, mY, null);

	}

	/**
	 * elapsedTime is in ms. Vertical uses a 20 ms divisor and horizontal 40 (20 for the alternate
	 * step), so speed 1 over 40 ms gives stepX 1, altStepX 2 and stepY 2.
	 */
	public void animate(long elapsedTime) {

		stepX = speedX * (elapsedTime / 40f);
		stepY = speedY * (elapsedTime / 20f);
		altStepX = speedX * (elapsedTime / 20f);
		// left is read again on each tick and folded into every horizontal step: it adds on the -=
		// branches and subtracts on the += ones.
		left = engine.left;

		// LEFT SIDE
		if (x < engine.scaleX(10)) {
			if (currentFrame == 0) {
				mX -= (stepX - left);
				mY += stepY;
			} else if (currentFrame == 1) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 3) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX -= (altStepX - left);
				mY += stepY;
			}
		}
		// LEFT-MIDDLE
		else if (x > engine.scaleX(10) && x < engine.scaleX(25)) {
			if (currentFrame == 0) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 1) {
				mX -= (stepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				mX -= (stepX - left);
				mY += stepY;
			} else if (currentFrame == 3) {
				mX += (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX -= (altStepX - left);
				mY += stepY;
			}
		}
		// MIDDLE-LEFT
		else if (x > engine.scaleX(25) && x < engine.scaleX(40)) {
			if (currentFrame == 0) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 1) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 3) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX += (altStepX - left);
				mY += stepY;
			}
		}
		// MIDDLE
		else if (x > engine.scaleX(40) && x < engine.scaleX(60)) {
			if (currentFrame == 0) {
				mY += stepY;
			} else if (currentFrame == 1) {
				mX -= (stepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 3) {
				mX += (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX -= (altStepX - left);
				mY += stepY;
			}

		}

		// MIDDLE-RIGHT
		else if (x > engine.scaleX(60) && x < engine.scaleX(80)) {
			if (currentFrame == 0 || currentFrame == 4) {
				mX += (stepX - left);
				mY += stepY;
			} else if (currentFrame == 1) {
				mX += (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				// Frame 2 has no horizontal move here. From the 80 band on it falls at half this
				// rate with divisor 40, so speed 1 over 40 ms gives 2 here and 1 there.
				mY += speedY * (elapsedTime / 20f);
			} else if (currentFrame == 3) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX += (altStepX - left);
				mY += stepY;
			}

		}
		// FAR RIGHT-MIDDLE
		else if (x > engine.scaleX(80) && x < engine.scaleX(90)) {
			if (currentFrame == 0 || currentFrame == 4) {
				mX += (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 1) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				mY += speedY * (elapsedTime / 40f);
			} else if (currentFrame == 3) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX -= (altStepX - left);
				mY += stepY;
			}
		}
		// FAR RIGHT
		else if (x > engine.scaleX(90)) {
			if (currentFrame == 0) {
				mX -= (stepX - left);
				mY += stepY;
			} else if (currentFrame == 1) {
				mX += (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 2) {
				mY += speedY * (elapsedTime / 40f);
			} else if (currentFrame == 3) {
				mX -= (altStepX - left);
				mY += stepY;
			} else if (currentFrame == 4) {
				mX -= (altStepX - left);
				mY += stepY;
			}

		}
	}

	/**
	 * True once the flake is more than its own height below the screen or more than its width past
	 * either side; there is no top test, so flakes above the screen are kept.
	 */
	public boolean checkBorder() {

		if (mY > engine.screenHeight + snow.getHeight() || mX < -(snow.getWidth())
				|| mX > engine.screenWidth + snow.getWidth()) {
			return true;
		} else {
			return false;
		}
	}
}
