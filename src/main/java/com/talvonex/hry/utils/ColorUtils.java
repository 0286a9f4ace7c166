/*
 * Parses a color string and adds a leading # when it is missing, so "ff0000" works as well.
 */
package com.talvonex.hry.utils;

import android.graphics.Color;

public class ColorUtils {

	public static int colorStr2Color(String color) {
		return Color.parseColor(color.startsWith("#") ? color : "#" + color);
	}
}
