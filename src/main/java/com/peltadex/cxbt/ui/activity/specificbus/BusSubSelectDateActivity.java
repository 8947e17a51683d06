/*
 * Lets the user pick one day on a single-month calendar for a subscribed bus line and submits it
 * as an order. onCreate reads the line, the up and down frequencies and a type code from the
 * intent extras, and then shows them and sets up the calendar. The picker stores the chosen date,
 * and clickCommitBtn builds a BusSubOrderBean from it and hands it to BusSubOrderPresenter. The
 * presenter's showLoading and hideLoading callbacks toggle the submitting flag that blocks a
 * second submission. onSubOrderCommitted reads the order id from the result and forwards all the
 * data to BusOrderEditActivity.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusFrequency;
import com.peltadex.cxbt.model.BusSubOrderBean;
import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.BusSubOrderPresenter;
import com.peltadex.cxbt.mvp.bus.BusSubOrderView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class BusSubSelectDateActivity extends MvpActivity implements BusSubOrderView {

    private SubscribeBusModel subscribeModel;
    private BusFrequency upFrequency;
    private BusFrequency downFrequency;
    private String subType;
    @Bind(R.id.common_title)
    TextView commonTitle;
    private LoadingDialog loadingDialog;

    @Bind(R.id.select_datepicker)
    DatePicker datePicker;

    @Bind(R.id.bymonth_sub_line_name)
    TextView tvSubLineName;

    @Bind(R.id.bymonth_sub_up_name)
    TextView tvSubUpName;

    @Bind(R.id.bymonth_sub_down_name)
    TextView tvSubDownName;
    private String pickedDate;
    /**
     * The picked dates joined with commas. It is built in clickCommitBtn and later passed on as
     * "sub_bus_select_date_info".
     */
    private String selectedDates;
    /**
     * True from showLoading until hideLoading. While it is set, a commit tap only shows a toast.
     */
    private boolean submitting = false;

    @Override
    protected MvpPresenter createPresenter() {
        // buildPresenter returns a BusSubOrderPresenter, which is the type that clickCommitBtn
        // casts mvpPresenter to. An override must keep that type.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_select_date_activity);
        loadingDialog = new LoadingDialog(this);
        // Runs after setContentView, so the title view belongs to the inflated layout.
        initTitle();

        // All four extras must be present. initDatePicker calls equals on subType, and
        // showBusNames dereferences the line and both frequencies, so any missing extra ends in a
        // NullPointerException.
        subscribeModel = (SubscribeBusModel) getIntent().getSerializableExtra("sub_bus_detail");
        upFrequency = (BusFrequency) getIntent().getSerializableExtra("sub_bus_up_frequency_detail");
        downFrequency = (BusFrequency) getIntent().getSerializableExtra("sub_bus_down_frequency_detail");
        subType = getIntent().getStringExtra("sub_bus_type");
        initDatePicker();
        showBusNames();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is paired with onPageEnd in onPause, so the page is timed only while it is
        // in the foreground.
        MobclickAgent.onPageStart("定制公交-订购");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定制公交-订购");
    }

    protected BusSubOrderPresenter buildPresenter() {
        return new BusSubOrderPresenter(this);
    }

    private void initTitle() {
        commonTitle.setText("订购");
    }

    @OnClick(R.id.common_tab_back)
    void clickback() {
        onBackPressed();
    }

    private void showBusNames() {
        tvSubLineName.setText(subscribeModel.getCblNo());
        // A null shift number shows dashes. Otherwise the number is followed by the shift suffix
        // text.
        tvSubUpName.setText(upFrequency.getSftNo() == null ? "----" : upFrequency.getSftNo() +  "班次");
        tvSubDownName.setText(downFrequency.getSftNo() == null ? "----" : downFrequency.getSftNo() +  "班次");
    }

    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12, which is what
        // setDate takes.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int nextMonth = currentMonth;
        // Only type "1" shows the following month, and any other type stays on the current month.
        // For example, in month 12 with type "1" the calendar opens on month 1 of year + 1.
        if (subType.equals("1")) {//次月
            if (currentMonth == 12) {
                nextMonth = 1;
                year = year + 1;
            } else {
                nextMonth = currentMonth + 1;
            }
        }
        datePicker.setDate(year, nextMonth);
        // The calendar shows one month in single-pick mode, so the listener delivers one date
        // string at a time.
        datePicker.setDisplaySingleMonth(true);
        datePicker.setMode(DPMode.SINGLE);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // Each pick overwrites the previous one. The value stays null until the first
                // pick, which is what clickCommitBtn checks.
                pickedDate = date;
            }
        });
    }

    @OnClick(R.id.sub_commit)
    void clickCommitBtn() {
        if (pickedDate != null) {
            // The list always holds exactly one date. The join below therefore adds no comma, so a
            // picked date d gives selectedDates equal to d, and the ticket count is "1".
            List<String> selectedList = new ArrayList<>();
            selectedList.add(pickedDate);
            if (submitting) {
                toastShow("订单提交中，请勿重复提交");
            } else {
                selectedDates = "";
                Iterator<String> iterator = selectedList.iterator();
                while (iterator.hasNext()) {
                    selectedDates = selectedDates + iterator.next();
                    if (iterator.hasNext()) {
                        selectedDates = selectedDates + ",";
                    }
                }

                BusSubOrderBean orderBean = new BusSubOrderBean();
                orderBean.setAmSft(upFrequency.getSftUid());
                orderBean.setPmSft(downFrequency.getSftUid());
                String month = "";
                // If both frequencies carry a month, the down frequency's month wins. If neither
                // does, the month is sent as "".
                if (upFrequency != null && !StringUtils.isEmpty(upFrequency.getMonth())) {
                    month = upFrequency.getMonth();
                }
                if (downFrequency != null && !StringUtils.isEmpty(downFrequency.getMonth())) {
                    month = downFrequency.getMonth();
                }
                orderBean.setMonth(month);
                orderBean.setTimeUnit("1");
                int bcType = 0;
                if (!StringUtils.isEmpty(upFrequency.getSftUid())) {
                    bcType = bcType + 1;
                }
                if (!StringUtils.isEmpty(downFrequency.getSftUid())) {
                    bcType = bcType + 1;
                }
                // The ticket count is the number of dates, which is 1 because only one date can be
                // picked.
                orderBean.setTicketNum(String.valueOf(selectedList.size()));
                orderBean.setTimeDays(selectedDates);

                ((BusSubOrderPresenter) mvpPresenter).commitSubOrder(orderBean);
            }
        } else {
            toastShow("请选择日期");
        }
    }

    @Override
    public void showLoading() {
        // The flag is set before the dialog opens, so a tap during the request is refused even if
        // the dialog fails to show.
        submitting = true;
        if (null != loadingDialog) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Clearing the flag lets the user submit again after the request ends.
        submitting = false;
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        toastShow(msg);
    }

    @Override
    public void onSubOrderCommitted(Object result) {
        // The result is converted to a Gson tree so its "id" member can be read whatever its
        // runtime type. If the result is not a JSON object, or it lacks "id", an exception is
        // thrown here.
        JsonElement element = new Gson().toJsonTree(result);
        JsonObject object = element.getAsJsonObject();
        String orderId = object.get("id").getAsString();
        CXNTLoger.debug(orderId);
        // The next screen gets the same extra keys this activity received, plus the joined dates
        // and the new order id.
        Intent intent = new Intent(this, BusOrderEditActivity.class);
        intent.putExtra("sub_bus_up_frequency_detail", upFrequency);
        intent.putExtra("sub_bus_down_frequency_detail", downFrequency);
        intent.putExtra("sub_bus_detail", subscribeModel);
        intent.putExtra("sub_bus_type", subType);
        intent.putExtra("sub_bus_select_date_info", selectedDates);
        intent.putExtra("sub_bus_order_no", orderId);
        startActivity(intent);
    }
}
