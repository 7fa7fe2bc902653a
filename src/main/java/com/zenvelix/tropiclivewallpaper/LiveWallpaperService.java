/*
 * Draws the wallpaper: a background bitmap stretched over a scene twice the screen's width, with
 * evenly spaced coloured circles drifting across it. Public statics carry counts, speed, frame
 * length and change flags from the settings into every engine. Each engine redraws through a
 * Handler loop that runs while visible, and it picks up changed statics at the start of the next
 * frame.
 */
package com.zenvelix.tropiclivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** The wallpaper: clouds, butterflies, bees and dandelions drifting over a tropical sky. */
public class LiveWallpaperService extends WallpaperService {

	// Set by CubeWallpaper2Settings, which onCreate applies; an unmapped speed keeps 0.57.
	public static long mPreferredFrameLengthNanoseconds;
	/**
	 * run reads themechanged and prefchanged and clears them after the next frame rebuilds the
	 * bitmap or the counts.
	 */
	public static boolean themechanged, simulatedscrolling, prefchanged;
	public static int BEES, BFS, DANDELIONS, CLOUDS;
	public static float globalspeed = 0.57f;

	// One entry a kind, from the top of the screen down: clouds, butterflies, bees, dandelions.
	private static final int[] COLORS = { 0xFFFFFFFF, 0xFFFF00FF, 0xFFFF8C00, 0xFFFFFF00 };
	/**
	 * Pixels each kind moves per frame before globalspeed scales them, in the same order as
	 * COLORS.
	 */
	private static final float[] STEPS = { 1f, 3f, 5f, 2f };

	@Override
	public void onCreate() {
		super.onCreate();
		new CubeWallpaper2Settings().onSharedPreferenceChanged(
				getSharedPreferences(CubeWallpaper2Settings.SHARED_PREFS_NAME, MODE_PRIVATE), null);
	}

	@Override
	public Engine onCreateEngine() {
		return new SceneEngine();
	}

	class SceneEngine extends Engine implements Runnable {
		private final Handler mHandler = new Handler();
		private final Paint mPaint = new Paint();
		private final RectF mSky = new RectF();
		private SurfaceHolder mHolder;
		private boolean mVisible;
		private int mWidth, mHeight;
		private float mOffset;
		private Bitmap mBackground;
		private int[] mCounts;
		// How far each kind has drifted, as a fraction of the scene, twice the screen's width
		private final float[] mDrift = new float[4];

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			mHolder = holder;
			mWidth = width;
			mHeight = height;
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// Stops the frame loop once the surface is gone.
			onVisibilityChanged(false);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				run();
			} else {
				mHandler.removeCallbacks(this);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep,
				int xPixels, int yPixels) {
			mOffset = xOffset;
			if (mVisible) {
				run();
			}
		}

		// Draws a frame and, while visible, schedules the next.
		@Override
		public void run() {
			// Drops any pending frame so that calls from onVisibilityChanged and onOffsetsChanged
			// never start a second loop.
			mHandler.removeCallbacks(this);
			if (themechanged || mBackground == null) {
				mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.big);
				themechanged = false;
			}
			if (prefchanged || mCounts == null) {
				// The counts are snapshotted in COLORS order, so later changes to the statics take
				// effect only when prefchanged is set.
				mCounts = new int[] { CLOUDS, BFS, BEES, DANDELIONS };
				prefchanged = false;
			}
			// No canvas before onSurfaceChanged or when locking fails; the loop still reschedules.
			Canvas c = mHolder == null ? null : mHolder.lockCanvas();
			if (c != null) {
				float sceneWidth = 2f * mWidth;
				// With width 200 and offset 0.5 the pan is 100, so the sky spans -100 to 300.
				float pan = simulatedscrolling ? mOffset * mWidth : 0;
				mSky.set(-pan, 0, sceneWidth - pan, mHeight);
				c.drawBitmap(mBackground, null, mSky, null);
				for (int kind = 0; kind < 4; kind++) {
					// The advance is a fraction of the scene. Butterflies at speed 0.57 on a 400
					// px scene move 3 * 0.57 / 400 ≈ 0.0043 per frame, and the value wraps at 1.
					mDrift[kind] = (mDrift[kind] + STEPS[kind] * globalspeed / sceneWidth) % 1f;
					mPaint.setColor(COLORS[kind]);
					for (int i = 0; i < mCounts[kind]; i++) {
						// Items are spaced at 1/count apart. With two items and a drift of 0.6 on
						// a 400 px scene they land at 240 and 40 before the pan is subtracted.
						float x = ((float) i / mCounts[kind] + mDrift[kind]) % 1f * sceneWidth - pan;
						// Each kind has its own quarter-height row; with height 100 the centres
						// are 12.5, 37.5, 62.5 and 87.5, and the radius is 5.
						c.drawCircle(x, (kind + 0.5f) * mHeight / 4, mHeight / 20f, mPaint);
					}
				}
				mHolder.unlockCanvasAndPost(c);
			}
			if (mVisible) {
				// The delay is converted from nanoseconds to milliseconds; for example, 50,000,000
				// ns becomes 50 ms.
				mHandler.postDelayed(this, mPreferredFrameLengthNanoseconds / 1000000);
			}
		}
	}
}
