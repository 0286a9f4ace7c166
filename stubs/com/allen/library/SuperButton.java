package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for SuperButton (no registry serves it): a button on a rounded solid shape. */
public class SuperButton extends Button {

	private final GradientDrawable mShape = new GradientDrawable();

	/**
	 * Ignores the layout's shape attributes, which the library's SuperButton applies itself.
	 */
	public SuperButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuperButton setShapeCornersRadius(float radiusDp) {
		mShape.setCornerRadius(radiusDp * getResources().getDisplayMetrics().density);
		return this;
	}

	public SuperButton setShapeSolidColor(int color) {
		mShape.setColor(color);
		return this;
	}

	public void setUseShape() {
		setBackground(mShape);
	}
}
