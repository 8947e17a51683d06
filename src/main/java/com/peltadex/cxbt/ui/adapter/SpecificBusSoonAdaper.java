/*
 * Binds soon-to-open route entries to RecyclerView rows that show the start station, the end
 * station and a count sentence. Row taps are forwarded as positions to one optional listener. The
 * list passed in is used directly, so changes the caller makes show up once the caller notifies
 * the adapter.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.SpecificSoonModel;

import java.util.ArrayList;
import java.util.List;

public class SpecificBusSoonAdaper extends RecyclerView.Adapter {
    /**
     * The constructor replaces this list with the caller's, so the initial empty list is used only
     * until then.
     */
    private List<SpecificSoonModel> datas = new ArrayList<>();
    private Context context;

    public SpecificBusSoonAdaper(Context context, List<SpecificSoonModel> ms){
        this.context = context;
        datas = ms;
    }

    private OnAdapterListener listener;

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns tap reporting
     * off.
     */
    public void addAdapterClickListener(OnAdapterListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_specific_soon_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecificSoonModel m = datas.get(position);
        ((VH)holder).tvState.setText(m.getStateStation());
        ((VH)holder).tvEnd.setText(m.getEndStation());
        ((VH)holder).tvMidText.setText("还有"+m.getDeviationNum()+"人即将开通");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class VH extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvState;
        TextView tvEnd;
        TextView tvMidText;
        TextView tvBuy;

        public VH(View view){
            super(view);
            tvState = (TextView) view.findViewById(R.id.soon_start_name);
            tvEnd = (TextView) view.findViewById(R.id.soon_end_name);
            tvMidText = (TextView) view.findViewById(R.id.soon_mid_text);
            tvBuy = (TextView) view.findViewById(R.id.soon_item_buy);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, so the listener may receive -1.
            if(listener != null)
            listener.onClick(getAdapterPosition());
        }
    }

    public interface OnAdapterListener{
        void onClick(int position);
    }
}
