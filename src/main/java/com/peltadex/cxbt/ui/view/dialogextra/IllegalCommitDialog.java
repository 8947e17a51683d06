/*
 * Presents a bottom sheet for reporting a traffic violation: a four-column grid of six report
 * types, an address field, a record link and a commit button, all built around one
 * IllegalReportBean. The bean holds the chosen types as a comma-joined title string and the
 * address. setUiBeforShow rebuilds the grid from that string on each show, and every grid tap
 * rewrites the string from the selected flags and reports the bean. Commit hands the bean on only
 * when both type and address are non-empty.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.IllegalReportBean;
import com.peltadex.cxbt.bean.IllegalReportTypeBean;
import com.peltadex.cxbt.ui.adapter.IllegalReportTypeAdaper;

import java.util.ArrayList;
import java.util.List;

public class IllegalCommitDialog extends BottomBaseDialog implements IllegalReportTypeAdaper.OnAdapterListener {

    private RecyclerView recyclerView;
    private LinearLayout myRecord;
    private TextView tvAddress;
    private Button commitBtn;
    private TextView tvTotal;
    private IllegalCommitListener illegalCommitListener;

    /**
     * Starts empty and is replaced by updateUiByTypeDetail. The grid, the address text and the
     * commit checks all read this instance.
     */
    private IllegalReportBean reportBean = new IllegalReportBean();

    public IllegalCommitDialog(Context context) {
        super(context);
    }

    public IllegalCommitDialog(Context context, boolean isNumInput) {
        super(context);
    }

    public void setIllegalCommitListener(IllegalCommitListener illegalCommitListener) {
        this.illegalCommitListener = illegalCommitListener;
    }

    /**
     * Only stores the bean; the views pick it up when setUiBeforShow runs on the next show.
     */
    public void updateUiByTypeDetail(IllegalReportBean reportBean) {
        this.reportBean = reportBean;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        showAnim(new com.flyco.animation.SlideEnter.SlideBottomEnter());
        View v = View.inflate(mContext, R.layout.illegal_commit, null);
        // A zero corner radius gives square corners on the full-width sheet anchored at the
        // bottom.
        v.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#f2f2f2"), dp2px(0)));
        recyclerView = (RecyclerView) v.findViewById(R.id.illegal_recycler);
        myRecord = (LinearLayout) v.findViewById(R.id.illegal_my_recode);
        tvAddress = (TextView) v.findViewById(R.id.illegal_address);
        commitBtn = (Button) v.findViewById(R.id.illegal_commit);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tvTotal = (TextView) v.findViewById(R.id.tv_illegal_dialog_total);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        // Rebuilt on each pre-show setup so the selected types and the address reflect the current
        // bean.
        initRecycleView();
        myRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(illegalCommitListener != null) {
                    illegalCommitListener.openReportRecord();
                }
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(illegalCommitListener != null) {
                    illegalCommitListener.selectLocation(reportBean);
                }
                // Dismisses right after the callback, whether or not a listener is set.
                dismiss();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or zero-length detail string means no type is chosen. The address check
                // runs only after this passes, so at most one toast appears per tap.
                if(reportBean.getWurDetail() == null || reportBean.getWurDetail() != null && reportBean.getWurDetail().length() <=0) {
                    Toast.makeText(getContext(), "请选择上报类型", Toast.LENGTH_SHORT).show();
                    return;
                }else if(reportBean.getWurAddress() == null || reportBean.getWurAddress() != null && reportBean.getWurAddress().length() <=0) {
                    Toast.makeText(getContext(), "请选择上报地点", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    if(illegalCommitListener != null) {
                        illegalCommitListener.commitReport(reportBean);
                    }
                }
            }
        });

    }

    /**
     * Skipped while the dialog is not showing, so a count passed before show is not kept. Example:
     * times 3 places the digit 3 between the fixed prefix and suffix.
     */
    public void setTotalReportTimes(int times) {
        if(isShowing()) {
            tvTotal.setText("共上报"+String.valueOf(times) + "次");
        }

    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        IllegalReportTypeAdaper adaper = new IllegalReportTypeAdaper(getContext(), getReprotTypeData());
        recyclerView.setAdapter(adaper);
        adaper.addAdapterClickListener(this);
        if(reportBean.getWurAddress() != null) {
            tvAddress.setText(reportBean.getWurAddress());
        }
    }

    /**
     * Filled by getReprotTypeData; getSelectType reads its selected flags, so it must be built
     * before any grid tap.
     */
    List<IllegalReportTypeBean> reportTypes;

    /**
     * 初始化列表数据
     */
    private List<IllegalReportTypeBean> getReprotTypeData() {
        // The three arrays are parallel: index i gives one type's normal icon, selected icon and
        // title, so they must keep the same length.
        int nomalIcons[] = new int[]{R.mipmap.illegal_parking_nomal, R.mipmap.illegal_clock_nomal,
                R.mipmap.illegal_xian_nomal, R.mipmap.illegal_traffic_nomal, R.mipmap.illegal_stop_nomal, R.mipmap.illegal_other_nomal};
        int selectIcons[] = new int[]{R.mipmap.illegal_parking_selected, R.mipmap.illegal_clock_selected,
                R.mipmap.illegal_xian_selected, R.mipmap.illegal_traffic_selected, R.mipmap.illegal_stop_selected, R.mipmap.illegal_other_selected};
        String titles[] = new String[]{"违章停车", "超速驾驶", "尾号限行", "违反信号灯", "违反禁令", "其他"};
        reportTypes = new ArrayList<>();

        String selectTitilas[] = null;
        // Example: a detail string "A,B" splits into two titles, and each type whose title equals
        // one of them starts selected. Unknown titles are ignored, and a space after a comma
        // prevents a match.
        if(reportBean.getWurDetail() != null && reportBean.getWurDetail().length() > 0) {
            selectTitilas = reportBean.getWurDetail().split(",");
        }

        for (int i = 0; i < nomalIcons.length; i++) {
            IllegalReportTypeBean typeBean = new IllegalReportTypeBean();
            typeBean.setNomalIcon(nomalIcons[i]);
            typeBean.setSelectIcon(selectIcons[i]);
            typeBean.setTitle(titles[i]);
            if(selectTitilas != null) {
                for(int j=0; j < selectTitilas.length; j++) {
                    if(selectTitilas[j].equals(titles[i])) {
                        typeBean.setSelected(true);
                        break;
                    }
                }
            }


            reportTypes.add(typeBean);
        }
        return reportTypes;
    }

    /**
     * 获取选择的字符串
     */
    private String getSelectType() {
        // Joins selected titles in grid order with bare commas, the format the split above
        // expects. With the first and third types selected it yields their two titles joined by
        // one comma; with none selected it yields an empty string.
        StringBuilder selectStr = new StringBuilder();
        for(int i = 0; i < reportTypes.size(); i ++) {
            if(reportTypes.get(i).isSelected()){
                if(selectStr.length() <=0) {
                    selectStr.append(reportTypes.get(i).getTitle());
                }else {
                    selectStr.append(",");
                    selectStr.append(reportTypes.get(i).getTitle());
                }
            }
        }
        return selectStr.toString();
    }

    /**
     * 列表选择的回调
     */
    @Override
    public void onClick(int position) {
        // Rebuilds the detail string from every type's selected flag and reports the updated bean.
        reportBean.setWurDetail(getSelectType());
        if(illegalCommitListener != null) {
            illegalCommitListener.reportTypeChange(reportBean);
        }

    }

    /**
     * dialog监听
     */
    public interface IllegalCommitListener {
        /**
         * Receives the current bean when the address field is tapped; the dialog dismisses itself
         * right after.
         */
        void selectLocation(IllegalReportBean reportBean);

        /**
         * Called only once both type and address are non-empty.
         */
        void commitReport(IllegalReportBean reportBean);

        void openReportRecord();

        /**
         * Called after each grid tap, with the bean's detail string already updated.
         */
        void reportTypeChange(IllegalReportBean reportBean);
    }
}
