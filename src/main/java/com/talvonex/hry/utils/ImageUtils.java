/*
 * Queues the image on the shared Volley queue and sets the bitmap once it arrives; maximum sizes
 * of 0 mean no downscaling.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.talvonex.hry.network.NetAccess;

public class ImageUtils {

	public static void setImage(Context context, String url, ImageView imageView) {
		NetAccess.queue(context).add(new ImageRequest(url, imageView::setImageBitmap, 0, 0, null, null, null));
	}
}
