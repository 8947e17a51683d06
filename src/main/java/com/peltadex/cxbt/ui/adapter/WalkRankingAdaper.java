/*
 * Holds walk-ranking entries for a RecyclerView and creates wrapper_walk_ranking_item rows. Each
 * VH looks up the row's click area, button area, preview station list, text views and images, and
 * registers itself for taps on the left click area and on the right arrow. The item count follows
 * the list given to the constructor, and a listener with two int-taking callbacks can be attached.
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

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.ApiWalkRankingBean;
import com.peltadex.cxbt.ui.view.StationListView;

import java.util.ArrayList;
import java.util.List;

public class WalkRankingAdaper extends RecyclerView.Adapter {

    private OnAdapterListener listener;

    private Context context;
    private List<ApiWalkRankingBean> datas = new ArrayList<>();


    /**
     * Stores the caller's list itself in place of the empty default, so a null list makes
     * getItemCount throw.
     */
    public WalkRankingAdaper(Context context, List<ApiWalkRankingBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    // 当前选择行
    private int currentSelectPosition = -1;

    // 最后一次选择行
    private int lastSelectedPosition = -1;



    /**
     * Only the last listener set is kept.
     */
    public void addAdapterClickListener(OnAdapterListener _listener) {
        listener = _listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_walk_ranking_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * One holder per row; the left click area and the right arrow both route their taps to this
     * holder's onClick.
     */
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout linLeftClick;//左边点击区域
        LinearLayout linButtom;//底部按钮区域
        LinearLayout linPreView;//预览区

        StationListView stationView;//预览站点列表
        TextView tvLoadState;//满载状态
        ImageView rbSelect;//选择
        TextView tvNumber;
        TextView tvDepart;//出发
        TextView tvArried;//到达
        TextView tvBooking;//订票
        ImageView ivRight;

        public VH(View itemView) {
            super(itemView);
            linLeftClick = (LinearLayout) itemView.findViewById(R.id.item_left_click_area);
            linButtom = (LinearLayout) itemView.findViewById(R.id.item_buttom_area);
            linPreView = (LinearLayout) itemView.findViewById(R.id.item_preview);

            stationView = (StationListView) itemView.findViewById(R.id.item_station_listview);
            tvLoadState = (TextView) itemView.findViewById(R.id.item_load_state);
            rbSelect = (ImageView) itemView.findViewById(R.id.item_radio_btn);
            tvNumber = (TextView) itemView.findViewById(R.id.item_fre_num);
            tvDepart = (TextView) itemView.findViewById(R.id.item_fre_depart);
            tvArried = (TextView) itemView.findViewById(R.id.item_fre_arrived);
            tvBooking = (TextView) itemView.findViewById(R.id.item_fre_booking);
            ivRight = (ImageView) itemView.findViewById(R.id.item_fre_right_arrow);
            linLeftClick.setOnClickListener(this);
            ivRight.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }


    /**
     * A listener must implement both onSelectFrequency and queryStationsInfo, each of which
     * receives an int.
     */
    public interface OnAdapterListener {

        void onSelectFrequency(int id);

        void queryStationsInfo(int id);

    }
}
