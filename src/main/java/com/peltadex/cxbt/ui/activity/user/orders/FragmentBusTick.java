/*
 * Supplies the hooks a SwapListFiledFragment needs to list coach ticket orders. initDataObservable
 * builds the request for one page, parseData turns its result into the row list, and the adapter
 * from initAdapter binds each ChepiaoOrderBean to a BusOrderHolder row. Tapping a row opens
 * OrderDetailActivity for that order. ready2showHint supplies the empty-list texts, and onCreate
 * registers ChepiaoMainActivity with the base class.
 */
package com.peltadex.cxbt.ui.activity.user.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ChepiaoOrderBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.activity.chepiao.ChepiaoMainActivity;
import com.peltadex.cxbt.ui.activity.chepiao.OrderDetailActivity;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;

public class FragmentBusTick extends SwapListFiledFragment{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the ticket-buying activity class to the base fragment, after super.onCreate has
        // run.
        setRightNowClass(ChepiaoMainActivity.class);
    }

    @Override
    protected ListFieldAdapter initAdapter() {
        return new ListFieldAdapter() {
            @Override
            public void itemClick(Object data) {
                // The adapter hands back the row's data object, so this cast holds only while
                // parseData returns ChepiaoOrderBean items.
                ChepiaoOrderBean bean = (ChepiaoOrderBean) data;
                openOrderDetail(bean);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Inflating with a null parent means the row's root layout params from the XML are
                // not applied against the RecyclerView.
                View view = View.inflate(getActivity(), R.layout.wrapper_order_list,null);
                return new BusOrderHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder rawHolder, int position) {
                // getData() is the adapter's list filled from parseData, and position indexes into
                // it directly.
                ChepiaoOrderBean bean = (ChepiaoOrderBean) getData().get(position);

                BusOrderHolder holder = (BusOrderHolder) rawHolder;
                // A missing order code is passed to StringUtils.nil with a single space as the
                // fallback.
                holder.orderId.setText(StringUtils.nil(bean.getOrdCode(), " "));
                holder.price.setText(bean.getTkTicketprice());
                holder.startName.setText(bean.getStartName());
                holder.endName.setText(bean.getEndName());

                // Placeholder kept when the creation time cannot be parsed, so a bad value still
                // gives a row with the same shape.
                String timeStr = "00-00 00:00";
                try {
                    // The server time must match yyyy-MM-dd HH:mm:ss, and it is reshown as MM-dd
                    // HH:mm, dropping the year and seconds.
                    Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getTkCreatetime());
                    timeStr = new SimpleDateFormat("MM-dd HH:mm").format(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.time.setText(timeStr);

                // status must not be null, because a switch on a null String throws
                // NullPointerException.
                String status = bean.getTkStatus();
                String statusStr = "未知";
                // Any code outside "0" to "5" keeps the default label set just above.
                switch (status) {
                    case "0": statusStr = "待支付";break;
                    case "1": statusStr = "出票中";break;
                    case "2": statusStr = "出票成功";break;
                    case "3": statusStr = "订单取消";break;
                    case "4": statusStr = "支付超时";break;
                    // Codes "4" and "5" both map to the same label.
                    case "5": statusStr = "支付超时";break;
                }
                holder.status.setText(statusStr);
            }

            // Sends only the order's uid under the "intent_data" key, so OrderDetailActivity must
            // read it with that key.
            public void openOrderDetail(ChepiaoOrderBean bean) {
                Intent i = new Intent(getActivity(), OrderDetailActivity.class);
                i.putExtra("intent_data",bean.getTkUid());
                startActivity(i);
            }

            // Extends the adapter's VH, whose onClick feeds itemClick. The override below lets the
            // delete button opt out of that path.
            class BusOrderHolder extends VH {
                TextView orderId;
                TextView time;
                TextView status;
                TextView price;
                TextView startName;
                TextView endName;

                TextView deleteButton;

                public BusOrderHolder(View itemView) {
                    super(itemView);
                    orderId = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_id);
                    price = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_money);
                    status = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_status);
                    time = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_time);
                    startName = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_start);
                    endName = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_end);

                    // The delete button gets this holder as its listener so that its clicks reach
                    // onClick below and can be filtered out there.
                    deleteButton = (TextView) itemView.findViewById(R.id.tv_wrapper_order_list_del);
                    deleteButton.setOnClickListener(this);

                }

                @Override
                public void onClick(View v) {
                    // clicks on the delete button are ignored
                    if(v.getId() != R.id.tv_wrapper_order_list_del)
                        super.onClick(v);
                }

            }
        };
    }

    @Override
    protected Observable initDataObservable(int page, int pageSize) {
        // page and pageSize are sent as strings, the form getCoachOrders takes.
        return apiStores.getCoachOrders(String.valueOf(page), String.valueOf(pageSize));
    }

    @Override
    protected ArrayList parseData(Object data) {
        // The coach-order response is already the list itself, so it is only cast, unlike the taxi
        // fragment, which unwraps a result object.
        return (ArrayList) data;
    }

    @Override
    protected void ready2showHint() {
        // Shows the hint with a message and an action-button text for when there are no ticket
        // records.
        showHintPlus(true, "目前还没有购票记录", "立即去购票");
    }


}
