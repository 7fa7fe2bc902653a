/*
 * Robolectric tests that run a wallpaper engine on a fake holder drawing into a 200x100 bitmap,
 * counting each lockCanvas as a frame. They check which kind colours appear in the pixels, when
 * frames arrive and stop, and how the x offset pans the scene. The tests change
 * LiveWallpaperService's statics directly to steer the next frame.
 */
package com.zenvelix.tropiclivewallpaper;

import static com.zenvelix.tropiclivewallpaper.LiveWallpaperService.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.*;
import android.service.wallpaper.WallpaperService.Engine;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	/**
	 * CLOUD, FLY, BEE and DANDELION match COLORS in the service; SKY is expected from the
	 * background bitmap.
	 */
	static final Integer SKY = 0xFF4FC3F7, CLOUD = 0xFFFFFFFF, FLY = 0xFFFF00FF, BEE = 0xFFFF8C00,
			DANDELION = 0xFFFFFF00;
	final Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
	int frames;

	// The engine as the wallpaper host shows it, on a holder that draws into the bitmap.
	Engine show() {
		Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
		engine.onSurfaceChanged(new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				frames++;
				return new Canvas(bitmap);
			}
		}, 0, 200, 100);
		engine.onVisibilityChanged(true);
		return engine;
	}

	Set<Integer> colors() {
		Set<Integer> colors = new HashSet<Integer>();
		for (int i = 0; i < 200 * 100; i++) {
			colors.add(bitmap.getPixel(i % 200, i / 200));
		}
		return colors;
	}

	@Test
	public void drawsSavedSceneAndRebuildsItForNewCounts() {
		// Saved before the service starts, so its onCreate loads zero bees into the statics.
		CubeWallpaper2SettingsTest.edit().putString("bees", "0").commit();
		show();
		assertFalse(colors().contains(BEE));
		assertTrue(colors().containsAll(Arrays.asList(SKY, CLOUD, FLY, DANDELION)));
		BEES = 1;
		CLOUDS = 0;
		prefchanged = true;
		// The next frame sees prefchanged, rebuilds the counts and draws one bee and no clouds.
		idleMainLooper(50, MILLISECONDS);
		assertFalse(colors().contains(CLOUD));
		assertTrue(colors().contains(BEE));
	}

	@Test
	public void framesComeAtFrameLengthUntilHidden() {
		Engine engine = show();
		idleMainLooper(25, MILLISECONDS);
		// The first frame is drawn on show, and the asserts place the second between 25 and 26 ms
		// after it.
		assertEquals(1, frames);
		idleMainLooper(1, MILLISECONDS);
		assertEquals(2, frames);
		engine.onVisibilityChanged(false);
		idleMainLooper(1000, MILLISECONDS);
		assertEquals(2, frames);
	}

	@Test
	public void offsetPansSceneOnlyWhileScrolling() {
		Engine engine = show();
		// With no drift, successive frames can differ only by the pan.
		globalspeed = 0;
		engine.onOffsetsChanged(0, 0, 0.5f, 0, 0, 0);
		Bitmap still = bitmap.copy(bitmap.getConfig(), false);
		// Offset 0.5 pans the scene by half the 200 px width; the service uses xOffset and ignores
		// xPixels.
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -100, 0);
		assertFalse(still.sameAs(bitmap));
		simulatedscrolling = false;
		// With scrolling off the pan is 0, so even offset 1 matches the unpanned frame.
		engine.onOffsetsChanged(1, 0, 0.5f, 0, -200, 0);
		assertTrue(still.sameAs(bitmap));
	}
}
