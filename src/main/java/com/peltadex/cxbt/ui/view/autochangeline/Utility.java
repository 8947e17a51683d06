/*
 * Sets the layout height of a ListView or an AutoChangeLineContent to the measured height of its
 * contents.
 */
package com.peltadex.cxbt.ui.view.autochangeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three items of 50 pixels with a 2-pixel divider give 150 + 2*2 = 154; an empty adapter
		// gives minus one divider height.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	public void setAutoChangeLineHeightBasedOnChildren(AutoChangeLineContent alc) {
		if (alc == null) {
			return;
		}
		View listItem = alc.getChildAt(0);
		if (listItem == null) {
			// pre-condition
			return;
		}
		listItem.measure(0, 0); // 计算子项View 的宽高

		int per = alc.getPer_line();
		// This is ceiling division: 7 children with 3 per line give 6/3 + 1 = 3 rows. The height
		// is then the first child's height for each row, plus one margin above each row and one
		// below the last.
		int rows = (alc.getChildCount() - 1) / per + 1;// 总共的行数
		int totalheight = listItem.getMeasuredHeight() * rows
				+ (rows + 1) * alc.getMargin();
		ViewGroup.LayoutParams params = alc.getLayoutParams();
		params.height = totalheight;
		alc.setLayoutParams(params);
	}
}
