/*
 * Shows menu titles as tabs with at most one highlighted, keeping the highlight in a parallel list
 * of booleans with one entry per title. The constructor marks the starting index. A tap in VH
 * moves the mark from lastPosition to the tapped item, reports its title through
 * OnCheckMenuAdapterListener and redraws the whole list. The marked tab is drawn with blue text
 * and a visible underline, and the others with light black text and the underline hidden.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LoopMenuAdaper extends RecyclerView.Adapter{
    private List<String> datas = new ArrayList<>();
    private Context context;
    private OnCheckMenuAdapterListener listener;
    /**
     * Parallel to datas and built once in initStates, so datas must keep the same size after
     * construction or flags and titles no longer line up.
     */
    private List<Boolean> selectedStates = new ArrayList<>();
    /**
     * lastPosition is the item currently marked and currentPosition the item just chosen; both
     * start at the constructor index, and a negative index is clamped to 0.
     */
    private int lastPosition = 0;
    private int currentPosition=0;

    public LoopMenuAdaper(Context context, List<String> datas,int index) {
        this.context = context;
        this.datas = datas;
        lastPosition=index<0?0:index;
        currentPosition=index>=0?index:0;
        initStates();
    }

    /**
     * Sets one flag per title, true only at currentPosition. For example, three titles and index 1
     * give false, true, false, and an index past the end leaves every flag false.
     */
    private void initStates() {
        if(datas!=null && datas.size()>0){
            for(int i=0;i<datas.size();i++){
                if(i==currentPosition){
                    selectedStates.add(true);
                }else {
                    selectedStates.add(false);
                }
            }
        }
    }

    public void addAdapterClickListener(OnCheckMenuAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.wrapper_loop_menu_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String data = datas.get(position);
        boolean l = selectedStates.get(position);
        ((VH) holder).tvMenu.setText(data);
        if(l){
            ((VH) holder).tvMenu.setTextColor(context.getResources().getColor(R.color.font_bule));
            ((VH) holder).tvIndex.setVisibility(View.VISIBLE);
        }else {
            ((VH) holder).tvMenu.setTextColor(context.getResources().getColor(R.color.font_light_black));
            ((VH) holder).tvIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 检查所有频道状态
     */
    public interface OnCheckMenuAdapterListener {
        void onClick(String site);
        void noChannel();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvMenu;
        TextView tvIndex;
        public VH(View itemView) {
            super(itemView);
            tvMenu = (TextView) itemView.findViewById(R.id.loop_menu_tv);
            tvIndex = (TextView) itemView.findViewById(R.id.loop_menu_index);
            // Each tab is a quarter of the screen width, so four tabs span the screen; the
            // underline below it has the same width and is 2 dp high.
            tvMenu.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenW(context)/4,(int)context.getResources().getDimension(R.dimen.margin_hoz_36)));
            tvIndex.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenW(context)/4,DensityUtils.dip2px(context,2)));

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the item is no longer in the adapter or a layout is pending, so
            // the tap is dropped.
            int position=getAdapterPosition();
            if(position==RecyclerView.NO_POSITION){
                return;
            }
            currentPosition=position;
            // The old mark is cleared only when it differs, then the new one is set, keeping a
            // single true flag; tapping the selected tab again still reports its title.
            if(currentPosition!=lastPosition){
                selectedStates.set(lastPosition,false);
            }
            lastPosition=currentPosition;
            selectedStates.set(currentPosition,true);
            if (listener != null)
                listener.onClick(datas.get(currentPosition));
            // A full refresh redraws both the old and the new tab, since both change appearance.
            LoopMenuAdaper.this.notifyDataSetChanged();
        }
    }
}
