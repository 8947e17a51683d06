/*
 * A ViewPager that treats a Baidu MapView child as always able to scroll, so horizontal drags over
 * the map go to the map instead of turning the page.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerCompat extends ViewPager {//V4包的ViewPager
	
	public ViewPagerCompat(Context context) {
		super(context);
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// The check is an exact class-name comparison, so a subclass of MapView falls through to
		// the default canScroll.
		return v.getClass().getName().equals("com.baidu.mapapi.map.MapView") ? true :
				super.canScroll(v, checkV, dx, x, y);
	}
	
}
