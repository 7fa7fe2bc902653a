/*
 * Robolectric tests for the settings screen. Opening it pushes the saved preferences into
 * LiveWallpaperService's statics, and later commits update those statics without reopening. Each
 * row starts the expected intent. Each opening counts an AppRater launch, which the rater tests
 * drive by seeding the "apprater" counters and pressing dialog buttons.
 */
package com.zenvelix.tropiclivewallpaper;

import static android.app.AlertDialog.*;
import static com.zenvelix.tropiclivewallpaper.LiveWallpaperService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.preference.Preference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CubeWallpaper2SettingsTest {

	static SharedPreferences.Editor edit(String name) {
		// Mode 0 is MODE_PRIVATE, the same file the app reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit();
	}

	static SharedPreferences.Editor edit() {
		return edit(CubeWallpaper2Settings.SHARED_PREFS_NAME);
	}

	// Opens the screen as Android does; gives the rating dialog if one showed.
	static AlertDialog open() {
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(CubeWallpaper2Settings.class);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void openingAndChangesPushValues() {
		edit().putString("fps", "20").putBoolean("scroll", false).putString("bees", "6")
				.putString("bfs", "2").putString("dandelions", "8").putString("clouds", "0")
				.putString("speed", "0").commit();
		open();
		// 20 fps gives 1,000,000,000 / 20 = 50,000,000 ns per frame.
		assertEquals(50000000L, mPreferredFrameLengthNanoseconds);
		assertFalse(simulatedscrolling);
		assertArrayEquals(new int[] { 6, 2, 8, 0 }, new int[] { BEES, BFS, DANDELIONS, CLOUDS });
		// Speed "0" maps to 0.44; the commits below check that "2" maps to 0.79, "1" to 0.57, and
		// that "5" leaves 0.57.
		assertEquals(0.44f, globalspeed, 0);
		// Committed without reopening the screen; the next asserts show the screen's listener
		// applies the change at once.
		edit().putString("bees", "1").putString("speed", "2").commit();
		assertEquals(1, BEES);
		assertEquals(0.79f, globalspeed, 0);
		edit().putString("speed", "1").commit();
		assertEquals(0.57f, globalspeed, 0);
		edit().putString("speed", "5").commit();
		assertEquals(0.57f, globalspeed, 0);
	}

	@Test
	public void rowsOpenTheirLinksAndPartnerRowsHaveIcons() {
		CubeWallpaper2Settings screen = Robolectric.setupActivity(CubeWallpaper2Settings.class);
		String[] links = { "rate", "market://details?id=com.example.wallpaper",
				"more", "https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				"website", "http://www.facebook.com/ExampleDeveloper",
				"3dlogo", "http://partner.example/ad/index3.php",
				"cgfolks", "http://partner.example/ad/index4.php" };
		// links holds pairs of row key and expected data URI.
		for (int i = 0; i < links.length; i += 2) {
			Intent view = click(screen, links[i]);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(links[i + 1], view.getDataString());
		}
		// The share row's started intent carries the send intent in EXTRA_INTENT.
		Intent send = click(screen, "share").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpaper",
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(screen.findPreference("3dlogo").getIcon());
		assertNotNull(screen.findPreference("cgfolks").getIcon());
	}

	static Intent click(CubeWallpaper2Settings screen, String key) {
		Preference row = screen.findPreference(key);
		// Calls the row's listener directly instead of a view click, then takes the activity the
		// screen started.
		row.getOnPreferenceClickListener().onPreferenceClick(row);
		return shadowOf(screen).getNextStartedActivity();
	}

	// AppRater: five launches so far, the first at the given time.
	static void seed(long firstLaunch) {
		// Five saved launches, so the next two openings make the sixth and the seventh.
		edit("apprater").putLong("launch_count", 5).putLong("date_firstlaunch", firstLaunch).commit();
	}

	static void press(int button) {
		// Each press opens the screen first, which counts a launch; idling the looper lets the
		// click handler run.
		open().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void raterAsksWhenLaunchesAndDaysAreReached() {
		// A first launch now: the sixth and seventh launches stay silent because three days have
		// not passed.
		seed(System.currentTimeMillis());
		assertNull(open());
		assertNull(open());
		// First launch at 1 ms is long past, so launch six is still too few and launch seven
		// prompts.
		seed(1);
		assertNull(open());
		assertEquals("Rate Tropic HD", shadowOf(open()).getTitle());
	}

	@Test
	public void raterRemindsLaterUntilRatedOrRefused() {
		seed(1);
		open();
		// Launch seven prompts and is put off; launch eight prompts again and is rated, which ends
		// all prompts.
		press(BUTTON_NEUTRAL);
		press(BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.wallpaper", shadowOf(
				RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertNull(open());
		edit("apprater").clear().commit();
		seed(1);
		open();
		press(BUTTON_NEGATIVE);
		assertNull(open());
	}
}
