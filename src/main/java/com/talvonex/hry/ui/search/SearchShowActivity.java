/*
 * Shows search results for one keyword as a set of category tabs. initData reads the "type" and
 * "keyword" extras, shows the keyword, then posts a request tagged "msg" for the category list.
 * onAccessComplete hands the reply's "data" object to setViewMessage, which builds one
 * SearchGoodsFragment page per category, colours the tab strip from the first category and picks
 * the starting tab. The search box either closes this screen or opens SearchInputActivity,
 * depending on whether the "is_finish" extra is present.
 */
package com.talvonex.hry.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFramActivity;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.utils.ColorUtils;
import com.talvonex.hry.utils.TryCatchExceptionString;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class SearchShowActivity extends BaseFramActivity implements NetAccess.NetAccessListener, View.OnClickListener {

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_show);
	}

	/**
	 * Filled from the "cate" array of the reply; the adapter holds the same list, so tab indexes
	 * and list indexes match.
	 */
	private List<SearchInputBean> mClassList;
	private String type;
	private String mSearchKeyword;
	private SlidingTabLayout mSltClass;
	private ViewPager mVpClass;

	@Override
	public void initData() {
		mSltClass = findViewById(R.id.stl_class);
		mVpClass = findViewById(R.id.vp_class);
		// Each extra is copied only when it is non-empty, so type stays null when absent, and
		// setViewMessage then chooses the tab by the is_check flag instead.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
			type = getIntent().getStringExtra("type");
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("keyword"))) {
			mSearchKeyword = getIntent().getStringExtra("keyword");
		}
		mQuery.id(R.id.tv_search_word).text(mSearchKeyword);

		getViewMessage();
	}

	@Override
	public void initView() {
		mQuery.id(R.id.iv_back).clicked(this);
		mQuery.id(R.id.rl_search).clicked(this);
	}

	private void getViewMessage() {
		HashMap<String, String> params = new HashMap<>();
		// The "msg" flag is what onAccessComplete matches to route this reply.
		mQuery.request().setFlag("msg").setParams2(params).showDialog(true).byPost(Urls.SEARCH_INPUT_CLASS, SearchShowActivity.this);
	}

	@Override
	public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
		// Parse errors are caught and logged, so a reply without a "data" object leaves the pager
		// without an adapter.
		if (NetResult.isSuccess(this, isSuccess, result, error)) {
			try {
				if (flag.equals("msg")) {
					Logger.wtf(result);
					setViewMessage(JSON.parseObject(result).getJSONObject("data"));
				}
			} catch (Exception e) {
				Logger.wtf(TryCatchExceptionString.getException(e));
			}
		}
	}

	private void setViewMessage(JSONObject data) {
		mClassList = JSON.parseArray(data.getString("cate"), SearchInputBean.class);
		// Tab colours come from the first category alone; an empty list keeps the tab strip's own
		// colours.
		if (mClassList.size() > 0) {
			mSltClass.setIndicatorColor(ColorUtils.colorStr2Color(mClassList.get(0).getCheck_color()));
			mSltClass.setTextSelectColor(ColorUtils.colorStr2Color(mClassList.get(0).getCheck_color()));
			mSltClass.setTextUnselectColor(ColorUtils.colorStr2Color(mClassList.get(0).getColor()));
		}
		mVpClass.setAdapter(new ViewPagerClassAdapter(getSupportFragmentManager(), mClassList));
		mSltClass.setViewPager(mVpClass);
		// A limit equal to the page count keeps every category page alive, so swiping never
		// rebuilds one.
		mVpClass.setOffscreenPageLimit(mClassList.size());
		// The loop does not stop at a match, so the last match wins: with is_check "1" on items 0
		// and 2, tab 2 is shown; with no match, tab 0 stays.
		for (int i = 0; i < mClassList.size(); i++) {
			if (TextUtils.isEmpty(type)) {
				if (mClassList.get(i).getIs_check().equals("1")) {
					mVpClass.setCurrentItem(i);
					mSltClass.setCurrentTab(i);
				}
			} else {
				if (mClassList.get(i).getSkipUIIdentifier().equals(type)) {
					mVpClass.setCurrentItem(i);
					mSltClass.setCurrentTab(i);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back://返回
				finish();
				break;
			case R.id.rl_search://搜索框点击
				// Only the presence of is_finish matters; SearchTypeFragment sets it when a
				// history chip opens this screen, so the search box then closes this screen
				// instead of stacking another input screen.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("is_finish"))) {
					finish();
				} else {
					Intent intent = new Intent(SearchShowActivity.this, SearchInputActivity.class);
					startActivity(intent);
				}
				break;
		}
	}

	private class ViewPagerClassAdapter extends FragmentPagerAdapter {

		private List<SearchInputBean> mList;

		public ViewPagerClassAdapter(FragmentManager fm, List<SearchInputBean> list) {
			super(fm);
			mList = list;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets cid, the current keyword, the category's skip identifier as type, and
			// its index as a string, e.g. "0" for the first tab.
			Fragment fragment = new SearchGoodsFragment();
			Bundle args = new Bundle();
			args.putString("cid", mList.get(position).getId());
			args.putString("keyword", mSearchKeyword);
			args.putString("type", mList.get(position).getSkipUIIdentifier());
			args.putString("position", String.valueOf(position));
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return mList.get(position).getName();
		}
	}
}
