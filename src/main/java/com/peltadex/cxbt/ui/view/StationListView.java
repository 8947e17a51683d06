/*
 * Builds a vertical station timetable in code: a header row, then one row per station with its
 * name on the left and its time on the right. updateStation rebuilds every row on each call. It
 * stores the list first because createChildView looks each station up by index. The first and last
 * stations are coloured differently from the ones in between.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.model.BusFrequencyStationBean;

import java.util.List;

public class StationListView extends LinearLayout {
    private List<BusFrequencyStationBean> mStations;

    public StationListView(Context context) {
        this(context,null);
    }

    public StationListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs from every constructor, since the one- and two-argument forms chain to
        // this one.
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding is given in dp (22 left and right, 10 top and bottom) and converted to
        // pixels for the current screen density.
        setPadding(DensityUtils.dip2px(getContext(),22),DensityUtils.dip2px(getContext(),10),
                DensityUtils.dip2px(getContext(),22),DensityUtils.dip2px(getContext(),10));
        setLayoutParams(params);
    }

    /**
     * The header is rebuilt on each update because removeAllViews in updateStation drops it along
     * with the station rows.
     */
    private void addTitleView(){
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(HORIZONTAL);

        TextView mLeftTv = new TextView(getContext());
        mLeftTv.setText("车站");
        mLeftTv.setGravity(Gravity.LEFT);
        mLeftTv.setSingleLine();
        mLeftTv.setTextColor(getResources().getColor(R.color.font_light_black));
        mLeftTv.setTextSize(14);
        LayoutParams tvparams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftTv.setLayoutParams(tvparams);


        TextView mRightTv = new TextView(getContext());
        mRightTv.setText("到达时间");
        mRightTv.setGravity(Gravity.RIGHT);
        mRightTv.setSingleLine();
        mRightTv.setTextColor(getResources().getColor(R.color.font_light_black));
        mRightTv.setTextSize(14);
        // The right label is MATCH_PARENT, so it fills the width left over after the left label,
        // and its right gravity pushes the text to the row's right edge.
        LayoutParams rightparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRightTv.setLayoutParams(rightparams);

        ll.setLayoutParams(params);
        ll.addView(mLeftTv);
        ll.addView(mRightTv);
        addView(ll);
    }
    public void updateStation(List<BusFrequencyStationBean> mStations){
        // A null list counts as empty, so only the header row is shown.
        int size = mStations != null ? mStations.size() : 0;
        removeAllViews();
        addTitleView();
        // The list must be stored before the loop, because createChildView reads each bean from
        // mStations by index.
        this.mStations = mStations;
        if (mStations!=null&&mStations.size()>0){
            for (int i = 0; i < size; i++) {
                addView(getChildView(mStations.get(i),i,size));
            }
        }
        invalidate();
    }
    private LinearLayout getChildView(BusFrequencyStationBean bfsb,int index,int count){
        // Both ends of the route get R.color.font_bule. With 5 stations, rows 0 and 4 use it and
        // rows 1 to 3 use R.color.font_hint_gray; with a single station, index 0 is both ends.
        if (index==0||index==count-1){
            return  createChildView(index,getResources().getColor(R.color.font_bule));
        }else {
            return   createChildView(index,getResources().getColor(R.color.font_hint_gray));
        }
    }
    private LinearLayout createChildView(int index,int color) {
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        BusFrequencyStationBean bfsb = mStations.get(index);
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(HORIZONTAL);
        // This puts a 5 dp gap above each station row.
        params.setMargins(0, DensityUtils.dip2px(getContext(), 5), 0, 0);
        TextView mLeftTv = new TextView(getContext());
        mLeftTv.setText(bfsb.getCbsName());
        mLeftTv.setGravity(Gravity.LEFT);
        mLeftTv.setSingleLine();
        mLeftTv.setTextColor(color);
        mLeftTv.setTextSize(12);
        LayoutParams tvparams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftTv.setLayoutParams(tvparams);

        TextView mRightTv = new TextView(getContext());
        mRightTv.setText(bfsb.getStationTime());
        mRightTv.setGravity(Gravity.RIGHT);
        mRightTv.setSingleLine();
        mRightTv.setTextColor(color);
        mRightTv.setTextSize(12);
        LayoutParams rightparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRightTv.setLayoutParams(rightparams);

        ll.setLayoutParams(params);
        ll.addView(mLeftTv);
        ll.addView(mRightTv);
        return ll;
    }
}
