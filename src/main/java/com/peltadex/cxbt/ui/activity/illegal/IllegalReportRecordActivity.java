/*
 * Lists the user's past violation reports with a total count. onCreate loads six type icons and
 * asks the presenter for records, and pull-to-refresh asks again. showRecords shows the total,
 * installs a fresh adapter on the list field and resets its data. Each row's icon is chosen by
 * iconFor from the text before the first comma of the item's detail.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.IllegalReportRecode;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.illegal.ReportRecordPresenter;
import com.peltadex.cxbt.mvp.illegal.ReportRecordView;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 上报记录
 */
public class IllegalReportRecordActivity extends MvpActivity implements ReportRecordView {


    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.rel_top_info)
    RelativeLayout topInfo;
    @Bind(R.id.recode_number)
    TextView recodeNumber;
    @Bind(R.id.illegal_recode_list)
    MultiListField multiListField;

    /**
     * Holds icons 0 to 5; index 5 is the fallback for any detail that matches none of the five
     * known labels.
     */
    private Drawable[] typeIcons = new Drawable[6];

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected ReportRecordPresenter newPresenter() {
        return new ReportRecordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illegal_report_recode_activity);

        // Filled before loadRecords runs, so every row bound later finds its icon here.
        typeIcons[0] = getResources().getDrawable(R.mipmap.illegal_parking_selected);
        typeIcons[1] = getResources().getDrawable(R.mipmap.illegal_clock_selected);
        typeIcons[2] = getResources().getDrawable(R.mipmap.illegal_xian_selected);
        typeIcons[3] = getResources().getDrawable(R.mipmap.illegal_traffic_selected);
        typeIcons[4] = getResources().getDrawable(R.mipmap.illegal_stop_selected);
        typeIcons[5] = getResources().getDrawable(R.mipmap.illegal_other_selected);

        initList();
        ((ReportRecordPresenter) mvpPresenter).loadRecords();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("违章高发地");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章高发地");
    }

    @Override
    protected void initCommonBar() {
        commonTitle.setText("违章高发地");
    }

    @OnClick(R.id.common_tab_back)
    public void clickBack() {
        this.onBackPressed();
    }


    /**
     * Only refresh is handled; loadingMore does nothing, so the list shows whatever a single load
     * returns.
     */
    private void initList() {
        multiListField.setOnListener(listListener);

    }

    private MultiListField.ListFieldListener listListener = new MultiListField.ListFieldListener() {
        @Override
        public void loadingMore(int index) {
        }

        // The list index is ignored and the full record set is requested again.
        @Override
        public void reFresh(int index) {
            ((ReportRecordPresenter) mvpPresenter).loadRecords();
        }
    };

    @Override
    public void showLoading() {
        multiListField.startLoadingAnim();
    }

    @Override
    public void hideLoading() {
        multiListField.stopLoadingAnim();
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showRecords(IllegalReportRecode recodes) {
        // Starts from an empty list, so a null item list yields an empty list field; the total
        // still comes from recodes.
        ArrayList<IllegalReportRecode.IllegalReportRecodeItem> items = new ArrayList<>();
        if (recodes.getList() != null && recodes.getList() != null) {
            items = recodes.getList();
        }
        showTotal(recodes);
        multiListField.addAdapter(createAdapter(mActivity));
        // switch2Adapter(0) selects the first adapter added to the field.
        multiListField.switch2Adapter(0);
        multiListField.reSetData(items);
    }

    private void showTotal(IllegalReportRecode recodes) {
        topInfo.setVisibility(View.VISIBLE);
        recodeNumber.setText(String.valueOf(recodes.getTotal()));
    }

    /**
     * Builds an adapter that inflates one row layout per item and fills in the title, address,
     * time and type icon. Item clicks are cast to record items and passed to onRecordClicked.
     */
    public ListFieldAdapter createAdapter(final Activity activity) {
        return new ListFieldAdapter() {

            @Override
            public void itemClick(Object data) {
                onRecordClicked((IllegalReportRecode.IllegalReportRecodeItem) data);
            }

            public void onRecordClicked(IllegalReportRecode.IllegalReportRecodeItem data) {
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                return new RecordViewHolder(LayoutInflater.from(activity).inflate(R.layout.wrapper_report_recode_item, null, false));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder VHolder, int position) {
                // Each entry is cast to a record item; the detail text serves both as the title
                // and as the key for the icon.
                IllegalReportRecode.IllegalReportRecodeItem item = (IllegalReportRecode.IllegalReportRecodeItem) getData().get(position);
                ((RecordViewHolder) VHolder).titleView.setText(item.getWurDetail());
                ((RecordViewHolder) VHolder).addressView.setText(item.getWurAddress());
                ((RecordViewHolder) VHolder).timeView.setText(StringUtils.friendlyTime(item.getCreateDate()));
                ((RecordViewHolder) VHolder).iconView.setImageDrawable(iconFor(item.getWurDetail()));
            }

            // Looks up the four row views once per inflated row, so binding does not search the
            // layout again.
            class RecordViewHolder extends VH {
                TextView titleView;
                TextView addressView;
                TextView timeView;
                ImageView iconView;

                public RecordViewHolder(View itemView) {
                    super(itemView);
                    titleView = (TextView) itemView.findViewById(R.id.recode_item_type_name);
                    addressView = (TextView) itemView.findViewById(R.id.recode_item_address);
                    timeView = (TextView) itemView.findViewById(R.id.recode_item_time);
                    iconView = (ImageView) itemView.findViewById(R.id.recode_item_type_icon);
                }
            }
        };
    }

    private Drawable iconFor(String detail) {
        String type;
        // A detail of "A,B" gives A; text without a comma is used whole. The result is compared
        // with five fixed labels in order, giving typeIcons[0] to [4], and anything else gets
        // typeIcons[5].
        if (detail.contains(",")) {
            type = detail.split(",")[0];
        } else {
            type = detail;
        }

       return "违章停车".equals(type)?typeIcons[0] : "超速驾驶".equals(type)?typeIcons[1] : "尾号限行".equals(type)?typeIcons[2] : "违反信号灯".equals(type)?typeIcons[3] : "违反禁令".equals(type)?typeIcons[4] : typeIcons[5];
    }
}
