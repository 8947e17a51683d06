/*
 * Lets a GridView take the full height of all its rows.
 */
package com.peltadex.cxbt.ui.view.calendarwiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义不能够滑动的GridView，在onMeasure中按全部内容的高度测量，使其不需要滚动
 * 
 */
public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 核心要点，展开全部高度，设置不滑动
	     int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
         // The size is shifted right by two because MeasureSpec keeps the mode in the top two
         // bits. AT_MOST with this bound lets GridView take as much height as its rows need.
         super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
