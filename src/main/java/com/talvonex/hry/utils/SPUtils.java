/*
 * Stores strings in the private preferences file "hry". apply saves in the background, yet later
 * reads see the new value immediately.
 */
package com.talvonex.hry.utils;

import android.content.Context;

public class SPUtils {

	public static String getPrefString(Context context, String key, String defaultValue) {
		return context.getSharedPreferences("hry", Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		context.getSharedPreferences("hry", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
