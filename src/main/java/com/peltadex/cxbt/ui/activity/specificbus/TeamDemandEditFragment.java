/*
 * Collects a team bus booking request: unit name, contact phone, headcount, start and end time,
 * and order type. The times and the order type come from dialogs that write into TextViews or into
 * buyType. commitDemand reads everything back, validates it in a fixed order, builds a
 * BusTeamDemand and hands it to TeamDemandPresenter. The presenter reports back through
 * showLoading, hideLoading, onCommitSuccess and onCommitFailed. afterCreate creates the loading
 * dialog and presets the order type and phone.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusTeamDemand;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.TeamDemandPresenter;
import com.peltadex.cxbt.mvp.bus.TeamDemandView;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.dialogextra.TimePickerDialog;
import com.peltadex.cxbt.ui.view.dialogextra.TypeSelectDialog;

public class TeamDemandEditFragment extends MvpFragment implements TeamDemandView {

    @Bind(R.id.demand_name)
    EditText demandName;     // 单位名称

    @Bind(R.id.demand_phone)
    EditText demandPhone;    // 出行人电话

    @Bind(R.id.demand_count)
    EditText demandCount;  // 出行人人数

    @Bind(R.id.demand_state_time_lin)
    RelativeLayout linDemandStateTime;    // 用车开始时间
    @Bind(R.id.demand_state_time)
    TextView tvStateTime;

    @Bind(R.id.demand_end_time_lin)
    RelativeLayout linDemandEndTime;    // 用车结束时间
    @Bind(R.id.demand_end_time)
    TextView tvEndTime;

    @Bind(R.id.demand_buy_type_lin)
    RelativeLayout linDemandBuyType;
    @Bind(R.id.demand_buy_type) // 订购方式
    TextView tvBuyType;

    @Bind(R.id.demand_team_commit) // 提交
    Button commitBtn;


    /**
     * Recreated on each tap of the order-type row; the listener dismisses the instance stored
     * here.
     */
    TypeSelectDialog buyTypeDialog;
    LoadingDialog loadingDialog;

    /**
     * "0" is shown as monthly ordering and any other value as per-trip ordering; afterCreate
     * presets it to "0".
     */
    private String buyType;

    /**
     * The last demand handed to the presenter, kept so an identical resubmission can be refused.
     */
    private BusTeamDemand lastDemand;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * createPresenter delegates here, and the return type keeps mvpPresenter a
     * TeamDemandPresenter, which commitDemand casts it to.
     */
    protected TeamDemandPresenter buildPresenter() {
        return new TeamDemandPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_demand_edit_activity;
    }

    @OnClick(R.id.demand_buy_type_lin)
    public void clickSelectBuyType(){
        buyTypeDialog = new TypeSelectDialog(mActivity);
        buyTypeDialog.show();
        // The listener is set after show(). The selected type is stored raw in buyType, and only
        // the label depends on whether it equals "0".
        buyTypeDialog.setOnSelectSexListener(new TypeSelectDialog.OnSelectSexListener() {
            @Override
            public void onSelectSex(String type) {
                buyType = type;
                if (type.equals("0")) {
                    tvBuyType.setText("按月订购");
                } else {
                    tvBuyType.setText("按次订购");
                }
                buyTypeDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.demand_state_time_lin)
    public void clickSelectStartTime(){
        // Each tap builds a fresh picker. The confirmed string is written straight into
        // tvStateTime, which is the only place commitDemand reads the start time from.
        TimePickerDialog dialog = new TimePickerDialog(mActivity);
        dialog.setClickComfirmListener(new TimePickerDialog.ClickComfirmListener() {
            @Override
            public void onClickComfirm(String selectTime) {
                tvStateTime.setText(selectTime);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.demand_end_time_lin)
    public void clickSelectEndTime(){
        TimePickerDialog dialog = new TimePickerDialog(mActivity);
        dialog.setClickComfirmListener(new TimePickerDialog.ClickComfirmListener() {
            @Override
            public void onClickComfirm(String selectTime) {
                tvEndTime.setText(selectTime);
            }
        });
        dialog.show();
    }


    @OnClick(R.id.demand_team_commit)
    public void commitDemand() {
        String name = demandName.getText().toString();
        String phone = demandPhone.getText().toString();
        String peopleCount = demandCount.getText().toString();
        String startTime = tvStateTime.getText().toString();
        String endTime = tvEndTime.getText().toString();


        // Checks run in this order and only the first failure is toasted; for example, an empty
        // name with a bad phone reports only the name. Headcount must pass StringUtils.isNumber,
        // and the time comparison runs last, once both times are known to be non-empty.
        if (StringUtils.isEmpty(name)){
            toastShow("请填写单位名称");
        } else if (StringUtils.isEmpty(phone)) {
            toastShow("请填写联系方式");
        } else if (!StringUtils.isMobileNO(phone)) {
            toastShow("请填写正确的联系方式");
        } else if (StringUtils.isEmpty(peopleCount)) {
            toastShow("请填写出行人数");
        } else if (!StringUtils.isNumber(peopleCount)) {
            toastShow("请填入正确的出行人数");
        } else if (StringUtils.isEmpty(startTime)) {
            toastShow("请选择出发时间");
        } else if (StringUtils.isEmpty(endTime)) {
            toastShow("请选择返回时间");
        } else if (StringUtils.isEmpty(buyType)) {
            toastShow("请选择订购方式");
        } else if (StringUtils.getshikeDif(startTime, endTime) < 0) {
            toastShow("返回时间需晚于出发时间");
        } else {
            BusTeamDemand demand = new BusTeamDemand();
            demand.setCompany(name);
            demand.setBuy_type(buyType);
            demand.setEndTime(endTime);
            demand.setStartTime(startTime);
            demand.setPeopleNum(peopleCount);
            demand.setPhone(phone);
            // Equality is decided by BusTeamDemand.equals. On a match, nothing is sent and
            // lastDemand keeps its value.
            if (lastDemand != null && demand.equals(lastDemand)) {
                toastShow("请勿重复提交");
                return;
            } else {
                ((TeamDemandPresenter) mvpPresenter).commitTeamDemand(demand);
            }

            // Recorded as soon as the request is passed to the presenter, whatever it later
            // reports, so the same data is refused on the next tap.
            lastDemand = demand;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(mActivity);
        // Presetting buyType means the order-type check in commitDemand passes even if the user
        // never opens the dialog.
        buyType = "0";
        tvBuyType.setText("按月订购");

        User user = UserHelper.getLocalUserInfo(getActivity());
        // The stored phone is prefilled only when both a local user and its phone exist; the field
        // stays editable.
        if (user != null && user.getUsrPhone() != null) {
            demandPhone.setText(user.getUsrPhone());
        }

    }

    @Override
    public void showLoading() {
        // The null check covers calls made before afterCreate, and the isShowing checks stop
        // repeated calls from showing or dismissing twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCommitSuccess(Object data) {
        toastShow("提交成功");
    }

    @Override
    public void onCommitFailed(int code, String msg) {
        // msg is toasted as received; code is not used here.
        toastShow(msg);
    }
}
