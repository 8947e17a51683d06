package com.peltadex.cxbt.mvp.busstation;

/**
 * Implementers receive the zero-based index of the selected page.
 */
public interface PageSelectListener {

	/**
	 * 在ViewPager中选中某页时的回调
	 * 
	 * @param position
	 *            该页的下标
	 */
	void onPageSelected(int position);

}
