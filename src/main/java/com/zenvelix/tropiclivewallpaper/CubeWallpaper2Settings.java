/*
 * Settings screen for the live wallpaper. It binds the preference XML to a named preferences file
 * and copies each value into static fields of LiveWallpaperService whenever a preference changes,
 * and once at creation. It also wires link, share and icon preferences, so that tapping one opens
 * a store or web page or a share chooser.
 */
package com.zenvelix.tropiclivewallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class CubeWallpaper2Settings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public static String SHARED_PREFS_NAME = "SkyFlowersLWHD";
	/**
	 * Static handle to the named preferences file. It stays null until the first onCreate runs.
	 */
	public static SharedPreferences mPrefs;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The file name has to be set before addPreferencesFromResource, so that the inflated
		// preferences read and write this file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// The handler ignores the key, so passing null pushes every current value to the service
		// when the screen opens.
		onSharedPreferenceChanged(mPrefs, null);

		// Each key looked up here must exist in R.xml.settings, or findPreference returns null and
		// the chained call throws.
		getPreferenceManager().findPreference("rate")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(
									Preference preference) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id=com.example.wallpaper")));
								return true;
							}
						});
		getPreferenceManager().findPreference("more")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(
									Preference preference) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
								return true;
							}
						});

		getPreferenceManager().findPreference("share")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(
									Preference preference) {
								// ACTION_SEND with plain text, wrapped in a chooser, lets the user
								// pick which app shares the link.
								Intent intent = new Intent(
										Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(
										Intent.EXTRA_TEXT,
										"https://play.google.com/store/apps/details?id=com.example.wallpaper");
								startActivity(Intent.createChooser(intent,
										"Share Tropic HD"));
								return true;
							}
						});
		getPreferenceManager().findPreference("website")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(
									Preference preference) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.facebook.com/ExampleDeveloper")));
								return true;
							}
						});
		// Link preferences
		getPreferenceManager().findPreference("3dlogo")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(
									Preference preference) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://partner.example/ad/index3.php")));
								return true;
							}
						});
		getPreferenceManager().findPreference("cgfolks")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(
									Preference preference) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://partner.example/ad/index4.php")));
								return true;
							}
						});
		// These casts require the "3dlogo" and "cgfolks" entries to be declared as IconPreference
		// in the XML, or they throw ClassCastException.
		IconPreference linkPreference = (IconPreference) findPreference("3dlogo");
		linkPreference.setMyIcon(getResources().getDrawable(R.drawable.settings));
		linkPreference = (IconPreference) findPreference("cgfolks");
		linkPreference.setMyIcon(getResources().getDrawable(R.drawable.settings2));
		AppRater.app_launched(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in onCreate, so the preferences no longer keep a
		// reference to this destroyed activity.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Parse dynamic options
		int framerate = Integer.parseInt(sharedPreferences.getString("fps", "38"));
		// Target length of one frame in nanoseconds
		LiveWallpaperService.mPreferredFrameLengthNanoseconds = (long) (1000000000.0f / framerate);

		// Both this flag and prefchanged are set to true on every call, whichever key changed.
		LiveWallpaperService.themechanged = true;
		LiveWallpaperService.simulatedscrolling = sharedPreferences.getBoolean(
				"scroll", true);

		LiveWallpaperService.BEES = Integer.parseInt(sharedPreferences.getString("bees", "3"));
		LiveWallpaperService.BFS = Integer.parseInt(sharedPreferences.getString("bfs", "4"));

		LiveWallpaperService.DANDELIONS = Integer.parseInt(sharedPreferences.getString(
				"dandelions", "15"));

		LiveWallpaperService.CLOUDS = Integer.parseInt(sharedPreferences.getString("clouds", "4"));
		LiveWallpaperService.prefchanged = true;

		// Speed settings 0, 1 and 2 map to the multipliers 0.44, 0.57 and 0.79. Any other value
		// leaves globalspeed as it was.
		int speedval = Integer.parseInt(sharedPreferences.getString("speed", "1"));
		switch (speedval) {
		case 0:
			LiveWallpaperService.globalspeed = 0.44f;
			break;
		case 1:
			LiveWallpaperService.globalspeed = 0.57f;
			break;
		case 2:
			LiveWallpaperService.globalspeed = 0.79f;
			break;
		default:
			break;
		}
	}

}
