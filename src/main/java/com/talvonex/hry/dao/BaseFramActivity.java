/*
 * Gives activities the same setup order: createActivity must set the content view first, because
 * mQuery is bound to the android.R.id.content root before initView and initData run.
 */
package com.talvonex.hry.dao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseFramActivity extends FragmentActivity {

	protected MQuery mQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createActivity(savedInstanceState);
		mQuery = new MQuery(findViewById(android.R.id.content));
		initView();
		initData();
	}

	public abstract void createActivity(Bundle savedInstanceState);

	public abstract void initData();

	public abstract void initView();
}
