/*
 * Shows an order form for one ticket. It reads the ticket JSON from the launching intent, fills
 * the header views, and passes the ticket and every user action to a TicketDetailPresenter, which
 * answers through the TicketDetailView callbacks to redraw passengers, buyer, total and insurance.
 * Passengers, child counts and the buyer are picked in other activities started for result with
 * request codes 4, 5 and 6, and onActivityResult sends their "result" string back to the
 * presenter. Submitting shows a loading dialog. It is hidden by showOrder or showOrderError, or by
 * the catch in sureOrder when a pre-check throws.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.bean.TicketBean;
import com.peltadex.cxbt.common.paylibs.PayPrepareActivity;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.ticketdetail.TicketDetailPresenter;
import com.peltadex.cxbt.mvp.ticketdetail.TicketDetailView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 车票详情
 */

public class ChepiaoDetailActivity extends MvpActivity<TicketDetailPresenter> implements TicketDetailView<ArrayList<PassengerBean>>{



    @Bind(R.id.tv_chepiao_detail_name)
    TextView tvName;
    @Bind(R.id.tv_chepiao_detail_start)
    TextView tvStart;
    @Bind(R.id.tv_chepiao_detail_start_station)
    TextView tvStartStation;
    @Bind(R.id.tv_chepiao_detail_month)
    TextView tvMonth;
    @Bind(R.id.tv_chepiao_detail_time)
    TextView tvTime;
    @Bind(R.id.tv_chepiao_detail_distance)
    TextView tvDistance;
    @Bind(R.id.tv_chepiao_detail_end)
    TextView tvEnd;
    @Bind(R.id.tv_chepiao_detail_end_station)
    TextView tvEndStation;
    @Bind(R.id.tv_chepiao_detail_station_loc)
    TextView tvLocStation;
    @Bind(R.id.tv_chepiao_detail_money_per_tik)
    TextView tvMoneyPerTik;
    /**
     * showPassengersAndCounts inflates rows into this container; it empties and rebuilds it on
     * every call.
     */
    @Bind(R.id.ct_chepiao_detail_passangers)
    LinearLayout ctPassanger;
    /**
     * Both this section and ctInsurance are visible only while at least one passenger is listed.
     */
    @Bind(R.id.ct_chepiao_detail_qupiaoren)
    LinearLayout ctQupiaoren;
    @Bind(R.id.tv_chepiao_detail_qupiaoren_name)
    TextView tvQupiaorenName;
    @Bind(R.id.tv_chepiao_detail_qupiaoren_idcard)
    TextView tvQupiaorenIDCard;
    @Bind(R.id.tv_chepiao_detail_qupiaoren_phone)
    TextView tvQupiaorenPhone;
    @Bind(R.id.ct_chepiao_detail_insurance)
    LinearLayout ctInsurance;
    /**
     * btnOk is a TextView used as the submit button; setOkButtonEnabled changes both its enabled
     * state and its background.
     */
    @Bind(R.id.btn_chepiao_detail_ok)
    TextView btnOk;
    @Bind(R.id.tv_chepiao_detail_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.cb_chepiao_detail_insurance)
    CheckBox cbInsurance;


    /**
     * The agreement text and its icon open the same AgreementActivity.
     */
    @OnClick(R.id.tv_chepiao_detail_readme)
    void readAgreementTv(){
        startActivity(new Intent(this,AgreementActivity.class));
    }

    @OnClick(R.id.iv_chepiao_detail_readme)
    void readAgreementIv(){
        startActivity(new Intent(this,AgreementActivity.class));
    }

    /**
     * The matching view callback showPassengers starts the passenger picker with request code 4.
     */
    @OnClick(R.id.tv_chepiao_detail_add_passenger)
    void addOrChangePassenger(){
        mvpPresenter.showPassengers();
    }

    @OnClick(R.id.tv_chepiao_detail_add_child)
    void addChild(){
        mvpPresenter.showCounts();
    }

