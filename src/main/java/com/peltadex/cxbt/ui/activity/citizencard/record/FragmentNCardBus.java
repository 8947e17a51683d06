/*
 * Shows a paged list of citizen card transaction records and picks the row layout from the card
 * type. A base list fragment calls the hooks here: initAdapter chooses one of three adapters from
 * cardType, initDataObservable requests one page of history, parseData hands the response list to
 * the adapter, and ready2showHint supplies the empty-list text. cardNo and cardType are read in
 * those hooks, so both setters must run before them.
 */
package com.peltadex.cxbt.ui.activity.citizencard.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardRecord;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

public class FragmentNCardBus extends SwapListFiledFragment {

    /**
     * Card number sent with every page request; null until setCardNo is called.
     */
    private String cardNo;

    /**
     * Type code that selects both the adapter and the query; a String switch on null throws
     * NullPointerException, so it must be set before initAdapter runs.
     */
    private String cardType;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    protected ListFieldAdapter initAdapter() {
        ListFieldAdapter adapter;
        // "00" and any unlisted code get the bus adapter, "07" the three-column bike adapter, and
        // "02" the history adapter, which draws rows the same way as the bus one; for example "05"
        // falls to default and gets bus rows.
        switch (cardType) {
            case "00":
                adapter = createBusAdapter();
                break;
            case "07":
                adapter = createBikeAdapter();
                break;
            case "02":
                adapter = createBusHistoryAdapter();
                break;
            default:
                adapter = createBusAdapter();
                break;
        }
        return adapter;
    }

    @Override
    protected Observable initDataObservable(int page, int pageSize) {
        // Page number and size are sent as strings, so page 2 with size 20 goes out as "2" and
        // "20", together with the same card type that chose the adapter.
        return apiStores.getCitizenCardHis(cardNo, cardType, String.valueOf(page), String.valueOf(pageSize));
    }

    @Override
    protected ArrayList parseData(Object data) {
        // Unchecked cast: the observable must emit an ArrayList of ApiBeanCitizenCardRecord,
        // because every bindVH casts each element to that type; any other payload fails with
        // ClassCastException.
        return (ArrayList) data;
    }

    @Override
    protected void ready2showHint() {
        // Empty-list message, meaning no records can be found for now.
        showHint(true, "暂时查询不到任何记录");
    }

    private ListFieldAdapter createBusAdapter() {
        return new ListFieldAdapter() {

            @Override
            public void itemClick(Object o) {
                onRecordClick((ApiBeanCitizenCardRecord) o);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the XML root's layout params, so the next
                // line sets full width and wrap-content height explicitly; without it rows get the
                // layout manager's defaults.
                View view = View.inflate(FragmentNCardBus.this.getContext(), R.layout.wrapper_citizen_card_record_bus, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BusRecordHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                // Position indexes the adapter's data list filled from parseData; time joins date
                // and time with a space, and a price of "2.00" shows as "2.00元".
                ApiBeanCitizenCardRecord beans = (ApiBeanCitizenCardRecord) getData().get(position);
                ((BusRecordHolder) holder).timeView.setText(beans.getDate() + " " + beans.getTime());
                ((BusRecordHolder) holder).moneyView.setText(beans.getPrice() + "元");
            }

            public void onRecordClick(ApiBeanCitizenCardRecord beans) {

            }

            // Holds the two bus row text views so each row looks them up only once, when it is
            // inflated.
            class BusRecordHolder extends ListFieldAdapter<ApiBeanCitizenCardRecord>.VH {

                TextView timeView;

                TextView moneyView;

                public BusRecordHolder(View view) {
                    super(view);
                    timeView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bus_time);
                    moneyView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bus_money);
                }
            }
        };
    }

    private ListFieldAdapter createBikeAdapter() {
        return new ListFieldAdapter() {

            @Override
            public void itemClick(Object o) {
                onRecordClick((ApiBeanCitizenCardRecord) o);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                View view = View.inflate(FragmentNCardBus.this.getContext(), R.layout.wrapper_citizen_card_record_bike, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BikeRecordHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                // Bike rows put the account date in the end-time column; a price of "1.00" shows
                // as "1.00元".
                ApiBeanCitizenCardRecord beans = (ApiBeanCitizenCardRecord) getData().get(position);
                ((BikeRecordHolder) holder).dateView.setText(beans.getDate());
                ((BikeRecordHolder) holder).endTimeView.setText(beans.getAccountDate());
                ((BikeRecordHolder) holder).moneyView.setText(beans.getPrice() + "元");
            }

            public void onRecordClick(ApiBeanCitizenCardRecord beans) {

            }

            class BikeRecordHolder extends ListFieldAdapter<ApiBeanCitizenCardRecord>.VH {

                TextView dateView;

                TextView endTimeView;

                TextView moneyView;

                public BikeRecordHolder(View view) {
                    super(view);
                    dateView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bike_date);
                    endTimeView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bike_end_time);
                    moneyView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bike_money);
                }
            }
        };
    }

    private ListFieldAdapter createBusHistoryAdapter() {
        return new ListFieldAdapter() {

            @Override
            public void itemClick(Object o) {
                onRecordClick((ApiBeanCitizenCardRecord) o);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Same layout, ids and binding as createBusAdapter, so bus and history rows look
                // identical.
                View view = View.inflate(FragmentNCardBus.this.getContext(), R.layout.wrapper_citizen_card_record_bus, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BusRecordHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                ApiBeanCitizenCardRecord beans = (ApiBeanCitizenCardRecord) getData().get(position);
                ((BusRecordHolder) holder).timeView.setText(beans.getDate() + " " + beans.getTime());
                ((BusRecordHolder) holder).moneyView.setText(beans.getPrice() + "元");
            }

            public void onRecordClick(ApiBeanCitizenCardRecord beans) {

            }

            // Holder local to this adapter; the cast in this bindVH targets this class, not the
            // bus adapter's holder, so createVH here must build this one.
            class BusRecordHolder extends ListFieldAdapter<ApiBeanCitizenCardRecord>.VH {

                TextView timeView;

                TextView moneyView;

                public BusRecordHolder(View view) {
                    super(view);
                    timeView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bus_time);
                    moneyView = (TextView) view.findViewById(R.id.tv_wrapper_citizen_card_record_bus_money);
                }
            }
        };
    }

}
