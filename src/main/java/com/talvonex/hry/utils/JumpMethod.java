/*
 * A non-empty keyword takes priority and opens SearchShowActivity with the keyword and
 * SkipUIIdentifier as type. Otherwise a non-empty url is opened with ACTION_VIEW, and with
 * neither, nothing is started.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.ui.search.SearchShowActivity;

public class JumpMethod {

	public static void jump(Context context, String view_type, String is_need_login, String SkipUIIdentifier, String url,
			String name, String goodslist_img, String goodslist_str, String shop_type, String fnuo_id, String start_price,
			String end_price, String commission, String goods_sales, String keyword, String goods_type_name,
			String show_type_str, HomeData homeData, String jsonInfo) {
		if (!TextUtils.isEmpty(keyword)) {
			context.startActivity(new Intent(context, SearchShowActivity.class).putExtra("keyword", keyword).putExtra("type", SkipUIIdentifier));
		} else if (!TextUtils.isEmpty(url)) {
			// If no installed app handles the parsed uri, startActivity throws
			// ActivityNotFoundException.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
