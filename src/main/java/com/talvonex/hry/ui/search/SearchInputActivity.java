/*
 * Drives the search input screen. It fetches the category list and builds one SearchTypeFragment
 * page per category in a ViewPager joined to a sliding tab strip. A search saves the trimmed word
 * at the front of the stored history, asks each category page to redraw its history buttons, and
 * starts SearchShowActivity with the word and the current tab's type.
 */
package com.talvonex.hry.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFramActivity;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchInputActivity extends BaseFramActivity implements NetAccess.NetAccessListener {

	private List<SearchInputBean> mClassList;
	private ViewPager mVpClass;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_input);
	}

	@Override
	public void initData() {
		mVpClass = findViewById(R.id.vp_class);
		// With showDialog(true), a progress dialog stays up until the category response or error
		// arrives.
		mQuery.request().setFlag("msg").setParams2(new HashMap<>()).showDialog(true).byPost(Urls.SEARCH_INPUT_CLASS, this);
	}

	@Override
	public void initView() {
		mQuery.id(R.id.iv_back).clicked(v -> finish());
		mQuery.id(R.id.tv_search).clicked(v -> search());
	}

	@Override
	public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
		if (NetResult.isSuccess(this, isSuccess, result, error)) {
			// data.cate must be a JSON array. mClassList stays null if the request fails, and
			// search checks for that before reading the current tab.
			mClassList = JSON.parseArray(JSON.parseObject(result).getJSONObject("data").getString("cate"), SearchInputBean.class);
			SlidingTabLayout tabs = findViewById(R.id.stl_class);
			mVpClass.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					Fragment fragment = new SearchTypeFragment();
					Bundle args = new Bundle();
					// Each page gets its category id as cid, the category's SkipUIIdentifier as
					// type, and its own index as a string.
					args.putString("cid", mClassList.get(position).getId());
					args.putString("type", mClassList.get(position).getSkipUIIdentifier());
					args.putString("position", String.valueOf(position));
					fragment.setArguments(args);
					return fragment;
				}

				@Override
				public int getCount() {
					return mClassList.size();
				}

				@Override
				public CharSequence getPageTitle(int position) {
					return mClassList.get(position).getName();
				}
			});
			tabs.setViewPager(mVpClass);
			// Keeping every page alive keeps each one a live fragment, so search can reach all
			// SearchTypeFragment instances through the fragment manager.
			mVpClass.setOffscreenPageLimit(mClassList.size());
			// The loop has no break, so when several categories have is_check "1" the last one is
			// selected; when none do, the first tab stays selected.
			for (int i = 0; i < mClassList.size(); i++) {
				if ("1".equals(mClassList.get(i).getIs_check())) {
					tabs.setCurrentTab(i);
				}
			}
		}
	}

	private void search() {
		String word = ((EditText) findViewById(R.id.et_search)).getText().toString().trim();
		if (TextUtils.isEmpty(word)) {
			T.showMessage(this, "请输入搜索内容");
			return;
		}
		// History is one string joined with ",#". For example, stored "a,#,#b" with the word "b"
		// splits into [a, "", b]; the empty entry and the earlier "b" are removed, and the list is
		// saved again as "b,#a".
		List<String> history = new ArrayList<>(Arrays.asList(SPUtils.getPrefString(this, "search_history", "").split(",#")));
		history.removeAll(Arrays.asList(word, ""));
		history.add(0, word);
		SPUtils.setPrefString(this, "search_history", TextUtils.join(",#", history));
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof SearchTypeFragment) {
				((SearchTypeFragment) fragment).initSearchHistoryBtn();
			}
		}
		Intent intent = new Intent(this, SearchShowActivity.class).putExtra("keyword", word);
		if (mClassList != null) {
			intent.putExtra("type", mClassList.get(mVpClass.getCurrentItem()).getSkipUIIdentifier());
		}
		startActivity(intent);
	}
}
