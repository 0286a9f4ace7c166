package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for XPopup's CenterPopupView (no registry serves it): shows the layout in a dialog. */
public abstract class CenterPopupView extends FrameLayout {

	private final Dialog mDialog;

	public CenterPopupView(Context context) {
		super(context);
		mDialog = new Dialog(context);
	}

	protected abstract int getImplLayoutId();

	protected void onCreate() {
	}

	public void show() {
		inflate(getContext(), getImplLayoutId(), this);
		onCreate();
		mDialog.setContentView(this);
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
