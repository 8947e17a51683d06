/*
 * Builds a grid of fixed-width cells. init sets the padding, derives one cell width from the
 * screen width and adds a TableLayout. Each add call appends a view to the current TableRow and
 * opens a new row every per_line views. The index and row counters carry state between add calls
 * and clear resets them, so init must run before add or clear. The context must be an Activity
 * because the screen width is read through its window manager.
 */
package com.peltadex.cxbt.ui.view.autochangeline;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

public class AutoChangeLineContent extends LinearLayout {
	private int per_line = 3;
	private TableLayout tableLayout;
	private TableRow tableRow;
	/**
	 * row and index start at -1 so the first add opens row 0 at index 0.
	 */
	private int row = -1;
	private int index = -1;
	private int MARGIN = 8;
	private Context context;
	private int width = -1;

	public AutoChangeLineContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AutoChangeLineContent(Context context) {
		super(context);
		this.context = context;
	}

	public void setMargin(int margin) {
		MARGIN = margin;
	}

	public void init(int pl) {
		this.per_line = pl;
		this.setPadding(MARGIN, MARGIN * 2, MARGIN, MARGIN);
		this.measure(0, 0);
		// With a 1080-pixel screen, margin 8 and 3 per line: (1080 - 8*8) / 3 = 338 pixels per
		// cell.
		this.width = (this.getwin(context) - MARGIN * (per_line + 1 + 4))
				/ per_line;
		this.tableLayout = new TableLayout(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.tableLayout.setLayoutParams(param);
		this.addView(tableLayout);

	}

	private int getwin(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.widthPixels;
	}

	public void add(View view) {
		index++;
		// With 3 per line, index 3 gives 3/3 = 1, which differs from row 0, so a new row begins.
		if (index / per_line != row) {
			row++;
			tableRow = new TableRow(context);
			tableLayout.addView(tableRow);
		}
		TableRow.LayoutParams param = new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.width = width;
		param.setMargins(MARGIN, MARGIN, 0, 0);
		view.setLayoutParams(param);
		tableRow.addView(view);
	}

	public void add(int position, View view) {
		index++;
		if (index / per_line != row) {
			row++;
			tableRow = new TableRow(context);
			tableLayout.addView(tableRow);
		}
		TableRow.LayoutParams param = new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.width = width;

		param.setMargins(MARGIN, MARGIN, 0, 0);
		view.setLayoutParams(param);
		tableRow.addView(view);
	}

	public int getMargin() {
		return MARGIN;
	}

	public int getPer_line() {
		return per_line;
	}

	public void clear() {
		index = -1;
		row = -1;
		tableLayout.removeAllViews();
	}
}
