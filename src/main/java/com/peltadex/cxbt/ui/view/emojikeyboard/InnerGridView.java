/*
 * Extends GridView so that it measures to the full height of its contents and can report which
 * cell a finger is over while dragging in an edit mode. onTouchEvent records the cell under
 * ACTION_DOWN. Once startEditMode has switched the mode on, each move onto a different cell is
 * passed to the OnCheckChangeListener. Lifting or cancelling the touch leaves edit mode and
 * reports INVALID_ID. Every event except a down on a disabled view still goes to GridView's own
 * handling.
 */
package com.peltadex.cxbt.ui.view.emojikeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class InnerGridView extends GridView{

	private static final int		INVALID_ID				= -1;
	/** 按下时的坐标 */
	private int								mDownX									= INVALID_ID;
	private int								mDownY									= INVALID_ID;

	private OnCheckChangeListener mCheckChangeListener;
	
	/***
	 * 是否处于编辑模式
	 */
	private boolean							mIsEditMode					= false;

	private int								mActivePointerId					= INVALID_ID;
	private boolean							mIsEditModeEnabled					= true;
	/**
	 * The cell under the finger at the last down or reported move. pointToPosition gives -1 when
	 * no cell is under the point.
	 */
	private int currentposition;


	public void setOnCheckChangeListener(OnCheckChangeListener pCheckChangeListener) {
		mCheckChangeListener = pCheckChangeListener;
	}

	public InnerGridView(Context context) {
		 super(context);
	}
	
	public InnerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 重新计算高度的测量模式
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	/**
	 * Overrides the onTouchEvent method to support editing edits
	 */
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		boolean superResult = false;
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mDownX = (int) ev.getX();
			mDownY = (int) ev.getY();
			mActivePointerId = ev.getPointerId(0);
			// A disabled grid returns false at once, skipping GridView's handling, so it does not
			// take the gesture.
			if(isEnabled()){
			   // Work around to reset focus
	            layoutChildren();
	         currentposition= pointToPosition(mDownX, mDownY);
			}
			else{
				return superResult;
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves always update the recorded point. The listener is called only in edit mode and
			// only when the cell differs from the last one, so dragging within one cell sends
			// nothing.
			if (mActivePointerId != INVALID_ID) {
				mDownX = (int) ev.getX();
				mDownY = (int) ev.getY();
				// 拖动时通知选中项变化
				int position = pointToPosition(mDownX, mDownY);

				if (mIsEditMode&&position!=currentposition) {
					currentposition=position;
					if(mCheckChangeListener != null ){
						mCheckChangeListener.onCheckChanged(currentposition);
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Up and cancel both end edit mode, so each drag needs a new startEditMode call.
			touchEventsEnded();
			break;
		case MotionEvent.ACTION_CANCEL:
			touchEventsEnded();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		}
		superResult = super.onTouchEvent(ev);
			return superResult;
	}

	public void startEditMode(int position) {

		// Does nothing after setmIsEditModeEnabled(false). The flag starts as true.
		if(ismIsEditModeEnabled()){
		// 需要禁止scrollview的拦截事件
		requestDisallowInterceptTouchEvent(true);
		mIsEditMode = true;
		}
	}


	private void touchEventsEnded() {
		// The listener receives -1 to mean that no cell is selected.
		mIsEditMode = false;
		if(mCheckChangeListener!=null)
			mCheckChangeListener.onCheckChanged(INVALID_ID);
	}

	/**
	 * If the motion event was cancelled, we reset our state back to "untouched"
	 * so we can start over on the next swipe action.
	 */
	private void touchEventsCancelled() {
		mActivePointerId = INVALID_ID;
	}

	private void reset(View view){
		
		for (int i = 0; i < this.getLastVisiblePosition() - this.getFirstVisiblePosition(); i++) {
			
			View item = this.getChildAt(i);
			if (item != null)
				item.setVisibility(View.VISIBLE);
			
		}
		this.invalidate();
	}





	public boolean ismIsEditModeEnabled() {
		return mIsEditModeEnabled;
	}

	public void setmIsEditModeEnabled(boolean mIsEditModeEnabled) {
		this.mIsEditModeEnabled = mIsEditModeEnabled;
	}
	
	
	public interface OnCheckChangeListener{
		public void onCheckChanged(int position);
	}

}
