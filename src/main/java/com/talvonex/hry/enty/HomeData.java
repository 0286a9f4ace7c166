/*
 * Holds one home or goods item parsed from JSON; Lombok generates a getter for every public field.
 */
package com.talvonex.hry.enty;

import lombok.Getter;

@Getter
public class HomeData {

	public String img, keyword, view_type, is_need_login, SkipUIIdentifier, url, name, goodslist_img, goodslist_str, shop_type, fnuo_id, start_price, end_price, commission, goods_sales, goods_type_name, show_type_str, jsonInfo, label_img, bjcolor, font_color, goods_price;
}
