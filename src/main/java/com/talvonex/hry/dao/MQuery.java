/*
 * A chainable view helper bound to one root view. id selects a descendant as the current view, and
 * each following text, textColor, visibility or clicked call acts on that view until id is called
 * again.
 */
package com.talvonex.hry.dao;

import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.utils.ColorUtils;

public class MQuery {

	private final View mRoot;
	private View mView;

	public MQuery(View root) {
		mRoot = root;
	}

	public MQuery id(int id) {
		mView = mRoot.findViewById(id);
		return this;
	}

	public MQuery text(CharSequence text) {
		((TextView) mView).setText(text);
		return this;
	}

	public MQuery textColor(String color) {
		((TextView) mView).setTextColor(ColorUtils.colorStr2Color(color));
		return this;
	}

	public MQuery visibility(int visibility) {
		mView.setVisibility(visibility);
		return this;
	}

	public MQuery clicked(View.OnClickListener listener) {
		mView.setOnClickListener(listener);
		return this;
	}

	public View getView() {
		return mView;
	}

	/**
	 * Each call returns a new NetAccess built with the root view's context, so a flag, params or
	 * dialog setting never carries over from one request to the next.
	 */
	public NetAccess request() {
		return new NetAccess(mRoot.getContext());
	}
}
