/*
 * Shows goods search results in a RecyclerView. Once the view exists, it POSTs whichever of cid,
 * keyword and type arrived as arguments, and a successful reply's data array is parsed into
 * HomeData items and handed to the adapter.
 */
package com.talvonex.hry.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talvonex.hry.R;
import com.talvonex.hry.adapter.GoodsSimpleAdapter;
import com.talvonex.hry.dao.BaseFragment;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;

import java.util.HashMap;
import java.util.Map;

public class SearchGoodsFragment extends BaseFragment implements NetAccess.NetAccessListener {

	private RecyclerView mRvGoods;
	private GoodsSimpleAdapter mGoodsAdapter;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root of this layout is itself the RecyclerView, so it is kept as the list and also
		// returned as the fragment's view.
		mRvGoods = (RecyclerView) inflater.inflate(R.layout.fragment_search_goods, container, false);
		return mRvGoods;
	}

	@Override
	public void initData() {
		// The adapter starts with a null list, which shows no rows until the response arrives.
		mGoodsAdapter = new GoodsSimpleAdapter(getActivity(), R.layout.item_home_goods_vertical, null, true);
		mRvGoods.setAdapter(mGoodsAdapter);
		Map<String, String> params = new HashMap<>();
		// Empty or missing arguments are left out of the request. For example, with only
		// keyword="dress" set, the body holds just that one key. getArguments must not be null
		// here.
		for (String key : new String[]{"cid", "keyword", "type"}) {
			if (!TextUtils.isEmpty(getArguments().getString(key))) {
				params.put(key, getArguments().getString(key));
			}
		}
		mQuery.request().setFlag("goods").setParams2(params).byPost(Urls.SEARCH_GOODS, this);
	}

	@Override
	public void initView() {
	}

	@Override
	public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
		if (NetResult.isSuccess(getActivity(), isSuccess, result, error)) {
			mGoodsAdapter.setNewData(JSON.parseArray(JSON.parseObject(result).getString("data"), HomeData.class));
		}
	}
}
