/*
 * Supplies the SwapListFiledFragment hooks for the taxi-order history list. A page is requested
 * through queryTaxiOrderList, and parseData takes the list out of an ApiResulrTaxiHis. Each
 * TaxiHisBean is then bound to a TaxiOrderHolder row. Helper methods inside the adapter fall back
 * to default text for an empty order code, an unparsable creation time and an unknown status.
 * onCreate registers TaxiMainActivity with the base class, and ready2showHint supplies the
 * empty-list texts.
 */
package com.peltadex.cxbt.ui.activity.user.orders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiResulrTaxiHis;
import com.peltadex.cxbt.bean.TaxiHisBean;
import com.peltadex.cxbt.ui.activity.taxi.TaxiMainActivity;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;

public class FragmentTaxiTick  extends SwapListFiledFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightNowClass(TaxiMainActivity.class);
    }

    @Override
    protected ListFieldAdapter initAdapter() {
        return new ListFieldAdapter() {
            @Override
            public void itemClick(Object data) {
                // The cast holds only while parseData yields TaxiHisBean items.
                TaxiHisBean bean = (TaxiHisBean) data;
                handleItemClick(bean);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Uses a null parent, so the root layout params of wrapper_taxi_his are not
                // resolved against the list.
                View view = View.inflate(getActivity(), R.layout.wrapper_taxi_his, null);
                return new TaxiOrderHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder rawHolder, int position) {
                TaxiHisBean bean = (TaxiHisBean) getData().get(position);
                TaxiOrderHolder holder = (TaxiOrderHolder) rawHolder;
                // An order code that is null or "" is shown as a single space, so the view is not
                // left empty.
                holder.orderId.setText(defaultIfEmpty(bean.getOrdCode()," "));
                holder.time.setText(formatTime(bean.getTaCreatetime()));
                holder.status.setText(taxiStatusText(bean.getTaStatus()));
                holder.startAddress.setText(bean.getTaStartaddress());
                holder.endAddress.setText(bean.getTaEndaddress());
                // The comment view is always hidden on bind, so a recycled row never shows it.
                holder.comment.setVisibility(View.GONE);

            }

            public void handleItemClick(TaxiHisBean bean) {
                bean.getOrdUid();
            }

            // Parses yyyy-MM-dd HH:mm:ss and returns MM-dd HH:mm. If parsing fails with a
            // ParseException, the default label is returned instead.
            private String formatTime(String origin) {
                String time = "未知";
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(origin);
                    time = new SimpleDateFormat("MM-dd HH:mm").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return time;
            }

            // status is trimmed first, so " 5 " still matches the "5" case. status must not be
            // null, because trim() on null throws NullPointerException.
            private String taxiStatusText(String status) {
                String str = "未知状态";
                status = status.trim();
                // A blank code and any code not listed, such as "11", keep the default label.
                if (!TextUtils.isEmpty(status)) {
                    switch (status) {
                        // Several codes share one label: "1" and "2", "3" and "4", and "13", "14"
                        // and "99".
                        case "0": str = "无车抢单";break;
                        case "1": str = "等待司机抢单";break;
                        case "2": str = "等待司机抢单";break;
                        case "3": str = "订单已取消";break;
                        case "4": str = "订单已取消";break;
                        case "5": str = "抢单成功";break;
                        case "6": str = "中心取消订单";break;
                        case "7": str = "司机取消订单";break;
                        case "8": str = "订单完成";break;
                        case "9": str = "司机完成订单";break;
                        case "10": str = "搜索无车";break;
                        case "13": str = "已下单";break;
                        case "14": str = "已下单";break;
                        case "99": str = "已下单";break;
                    }
                }

                return str;
            }

            // Unlike the bus holder, it wires no extra click listener, so every click on the row
            // goes to the VH base handling.
            class TaxiOrderHolder extends  VH{

                TextView orderId;
                TextView time;
                TextView status;
                TextView startAddress;
                TextView endAddress;
                TextView comment;

                public TaxiOrderHolder(View itemView) {
                    super(itemView);
                    orderId = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_id);
                    status = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_status);
                    time = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_time);
                    startAddress = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_start);
                    endAddress = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_end);
                    comment = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_his_comment);
                }


            }

            // TextUtils.isEmpty treats both null and "" as empty and returns defaultStr for them.
            private String defaultIfEmpty(String src, String defaultStr){
                return !TextUtils.isEmpty(src)? src: defaultStr;
            }

        };
    }

    @Override
    protected Observable initDataObservable(int page, int pageSize) {
        // Page numbers go to queryTaxiOrderList as strings.
        return apiStores.queryTaxiOrderList(String.valueOf(page), String.valueOf(pageSize));
    }

    @Override
    protected ArrayList parseData(Object data) {
        // The response wraps the rows, so getList() gives the list the base fragment shows.
        return ((ApiResulrTaxiHis)data).getList();
    }

    @Override
    protected void ready2showHint() {
        // Gives the empty-history message and the action-button text.
        showHintPlus(true,"目前还没有召车","一键召车");
    }

}
