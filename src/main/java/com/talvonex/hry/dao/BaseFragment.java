/*
 * Gives fragments a fixed setup order: the subclass builds its view in createView, then an MQuery
 * is bound to that view, then initView and initData run, so both of them can already use mQuery.
 */
package com.talvonex.hry.dao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

	protected MQuery mQuery;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createView(inflater, container, savedInstanceState);
		mQuery = new MQuery(view);
		initView();
		initData();
		return view;
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void initData();

	public abstract void initView();
}
