/*
 * Counts app launches in the "apprater" preferences and, once at least seven launches have
 * happened and three days have passed since the first, shows a rating dialog on every launch. Both
 * "Rate" and "No thanks" set dontshowagain, so the prompt never returns after either. "Remind me
 * later" saves nothing, so the next launch asks again.
 */
package com.zenvelix.tropiclivewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/** Asks the user to rate the app after enough launches and days. */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		// The count is incremented and saved before the threshold check, so launches that return
		// early still count.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first launch is recorded yet, so this launch becomes the start of
		// the three-day wait.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong("launch_count", launch_count)
				.putLong("date_firstlaunch", date_firstLaunch).commit();
		// Three days is 3 * 24 * 60 * 60 * 1000L = 259,200,000 ms; the trailing L makes the last
		// multiplication long.
		if (launch_count < LAUNCHES_UNTIL_PROMPT
				|| System.currentTimeMillis() < date_firstLaunch
						+ DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
			return;
		}
		final DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				// Only the positive button opens the store; the negative button just records the
				// refusal.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.example.wallpaper")));
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("Rate Tropic HD")
				.setMessage("Enjoying Tropic HD? Please rate it.")
				.setPositiveButton("Rate", never)
				.setNeutralButton("Remind me later", null)
				.setNegativeButton("No thanks", never).show();
	}
}
