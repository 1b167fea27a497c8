/*
 * A render loop thread: each pass blocks while paused, locks the engine's surface canvas, measures
 * the milliseconds since the last frame, and calls engine.animate, doDraw and addsnow in that
 * order before posting. setRunning(true) must come before start, because mRun starts as a null
 * Boolean.
 */
package com.ixroza.snowfall;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread {

	private long mStartTime = System.currentTimeMillis();
	private long mElapsed;
	private boolean wait;

	private Wallpaper.WallpaperEngine engine;
	private SurfaceHolder holder;
	private Boolean mRun;

	public ViewThread(Wallpaper.WallpaperEngine engine) {
		super();
		this.engine = engine;
		holder = engine.getSurfaceHolder();
	}

	public void pauseThread() {
		wait = true;
	}

	public void resumeThread() {
		wait = false;
		// Restarting the clock keeps the paused time out of the next elapsed value.
		mStartTime = System.currentTimeMillis();
		synchronized (this) {
			notify();
		}
	}

	public void stopThread() {
		mRun = false;
		// Wakes a paused thread; it may draw one more frame before the loop test ends it.
		wait = false;
		synchronized (this) {
			notify();
		}

	}

	public void setRunning(Boolean Run) {
		mRun = Run;

	}

	@Override
	public void run() {

		while (mRun) {
			synchronized (this) {
				if (wait) {
					try {
						wait();
					} catch (Exception e) {

					}
				}
			}
			Canvas canvas = holder.lockCanvas();
			// A null canvas skips the frame without resetting mStartTime, so the next elapsed
			// value covers the gap.
			if (canvas != null) {
				// CALLED WHEN SNOW IS DRAWN
				mElapsed = System.currentTimeMillis() - mStartTime;
				mStartTime = System.currentTimeMillis();
				engine.animate(mElapsed);
				engine.doDraw(canvas);
				engine.addsnow();

				holder.unlockCanvasAndPost(canvas);
			}

		}
	}

}