    @OnClick(R.id.tv_chepiao_detail_qupiaoren_change)
    void changeQupiaoren(){
        mvpPresenter.showBuyer();
    }

    /**
     * This also runs when insuranceClick, resetInsurance or showInsurance changes the box through
     * setChecked, so the presenter sees every change of state.
     */
    @OnCheckedChanged(R.id.cb_chepiao_detail_insurance)
    void onCheckedChanged(CompoundButton compoundButton, boolean isChecked){
        mvpPresenter.setInsurance(isChecked);
    }

    /**
     * Tapping anywhere on the row flips the checkbox, and the flip goes through onCheckedChanged.
     */
    @OnClick(R.id.ct_chepiao_detail_insurance)
    void insuranceClick(){
        cbInsurance.setChecked(!cbInsurance.isChecked());
    }

    @OnClick(R.id.btn_chepiao_detail_ok)
    void sureOrder(){
        // The dialog is shown first so that any step that throws is followed by the catch hiding
        // it, and submitOrder is skipped. When nothing throws, the dialog stays up until showOrder
        // or showOrderError.
        try{
            showCommonLoadingDialog();
            judgeNet("网络连接不可用");
            // This throws whenever the box is checked, so a checked insurance box always stops
            // submission.
            checkInsurance();
            mvpPresenter.submitOrder();
        }catch (Exception e){
            e.printStackTrace();
            hideCommonLoadingDialog();
        }
    }

    @Override
    protected TicketDetailPresenter createPresenter() {
        return newPresenter();
    }


    /**
     * createPresenter delegates here, so a subclass can override this one method to supply a
     * different presenter.
     */
    protected TicketDetailPresenter newPresenter() {
        return new TicketDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chepiao_detail);
        defaultToolbar("填写订单");

        // The ticket is handed to the presenter before loadPassengers() runs, so the presenter already has
        // it when it starts.
        showTicketInfo();

