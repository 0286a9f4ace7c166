/*
 * Lets the banner load each image through ImageUtils; every path it receives must be a String URL.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		ImageUtils.setImage(context, (String) path, imageView);
	}
}
