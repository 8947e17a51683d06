/*
 * Lists saved cards for recharge, each row showing the card type's name and icon, the card number,
 * a "删除" delete link and a selection mark. Tapping the delete link reports the position to
 * onDeleteItem. Tapping anywhere else on the row marks that card selected, reports the position to
 * onClick and redraws the whole list. Selection lives on the ApiAddCardBean objects in the
 * caller's list, which the adapter holds and changes directly, so the caller sees the flags.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiAddCardBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeAddCardAdaper extends RecyclerView.Adapter {
    private List<ApiAddCardBean> datas = new ArrayList<>();
    private Context context;

    public RechargeAddCardAdaper(Context context, List<ApiAddCardBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * One listener serves both the row tap and the delete tap; a later call to
     * addAdapterClickListener replaces it.
     */
    private OnAdapterListener listener;

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnAdapterListener {
        public void onClick(int position);

        public void onDeleteItem(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_recharge_addcard_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getFcardType() must be non-null for every item, since both its name and its icon are
        // read on each bind.
        ApiAddCardBean model = datas.get(position);
        ((VH) holder).tvCardType.setText(model.getFcardType().getName());
        ((VH) holder).tvCardNumber.setText(model.getFcardNum());
        // The underline flag is applied again on every bind, recycled rows included.
        StringUtils.addUnderLineFlag(((VH) holder).tvCardDelete);
        ((VH) holder).tvCardDelete.setText("删除");
        Glide.with(context).load(model.getFcardType().getIcon()).into(((VH) holder).ivCardIcon);
        // The mark is set in both branches, so a recycled row never keeps the previous card's
        // icon.
        if (model.isSelected()) {
            ((VH) holder).ivSelectIcon.setImageResource(R.mipmap.select_confirm);
        } else {
            ((VH) holder).ivSelectIcon.setImageResource(R.mipmap.select_cancel);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivCardIcon;
        ImageView ivSelectIcon;
        TextView tvCardType;
        TextView tvCardNumber;
        TextView tvCardDelete;

        public VH(View view) {
            super(view);
            this.ivCardIcon = (ImageView) view.findViewById(R.id.card_icon);
            this.ivSelectIcon = (ImageView) view.findViewById(R.id.card_slecte);
            this.tvCardType = (TextView) view.findViewById(R.id.card_type);
            this.tvCardNumber = (TextView) view.findViewById(R.id.card_number);
            this.tvCardDelete = (TextView) view.findViewById(R.id.card_delete);
            // The delete link and the whole row both route to the same onClick, which tells them
            // apart by view id.
            this.tvCardDelete.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row being removed or not yet laid out reports NO_POSITION; returning here keeps
            // that -1 out of datas.get and the listener.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            if (view.getId() == R.id.card_delete) {
                if (listener != null) {
                    listener.onDeleteItem(getAdapterPosition());
                }
            } else {
                // Only the tapped card's flag is changed here.
                datas.get(getAdapterPosition()).setSelected(true);
                if (listener != null) {
                    listener.onClick(getAdapterPosition());
                }
                // A full redraw makes every row rebind its selection icon from the current flags.
                notifyDataSetChanged();
            }

        }
    }
}
