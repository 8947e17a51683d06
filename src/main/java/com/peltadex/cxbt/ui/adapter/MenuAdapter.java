/*
 * Lists user menu entries, each with an icon and a title from a UserMenuBean, and reports row taps
 * by adapter position through OnAdapterListener. Only the entry titled "我的市民卡" can show an extra
 * info line, filled from the text stored by setCardInfo; every other row hides it. setCardInfo
 * only stores the text, so rows already on screen change only after the caller refreshes the
 * adapter.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.UserMenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter{
    private List<UserMenuBean> datas = new ArrayList<>();
    private Context context;
    private OnAdapterListener listener;
    /**
     * Extra text for the citizen card entry; when it is null or empty the info line stays hidden.
     */
    private String citizenCardInfo;

    public MenuAdapter(Context context, List<UserMenuBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addAdapterClickListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_user_menu_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        UserMenuBean bean = datas.get(position);
        vh.tvTitle.setText(bean.getMenuTitle());
        vh.ivIcon.setImageResource(bean.getMenuImageResId());
        // The entry is matched by its exact title text, and the title must be non-null because
        // equals is called on it.
        if(bean.getMenuTitle().equals("我的市民卡")){
            if(!TextUtils.isEmpty(citizenCardInfo)){
                vh.tvInfo.setVisibility(View.VISIBLE);
                vh.tvInfo.setText(citizenCardInfo);
            }else {
                // Every branch sets the visibility, so a recycled row that showed the info line is
                // reset when it is bound to another entry.
                vh.tvInfo.setVisibility(View.GONE);
            }
        }else {
            vh.tvInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the text without notifying; call notifyDataSetChanged or notifyItemChanged afterwards
     * to redraw the entry.
     */
    public void setCardInfo(String info){
        this.citizenCardInfo=info;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvInfo;
        ImageView ivIcon;

        public VH(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.menu_title);
            tvInfo = (TextView) itemView.findViewById(R.id.menu_info);
            ivIcon= (ImageView) itemView.findViewById(R.id.menu_icon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, which can be RecyclerView.NO_POSITION
            // if the item was just removed.
            if (listener != null)
                listener.onClick(getAdapterPosition());
        }
    }

    public interface OnAdapterListener {
        void onClick(int position);
    }
}
