package com.talvonex.hry.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.hry.utils.T;

public class NetResult {

	/**
	 * Returns true only when the request succeeded and the JSON field success is "1". Otherwise it
	 * toasts the server's msg, or a network-failure text when there is no JSON.
	 */
	public static boolean isSuccess(Context context, boolean isSuccess, String result, VolleyError error) {
		JSONObject json = isSuccess ? JSON.parseObject(result) : null;
		if (json != null && "1".equals(json.getString("success"))) {
			return true;
		}
		T.showMessage(context, json == null ? "网络请求失败" : json.getString("msg"));
		return false;
	}
}
