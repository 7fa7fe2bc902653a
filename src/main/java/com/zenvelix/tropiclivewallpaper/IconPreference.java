/*
 * A settings row whose icon can be set from code, with setMyIcon passing the drawable straight to
 * Preference.setIcon.
 */
package com.zenvelix.tropiclivewallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;

public class IconPreference extends Preference {

	public IconPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyIcon(Drawable icon) {
		setIcon(icon);
	}
}
