/*
 * A FlexboxLayout that wraps its children onto a new line once a row is full; it can be declared
 * in XML.
 */
package com.talvonex.hry.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class WrapViewGroup extends FlexboxLayout {

	public WrapViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlexWrap(FlexWrap.WRAP);
	}
}
