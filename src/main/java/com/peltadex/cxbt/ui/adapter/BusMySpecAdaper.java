/*
 * Shows the user's ticket orders in a RecyclerView, one row per BusSubOrderDetail, with the route,
 * ticket month, trip direction, price and status text, plus a QR code image for some orders. Each
 * bind reads the order's status code and sets text colours, block visibility and labels from it.
 * Taps on the QR image and taps on the rest of the row reach the optional listener as two separate
 * callbacks, each carrying the adapter position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusSubOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class BusMySpecAdaper extends RecyclerView.Adapter{

    private Context context;
    private List<BusSubOrderDetail> datas = new ArrayList<>();
    private OnAdapterListener listener;

    public BusMySpecAdaper(Context context, List<BusSubOrderDetail> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addAdapterClickListener(OnAdapterListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_bus_myspec_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusSubOrderDetail data = datas.get(position);
        // The status code drives most of this bind and must be non-null, since it is compared with
        // equals. Codes "0", "1" and "5" use blue text, and every other code uses hint gray.
        String state = data.getCordStatus();

        ((VH)holder).tvStateStation.setText(data.getStartStation() + " -- " + data.getEndStation());
        // Time unit "0" labels the ticket as a monthly pass and any other value as a per-trip
        // ticket. The number comes from the second dash-separated part of cordMonth, so "YYYY-07"
        // gives "07". getCordTimeUnit must be non-null.
        if (data.getCordTimeUnit().equals("0")){
            ((VH)holder).tvMonth.setText(parseTimeStringForMonth(data.getCordMonth()) + "月月票");
        }else {
            ((VH)holder).tvMonth.setText(parseTimeStringForMonth(data.getCordMonth()) + "月次票");
        }
        ((VH)holder).tvTime.setText(data.getCordTimeDates());
        if (state.equals("0") || state.equals("1") || state.equals("5")){
            ((VH)holder).tvType.setTextColor(context.getResources().getColor(R.color.font_bule));
            ((VH)holder).tvMonth.setTextColor(context.getResources().getColor(R.color.font_bule));
            ((VH)holder).tvTime.setTextColor(context.getResources().getColor(R.color.font_bule));
        }else {
            ((VH)holder).tvType.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            ((VH)holder).tvMonth.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            ((VH)holder).tvTime.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
        }
        // With both shifts the row shows "am/pm" and the round-trip label; with only amShift it
        // shows the outbound label. Otherwise it shows pmShift with the return label, even when
        // pmShift is empty as well.
        if (!StringUtils.isEmpty(data.getAmShift()) && !StringUtils.isEmpty(data.getPmShift())){
            ((VH)holder).tvLine.setText(data.getAmShift() + "/" + data.getPmShift());
            ((VH)holder).tvType.setText("去/返程");
        }else if (!StringUtils.isEmpty(data.getAmShift())){
            ((VH)holder).tvLine.setText(data.getAmShift());
            ((VH)holder).tvType.setText("去程");
        }else {
            ((VH)holder).tvLine.setText(data.getPmShift());
            ((VH)holder).tvType.setText("返程");
        }
        // The QR image is visible only for status "5" with a non-empty QR address and is hidden
        // for every other row, so onClickQrcode can fire only for such rows.
        if (!StringUtils.isEmpty(data.getCordQrcode()) && state.equals("5")){
            ((VH)holder).ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getCordQrcode()).into(((VH)holder).ivPhoto);
        }else {
            ((VH)holder).ivPhoto.setVisibility(View.GONE);
        }
        // Status "4" shows the unavailable block in place of the price block; every other status
        // shows the price.
        if (state.equals("4")){
            ((VH)holder).linUnable.setVisibility(View.VISIBLE);
            ((VH)holder).linPrice.setVisibility(View.GONE);
        }else {
            ((VH)holder).linUnable.setVisibility(View.GONE);
            ((VH)holder).linPrice.setVisibility(View.VISIBLE);
        }
        ((VH)holder).tvPrice.setText("￥:"+data.getCordCurrentPrice());
        // States with no branch here, such as "4", show an empty status text.
        if (state.equals("0")){
            ((VH)holder).tvState.setText("待支付");
        }else if (state.equals("1")){
            ((VH)holder).tvState.setText("支付成功");
        }else if (state.equals("2")){
            ((VH)holder).tvState.setText("订单超时");
        }else if (state.equals("3")){
            ((VH)holder).tvState.setText("订单取消");
        }else if (state.equals("5")){
            ((VH)holder).tvState.setText("已成交（筹集成功）");
        }else if (state.equals("6")){
            ((VH)holder).tvState.setText("已退款");
        }else if (state.equals("7")){
            ((VH)holder).tvState.setText("订单删除");
        }else {
            ((VH)holder).tvState.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvStateStation;
        TextView tvMonth;
        TextView tvTime;
        TextView tvLine;
        TextView tvType;
        TextView tvPrice;
        TextView tvState;

        LinearLayout linUnable;
        LinearLayout linPrice;

        ImageView ivPhoto;

        public VH(View itemView) {
            super(itemView);
            tvStateStation = (TextView) itemView.findViewById(R.id.myspec_station);
            tvMonth = (TextView) itemView.findViewById(R.id.myspec_month);
            tvTime = (TextView) itemView.findViewById(R.id.myspec_time);
            tvLine = (TextView) itemView.findViewById(R.id.myspec_line_no);
            tvType = (TextView) itemView.findViewById(R.id.myspec_type);
            tvPrice = (TextView) itemView.findViewById(R.id.myspec_price);
            tvState = (TextView) itemView.findViewById(R.id.myspec_state);
            linUnable = (LinearLayout) itemView.findViewById(R.id.myspec_unable_info);
            linPrice = (LinearLayout) itemView.findViewById(R.id.myspec_price_info);
            ivPhoto = (ImageView) itemView.findViewById(R.id.myspec_2dphoto);
            // The QR image and the whole row share this listener, and onClick tells them apart by
            // view id.
            ivPhoto.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                if (v.getId() == R.id.myspec_2dphoto){
                    listener.onClickQrcode(getAdapterPosition());
                }else {
                    listener.onClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Splits on "-" and returns the first part, so "A-B" gives "A"; a null or empty string, or one
     * with no dash, gives "".
     */
    private String parseTimeStringForYear(String time){
        if (time != null && time.length() > 0){
            String[] strings = time.split("-");
            if (strings.length > 1){
                return strings[0];
            }
        }
        return "";
    }

    /**
     * Splits on "-" and returns the second part, so "A-B-C" gives "B"; a null or empty string, or
     * one with no dash, gives "" and the label starts with just the month suffix.
     */
    private String parseTimeStringForMonth(String time){
        if (time != null && time.length() > 0){
            String[] strings = time.split("-");
            if (strings.length > 1){
                return strings[1];
            }
        }
        return "";
    }

    /**
     * onClick is for a tap on the row and onClickQrcode for a tap on the QR image. Both receive
     * getAdapterPosition, which can be RecyclerView.NO_POSITION while an update is pending.
     */
    public interface OnAdapterListener{
        void onClick(int position);
        void onClickQrcode(int position);
    }
}
