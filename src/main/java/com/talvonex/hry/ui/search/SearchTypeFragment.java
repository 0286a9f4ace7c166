/*
 * Fills one category page of the search screen with an ad banner, hot-search chips, saved
 * search-history chips and a goods list for the category id "cid". initData wires the views, picks
 * the goods row layout from the "goods_flstyle" preference and builds the history chips from local
 * preferences. It then sends two posts, tagged "msg" and "goods", which onAccessComplete routes by
 * flag. Banner and hot-search taps go through jump to JumpMethod. History taps reopen
 * SearchShowActivity with the tapped word. The delete icon opens a confirm popup that wipes the
 * stored history and rebuilds the chips. Banner autoplay follows onStart and onStop.
 */
package com.talvonex.hry.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.android.volley.VolleyError;
import com.talvonex.hry.R;
import com.talvonex.hry.adapter.GoodsSimpleAdapter;
import com.talvonex.hry.dao.BaseFragment;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.utils.ColorUtils;
import com.talvonex.hry.utils.GlideImageLoader;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.JumpMethod;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.T;
import com.talvonex.hry.utils.TryCatchExceptionString;
import com.talvonex.hry.widget.WrapViewGroup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTypeFragment extends BaseFragment implements NetAccess.NetAccessListener,View.OnClickListener {

	private View mView;
	private Banner mBanner;
	private Button mBtnSearchHistory;
	/**
	 * Replaced on each "msg" reply; the banner click listener reads this field, so a tap always
	 * indexes the latest list.
	 */
	private List<HomeData> mBannerList = new ArrayList<>();
	/**
	 * Reused across replies and cleared before refilling, so it mirrors mBannerList entry for
	 * entry.
	 */
	private List<String> mBannerImageList = new ArrayList<>();
	private WrapViewGroup mWvgHistory;
	private WrapViewGroup mWvgHotSearch;
	private String mHistoryStr = "";

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so the root's layout_ attributes are not resolved against the
		// container.
		mView = inflater.inflate(R.layout.fragment_search_type, null);
		return mView;
	}

	private String mCid;
	private RecyclerView mRvGoods;
	private GoodsSimpleAdapter mGoodsAdapter;
	/**
	 * Stays null until the "goods" reply arrives; the adapter is first built with this null value
	 * and later given the parsed list.
	 */
	private List<HomeData> mGoodsList;

	@Override
	public void initData() {
		mBanner = mView.findViewById(R.id.banner_adv);
		//设置图片加载器
		mBanner.setImageLoader(new GlideImageLoader());
		// Delay between banner slides, in milliseconds.
		mBanner.setDelayTime(4000);
		mWvgHistory = mView.findViewById(R.id.wvg_search_history);
		mWvgHotSearch = mView.findViewById(R.id.wvg_search_hot);
		// Without a non-empty cid, both requests below go out with no "cid" parameter.
		if (getArguments() != null) {
			if (!TextUtils.isEmpty(getArguments().getString("cid"))) {
				mCid = getArguments().getString("cid");
			}
		}
		mRvGoods = mView.findViewById(R.id.rv_goods);
		mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

		// goods_flstyle "4" selects vertical3 and "5" selects vertical4; any other value,
		// including the "" default when unset, falls back to the plain vertical row.
		if (SPUtils.getPrefString(getContext(), "goods_flstyle", "").equals("4")) {
			mGoodsAdapter = new GoodsSimpleAdapter(getActivity(), R.layout.item_home_goods_vertical3, mGoodsList, true);
		} else if (SPUtils.getPrefString(getContext(), "goods_flstyle", "").equals("5")) {
			mGoodsAdapter = new GoodsSimpleAdapter(getActivity(), R.layout.item_home_goods_vertical4, mGoodsList, true);
		} else {
			mGoodsAdapter = new GoodsSimpleAdapter(getActivity(), R.layout.item_home_goods_vertical, mGoodsList, true);
		}

		mRvGoods.setAdapter(mGoodsAdapter);
		// History comes from local storage, so it is drawn before either network reply arrives.
		initSearchHistoryBtn();
		getViewMessage();
		getGoods();
	}

	@Override
	public void initView() {
		mQuery.id(R.id.search_iv_delete).clicked(this);
	}

	private void getViewMessage() {
		Map<String, String> params = new HashMap<>();
		if (!TextUtils.isEmpty(mCid)) {
			params.put("cid", mCid);
		}
		// only the first page shows a loading dialog
		if (!TextUtils.isEmpty(getArguments().getString("position")) && !getArguments().getString("position").equals("0")) {
			// A missing or empty position also takes the dialog branch below, the same as "0".
			mQuery.request().setFlag("msg").setParams2(params).byPost(Urls.SEARCH_FRAGMENT_MESSAGE, SearchTypeFragment.this);
		} else {
			mQuery.request().setFlag("msg").setParams2(params).showDialog(true).byPost(Urls.SEARCH_FRAGMENT_MESSAGE, SearchTypeFragment.this);
		}
	}

	private void getGoods() {
		Map<String, String> params = new HashMap<>();
		if (!TextUtils.isEmpty(mCid)) {
			params.put("cid", mCid);
		}
		// Sent with no dialog; the reply's "data" is parsed as an array of goods in
		// onAccessComplete.
		mQuery.request().setFlag("goods").setParams2(params).byPost(Urls.SEARCH_FRAGMENT_GOODS, SearchTypeFragment.this);
	}

	@Override
	public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
		if (NetResult.isSuccess(getActivity(), isSuccess, result, error)) {
			try {
				// A reply carries exactly one flag, so at most one of the two branches runs for
				// it.
				if (flag.equals("msg")) {
					Logger.wtf(result);
					setViewMessage(JSON.parseObject(result).getJSONObject("data"));
				}
				if (flag.equals("goods")) {
					// Here "data" is an array, unlike the "msg" reply where it is an object; the
					// parsed list replaces the field and is handed to the adapter.
					mGoodsList = JSON.parseArray(JSON.parseObject(result).getString("data"), HomeData.class);
					mGoodsAdapter.setNewData(mGoodsList);
				}
			} catch (Exception e) {
				Logger.wtf(TryCatchExceptionString.getException(e));
			}
		}
	}

	//必须在onStart和onStop中分别添加对banner的开始和结束轮播操作
	@Override
	public void onStart() {
		super.onStart();
		try {
			// mBanner is null until initData has looked it up, so autoplay is skipped before that.
			if (mBanner != null) {
				mBanner.startAutoPlay();
			}
		} catch (Exception e) {
			Logger.wtf(TryCatchExceptionString.getException(e));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			if (mBanner != null) {
				mBanner.stopAutoPlay();
			}
		} catch (Exception e) {
			Logger.wtf(TryCatchExceptionString.getException(e));
		}
	}

	private List<HomeData> mHotSearchList = new ArrayList<>();

	private void setViewMessage(JSONObject data) {

		// The category's label image is loaded into the header before the banner and hot-search
		// sections are filled.
		ImageUtils.setImage(getActivity(), data.getString("label_img"), (ImageView) mQuery.id(R.id.iv_label).getView());

		mBannerList = JSON.parseArray(data.getString("adv_list"), HomeData.class);
		// The banner shows only when adv_list has entries; image URLs are copied in order, so the
		// position passed to OnBannerClick maps to the same index in mBannerList.
		if (mBannerList.size() > 0) {
			mBanner.setVisibility(View.VISIBLE);
			mBannerImageList.clear();
			for (int i = 0; i < mBannerList.size(); i++) {
				mBannerImageList.add(mBannerList.get(i).getImg());
			}
			mBanner.setImages(mBannerImageList);
			mBanner.setOnBannerListener(new OnBannerListener() {
				@Override
				public void OnBannerClick(int position) {
					jump(mBannerList.get(position));
				}
			});
			// Called after the images and the listener are set, so the first slide and the click
			// handling already use this data.
			mBanner.start();
		} else {
			mBanner.setVisibility(View.GONE);
		}

		mHotSearchList = JSON.parseArray(data.getString("keyword_list"), HomeData.class);
		// With no hot keywords, the whole hot section is hidden, including the info_str tip text
		// and its colour.
		if (mHotSearchList.size() > 0) {
			mQuery.id(R.id.rl_search_hot).visibility(View.VISIBLE);
			mQuery.id(R.id.search_tip1).text(data.getString("info_str")).textColor(data.getString("info_strcolor"));
			initSearchHot();
		} else {
			mQuery.id(R.id.rl_search_hot).visibility(View.GONE);
		}
	}

	private void jump(HomeData homeData) {
		Logger.wtf("搜索文字：" + homeData.getKeyword());
		// Every routing field of the item is passed, along with the item itself and its JSON, so
		// JumpMethod alone decides the destination screen.
		JumpMethod.jump(getActivity(), homeData.getView_type(), homeData.getIs_need_login(), homeData.getSkipUIIdentifier(),
				homeData.getUrl(), homeData.getName(), homeData.getGoodslist_img(), homeData.getGoodslist_str(),
				homeData.getShop_type(), homeData.getFnuo_id(), homeData.getStart_price(), homeData.getEnd_price(),
				homeData.getCommission(), homeData.getGoods_sales(), homeData.getKeyword(), homeData.getGoods_type_name(),
				homeData.getShow_type_str(), homeData, homeData.getJsonInfo());
	}

	private void initSearchHot() {
		// Cleared first so that a second "msg" reply does not duplicate the chips.
		mWvgHotSearch.removeAllViews();
		for (int i = 0; i < mHotSearchList.size(); i++) {
			HomeData item = mHotSearchList.get(i);
			View hsView = getActivity().getLayoutInflater().inflate(R.layout.item_hot_search_new, null);
			SuperButton tv = hsView.findViewById(R.id.sb_hot);
			ImageView iv = hsView.findViewById(R.id.iv_hot_icon);
			ImageUtils.setImage(getActivity(), item.getLabel_img(), iv);
			tv.setShapeCornersRadius(15)
					.setShapeSolidColor(ColorUtils.colorStr2Color(item.getBjcolor()))
					.setUseShape();
			tv.setText(item.getName());
			tv.setTextColor(ColorUtils.colorStr2Color(item.getFont_color()));
			// An item with an empty name is inflated but never added, so three items with the
			// middle one unnamed yield two chips; the listener captures this item.
			if (!TextUtils.isEmpty(item.getName())) {
				mWvgHotSearch.addView(hsView);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Logger.wtf("点击了");
						jump(item);
					}
				});
			}
		}
	}

	public void initSearchHistoryBtn() {
		// An unset or empty "search_history" preference hides the whole history section.
		mHistoryStr = SPUtils.getPrefString(getActivity(), "search_history", "");
		if (!TextUtils.isEmpty(mHistoryStr)) {
			// stored history entries are separated by ",#"
			List<String> items = new ArrayList<>(Arrays.asList(mHistoryStr.split(",#")));
			mQuery.id(R.id.ll_search_second).visibility(View.VISIBLE);
			mWvgHistory.removeAllViews();
			// For example "shoes,#bag" gives chips "shoes" and "bag"; an empty piece such as the
			// first one in ",#bag" still gets a view, but that view is set to GONE.
			for (int i = 0; i < items.size(); i++) {
				View hsView = getActivity().getLayoutInflater().inflate(R.layout.item_search_his, null);
				SuperButton tv = hsView.findViewById(R.id.sb_hot);
				tv.setShapeCornersRadius(15)
						.setShapeSolidColor(ColorUtils.colorStr2Color("F5F5F5"))
						.setUseShape();
				tv.setText(items.get(i));
				mWvgHistory.addView(hsView);
				if (TextUtils.isEmpty(items.get(i))) {
					hsView.setVisibility(View.GONE);
				} else {
					hsView.setVisibility(View.VISIBLE);
				}
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SuperButton tv = (SuperButton) view;
						// Text that is empty or only spaces is ignored; otherwise the trimmed word
						// is searched.
						if (!TextUtils.isEmpty(tv.getText().toString()) && !TextUtils.isEmpty(tv.getText().toString().trim())) {
							jumpSearch(tv.getText().toString().trim());
							Logger.wtf("点击了2");
						}
					}
				});
			}

		} else {
			mQuery.id(R.id.ll_search_second).visibility(View.GONE);
		}
	}

	/**
	 * Forwards this page's type when present, so the new results screen opens on the same
	 * category, and sets is_finish so that its search box closes it.
	 */
	private void jumpSearch(String searchWord) {
		Intent intent = new Intent(getActivity(), SearchShowActivity.class);
		if (getArguments() != null) {
			if (!TextUtils.isEmpty(getArguments().getString("type"))) {
				intent.putExtra("type", getArguments().getString("type"));
			}
		}
		Logger.wtf("类型: " + getArguments().getString("type"));
		intent.putExtra("keyword", searchWord);
		intent.putExtra("is_finish", "is_finish");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_iv_delete://清空历史
				XPopup.Builder builder = new XPopup.Builder(getActivity());
				builder.asCustom(new CleanHistory(getActivity())).show();
				break;
		}
	}

	/**
	 * Confirm popup for wiping the history; cancel only dismisses it.
	 */
	private class CleanHistory extends CenterPopupView {
		public CleanHistory(@NonNull Context context) {
			super(context);
		}

		@Override
		protected void onCreate() {
			super.onCreate();
			findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			findViewById(R.id.tv_clean).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {//清空
					// The empty value must be written before initSearchHistoryBtn runs, because
					// the rebuild reads the stored string to decide whether to hide the section.
					SPUtils.setPrefString(SearchTypeFragment.this.getActivity(), "search_history", "");
					initSearchHistoryBtn();
					T.showMessage(SearchTypeFragment.this.getActivity(), "成功清空搜索历史");
					dismiss();
				}
			});
		}

		@Override
		protected int getImplLayoutId() {
			return R.layout.pop_clean_search_history;
		}
	}
}