        mvpPresenter.loadPassengers();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the same one ended in onPause, so each visible period is recorded as
        // one start and end pair.
        MobclickAgent.onPageStart("填写订单");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("填写订单");
    }

    /**
     * setTicket runs before any formatting, so the presenter has the ticket even if a field below
     * has the wrong shape. A missing extra makes fromJson return null, and the next line then
     * throws.
     */
    public void showTicketInfo() {

        String data = getIntent().getStringExtra("tick_info");
        TicketBean tick = new Gson().fromJson(data, TicketBean.class);
        mvpPresenter.setTicket(tick);
        tvName.setText(tick.getScheduleCode() + "次");
        tvStart.setText(tick.getStartStationName());

        // The travel date must have at least 8 characters. Characters 5–8 "0309" give month 3 and
        // day 9, and parseInt removes the leading zeros, so the result is "3月9日".
        int month = Integer.parseInt(tick.getTravelDate().substring(4,6));
        int day = Integer.parseInt(tick.getTravelDate().substring(6,8));

        tvMonth.setText(month + "月" + day + "日");
        // depTime must have at least 4 characters: "0830" is shown as "08:30".
        tvTime.setText(tick.getDepTime().substring(0,2) + ":" + tick.getDepTime().substring(2,4));
        tvDistance.setText("行驶" + tick.getKil() + "公里");
        tvEnd.setText(tick.getArrStationName());
        tvLocStation.setText("车站地址：" + tick.getBoardLocation());
        tvMoneyPerTik.setText(tick.getExePrice() + "元");
    }


    public void applyPassengers(ArrayList<PassengerBean> list){
        mvpPresenter.updatePassengers(list);
    }

    public void applyChangedPassengers(ArrayList<PassengerBean> list){
        mvpPresenter.selectBuyer(list);
    }

    /**
     * The request codes match the launches in showPassengers (4), showCounts (5) and showBuyer
     * (6). When the result is not RESULT_OK, data is never read and nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 4: //添加乘客
                if(resultCode == RESULT_OK){
                    String result = data.getStringExtra("result");
                    Gson gson = new Gson();
                    // The TypeToken keeps the element type, so Gson builds PassengerBean objects
                    // and not generic maps.
                    ArrayList<PassengerBean> list = gson.fromJson(result, new TypeToken<ArrayList<PassengerBean>>(){}.getType());
                    applyPassengers(list);
                }
                break;
            case 5: //添加儿童
                if(resultCode == RESULT_OK){
                    String result = data.getStringExtra("result");
                    // The raw result string goes to the presenter unparsed; loadCounts is where it
                    // is interpreted.
                    mvpPresenter.loadCounts(result);
                }
                break;
            case 6: //选取新的购票人
                if(resultCode == RESULT_OK){
                    String result = data.getStringExtra("result");
                    Gson gson = new Gson();
                    ArrayList<PassengerBean> list = gson.fromJson(result, new TypeToken<ArrayList<PassengerBean>>(){}.getType());
                    // A null or empty selection is ignored, so the current buyer stays in place.
                    if(list != null && list.size() > 0){
                        applyChangedPassengers(list);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验保险
     */
    private void checkInsurance() throws Exception {
        if(cbInsurance.isChecked()){
            toastShow("暂不支持购买保险");
            // The toast tells the user why, and the exception stops sureOrder before submitOrder
            // runs.
            throw new Exception("暂不支持购买保险");
        }
    }


    @Override
    public void showNewPassenger(PassengerBean psg) {
        ctQupiaoren.setVisibility(View.VISIBLE);
        ctInsurance.setVisibility(View.VISIBLE);
        // Showing the sections before filling them means the buyer fields are visible as soon as
        // they are set.
        highlightBuyer(psg);
    }

    @Override
    public void showNoPassenger() {
        ctQupiaoren.setVisibility(View.GONE);
        ctInsurance.setVisibility(View.GONE);
        setOkButtonEnabled(false);
    }

    @Override
    public void showBuyer(PassengerBean psg) {
        //选择购票人
        Intent i = new Intent(this, ChoosePassengerActivity.class);
        // This launch differs from the one in showPassengers only in its type extra ("2" here, "1"
        // there) and in sending one passenger in place of a list.
        i.putExtra("type", String.valueOf(2));
        i.putExtra("data",new Gson().toJson(psg));
        startActivityForResult(i, 6);
    }

    @Override
    public void showCounts(int teenCount,int adultCount, int childCount) {
        Intent i = new Intent(this, ChildTikActivity.class);
        // The counts are packed in teen, adult, child order: 1, 2 and 0 give "1,2,0".
        i.putExtra("data",String.valueOf(teenCount) + "," + String.valueOf(adultCount) + "," + String.valueOf(childCount));
        startActivityForResult(i,5);
    }

    @Override
    public void showPassengersAndCounts(ArrayList<PassengerBean> passengers,int teenCount,int childCount) {
        // Rows are drawn in this order: one per passenger, one per teen ticket, then a single row
        // for all children. The button and both sections depend only on whether the passenger list
        // is empty.
        ctQupiaoren.setVisibility(passengers.size() > 0 ? View.VISIBLE : View.GONE);
        setOkButtonEnabled(passengers.size() > 0);
        ctInsurance.setVisibility(passengers.size() > 0 ? View.VISIBLE : View.GONE);
        ctPassanger.removeAllViews();
        for(int i = 0; i<passengers.size(); i++){
            // Each row keeps its position in the list it was drawn from; the whole list is redrawn
            // on each call, so positions match the list shown.
            final int index = i;
            View item = getLayoutInflater().inflate(R.layout.partter_chepiao_detail_passenger, ctPassanger, false);
            TextView tvName = (TextView) item.findViewById(R.id.tv_patter_chepiao_detail_passanger_name);
            tvName.setText(passengers.get(i).getPsgName());
            TextView tvIDCard = (TextView) item.findViewById(R.id.tv_patter_chepiao_detail_passanger_id_card);
            tvIDCard.setText("身份证：" + StringUtils.blurIdentity(passengers.get(i).getPsgCertNum()));
            View iv = item.findViewById(R.id.iv_patter_chepiao_detail_passanger_del);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.removePassenger(index);
                }
            });
            ctPassanger.addView(item);
        }



        for(int i = 0; i<teenCount; i++){
            View item = getLayoutInflater().inflate(R.layout.partter_chepiao_detail_passenger_teen, ctPassanger, false);
            TextView tvName = (TextView) item.findViewById(R.id.tv_patter_chepiao_detail_passanger_teen_name);
            // The label counts from 1, so the first teen row reads "儿童票1". Every teen row's delete
            // calls removeTeen with no index.
            tvName.setText("儿童票" + String.valueOf(i+1));
            View iv = item.findViewById(R.id.iv_patter_chepiao_detail_passanger_teen_del);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.removeTeen();
                }
            });
            ctPassanger.addView(item);
        }


        // All children share one row that shows their count, and its delete clears them all at
        // once.
        if(childCount > 0){
            View item = getLayoutInflater().inflate(R.layout.partter_chepiao_detail_passenger_child, ctPassanger, false);
            TextView tvNum = (TextView) item.findViewById(R.id.tv_patter_chepiao_detail_passanger_child_num);
            tvNum.setText(String.valueOf(childCount));
            View iv = item.findViewById(R.id.iv_patter_chepiao_detail_passanger_teen_del);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.clearChild();
                }
            });
            ctPassanger.addView(item);
        }
    }

    @Override
    public void showPassengers(ArrayList<PassengerBean> passengers) {
        //选择乘车人
        Intent i = new Intent(this, ChoosePassengerActivity.class);
        i.putExtra("type", String.valueOf(1));
        i.putExtra("data",new Gson().toJson(passengers));
        startActivityForResult(i, 4);
    }

    @Override
    public void highlightBuyer(PassengerBean buyer) {

        tvQupiaorenName.setText(buyer.getPsgName());
        // Only the certificate number is blurred; the name and phone are shown as they are.
        tvQupiaorenIDCard.setText(StringUtils.blurIdentity(buyer.getPsgCertNum()));
        tvQupiaorenPhone.setText(buyer.getPsgPhone());
    }

    @Override
    public void showOrder(OrderBean order) {
        hideCommonLoadingDialog();
        toastShow("下单成功");
        Intent intent = new Intent(this, PayPrepareActivity.class);
        // Passing the order as an extra requires OrderBean to be Serializable or Parcelable.
        intent.putExtra("data", order);
        startActivity(intent);
    }

    @Override
    public void showOrderError(String errMsg) {
        toastShow(errMsg);
        hideCommonLoadingDialog();
    }

    @Override
    public void showTotalMoney(String money) {
        tvTotalMoney.setText(money + "元");
    }

    @Override
    public void resetInsurance() {
        // The toast appears only when the box was actually checked. setChecked(false) then reaches
        // onCheckedChanged, which reports false to the presenter.
        if(cbInsurance.isChecked()){
            toastShow("有儿童同乘时，不能购买保险");
            cbInsurance.setChecked(false);
        }
    }

    @Override
    public void showPassengerError(String errMsg) {
        toastShow(errMsg);
    }

    public void setOkButtonEnabled(boolean enabled){
        btnOk.setEnabled(enabled);
        // When enabled, the button uses the orange selector background; when disabled, it uses the
        // grey rectangle.
        btnOk.setBackgroundDrawable(enabled ? getResources().getDrawable(R.drawable.selector_orange_rect) : getResources().getDrawable(R.drawable.btn_grey_rect));
    }

    @Override
    public void showInsurance(boolean isChecked) {
        // The checked-change listener fires only when this value differs from the current state.
        cbInsurance.setChecked(isChecked);
    }
}
