/*
 * Shows a bottom-anchored dialog with two text options and passes the visible text of whichever
 * one is tapped to a registered listener. onCreateView inflates the layout and caches both
 * TextViews. setUiBeforShow relies on those cached views when it wires the click handlers, so it
 * must run after onCreateView. The listener is read at tap time, so it can be set or replaced
 * after the dialog is built.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.peltadex.cxbt.R;

public class TypeSelectLoopDialog extends BottomBaseDialog{

	private OnSelectTypeListener onSelectListener;
	private TextView tvNew;
	private TextView tvHot;
	private static final String MAN_TYPE  = "0";
	private static final String WOMAN_TYPE  = "1";

	public TypeSelectLoopDialog(Context mContext) {
		super(mContext);
	}

	public OnSelectTypeListener getOnSelectListener() {
		return onSelectListener;
	}

	public void setOnSelectListener(OnSelectTypeListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	public View onCreateView() {
		View view = View.inflate(mContext, R.layout.userinfo_edit_loop, null);
		tvNew = (TextView) view.findViewById(R.id.loop_new);
		tvHot = (TextView) view.findViewById(R.id.loop_hot);
		return view;
	}

	@Override
	public void setUiBeforShow() {
		tvNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener a tap does nothing. The dialog is not dismissed here in either
				// case.
				if(onSelectListener != null)
					onSelectListener.onSelect(tvNew.getText().toString());
			}
		});

		tvHot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onSelectListener != null)
					onSelectListener.onSelect(tvHot.getText().toString());
			}
		});
	}


	/**
	 * Receives the label text of the tapped option as shown on screen.
	 */
	public interface OnSelectTypeListener{
		public void onSelect(String typeValue);
	}

}
